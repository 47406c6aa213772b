package com.ixtatia.mbevcorekit.util;

import android.content.Context;

import com.ixtatia.mbevcorekit.mytransaction.model.AvailableMonthsDetail;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers of the EV charging kit. Server dates are "yyyy-MM-dd", server times of day
 * "HH:mm", timestamps ISO 8601 ("2024-03-07T08:15:00Z" or with an offset and milliseconds) and
 * months "yyyy-MM". Unparseable input gives "" rather than an exception.
 */
public final class DateUtil {

    private static final String[] TIMESTAMP_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};

    private DateUtil() {
    }

    private static Date parse(String value, String pattern, boolean utc) {
        if (StringsUtil.isEmpty(value)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        if (utc) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            return format.parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseDate(String date) {
        return date == null ? null : parse(date.length() > 10 ? date.substring(0, 10) : date, "yyyy-MM-dd", false);
    }

    /**
     * An ISO 8601 timestamp as a Date, or null when it is not one.
     */
    public static Date parseTimestamp(String timestamp) {
        for (String pattern : TIMESTAMP_PATTERNS) {
            Date date = parse(timestamp, pattern, !pattern.endsWith("X"));
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * A date as "yyyy-MM-dd" (a timestamp is cut to its date), or "" when it is not a date.
     */
    public static String normalizeDate(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed);
    }

    /**
     * A "yyyy-MM-dd" date in the device's medium format, e.g. "Mar 7, 2024"; "" when unparseable.
     */
    public static String formatDate(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(parsed);
    }

    /**
     * A "yyyy-MM-dd" date with its weekday in the app's date format, e.g. "Thu, 07/03/2024".
     */
    public static String formatDate(String date, Context context) {
        Date parsed = parseDate(date);
        if (parsed == null) {
            return "";
        }
        Locale locale = LocaleUtils.getLocale(context);
        DateFormat dateFormat = context != null ? android.text.format.DateFormat.getDateFormat(context)
                : DateFormat.getDateInstance(DateFormat.SHORT, locale);
        return new SimpleDateFormat("EEE", locale).format(parsed) + ", " + dateFormat.format(parsed);
    }

    /**
     * Weekday names ("MONDAY" or "MON") as short localized names joined by ", ", e.g. "Mon, Tue".
     * Unknown entries are kept as they are.
     */
    public static String formatDate(List<String> daysOfWeek) {
        if (daysOfWeek == null) {
            return "";
        }
        String[] shortNames = new java.text.DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        String[] keys = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        List<String> names = new ArrayList<>();
        for (String day : daysOfWeek) {
            if (StringsUtil.isEmpty(day)) {
                continue;
            }
            String name = day;
            for (int i = 0; i < keys.length; i++) {
                if (day.trim().toUpperCase(Locale.ROOT).startsWith(keys[i])) {
                    name = shortNames[Calendar.SUNDAY + i];
                    break;
                }
            }
            names.add(name);
        }
        return android.text.TextUtils.join(", ", names);
    }

    /**
     * A duration in seconds as hours and minutes, e.g. 5400 gives "1 h 30 min" and 900 "15 min".
     */
    public static String formatDuration(long seconds) {
        long minutes = seconds / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours == 0) {
            return minutes + " min";
        }
        return minutes == 0 ? hours + " h" : hours + " h " + minutes + " min";
    }

    /**
     * True when the period covers the whole day: from "00:00" to "23:59", "24:00" or "00:00".
     */
    public static boolean isFullDay(String startTime, String endTime) {
        if (StringsUtil.isEmpty(startTime) || StringsUtil.isEmpty(endTime)) {
            return false;
        }
        String start = startTime.trim();
        String end = endTime.trim();
        return start.startsWith("00:00") && (end.startsWith("23:59") || end.startsWith("24:00") || end.startsWith("00:00"));
    }

    /**
     * The local time of day of a timestamp, "HH:mm"; "" when it is not a timestamp.
     */
    public static String formatTime(String timestamp) {
        return formatTime24Hour(timestamp);
    }

    public static String formatTime24Hour(String timestamp) {
        Date date = parseTimestamp(timestamp);
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * The local time of day of a timestamp, e.g. "8:15 AM"; "" when it is not a timestamp.
     */
    public static String formatTime12Hour(String timestamp) {
        Date date = parseTimestamp(timestamp);
        return date == null ? "" : new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
    }

    /**
     * The full weekday name of a "yyyy-MM-dd" date, e.g. "Thursday"; "" when unparseable.
     */
    public static String getDayName(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? "" : new SimpleDateFormat("EEEE", Locale.getDefault()).format(parsed);
    }

    private static Date parseMonth(String month) {
        return parse(month, "yyyy-MM", false);
    }

    /**
     * The label of a "yyyy-MM" month, its short name, e.g. "Mar"; "" when unparseable.
     */
    public static String getMonthStartTime(String month) {
        Date parsed = parseMonth(month);
        return parsed == null ? "" : new SimpleDateFormat("MMM", Locale.getDefault()).format(parsed);
    }

    /**
     * The year of a "yyyy-MM" month, e.g. "2024"; "" when unparseable.
     */
    public static String getMonthEndTime(String month) {
        Date parsed = parseMonth(month);
        return parsed == null ? "" : new SimpleDateFormat("yyyy", Locale.US).format(parsed);
    }

    /**
     * The first ("first_day_of_month") or last day of a "yyyy-MM" month as "yyyy-MM-dd", e.g.
     * "2024-02" gives "2024-02-01" and "2024-02-29"; "" when unparseable.
     */
    public static String getMonthBoundaryDate(String month, String boundary) {
        Date parsed = parseMonth(month);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        if ("last_day_of_month".equals(boundary)) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * The list position of the current month ("yyyy-MM" month names), or -1 when it is not listed.
     */
    public static int getCurrentMonthPosition(List<AvailableMonthsDetail> months) {
        if (months == null) {
            return -1;
        }
        String current = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i) != null && current.equals(months.get(i).getMonthName())) {
                return i;
            }
        }
        return -1;
    }
}
