/*
 * Shows the user's current parking session as a tappable banner with a type icon, a formatted
 * address and a local-time range, and opens a detail dialog when tapped. Every constructor stores
 * the context and calls init, which inflates the layout, finds the views and installs the click
 * handler. setCurrentParking must run before any tap, because both the click handler and the
 * address and time helpers read the lateinit transaction fields it fills. The banner passes itself
 * as the listener to the dialogs it opens. It forwards legal and profile requests to the listener
 * given in setCurrentParking and closes the open dialog when a booking or payment completes.
 */
package com.ixtatia.mbparkingkit.ui

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.listeners.IMMCPLinkOutListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener
import com.ixtatia.mbparkingkit.offstreet.model.CheckBookingPrerequisites
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData
import com.ixtatia.mbparkingkit.offstreet.ui.OffstreetCreateBookingDialog
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetCheckPaymentPermissionListener
import com.ixtatia.mbparkingkit.onstreet.model.OnStreetPermission
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData
import com.ixtatia.mbparkingkit.onstreet.ui.OnstreetStartParkingDialog
import com.ixtatia.mbparkingkit.transactions.ParkingSpaceAddress
import com.ixtatia.mbparkingkit.transactions.ParkingTransaction
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.DateUtil
import com.ixtatia.mm.android.location.parking.ParkingStringUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Implements the dialog listener interfaces so it can pass itself to the offstreet and onstreet
 * dialogs and receive their callbacks.
 */
class OngoingParkingBanner : RelativeLayout , IOffstreetCheckBookingPermissionListener, IOnstreetCheckPaymentPermissionListener,
    ILegalProfileActivityListener, IMMCPLinkOutListener{

    // region field declaration
    private lateinit var mContext: Context
    /**
     * These four view references are assigned by init from the inflated banner_ongoing_parking
     * layout.
     */
    private lateinit var iconCurrentParkingType : ImageView
    private lateinit var tvAddress: TextView
    private lateinit var tvParkingTime: TextView
    private lateinit var lytCurrentParking : RelativeLayout
    /**
     * Holds the dialog created by the most recent tap, so that onBookingCompleted can dismiss it.
     * It is replaced on every offstreet tap.
     */
    private var offstreetCreateBookingDialog: OffstreetCreateBookingDialog? = null
    /**
     * Holds the onstreet counterpart, which onPaymentCompleted dismisses.
     */
    private var onstreetStartParkingDialog: OnstreetStartParkingDialog? = null
    /**
     * These three fields are filled only by setCurrentParking. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parkingTransaction : ParkingTransaction
    private lateinit var parkingSpaceName : String
    private lateinit var parkingSpaceAddress : ParkingSpaceAddress
    /**
     * Every constructor calls init, which overwrites this with the device setting, so the default
     * is only seen before init runs.
     */
    private var isDevice24HourFormat : Boolean = true
    /**
     * Stays null until setCurrentParking. The launch callbacks dereference it with !!, so they
     * throw if they arrive earlier.
     */
    private var iLegalProfileActivityListener : ILegalProfileActivityListener? =null
    // endregion

    // region constructor
    constructor(context: Context) : super(context) {
        // The context is stored before init because init inflates the layout with it.
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr : Int) :
            super(context, attrs, defStyleAttr) {
        mContext = context
        init()

    }

    // endregion

    // region private functions

    /*server dates come as UTC in the format yyyy-MM-dd'T'HH:mm:ss'Z'
        convert them into local time, e.g. MMM dd, hh:mm a (or HH:mm on 24 hour devices)
     */
    private fun formatTime(dateTime: String?, isDevice24HourFormat : Boolean): String {
        if (dateTime.isNullOrEmpty()) {
            return ""
        }
        // The literal "now" is passed through unformatted.
        if (dateTime == "now")
            return dateTime
        try {
            // The 'Z' is matched as a literal character, so the time zone is set to UTC
            // explicitly. Any text that does not fit the pattern raises ParseException and yields
            // "".
            val inFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            inFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = inFormat.parse(dateTime)
            var finalOutputTime = ""
            var datePattern = "MMM dd, hh:mm a"
            if(isDevice24HourFormat) {
                datePattern = "MMM dd, HH:mm"
            }
            val outFormat = SimpleDateFormat(datePattern)
            // Converts to the device's default zone. For example, 14:30 UTC on a UTC+2 device
            // shows as 16:30, or as 04:30 PM when isDevice24HourFormat is false.
            outFormat.timeZone = TimeZone.getDefault()
            finalOutputTime = outFormat.format(date)
            return finalOutputTime
        } catch (e: ParseException) {
            return ""
        }
    }


    /**
     * Returns address of the parking place for offstreet parking
     *
     * @return parking place address
     */
    private fun getOffstreetAddress(): String{
        // Builds "street, zip city, country". With only the zip code and country set, the result
        // is "zip, countryName".
        var address = ""
        try {

            var address1 = ""
            // Street is skipped when null or empty, but zip and city are only null-checked, so an
            // empty zip code still adds a separator.
            if (!parkingSpaceAddress.street.isNullOrEmpty()) {
                address1 += parkingSpaceAddress.street;
            }
            if (parkingSpaceAddress.zipCode != null || parkingSpaceAddress.city != null) {
                if (address1.isNotEmpty()) {
                    address1 += ", "
                }
                var address2 = ""
                if (parkingSpaceAddress.zipCode != null) {
                    address2 += parkingSpaceAddress.zipCode
                }
                if (parkingSpaceAddress.city != null) {
                    address2 += (if (address2.isEmpty()) "" else " ") + parkingSpaceAddress.city
                }
                address1 += address2
            }

            if (parkingSpaceAddress.country != null) {
                if (address1.isNotEmpty()) {
                    address1 += ", "
                }
                val country = parkingSpaceAddress.country!!
                // The stored country code is turned into a display name before it is appended.
                address1 += ParkingStringUtil.getCountryByCode(country)
            }
            address = address1
            // When every part is missing, the localized "address not available" text is shown
            // instead of a blank line.
            if(address == "")
                address = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
        } catch (e: Exception) {
            // Any exception, including reading parkingSpaceAddress before setCurrentParking, falls
            // back to the same localized text.
            address = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
        }
        return address
    }


    /**
     * get address of the  parking place for onstreet parking
     * @return address of parking place
     */
    private fun getOnstreetAddress(): String {
        // Builds "buildingNo street, city, country" and leaves out the zip code. With only a
        // building number, the result keeps its trailing space.
        var address = ""
        try {
            var address1 = ""
            if (parkingSpaceAddress.buildingNo != null) {
                address1 += parkingSpaceAddress.buildingNo + " "
            }
            if (parkingSpaceAddress.street != null) {
                address1 += parkingSpaceAddress.street
            }
            if (parkingSpaceAddress.city != null) {
                if (address1.isNotEmpty()) {
                    address1 += ", "
                }
                var address2 = ""
                if (parkingSpaceAddress.city != null) {
                    address2 += parkingSpaceAddress.city
                }
                address1 += address2
            }
            if (parkingSpaceAddress.country != null) {
                if (address1.isNotEmpty()) {
                    address1 += ", "
                }
                val country = parkingSpaceAddress.country!!
                address1 += ParkingStringUtil.getCountryByCode(country)
            }
            address = address1
            if(address == "")
                address = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
        } catch (e: Exception) {
            // On an exception this returns an empty string, unlike the offstreet variant.
            address = ""
        }
        return address
    }


    /**
     * get parking start time to end time for the banner text
     * @param applicationName "Offstreet" or "Onstreet"
     * @return start and end time, or start time to now for onstreet parking
     */
    private fun getParkingTime(applicationName : String): String {
        var timeText = ""
        var startTime = formatTime(parkingTransaction.startTime, isDevice24HourFormat)
        var endTime = formatTime(parkingTransaction.endTime, isDevice24HourFormat)
        // Only the exact value "Offstreet" shows start and end times. Any other value shows the
        // start followed by the localized "now" string.
        if (applicationName == "Offstreet") {

            timeText = "$startTime - $endTime"
        } else {

            timeText = "$startTime - ${mContext.getString(R.string.parking_transaction_now)}"
        }
        return timeText
    }
    // endregion

    // region public functions

    /*
        Sets details for current onstreet or offstreet parking on banner
     */
    fun setCurrentParking(parkingTransaction : ParkingTransaction, iLegalProfileActivityListener: ILegalProfileActivityListener){
        // Kept for forwarding launchLegalActivity and launchProfileActivity.
        this.iLegalProfileActivityListener = iLegalProfileActivityListener;
        this.parkingTransaction = parkingTransaction
        // The address and name are cached because the click handler reads them when the banner is
        // tapped.
        this.parkingSpaceAddress = parkingTransaction.parkingSpace.parkingSpaceAddress
        this.parkingSpaceName = parkingTransaction.parkingSpace.parkingSpaceName
        var applicationType = parkingTransaction.applicationName
        // Any applicationName other than "Offstreet" is treated as onstreet and normalized to
        // "Onstreet" before it is passed to getParkingTime.
        if(applicationType == "Offstreet"){
            iconCurrentParkingType.setImageResource(R.drawable.address_space_full_white)
            tvAddress.text = getOffstreetAddress()
            applicationType = "Offstreet"
        }else{
            iconCurrentParkingType.setImageResource(R.drawable.address_onstreet_full_white)
            tvAddress.setText(getOnstreetAddress())
            applicationType = "Onstreet"
        }
        // The time text is computed after parkingTransaction is assigned above, since
        // getParkingTime reads it.
        tvParkingTime.setText(getParkingTime(applicationType))
    }

    fun init(){
        View.inflate(mContext, R.layout.banner_ongoing_parking, this)
        iconCurrentParkingType = findViewById(R.id.icon_current_parking_details)
        tvAddress = findViewById(R.id.tv_parking_details_address)
        tvParkingTime = findViewById(R.id.tv_parking_time)
        lytCurrentParking = findViewById(R.id.lyt_current_parking_banner)
        // Read once at construction, so a later change to the device's clock format is not
        // reflected until the banner is recreated.
        isDevice24HourFormat = DateUtil.isDevice24HourFormat(mContext)
        // The handler reads parkingTransaction when it is tapped, so it uses the data from the
        // latest setCurrentParking call.
        lytCurrentParking.setOnClickListener(View.OnClickListener {
            var dialog : Dialog;
            if(parkingTransaction.applicationName == "Offstreet"){
                // Maps the transaction into booking data. The string literals, the empty strings
                // and the 0 are passed unchanged for the remaining arguments.
                val offstreetBookingdata =  OffstreetBookingData(
                    "normal",
                    parkingSpaceName,
                    parkingSpaceAddress.street,
                    parkingSpaceAddress.city,
                    parkingSpaceAddress.zipCode,
                    parkingSpaceAddress.country,
                    parkingTransaction.startTime,
                    parkingTransaction.endTime,
                    parkingTransaction.duration,
                    parkingTransaction.priceText,
                    parkingTransaction.parkingSpace.garageId, "1",
                    parkingTransaction.cancelByUTCTime,
                    parkingTransaction.externalBookingId,
                    parkingTransaction.transactionStatus,
                    parkingTransaction.transactionType,
                    parkingTransaction.confirmationPDFURL,
                    "",
                    "",
                    0,
                    ""
                )

                // The banner is passed for both listener parameters, so the dialog's completion
                // and legal or profile callbacks come back here.
                offstreetCreateBookingDialog =
                    OffstreetCreateBookingDialog(
                        mContext,
                        offstreetBookingdata,
                        this,
                        OffstreetCreateBookingDialog.ClassType.TRANSACTION_LIST_VIEW,
                        this
                    )

                // Storing the dialog in the field before showing it lets onBookingCompleted find
                // and dismiss it.
                dialog = offstreetCreateBookingDialog!!
            }
            else{
                // The fifth argument is duration divided by 60 and turned into text. For example,
                // a duration of 90 becomes "1.5".
                val onstreetPaymentData = OnstreetPaymentData(
                    parkingSpaceAddress.street,
                    parkingSpaceAddress.city,
                    parkingSpaceAddress.zipCode,
                    parkingSpaceAddress.country, "" + parkingTransaction.duration/60f,
                    parkingTransaction.priceText, "",
                    parkingTransaction.duration, parkingTransaction.parkingSpace.garageId, "",
                    parkingTransaction.startTime,
                    parkingTransaction.endTime
                )

                // The banner is supplied for all three listener parameters of the onstreet dialog.
                onstreetStartParkingDialog = OnstreetStartParkingDialog(
                    mContext,
                    onstreetPaymentData,
                    OnstreetStartParkingDialog.ClassType.TRANSACTION_LIST_VIEW,
                    this,
                    this,
                    this
                )

                dialog = onstreetStartParkingDialog!!
            }

            // Whichever dialog was just built is shown through the common Dialog type.
            dialog.show()
        })
    }
    // endregion

    override fun launchLegalActivity() {
        // Delegates to the listener from setCurrentParking.
        iLegalProfileActivityListener!!.launchLegalActivity()
    }

    override fun launchProfileActivity() {
        iLegalProfileActivityListener!!.launchProfileActivity()
    }

    override fun onBookingCompleted() {
        // Does nothing when no offstreet dialog has been created yet or when it is already closed.
        offstreetCreateBookingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onCheckBookingPermissionError(message: String) {
        TODO("not implemented")
    }

    override fun onCheckBookingPrerequisitesSuccess(
        offstreetBookingData: OffstreetBookingData,
        checkBookingPrerequisites: CheckBookingPrerequisites
    ) {
        TODO("not implemented")
    }

    override fun onClickLinkOut(url: String?) {

    }

    override fun onPaymentCompleted() {
        // Closes the onstreet dialog only while it is showing, matching onBookingCompleted.
        onstreetStartParkingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    override fun onPaymentPermissionError(message: String) {
        TODO("not implemented")
    }

    override fun onPaymentPermissionResult(
        permission: OnStreetPermission,
        onstreetPaymentData: OnstreetPaymentData
    ) {
        TODO("not implemented")
    }
}
