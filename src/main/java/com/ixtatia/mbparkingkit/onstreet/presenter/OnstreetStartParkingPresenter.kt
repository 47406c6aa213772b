/*
 * Turns an OnstreetPaymentData and an optional OnstreetData into display text for the
 * start-parking dialog, and forwards start, stop and spot-lookup requests to an
 * OnstreetDataProvider. setData must run before any member that reads classType,
 * onstreetPaymentData or onstreetDataProvider, because these are lateinit. setOnstreetData
 * supplies the spot details that the address, prices, hours and restrictions getters read. Most
 * getters catch exceptions and fall back to an empty string, zero or a resource text, so a missing
 * spot or field yields a default instead of a crash. Provider results are delivered to the payment
 * listener given at construction.
 */
package com.ixtatia.mbparkingkit.onstreet.presenter

import android.content.Context

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.model.ModelStartParking
import com.ixtatia.mbparkingkit.api.onstreet.OnstreetDataProvider
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.listeners.IMMCPLinkOutListener
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetCheckPaymentPermissionListener
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetPaymentListener
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData
import com.ixtatia.mbparkingkit.onstreet.ui.OnstreetStartParkingDialog
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.location.parking.ParkingStringUtil
import com.ixtatia.mm.android.util.Strings

/**
 * All five constructor listeners are kept unchanged for the presenter's lifetime, and three of
 * them are exposed through read-only getters.
 */
class OnstreetStartParkingPresenter(context: Context, iParkingDetailsListener: IParkingDetailsListener,
                                    iOnstreetPaymentListener: IOnstreetPaymentListener,
                                    iOnstreetCheckPaymentPermissionListener: IOnstreetCheckPaymentPermissionListener,
                                    iLegalProfileActivityListener: ILegalProfileActivityListener,
                                    iMMCPLinkOutListener: IMMCPLinkOutListener) {

    private lateinit var classType : OnstreetStartParkingDialog.ClassType
    /**
     * Stays null until setOnstreetData is called, so the spot-based getters reach their fallback
     * through the !! until then.
     */
    private var onstreetData: OnstreetData? = null
    private lateinit var onstreetDataProvider: OnstreetDataProvider
    private lateinit var onstreetPaymentData: OnstreetPaymentData
    private val context: Context = context
    private val iParkingDetailsListener = iParkingDetailsListener
    private val iOnstreetPaymentListener = iOnstreetPaymentListener
    private val iOnstreetCheckPaymentPermissionListener = iOnstreetCheckPaymentPermissionListener
    private val iLegalProfileActivityListener = iLegalProfileActivityListener
    private val iMMCPLinkOutListener = iMMCPLinkOutListener

    /**
     * Calling this again replaces classType and the payment data, and builds a fresh provider,
     * before the details listener is told to refresh.
     */
    fun setData(onstreetPaymentData: OnstreetPaymentData, classType: OnstreetStartParkingDialog.ClassType) {
        this.classType = classType
        this.onstreetPaymentData = onstreetPaymentData
        onstreetDataProvider = OnstreetDataProvider(context)
        iParkingDetailsListener?.onDataUpdated()
    }

    fun setOnstreetData(onstreetData: OnstreetData) {
        this.onstreetData = onstreetData
    }

    val cancelButtonListener: IOnstreetCheckPaymentPermissionListener get() {
        return iOnstreetCheckPaymentPermissionListener
    }

    val legalProfileActivityListener: ILegalProfileActivityListener get() {
        return iLegalProfileActivityListener
    }

    val mmcpLinkOutListener: IMMCPLinkOutListener get() {
        return iMMCPLinkOutListener
    }

    fun onClickInfo() {
        iLegalProfileActivityListener.launchLegalActivity()
    }

    fun onClickProfile() {
        iLegalProfileActivityListener.launchProfileActivity()
    }

    /** method to get parking address title */
    val parkingAddressTitle: String get() {
        // The fallback also covers a call made before setData, where reading the lateinit
        // onstreetPaymentData throws.
        return try {
            if(!onstreetPaymentData.street.isNullOrEmpty()) {
                onstreetPaymentData.street!!
            } else {
                AppResources.getString(R.string.parking_stop)
            }
        } catch (e: Exception) {
            AppResources.getString(R.string.parking_stop)
        }
    }

    /** method to get full address */
    val parkingAddress: String get() {
        // Stays empty unless street, postcode, city and resolved country are all non-empty, so a
        // partial address is never shown; for example "Main St", "10115", "Springfield" and a
        // country give "Main St\n10115 Springfield\n" followed by the country.
        var streetName = ""
        val address = StringBuilder()
        try {
            val street = onstreetData!!.onstreetSpot.street
            val city = onstreetData!!.onstreetSpot.city
            val postcode = onstreetData!!.onstreetSpot.postcode
            // A null country code is passed on as an empty string, and the all-fields check then
            // decides on the resolved name.
            val country = ParkingStringUtil.getCountryByCode(onstreetData!!.onstreetSpot.country ?: "")

            if(!Strings.isNullOrEmpty(street) && !Strings.isNullOrEmpty(city) && !Strings.isNullOrEmpty(country) && !Strings.isNullOrEmpty(postcode)) {
                streetName = address.append(street).append("\n").append(postcode).append(" ")
                        .append(city).append("\n").append(country).toString()
            }

            return streetName
        }
        catch (e: Exception) {
            return streetName
        }
    }

    /** method to get parking prices */
    val prices: String get() {
        val prices = StringBuilder()
        var result = ""
        try {
            // A null spot, price schema or text list throws here and the catch returns the
            // still-empty result.
            val priceSchema = onstreetData!!.onstreetSpot.priceschema
            val text = priceSchema!!.text

            if(!text.isNullOrEmpty()) {
                prices.setLength(0)
                // The first entry is kept apart and every later entry gets a trailing newline; for
                // ["A","B","C"] the builder holds "B\nC\n", and cutting the last character gives
                // "A\nB\nC".
                for(s in text.subList(1,text.size)) {
                    prices.append(s)
                    prices.append('\n')
                }
                // a single entry has no further lines to join
                result = if (prices.isEmpty()) "${text[0]}" else "${text[0]}\n${prices.substring(0,prices.length-1)}"
            }

            return result
        }
        catch (e: Exception) {
            return result
        }
    }

    /** method to get transaction type */
    val transactionType: String get() {
        // Unlike the other getters, this has no fallback, so a null transaction_type throws to the
        // caller.
        return onstreetPaymentData.transaction_type!!
    }

    /** method to get parking hours */
    val hours: String get() {
        try {
            val hours = StringBuilder()
            val openingHours = onstreetData!!.onstreetSpot.openinghours

            // With null or empty opening hours the builder stays empty, and the substring below
            // throws for length -1, which the catch turns into "".
            if(!openingHours.isNullOrEmpty()) {
                for(s in openingHours ) {
                    hours.append(s)
                    hours.append('\n')
                }
            }

            // Drops only the final newline; ["Mo-Fr 8-18","Sa 8-14"] becomes "Mo-Fr 8-18\nSa
            // 8-14".
            return hours.substring(0, hours.length - 1)
        }
        catch (e: Exception) {
            return ""
        }
    }

    /** method to get arriving time */
    val paymentArrivingTime: String get() {
        return try {
            if(onstreetPaymentData.arrivingTime.isNullOrEmpty()) {
                AppResources.getString(R.string.Global_NoData)
            } else {
                onstreetPaymentData.arrivingTime!!
            }
        } catch(e: Exception) {
            AppResources.getString(R.string.Global_NoData)
        }
    }

    /** method to get departing time */
    val paymentDepartingTime: String get() {
        return try {
            if(onstreetPaymentData.departingTime.isNullOrEmpty()) {
                AppResources.getString(R.string.Global_NoData)
            } else {
                onstreetPaymentData.departingTime!!
            }
        } catch (e: Exception) {
            AppResources.getString(R.string.Global_NoData)
        }
    }

    /** method to get payment  duration */
    val paymentDuration: Int get() {
        return try {
            // A null duration, or a call before setData, yields 0.
            if(onstreetPaymentData.currentDuration != null) {
                onstreetPaymentData.currentDuration!!
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }

    /** method to get payment price */
    val paymentPrice: String get() {
        return try {
            // Reads the price string carried by the payment data, not the spot's price schema used
            // by prices.
            if(onstreetPaymentData.prices.isNullOrEmpty()) {
                AppResources.getString(R.string.Global_NoData)
            } else {
                onstreetPaymentData.prices!!
            }
        } catch (e: Exception) {
            AppResources.getString(R.string.Global_NoData)
        }
    }

    /** method to get restrictions */
    val restrictions: String get() {
        return try {
            val restrictionsString = StringBuilder()
            val restrictions = onstreetData!!.onstreetSpot.restrictions

            // Unlike hours, every entry keeps its trailing newline, so ["X","Y"] gives "X\nY\n"; a
            // null or empty list gives "".
            if (!restrictions.isNullOrEmpty()) {
                restrictionsString.setLength(0)
                for (s in restrictions) {
                    restrictionsString.append(s).append('\n')
                }
            }

            restrictionsString.toString()
        }  catch (e: Exception) {
            ""
        }
    }

    /** method to start parking transaction */
    fun startParkingTransaction() {
        // Needs setData first and a non-null spotId; otherwise the exception reaches the caller,
        // because none is caught here.
        onstreetDataProvider.startOnstreetParking(ModelStartParking(onstreetPaymentData.spotId!!),iOnstreetPaymentListener)
    }

    /** method to stop parking transaction */
    fun stopParkingTransaction() {
        // Needs only the provider from setData, since no spot id is sent.
        onstreetDataProvider.stopOnstreetParking(iOnstreetPaymentListener)
    }

    /** method to get parking spot details */
    fun getOnstreetDataWithSpotId() {
        // The lookup result arrives through the payment listener; this call does not update
        // onstreetData itself.
        onstreetDataProvider.getOnstreetSpotDataWithSpotId(onstreetPaymentData.spotId!!,iOnstreetPaymentListener)
    }

    /**
     * method to decide to Show|Hide Start|Stop Parking Button
     */
    fun showStartTransactionButton() : Boolean {
        // Returns true only for DETAILS_VIEW, and any other ClassType hides the button; it throws
        // if setData has not set classType.
        return classType == OnstreetStartParkingDialog.ClassType.DETAILS_VIEW
    }

}
