package com.ixtatia.mbparkingkit.util

import android.content.Context
import android.text.format.DateFormat
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.TimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Date and time texts of the booking and transaction screens. Booking times are
 * "yyyy-MM-dd'T'HH:mm:ss'Z'" strings; picker dates are "yyyy-MM-dd".
 */
object DateUtil {

    private const val DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    @JvmStatic
    fun isDevice24HourFormat(context: Context): Boolean = DateFormat.is24HourFormat(context)

    /**
     * Length of the stay between two UTC times, e.g. "2 h 30 min"; "error" when either time does
     * not parse or the departure is not after the arrival.
     */
    @JvmStatic
    fun calculateDuration(arriveTime: String, departTime: String): String {
        return try {
            val format = SimpleDateFormat(DATE_TIME, Locale.ROOT)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val minutes = (format.parse(departTime)!!.time - format.parse(arriveTime)!!.time) / 60000
            if (minutes <= 0) "error" else TimeUtil.getFullDuration(AppResources.context, minutes.toInt())
        } catch (e: Exception) {
            "error"
        }
    }

    /**
     * The day of a date or date-time string: the "today" text for today, else e.g. "Tue, May 07".
     * Empty or unparsable input gives "".
     */
    @JvmStatic
    fun convertDateToDay(context: Context, date: String?): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            val day = SimpleDateFormat("yyyy-M-d", Locale.ROOT).parse(date.substringBefore('T'))!!
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
            if (today.format(day) == today.format(java.util.Date())) {
                context.getString(R.string.parking_today)
            } else {
                SimpleDateFormat("EEE, MMM dd", Locale.getDefault()).format(day)
            }
        } catch (e: Exception) {
            ""
        }
    }

    /** "HH:mm" as "hh:mm AM/PM"; the input unchanged when it does not parse. */
    @JvmStatic
    fun getTime12Hrs(time: String): String {
        return try {
            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(SimpleDateFormat("HH:mm", Locale.ROOT).parse(time)!!)
        } catch (e: Exception) {
            time
        }
    }

    /** The clock time of a date-time string as it stands, in 24 or 12 hour form; "" if none. */
    @JvmStatic
    fun getTimeFromDateTime(dateTime: String?, is24HourFormat: Boolean): String {
        if (dateTime.isNullOrEmpty()) return ""
        return try {
            val date = SimpleDateFormat(DATE_TIME, Locale.ROOT).parse(dateTime)!!
            SimpleDateFormat(if (is24HourFormat) "HH:mm" else "hh:mm a", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The departure that follows an arrival hour: "yyyy-M-d H" plus one hour, so an arrival at
     * 23:xx departs on the next day. Unparsable input gives now.
     */
    @JvmStatic
    fun getCalenderInstance(context: Context, dateHour: String): Calendar {
        val calendar = Calendar.getInstance()
        try {
            calendar.time = SimpleDateFormat("yyyy-M-d H", Locale.ROOT).parse(dateHour)!!
            calendar.add(Calendar.HOUR_OF_DAY, 1)
        } catch (e: Exception) {
        }
        return calendar
    }
}
