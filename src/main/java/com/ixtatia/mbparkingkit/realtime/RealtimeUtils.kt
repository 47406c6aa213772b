/*
 * Converts the gap between two timestamps into seconds, keeping only its minutes-and-seconds part.
 */
package com.ixtatia.mbparkingkit.realtime

import java.sql.Timestamp

object RealtimeUtils {

    fun timeDifference(dateStart: Timestamp, dateEnd: Timestamp): Long {
        var result = 0L
        try {
            //milliseconds
            val difference = dateStart.time - dateEnd.time

            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60

            // Example: a 3,725,000 ms gap gives minutes 62 % 60 = 2 and seconds 3725 % 60 = 5, so
            // the result is 125, and a later dateStart is needed for a positive result.
            val elapsedMinutes = (difference / minutesInMilli) % 60
            val elapsedSeconds = (difference / secondsInMilli) % 60
            result = elapsedSeconds
            if (elapsedMinutes != 0L) {
                result += elapsedMinutes * 60
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
