/*
 * Shows one charging location and its selected station on a details screen, and starts a charge
 * from there. setLocation and setStation fill the shared location and station fields that the
 * getters read. The qrScanFlow flag switches capabilities, provider names and charging points to a
 * QR-scan variant. A charge button press goes through onChargeButtonClicked and routeStartCharge
 * to one of three paths: a direct REST start that PollingTask then follows on the Handler, an
 * unpaid-bills lookup whose observer continues the start, or the start-charge screen. Results
 * reach the details listener, the connector view and dialogs built here, and tariff data is routed
 * to per-category listener callbacks.
 */
package com.ixtatia.mbevcorekit.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.availableprognosis.model.AvailablePrognosisDetails;
import com.ixtatia.mbevcorekit.availableprognosis.util.DaysOfWeek;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.StartCharging;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ActiveSession;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.PersonalTariffData;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.PersonalTariffDatum;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.PricingModel;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.TariffData;
import com.ixtatia.mbevcorekit.emsp.view.EmspStartChargePresenter;
import com.ixtatia.mbevcorekit.emsp.view.IEvEmspInfoClickedListener;
import com.ixtatia.mbevcorekit.emsp.view.ISendConnectorInformation;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;
import com.ixtatia.mbevcorekit.emsp.view.model.ConnectorType;
import com.ixtatia.mbevcorekit.emsp.view.model.EmspConnectorDetail;
import com.ixtatia.mbevcorekit.emsp.view.model.LocalizedDescription;
import com.ixtatia.mbevcorekit.estimatedcost.model.response.EstimatedCostResponse;
import com.ixtatia.mbevcorekit.model.Address;
import com.ixtatia.mbevcorekit.model.AddressGeoLocationsItem;
import com.ixtatia.mbevcorekit.model.Availability;
import com.ixtatia.mbevcorekit.model.ConnectorDetail;
import com.ixtatia.mbevcorekit.model.ConnectorResourceMapper;
import com.ixtatia.mbevcorekit.model.ConnectorsItem;
import com.ixtatia.mbevcorekit.model.Contact;
import com.ixtatia.mbevcorekit.model.EVSEsItem;
import com.ixtatia.mbevcorekit.model.EvCoreSendToCarLocationDetail;
import com.ixtatia.mbevcorekit.model.EvCoreStreetAddress;
import com.ixtatia.mbevcorekit.model.LanguageItem;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.network.EvEmspRequestInterceptor;
import com.ixtatia.mbevcorekit.network.EvEmspRetrofitFactory;
import com.ixtatia.mbevcorekit.openinghours.model.ExceptionalClosing;
import com.ixtatia.mbevcorekit.openinghours.model.ExceptionalOpening;
import com.ixtatia.mbevcorekit.openinghours.model.RegularOpening;
import com.ixtatia.mbevcorekit.residualvolume.model.ResidualVolumeData;
import com.ixtatia.mbevcorekit.spa.interactor.EvCoreWebViewInteractor;
import com.ixtatia.mbevcorekit.spa.notifiers.IEvWebViewPaymentListener;
import com.ixtatia.mbevcorekit.spa.presenter.EvCoreWebViewPresenter;
import com.ixtatia.mbevcorekit.spa.util.SpaRequestTypes;
import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;
import com.ixtatia.mbevcorekit.unpaidbills.model.UnpaidBills;
import com.ixtatia.mbevcorekit.unpaidbills.presenter.EvUnpaidBillsPresenter;
import com.ixtatia.mbevcorekit.util.AddressUtil;
import com.ixtatia.mbevcorekit.util.AppResources;
import com.ixtatia.mbevcorekit.util.EvEmspOAuthProvider;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.util.LocaleUtils;
import com.ixtatia.mbevcorekit.util.PoiUtils;
import com.ixtatia.mbevcorekit.util.ProviderUtils;
import com.ixtatia.mbevcorekit.util.StartChargeFlowType;
import com.ixtatia.mbevcorekit.util.StringsUtil;
import com.ixtatia.mbevcorekit.util.ValidatorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * This is non-api-docs javadoc as it is the presenter for the charging details screen in evcore where the
 * data is parsed from Connector objects
 */
public class EvCoreChargingDetailPresenter implements IEvWebViewPaymentListener {

    /**
     * Receives the screen callbacks such as hideContent, setRefreshing, setLoading and the tariff,
     * station and cost callbacks. showEstimatedCost, showResidualVolume, dispatchTariffs and the
     * polling callbacks call it without a null check, so it must be set before those run.
     */
    private IEvCoreChargingDetailsListener detailsListener;

    private EvEmspOAuthProvider oAuthProvider;

    /**
     * Latest status from a polling request. PollingTask's onNext stores it and the onCompleted
     * that follows reads it to decide whether to stop, poll again or time out, so it carries state
     * between the two callbacks of one request.
     */
    private ChargingStatus chargingStatus;

    /**
     * Starts as "" so getSessionId returns a non-null value until a session id is set.
     */
    private String sessionId = "";

    /**
     * Used for string resources, preferences and dialogs. The dialogs built with
     * AlertDialog.Builder need a context that can show windows, such as an Activity.
     */
    private Context context;

    /**
     * True once a session counts as started, and onChargeButtonClicked then takes the
     * remote-session path instead of starting a new charge. Only updateRemoteStartState writes it,
     * and only when its guard conditions pass.
     */
    private boolean remoteStartEnabled;

    /**
     * startChargingSession, its observer and the polling callbacks call this view without a null
     * check. startChargeFlow, checkUnpaidBills and startRemoteSession return early when it is
     * null.
     */
    private ISendConnectorInformation connectorView;

    /**
     * Handed to EmspStartChargePresenter each time a start-charge presenter is set up, together
     * with the connector and info listeners.
     */
    private IEvCoreActivityLifecycleListener lifecycleListener;

    /**
     * When null, sendToCar returns at once without calling any success or failure callback.
     */
    private IEvCoreSendToCarEventListener sendToCarListener;

    private IEvEmspInfoClickedListener infoClickedListener;

    /**
     * Current location. setLocation replaces it only when the new one holds at least one station,
     * so an empty location leaves the previous one in place.
     */
    private LocationsItem location;
    /**
     * Set true when the start request returns READY and while polling keeps waiting. Cleared when
     * polling sees an active session or the polling window runs out.
     */
    private boolean chargingPending;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the presenter. PollingTask runs and reschedules itself on it.
     */
    private Handler handler;
    private boolean directPaymentEnabled = false;

    /**
     * Wall-clock start of the polling window, set when the start request returns READY. The
     * polling callbacks compare the time elapsed since then against a 150000 ms (150 s) limit.
     */
    private long startTimeMillis = 0;



    /**
     * Comes from the constructor. When false, updateRemoteStartState does nothing, so
     * remoteStartEnabled keeps whatever value it had.
     */
    private boolean showRemoteStart = false;

    /**
     * When true the presenter ignores the location data. getCapabilities reports only REMOTE,
     * getChargingPoints is empty, getVisibleLocation is null and provider names come from
     * providerName. setLocation resets it to false, so setQrScanFlow must follow setLocation for
     * the flag to stay on.
     */
    private boolean qrScanFlow = false;

    /**
     * The task instance that handler posts, reposts and removes. Each READY response to a start
     * request replaces it with a new instance.
     */
    private PollingTask pollingTask;

    /**
     * Holds the last fetched unpaid bills, which hasUnpaidBills inspects. setLocation and
     * onPaymentClosed clear them.
     */
    private EvUnpaidBillsPresenter unpaidBillsPresenter;
    /**
     * Unpaid-bills dialog, created on first show and reused on later shows.
     */
    private AlertDialog dialog;
    /**
     * Instance from the constructor, used for the VIN, the CIAM id and the request interceptor in
     * the REST start path. Other methods fetch the instance again from the context.
     */
    private EvEmspPreferences preferences;

    /**
     * Receives the unpaid-bills lookup started by checkUnpaidBills, and each callback first calls
     * onChargeStopped on the connector view. A failed lookup, or a response without a precheck
     * status or session id, falls through to startChargeFlow. A complete response is stored, and
     * then either shown as a dialog or followed by a charge start, as hasUnpaidBills decides.
     */
    private Observer<UnpaidBills> unpaidBillsObserver = new Observer<UnpaidBills>() {
        @Override
        public void onCompleted() {
            if (connectorView != null) {
                connectorView.onChargeStopped();
            }
        }

        @Override
        public void onError(Throwable error) {
            if (connectorView != null) {
                connectorView.onChargeStopped();
            }
            // A failed lookup is handled like a lookup that found nothing, so charging goes on
            // through the normal start flow.
            startChargeFlow();
        }

        @Override
        public void onNext(UnpaidBills unpaidBills) {
            if (connectorView != null) {
                connectorView.onChargeStopped();
            }
            // Both the precheck status and the session id must be present. A response missing
            // either carries no bill to act on, so the charge is started instead.
            if (unpaidBills == null || unpaidBills.getData() == null || StringsUtil.isEmpty(unpaidBills.getData().getPrecheckStatus()) ||
                    StringsUtil.isEmpty(unpaidBills.getData().getSessionId())) {
                startChargeFlow();
                return;
            }

            if (unpaidBillsPresenter == null) {
                return;
            }
            unpaidBillsPresenter.setUnpaidBills(unpaidBills);
            // The bill's session id is stored before the decision, so it is kept whether the
            // dialog appears or charging starts.
            persistCurrentSession(unpaidBills.getData().getSessionId());
            showUnpaidOrStart();

        }
    };

    /**
     * Decides how to start. In the QR-scan flow the start-charge screen always opens. Otherwise a
     * station with exactly one EVSE is started directly, and a station with two or more opens the
     * screen so the user can pick one. Nothing happens when the connector view is missing or the
     * station has no EVSEs.
     */
    private void startChargeFlow() {
        if (connectorView == null) {
            return;
        }
        if (qrScanFlow) {
            openStartChargeScreen();
            return;
        }
        List<EVSEsItem> evses = getEvses();
        if (evses == null || evses.isEmpty()) {
            return;
        }
        if (evses.size() == 1) {
            startChargeForEvse(evses.get(0));
            return;
        }
        openStartChargeScreen();
    }

    /**
     * Starts a charging session directly for the given EVSE of the current location.
     *
     * @param evse the EVSE to charge at
     */
    private void startChargeForEvse(EVSEsItem evse) {
        EmspStartChargePresenter chargePresenter = new EmspStartChargePresenter();
        // These setters are called on the class, so they are static. They are set before
        // sendStartCharge so that its callbacks reach this screen's connector view and listeners.
        EmspStartChargePresenter.setConnectorListener(connectorView);
        EmspStartChargePresenter.setLifecycleListener(lifecycleListener);
        EmspStartChargePresenter.setInfoClickedListener(infoClickedListener);
        EmspStartCharge emspStartCharge = new EmspStartCharge();
        StartCharging startCharging = new StartCharging();
        startCharging.setCiamId(EvEmspPreferences.getInstance(context).getCiamId());
        startCharging.setCountryCode(getCountryCode());
        // Missing ids become empty strings, not null. For example, an EVSE without a CPO EVSE id
        // is sent with evseId "".
        startCharging.setLocationId(!StringsUtil.isEmpty(location.getLocationId()) ? location.getLocationId() : "");
        startCharging.setEvseId(!StringsUtil.isEmpty(evse.getCpoEvseId()) ? evse.getCpoEvseId() : "");
        startCharging.setProviderId(ProviderUtils.getProviderId(context, getProviderName()));
        // The request's session id is filled with the location id, or "" when the location has
        // none.
        emspStartCharge.setSessionId(!StringsUtil.isEmpty(location.getLocationId()) ? location.getLocationId() : "");
        emspStartCharge.setStartCharging(startCharging);
        chargePresenter.sendStartCharge(emspStartCharge);
    }

    /**
     * <pre>
     * This is non-api-docs javadoc constructor for EvCoreChargingDetail presentationlogic.
     * </pre>
     *
     * @param context             a context instance associated with this object
     * @param detailsListener     the listener which call the callbacks
     * @param remoteStart         whether remote start is supported
     * @param directPaymentEnable direct payment enable with not
     */
    public EvCoreChargingDetailPresenter(Context context, IEvCoreChargingDetailsListener detailsListener, boolean remoteStart,
                                         boolean directPaymentEnable) {
        this.context = context;
        this.detailsListener = detailsListener;
        this.showRemoteStart = remoteStart;
        this.directPaymentEnabled = directPaymentEnable;
        this.oAuthProvider = new EvEmspOAuthProvider(this.context);
        this.handler = new Handler();
        this.unpaidBillsPresenter = new EvUnpaidBillsPresenter();
        preferences = EvEmspPreferences.getInstance(context);

    }

    /**
     * True only for an item whose location type equals the text of PoiUtils.Type.POI, ignoring
     * case. Null items and empty types count as not POI.
     */
    private boolean isPoiLocation(AddressGeoLocationsItem addressGeoLocation) {
        return addressGeoLocation != null && !StringsUtil.isEmpty(addressGeoLocation.getLocationType())
                && addressGeoLocation.getLocationType().equalsIgnoreCase(String.valueOf(PoiUtils.Type.POI));
    }

    /**
     * Resets the stored charge level, status and time to 0.0f, -1 and -1L before the unpaid-bills
     * check leads to a new charge. Does nothing without a context.
     */
    private void resetChargingPreferences() {
        if (context == null) {
            return;
        }
        EvEmspPreferences preferences = EvEmspPreferences.getInstance(context);
        preferences.saveChargeLevel(0.0f);
        preferences.saveChargeStatus(-1);
        preferences.saveChargeTime(-1L);
    }

    /**
     * <pre>
     * This is non-api-docs javadoc returns the address of the current location from the LocationsItem
     * </pre>
     *
     * @return returns the address of the current location
     */
    private String getAddressText() {
        // Both location and station are needed. With either one missing the result is the no-data
        // string, not a partial address.
        if (location == null || station == null) {
            return context.getString(R.string.Global_NoData);
        }
        // The station's own formatted address wins when it formats to non-empty text. Otherwise
        // the location's address is used, which can itself fall back to coordinates.
        if (station.getAddressGeoLocation() != null && station.getAddressGeoLocation().getAddress() != null && !StringsUtil.isEmpty(AddressUtil.formatAddress(context, station.getAddressGeoLocation().getAddress()))) {
            return AddressUtil.formatAddress(context, station.getAddressGeoLocation().getAddress());
        } else {
            return getLocationAddress();
        }
    }

    /**
     * Appends REMOTE to the given list in place and returns that same list, and null gives null.
     * getCapabilities uses it to give the QR-scan flow a list holding only REMOTE.
     */
    private List<String> addRemoteCapability(List<String> capabilities) {
        if (capabilities == null) {
            return null;
        }
        capabilities.add("REMOTE");
        return capabilities;
    }

    /**
     * Expects at least one active session, which onChargingStatus checks first. The status is
     * compared ignoring case. active or charging complete stores the session id and enables remote
     * start, ready only turns on the refresh indicator, and any other status disables remote
     * start.
     */
    private void handleChargingStatus(ChargingStatus data) {
        String status = data.getActiveSession().get(0).getStatus();
        if ("active".equalsIgnoreCase(status) || "charging complete".equalsIgnoreCase(status)) {
            setSessionId(data.getActiveSession().get(0).getSessionId());
            updateRemoteStartState(true);
        } else if ("ready".equalsIgnoreCase(status)) {
            notifyChargingButton(true);
        } else {
            updateRemoteStartState(false);
        }
    }

    /**
     * Persists the chosen station's id. A null station or a missing context is ignored.
     */
    private void saveStationId(StationsItem station) {
        if (station != null && context != null) {
            EvEmspPreferences.getInstance(context).saveStationId(station.getStationId());
        }
    }

    /**
     * <p>
     * This is non-api-docs javadoc method is to handle country code from location details as per the case
     * </p>
     */
    private String getCountryCode() {
        // The station address's country code is tried first, then the first address of the
        // location. For example, a station address without a country code and a location whose
        // first address has "DE" give "DE". With the location or station unset the result is "".
        if (location != null && station != null) {
            Address address;
            if (station.getAddressGeoLocation() != null && station.getAddressGeoLocation().getAddress() != null && station.getAddressGeoLocation().getAddress().getCountryCode() != null) {
                address = station.getAddressGeoLocation().getAddress();
            } else if (location.getAddressGeoLocations() != null && !location.getAddressGeoLocations().isEmpty()
                    && location.getAddressGeoLocations().get(0) != null && location.getAddressGeoLocations().get(0).getAddress() != null
                    && location.getAddressGeoLocations().get(0).getAddress().getCountryCode() != null) {
                address = location.getAddressGeoLocations().get(0).getAddress();
            } else {
                return "";
            }
            return address.getCountryCode();

        }
        return "";
    }

    /**
     * <p>
     * This is non-api-docs javadoc method to filter languages as per the priority
     * </p>
     *
     * @param languages the language list to filter the country language
     */

    private String getLocalizedLanguageName(List<LanguageItem> languages) {
        String language = "";
        if (languages == null || languages.isEmpty()) {
            return language;
        }
        // Returns the first name whose language code matches the device language, ignoring case.
        // If none matches, the first entry's name is returned; for example, device language "fr"
        // with entries "en" and "de" returns the "en" entry's name. A list whose first entry has
        // no name can therefore give null.
        for (LanguageItem item : languages) {
            if (LocaleUtils.getDeviceLanguageCode().equalsIgnoreCase(item.getLanguageCode())) {
                return item.getName();
            } else {
                language = languages.get(0).getName();
            }
        }
        return language;
    }

    /**
     * <pre>
     * This is non-api-docs javadoc returns the this is method to get the countryCode from AddressGeoLocationsItem instance for the api calls
     * </pre>
     *
     * @return returns the countryCode from AddressGeoLocation
     */
    private String getLocationCountryCode() {
        // Unlike getCountryCode this ignores the station's address and looks only at the
        // location's first address. It returns that address's country code as is, which may be
        // null.
        if (location != null && location.getAddressGeoLocations() != null && !location.getAddressGeoLocations().isEmpty() && location.getAddressGeoLocations().get(0) != null && location.getAddressGeoLocations().get(0).getAddress() != null) {
            return location.getAddressGeoLocations().get(0).getAddress().getCountryCode();
        }
        return "";
    }

    /**
     * <pre>
     * This is non-api-docs javadoc returns the address of the current location from the LocationsItem
     * </pre>
     *
     * @return returns the address of the current location
     */
    private String getLocationAddress() {
        if (location == null || location.getAddressGeoLocations() == null || location.getAddressGeoLocations().isEmpty()) {
            return context.getString(R.string.Global_NoData);
        }
        // The POI item, or else the first item, is formatted. If that yields empty text, the first
        // item's coordinates are shown as "latitude, longitude"; for example 48.1 and 11.5 give
        // "48.1, 11.5". That fallback needs a non-null geo location on the first item.
        AddressGeoLocationsItem addressGeoLocationsItem = getPrimaryAddressGeoLocation();
        if (addressGeoLocationsItem != null && addressGeoLocationsItem.getAddress() != null && !StringsUtil.isEmpty(AddressUtil.formatAddress(context, addressGeoLocationsItem.getAddress()))) {
            return AddressUtil.formatAddress(context, addressGeoLocationsItem.getAddress());
        }
        addressGeoLocationsItem = location.getAddressGeoLocations().get(0);
        return addressGeoLocationsItem.getGeoLocation().getLatitude() + ", " + addressGeoLocationsItem.getGeoLocation().getLongitude();
    }

    /**
     * <pre>
     * This is non-api-docs javadoc returns type of the connector
     * </pre>
     *
     * @return returns the type of the connector open api has
     */
    private String mapConnectorType(String connectorType) {
        // getConnectorDetailMap passes the connector type and format joined by an underscore. The
        // mapper's result, as text, becomes the grouping key, so the mapper decides which raw
        // connectors share an entry.
        return ConnectorResourceMapper.fromConnectorTypeName(connectorType).toString();
    }

    /**
     * <pre>
     * This is non-api-docs javadoc returns the localized name from locaton-model instance
     * </pre>
     *
     * @return returns the localized name of the current location
     */
    private String getLocationLanguageName() {
        // Empty string when the location has no addresses. Otherwise it is the localized name of
        // the POI address item, or of the first item when none is POI.
        if (location != null && location.getAddressGeoLocations() != null && !location.getAddressGeoLocations().isEmpty() && getPrimaryAddressGeoLocation() != null) {
            return getLocalizedLanguageName(getPrimaryAddressGeoLocation().getLanguageItemList());
        }
        return "";
    }

    /**
     * Get the payment method name based on API enum
     *
     * @param method Payment method
     * @return Method name
     */
    private String getPaymentMethodName(String method) {

        // A switch on a String compares with equals, so matching is case-sensitive and a null
        // method throws NullPointerException. Any other value, including lower-case spellings,
        // maps to the unknown text.
        switch (method) {
            case "CONTRACT":
                return context.getString(R.string.Ev_Emsp_Contract);
            case "MOBILE":
                return context.getString(R.string.Ev_Emsp_Mobile);
            case "NOPAYMENT":
                return context.getString(R.string.Ev_Emsp_No_Payment);
            case "DIRECT":
                return context.getString(R.string.Ev_Emsp_Direct);
            case "UNMAPPED":
                return context.getString(R.string.Ev_Emsp_Unmapped);
            default:
                return context.getString(R.string.Ev_Emsp_Unknown);
        }
    }

    /**
     * Creates a title for the payment method sections
     */
    @NonNull
    private SpannableString buildPaymentMethodTitle() {

        final String value = context.getString(R.string.Ev_Emsp_Payment_Method);
        final SpannableString content = new SpannableString(value);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold style on the title text alone, so text appended
        // after it in buildPaymentInfo stays regular.
        content.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, value.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * Utility method to persist the session ID for the current session
     *
     * @param id   the new session ID
     */
    private void persistSessionId(String id) {

        // Without a context nothing is persisted, but setSessionId has already updated the
        // in-memory field.
        if (context == null) {
            return;
        }

        EvEmspPreferences.getInstance(context).saveSessionId(id);
    }

    /**
     * Picks the first POI-typed address item, or the first item when none is POI. Callers must
     * make sure the location is set and its address list is non-empty, because both the loop and
     * the fallback read it directly.
     */
    private AddressGeoLocationsItem getPrimaryAddressGeoLocation() {
        AddressGeoLocationsItem item = null;
        for (AddressGeoLocationsItem geoItem : location.getAddressGeoLocations()) {
            if (isPoiLocation(geoItem)) {
                item = geoItem;
                break;
            }
        }
        if (item == null) {
            return location.getAddressGeoLocations().get(0);
        }
        return item;
    }

    /**
     * Stores the unpaid bill's session id under its own preference, separate from the charging
     * session id that persistSessionId saves. Empty or null ids are skipped.
     */
    private void persistCurrentSession(String sessionId) {
        if (StringsUtil.isEmpty(sessionId)) {
            return;
        }
        EvEmspPreferences.getInstance(context).saveUnpaidBillsSessionId(sessionId);
    }

    /**
     * Builds a dialog that cannot be cancelled. Its only button dismisses it and opens the
     * unpaid-bills web page.
     */
    private AlertDialog createUnpaidBillsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.Ev_Emsp_Unpaid_Bills_Message));
        builder.setPositiveButton(context.getResources().getString(R.string.Ev_Emsp_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                openUnpaidBillsPage();
            }
        });
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Chooses among three routes by provider name. For the first provider checked, with any
     * authentication type other than CPO_EVSE_ID, the charge starts over REST through
     * startChargeWithCpo. For the second, the stored charge values are reset and unpaid bills are
     * checked before any start. Every other provider goes straight to startChargeFlow. The first
     * condition reads station directly, so a station must already be selected.
     */
    private void routeStartCharge() {
        if ("ChargePoint".equalsIgnoreCase(getProviderName()) && !"CPO_EVSE_ID".equalsIgnoreCase(station.getAuthenticationType())) {
            if (connectorView != null) {
                startChargeWithCpo();
            }
        } else if ("NAVINFO".equals(getProviderName())) {
            resetChargingPreferences();
            checkUnpaidBills();
        } else {
            startChargeFlow();
        }
    }


    /**
     * Shared guard for getAvailablePrognosis and hasAnyAvailability: the location must be set and
     * its statistics list non-empty.
     */
    private boolean hasAvailableStatistics() {
        return location != null && location.getAvailableStatisticsList() != null && !location.getAvailableStatisticsList().isEmpty();
    }

    /**
     * Reads the station's capabilities directly rather than through getCapabilities. It therefore
     * ignores the QR-scan flow and needs a selected station.
     */
    private boolean hasRemoteCapability() {
        List<String> capabilities = station.getCapabilities();
        boolean hasCapability = capabilities != null && !capabilities.isEmpty();
        return hasCapability && (capabilities.contains("REMOTE") || capabilities.contains("REMOTE_START_CAPABLE"));
    }

    private boolean hasLocationDescription() {
        return location != null && location.getDescriptionList() != null && !location.getDescriptionList().isEmpty();
    }

    private boolean hasStationDescription() {
        return station != null && station.getDescriptionList() != null && !station.getDescriptionList().isEmpty();
    }

    /**
     * True only when the stored bills have precheck status UNPAID, in any case. Any other status
     * lets showUnpaidOrStart begin charging.
     */
    private boolean hasUnpaidBills() {
        return unpaidBillsPresenter != null && unpaidBillsPresenter.getUnpaidBills() != null && unpaidBillsPresenter.getUnpaidBills().getData() != null
                && !StringsUtil.isEmpty(unpaidBillsPresenter.getUnpaidBills().getData().getPrecheckStatus()) && "UNPAID".equalsIgnoreCase(unpaidBillsPresenter.getUnpaidBills().getData().getPrecheckStatus());
    }

    /**
     * Removes and then re-adds this presenter as a payment listener around opening the web view
     * with the unpaid-bills URL, so onPaymentClosed can reach it when that page closes.
     */
    private void openUnpaidBillsPage() {
        EvCoreWebViewInteractor interactor = EvCoreWebViewInteractor.getInstance();
        interactor.removePaymentListener(this);

        EvCoreWebViewPresenter webViewPresenter = new EvCoreWebViewPresenter(context);
        Bundle bundle = new Bundle();
        bundle.putString("web_view_url", webViewPresenter.getUrl(SpaRequestTypes.UNPAID_BILLS));

        EvCoreWebViewPresenter.openWebView(context, bundle);
        interactor.addPaymentListener(this);
    }

    /**
     * Gives a new start-charge presenter the charging points, provider name, country code, flow
     * type and location id. In the QR-scan flow getChargingPoints returns an empty list and the
     * flow type is QR_SCAN.
     */
    private void openStartChargeScreen() {
        EmspStartChargePresenter chargePresenter = new EmspStartChargePresenter();

        EmspConnectorDetail details = new EmspConnectorDetail(getChargingPoints(), getProviderName(), getCountryCode(), qrScanFlow ? StartChargeFlowType.QR_SCAN : StartChargeFlowType.DEFAULT, getLocationId());

        chargePresenter.startCharge(context, details);
        EmspStartChargePresenter.setConnectorListener(connectorView);
        EmspStartChargePresenter.setLifecycleListener(lifecycleListener);
        EmspStartChargePresenter.setInfoClickedListener(infoClickedListener);
    }

    /**
     * The button colour is set after show because AlertDialog creates its buttons when it is
     * shown, and getButton returns null before that.
     */
    private void showUnpaidBillsDialog() {
        if (dialog == null) {
            dialog = createUnpaidBillsDialog();
        }
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.ev_core_mint));
    }

    /**
     * Returns the surrounding information of the station
     *
     * @return List of surrounding information
     */
    public List<String> getSurroundingInfo() {
        // Returns null, not an empty list, when the location is missing or has no surrounding
        // info.
        return location != null && location.getSurroundingInfoList() != null && !location.getSurroundingInfoList().isEmpty() ? location.getSurroundingInfoList() : null;
    }

    /**
     * Returns Time zone of the station
     *
     * @return Station Time zone
     */
    public String getTimeZone() {
        // "" without a location. Otherwise it is the location's value, which may be null; the
        // region checks compare with equalsIgnoreCase on a constant, so null is handled there.
        if (location == null) {
            return "";
        }
        return location.getTimeZone();
    }

    /**
     * false while no station is selected.
     */
    public boolean isTwentyFourSeven() {
        if (station == null) {
            return false;
        }
        return station.isTwentyfourseven();
    }

    /**
     * True when neither REMOTE nor REMOTE_START_CAPABLE is present. In the QR-scan flow
     * getCapabilities holds REMOTE, so this is false there.
     */
    public boolean lacksRemoteCapability() {
        return !getCapabilities().contains("REMOTE") && !getCapabilities().contains("REMOTE_START_CAPABLE");
    }

    public boolean isRemoteStartEnabled() {
        return remoteStartEnabled;
    }

    /**
     * Compares the stored current level with the stored target level, and equal levels count as
     * met.
     */
    public boolean isPreferenceThresholdMet() {
        EvEmspPreferences preferences = EvEmspPreferences.getInstance(context);
        if (preferences == null) {
            return false;
        }
        return preferences.getCurrentLevel() >= preferences.getTargetLevel();
    }

    /**
     * <pre>
     * This is non-api-docs javadoc method tells whether remote start is supported
     * </pre>
     *
     * @return true if remote start supported
     */
    public boolean isRemoteStartSupported() {
        return showRemoteStart;
    }


    /**
     * Returns true at the first positive value in any day's history list. For example, a day entry
     * with history [0.0, 0.0, 0.3] returns true, while histories of only zeros give false.
     */
    public boolean hasAnyAvailability() {
        if (!hasAvailableStatistics()) {
            return false;
        }
        List<AvailablePrognosisDetails> data = getAvailablePrognosis();
        if (data == null || data.isEmpty()) {
            return false;
        }
        // Days are walked in DaysOfWeek order, and for each day only the first entry whose day
        // name matches, ignoring case, is examined. The break skips later entries for the same
        // day, and entries naming no known day are never looked at.
        for (final DaysOfWeek daysOfWeek : DaysOfWeek.values()) {
            for (AvailablePrognosisDetails details : data) {
                if (details.getDayOfWeek().equalsIgnoreCase(daysOfWeek.toString())) {
                    ArrayList<Float> availableHistory = details.getAvailableHistoryList();
                    for (int index = 0; index < availableHistory.size(); index++) {
                        if (availableHistory.get(index) > 0) {
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Either the country code or the time zone is enough. For example, a location with no country
     * code but time zone Asia/Shanghai still counts. isJapan and isKorea follow the same rule.
     */
    public boolean isChina() {
        return "CN".equalsIgnoreCase(getCountryCode()) || "Asia/Shanghai".equalsIgnoreCase(getTimeZone());
    }

    /**
     * True when any of the three region checks matches.
     */
    public boolean isAsia() {
        return isChina() || isKorea() || isJapan();
    }

    public boolean isJapan() {
        return "JP".equalsIgnoreCase(getCountryCode()) || "Asia/Tokyo".equalsIgnoreCase(getTimeZone());
    }

    public boolean isKorea() {
        return "KR".equalsIgnoreCase(getCountryCode()) || "Asia/Seoul".equalsIgnoreCase(getTimeZone());
    }

    /**
     * Exact, case-sensitive match. A location without an access type reads as UNKNOWN and is not
     * restricted.
     */
    public boolean isAccessRestricted() {
        return "RESTRICTED".equals(getAccessType());
    }

    public boolean isDirectPayment() {
        return directPaymentEnabled;
    }

    /**
     * Runs only for one provider name and returns for all others. It uses the same remove-then-add
     * listener pattern as the unpaid-bills page, but opens the payment URL.
     */
    public void openPaymentPage() {
        if (!"NAVINFO".equals(getProviderName())) {
            return;
        }
        EvCoreWebViewInteractor interactor = EvCoreWebViewInteractor.getInstance();
        interactor.removePaymentListener(this);

        EvCoreWebViewPresenter webViewPresenter = new EvCoreWebViewPresenter(context);
        Bundle bundle = new Bundle();
        bundle.putString("web_view_url", webViewPresenter.getUrl(SpaRequestTypes.PAYMENT));

        EvCoreWebViewPresenter.openWebView(context, bundle);
        interactor.addPaymentListener(this);
    }

    /**
     * Hides the tariff content; without a details listener nothing happens.
     */
    public void notifyTariffUnavailable() {
        if (detailsListener == null) {
            return;
        }
        detailsListener.hideContent();
    }

    /**
     * When the station has an address, the detail is built from that address and the station's
     * coordinates. Otherwise it uses the location's primary address item. Null street, zip, city
     * and house number become "". Having neither address, or any exception (for example a missing
     * geo location), reports failure with the send-to-car failure title.
     */
    public void sendToCar() {
        if (sendToCarListener == null || location == null || station == null) {
            return;
        }
        String locationName;
        String street;
        String postalCode;
        String city;
        String houseNumber;
        try {
            if (station.getAddressGeoLocation() != null && station.getAddressGeoLocation().getAddress() != null) {
                locationName = getAddressText();
                Address address = station.getAddressGeoLocation().getAddress();
                street = address.getStreet() == null ? "" : address.getStreet();
                postalCode = address.getZipCode() == null ? "" : address.getZipCode();
                city = address.getCity() == null ? "" : address.getCity();
                houseNumber = address.getHouseNumber() == null ? "" : address.getHouseNumber();
                EvCoreStreetAddress address1 = new EvCoreStreetAddress(street, houseNumber, city, postalCode);
                EvCoreSendToCarLocationDetail locationDetails = new EvCoreSendToCarLocationDetail(locationName, station.getAddressGeoLocation().getGeoLocation().getLatitude(), station.getAddressGeoLocation().getGeoLocation().getLongitude(), address1);

                sendToCarListener.onLocationDetailReceived(locationDetails);
            } else if (location.getAddressGeoLocations() != null && !location.getAddressGeoLocations().isEmpty() && location.getAddressGeoLocations().get(0) != null) {
                locationName = getAddressText();
                AddressGeoLocationsItem item = getPrimaryAddressGeoLocation();
                Address address = item.getAddress();
                street = address.getStreet() == null ? "" : address.getStreet();
                postalCode = address.getZipCode() == null ? "" : address.getZipCode();
                city = address.getCity() == null ? "" : address.getCity();
                houseNumber = address.getHouseNumber() == null ? "" : address.getHouseNumber();
                EvCoreStreetAddress address1 = new EvCoreStreetAddress(street, houseNumber, city, postalCode);
                EvCoreSendToCarLocationDetail locationDetails = new EvCoreSendToCarLocationDetail(locationName, item.getGeoLocation().getLatitude(), item.getGeoLocation().getLongitude(), address1);

                sendToCarListener.onLocationDetailReceived(locationDetails);
            } else if (sendToCarListener != null) {
                sendToCarListener.onSendToCarFailed(AppResources.getString(R.string.SendToCar_Failure_Title_Android));
            }
        } catch (Exception e) {
            if (sendToCarListener != null) {
                sendToCarListener.onSendToCarFailed(AppResources.getString(R.string.SendToCar_Failure_Title_Android));
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with one OK button. The button is recoloured with a
     * fixed colour only after show, because the button exists only once the dialog is shown.
     */
    public void showNoContractDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.Ev_Emsp_No_Contract_Found));
        builder.setMessage(context.getString(R.string.Ev_Emsp_Error_Contract_Found_Message));
        builder.setPositiveButton(context.getString(R.string.Ev_Emsp_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.setCancelable(false); // to make ok button mandatory
        AlertDialog alert = builder.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#16A085"));
    }

    /**
     * OK calls sendToCar before dismissing, so the restricted location is still sent to the car
     * once the user confirms.
     */
    public void showRestrictedAccessDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(context.getString(R.string.Ev_Emsp_Restricted_Access_Title));
        builder.setMessage(context.getString(R.string.Ev_Emsp_Restricted_Access_Body));
        builder.setPositiveButton(context.getString(R.string.Ev_Emsp_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sendToCar();
                dialog.dismiss();
            }
        });
        builder.create();
        builder.setCancelable(false); // to make ok button mandatory
        AlertDialog alert = builder.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#16A085"));
    }

    /**
     * Builds the REST start request. The country code comes from the location's first address, the
     * provider id is looked up by display name, the station id serves as EVSE id and the CIAM id
     * comes from preferences. The charging flag false is what onChargeError receives when the
     * request fails with status 422.
     */
    public void startChargeWithCpo() {
        EmspStartCharge emspStartCharge = new EmspStartCharge();
        StartCharging startCharging = new StartCharging();
        startCharging.setCountryCode(getLocationCountryCode());
        startCharging.setProviderId(ProviderUtils.getProviderId(context, getProviderDisplayName()));
        startCharging.setEvseId(getStationId());
        startCharging.setCiamId(preferences.getCiamId());
        emspStartCharge.setCharging(false);
        emspStartCharge.setStartCharging(startCharging);
        startChargingSession(emspStartCharge);

    }

    /**
     * Without an active session this routes a new charge start; with one it goes to
     * startRemoteSession.
     */
    public void onChargeButtonClicked() {
        if (!remoteStartEnabled) {
            routeStartCharge();
            return;
        }

        startRemoteSession();
    }


    /**
     * When the capabilities contain REMOTE_START_CAPABLE, an OK-only not-supported dialog is
     * shown. Otherwise the connector view is reset. In the QR-scan flow the capabilities hold only
     * REMOTE, which leads to the reset.
     */
    public void startRemoteSession() {
        if (connectorView == null) {
            return;
        }

        if (getCapabilities().contains("REMOTE_START_CAPABLE")) {
            showRemoteStopNotSupported(true);
        } else {
            connectorView.onChargeReset();
        }
    }

    /**
     * Counts every call as started, then classifies the EVSE status. UNKNOWN, STATIC and OFFLINE
     * mark the detail selected, AVAILABLE counts as completed, and the other listed states count
     * as failed. A missing EVSE or status only counts the start. The same detail object is
     * returned.
     */
    public com.ixtatia.mbevcorekit.model.EmspConnectorDetail applyAvailability(com.ixtatia.mbevcorekit.model.EmspConnectorDetail detail, EVSEsItem evse) {
        detail.incrementStarted();
        if (evse == null || evse.getAvailability() == null || StringsUtil.isEmpty(evse.getAvailability().getStatus())) {
            return detail;
        }

        // valueOf is case-sensitive, so the status text must equal a constant name exactly; any
        // other text throws IllegalArgumentException.
        Availability.AvailabilityEnum availability = Availability.AvailabilityEnum.valueOf(evse.getAvailability().getStatus());
        switch (availability) {
            case UNKNOWN:
            case STATIC:
            case OFFLINE:
                detail.setSelected(true);
                break;
            case AVAILABLE:
                detail.incrementCompleted();
                break;
            case INVALID:
            case BLOCKED:
            case PLANNED:
            case CHARGING:
            case RESERVED:
            case OUTOFORDER:
            case REMOVED:
            case UNMAPPED:
                detail.incrementFailed();
                break;
            default:
                break;
        }
        return detail;
    }

    /**
     * Sorts the details through the mapper and groups them into rows of two. For example, five
     * details give three ConnectorDetail rows holding 2, 2 and 1 items. An empty map gives an
     * empty list.
     */
    public ArrayList<ConnectorDetail> buildConnectorDetails(HashMap<String, com.ixtatia.mbevcorekit.model.EmspConnectorDetail> connectorDetailList) {
        ArrayList<ConnectorDetail> list = new ArrayList<>();
        List<com.ixtatia.mbevcorekit.model.EmspConnectorDetail> details = ConnectorResourceMapper.sortedConnectorDetails(connectorDetailList);
        if (details.isEmpty()) {
            return list;
        }
        ConnectorDetail connectorDetail = null;
        ArrayList<com.ixtatia.mbevcorekit.model.EmspConnectorDetail> emspConnectorDetails = null;
        int size = 0;
        // groups the connector details in pairs
        for (com.ixtatia.mbevcorekit.model.EmspConnectorDetail connectorDetail1 : details) {
            // size cycles 0, 1, 2 and back to 0. At 0 a new row is created and added to the result
            // before its first item goes in, and reaching 2 resets the counter so the next item
            // opens a new row.
            if (size < 2) {
                if (size == 0) {
                    connectorDetail = new ConnectorDetail();
                    list.add(connectorDetail);
                    emspConnectorDetails = new ArrayList<>();
                    connectorDetail.setConnectorDetails(emspConnectorDetails);
                }
                size++;
                emspConnectorDetails.add(connectorDetail1);
                if (size == 2) {
                    size = 0;
                }
            }
        }
        return list;
    }


    /**
     * Runs when the web payment page closes. It unregisters this presenter and drops the stored
     * bills, so a later check starts with none.
     */
    @Override
    public void onPaymentClosed() {
        EvCoreWebViewInteractor.getInstance().removePaymentListener(this);
        clearUnpaidBillsCallback();
    }

    public void setLifecycleListener(IEvCoreActivityLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }


    public void setSendToCarListener(IEvCoreSendToCarEventListener onSendToCarListener) {
        this.sendToCarListener = onSendToCarListener;
    }

    /**
     * Sending a station to the car needs a send-to-car listener.
     */
    public boolean isSendToCarEnabled() {
        return sendToCarListener != null;
    }

    /**
     * Marks whether a charge start is still waiting for its session; the details view clears it
     * for a new station and before a new request.
     */
    public void setChargingRequested(boolean chargingRequested) {
        this.chargingPending = chargingRequested;
    }

    /**
     * Closes the connector view, then sends the start request for the stored VIN; first() takes a
     * single response. The request runs on the io scheduler and the callbacks on the main thread.
     * connectorView must be set. Only a READY status starts polling; any other status gives no
     * callback to the view.
     */
    public void startChargingSession(EmspStartCharge emspStartCharge) {
        connectorView.onConnectorClosed();
        new EvEmspRetrofitFactory(preferences).createClient(new EvEmspRequestInterceptor(preferences))
                .startChargingSession(preferences.getVin(), emspStartCharge.getStartCharging()).first()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ChargingStatus>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                updateRemoteStartState(false);
                connectorView.onChargeStopped();
                // Only an HTTP 422 that carries a response goes to onChargeError, along with the
                // request's charging flag. Network errors without a response, and other codes,
                // show the communication-failed status.
                if (error instanceof RetrofitError && ((RetrofitError) error).getResponse() != null && ((RetrofitError) error).getResponse().getStatus() == 422) {
                    connectorView.onChargeError((RetrofitError) error, emspStartCharge.isCharging());
                } else {
                    connectorView.onStatusUpdate(AppResources.getString(R.string.Ev_Emsp_Communication_Failed));
                }
            }

            @Override
            public void onNext(ChargingStatus chargingStatusRes) {
                if (chargingStatusRes != null && "READY".equalsIgnoreCase(chargingStatusRes.getStatus())) {
                    // Opens the 150 s polling window and posts the first poll with no delay. The
                    // refresh indicator turns on here and stays on while polling keeps waiting.
                    chargingPending = true;
                    startTimeMillis = System.currentTimeMillis();
                    connectorView.onChargeStopped();
                    connectorView.onSessionIdReceived(context.getString(R.string.Ev_Emsp_CPI_Station_Notification, String.valueOf(2)));
                    notifyChargingButton(true);
                    pollingTask = new PollingTask();
                    handler.post(pollingTask);
                }
            }
        });
    }

    /**
     * Shows the active session's EVSE id and provider display name in a dialog that cannot be
     * cancelled. Stop resets the connector view, and Cancel disables remote start.
     */
    public void showActiveSessionDialog(ActiveSession activeSession) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.Ev_Emsp_Charging_Active) + "\n" + context.getString(R.string.Ev_Emsp_Stop_Current_Active_Session)
                + "\n" + context.getString(R.string.Ev_Emsp_Connector_ID, activeSession.getEvseId()) +
                "\n" + context.getString(R.string.Ev_Emsp_Provided_By) + " : " + ProviderUtils.getProviderDisplayName(context, activeSession.getProviderId()));
        builder.setPositiveButton(context.getString(R.string.Ev_Emsp_Stop_Charge), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                connectorView.onChargeReset();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                updateRemoteStartState(false);
                dialog.dismiss();
            }
        });
        builder.create();
        builder.setCancelable(false); // to make ok button mandatory
        builder.show();

    }

    /**
     * Null and non-SUCCESS responses are ignored entirely. A SUCCESS response without a first
     * session, session id, provider id or status disables remote start. A complete one goes to
     * handleChargingStatus.
     */
    public void onChargingStatus(ChargingStatus chargingStatus) {
        if (chargingStatus == null || !"SUCCESS".equalsIgnoreCase(chargingStatus.getResponseStatus())) {
            return;
        }

        if (chargingStatus.getActiveSession() == null || chargingStatus.getActiveSession().isEmpty() || chargingStatus.getActiveSession().get(0) == null ||
                chargingStatus.getActiveSession().get(0).getSessionId() == null || chargingStatus.getActiveSession().get(0).getProviderId() == null ||
                chargingStatus.getActiveSession().get(0).getStatus() == null) {
            updateRemoteStartState(false);
            return;
        }
        handleChargingStatus(chargingStatus);
    }

    /**
     * Only the first datum is used. Pricing models with an empty or unknown category, or no tariff
     * data, are skipped. showEmptyState fires even when no model was dispatched.
     */
    public void handleTariffData(PersonalTariffData data) {
        if (data == null || data.getData() == null || data.getData().isEmpty()) {
            notifyTariffUnavailable();
            return;
        }

        PersonalTariffDatum datum = data.getData().get(0);
        if (datum == null || datum.getPricingModel() == null || datum.getPricingModel().isEmpty()) {
            notifyTariffUnavailable();
            return;
        }

        String currency = datum.getCurrency();
        // Each remaining model is matched, ignoring case, against the values of the four enum
        // constants. Several models of the same category each dispatch their own list.
        for (PricingModel model : datum.getPricingModel()) {
            if (model == null || StringsUtil.isEmpty(model.getPriceTariffCategory()) || model.getTariffDataList() == null || model.getTariffDataList().isEmpty()) {
                continue;
            }
            PersonalTariffData.PricingModelEnum pricingCategory;
            if (PersonalTariffData.PricingModelEnum.GENERAL.getValue().equalsIgnoreCase(model.getPriceTariffCategory())) {
                pricingCategory = PersonalTariffData.PricingModelEnum.GENERAL;
            } else if (PersonalTariffData.PricingModelEnum.ENERGY.getValue().equalsIgnoreCase(model.getPriceTariffCategory())) {
                pricingCategory = PersonalTariffData.PricingModelEnum.ENERGY;
            } else if (PersonalTariffData.PricingModelEnum.PARKING.getValue().equalsIgnoreCase(model.getPriceTariffCategory())) {
                pricingCategory = PersonalTariffData.PricingModelEnum.PARKING;
            } else if (PersonalTariffData.PricingModelEnum.SERVICE.getValue().equalsIgnoreCase(model.getPriceTariffCategory())) {
                pricingCategory = PersonalTariffData.PricingModelEnum.SERVICE;
            } else {
                continue;
            }
            dispatchTariffs(pricingCategory, model.getTariffDataList(), currency);
        }
        if (detailsListener != null) {
            detailsListener.showEmptyState();
        }
    }

    public void setInfoClickedListener(IEvEmspInfoClickedListener infoClickedListener) {
        this.infoClickedListener = infoClickedListener;
    }



    public void setConnectorView(ISendConnectorInformation connectorView) {
        this.connectorView = connectorView;
    }

    /**
     * Forwards without a null check, so detailsListener must be set.
     */
    public void showEstimatedCost(EstimatedCostResponse estimatedCostResponse) {
        detailsListener.onEstimatedCostLoaded(estimatedCostResponse);
    }

    /**
     * A single-station location selects and saves that station at once and fires onDataUpdated.
     * With several stations, station keeps its previous value and the listener gets the list to
     * choose from, and setStation follows the choice. Any accepted location also resets the
     * QR-scan flag and clears the stored unpaid bills.
     */
    public void setLocation(LocationsItem location) {
        if (location == null || location.getStations() == null || location.getStations().isEmpty()) {
            return;
        }

        this.location = location;
        qrScanFlow = false;

        if (location.getStations().size() > 1) {
            if (detailsListener != null) {
                detailsListener.onStationsLoaded(location.getStations());
            }
        } else {
            station = location.getStations().get(0);
            saveStationId(station);
            if (detailsListener != null) {
                detailsListener.onDataUpdated();
            }

        }

        if (unpaidBillsPresenter != null) {
            unpaidBillsPresenter.clearUnpaidBills();
        }
    }

    /**
     * Accepts null, in which case saveStationId skips persisting.
     */
    public void setStation(StationsItem station) {
        this.station = station;
        saveStationId(station);
    }

    /**
     * Forwards without a null check, like showEstimatedCost.
     */
    public void showResidualVolume(ResidualVolumeData residualVolumeData) {
        detailsListener.onResidualVolumeLoaded(residualVolumeData);
    }

    /**
     * GENERAL models go to onPersonalTariffsLoaded. All four branches call detailsListener without
     * a null check.
     */
    private void dispatchTariffs(PersonalTariffData.PricingModelEnum pricingCategory, List<TariffData> tariffs, String currency) {
        // The listener methods are named apart from the sections they fill: onParkingTariffsLoaded
        // renders the energy section, onServiceTariffsLoaded the parking one and
        // onEnergyTariffsLoaded the service one (see EvCoreChargingStationDetailsView).
        switch (pricingCategory) {
            case GENERAL:
                detailsListener.onPersonalTariffsLoaded(tariffs, currency);
                break;
            case ENERGY:
                detailsListener.onParkingTariffsLoaded(tariffs, currency);
                break;
            case PARKING:
                detailsListener.onServiceTariffsLoaded(tariffs, currency);
                break;
            case SERVICE:
                detailsListener.onEnergyTariffsLoaded(tariffs, currency);
                break;
            default:
                break;
        }
    }

    /**
     * Read only while the QR-scan flow is on, by getProviderName and getProviderDisplayName.
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }


    private String providerName;

    /**
     * Must be called after setLocation, which resets the flag.
     */
    public void setQrScanFlow(boolean qrScanFlow) {
        this.qrScanFlow = qrScanFlow;
    }

    /**
     * The selected station, set by setLocation for single-station locations or by setStation.
     * Several getters, including the opening-hours and contact getters, dereference it without a
     * null check.
     */
    private StationsItem station;


    /**
     * True when any detail in any row has STATIC availability state. Null or empty input gives
     * false.
     */
    public boolean hasStaticConnector(List<ConnectorDetail> connectorDetails) {
        if (connectorDetails == null || connectorDetails.isEmpty()) {
            return false;
        }
        for (ConnectorDetail connectorDetail : connectorDetails) {
            for (com.ixtatia.mbevcorekit.model.EmspConnectorDetail detail : connectorDetail.getConnectorDetails()) {
                if (Availability.AvailabilityEnum.STATIC.equals(detail.getAvailabilityState())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Closes the connector view and fetches the bills; the results arrive in unpaidBillsObserver.
     * It is skipped when the connector view or the bills presenter is missing.
     */
    private void checkUnpaidBills() {
        if (unpaidBillsPresenter == null || connectorView == null) {
            return;
        }
        connectorView.onConnectorClosed();
        EvEmspPreferences preferences = EvEmspPreferences.getInstance(context);
        unpaidBillsPresenter.fetchUnpaidBills(preferences, unpaidBillsObserver);
    }

    /**
     * Called after fresh bills are stored. A status of UNPAID shows the dialog and blocks the
     * start; otherwise charging proceeds.
     */
    private void showUnpaidOrStart() {
        if (hasUnpaidBills()) {
            showUnpaidBillsDialog();
        } else {
            startChargeFlow();
        }
    }

    /**
     * Informs the user in a dialog that cannot be cancelled; its OK button only dismisses. The
     * button is recoloured after show.
     */
    public void showChargingNotAllowed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.Ev_Emsp_Charging_Not_Allowed_Message));
        builder.setPositiveButton(context.getResources().getString(R.string.Ev_Emsp_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.ev_core_mint));

    }

    /**
     * Updates the field and persists the id; the field changes even when there is no context to
     * persist with.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        persistSessionId(sessionId);
    }

    /**
     * With okOnly the single button only dismisses. Without it, OK continues through
     * routeStartCharge and Cancel dismisses. Both buttons are recoloured after show.
     */
    public void showRemoteStopNotSupported(final boolean okOnly) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.Ev_Emsp_Remote_Stop_Not_Supported));
        builder.setMessage(context.getString(R.string.Ev_Emsp_Remote_Stop_Not_Supported_Message));

        if (okOnly) {
            builder.setPositiveButton(context.getString(R.string.Ev_Emsp_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setPositiveButton(context.getString(R.string.Ev_Emsp_OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    routeStartCharge();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(context.getString(R.string.Ev_Emsp_Cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
        }
        builder.create();
        builder.setCancelable(false); // to make ok button mandatory
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#16A085"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#16A085"));
    }

    /**
     * null rather than an empty list when there are no statistics.
     */
    public List<AvailablePrognosisDetails> getAvailablePrognosis() {
        return hasAvailableStatistics() ? location.getAvailableStatisticsList() : null;
    }

    /**
     * Clears the stored unpaid bills when the payment screen is closed
     */
    private void clearUnpaidBillsCallback() {
        if (unpaidBillsPresenter == null) {
            return;
        }
        // Afterwards hasUnpaidBills is false until the next lookup stores new bills.
        unpaidBillsPresenter.setUnpaidBills(null);
    }

    public void showMessage(String message) {
        if (detailsListener != null) {
            detailsListener.showMessage(message);
        }
    }

    /**
     * Passing true turns on the refresh state that the polling code relies on to keep the charge
     * button disabled.
     */
    public void notifyChargingButton(boolean isRefreshing) {
        if (detailsListener != null) {
            detailsListener.setRefreshing(isRefreshing);
        }
    }

    /**
     * null when the location is missing or has no photos.
     */
    public List<EvChargeStationPhotoDetails> getPhotoDetails() {
        return location != null && location.getChargeStationPhotoDetailList() != null && !location.getChargeStationPhotoDetailList().isEmpty() ? location.getChargeStationPhotoDetailList() : null;
    }

    /**
     * A null message is dropped before reaching the listener.
     */
    public void showError(String errorMessage) {
        if (errorMessage == null) {
            return;
        }
        if (detailsListener != null) {
            detailsListener.showError(errorMessage);
        }
    }

    /**
     * Does nothing when remote start is unsupported or the location is in Japan. Otherwise it
     * needs a listener and a REMOTE or REMOTE_START_CAPABLE capability. Enabling always applies,
     * but disabling is skipped while the POI status is DISABLE; for example, DISABLE with
     * enabled=false leaves the state as it is, and DISABLE with enabled=true enables it.
     */
    public void updateRemoteStartState(boolean enabled) {
        if (!isRemoteStartSupported() || isJapan()) {
            return;
        }

        PoiUtils.Status status = PoiUtils.getStatus(getVisibleLocation());

        if (detailsListener != null
                && (getCapabilities().contains("REMOTE") || getCapabilities().contains("REMOTE_START_CAPABLE"))
                && (!status.equals(PoiUtils.Status.DISABLE) || enabled)) {
            remoteStartEnabled = enabled;
            detailsListener.setLoading(enabled);
        }
    }

    /**
     * Prefers station descriptions over location ones. It returns the first one whose language
     * code matches the app language, ignoring case, or else the first entry of the list it used.
     * No descriptions, or an empty language code, give null.
     */
    public LocalizedDescription getLocalizedDescription() {
        String languageCode = LocaleUtils.getLanguageCode(context);
        LocalizedDescription description;
        List<LocalizedDescription> list = null;

        if ((!hasStationDescription() && !hasLocationDescription()) || StringsUtil.isEmpty(languageCode)) {
            description = null;
        } else {
            if (hasStationDescription()) {
                list = station.getDescriptionList();
            } else {
                list = location.getDescriptionList();
            }

            description = null;
            for (LocalizedDescription localizedDescription : list) {
                if (languageCode.equalsIgnoreCase(localizedDescription.getLanguageCode())) {
                    description = localizedDescription;
                    break;
                }
            }
        }

        if (description != null) {
            return description;
        }
        if (list != null) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Creates the building block for the payment information text with
     * method list, validity and disclaimers
     *
     * @return {@link SpannableStringBuilder} with payment information
     */
    public SpannableStringBuilder buildPaymentInfo() {

        // Needs both location and station. It returns the contact-provider text unless the
        // location accepts CONTRACT and the station has RFID, REMOTE or REMOTE_START_CAPABLE.
        // Otherwise it builds bullet lines, the bold title with the agreed-method message, and a
        // remote-stop note. For example, capabilities [REMOTE_START_CAPABLE] give the two remote
        // bullets, the title, the message and the note.
        SpannableStringBuilder message = new SpannableStringBuilder();

        List<String> paymentMethod = location.getPaymentMethods();
        List<String> capabilities = station.getCapabilities();

        if (paymentMethod == null || !paymentMethod.contains("CONTRACT") || capabilities == null
                || (!capabilities.contains("RFID") && !capabilities.contains("REMOTE") && !capabilities.contains("REMOTE_START_CAPABLE"))) {
            return new SpannableStringBuilder(context.getString(R.string.Ev_Emsp_Contact_Station_Provider));
        }
        if (capabilities.contains("RFID")) { // adding rfid
            message.append(" - ").append(" ").append(context.getString(R.string.Ev_Emsp_Charge_Card));
        }
        if (hasRemoteCapability()) {     //Adding Mercedes me app
            message.append(message.length() > 0 ? "\n" : "").append(" - ").append(" ").append(context.getString(R.string.Ev_Emsp_Mercedes_Me_App));
        }
        if (hasRemoteCapability() && !"NAVINFO".equals(getProviderDisplayName())) { // mbux
            message.append(message.length() > 0 ? "\n" : "").append(" - ").append(" ").append(context.getString(R.string.Ev_Emsp_Mbux));
        }

        // The blank line between the bullets and the title is added only when some bullet was
        // written.
        message.append(message.length() > 0 ? "\n\n" : "").append(buildPaymentMethodTitle()).append("\n\n")
                .append(context.getString(R.string.Ev_Emsp_Agreed_Payment_Method_Message));

        if (capabilities.contains("REMOTE_START_CAPABLE") && !capabilities.contains("REMOTE")) {
            message.append(message.length() > 0 ? "\n" : "").append("\n").append(context.getString(R.string.Ev_Emsp_Remote_Stop_Not_Supported));
        }
        return message;
    }

    /**
     * <pre>
     * This is non-api-docs javadoc method to return the available charging points
     * </pre>
     *
     * @return returns the charging points of the current station
     */
    public ArrayList<ChargingPoint> getChargingPoints() {
        // Builds one ChargingPoint per EVSE, passing the CPO EVSE id both as its id and as its
        // last argument, and listing each connector with a null power read as 0. An EVSE with no
        // connectors still appears, with an empty list. In the QR-scan flow the result is empty.
        ArrayList<ChargingPoint> chargingPoints = new ArrayList<>();

        if (qrScanFlow || location == null || station == null || station.getEVSEs() == null || station.getEVSEs().isEmpty()) {
            return chargingPoints;
        }
        for (EVSEsItem evseItem : station.getEVSEs()) {
            List<ConnectorType> connectorTypeList = new ArrayList<>();
            Availability availability = evseItem.getAvailability();
            List<ConnectorsItem> connectors = evseItem.getConnectors();
            if (connectors != null && !connectors.isEmpty()) {
                for (ConnectorsItem connectorsItem : connectors) {
                    Integer connectorPower = 0;
                    if (connectorsItem.getMaxConnectorPowerLevel() != null) {
                        connectorPower = connectorsItem.getMaxConnectorPowerLevel();
                    }
                    String connectorFormat = connectorsItem.getConnectorFormat();
                    // Any format other than ATTACHED, ignoring case, is stored as the NOTATTACHED
                    // text, and so is an empty format. A value such as "attached" is kept as
                    // given.
                    if (StringsUtil.isEmpty(connectorFormat) || !connectorFormat.equalsIgnoreCase(ConnectorResourceMapper.ConnectorFormat.ATTACHED.toString())) {
                        connectorFormat = ConnectorResourceMapper.ConnectorFormat.NOTATTACHED.toString();
                    }
                    final ConnectorType connector = new ConnectorType(-1, connectorsItem.getConnectorType(), connectorPower, connectorFormat, connectorsItem.isMatchesVehicleSocket());
                    connectorTypeList.add(connector);
                }
            }
            chargingPoints.add(new ChargingPoint(evseItem.getCpoEvseId(), connectorTypeList, true, availability, evseItem.getCpoEvseId()));
        }
        return chargingPoints;
    }

    /**
     * This is non-api-docs javadoc method to get capabilities from location and station
     *
     * @return list of available capabilities
     */
    public List getCapabilities() {
        // Returns the station's own list, not a new one. The QR-scan flow gets a fresh list
        // holding only REMOTE. Any other case without station capabilities gives an empty list.
        List<String> capabilites = new ArrayList<>();
        if (!qrScanFlow && location != null && station != null && station.getCapabilities() != null && !station.getCapabilities().isEmpty()) {
            return station.getCapabilities();
        } else if (qrScanFlow) {
            return addRemoteCapability(capabilites);
        }
        return capabilites;
    }

    /**
     * @return the content provider of the location, or the provider set for the QR scan flow
     */
    public String getProviderName() {
        // Outside the QR-scan flow this is the location's content provider; in it, the provider
        // set by setProviderName. Either one missing gives "UNKNOWN".
        if (!qrScanFlow) {
            if (location != null && location.getContentProvider() != null) {
                return location.getContentProvider();
            }
        } else if (!StringsUtil.isEmpty(providerName)) {
            return providerName;
        }
        return "UNKNOWN";
    }

    /**
     * <pre>
     * This is non-api-docs javadoc method returns the available payment methods
     * </pre>
     *
     * @return returns payment methods as string
     */
    public String getPaymentMethodText() {
        // Without a location it returns the unknown text; with no payment methods it returns "".
        if (location == null) {
            return context.getString(R.string.Ev_Emsp_Unknown);
        }
        List<String> paymentMethods = location.getPaymentMethods();
        if (paymentMethods != null && !paymentMethods.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String method : paymentMethods) {
                builder.append(getPaymentMethodName(method)).append(", ");
            }
            String text = builder.toString();
            // Each name is followed by ", ", and the last two characters are cut. For example,
            // CONTRACT and DIRECT give the contract text, ", " and the direct text.
            return text.substring(0, text.length() - 2);
        }
        return "";
    }

    /**
     * Missing location or access type reads as UNKNOWN, which isAccessRestricted treats as not
     * restricted.
     */
    public String getAccessType() {
        if (location == null || location.getAccessType() == null) {
            return "UNKNOWN";
        }
        return location.getAccessType();
    }

    /**
     * <pre>
     * This is non-api-docs javadoc returns the address of the current location from the LocationsItem
     * </pre>
     *
     * @return returns the address of the current location
     */
    public String getStationAddress() {
        if (location == null || station == null || station.getAddressGeoLocation() == null || station.getAddressGeoLocation().getAddress() == null) {
            return getLocationAddress();
        }
        Address address = station.getAddressGeoLocation().getAddress();
        // Falls back to the location address when the station address has none of street, zip,
        // city or country code; a house number alone does not count.
        if (address.getStreet() == null && address.getZipCode() == null && address.getCity() == null && address.getCountryCode() == null) {
            return getLocationAddress();
        }
        return AddressUtil.formatAddress(context, address);
    }


    /**
     * This is non-api-docs javadoc method to get the HashMap of available connector types
     *
     * @return HashMap of EmspConnectorDetail
     */
    public HashMap<String, com.ixtatia.mbevcorekit.model.EmspConnectorDetail> getConnectorDetailMap() {
        // Merges the connectors of all EVSEs by mapped type key. The first connector of a type
        // creates the entry with that EVSE's ids. Later ones update its max power and availability
        // and add to its counters. Connectors without a type are skipped.
        HashMap<String, com.ixtatia.mbevcorekit.model.EmspConnectorDetail> emspConnectorDetailHashMap = new HashMap<>();
        if (location == null || station == null || station.getEVSEs() == null || station.getEVSEs().isEmpty()) {
            return emspConnectorDetailHashMap;
        }
        for (EVSEsItem evseItem : station.getEVSEs()) {
            if (evseItem != null && evseItem.getConnectors() != null && !evseItem.getConnectors().isEmpty()) {
                for (ConnectorsItem connectorsItem : evseItem.getConnectors()) {
                    if (connectorsItem == null || StringsUtil.isEmpty(connectorsItem.getConnectorType())) {
                        continue;
                    }
                    String connectorFormat = connectorsItem.getConnectorFormat();
                    if (StringsUtil.isEmpty(connectorFormat) || !connectorFormat.equalsIgnoreCase(ConnectorResourceMapper.ConnectorFormat.ATTACHED.toString())) {
                        connectorFormat = ConnectorResourceMapper.ConnectorFormat.NOTATTACHED.toString();
                    }
                    String type = mapConnectorType(connectorsItem.getConnectorType() + "_" + connectorFormat);
                    Double max_power = 0.0;
                    if (connectorsItem.getMaxConnectorPowerLevel() != null) {
                        // The power level is divided by 1000.0; for example 22000 becomes 22.0. A
                        // null level stays 0.0.
                        max_power = connectorsItem.getMaxConnectorPowerLevel() / 1000.0;
                    }
                    com.ixtatia.mbevcorekit.model.EmspConnectorDetail emspConnectorDetail;
                    // The entry is put back under the same key after it is updated, so the map
                    // always holds one detail per key.
                    if (emspConnectorDetailHashMap.containsKey(type)) {
                        emspConnectorDetail = emspConnectorDetailHashMap.get(type);
                        emspConnectorDetail.updateMaxPower(max_power);
                        emspConnectorDetail.updateAvailability(evseItem.getAvailability());
                        // Adding the availability for same connector
                        emspConnectorDetail = applyAvailability(emspConnectorDetail, evseItem);

                    } else {
                        emspConnectorDetail = new com.ixtatia.mbevcorekit.model.EmspConnectorDetail(connectorFormat, connectorsItem.getConnectorType(), evseItem.getCpoEvseId(), evseItem.getEmspEvseId(), max_power, evseItem.getAvailability(), connectorsItem.isMatchesVehicleSocket());
                        emspConnectorDetail = applyAvailability(emspConnectorDetail, evseItem);
                    }
                    emspConnectorDetailHashMap.put(type, emspConnectorDetail);

                }
            }
        }
        return emspConnectorDetailHashMap;
    }

    /**
     * <pre>
     * This is non-api-docs javadoc method returns the providerDisplayName
     * </pre>
     *
     * @return returns the provider display name
     */
    public String getProviderDisplayName() {
        // Like getProviderName, but it falls back to the localized unknown name instead of
        // "UNKNOWN". startChargeWithCpo looks up the provider id with this value.
        if (!qrScanFlow) {
            if (location == null || StringsUtil.isEmpty(location.getContentProvider())) {
                return context.getString(R.string.Ev_Emsp_Unknown_Name);

            }
            return location.getContentProvider();
        } else if (StringsUtil.isEmpty(providerName)) {
            return context.getString(R.string.Ev_Emsp_Unknown_Name);
        }
        return providerName;

    }

    /**
     * <pre>
     * This is non-api-docs javadoc method returns the CPO name
     * </pre>
     *
     * @return returns the CPO name
     */
    public String getCpoName() {
        // Empty string when there is no location or no CPO name.
        if (location == null || StringsUtil.isEmpty(location.getCpoName())) {
            return "";
        }
        return location.getCpoName();
    }

    /**
     * This is non-api-docs javadoc method returns the EVSEs of the station
     *
     * @return EVSEs of the station
     */
    public List<EVSEsItem> getEvses() {
        // May return null without a station. startChargeFlow checks for that.
        return station == null ? null : station.getEVSEs();
    }

    /**
     * This is non-api-docs javadoc method returns the closing hours of the station.
     *
     * @return Exception closing details of the station
     */
    public List<ExceptionalClosing> getExceptionalClosings() {
        // Needs a selected station. Without opening times it returns an empty list;
        // getExceptionalOpenings and getRegularOpenings follow the same rule.
        if (station.getOpeningTime() != null) {
            return station.getOpeningTime().getExceptionalClosing();
        }
        return new ArrayList<>();
    }

    /**
     * This is non-api-docs javadoc method return Exception opening details of the station
     *
     * @return List of opening details of the station
     */
    public List<ExceptionalOpening> getExceptionalOpenings() {
        if (station.getOpeningTime() != null) {
            return station.getOpeningTime().getExceptionalOpening();
        }
        return new ArrayList<>();
    }

    /**
     * This is non-api-docs javadoc method return location id
     *
     * @return location id
     */
    public String getLocationId() {
        // Falls back to the localized unknown name, which then reaches openStartChargeScreen as
        // the location id.
        if (location == null || StringsUtil.isEmpty(location.getLocationId())) {
            return context.getString(R.string.Ev_Emsp_Unknown_Name);
        }
        return location.getLocationId();
    }

    /**
     * This is non-api-docs javadoc method returns Location data
     *
     * @return Location object
     */
    public LocationsItem getVisibleLocation() {
        // null in the QR-scan flow, so updateRemoteStartState's POI status there is computed for a
        // null location.
        return qrScanFlow ? null : location;
    }

    public boolean isChargingPending() {
        return chargingPending;
    }

    /**
     * Station contacts win when present; otherwise the location's list is returned, which may be
     * null. Both fields must be set.
     */
    public List<Contact> getContacts() {
        if (station.getContactList() == null || station.getContactList().isEmpty()) {
            return location.getContactList();
        }
        return station.getContactList();
    }

    public List<RegularOpening> getRegularOpenings() {
        if (station.getOpeningTime() != null) {
            return station.getOpeningTime().getRegularOpening();
        }
        return new ArrayList<>();
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Used as the EVSE id in startChargeWithCpo. A missing station or id gives the localized
     * unknown name.
     */
    public String getStationId() {
        if (station == null || StringsUtil.isEmpty(station.getStationId())) {
            return context.getString(R.string.Ev_Emsp_Unknown_Name);
        }
        return station.getStationId();
    }

    /**
     * Station language names come first, and an empty match falls back to the location's name. A
     * station with an empty language list uses the location's name, or the unknown text when that
     * is empty. A station without a language list gives the location's name, possibly "".
     */
    public String getLocalizedName() {
        if (station != null && station.getAddressGeoLocation() != null && station.getAddressGeoLocation().getLanguageItemList() != null) {
            List<LanguageItem> languages = station.getAddressGeoLocation().getLanguageItemList();
            if (!languages.isEmpty()) {
                String localizedName = getLocalizedLanguageName(languages);
                return StringsUtil.isEmpty(localizedName) ? getLocationLanguageName() : localizedName;
            }
            String localizedName = getLocationLanguageName();
            return StringsUtil.isEmpty(localizedName) ? context.getString(R.string.Ev_Emsp_Unknown_Name) : localizedName;
        }
        return getLocationLanguageName();
    }

    /**
     * Each run sends one session request on handler's thread. The callbacks then repost the task
     * after 2000 ms, stop it with removeCallbacks, or end polling with a timeout message once
     * 150000 ms have passed since startTimeMillis.
     */
    class PollingTask implements Runnable {

        /**
         * With first(), a successful request delivers onNext and then onCompleted. onNext stores
         * the status, and onCompleted makes the decision about continuing.
         */
        private void pollChargingSession(String accessToken, String ciamId, EvEmspPreferences preferences) {
            new EvEmspRetrofitFactory(preferences).createClient(new EvEmspRequestInterceptor(preferences))
                    .getChargingSession(preferences.getVin(), ciamId).first().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ChargingStatus>() {
                @Override
                public void onCompleted() {
                    // Inside the window, and with no "No active sessions found." message, an
                    // active first session stops polling, reports success, stores the session id,
                    // clears pending and enables remote start. Any other status reposts after 2 s.
                    // For example, a non-active reply 10 s after the start polls again, while the
                    // same reply after 151 s ends with the timeout message.
                    if (((System.currentTimeMillis() - startTimeMillis) <= 150000L) && ((chargingStatus == null || StringsUtil.isEmpty(chargingStatus.getMessage()) || !"No active sessions found.".equalsIgnoreCase(chargingStatus.getMessage())))) {
                        if (!ValidatorUtil.hasNoActiveSession(chargingStatus) && "active".equalsIgnoreCase(chargingStatus.getActiveSession().get(0).getStatus())) {
                            handler.removeCallbacks(pollingTask);
                            connectorView.onSessionIdReceived(context.getString(R.string.Ev_Emsp_Charging_Session_Successful_Started));
                            setSessionId(chargingStatus.getActiveSession().get(0).getSessionId());
                            chargingPending = false;
                            updateRemoteStartState(true);
                        } else {
                            handler.postDelayed(pollingTask, 2000L);
                            chargingPending = true;
                            detailsListener.setRefreshing(true); //for disable charge button
                        }
                    } else {
                        handler.removeCallbacks(pollingTask);
                        connectorView.onStatusUpdate(context.getString(R.string.Ev_Emsp_CPI_Station_Notification_Timeout));
                        chargingPending = false;
                        updateRemoteStartState(false);
                    }
                }

                // An error reposts the task while the polling window is open, otherwise it ends
                // polling with the timeout message.
                @Override
                public void onError(Throwable error) {
                    if ((System.currentTimeMillis() - startTimeMillis) <= 150000L) {
                        handler.postDelayed(pollingTask, 2000L);
                    } else {
                        handler.removeCallbacks(pollingTask);
                        connectorView.onStatusUpdate(context.getString(R.string.Ev_Emsp_CPI_Station_Notification_Timeout));
                        chargingPending = false;
                        updateRemoteStartState(false);
                    }
                }

                @Override
                public void onNext(ChargingStatus chargingStatusValue) {
                    // Stored for onCompleted. A SUCCESS reply with a session removes pending
                    // callbacks here, and an active or charging complete status also enables
                    // remote start; onCompleted can still repost when the status is not active.
                    chargingStatus = chargingStatusValue;
                    if (chargingStatusValue != null && !StringsUtil.isEmpty(chargingStatusValue.getResponseStatus()) && "SUCCESS".equalsIgnoreCase(chargingStatusValue.getResponseStatus())) {
                        if (ValidatorUtil.hasNoActiveSession(chargingStatusValue)) {
                            detailsListener.setRefreshing(true);
                            return;
                        }

                        if ("active".equalsIgnoreCase(chargingStatusValue.getActiveSession().get(0).getStatus()) || "charging complete".equalsIgnoreCase(chargingStatusValue.getActiveSession().get(0).getStatus())) {
                            updateRemoteStartState(true);
                        }
                        handler.removeCallbacks(pollingTask);
                    }
                }
            });
        }

        @Override
        public void run() {
            // Preferences are read on every run, so each poll uses the current CIAM id and VIN.
            EvEmspPreferences preferences = EvEmspPreferences.getInstance(context);
            pollChargingSession(preferences.getAccessToken(), preferences.getCiamId(), preferences);
        }
    }
}
