/*
 * Presents one off-street parking booking to a dialog. setData stores the booking data and dialog
 * type, creates a data provider and notifies the details listener, after which the getters read
 * fields from the stored data. User actions pass straight to the provider: quotes for chosen
 * times, booking creation and cancellation, with results going to the booking and permission
 * listeners given to the constructor. Most getters fall back to an empty string, zero or a default
 * resource when a field is null or setData has not run. setData must come before
 * calculatePriceAndDuration, cancelBooking and confirmAndPay, which use the late-initialised
 * fields without such a fallback.
 */
package com.ixtatia.mbparkingkit.offstreet.presenter

import android.content.Context
import android.graphics.drawable.Drawable

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.model.CreateBookingRequest
import com.ixtatia.mbparkingkit.api.model.CreateQuoteRequest
import com.ixtatia.mbparkingkit.api.offstreet.OffstreetDataProvider
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetBookingListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData
import com.ixtatia.mbparkingkit.offstreet.ui.OffstreetCreateBookingDialog
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.DateUtil
import com.ixtatia.mm.android.location.parking.ParkingStringUtil

class OffstreetCreateBookingPresenter constructor(
    private val context: Context,
    private val iParkingDetailsListener: IParkingDetailsListener,
    private val iOffstreetBookingListener: IOffstreetBookingListener,
    private val iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener,
    private val iLegalProfileActivityListener: ILegalProfileActivityListener
) {

    /**
     * Set only by setData and read by the getters below inside try blocks, so reading one before
     * setData yields that getter's fallback instead of an exception.
     */
    private lateinit var offstreetBookingData: OffstreetBookingData
    private lateinit var offstreetDataProvider: OffstreetDataProvider
    private lateinit var classType: OffstreetCreateBookingDialog.ClassType


    fun setData(
        offstreetBookingData: OffstreetBookingData,
        classType: OffstreetCreateBookingDialog.ClassType
    ) {
        this.classType = classType
        this.offstreetBookingData = offstreetBookingData
        // A new provider is built on each setData call, so calling it again replaces the one used
        // by later quote, booking and cancel requests.
        this.offstreetDataProvider = OffstreetDataProvider(context)
        // Notified only after all three fields are assigned, so a listener that reads the getters
        // sees the new data.
        iParkingDetailsListener.onDataUpdated()
    }

    fun onClickInfo() {
        iLegalProfileActivityListener.launchLegalActivity()
    }

    fun onClickProfile() {
        iLegalProfileActivityListener.launchProfileActivity()
    }

    /**
     * The duration text reaches the listener in both branches, including the error marker, but a
     * quote is requested only when DateUtil returns something other than the string error; the
     * quote result arrives through iOffstreetBookingListener.
     */
    fun calculatePriceAndDuration(arriveTime: String, departTime: String) {
        val duration = DateUtil.calculateDuration(arriveTime, departTime)

        if (duration == "error") {
            iOffstreetBookingListener.updateDuration(duration)
        } else {
            iOffstreetBookingListener.updateDuration(duration)
            val spotId = offstreetBookingData.spotId
            // spotId is forced non-null, so booking data without a spot throws here and no quote
            // is sent.
            val createQuoteRequest = CreateQuoteRequest(spotId!!, arriveTime, departTime)
            offstreetDataProvider.createQuote(createQuoteRequest, iOffstreetBookingListener)
        }
    }

    fun cancelBooking(bookingId: String) {
        offstreetDataProvider.cancelBooking(bookingId, iOffstreetBookingListener, iOffstreetCheckBookingListener)
    }

    /**
     * The stored cancellation notice is forced non-null and sent with the request; the provider
     * reports the outcome to both listeners.
     */
    fun confirmAndPay(createBookingRequest: CreateBookingRequest) {
        offstreetDataProvider.createBooking(
            offstreetBookingData.cancellation_notice!!,
            createBookingRequest,
            iOffstreetBookingListener,
            iOffstreetCheckBookingListener
        )
    }

    /**
     * These getters force the field non-null and catch the resulting exception, so a missing
     * price, time or id reads as an empty string and a missing duration as 0.
     */
    val price get() = try {
        offstreetBookingData.price!!
    } catch (e: Exception) {
        ""
    }

    val arriveTime get() = try {
        offstreetBookingData.arrivingTime!!
    } catch (e: Exception) {
        ""
    }

    val departTime get() = try {
        offstreetBookingData.departingTime!!
    } catch (e: Exception) {
        ""
    }

    val duration get() = try {
        offstreetBookingData.duration!!
    } catch (e: Exception) {
        0
    }

    /**
     * Maps normal to the open space icon, roof to the garage icon and any other value to the
     * automated garage icon; a null type or unset data falls through the catch to the open space
     * icon.
     */
    val parkingInfrastructureType: Drawable get() =
        try {
            val infrastructureType = offstreetBookingData.infrastructureType!!
            if (infrastructureType == "normal") {
                context.resources.getDrawable(R.drawable.address_space_full_gray)
            } else if (infrastructureType == "roof") {
                context.resources.getDrawable(R.drawable.address_garage_full_gray)
            } else {
                context.resources.getDrawable(R.drawable.address_garage_auto_full_gray)
            }
        } catch (e: Exception) {
            context.resources.getDrawable(R.drawable.address_space_full_gray)
        }

    /**
     * A null or empty provider name or terms link is replaced by a fixed default, which is also
     * returned when the data is unset.
     */
    val providerName get() = try {
        var providerName = offstreetBookingData.toc_provider
        if (providerName.isNullOrEmpty()) {
            providerName = "Parkopedia"
        }
        providerName!!
    } catch (e: Exception) {
        "Parkopedia"
    }

    val providerLink get() = try {
        var providerLink = offstreetBookingData.toc_link
        if (providerLink.isNullOrEmpty()) {
            providerLink = "https://www.parkopedia.de/terms-and-conditions/"
        }
        providerLink!!
    } catch (e: Exception) {
        "https://www.parkopedia.de/terms-and-conditions/"
    }

    val bookingId get() = try {
        offstreetBookingData.bookingId!!
    } catch (e: Exception) {
        ""
    }

    /**
     * These use the elvis operator instead of forcing, so a null field reads as empty or 0 without
     * throwing.
     */
    val restrictionText get() = try {
        offstreetBookingData.restrictionText ?: ""
    } catch (e: Exception) {
        ""
    }
    val restrictionDays get() = try {
        offstreetBookingData.restrictionDays ?: 0
    } catch (e: Exception) {
        0
    }
    val transactionStatus get() = try {
        offstreetBookingData.transaction_status!!
    } catch (e: Exception) {
        ""
    }

    val transactionType get() = try {
        offstreetBookingData.transaction_type!!
    } catch (e: Exception) {
        ""
    }

    val confirmationPdfUrl get() = try {
        offstreetBookingData.confirmation_url!!
    } catch (e: Exception) {
        ""
    }

    val cancellationNotice get() = try {
        offstreetBookingData.cancellation_notice!!
    } catch (e: Exception) {
        ""
    }

    val cancelByUtc get() = try {
        offstreetBookingData.cancel_by_utc!!
    } catch (e: Exception) {
        ""
    }

    /**
     * True only for the DETAILS_VIEW dialog type, and false when setData has not run.
     */
    fun showCreateBookingView(): Boolean = try {
        classType == OffstreetCreateBookingDialog.ClassType.DETAILS_VIEW
    } catch (e: Exception) {
        false
    }

    /**
     * Prefers the parking name, then the street, then the generic book-a-parking-space string,
     * which is also the result before setData.
     */
    val parkingAddressTitle: String get() {
        try {
            val offstreetBookingData = this.offstreetBookingData
            val parkingName = offstreetBookingData.parkingName
            if (!parkingName.isNullOrEmpty()) {
                return parkingName
            } else {
                val street = offstreetBookingData.street
                if (!street.isNullOrEmpty()) {
                    return street
                }
            }
            return AppResources.getString(R.string.parking_book_parking_space)
        } catch (e: Exception) {
            return AppResources.getString(R.string.parking_book_parking_space)
        }
    }

    // Street, then "postcode city", then country, each on its own line
    val parkingAddress: String get() {
        var result = ""
        try {
            val offstreetBookingData = this.offstreetBookingData
            offstreetBookingData.run {
                street?.let { result += it }
                // With postcode 10115 and no city the second line is "10115 " with a trailing
                // space; with only a city it is the city alone.
                if (postcode != null || city != null) {
                    // Newlines are added only after text already present, so a missing part leaves
                    // no blank row.
                    if (result.isNotEmpty()) {
                        result += "\n"
                    }
                    var addressLine2 = ""
                    postcode?.let { addressLine2 += "$it " }
                    city?.let { addressLine2 += it }
                    result += addressLine2
                }
                country?.let {
                    if (result.isNotEmpty()) {
                        result += "\n"
                    }
                    result += ParkingStringUtil.getStringForJSONValue(it)
                }
            }

            // With no street, postcode, city or country the not-available string is shown, whereas
            // an exception, such as unset data, returns an empty string.
            if (result.isEmpty()) {
                result = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
            }
            return result
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Exposes the permission listener passed to the constructor; unlike the getters above it reads
     * no booking data and has no fallback.
     */
    val backButtonListener: IOffstreetCheckBookingPermissionListener get() =
        iOffstreetCheckBookingListener
}
