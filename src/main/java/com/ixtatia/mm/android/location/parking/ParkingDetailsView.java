/*
 * Shows the details of one parking spot as a compound LinearLayout. It has header texts for
 * address, availability and cost, plus a list of title/entry rows appended to detailsContainer.
 * Every constructor goes through init, which inflates the layout and binds the views, so the bound
 * fields are usable as soon as construction ends. setData resets the header and rows to defaults,
 * fills in whatever the ParkingItem provides, and ends with a link row; it can be called again for
 * another item. Taps on an enabled send-address button push an OscarLocation into the
 * PublishSubject returned by onSendAddressClicked.
 */
package com.ixtatia.mm.android.location.parking;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.OscarLocation;
import com.ixtatia.mm.android.location.parking.model.ParkingAddress;
import com.ixtatia.mm.android.location.parking.model.ParkingAvailabilities;
import com.ixtatia.mm.android.location.parking.model.ParkingBusinessHours;
import com.ixtatia.mm.android.location.parking.model.ParkingCoordinates;
import com.ixtatia.mm.android.location.parking.model.ParkingDetails;
import com.ixtatia.mm.android.location.parking.model.ParkingItem;
import com.ixtatia.mm.android.location.parking.model.ParkingPayment;
import com.ixtatia.mm.android.location.parking.model.ParkingPosition;
import com.ixtatia.mm.android.location.parking.model.ParkingPriceGroup;
import com.ixtatia.mm.android.location.parking.model.ParkingSize;
import com.ixtatia.mm.android.location.parking.model.ParkingSpecialSpaces;
import com.ixtatia.mm.android.location.parking.model.ParkingTariffSummary;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.TimeUtil;

import java.util.List;

import rx.subjects.PublishSubject;

public class ParkingDetailsView extends LinearLayout {

    @BindView(R.id.parking_details_divider)
    View headerDivider;

    @BindView(R.id.parking_details_address)
    TextView adressView;
    @BindView(R.id.parking_details_time)
    TextView timeView;
    @BindView(R.id.parking_details_available)
    TextView availableView;
    @BindView(R.id.parking_details_cost)
    TextView costView;

    @BindView(R.id.parking_details_container)
    LinearLayout detailsContainer;

    @BindView(R.id.send_address_button_parking)
    TextView sendAddressButton;

    /**
     * Emits one OscarLocation per tap on an enabled send-address button. A PublishSubject delivers
     * only to observers already subscribed, so callers must subscribe before the user can tap.
     */
    private PublishSubject<OscarLocation> sendAddressClicked = PublishSubject.create();

    public ParkingDetailsView(Context context) {
        super(context);
        init();
    }

    public ParkingDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParkingDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.parking_details_view, this);
        // Must run after inflate, because the @BindView lookups need the inflated children to
        // already be attached to this view.
        ButterKnife.bind(this);
    }

    public void setData(ParkingItem parkingItem) {
        // A null item leaves whatever was shown before untouched; the reset below happens only for
        // a real item.
        if (parkingItem == null) {
            return;
        }

        String noDataString = AppResources.getString(R.string.Global_NoData);
        // Clearing the rows first keeps repeated setData calls from stacking rows left from a
        // previous item.
        detailsContainer.removeAllViews();

        // init defaults before the actual values are set
        adressView.setText(AppResources.getString(R.string.Parking_Details_AddressNotAvailable));
        timeView.setText(noDataString);
        availableView.setText(noDataString);
        costView.setText(noDataString);
        // The button starts grey and not clickable. Only initSendAddressButton can enable it, and
        // that is called only when parkingDetails is present, so an item without details never
        // gets an active button.
        sendAddressButton.setTextColor(AppResources.getColor(R.color.gray));
        sendAddressButton.setClickable(false);

        // position & address
        ParkingPosition parkingPosition = parkingItem.position();
        if (parkingPosition != null) {
            ParkingAddress parkingAddress = parkingPosition.address();
            if (parkingAddress != null && parkingAddress.getFormattedString() != null) {
                adressView.setText(parkingAddress.getFormattedString());
            }
        }

        // availabilities
        String available = noDataString;
        // -1 means no open/closed state was found. The trend decision after the details block
        // relies on this value.
        int availableColor = -1;
        // null means occupancy is unknown. Only an explicit false later turns an open spot into
        // "occupied".
        Boolean free = null;
        String trend = "";
        String lastUpdate = null;
        ParkingDetails details = parkingItem.parkingDetails();
        if (details != null) {
            ParkingAvailabilities parkingAvailabilities = details.parkingAvailabilities();
            if (parkingAvailabilities != null) {
                free = parkingAvailabilities.free();

                // show vacancyLevel, if it's not available show trend, if it's not available skip
                if (parkingAvailabilities.vacancyLevel() != null) {
                    // vacancyLevel wins over trend when both exist. The chosen code is translated
                    // later, and only if the spot turns out to be open and not occupied.
                    trend = parkingAvailabilities.vacancyLevel();
                }
                else if (parkingAvailabilities.trend() != null) {
                    trend = parkingAvailabilities.trend();
                }

                if (parkingAvailabilities.totalSpaces() != null) {
                    // If freeSpaces is null, makeAvailableString falls back to a total-only text,
                    // so this row can still show, for example, "80" plus the total-spaces label.
                    String spaces = makeAvailableString(parkingAvailabilities.freeSpaces(), parkingAvailabilities.totalSpaces());
                    addDetails(AppResources.getString(R.string.Parking_Details_Title_Spaces), spaces);
                }

                List<ParkingSpecialSpaces> specialSpaces = parkingAvailabilities.specialSpaces();
                if (specialSpaces != null && !specialSpaces.isEmpty()) {
                    for (ParkingSpecialSpaces spaces : specialSpaces) {
                        String spacesString = makeAvailableString(spaces.freeSpaces(), spaces.totalSpaces());
                        // The row title is the translated space type. A type code with no mapping
                        // yields an empty title.
                        addDetails(ParkingStringUtil.getStringForJSONValue(spaces.type()), spacesString);
                    }
                }

                // Kept until the end so that the last-update row is added after the other detail
                // rows.
                lastUpdate = TimeUtil.formatTZTime(parkingAvailabilities.lastUpdateTs());
            }

            ParkingBusinessHours businessHours = details.businessHours();
            if (businessHours != null) {

                Boolean open = businessHours.openNow();

                // open or closed
                if (open != null) {
                    // Traced cases: open=true with free=false gives Occupied in red; open=true
                    // with free true or null gives Open in mint; open=false gives Closed in red.
                    // When openNow is null, available stays the no-data text.
                    if (open) {
                        if (free != null && !free) {
                            available = AppResources.getString(R.string.Parking_Availabilities_Occupied);
                            availableColor = AppResources.getColor(R.color.red);
                        }
                        else {
                            available = AppResources.getString(R.string.Parking_Availabilities_Open);
                            availableColor = AppResources.getColor(R.color.mint);
                        }
                    }
                    else {
                        available = AppResources.getString(R.string.Parking_Availabilities_Closed);
                        availableColor = AppResources.getColor(R.color.red);
                    }
                }

                // The opening-hours row is added whenever business hours exist, even if openNow is
                // null.
                addDetails(AppResources.getString(R.string.Parking_Details_Title_OpeningHours), businessHours.getFormattedString());
            }

            ParkingPayment payment = details.payment();
            if (payment != null) {

                List<ParkingTariffSummary> tariffs = payment.parkingTariffSummaries();

                // price
                if (tariffs != null && !tariffs.isEmpty() && tariffs.get(0) != null) {
                    List<ParkingPriceGroup> price = tariffs.get(0).priceGroupList();
                    String timeframe = tariffs.get(0).getFormattedDays();
                    if (!timeframe.equals("")) {
                        timeframe += ": ";
                    }
                    if (price != null && !price.isEmpty()) {
                        costView.setText(timeframe + price.get(0).getFormattedString());
                        addDetails(AppResources.getString(R.string.Parking_Details_Title_PaymentTariff),
                                payment.getFormattedTariffs(), AppResources.getString(R.string.Parking_Tariff_PriceDependsOnTime));
                    }
                }

                // payment methods
                List<String> paymentMethods = payment.paymentMethods();
                if (paymentMethods != null && !paymentMethods.isEmpty()) {
                    addDetails(AppResources.getString(R.string.Parking_Details_Title_PaymentMethod),
                            ParkingStringUtil.getStringForJSONList(paymentMethods, true));
                }
            }

            // brand
            if (parkingItem.brand() != null) {
                // Brand is read from the item itself, but this row is only reached when details
                // exist.
                addDetails(AppResources.getString(R.string.Parking_Details_Title_Brand), parkingItem.brand());
            }

            // size
            ParkingSize size = details.size();
            if (size != null) {
                if (size.getFormattedHeight() != null) {
                    addDetails(AppResources.getString(R.string.Parking_Details_Title_MaxHeight), size.getFormattedHeight());
                }
                if (size.getFormattedWidth() != null) {
                    addDetails(AppResources.getString(R.string.Parking_Details_Title_MaxWidth), size.getFormattedWidth());
                }
            }

            // infrastructure
            List<String> infrastructure = details.infrastructure();
            // Unlike payment methods, an empty infrastructure list still adds a row, with an empty
            // entry. Its entries are placed one per line.
            if (infrastructure != null) {
                addDetails(AppResources.getString(R.string.Parking_Details_Title_Infrastructure),
                        ParkingStringUtil.getStringForJSONList(infrastructure, false));
            }

            // lastUpdate
            if (lastUpdate != null && !lastUpdate.isEmpty()) {
                addDetails(AppResources.getString(R.string.Parking_Details_Title_LastUpdate), lastUpdate);
            }

            // send address button
            initSendAddressButton(parkingItem);
        }

        // The trend is kept only when the mint "open" branch above was taken. Occupied, closed and
        // unknown states all clear it, so the headline never shows a trend next to those states.
        if (availableColor != -1 && availableColor == AppResources.getColor(R.color.mint)) {
            trend = ParkingStringUtil.getStringForJSONValue(trend);
        }
        else {
            trend = "";
        }

        String availableString = noDataString;
        // The headline falls back to the no-data text when the item has no name.
        if (parkingItem.name() != null) {
            availableString = parkingItem.name();
        }

        if (!available.equals(noDataString)) {
            // When an open/closed state is known, the format resource combines the name, the
            // colour int, the state text and the trend. Html.fromHtml then renders the result, so
            // the resource is expected to hold markup that uses the colour.
            availableString = getResources().getString(R.string.Parking_Details_Available, availableString, availableColor, available, trend);
        }
        availableView.setText(Html.fromHtml(availableString));

        // The link row is always last, after every detail row, and is added even when the item has
        // no details.
        addHereLink();
    }

    /**
     * With no position the button is left as setData reset it, greyed and non-clickable. With a
     * position but no address or coordinates it is greyed and made non-clickable; its visibility
     * and any earlier listener are left unchanged.
     */
    private void initSendAddressButton(final ParkingItem selectedParkingItem) {

        if (selectedParkingItem == null || selectedParkingItem.position() == null) {
            return;
        }

        final ParkingAddress parkingAddress = selectedParkingItem.position().address();
        final ParkingCoordinates parkingCoordinates = selectedParkingItem.position().coordinates();

        if (parkingAddress == null || parkingCoordinates == null) {
            sendAddressButton.setTextColor(AppResources.getColor(R.color.gray));
            sendAddressButton.setClickable(false);
            return;
        }

        // This is the only place that makes the button visible, white-listed by colour and
        // clickable. Any earlier listener is replaced here.
        sendAddressButton.setVisibility(VISIBLE);
        sendAddressButton.setTextColor(AppResources.getColor(R.color.ice));
        sendAddressButton.setClickable(true);
        sendAddressButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener captures the item, address and coordinates from this call. A tap
                // after a later setData uses those values only if that later call also reached
                // this point.
                String addressTitle = selectedParkingItem.name();

                String parkingStreet = parkingAddress.street() == null ? "" : parkingAddress.street();
                String postalCode = parkingAddress.postalCode() == null ? "" : parkingAddress.postalCode();
                String parkingCity = parkingAddress.city() == null ? "" : parkingAddress.city();
                String streetNo = parkingAddress.streetNo() == null ? "" : parkingAddress.streetNo();

                // Trace: street "Main St", streetNo "5", postalCode "12345", city "Town" gives
                // "Main St 5, 12345 Town". Without a street number it gives "Main St 12345 Town".
                // Missing parts become empty strings, so only spaces remain in their place.
                String addressString = parkingStreet + " ";
                addressString += streetNo.equals("") ? "" : streetNo + ", ";
                addressString += postalCode + " ";
                addressString += parkingCity;

                OscarLocation location = OscarLocation.create(addressTitle, addressString,
                        parkingCoordinates.latitude(), parkingCoordinates.longitude());
                sendAddressClicked.onNext(location);
            }
        });

    }

    private void addHereLink() {
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly as the final row.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.parking_details_item_here_link,
                detailsContainer, false);

        detailsContainer.addView(row);
    }

    private void addDetails(String title, String entry, String hint) {
        // Each row is a fresh inflation. Rows are only ever appended, so on-screen order follows
        // the order of addDetails calls in setData.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.parking_details_item,
                detailsContainer, false);

        TextView titleView = (TextView) row.findViewById(R.id.parking_details_title);
        // The title is wrapped in <b> and parsed as HTML, so markup characters in a title would be
        // interpreted rather than shown literally.
        titleView.setText(Html.fromHtml("<b>" + title + "</b>"));

        TextView entriesView = (TextView) row.findViewById(R.id.parking_details_entries);
        entriesView.setText(entry);

        // With a null hint, the hint view keeps whatever visibility the row layout gives it.
        if (hint != null) {
            TextView hintView = (TextView) row.findViewById(R.id.parking_details_hint);
            hintView.setText(hint);
            hintView.setVisibility(View.VISIBLE);
        }

        detailsContainer.addView(row);
    }

    private void addDetails(String title, String entry) {
        addDetails(title, entry, null);
    }

    /**
     * If available is null, only the total number of spaces is shown
     *
     * @param available The number of available spaces
     * @param total     The total number of spaces
     * @return A string that describes available and total spaces or an empty String if total is null
     */
    private String makeAvailableString(Integer available, Integer total) {
        if (total == null) {
            return "";
        }
        else {
            if (available == null) {
                return total + " " + AppResources.getString(R.string.Parking_Availabilities_TotalSpaces);
            }
            else {
                // Example: available 12 and total 80 give "12 <of> 80 <available>", with the two
                // words taken from resources.
                return available + " " + AppResources.getString(R.string.Parking_Availabilities_Of) + " "
                        + total + " " + AppResources.getString(R.string.Parking_Available);
            }
        }
    }

    public int getHeaderHeight() {
        // Measured from the top of this view to the divider. This is meaningful only after layout;
        // before that, getTop returns 0.
        return headerDivider.getTop();
    }

    public PublishSubject<OscarLocation> onSendAddressClicked() {
        return sendAddressClicked;
    }
}
