package com.ixtatia.mbevcorekit.openinghours.exceptional;

import android.content.Context;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.openinghours.model.ExceptionalClosing;
import com.ixtatia.mbevcorekit.openinghours.model.ExceptionalOpening;
import com.ixtatia.mbevcorekit.util.DateUtil;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.List;

public class ExceptionalHoursPresenter {

    private final Context context;
    private final IEvCoreExceptionalOpeningHoursListener listener;
    /**
     * All append methods write here, and present() reads the whole buffer to decide between
     * showing and hiding.
     */
    private StringBuilder summary = new StringBuilder();

    public ExceptionalHoursPresenter(Context context, IEvCoreExceptionalOpeningHoursListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends the given ranges
     *
     * @param beginTime beginTime
     * @param endTime endTime
     * @param fromTime fromTime
     * @param toTime toTime
     */
    private void appendRange(String beginTime, String endTime, String fromTime, String toTime) {
        // Begin and end dates that are equal, ignoring case, count as a single day; otherwise a
        // span from the begin date to the end date is written.
        if (beginTime.equalsIgnoreCase(endTime)) {//same day
            // When DateUtil.isFullDay holds for the two times, the day is written with 24 and the unit
            // instead of the times.
            if (DateUtil.isFullDay(fromTime, toTime)) {
                //24 hours
                summary.append(DateUtil.formatDate(beginTime, context))
                        .append(" ")
                        .append(24)
                        .append(context.getString(R.string.Ev_Emsp_Last_Update_Time_Unit));
            } else {
                // Each time part is written only when StringsUtil.isEmpty is false for it, and the unit
                // follows only an end time. Example: from 08:00 to 18:00 gives "<day>, 08:00 -
                // 18:00<unit>".
                summary.append(DateUtil.formatDate(beginTime, context))
                        .append(StringsUtil.isEmpty(fromTime) ? "" : ", ")
                        .append(StringsUtil.isEmpty(fromTime) ? "" : fromTime)
                        .append(StringsUtil.isEmpty(toTime) ? "" : " - ")
                        .append(StringsUtil.isEmpty(toTime) ? "" : toTime)
                        .append(StringsUtil.isEmpty(toTime) ? "" : context.getString(R.string.Ev_Emsp_Last_Update_Time_Unit));
            }
        } else {//consider as range with time
            // The dash between the two dates is always written, even when neither time is.
            summary.append(DateUtil.formatDate(beginTime, context))
                    .append(StringsUtil.isEmpty(fromTime) ? "" : ", ")
                    .append(StringsUtil.isEmpty(fromTime) ? "" : fromTime)
                    .append(" - ")
                    .append(DateUtil.formatDate(endTime, context))
                    .append(StringsUtil.isEmpty(toTime) ? "" : ", ")
                    .append(StringsUtil.isEmpty(toTime) ? "" : toTime)
                    .append(StringsUtil.isEmpty(toTime) ? "" : context.getString(R.string.Ev_Emsp_Last_Update_Time_Unit));
        }
    }

    /**
     * Appends the given closings.
     *
     * @param closings List of exceptional closings
     */
    private void appendClosings(List<ExceptionalClosing> closings) {
        // A null or empty list adds nothing, not even the heading.
        if (null != closings && !closings.isEmpty()) {
            summary.append(context.getString(R.string.Ev_Emsp_Close))
                    .append(" : ")
                    .append("\n");

            for (int i = 0; i < closings.size(); i++) {
                ExceptionalClosing closing = closings.get(i);
                if (null != closing) {
                    // Both dates are converted first, and the entry is added only when
                    // StringsUtil.isEmpty is false for both results.
                    String beginDate = DateUtil.normalizeDate(closing.getBeginDate());
                    String endTime = DateUtil.normalizeDate(closing.getEndDate());

                    //skip invalid entries
                    if (!StringsUtil.isEmpty(beginDate) && !StringsUtil.isEmpty(endTime)) {
                        appendRange(beginDate, endTime, closing.getFromTime(), closing.getToTime());
                    }
                }

                // A newline is added for every entry, including null or skipped ones, which leaves
                // a blank line in their place.
                summary.append("\n");
            }
            // This extra blank line separates the closings from the openings that follow.
            summary.append("\n");

        }
    }

    /**
     * Appends the given openings (exceptional)
     *
     * @param openings List of exceptional openings
     */
    private void appendOpenings(List<ExceptionalOpening> openings) {
        if (null != openings && !openings.isEmpty()) {
            summary.append(context.getString(R.string.Ev_Emsp_Open))
                    .append(" : ")
                    .append("\n");

            for (int i = 0; i < openings.size(); i++) {
                ExceptionalOpening opening = openings.get(i);

                if (null != opening) {
                    String beginDate = DateUtil.normalizeDate(opening.getBeginDate());
                    String endTime = DateUtil.normalizeDate(opening.getEndDate());

                    //skip invalid entries
                    if (!StringsUtil.isEmpty(beginDate) && !StringsUtil.isEmpty(endTime)) {
                        appendRange(beginDate, endTime, opening.getFromTime(), opening.getToTime());
                    }
                }

                // There is no newline after the last opening, so the summary ends without a
                // trailing break.
                if (i < openings.size() - 1) {
                    summary.append("\n");
                }
            }
        }
    }


    /**
     * Presents the exceptional closings & openings
     *
     * @param exceptionalClosings List of exceptional closings
     * @param exceptionalOpenings List of exceptional Openings
     */
    public void present(List<ExceptionalClosing> exceptionalClosings, List<ExceptionalOpening> exceptionalOpenings) {
        summary.setLength(0);
        // Closings always come before openings in the summary.
        appendClosings(exceptionalClosings);
        appendOpenings(exceptionalOpenings);

        if (!StringsUtil.isEmpty(summary.toString())) {
            listener.showText(summary.toString());
        } else {
            listener.hide();
        }
    }
}
