package com.ixtatia.mm.android.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Date helpers. Dates travel as milliseconds since 1970; vehicle time stamps may come as seconds
 * and are normalized to milliseconds. The holiday mode screen edits dates as "yyyy-MM-dd".
 */
public class DateFormatUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    /** Time stamps below this are taken as seconds (it is 2001-09-09 in milliseconds). */
    private static final long SECONDS_LIMIT = 1_000_000_000_000L;

    private DateFormatUtils() {
    }

    /** A time stamp in seconds or milliseconds, as milliseconds. */
    public static long normalizeTimestamp(long timestamp) {
        return timestamp < SECONDS_LIMIT ? timestamp * 1000L : timestamp;
    }

    public static long fromTimestamp(long timestamp) {
        return normalizeTimestamp(timestamp);
    }

    public static long toInstant(long timestamp) {
        return normalizeTimestamp(timestamp);
    }

    /** The day of the time stamp as "yyyy-MM-dd", or null without one. */
    public static String formatDate(Long millis) {
        return millis == null ? null : new LocalDate(millis.longValue()).toString(DAY_PATTERN);
    }

    /** The date in the device's medium date form, e.g. "12 Mar 2024". */
    public static String formatDate(DateTime dateTime) {
        return DateTimeFormat.mediumDate().withLocale(Locale.getDefault()).print(dateTime);
    }

    /**
     * A "yyyy-MM-dd" date as milliseconds: the start of that day, or with startOfDay false its
     * last millisecond. Text that is no date gives null.
     */
    public static Long formatDate(String day, boolean startOfDay) {
        try {
            LocalDate date = LocalDate.parse(day, DateTimeFormat.forPattern(DAY_PATTERN));
            DateTime start = date.toDateTimeAtStartOfDay();
            return startOfDay ? start.getMillis() : start.plusDays(1).getMillis() - 1;
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /** A calendar at the time given as milliseconds in text; null when the text is no number. */
    public static Calendar toCalendar(String millis) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(millis));
            return calendar;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** Date and time in the device's medium form. */
    public static String formatDateTime(DateTime dateTime) {
        return DateTimeFormat.mediumDateTime().withLocale(Locale.getDefault()).print(dateTime);
    }

    public static String formatDateTime(long millis) {
        return formatDateTime(new DateTime(millis));
    }

    /** Minutes after midnight in the device's short time form, e.g. 450 gives "7:30 AM". */
    public static String formatTime(Integer minutesOfDay) throws ParseException {
        Date time = new SimpleDateFormat("HH:mm", Locale.ROOT).parse(
                String.format(Locale.ROOT, "%02d:%02d", minutesOfDay / 60, minutesOfDay % 60));
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(time);
    }

    public static String formatMinutesOfDay(Integer minutesOfDay) throws ParseException {
        return formatTime(minutesOfDay);
    }
}
