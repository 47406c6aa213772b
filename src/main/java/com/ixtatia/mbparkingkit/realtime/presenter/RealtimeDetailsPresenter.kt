/*
 * Holds one selected RealtimeSpot together with two send-to-car flags, and turns them into display
 * strings and a send-to-car request. setData must run first because realtimeSpot is lateinit. The
 * getters catch every exception, including an unset spot, and return "" or false. sendAddressToCar
 * and getRealtimeSpot have no catch, so they throw if called too early or if the coordinate is
 * null. setData then tells iParkingDetailsListener to re-read the values.
 */
package com.ixtatia.mbparkingkit.realtime.presenter

import android.content.Context
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.listeners.ISendToCarListener
import com.ixtatia.mbparkingkit.realtime.model.RealtimeSpot
import com.ixtatia.mbparkingkit.util.Coordinates
import com.ixtatia.mbparkingkit.util.SendToCar
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil

class RealtimeDetailsPresenter(private val context: Context, iParkingDetailsListener: IParkingDetailsListener, iSendToCarListener: ISendToCarListener) {

    private var isSendToCarVisible = false
    private var isSendToCarEnabled = false

    private lateinit var realtimeSpot: RealtimeSpot
    private var iParkingDetailsListener: IParkingDetailsListener? = null
    var iSendToCarListener: ISendToCarListener

    init {
        this.iParkingDetailsListener = iParkingDetailsListener
        this.iSendToCarListener = iSendToCarListener
    }

    fun getParkingName(): String {
        try {
            return when {
                // The name is used when present, otherwise the street if non-empty; a null street
                // makes the !! throw, and the catch turns that into "".
                !realtimeSpot.details.name.isNullOrEmpty() -> realtimeSpot.details.name!!
                realtimeSpot.details.street?.isNotEmpty()!! -> realtimeSpot.details.street!!
                else -> ""
            }
        } catch (exception: Exception) {
            return ""
        }
    }

    fun getParkingAddress(): String {
        try {
            val buffer = StringBuilder()
            val street = realtimeSpot.details.street
            val houseNumber = realtimeSpot.details.houseNumber
            val city = realtimeSpot.details.city
            val postalCode = realtimeSpot.details.postcode
            val country = realtimeSpot.details.country

            // Street, city, country and postcode are all required, while houseNumber is optional.
            // Example output: "Street 5\n12345 City\nCountry".
            if (!Strings.isNullOrEmpty(street) && !Strings.isNullOrEmpty(city) && !Strings.isNullOrEmpty(country)
                    && !Strings.isNullOrEmpty(postalCode)) {

                val street2 = if (!Strings.isNullOrEmpty(houseNumber)) {
                    "$street $houseNumber"
                } else {
                    street
                }
                buffer.append(street2).append("\n").append(postalCode).append(" ").append(city).append("\n").append(country)
            } else return ""
            return buffer.toString()
        } catch (exception: Exception) {
            return ""
        }
    }

    fun getLastUpdatedTime(): String {
        try {
            if (realtimeSpot.timestampReceived != null) {
                // The Instant string form of the timestamp goes to TimeUtil.formatTZTime, and a
                // missing timestamp is thrown on purpose so the catch returns "".
                return TimeUtil.formatTZTime(realtimeSpot.timestampReceived!!.toInstant().toString())
            } else throw NullPointerException()
        } catch (exception: Exception) {
            return ""
        }
    }

    fun isSend2CarEnabled(): Boolean {
        try {
            return isSendToCarEnabled
        } catch (exception: Exception) {
            return false
        }
    }

    fun isSend2CarVisible(): Boolean {
        try {
            // a spot without a coordinate cannot be sent to the car
            realtimeSpot.coordinate!!.let {
                it.latitude
                it.longitude
            }
            // The address check means the button also needs all four address parts, not only the
            // visibility flag.
            return isSendToCarVisible && !Strings.isNullOrEmpty(getParkingAddress())
        } catch (exception: Exception) {
            return false
        }
    }

    fun sendAddressToCar() {
        // markerTitle may be null, while the text fields fall back to "". The coordinate!! here is
        // not guarded as it is in isSend2CarVisible.
        val sendToCar = SendToCar(
                markerTitle = realtimeSpot.details.street,
                coordinates = Coordinates(realtimeSpot.coordinate!!.latitude, realtimeSpot.coordinate!!.longitude),
                street = realtimeSpot.details.street ?: "",
                zipCode = realtimeSpot.details.postcode ?: "",
                city = realtimeSpot.details.city ?: "",
                houseNo = realtimeSpot.details.houseNumber ?: ""
        )
        iSendToCarListener.onSendToCar(sendToCar)
    }

    /**
     * The listener is notified only after the spot and both flags are stored, so it reads the new
     * values.
     */
    fun setData(selectedRealtimeSpot: RealtimeSpot, isSendToCarVisible: Boolean, isSendToCarEnabled: Boolean) {
        this.realtimeSpot = selectedRealtimeSpot
        this.isSendToCarEnabled = isSendToCarEnabled
        this.isSendToCarVisible = isSendToCarVisible

        iParkingDetailsListener?.onDataUpdated()
    }

    /**
     * Throws UninitializedPropertyAccessException if setData has not been called yet.
     */
    fun getRealtimeSpot(): RealtimeSpot {
        return realtimeSpot
    }
}
