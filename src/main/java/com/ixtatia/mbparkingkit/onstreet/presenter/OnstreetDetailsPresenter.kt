/*
 * Turns one selected on-street parking spot into display strings and flags for a details screen,
 * and starts send-to-car and parking-permission requests for it. setData must run first: it stores
 * the spot, the send-to-car flags and the link-out listener, builds a fresh data provider, and
 * then tells the details listener to refresh so the view can pull values through the getters. Most
 * getters wrap their work in try/catch, so missing fields, or a call before setData, give an empty
 * string, "LOW" or false. getOnstreetSpot, getMMCPLinkOutListener, sendAddressToCar and
 * startParking have no such guard and throw instead. startParking packs several of the formatted
 * getters into a payment request for the provider, whose answer goes to the caller's listener.
 */
package com.ixtatia.mbparkingkit.onstreet.presenter

import android.content.Context
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.onstreet.OnstreetDataProvider
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.listeners.IMMCPLinkOutListener
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.listeners.ISendToCarListener
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetCheckPaymentPermissionListener
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPayment
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPriceSchema
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetSpot
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetSpotIndicator
import com.ixtatia.mbparkingkit.onstreet.model.Providers
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.Coordinates
import com.ixtatia.mm.android.location.parking.ParkingStringUtil
import com.ixtatia.mbparkingkit.util.SendToCar
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil

/**
 * The details listener is called after every setData, the send-to-car listener gets each built
 * request, and the legal-profile listener is only handed back through its getter.
 */
class OnstreetDetailsPresenter(
        private val context: Context,
        private val iParkingDetailsListener: IParkingDetailsListener,
        private val iSendToCarListener: ISendToCarListener,
        private val iLegalProfileActivityListener: ILegalProfileActivityListener) {

    /**
     * Both flags come from setData, and the visible flag is further limited by isSend2CarVisible.
     */
    private var isSendToCarEnabled: Boolean = false
    private var isSendToCarVisible: Boolean = false
    /**
     * A new provider is built on each setData call from the constructor context, and only
     * startParking uses it.
     */
    private lateinit var onstreetDataProvider: OnstreetDataProvider

    private lateinit var onstreetSpot: OnstreetSpot

    private lateinit var iMMCPLinkOutListener: IMMCPLinkOutListener

    /**
     * A null totalcapacity makes the !! throw, and the catch returns an empty string; a capacity
     * of 120 gives "120".
     */
    fun getAvailableSpace(): String {
        return try {
            onstreetSpot.totalcapacity!!.toString() + ""
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * Zero free spaces gives an empty string, so getParkingAvailability then shows nothing either;
     * 5 gives "5 " followed by the localized parking_available_at text. A null realtime or
     * freecapacity also ends up as an empty string through the catch.
     */
    fun getFreeSpaces(): String {
        return try {
            var content: String? = ""
            val freeSpaces: Int = onstreetSpot.realtime!!.freecapacity!!
            if (freeSpaces == 0) {
                content = ""
            } else {
                content = freeSpaces.toString() + " " + AppResources.getString(R.string.parking_available_at)
            }
            content
        } catch (e: Exception) {
            ""
        }

    }

    fun getLegalActivityListener(): ILegalProfileActivityListener {
        return iLegalProfileActivityListener
    }

    fun getMMCPLinkOutListener(): IMMCPLinkOutListener {
        return iMMCPLinkOutListener
    }

    fun getName(): String {
        return try {
            onstreetSpot.street ?: ""
        } catch (e: Exception) {
            ""
        }

    }

    fun getOnstreetSpot(): OnstreetSpot {
        return onstreetSpot
    }

    /**
     * The address is only built when street, city, postcode and the country name looked up from
     * the code are all non-empty, in the form "street\nzip city\ncountry"; if any one is missing
     * the result is an empty string.
     */
    fun getParkingAddress(): String {
        var parkingAddress: String = ""
        val stringBuilder = StringBuilder()
        try {
            val street: String? = onstreetSpot.street
            val city: String? = onstreetSpot.city
            val zipcode: String? = onstreetSpot.postcode
            val countryCode: String = onstreetSpot.country ?: ""
            val country: String? = ParkingStringUtil.getCountryByCode(countryCode)
            if (!Strings.isNullOrEmpty(street) && !Strings.isNullOrEmpty(city)
                    && !Strings.isNullOrEmpty(country) && !Strings.isNullOrEmpty(zipcode)) {
                parkingAddress = stringBuilder
                        .append(street)
                        .append("\n")
                        .append(zipcode)
                        .append(" ")
                        .append(city)
                        .append("\n")
                        .append(country)
                        .toString()
            }

        } catch (e: Exception) {

        }
        return parkingAddress
    }

    fun getParkingAvailability(): String {
        return try {
            var content = getFreeSpaces()
            // If realtime or probetime is missing, the time is empty and only the free spaces are
            // shown.
            val probetime = onstreetSpot.realtime?.probetime ?: ""
            // The time is appended only after a non-empty free-spaces text, so a spot with zero
            // free spaces shows no time at all.
            if (!Strings.isNullOrEmpty(content) && !Strings.isNullOrEmpty(probetime)) {
                content += " " + TimeUtil.formatTime(probetime)
            }
            content
        } catch (e: Exception) {
            ""
        }

    }

    fun getParkingAvailabilityState(): String {
        try {
            // A missing realtime block or indicator counts as "LOW", just like any indicator other
            // than HIGH or MID.
            val indicator = onstreetSpot.realtime?.indicator ?: return "LOW"
            if (indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_HIGH) {
                return "HIGH"
            } else if (indicator == OnstreetSpotIndicator.OnstreetSpotIndicator_MID) {
                return "MID"
            } else {
                return "LOW"
            }
        } catch (e: Exception) {
            return "LOW"
        }
    }

    /**
     * Each entry gets a trailing newline, and the last character is then cut off, so ["Mo-Fr
     * 8-18", "Sa 8-14"] becomes "Mo-Fr 8-18\nSa 8-14". With a null or empty list the builder stays
     * empty, substring(0, -1) throws, and the catch returns an empty string.
     */
    fun getParkingBusinessHours(): String {
        return try {
            var parkingBusinessHours: String? = ""
            val openingHours = StringBuilder()
            val openingHourses = onstreetSpot.openinghours
            if (openingHourses != null && !openingHourses.isEmpty()) {
                for (openingHour in openingHourses) {
                    openingHours.append(openingHour)
                    openingHours.append('\n')
                }
            }

            parkingBusinessHours = openingHours.substring(0, openingHours.length - 1)
            parkingBusinessHours
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * Unlike the business hours, the trailing newline is kept here, so ["A", "B"] becomes
     * "A\nB\n", and a null or empty list gives an empty string.
     */
    fun getParkingRestrictions(): String {
        return try {
            val parkingRestrictions = StringBuilder()
            val parkingRestrictionDatas = onstreetSpot.restrictions
            if (parkingRestrictionDatas != null && !parkingRestrictionDatas.isEmpty()) {
                parkingRestrictions.setLength(0)
                for (parkingRestrictionData in parkingRestrictionDatas) {
                    parkingRestrictions.append(parkingRestrictionData)
                    parkingRestrictions.append('\n')
                }
            }

            parkingRestrictions.toString()
        } catch (e: Exception) {
            ""
        }

    }

    /**
     * The builder itself is returned, not a string. Each entry adds its second component followed
     * by " , ", and the last separator is kept. A missing payment, or a failure part-way, returns
     * whatever has been appended so far.
     */
    fun getPayMethodDetails(): StringBuilder {
        val payMethodDetails = StringBuilder()
        try {
            val payment: OnstreetPayment = onstreetSpot.payment ?: return payMethodDetails
            val payMethods = payment.text
            if (payMethods != null && !payMethods.isEmpty()) {
                payMethodDetails.setLength(0)
                for (payMethod in payMethods) {
                    val paymentMethod: String? = payMethod.component2()
                    payMethodDetails.append(paymentMethod)
                    payMethodDetails.append(" , ")
                }
            }
        } catch (e: Exception) {
        }
        return payMethodDetails
    }

    /**
     * The first price is the heading and the rest follow on their own lines: ["2/h", "max 2h",
     * "Sun free"] gives "2/h\nmax 2h\nSun free". With a single entry the sublist is empty, so only
     * "2/h" is returned.
     */
    fun getPricesSchema(): String {
        try {
            var parkingPriceContent = ""
            val parkingPricesObject = StringBuilder()
            val priceschema: OnstreetPriceSchema = onstreetSpot.priceschema ?: return ""
            val prices: List<String>? = priceschema.text
            if (prices != null && !prices.isEmpty()) {
                parkingPricesObject.setLength(0)
                for (parkingDetailsPrice in prices.subList(1, prices.size)) {
                    parkingPricesObject.append(parkingDetailsPrice)
                    parkingPricesObject.append('\n')
                }
                parkingPriceContent = if (parkingPricesObject.isEmpty()) {
                    prices.get(0)
                } else {
                    prices.get(0) + "\n" + parkingPricesObject.substring(0, parkingPricesObject.length - 1)
                }
            }
            return parkingPriceContent
        } catch (e: Exception) {
            return ""
        }

    }

    fun getSinglePrice(): String {
        return try {
            val priceschema: OnstreetPriceSchema = onstreetSpot.priceschema ?: return ""
            // price_per_hour is returned as stored, with no formatting, and a missing schema or
            // price gives an empty string.
            val singlePriceValue: String = priceschema.price_per_hour ?: return ""
            singlePriceValue
        } catch (e: Exception) {
            ""
        }

    }

    fun isMercedesPayActive(): Boolean {
        return try {
            // A null payment or a null flag throws on !!, and the catch turns that into false.
            onstreetSpot.payment!!.mercedes_pay_active!!
        } catch (ex: Exception) {
            false
        }

    }

    fun isPayableOnline(): Boolean {
        return try {
            // As with the Mercedes Pay flag, a missing payment block or flag reads as false.
            onstreetSpot.payment!!.payable_online!!
        } catch (ex: Exception) {
            false
        }

    }

    fun isSelectedSpotPayable(): Boolean {
        return try {
            // The spot counts as payable only when paymentapi exists and its providers list is
            // non-null and non-empty.
            val onstreetProviders: List<Providers>? = onstreetSpot.paymentapi!!.providers ?: return false
            !onstreetProviders!!.isEmpty()
        } catch (ex: Exception) {
            return false
        }
    }

    fun isSend2CarEnabled(): Boolean {
        return isSendToCarEnabled
    }

    /**
     * Visible needs the setData flag, a center coordinate and a complete address. The coordinate
     * reads only make the method throw into the catch when geometry or its center is missing.
     */
    fun isSend2CarVisible(): Boolean {
        try {
            // Fails into the catch when the spot has no center coordinate
            val latitude: Double = onstreetSpot.geometry!!.centerCoordinate!!.latitude
            val longitude: Double = onstreetSpot.geometry!!.centerCoordinate!!.longitude
            return (isSendToCarVisible && (!Strings.isNullOrEmpty(getParkingAddress())))
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * There is no catch here, so a missing geometry or center coordinate throws to the caller.
     * isSend2CarVisible returns true only when both exist.
     */
    fun sendAddressToCar() {
        val parkingName: String? = onstreetSpot.street
        val latitude: Double = onstreetSpot.geometry!!.centerCoordinate!!.latitude
        val longitude: Double = onstreetSpot.geometry!!.centerCoordinate!!.longitude
        val street: String = onstreetSpot.street ?: ""
        val zip: String = onstreetSpot.postcode ?: ""
        val city: String = onstreetSpot.city ?: ""
        val coordinates = Coordinates(latitude, longitude)
        // The street is sent both as the parking name and as the street, and the final argument is
        // an empty string.
        val sendToCarRequest = SendToCar(parkingName, coordinates, street, zip, city, "")
        iSendToCarListener.onSendToCar(sendToCarRequest)
    }

    fun setData(selectedOnstreetSpot: OnstreetSpot,
                isSendToCarVisible: Boolean,
                isSendToCarEnabled: Boolean,
                iMMCPLinkOutListener: IMMCPLinkOutListener) {
        this.isSendToCarEnabled = isSendToCarEnabled
        this.isSendToCarVisible = isSendToCarVisible
        // The fields are assigned before onDataUpdated, so a listener that reads the getters right
        // away sees the new spot.
        this.onstreetSpot = selectedOnstreetSpot
        this.onstreetDataProvider = OnstreetDataProvider(context)
        this.iMMCPLinkOutListener = iMMCPLinkOutListener
        iParkingDetailsListener.onDataUpdated()
    }

    fun startParking(iOnstreetCheckPaymentPermissionListener: IOnstreetCheckPaymentPermissionListener) {
        onstreetSpot.let {
            // Hours, prices and restrictions go in already formatted, the same way the getters
            // show them; the numeric argument is 0 and the last three strings are empty.
            val onstreetPaymentData: OnstreetPaymentData = OnstreetPaymentData(
                    onstreetSpot.street,
                    onstreetSpot.city,
                    onstreetSpot.postcode,
                    onstreetSpot.country,
                    this.getParkingBusinessHours(), this.getPricesSchema(),
                    this.getParkingRestrictions(),
                    0,
                    onstreetSpot.spotId,
                    "",
                    "",
                    ""
            )
            // Calling this before setData throws, because the lateinit provider is not yet
            // initialized. The permission result goes to the listener passed in.
            onstreetDataProvider.getOnstreetPermissionForCiamId(onstreetPaymentData, iOnstreetCheckPaymentPermissionListener)
        }

    }
}
