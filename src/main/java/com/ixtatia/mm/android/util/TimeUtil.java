package com.ixtatia.mm.android.util;

import android.content.Context;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Time helpers. A time of day is held either as milliseconds after midnight or as text "HH:mm";
 * vehicle time stamps are seconds since 1970 (UTC). Weekdays are the vehicle's weekday enum, Monday
 * first. Durations are shown as "1 h 5 min" or "12 min".
 */
public class TimeUtil {

    private static final long MILLIS_PER_MINUTE = TimeUnit.MINUTES.toMillis(1);
    private static final long MILLIS_PER_HOUR = TimeUnit.HOURS.toMillis(1);
    /** The departure time a new departure-time slot starts with: 07:00, in minutes after midnight. */
    private static final int DEFAULT_DEPARTURE_MINUTES = 7 * 60;

    private TimeUtil() {
    }

    // Time of day as milliseconds after midnight

    public static long timeToMillis(int hourOfDay, int minute) {
        return hourOfDay * MILLIS_PER_HOUR + minute * MILLIS_PER_MINUTE;
    }

    public static long getTimeInMillis(int hourOfDay, int minute) {
        return timeToMillis(hourOfDay, minute);
    }

    public static long getMillisFromMidnight(int hourOfDay, int minute) {
        return timeToMillis(hourOfDay, minute);
    }

    public static long toTime(int hourOfDay, int minute) {
        return timeToMillis(hourOfDay, minute);
    }

    public static int getHours(long millisOfDay) {
        return (int) ((millisOfDay / MILLIS_PER_HOUR) % 24);
    }

    public static int getHour(long millisOfDay) {
        return getHours(millisOfDay);
    }

    public static int getHourOfDay(long millisOfDay) {
        return getHours(millisOfDay);
    }

    public static int getMinutes(long millisOfDay) {
        return (int) ((millisOfDay / MILLIS_PER_MINUTE) % 60);
    }

    public static int getMinute(long millisOfDay) {
        return getMinutes(millisOfDay);
    }

    /** Minutes after midnight of a new departure time. */
    public static int getDefaultDepartureTime() {
        return DEFAULT_DEPARTURE_MINUTES;
    }

    /**
     * The time of day as text: "07:30" (24 hours) or "07:30 AM"; without leadingZero "7:30" or
     * "7:30 AM".
     */
    public static String formatTime(long millisOfDay, boolean use24HourFormat, boolean leadingZero) {
        String pattern = use24HourFormat ? (leadingZero ? "HH:mm" : "H:mm") : (leadingZero ? "hh:mm a" : "h:mm a");
        return new LocalTime(getHours(millisOfDay), getMinutes(millisOfDay)).toString(pattern, Locale.getDefault());
    }

    /**
     * forDisplay gives the time as text (see formatTime); otherwise the minutes after midnight,
     * e.g. "450" for 07:30, the form the vehicle commands take.
     */
    public static String getTimeFromMidnight(long millisOfDay, boolean use24HourFormat, boolean forDisplay) {
        if (forDisplay) {
            return formatTime(millisOfDay, use24HourFormat, true);
        }
        return String.valueOf(millisOfDay / MILLIS_PER_MINUTE);
    }

    // Time of day as "HH:mm"

    public static String toTimeString(int hourOfDay, int minute) {
        return String.format(Locale.ROOT, "%02d:%02d", hourOfDay, minute);
    }

    public static int getHour(String time) {
        return Integer.parseInt(time.split(":")[0].trim());
    }

    public static int getMinute(String time) {
        return Integer.parseInt(time.split(":")[1].trim());
    }

    /** "HH:mm" in the device's short time form, e.g. "9:00 AM" or "09:00". */
    public static String formatForDisplay(String time) {
        Date date = new LocalTime(getHour(time), getMinute(time)).toDateTimeToday().toDate();
        return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(date);
    }

    public static String getTime(LocalTime time) {
        return time.toString("HH:mm");
    }

    // Time stamps

    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /** The local time of day of a vehicle time stamp (seconds since 1970), e.g. "14:05". */
    public static String formatTime(Long epochSeconds) {
        if (epochSeconds == null) {
            return "";
        }
        return new DateTime(TimeUnit.SECONDS.toMillis(epochSeconds)).toString("HH:mm");
    }

    /** The local time of day of an ISO 8601 time stamp, e.g. "2020-05-01T12:05:00Z". */
    public static String formatTime(String isoTimestamp) {
        return formatTZTime(isoTimestamp);
    }

    public static String formatTZTime(String isoTimestamp) {
        if (Strings.isNullOrEmpty(isoTimestamp)) {
            return "";
        }
        return DateTime.parse(isoTimestamp).withZone(DateTimeZone.getDefault()).toString("HH:mm");
    }

    /** The vehicle sends these time stamps as Int or Long. */
    public static String formatTimeStampWitUTCTimeZone(Number epochSeconds) {
        return formatTime(epochSeconds == null ? null : epochSeconds.longValue());
    }

    public static String formatUtcTime(Number epochSeconds) {
        return formatTimeStampWitUTCTimeZone(epochSeconds);
    }

    // Durations

    /** "1 h 5 min" or "12 min" for a duration in seconds. */
    public static String formatDuration(Integer seconds) {
        long minutes = TimeUnit.SECONDS.toMinutes(seconds == null ? 0 : seconds);
        return formatMinutes(minutes);
    }

    public static String getETAText(int seconds) {
        return formatDuration(seconds);
    }

    /** "2 h 30 min" for a duration in minutes. */
    public static String getFullDuration(Context context, int minutes) {
        return formatMinutes(minutes);
    }

    private static String formatMinutes(long minutes) {
        long hours = minutes / 60;
        long rest = minutes % 60;
        if (hours > 0) {
            return AppResources.getString(R.string.TimeUtil_Duration_HoursMinutes, hours, rest);
        }
        return AppResources.getString(R.string.TimeUtil_Duration_Minutes, rest);
    }

    // Weekdays

    public static String getWeekdayName(DynamicVehicleData.Weekday weekday) {
        return dayOfWeek(weekday).dayOfWeek().getAsText(Locale.getDefault());
    }

    public static String getShortWeekday(DynamicVehicleData.Weekday weekday) {
        return dayOfWeek(weekday).dayOfWeek().getAsShortText(Locale.getDefault());
    }

    public static String getShortWeekdays(DynamicVehicleData.Weekday weekday) {
        return getShortWeekday(weekday);
    }

    /** A date on the weekday; the enum's first value is Monday (joda's day 1). */
    private static LocalDate dayOfWeek(DynamicVehicleData.Weekday weekday) {
        return new LocalDate().withDayOfWeek(weekday.ordinal() + 1);
    }
}
