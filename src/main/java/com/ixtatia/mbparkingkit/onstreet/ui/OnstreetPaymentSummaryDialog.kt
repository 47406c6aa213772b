/*
 * Shows a read-only summary of a finished on-street parking session, with its cost, time range and
 * location, in a full-screen themed dialog. The constructor only stores the session data, the
 * location text and two listener objects. onCreate binds the views, wires the clicks and reads the
 * device's 12/24-hour setting. It then fills the labels: each one first gets a no-data
 * placeholder, which is replaced only where the session has a value. Closing and the toolbar
 * profile and info actions are passed to the listeners rather than handled here.
 */
package com.ixtatia.mbparkingkit.onstreet.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.listeners.IPaymentSummaryDialogListener
import com.ixtatia.mbparkingkit.onstreet.model.ParkingInformation
import com.ixtatia.mbparkingkit.ui.CircleBadgeView
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.DateUtil
import com.ixtatia.mbparkingkit.util.ParkingPreferences
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class OnstreetPaymentSummaryDialog : Dialog, View.OnClickListener {

    private lateinit var mContext: Context
    private lateinit var btnClose: Button
    private lateinit var imgClose: ImageView
    private lateinit var txtProfileIconCircleBadge: CircleBadgeView
    private lateinit var imgProfile: ImageView
    private lateinit var imgInfo: ImageView
    private lateinit var tvHeading: TextView
    private lateinit var tvLocation: TextView
    private lateinit var tvDuration: TextView
    private lateinit var tvCosts: TextView
    private lateinit var tvLocationTitle: TextView
    private lateinit var tvDurationTitle: TextView
    private lateinit var tvCostsTitle: TextView
    /**
     * Starts as true and is replaced by the device setting in onCreate, before any time is
     * formatted.
     */
    private var isDevice24HourFormat: Boolean = true
    private lateinit var stopParking: ParkingInformation
    private lateinit var location: String
    private lateinit var appPreference: ParkingPreferences
    private lateinit var iLegalProfileActivityListener: ILegalProfileActivityListener
    private lateinit var iPaymentSummaryDialogListener: IPaymentSummaryDialogListener

    constructor(context: Context, stopParking: ParkingInformation, location: String, iLegalProfileActivityListener: ILegalProfileActivityListener, iPaymentSummaryDialogListener: IPaymentSummaryDialogListener) : super(context,R.style.CustomDialogTheme) {
        this.init(context, stopParking, location, iLegalProfileActivityListener,iPaymentSummaryDialogListener)
    }

    /**
     * Only stores the arguments; no view exists yet, so all view work waits for onCreate.
     */
    private fun init(context: Context, stopParking: ParkingInformation, pickupLocation: String, iLegalProfileActivityListener: ILegalProfileActivityListener, iPaymentSummaryDialogListener: IPaymentSummaryDialogListener) {
        mContext = context
        this.stopParking = stopParking
        this.location = pickupLocation
        this.iLegalProfileActivityListener = iLegalProfileActivityListener
        this.iPaymentSummaryDialogListener = iPaymentSummaryDialogListener
    }

    /**
     * Turns a UTC timestamp in the literal-Z pattern into local display text. Null or empty input
     * gives "", and so does text that fails to parse. The exact value "now" gives the localized
     * now label instead of a time. The parameter shadows the field of the same name.
     */
    private fun formatTime(utcDateString: String?, isDevice24HourFormat: Boolean): String {
       if (!utcDateString.isNullOrEmpty()) {
           if (utcDateString == "now") {
               return AppResources.getString(R.string.parking_transaction_now)
           } else {
               try {
                   //Consider time as UTC time
                   val formatterCurrentDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                   val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")
                   formatterCurrentDate.timeZone = utcTimeZone
                   val utcDate = formatterCurrentDate.parse(utcDateString)

                   var formatter: SimpleDateFormat
                   if (isDevice24HourFormat) {
                       formatter = SimpleDateFormat("MMM dd, HH:mm")
                   } else {
                       formatter = SimpleDateFormat("MMM dd, hh:mm a")
                   }
                   // Renders in the device zone: on a device at UTC+1, a value ending T14:30:00Z
                   // shows as 15:30.
                   formatter.timeZone = TimeZone.getDefault()
                   val localTime = formatter.format(utcDate)

                   val currentDate = Date()
                   // With no zone set, this uses the default zone, so "today" is judged by the
                   // device's local calendar, not by UTC.
                   val currentDateFormatter = SimpleDateFormat("MMM dd")
                   val currentDateFormat = currentDateFormatter.format(currentDate)
                   val bookingStartDateFormat = currentDateFormatter.format(utcDate)

                   // When now and the parsed date give the same "MMM dd" text, the date is
                   // dropped: for example, the parking_today string followed by ", 15:30".
                   if (currentDateFormat == bookingStartDateFormat) {
                       var formatter: SimpleDateFormat
                       if (isDevice24HourFormat) {
                           formatter = SimpleDateFormat("HH:mm")
                       } else {
                           formatter = SimpleDateFormat("hh:mm a")
                       }
                       return context.getString(R.string.parking_today) + ", " + formatter.format(utcDate)
                   } else {
                       return localTime
                   }
                } catch (e: ParseException) {
                    return ""
                }
            }
        } else {
           return ""
        }
    }

    /**
     * Overwrites a placeholder only when its source is non-empty, so missing data keeps the
     * no-data label.
     */
    private fun setPaymentSummaryData() {
        if (!stopParking.priceText.isNullOrEmpty()) tvCosts.text = stopParking.priceText
        // Duration needs both ends; if only one exists, the placeholder stays.
        if (!stopParking.startTimeUtc.isNullOrEmpty() && !stopParking.stopTimeUtc.isNullOrEmpty()) {
            tvDuration.text = formatTime(stopParking.startTimeUtc, isDevice24HourFormat) + " - " + formatTime(
                stopParking.stopTimeUtc, isDevice24HourFormat)
        }
        if (location.isNotEmpty()) tvLocation.text = location
    }

    /**
     * Sets placeholders first, then calls setPaymentSummaryData, so any field it skips still shows
     * the no-data text.
     */
    private fun updateInitDataView() {
        val noDataLbl = AppResources.getString(R.string.Global_NoData)
        tvCostsTitle.setTypeface(null, Typeface.BOLD)
        tvDurationTitle.setTypeface(null, Typeface.BOLD)
        tvLocationTitle.setTypeface(null, Typeface.BOLD)
        tvCosts.text = noDataLbl
        tvDuration.text = noDataLbl
        tvLocation.text = noDataLbl
        tvHeading.text = AppResources.getString(R.string.Parking_Summary)
        setPaymentSummaryData()
    }

    /**
     * Both the toolbar close icon and the bottom close button go to the same listener call; this
     * method does not dismiss the dialog itself. A null view throws at the !! below.
     */
    override fun onClick(view: View?) {
        val i = view!!.id
        if (i == R.id.toolbar_leafpage_close_button) {
            iPaymentSummaryDialogListener.onDismissPaymentSummaryDialog()
        } else if (i == R.id.toolbar_profile) {
            iLegalProfileActivityListener.launchProfileActivity()

        } else if (i == R.id.toolbar_leafpage_info_button) {
            iLegalProfileActivityListener.launchLegalActivity()
        }else if (i == R.id.btn_onstreet_payment_summary_close) {
            iPaymentSummaryDialogListener.onDismissPaymentSummaryDialog()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onstreet_payment_summary)
        tvCostsTitle = findViewById(R.id.tv_onstreet_parking_payment_summary_costs)
        tvDurationTitle = findViewById(R.id.tv_onstreet_parking_payment_summary_duration)
        tvLocationTitle = findViewById(R.id.tv_onstreet_parking_payment_summary_location)
        tvCosts = findViewById(R.id.tv_onstreet_parking_payment_summary_costs_value)
        tvDuration = findViewById(R.id.tv_onstreet_parking_payment_summary_duration_value)
        tvLocation = findViewById(R.id.tv_onstreet_parking_payment_summary_location_value)
        btnClose = findViewById(R.id.btn_onstreet_payment_summary_close)
        imgClose = findViewById(R.id.toolbar_leafpage_close_button)
        tvHeading = findViewById<TextView>(R.id.toolbar_leafpage_title)
        imgProfile = findViewById(R.id.toolbar_profile)
        imgInfo = findViewById(R.id.toolbar_leafpage_info_button)
        txtProfileIconCircleBadge = findViewById(R.id.circle_badge)

        btnClose.setOnClickListener(this)
        imgClose.setOnClickListener(this)
        imgProfile.setOnClickListener(this)
        imgInfo.setOnClickListener(this)

        // Runs before updateInitDataView, whose AppResources.getString calls, including those
        // reached through formatTime, follow it.
        AppResources.iniAppResources(mContext)
        isDevice24HourFormat = DateUtil.isDevice24HourFormat(context)
        // The !! throws if getInstance returns null.
        appPreference = ParkingPreferences.getInstance(mContext)!!
        updateInitDataView()
    }
}
