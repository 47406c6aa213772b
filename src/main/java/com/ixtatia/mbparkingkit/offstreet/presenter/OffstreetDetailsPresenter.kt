/*
 * Turns one selected off-street parking spot into display strings, flags and actions for a details
 * view. setData stores the spot, the send-to-car flags and the link-out listener, creates a data
 * provider, and then tells the details listener to refresh. Until setData runs, the lateinit
 * fields are unset, and most getters fall back to their defaults through their catch blocks.
 * parkingBusinessHours must be read before availableState and parkingAvailabilityState, because it
 * writes the shared availableInfo and availableColor that those two read. bookParkingSpace and
 * sendAddressToCar hand the results on to the booking data provider and the send-to-car listener.
 */
package com.ixtatia.mbparkingkit.offstreet.presenter

import android.content.Context

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.offstreet.OffstreetDataProvider
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.listeners.IMMCPLinkOutListener
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.listeners.ISendToCarListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetSpot
import com.ixtatia.mbparkingkit.offstreet.model.ParkingDetails
import com.ixtatia.mbparkingkit.offstreet.model.ParkingTariffSummary
import com.ixtatia.mbparkingkit.offstreet.model.ProviderData
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.Coordinates
import com.ixtatia.mm.android.location.parking.ParkingStringUtil
import com.ixtatia.mbparkingkit.util.SendToCar
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil

/**
 * Offstreet details presenter layer that hold logic to pass data to its view.
 */
class OffstreetDetailsPresenter(private val context: Context,
                                         private val iParkingDetailsListener: IParkingDetailsListener,
                                         private val iSendToCarListener: ISendToCarListener,
                                         private val iLegalProfileActivityListener: ILegalProfileActivityListener) {

    /**
     * Resolved colour for the open, occupied or closed state. It stays -1 until
     * parkingBusinessHours finds a non-null openNow value.
     */
    private var availableColor: Int = -1
    private lateinit var iMMCPLinkOutListener: IMMCPLinkOutListener
    /**
     * Set only by setData. Reading it earlier throws, and the getters catch that and return their
     * fallback values.
     */
    private lateinit var offstreetSpot: OffstreetSpot
    private lateinit var offstreetDataProvider: OffstreetDataProvider
    private var isSendToCarEnabled: Boolean = false
    private var isSendToCarVisible: Boolean = false
    /**
     * Shared state written by parkingBusinessHours. It is reset to "--" on each read there and
     * replaced by the open, occupied or closed string when openNow is known.
     */
    private var availableInfo: String = "--"
    /**
     * Marker for "no data". availableState compares availableInfo with it to decide whether to
     * render anything.
     */
    private val noDataString = "--"

    /**
     * Interface for legal jurisdication activity callback
     */

    val legalActivityListener: ILegalProfileActivityListener
        get() = iLegalProfileActivityListener

    /**
     * Returns the spot's provider data, which may be null. The fixed default pair is returned only
     * when the access throws, for example before setData has stored a spot.
     */
    val providerData: ProviderData?
        get() {
            try {
                return offstreetSpot.providerData
            } catch (e: Exception) {
                return ProviderData("Provided By", "Parkopedia")
            }

        }

    /**
     * Throws if called before setData, because the listener is lateinit and this accessor has no
     * catch.
     */
    fun getMMCPLinkOutListener(): IMMCPLinkOutListener = iMMCPLinkOutListener

    /**
     * getName of the selected spot
     *
     * @return name
     */

    val name: String
        get() {
            // The precedence is spot name, then street, then an empty string. "--" appears only
            // when something throws, such as an unset spot.
            var name = noDataString
            try {
                if (offstreetSpot.name != null) {
                    name = offstreetSpot.name!!
                } else if (offstreetSpot.position != null && offstreetSpot.position!!.address != null && offstreetSpot.position!!.address!!.street != null) {
                    name = offstreetSpot.position!!.address!!.street!!
                } else {
                    name = ""
                }
            } catch (e: Exception) {
                name = noDataString
            }

            return name
        }

    val parkingOperator: String
        get() {
            var parkingOperator = ""
            try {
                // A null brand makes the !! throw, and the catch turns that into an empty string.
                parkingOperator = offstreetSpot.brand!!
            } catch (e: Exception) {
                parkingOperator = ""
            }

            return parkingOperator
        }

    val isSelectedSpotBookable: Boolean
        get() {
            try {
                val bookingApi = offstreetSpot.bookingapi!!
                // Bookable means a booking API with at least one provider. A missing bookingapi
                // throws at the !! and yields false.
                return bookingApi.providers != null && !bookingApi.providers!!.isEmpty()
            } catch (e: Exception) {
                return false
            }

        }

    val parkingAddress: String
        get() {
            var parkingAddress = ""
            try {
                // Empty unless both position and address exist. Otherwise the result is the
                // address's own formattedString.
                if (offstreetSpot.position != null) {
                    val address = offstreetSpot.position!!.address

                    if (address != null) {
                        parkingAddress = address.formattedString
                    }
                }

                return parkingAddress
            } catch (e: Exception) {
                return parkingAddress
            }

        }

    /**
     * Checks whether street, city, country and postal code of the selected spot are known.
     *
     * @return true if the address is complete
     */

    val isCompleteAddressAvailable: Boolean
        get() {
            try {
                var isCompleteInfo = true
                // A missing position or address throws at the !! and is reported as incomplete.
                val address = offstreetSpot.position!!.address

                val street = address!!.street
                val city = address.city
                val postalCode = address.postalCode
                val countryCode = address.countryCode
                var country = countryCode ?: ""
                // The country comes from looking up the code, so a code the lookup cannot resolve
                // to a non-empty name makes the address incomplete even when a code is present.
                country = ParkingStringUtil.getCountryByCode(country)

                // All four parts must be non-empty. For example, a street and city with an empty
                // postal code give false.
                if (Strings.isNullOrEmpty(street) || Strings.isNullOrEmpty(city) || Strings.isNullOrEmpty(country) || Strings.isNullOrEmpty(postalCode)) {
                    isCompleteInfo = false
                }

                return isCompleteInfo
            } catch (e: Exception) {
                return false
            }

        }
    fun isSend2CarEnabled(): Boolean {
        try {
            return this.isSendToCarEnabled
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Reading position and coordinates first means a spot without a position ends in the catch and
     * returns false. Otherwise the result is the stored visibility flag combined with
     * isCompleteAddressAvailable.
     */
    fun isSend2CarVisible(): Boolean {
        try {
            val coordinatesObj = offstreetSpot.position!!.coordinates
            val latitude = coordinatesObj.component1()
            val longitude = coordinatesObj.component2()
            val coordinates = Coordinates(latitude, longitude)
            return this.isSendToCarVisible && isCompleteAddressAvailable
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Requires setData first and a spot with a position and address. Unlike the getters, this
     * method has no catch, so missing data throws to the caller.
     */
    fun sendAddressToCar() {
        val placeName = offstreetSpot.name
        val address = offstreetSpot.position!!.address
        val coordinatesObj = offstreetSpot.position!!.coordinates
        val lat = coordinatesObj.component1()
        val lng = coordinatesObj.component2()

        // Null street, postal code, city and street number become empty strings. The place name is
        // passed through as is, even if null.
        val sendToCar = SendToCar(placeName, Coordinates(lat, lng), address!!.street ?: "", address.postalCode
                ?: "", address.city ?: "", address.streetNo ?: "")
        iSendToCarListener.onSendToCar(sendToCar)

    }

    /**
     * Must be called before the other members are used. It replaces every piece of per-spot state,
     * builds a fresh OffstreetDataProvider each time, and notifies the view last so that the view
     * reads the new values.
     */
    fun setData(selectedOffstreetSpot: OffstreetSpot, isSendToCarVisible: Boolean, isSendToCarEnabled: Boolean, iMMCPLinkOutListener: IMMCPLinkOutListener) {
        this.offstreetSpot = selectedOffstreetSpot
        this.isSendToCarEnabled = isSendToCarEnabled
        this.isSendToCarVisible = isSendToCarVisible
        this.offstreetDataProvider = OffstreetDataProvider(context)
        this.iMMCPLinkOutListener = iMMCPLinkOutListener

        // Triggered after all fields are assigned, so that view callbacks reading the getters see
        // the new spot.
        iParkingDetailsListener.onDataUpdated()
    }

    fun bookParkingSpace(iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener) {
        // The type precedence is auto, then roof, then normal. If the check throws, the value
        // stays "normal".
        var parkingType = "normal"

        try {
            if (offstreetSpot.autoEnabled) {
                parkingType = "auto"
            } else if (offstreetSpot.parkingDetails?.surface == "roof") {
                parkingType = "roof"

            } else {
                parkingType = "normal"
            }
        } catch (e: Exception) {

        }

        // These lines are outside any try block. A null bookingapi or providers list throws to the
        // caller, so callers should check isSelectedSpotBookable first.
        val bookingApi = offstreetSpot.bookingapi!!
        val maxParkingDuration: String
        if (!bookingApi.providers!!.isEmpty()) {
            // Takes the first provider's cancellationNotice as the duration value. An empty
            // provider list sends "-1" instead, and a null notice throws at the !!.
            maxParkingDuration = bookingApi.providers!![0].cancellationNotice!!
        } else {
            maxParkingDuration = "-1"
        }

        // The position and address must be present, or the !! throws. The remaining arguments are
        // fixed empty strings and zeros.
        val bookingData = OffstreetBookingData(parkingType, offstreetSpot.name, offstreetSpot.position!!.address!!.street, offstreetSpot.position!!.address!!.city,
                offstreetSpot.position!!.address!!.postalCode, offstreetSpot.position!!.address!!.countryCode, "", "", 0, "", offstreetSpot.spotId, maxParkingDuration,
                "", "0", "", "", "", "", "", 0, "")

        // The permission outcome is reported asynchronously or synchronously through the given
        // listener, as the provider decides. This method returns nothing.
        offstreetDataProvider.checkBookingPrerequisites(bookingData, iOffstreetCheckBookingListener)
    }


    /**
     * getting opening hours of the parking spot and updating its open state.
     *
     * @return formatted business hours
     */

    val parkingBusinessHours: String
        get() {
            // Besides returning the formatted hours, this getter sets availableInfo and
            // availableColor, which availableState and parkingAvailabilityState read afterwards.
            var stringValue = ""
            availableInfo = "--"
            try {
                val parkingDetails = offstreetSpot.parkingDetails

                if (parkingDetails != null) {
                    val businessHours = parkingDetails.businessHours

                    if (businessHours != null) {
                        val isBusinessOpen = businessHours.openNow
                        val parkingAvailabilities = parkingDetails.parkingAvailabilities
                        var isFree: Boolean? = null
                        if (parkingAvailabilities != null) {
                            isFree = parkingAvailabilities.free
                        }

                        // Red is the default. Mint is chosen only when open and not known to be
                        // full. For example, openNow true with free null gives mint and the "open"
                        // string, while openNow true with free false gives red and "occupied".
                        var color = R.color.red

                        // When openNow is null, neither availableInfo nor availableColor changes.
                        // availableInfo stays "--", but the hours text is still returned.
                        if (isBusinessOpen != null) {
                            if (isBusinessOpen) {
                                if (isFree != null && !isFree) {
                                    color = R.color.red
                                    this.availableInfo = AppResources.getString(R.string.Parking_Availabilities_Occupied)
                                } else {
                                    color = R.color.mint
                                    this.availableInfo = AppResources.getString(R.string.Parking_Availabilities_Open)

                                }


                            } else {
                                color = R.color.red
                                this.availableInfo = AppResources.getString(R.string.Parking_Availabilities_Closed)

                            }
                            availableColor = AppResources.getColor(color)
                        }
                        stringValue = businessHours.formattedString

                    }
                }
                return stringValue
            } catch (e: Exception) {
                return stringValue
            }

        }

    /**
     * getting free spaces of the parking spot.
     *
     * @return free spaces text
     */
    val freeSpaces: String
        get() {
            // Builds text of the form count plus the "available at" string, for example "12 "
            // followed by that string. A zero or missing count gives an empty string.
            var freeSpaces = ""
            try {
                val parkingDetails = offstreetSpot.parkingDetails
                if (parkingDetails == null) return ""
                val parkingAvailabilities = parkingDetails.parkingAvailabilities

                if (parkingAvailabilities != null && parkingAvailabilities.freeSpaces != null) {
                    // Zero free spaces is treated as "show nothing" rather than "0".
                    if (parkingAvailabilities.freeSpaces == 0) {
                        return ""
                    }
                    freeSpaces = freeSpaces + parkingAvailabilities.freeSpaces!!.toString() + " " + AppResources.getString(R.string.parking_available_at)
                }
            } catch (e: Exception) {
                freeSpaces = ""
            }

            return freeSpaces
        }

    /**
     * getting free spaces of the parking spot together with the last update time.
     *
     * @return availability text
     */

    val parkingAvailability: String
        get() {
            try {
                var mainAvailability = freeSpaces
                val updatedTime = offstreetSpot.lastUpdateTs

                // The timestamp is appended only when both the free-space text and the timestamp
                // are non-empty. Otherwise the free-space text is returned alone, which may be
                // empty.
                if (Strings.isNullOrEmpty(mainAvailability) || Strings.isNullOrEmpty(updatedTime)) {
                    return mainAvailability
                }

                // Uses TimeUtil.formatTime, whereas lastupdatedTime formats the same timestamp
                // with formatTZTime.
                mainAvailability += " " + TimeUtil.formatTime(updatedTime)
                return mainAvailability
            } catch (e: Exception) {
                return ""
            }

        }

    val availableSpace: String
        get() {
            var availableSpaceInfo = ""
            try {
                val parkingDetails = offstreetSpot.parkingDetails
                if (parkingDetails == null) return availableSpaceInfo
                val parkingAvailabilities = parkingDetails.parkingAvailabilities

                if (parkingAvailabilities != null) {
                    // Without totalSpaces the result is empty. With a total but no free count,
                    // only the total is shown, for example "40". With both, makeAvailableString is
                    // used.
                    if (parkingAvailabilities.totalSpaces != null) {
                        if (parkingAvailabilities.freeSpaces == null) {
                            availableSpaceInfo = parkingAvailabilities.totalSpaces.toString()
                        } else {
                            availableSpaceInfo = makeAvailableString(parkingAvailabilities.freeSpaces, parkingAvailabilities.totalSpaces)
                        }
                    }

                }

                return availableSpaceInfo
            } catch (e: Exception) {
                return availableSpaceInfo
            }

        }

    /**
     * Get formatted availability state with its color and, unless occupied or closed, the vacancy level.
     */
    val availableState: String
        get() {
            // The result depends on availableInfo, so it is empty unless parkingBusinessHours has
            // already run for this spot and found an openNow value.
            var availableState = ""
            try {
                if (availableInfo != noDataString) {
                    // The occupied and closed states omit the vacancy level. The open state passes
                    // vacancyLevel as the last format argument, and availableColor is passed as an
                    // argument too.
                    if (availableInfo != AppResources.getString(R.string.Parking_Availabilities_Occupied) && availableInfo != AppResources.getString(R.string.Parking_Availabilities_Closed)) {
                        availableState = AppResources.getString(R.string.parking_details_available, "", availableColor, availableInfo, vacancyLevel)
                    } else {
                        availableState = AppResources.getString(R.string.parking_details_available, "", availableColor, availableInfo, "")
                    }
                }
            } catch (e: Exception) {
            }

            return availableState
        }

    /**
     * Get Parking Availability state info from spot.
     */
    val parkingAvailabilityState: String
        get() {
            var parkingState = ""
            try {
                // This only mirrors availableInfo, so it has the same read-order dependency on
                // parkingBusinessHours.
                parkingState = this.availableInfo
            } catch (e: Exception) {
                parkingState = noDataString
            }

            return parkingState
        }

    /**
     * Get payment info of the parking spot.
     *
     * @return payment details
     */
    val payMethodDetails: String
        get() {
            var payParkingDetails = ""
            try {
                val parkingDetails = offstreetSpot.parkingDetails

                if (parkingDetails != null) {
                    val payment = parkingDetails.payment

                    if (payment != null) {
                        val payMethod = payment.paymentMethods

                        // Empty or missing payment methods give an empty string.
                        if (payMethod != null && !payMethod.isEmpty()) {
                            //Added code to show other entry at the end
                            if (payMethod.contains("other") && payMethod[payMethod.size - 1] != "other") {
                                payMethod.remove("other")
                                payMethod.add(payMethod.size, "other")
                            }

                            // The true flag is passed to the list formatter here, while
                            // parkingInfrastructureDetails passes false for its list.
                            payParkingDetails = ParkingStringUtil.getStringForJSONList(payMethod, true)
                        }
                    }
                }

                return payParkingDetails
            } catch (e: Exception) {
                return payParkingDetails
            }

        }

    /**
     * Get formatted tariff info of the spot.
     *
     * @return tariff details
     */

    val formattedTariffs: String
        get() {
            var tariffsDetails = ""
            try {
                // Only the first tariff summary is used, and it must have a non-empty price group
                // list, or the result is empty.
                var parkingTariffSummaries: List<ParkingTariffSummary>? = null
                val parkingDetails = offstreetSpot.parkingDetails

                if (parkingDetails == null || parkingDetails.payment == null)
                    return tariffsDetails

                val payment = parkingDetails.payment

                if (payment != null) {
                    parkingTariffSummaries = payment.parkingTariffSummaries
                }

                if (parkingTariffSummaries == null || parkingTariffSummaries.isEmpty()) return ""
                val priceGroupList = parkingTariffSummaries[0].priceGroupList

                if (priceGroupList == null || priceGroupList.isEmpty()) return ""

                val fullDayPriceTag = parkingTariffSummaries[0].getFormattedDays()
                // The output is the day label on the first line and one line per price group. For
                // example, two groups give "days\ng1\ng2\n", which is trimmed and then followed by
                // a blank line and the time-dependency note.
                tariffsDetails = fullDayPriceTag + "\n"

                for (priceGroup in priceGroupList) {
                    tariffsDetails += priceGroup.formattedString + "\n"
                }

                // Drops the trailing newline left by the loop before the note is appended.
                tariffsDetails = tariffsDetails.substring(0, tariffsDetails.length - 1)
                tariffsDetails = tariffsDetails + "\n\n" + AppResources.getString(R.string.Parking_Tariff_PriceDependsOnTime)
            } catch (e: Exception) {
                tariffsDetails = ""
            }

            return tariffsDetails
        }

    /**
     * Get tariff summary info of the spot.
     *
     * @return tariff details
     */
    val parkingTariffDetails: String
        get() {
            // A shorter form of formattedTariffs that uses only the first summary's first price
            // group. For example, the day label "Mon-Fri" and group text "2,00" give "Mon-Fri:
            // 2,00".
            var tariffsDetails = ""
            try {
                val parkingDetails = offstreetSpot.parkingDetails

                if (parkingDetails != null && parkingDetails.payment != null) {
                    val payment = parkingDetails.payment

                    if (payment != null) {
                        val parkingTariffSummaries = payment.parkingTariffSummaries

                        if (parkingTariffSummaries == null || parkingTariffSummaries.isEmpty() || parkingTariffSummaries[0] == null)
                            return ""
                        val priceGroupList = parkingTariffSummaries[0].priceGroupList

                        if (priceGroupList == null || priceGroupList.isEmpty()) return ""
                        //获取默认 周几生效
                        tariffsDetails = parkingTariffSummaries[0].getFormattedDays()
                        // The separator is added only when a day label exists, so a blank label
                        // yields just the price text.
                        if ("" != tariffsDetails) {
                            tariffsDetails += ": "
                        }

                        //获取 默认的周几billing zone price message
                        tariffsDetails += priceGroupList[0].formattedString
                    }
                }

                return tariffsDetails
            } catch (e: Exception) {
                return tariffsDetails
            }

        }

    /**
     * Get parking infrastructure info associated with spot.
     *
     * @return parking infrastructure details
     */
    val parkingInfrastructureDetails: String
        get() {
            var infraDetails = ""
            try {
                val parkingDetails = offstreetSpot.parkingDetails

                if (parkingDetails != null) {
                    val infrastructure = parkingDetails.infrastructure

                    if (infrastructure != null) {
                        // Formats the infrastructure list with the false flag. A missing
                        // infrastructure list gives an empty string.
                        infraDetails = ParkingStringUtil.getStringForJSONList(infrastructure, false)
                    }
                }

                return infraDetails
            } catch (e: Exception) {
                return infraDetails
            }

        }

    val parkingSizeHeight: String
        get() {
            var heightDetails = ""
            try {
                val parkingDetails = offstreetSpot.parkingDetails

                if (parkingDetails != null) {
                    val size = parkingDetails.size

                    if (size != null && size.formattedHeight != null) {
                        heightDetails = size.formattedHeight!!
                        // Every dot is swapped for a comma in the displayed height, so "2.10 m"
                        // becomes "2,10 m". parkingSizeWidth applies the same conversion.
                        heightDetails = heightDetails.replace(".", ",")
                    }
                }

                return heightDetails
            } catch (e: Exception) {
                return heightDetails
            }

        }

    val parkingSizeWidth: String
        get() {
            var sizeDetails = ""
            try {
                val parkingDetails = offstreetSpot.parkingDetails

                if (parkingDetails != null) {
                    val size = parkingDetails.size

                    if (size != null && size.formattedWidth != null) {
                        sizeDetails = size.formattedWidth!!
                        // Same dot-to-comma conversion as for height, applied to the width text.
                        sizeDetails = sizeDetails.replace(".", ",")
                    }
                }

                return sizeDetails
            } catch (e: Exception) {
                return sizeDetails
            }

        }

    /**
     * Get Special Space for the spot.
     *
     * @return special space details
     */

    val availableSpecialSpace: ArrayList<String>
        get() {
            val spaceArr = ArrayList<String>()
            try {
                // Each missing level in the chain returns the empty list early instead of
                // throwing.
                val parkingDetails: ParkingDetails = offstreetSpot.parkingDetails ?: return spaceArr
                val parkingAvailabilities = parkingDetails.parkingAvailabilities ?: return spaceArr
                val specialSpaceList = parkingAvailabilities.specialSpaces ?: return spaceArr

                if (!specialSpaceList.isEmpty()) {
                    for (specialSpace in specialSpaceList) {
                        var item: String
                        // Each entry reads type label, colon, then availability. For example, a
                        // type with 2 free of 5 gives the label, ":" and "2 <of> 5 <available>". A
                        // null total gives the label and colon only.
                        val typeString = ParkingStringUtil.getStringForJSONValue(specialSpace.type)
                        item = typeString + ":"
                        item += makeAvailableString(specialSpace.freeSpaces, specialSpace.totalSpaces)
                        spaceArr.add(item)
                    }
                }

                return spaceArr
            } catch (e: Exception) {
                // Clearing the list makes a failure partway through return an empty list rather
                // than a partial one.
                spaceArr.clear()
                return spaceArr
            }

        }

    /**
     * Get Vacancy Level for the spot.
     *
     * @return vacancy Level details
     */
    val vacancyLevel: String
        get() {
            var vacancyLevel = ""
            try {
                val parkingDetails = offstreetSpot.parkingDetails

                if (parkingDetails != null && parkingDetails.parkingAvailabilities != null) {
                    val parkingAvailabilities = parkingDetails.parkingAvailabilities

                    // The vacancy level is preferred, and the trend is the fallback. When neither
                    // is present, or the availabilities are missing, the result is empty.
                    if (parkingAvailabilities?.vacancyLevel != null) {
                        vacancyLevel = ParkingStringUtil.getStringForJSONValue(parkingAvailabilities.vacancyLevel)
                    } else if (parkingAvailabilities?.trend != null) {
                        vacancyLevel = ParkingStringUtil.getStringForJSONValue(parkingAvailabilities.trend)

                    } else {
                        vacancyLevel = ""
                    }
                }

                return vacancyLevel
            } catch (e: Exception) {
                return vacancyLevel
            }

        }

    val lastupdatedTime: String
        get() {
            try {
                val updatedTime = offstreetSpot.lastUpdateTs

                if (!Strings.isNullOrEmpty(updatedTime)) {
                    // Formats the timestamp with formatTZTime. A null or empty timestamp, or an
                    // exception, gives an empty string.
                    return TimeUtil.formatTZTime(updatedTime)
                }
            } catch (e: Exception) {
                return ""
            }

            return ""
        }


    /**
     * Is this selected spot is supported for auto parking.
     *
     * @return true if selected spot is auto supported
     */
    val isAutoEnabled: Boolean
        get() {
            try {
                // A throw, for example before setData, is reported as not auto-enabled.
                return offstreetSpot.autoEnabled
            } catch (e: Exception) {
                return false
            }

        }

    /**
     * Is selected spot is of type of roof surface.
     *
     * @return true if selected spot is of type of roof surface
     */
    val isRoofSurface: Boolean
        get() {
            try {
                val parkingDetails = offstreetSpot.parkingDetails
                // A missing parkingDetails throws at the !! and gives false. Only the exact value
                // "roof" counts as a roof surface, which matches the check in bookParkingSpace.
                return parkingDetails!!.surface != null && parkingDetails.surface == "roof"
            } catch (e: Exception) {
                return false
            }

        }

    /**
     * Shared by availableSpace and availableSpecialSpace. No total gives an empty string, and a
     * total without a free count gives the bare total. Otherwise free and total are joined with
     * the localised "of" and "available" strings, so 12 and 40 give "12 <of> 40 <available>".
     */
    private fun makeAvailableString(free: Int?, total: Int?): String {
        if (total == null) return ""
        try {
            if (free == null) {
                return total!!.toString() + ""
            }

            return free!!.toString() + " " + AppResources.getString(R.string.Parking_Availabilities_Of) + " " + total!!.toString() + " " + AppResources.getString(R.string.Parking_Available)
        } catch (e: Exception) {
            return ""
        }

    }

}
