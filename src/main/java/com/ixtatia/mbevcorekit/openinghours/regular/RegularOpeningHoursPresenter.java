/*
 * Builds one text block from RegularOpening entries and hands it to an
 * IEvCoreExceptionalOpeningHoursListener, such as RegularRegularOpeningHoursView, which implements
 * it. The presenter keeps no state between calls, so each present call rebuilds the whole text.
 * Weekday names come from the device's default locale.
 */
package com.ixtatia.mbevcorekit.openinghours.regular;

import android.content.Context;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.openinghours.exceptional.IEvCoreExceptionalOpeningHoursListener;
import com.ixtatia.mbevcorekit.openinghours.model.RegularOpening;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Turns the regular opening periods of a station into one line per period, e.g.
 * "Monday: 08:00 - 18:00", in the order received.
 */
public class RegularOpeningHoursPresenter {

    private final Context context;
    private final IEvCoreExceptionalOpeningHoursListener listener;

    public RegularOpeningHoursPresenter(Context context, IEvCoreExceptionalOpeningHoursListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Weekday 1 is Monday and 7 is Sunday; periods with another weekday or no times are skipped.
     * Nothing to show hides the view.
     */
    public void present(List<RegularOpening> regularOpenings) {
        // Without a listener there is nowhere to report, so nothing is computed and not even hide
        // is called.
        if (listener == null) {
            return;
        }
        StringBuilder summary = new StringBuilder();
        // getWeekdays is indexed by Calendar day constants, Sunday = 1 to Saturday = 7, with index
        // 0 empty, so the server's Monday-first numbering has to be shifted.
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        if (regularOpenings != null) {
            for (RegularOpening opening : regularOpenings) {
                if (opening == null || opening.getWeekday() < 1 || opening.getWeekday() > 7
                        || StringsUtil.isEmpty(opening.getPeriodBegin()) || StringsUtil.isEmpty(opening.getPeriodEnd())) {
                    continue;
                }
                // Example: weekday 1 (Monday) maps to 2 = Calendar.MONDAY, 6 maps to 7 =
                // Calendar.SATURDAY, and 7 wraps to Calendar.SUNDAY = 1.
                int calendarDay = opening.getWeekday() == 7 ? Calendar.SUNDAY : opening.getWeekday() + 1;
                // A newline goes only between lines, so the text has no leading or trailing break.
                if (summary.length() > 0) {
                    summary.append("\n");
                }
                // Each line ends with the text of the Ev_Emsp_Last_Update_Time_Unit string
                // resource after the end time.
                summary.append(weekdays[calendarDay]).append(": ")
                        .append(opening.getPeriodBegin()).append(" - ").append(opening.getPeriodEnd())
                        .append(context.getString(R.string.Ev_Emsp_Last_Update_Time_Unit));
            }
        }
        // Empty also covers a null list and a list whose entries were all skipped.
        if (summary.length() == 0) {
            listener.hide();
        } else {
            listener.showText(summary.toString());
        }
    }
}
