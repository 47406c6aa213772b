/*
 * Adapter for a transaction history list in which header rows carry a date and detail rows carry
 * one charging session. Every row uses the same layout, which holds both a header text and a
 * detail block; bindItem shows one and hides the other according to isHeader. Detail rows show the
 * address, the energy, a price and a start-to-stop time range in the device's 12- or 24-hour
 * style. The stop date is appended when the session ends on another day. Dates go through
 * formatDate, which expects year-month-day text.
 */
package com.ixtatia.mbevcorekit.mytransaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.mytransaction.model.DataItem;
import com.ixtatia.mbevcorekit.mytransaction.model.Location;
import com.ixtatia.mbevcorekit.util.DateUtil;
import com.ixtatia.mbevcorekit.util.LocaleUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;
import com.ixtatia.mbevcorekit.view.OscarTextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {

    /**
     * Copy of the constructor's list; clear empties only this copy.
     */
    private final List<DataItem> items = new ArrayList<>();
    /**
     * Used for string resources, price formatting, the 24-hour check and inflation.
     */
    private final Context context;

    public TransactionHistoryAdapter(Context context, List<DataItem> itemsList) {
        this.context = context;
        items.clear();
        this.items.addAll(itemsList);
    }

    private String formatEnergy(double energy) {
        // Zero becomes a plain 0 instead of Double's 0.0. Other values use Double text, so 12.5
        // reads as 12.5 followed by a space and the unit string.
        if (0.0 == energy) {
            return "0" + " " + context.getString(R.string.Ev_Emsp_Power_Unit_kWh);
        } else {
            return energy + " " + context.getString(R.string.Ev_Emsp_Power_Unit_kWh);
        }
    }

    private String formatDate(String date) {
        String dateStr;
        // Expects numeric year, month and day joined by hyphens. Fewer than three parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] datePart = date.split("-");
        if (datePart.length > 0) {
            int year = Integer.parseInt(datePart[0]);
            int month = Integer.parseInt(datePart[1]);
            int day = Integer.parseInt(datePart[2]);
            // Both display names are rendered in the default locale, so this matches when the
            // default language is German.
            if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase(Locale.GERMAN.getDisplayLanguage())) {
                // Pads day and month to two digits: day 5 and month 3 give 05.03. followed by the
                // year.
                dateStr = (day > 9 ? day : ("0" + day)) + "." + (month > 9 ? month : ("0" + month)) + "." + year;
            } else {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // Calendar months count from 0, hence month - 1. The time of day stays at the
                // current time, but the SHORT style shows only the date.
                calendar.set(year, month - 1, day);
                Date dateObj = calendar.getTime();
                DateFormat shortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
                dateStr = shortDateFormat.format(dateObj);
            }
        } else {
            dateStr = date.replace("-", ".");
        }
        return dateStr;
    }

    private boolean isSameDate(String date1, String date2) {
        // Compares only the text before the last T, ignoring case.
        return (getDatePart(date1).equalsIgnoreCase(getDatePart(date2)));
    }

    private String getDatePart(String date) {
        // Input without a T makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        return date.substring(0, date.lastIndexOf("T"));
    }

    private void bindItem(TransactionViewHolder viewHolder, int position) {
        // Skips binding for an out-of-range position or a null item instead of throwing.
        if (viewHolder != null && items != null && !items.isEmpty() && items.size() > position && items.get(position) != null) {
            if (items.get(position).isHeader()) {
                viewHolder.headerView.setVisibility(View.VISIBLE);
                // Header text is set only when a date exists; it reads as the day name, a comma
                // and the formatted date.
                if (!StringsUtil.isNullOrEmpty(items.get(position).getDate())) {
                    String datePart = DateUtil.getDayName(items.get(position).getDate());
                    StringBuilder dateTime = new StringBuilder(datePart);
                    dateTime.append(", ").append(formatDate(items.get(position).getDate()));
                    viewHolder.headerView.setText(dateTime.toString());
                }
                viewHolder.detailLayout.setVisibility(View.GONE);
            } else {
                viewHolder.headerView.setVisibility(View.GONE);
                viewHolder.detailLayout.setVisibility(View.VISIBLE);
                DataItem item = items.get(position);
                if (item != null) {
                    Location itemLocation = items.get(position).getLocation();
                    // Cleared first, so a recycled holder does not keep an earlier row's address
                    // when this row has no location.
                    viewHolder.addressView.setText("");
                    if (itemLocation != null) {
                        // Missing parts drop out. With only postal code and city set, the text is
                        // the postal code, a space and the city; with nothing set, it is a single
                        // space.
                        StringBuilder address = new StringBuilder(!StringsUtil.isNullOrEmpty(itemLocation.getAddress()) ? itemLocation.getAddress() + ", " : "");
                        address.append(!StringsUtil.isNullOrEmpty(itemLocation.getPostalCode()) ? itemLocation.getPostalCode() : "");
                        address.append(" ").append(!StringsUtil.isNullOrEmpty(itemLocation.getCity()) ? itemLocation.getCity() : "");
                        viewHolder.addressView.setText(address.toString());
                    }

                    viewHolder.energyView.setText(formatEnergy(item.getTotalEnergy()));

                    String totalCost;
                    // A gross price of exactly 0.0 falls back to the total cost; any other gross
                    // price is shown as is.
                    if (item.getGrossPrice() == 0.0) {
                        totalCost = LocaleUtils.formatPrice(context, item.getCurrency(), item.getTotalCost());
                    } else {
                        totalCost = LocaleUtils.formatPrice(context, item.getCurrency(), item.getGrossPrice());
                    }
                    viewHolder.priceView.setText(totalCost);
                    // Cleared first, and it stays empty unless both start and stop times format to
                    // non-empty text.
                    viewHolder.timeView.setText("");

                    // Follows the device's 24-hour setting to choose between the two time styles.
                    if (!android.text.format.DateFormat.is24HourFormat(context)) {
                        // Both times must format to non-empty text; otherwise the time view is
                        // left empty.
                        if (!StringsUtil.isNullOrEmpty(DateUtil.formatTime12Hour(item.getStartDateTime())) && !StringsUtil.isNullOrEmpty(DateUtil.formatTime12Hour(item.getStopDateTime()))) {
                            StringBuilder startEndTime;
                            // Sessions on a single day show only the two times. Otherwise the stop
                            // date is added in parentheses, formatted from the text before the T.
                            if (isSameDate(item.getStartDateTime(), item.getStopDateTime())) {
                                startEndTime = new StringBuilder();
                                startEndTime.append(DateUtil.formatTime12Hour(item.getStartDateTime()));
                                startEndTime.append(" - ");
                                startEndTime.append(DateUtil.formatTime12Hour(item.getStopDateTime()));
                            } else {
                                startEndTime = new StringBuilder();
                                startEndTime.append(DateUtil.formatTime12Hour(item.getStartDateTime()));
                                startEndTime.append(" - ");
                                startEndTime.append(DateUtil.formatTime12Hour(item.getStopDateTime()));
                                startEndTime.append(" ");
                                startEndTime.append("(");
                                startEndTime.append(formatDate(getDatePart(item.getStopDateTime())));
                                startEndTime.append(")");
                            }
                            viewHolder.timeView.setText(startEndTime.toString());
                        }

                    } else {
                        // Builds the same text as the 12-hour branch, using 24-hour times.
                        if (!StringsUtil.isNullOrEmpty(DateUtil.formatTime24Hour(item.getStartDateTime())) && !StringsUtil.isNullOrEmpty(DateUtil.formatTime24Hour(item.getStopDateTime()))) {

                            StringBuilder startEndTime;
                            if (isSameDate(item.getStartDateTime(), item.getStopDateTime())) {
                                startEndTime = new StringBuilder();
                                startEndTime.append(DateUtil.formatTime24Hour(item.getStartDateTime()));
                                startEndTime.append(" - ");
                                startEndTime.append(DateUtil.formatTime24Hour(item.getStopDateTime()));
                            } else {
                                startEndTime = new StringBuilder();
                                startEndTime.append(DateUtil.formatTime24Hour(item.getStartDateTime()));
                                startEndTime.append(" - ");
                                startEndTime.append(DateUtil.formatTime24Hour(item.getStopDateTime()));
                                startEndTime.append(" ");
                                startEndTime.append("(");
                                startEndTime.append(formatDate(getDatePart(item.getStopDateTime())));
                                startEndTime.append(")");
                            }

                            viewHolder.timeView.setText(startEndTime.toString());
                        }
                    }
                }
            }
        }
    }

    public void clear() {
        // Empties the list and redraws, leaving the adapter with no rows.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the parent does not apply layout attributes from the item
        // layout's root; RecyclerView supplies default layout parameters instead.
        View view = LayoutInflater.from(context).inflate(R.layout.ev_core_transection_history_item, null);
        return new TransactionViewHolder(view);
    }

    /**
     * One holder serves both row kinds; bindItem toggles the header text and the detail block.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        OscarTextView energyView;
        OscarTextView priceView;
        OscarTextView addressView;
        OscarTextView timeView;
        RelativeLayout detailLayout;
        OscarTextView headerView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.header_title_tv);
            detailLayout = itemView.findViewById(R.id.transaction_detail_view);
            addressView = itemView.findViewById(R.id.transaction_address_tv);
            timeView = itemView.findViewById(R.id.transaction_time_tv);
            energyView = itemView.findViewById(R.id.transaction_energey_tv);
            priceView = itemView.findViewById(R.id.transaction_price_tv);
        }
    }
}
