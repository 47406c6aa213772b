/*
 * Shows one off-street parking booking, either as a form for picking arrival and departure times
 * and paying, or as a read-only record with Cancel and View Pass actions. The view only displays
 * and forwards input. A presenter, given through setPresenter, pushes data in through
 * onDataUpdated, and results come back through updateDuration, updatePrice, createBooking,
 * cancelBooking and onError. In create mode each picked moment is held as separate year, month,
 * day, hour and minute fields plus date and time strings. These are joined into
 * "yyyy-MM-ddTHH:mm:59Z" text, shifted from local time to UTC and sent to the presenter for a
 * quote, and that quote becomes the CreateBookingRequest on Confirm and Pay. setPresenter must run
 * before onDataUpdated or any click, because presenter is lateinit.
 */
package com.ixtatia.mbparkingkit.offstreet.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.model.CreateBookingRequest
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetBookingListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener
import com.ixtatia.mbparkingkit.offstreet.model.CancelBooking
import com.ixtatia.mbparkingkit.offstreet.model.CreateBooking
import com.ixtatia.mbparkingkit.offstreet.model.CreateQuote
import com.ixtatia.mbparkingkit.offstreet.presenter.OffstreetCreateBookingPresenter
import com.ixtatia.mbparkingkit.transactions.ParkingTransactionActivity
import com.ixtatia.mbparkingkit.ui.CircleBadgeView
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.DateUtil
import com.ixtatia.mbparkingkit.util.ParkingPreferences
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class OffstreetCreateBookingView : LinearLayout,
        IParkingDetailsListener, IOffstreetBookingListener, View.OnClickListener {

    /**
     * Date and time parts of now + 15 minutes, filled by initDateTime and read only by
     * setUpCreateBookingView; month is zero-based as in Calendar.
     */
    private var day: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    private var hour: Int = 0
    private var minute: Int = 0

    /**
     * Values the arrive picker opens with. Create setup sets them to now + 15 minutes, and each OK
     * in the arrive dialog replaces them with the picker's date and the chosen time. Month stays
     * zero-based for DatePicker.init.
     */
    private var arrive_day_init: Int = 0
    private var arrive_month_init: Int = 0
    private var arrive_year_init: Int = 0
    private var arrive_hour_init: Int = 0
    private var arrive_minute_init: Int = 0

    /**
     * Values the depart picker opens with, kept in the same way as the arrive ones; month is
     * zero-based.
     */
    private var depart_day_init: Int = 0
    private var depart_month_init: Int = 0
    private var depart_year_init: Int = 0
    private var depart_hour_init: Int = 0
    private var depart_minute_init: Int = 0

    /**
     * Raw values from the arrive date listener; the year is copied into arrive_year, while month
     * and day keep the picker's numbering (month zero-based).
     */
    private var arrive_year_selected: Int = 0
    private var arrive_month_selected: Int = 0
    private var arrive_day_selected: Int = 0

    private var depart_year_selected: Int = 0
    private var depart_month_selected: Int = 0
    private var depart_day_selected: Int = 0

    /**
     * Now + 15 minutes from create setup. When a picked arrival falls before
     * defaultArriveDateTime, the arrive time picker is set back to this hour and minute.
     */
    private var defaultArriveCurrentHour: Int = 0
    private var defaultArriveCurrentMin: Int = 0
    /**
     * Earliest allowed arrival as a local "yyyy-MM-ddTHH:mm:59Z" string, compared against each
     * arrive pick by compareDates.
     */
    private var defaultArriveDateTime: String = ""

    /*For Posting time with date to server*/
    private var arriveDatePickValue: String = ""
    /**
     * Local date as year-month-day with zero-padded parts, and time as zero-padded HH:mm;
     * calculatePriceAndDuration joins each pair and shifts it to UTC.
     */
    private var arriveTimePickValue: String = ""
    private var departDatePickValue: String = ""
    private var departTimePickValue: String = ""
    /**
     * Starts as "0" and is replaced by the presenter's id in cancel mode; the cancel click unwraps
     * it with !!, so a null id throws there.
     */
    private var bookingId: String? = "0"
    /**
     * UTC cancellation deadline. updateInitViews clears it and only cancel mode sets it, so while
     * the create form is being set up it is always empty and the notice takes the no-deadline
     * path.
     */
    private var cancelByUtc: String = ""
    /**
     * Passed to OffstreetViewPassActivity as the "confirmationPdfUrl" extra; when empty, the View
     * Pass button is disabled.
     */
    private var confirmationPdfUrl:String = ""

    private lateinit var imgInfoButton: ImageView
    private lateinit var imgProfileButton: ImageView
    private lateinit var lytArriveTime: RelativeLayout
    private lateinit var lytDepartTime: RelativeLayout
    private lateinit var mContext: Context
    private lateinit var tvAddress: TextView
    private lateinit var tvCancellationNotice: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvArrivingTime: TextView
    private lateinit var tvDepartingTime: TextView
    private lateinit var tvDuration: TextView
    private lateinit var tvPrice: TextView
    private lateinit var tvRestrictions: TextView
    private lateinit var tvBookingTitle: TextView
    private lateinit var tvTermsConditions: TextView
    private lateinit var imgParkingInfraType: ImageView
    private lateinit var imgBackButton: ImageView
    /**
     * Window visibility from onWindowVisibilityChanged; showMessage toasts only while it equals
     * View.VISIBLE, whose value is also this field's initial 0.
     */
    private var viewVisibility: Int = 0
    /**
     * Refreshed to now + 15 minutes by initDateTime. The arrive dialog then adds restrictionDays
     * to it after taking minDate, so afterwards it holds the max date rather than the minimum.
     */
    private var today: Calendar = Calendar.getInstance()
    /**
     * Two-digit, zero-padded text of the month (1-based) and the day of now + 15 minutes; for
     * example, month index 0 gives "01" and day 5 gives "05".
     */
    private var month_: String = ""
    private var day_: String = ""
    /**
     * Working date parts as zero-padded strings, used to build the pick strings; the matching
     * numeric year, hour and minute fields are declared near the end of the class.
     */
    private var arrive_day: String = ""
    private var arrive_month: String = ""
    private var depart_day: String = ""
    private var depart_month: String = ""
    /**
     * Read once in initViews; it chooses between HH:mm and 12-hour output everywhere, and sets the
     * time picker's mode.
     */
    private var isDevice24HourFormat: Boolean = true
    private var txtProfileIconCircleBadge: CircleBadgeView? = null
    private var appPreference: ParkingPreferences? = null
    private lateinit var presenter: OffstreetCreateBookingPresenter
    private lateinit var btnConfirmAndPay: Button
    private lateinit var btnViewParkingPass: Button
    private lateinit var btnCancelParking: Button
    private lateinit var viewCreateCancelButtonDivider: View
    private lateinit var progressBar: ProgressBar
    /**
     * Set only by updatePrice. Confirm and Pay checks isInitialized first, and a new calculation
     * disables the button until the next price replaces this value.
     */
    private lateinit var quote: CreateQuote

    /**
     * Each constructor stores the context and inflates the layout; presenter is not set yet, and
     * nothing reached from initViews reads it.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initViews()
    }

    /**
     * Entry point once the presenter has data. Labels are reset first because the text setters
     * skip empty values, so without the reset a previous booking's text could remain. It then
     * fills terms, restrictions and address and builds either the create or the cancel layout.
     */
    override fun onDataUpdated() {
        updateInitViews()
        // The string resource takes the provider link and name as format arguments; Html.fromHtml
        // turns the markup into spans and LinkMovementMethod makes the links clickable.
        var termsConditions = mContext.getString(R.string.Parking_Booking_TC_CData, presenter.providerLink, presenter.providerName)
        tvTermsConditions.text = Html.fromHtml(termsConditions)
        tvTermsConditions.movementMethod = LinkMovementMethod.getInstance();

        if (presenter.restrictionText.isNotEmpty()){
            tvRestrictions.text = presenter.restrictionText
            tvRestrictions.visibility = View.VISIBLE
        } else {
            tvRestrictions.visibility = View.GONE
        }
       // Create layout when the presenter says so, otherwise the read-only layout of an existing
       // booking.
       if (presenter.showCreateBookingView()) {
           setUpCreateBookingView()
       } else {
           setUpCancelBookingView()
       }
        // An empty address leaves the "address not available" text that updateInitViews put there.
        setParkingAddressText(presenter.parkingAddress)
    }

    /**
     * Fills the form with arrival at now + 15 minutes and departure one hour later, copies both
     * into the picker start values, then requests a quote.
     */
    private fun setUpCreateBookingView() {
        tvTitle.text = AppResources.getString(R.string.parking_book_parking_space)
        setCancellationNoticeText(presenter.cancellationNotice, false)
        setConfirmAndPayButton(false, true)
        setCancelBookingButton(false, false)
        setParkingPassButton(false)
        // Re-enabled because cancel mode disables these layouts and the same view can be refilled.
        lytArriveTime.isEnabled = true
        lytDepartTime.isEnabled = true
        viewCreateCancelButtonDivider.visibility = View.VISIBLE
        tvTermsConditions.visibility = View.VISIBLE
        // Must run first: every arrive and depart value below is copied from the fields it sets.
        initDateTime()
        arrive_year = year
        arrive_month = month_
        arrive_day = day_
        arrive_hour = hour
        arrive_minute = minute

        arrive_day_init = day
        arrive_month_init = month
        arrive_year_init = year
        arrive_hour_init = hour
        arrive_minute_init = minute

        defaultArriveCurrentHour = hour
        defaultArriveCurrentMin = minute

        //default arrive time is current time + 15 mins
        arriveDatePickValue = "" + arrive_year + "-" + arrive_month + "-" + arrive_day
        // Zero-padded time; for example, hour 9 and minute 5 give "09:05".
        arriveTimePickValue = String.format("%02d:%02d", arrive_hour, arrive_minute)

        // 24-hour devices show the HH:mm text directly; other devices get DateUtil's 12-hour form,
        // both after DateUtil's day text and a comma.
        tvArrivingTime.text = if (isDevice24HourFormat) (DateUtil.convertDateToDay(context, arriveDatePickValue) + ", " + arriveTimePickValue) else (DateUtil.convertDateToDay(context, arriveDatePickValue) + ", " + (DateUtil.getTime12Hrs(arriveTimePickValue)))
        // The :59 seconds match the strings the picker listeners build, so a pick of exactly this
        // minute compares as equal and is accepted.
        defaultArriveDateTime = "${arriveDatePickValue}T$arriveTimePickValue:59Z"

        //initial default depart time is arrive time + 1 hour
        var departHour = arrive_hour + 1
        // Arrival hours 0 to 22 give 1 to 23; hour 23 gives 24, which becomes 24 - 24 = 0 here.
        if (departHour >= 24) {
            departHour = 24 - departHour
        }
        depart_hour = departHour
        depart_minute = minute

        depart_year = year
        depart_month = month_
        depart_day = day_

        departTimePickValue = String.format("%02d:%02d", depart_hour, depart_minute)
        // The departure date is taken from the calendar DateUtil builds from the start date and
        // the arrival hour, rather than copied from the arrival date. Calendar.MONTH is
        // zero-based, so one is added for the string.
        var tempCalenderInstance = DateUtil.getCalenderInstance(context, "${depart_year}-${depart_month}-${depart_day} ${arrive_hour}")
        departDatePickValue = "${tempCalenderInstance.get(Calendar.YEAR)}-${tempCalenderInstance.get(Calendar.MONTH) + 1}-${tempCalenderInstance.get(Calendar.DAY_OF_MONTH)}"

        // Month stays zero-based here because these values go straight into DatePicker.init.
        depart_day_init = tempCalenderInstance.get(Calendar.DAY_OF_MONTH)
        depart_month_init = tempCalenderInstance.get(Calendar.MONTH)
        depart_year_init = tempCalenderInstance.get(Calendar.YEAR)

        depart_hour_init = departHour
        depart_minute_init = minute

        tvDepartingTime.text = if (isDevice24HourFormat) (DateUtil.convertDateToDay(context, departDatePickValue) + ", " + departTimePickValue) else (DateUtil.convertDateToDay(context, departDatePickValue) + ", " + (DateUtil.getTime12Hrs(departTimePickValue)))

        // Sends the default window out for pricing as soon as the form is filled.
        calculatePriceAndDuration()
    }

    /**
     * Read-only layout of an existing booking: times, duration, price, booking id and pass URL all
     * come from the presenter, and the time layouts cannot be clicked.
     */
    private fun setUpCancelBookingView() {
        tvTitle.text = presenter.parkingAddressTitle
        // Must be set before setCancellationNoticeText, which reads it to decide between the
        // deadline message and the non-cancellable one.
        cancelByUtc = presenter.cancelByUtc
        setCancellationNoticeText(presenter.cancellationNotice, true)
        setConfirmAndPayButton(false, false)
        lytArriveTime.isEnabled = false
        lytDepartTime.isEnabled = false
        tvTermsConditions.visibility = View.GONE
        tvRestrictions.visibility = View.GONE

        // The presenter's times are UTC strings; the results here are local wall-clock strings in
        // the same pattern, ready for DateUtil formatting.
        var arriveTimeUTC = convertUTCToLocalTime(presenter.arriveTime)
        var departTimeUTC = convertUTCToLocalTime(presenter.departTime)
        // If either the day or the time part comes back empty the comma is dropped and only the
        // other part is shown; if both are empty the setter keeps the "no data" text.
        setArrivingTimeText((if (!DateUtil.convertDateToDay(context, arriveTimeUTC).isNullOrEmpty() &&
                !DateUtil.getTimeFromDateTime(arriveTimeUTC, isDevice24HourFormat).isNullOrEmpty())
            DateUtil.convertDateToDay(context, arriveTimeUTC) + ", "
        else
            DateUtil.convertDateToDay(context, arriveTimeUTC) + "") +
                DateUtil.getTimeFromDateTime(arriveTimeUTC, isDevice24HourFormat))
        setDepartingTimeText((if (!DateUtil.convertDateToDay(context, departTimeUTC).isNullOrEmpty() &&
                !DateUtil.getTimeFromDateTime(departTimeUTC, isDevice24HourFormat).isNullOrEmpty())
            DateUtil.convertDateToDay(context, departTimeUTC) + ", "
        else
            DateUtil.convertDateToDay(context, departTimeUTC) + "") +
                DateUtil.getTimeFromDateTime(departTimeUTC, isDevice24HourFormat))

        var timeText: String = TimeUtil.getFullDuration(mContext, presenter.duration)
        setDurationText(timeText)
        setPriceText(presenter.price)

        bookingId = presenter.bookingId
        confirmationPdfUrl = presenter.confirmationPdfUrl
        // The pass button stays visible but disabled when no confirmation URL is present.
        btnViewParkingPass.isEnabled = !Strings.isNullOrEmpty(confirmationPdfUrl)
    }

    /**
     * Reformats "yyyy-MM-ddTHH:mm:ssZ" text as a short month, the day and the time, in 24-hour or
     * 12-hour with AM/PM. No zone shift happens here, so callers pass text that is already local.
     * Null, empty or unparsable input gives "".
     */
    private fun formatTime(date: String?): String? {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val outputFormat: SimpleDateFormat
        var result = ""
        if (date == null || date.isEmpty()) {
            return result
        }
        try {
            val inputDate = inputFormat.parse(date)
            outputFormat = if (isDevice24HourFormat) SimpleDateFormat("MMM dd, HH:mm") else SimpleDateFormat("MMM dd, hh:mm a")
            result = outputFormat.format(inputDate)
        } catch (e: ParseException) {
            result = ""
        }
        return result
    }

    /**
     * Parses with the formatter in UTC, then formats the same instant in the device zone, so the
     * trailing "Z" stays but the digits are local. For example, 12:30:00Z in a UTC+2 zone becomes
     * 14:30:00Z. Null, empty or unparsable input gives "".
     */
    private fun convertUTCToLocalTime(date: String?): String? {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        var convertedTime = ""

        if (date == null || date.isEmpty()) {
            return convertedTime
        }
        try {
            // The zone has to be set before parsing so the input digits are read as UTC.
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val utcTime = inputFormat.parse(date)
            inputFormat.timeZone = TimeZone.getDefault()
            convertedTime = inputFormat.format(utcTime)
        } catch (e: ParseException) {
            convertedTime = ""
        }
        return convertedTime
    }

    @SuppressLint("StringFormatInvalid")
    private fun updateInitViews() {
        var noData = AppResources.getString(R.string.Global_NoData)
        tvAddress.text = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
        tvArrivingTime.text = noData
        tvDepartingTime.text = noData
        tvDuration.text = noData
        tvPrice.text = noData
        tvBookingTitle.setTypeface(null, Typeface.BOLD)
        cancelByUtc = ""
        tvTitle.text = AppResources.getString(R.string.parking_book_parking_space)
        tvTitle.setTypeface(null, Typeface.BOLD)
        txtProfileIconCircleBadge!!.counter = appPreference!!.profileMessageCount
    }

    /**
     * Dialog that can't be dismissed by back or outside taps; only its OK button closes it, and
     * that calls onBookingCompleted on the listener passed in.
     */
    private fun showCreateBookingSuccess(message: String, iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener) {
        val alertDialog = AlertDialog.Builder(mContext, R.style.AlertDialogCustom).create()
        alertDialog.setCancelable(false)
        alertDialog.setTitle(AppResources.getString(R.string.Parking_Booking_Status))
        alertDialog.setMessage(message)
        val listener = OkClickListener(iOffstreetCheckBookingListener)
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, AppResources.getString(R.string.Okay), listener)
        alertDialog.show()
    }

    /**
     * While a request runs, the spinner shows and Confirm and Pay is disabled. Hiding it
     * re-enables the button even without a quote, which the click handler covers with its
     * isInitialized check.
     */
    private fun setProgressDialogShown(show: Boolean) {
        if (show) {
            btnConfirmAndPay.isEnabled = false
            progressBar.visibility = View.VISIBLE
        } else {
            btnConfirmAndPay.isEnabled = true
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Toasts only while the window is visible, so results arriving after the screen is hidden show
     * nothing.
     */
    private fun showMessage(message: String) {
        if (viewVisibility == View.VISIBLE) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    @VisibleForTesting
    fun setParkingAddressText(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            tvAddress.text = text
        }
    }

    @VisibleForTesting
    fun calculatePriceAndDuration() {
        /*
        Clears the shown duration and price and requests them from the presenter
        for the selected Arrive Time and Departure Time.
         */
        tvDuration.text = ""
        tvPrice.text = ""
        // The button stays visible but disabled until updatePrice enables it for the new quote.
        setConfirmAndPayButton(false, true)

        // For example, a date string with time "09:05" gives "<date>T09:05:59Z", still in local
        // time at this point.
        var arriveDateTimePick = "${arriveDatePickValue}T${arriveTimePickValue}:59Z"
        var departDateTimePick = "${departDatePickValue}T${departTimePickValue}:59Z"

        // getUTCFormat shifts both to UTC; an unparsable value reaches the presenter as "".
        presenter.calculatePriceAndDuration(getUTCFormat(arriveDateTimePick), getUTCFormat(departDateTimePick))
    }

    override fun onError(error: String) {
        // Stops the spinner and re-enables the button whichever request failed.
        setProgressDialogShown(false)
        showMessage(error)
    }

    override fun updateDuration(duration: String) {
        // The presenter signals a departure-time problem with the literal "error". Any other value
        // is shown as the duration, and the spinner then stays up, with Confirm disabled, until
        // updatePrice arrives.
        if (duration == "error") {
            tvDuration.text = ""
            showMessage(AppResources.getString(R.string.Parking_Error_Departure_Time))
        } else {
            tvDuration.text = duration
            setProgressDialogShown(true)
        }
    }

    /**
     * A quote ends the waiting state: it is stored for Confirm and Pay, its price text is shown
     * and the button is enabled.
     */
    override fun updatePrice(price: CreateQuote) {
        //Hide ProgressBar once Price info is received and displayed.
        setProgressDialogShown(false)
        quote = price
        tvPrice.text = price.price_text
        setConfirmAndPayButton(true, true)
    }

    /**
     * The first parse uses the default zone, because the formatter's zone only changes afterwards;
     * formatting in UTC then gives the same instant as UTC digits. For example, 09:05:59Z in a
     * UTC+2 zone becomes 07:05:59Z. Any exception yields "".
     */
    private fun getUTCFormat(date: String): String {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val inputDate = inputFormat.parse(date)
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            return inputFormat.format(inputDate)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Only the success dialog is shown; the booking object and notice are not read here. Leaving
     * the screen waits for the dialog's OK.
     */
    override fun createBooking(createBooking: CreateBooking, cancellationNotice: String, iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener) {
        val message = AppResources.getString(R.string.Parking_Create_Booking_Success)
        showCreateBookingSuccess(message, iOffstreetCheckBookingListener)
        setProgressDialogShown(false)
    }

    /**
     * Unlike creation, completion is signalled at once after the toast, with no dialog to confirm.
     */
    override fun cancelBooking(cancelBooking: CancelBooking?, iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener) {
        showMessage(AppResources.getString(R.string.Parking_Booking_Cancelled_Successfully))
        iOffstreetCheckBookingListener.onBookingCompleted()
        setProgressDialogShown(false)
    }

    /**
     * These four text setters skip null or empty text, so the "no data" placeholder from
     * updateInitViews stays in place.
     */
    private fun setArrivingTimeText(text: String?) {
        if (!Strings.isNullOrEmpty(text)) {
            tvArrivingTime.text = text
        }
    }

    private fun setDepartingTimeText(text: String?) {
        if (!Strings.isNullOrEmpty(text)) {
            tvDepartingTime.text = text
        }
    }

    private fun setDurationText(text: String?) {
        if (!Strings.isNullOrEmpty(text)) {
            tvDuration.text = text
        }
    }

    private fun setPriceText(text: String?) {
        if (!Strings.isNullOrEmpty(text)) {
            tvPrice.text = text
        }
    }

    /**
     * Chooses the notice text and colour and, only when isCancelView is true, the Cancel and View
     * Pass buttons. Checks run in order: cancelled status, then NOW, then PAST, then the numeric
     * notice. A value of zero or less means non-cancellable. A positive value with a deadline
     * depends on whether the deadline is still ahead; without a deadline the number itself is
     * shown.
     */
    private fun setCancellationNoticeText(text: String?, isCancelView: Boolean) {
        // The status is matched against the same localized string that is displayed, ignoring
        // case.
        if((presenter.transactionStatus).equals(resources.getString(R.string.parking_booking_cancelled), true)) {
            tvCancellationNotice.text = resources.getString(R.string.parking_booking_cancelled)
            tvCancellationNotice.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            tvCancellationNotice.visibility = View.VISIBLE
            if (isCancelView) {
                setCancelBookingButton(false, false)
                setParkingPassButton(false)
            }

        } else if (presenter.transactionType == ParkingTransactionActivity.NOW) {
            //Applies to parking that is already in progress
            tvCancellationNotice.text = resources.getString(R.string.parking_ongoing_booking_non_cancellable)
            tvCancellationNotice.setTextColor(ContextCompat.getColor(mContext, R.color.red))
            tvCancellationNotice.visibility = View.VISIBLE
            if (isCancelView) {
                setCancelBookingButton(false, false)
                setParkingPassButton(true)
            }

        } else if (presenter.transactionType == ParkingTransactionActivity.PAST) {
            //Applies to Past transactions
            tvCancellationNotice.visibility = View.GONE
            if (isCancelView) {
                setCancelBookingButton(false, false)
                setParkingPassButton(true)
            }

        } else if (Strings.isNullOrEmpty(text)) {
            return
        } else {
            // Non-numeric notice text throws NumberFormatException here; nothing in this method
            // catches it.
            val time = Integer.parseInt(text)
            if (time <= 0) {
                tvCancellationNotice.text = resources.getString(R.string.parking_booking_non_cancellable)
                tvCancellationNotice.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                tvCancellationNotice.visibility = View.VISIBLE
                if (isCancelView) {
                    setCancelBookingButton(false, false)
                    setParkingPassButton(true)
                }
            } else if (cancelByUtc.isNotEmpty()) {
                //Check if current time is before cancellation expiry Time
                if (compareDateWithCurrentDate(cancelByUtc) == 1) {
                    tvCancellationNotice.text = AppResources.getString(R.string.Parking_Cancel_Before_Time,
                            formatTime(convertUTCToLocalTime(cancelByUtc)))
                    tvCancellationNotice.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                    tvCancellationNotice.visibility = View.VISIBLE
                    if (isCancelView) {
                        setCancelBookingButton(true, true)
                        setParkingPassButton(true)
                    }
                } else {
                    tvCancellationNotice.text = resources.getString(R.string.parking_booking_non_cancellable)
                    tvCancellationNotice.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                    tvCancellationNotice.visibility = View.VISIBLE
                    if (isCancelView) {
                        setCancelBookingButton(false, false)
                        setParkingPassButton(true)
                    }
                }
            } else {
                // With no deadline, the raw notice number is the format argument of the message.
                tvCancellationNotice.text = AppResources.getString(R.string.Parking_Cancel_Before_Parking_Time, time)
                tvCancellationNotice.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                tvCancellationNotice.visibility = View.VISIBLE
                if (isCancelView) {
                    setCancelBookingButton(true, true)
                    setParkingPassButton(true)
                }
            }
        }
    }

    /**
     * Returns 1 when the deadline lies after now, otherwise -1, and also -1 on a parse failure.
     * The deadline's UTC digits are parsed in the default zone. Now is formatted, shifted to UTC
     * digits by getUTCFormat and parsed the same way, so both sides carry the same offset and
     * compare correctly. If getUTCFormat returns "", that parse throws and the result is -1.
     */
    private fun compareDateWithCurrentDate(date1: String): Int {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val cancelDate = dateFormat.parse(date1)

            val currentTime = Date()

            //Current time is formatted, converted to a UTC string and parsed back for comparing
            val currentDate = dateFormat.parse(getUTCFormat(dateFormat.format(currentTime).toString()))

            return when { //Comparing Cancel By Time with Current Time
                cancelDate.before(currentDate) -> -1
                cancelDate.after(currentDate) -> 1
                else -> -1
            }
        } catch (e: ParseException) {
            return -1
        }
    }

    /**
     * Builds a dialog with date and time pickers: the key "arriving" configures arrival, and any
     * other key configures departure. Pickers open at the *_init values, and their listeners
     * update the working fields live. Only OK copies those into the *_init values and the pick
     * strings, updates the label and requests a new quote. Closing another way leaves the pick
     * strings and labels as they were.
     */
    private fun showDateTimePickers(key: String) {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(mContext)
        val dialogView = View.inflate(mContext, R.layout.dialog_date_time_picker, null)
        val datePicker = dialogView.findViewById(R.id.dialog_date_picker) as DatePicker
        val timePicker = dialogView.findViewById(R.id.dialog_time_picker) as TimePicker
        val title = dialogView.findViewById(R.id.tv_dialog_title) as TextView
        val btnOk = dialogView.findViewById(R.id.btn_ok) as Button

        // The picker follows the device's 12- or 24-hour setting, read once at start-up.
        timePicker.setIs24HourView(isDevice24HourFormat)
        dialogBuilder.setView(dialogView)

        if (key == "arriving") {
            // Refreshes today to now + 15 minutes on every open, so the minimum date follows the
            // clock rather than the time the form was built.
            initDateTime()
            title.text = mContext.getString(R.string.parking_arriving)
            datePicker.minDate = today.getTimeInMillis()

            //today + restriction_days is the maximum date for booking
            if(presenter.restrictionDays > 0) {
                today.add(Calendar.DATE, presenter.restrictionDays)
                datePicker.maxDate = today.getTimeInMillis()
            }

            // DatePicker.init takes a zero-based month, matching how the *_init fields are stored.
            datePicker.init(arrive_year_init, arrive_month_init, arrive_day_init, object : DatePicker.OnDateChangedListener {
                override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

                    // Zero-padded for the date string; for example, monthOfYear 2 becomes "03" and
                    // day 7 becomes "07".
                    var arrive_month_ = (monthOfYear + 1).toString()
                    var arrive_day_ = dayOfMonth.toString()

                    if (arrive_month_.length == 1) {
                        arrive_month_ = "0" + arrive_month_
                    }
                    if (arrive_day_.length == 1) {
                        arrive_day_ = "0" + arrive_day_
                    }

                    arrive_year_selected = year
                    arrive_month_selected = monthOfYear
                    arrive_day_selected = dayOfMonth

                    arrive_year = arrive_year_selected
                    arrive_month = arrive_month_
                    arrive_day = arrive_day_

                    var arriveDateTimePick = "${arrive_year}-${arrive_month}-${arrive_day}"
                    var arriveTimePick = String.format("%02d:%02d", arrive_hour, arrive_minute)
                    var dateTimePick = arriveDateTimePick + "T" + arriveTimePick + ":59Z"

                    // compareDates is false only when both strings parse and the pick is earlier
                    // than the earliest allowed arrival; the time picker is then set back to now +
                    // 15 minutes.
                    if (!compareDates(dateTimePick, defaultArriveDateTime)) {
                        timePicker.currentHour = defaultArriveCurrentHour
                        timePicker.currentMinute = defaultArriveCurrentMin
                    }
                }
            })


            // The working time is reset to the last confirmed values, so an edit from a dialog
            // closed without OK does not carry over.
            arrive_hour = arrive_hour_init
            arrive_minute = arrive_minute_init
            timePicker.currentHour = arrive_hour_init
            timePicker.currentMinute = arrive_minute_init
            // Applies the same earliest-arrival check as the date listener whenever the hour or
            // minute changes.
            timePicker.setOnTimeChangedListener { view, hour, minute ->

                arrive_hour = hour
                arrive_minute = minute
                var arriveDateTimePick = "" + arrive_year + "-" + arrive_month + "-" + arrive_day
                var arriveTimePick = String.format("%02d:%02d", arrive_hour, arrive_minute)
                var dateTimePick = arriveDateTimePick + "T" + arriveTimePick + ":59Z"

                if (!compareDates(dateTimePick, defaultArriveDateTime)) {
                    timePicker.currentHour = defaultArriveCurrentHour
                    timePicker.currentMinute = defaultArriveCurrentMin
                }
            }
        } else {
            title.text = mContext.getString(R.string.parking_departing)
            // Departure has no max date, and its minimum is the current moment rather than now +
            // 15 minutes.
            datePicker.minDate = Calendar.getInstance().getTimeInMillis()
            // The depart date listener pads and stores the date only; departure time is not
            // checked against arrival here, and the presenter's duration result reports problems
            // instead.
            datePicker.init(depart_year_init, depart_month_init, depart_day_init, object : DatePicker.OnDateChangedListener {
                override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

                    var depart_month_ = (monthOfYear + 1).toString()
                    var depart_day_ = dayOfMonth.toString()

                    if (depart_month_.length == 1) {
                        depart_month_ = "0" + depart_month_
                    }
                    if (depart_day_.length == 1) {
                        depart_day_ = "0" + depart_day_
                    }

                    depart_year_selected = year
                    depart_month_selected = monthOfYear
                    depart_day_selected = dayOfMonth

                    depart_year = depart_year_selected
                    depart_month = depart_month_
                    depart_day = depart_day_
                }
            })

            // Same reset of the working time as on the arrive side.
            depart_hour = depart_hour_init
            depart_minute = depart_minute_init
            timePicker.currentHour = depart_hour_init
            timePicker.currentMinute = depart_minute_init
            timePicker.setOnTimeChangedListener { view, hour, minute ->

                depart_hour = hour
                depart_minute = minute
            }

        }

        var alertDialog = dialogBuilder.create()
        alertDialog.show()

        // The OK listener sits on the layout's own button and is attached after show; the builder
        // sets no dialog buttons.
        btnOk.setOnClickListener {

            if (key == "arriving") {
                // The date is read straight from the picker (zero-based month) rather than from
                // the listener fields.
                arrive_year_init = datePicker.year
                arrive_month_init = datePicker.month
                arrive_day_init = datePicker.dayOfMonth
                arrive_hour_init = arrive_hour
                arrive_minute_init = arrive_minute

                arriveDatePickValue = "" + arrive_year + "-" + arrive_month + "-" + arrive_day
                arriveTimePickValue = String.format("%02d:%02d", arrive_hour, arrive_minute)
                // Same 24-hour or 12-hour label format as in create setup.
                tvArrivingTime.text = if (isDevice24HourFormat) (DateUtil.convertDateToDay(context, arriveDatePickValue) + ", " + arriveTimePickValue) else (DateUtil.convertDateToDay(context, arriveDatePickValue) + ", " + (DateUtil.getTime12Hrs(arriveTimePickValue)))
            } else {
                depart_year_init = datePicker.year
                depart_month_init = datePicker.month
                depart_day_init = datePicker.dayOfMonth
                depart_hour_init = depart_hour
                depart_minute_init = depart_minute

                departDatePickValue = "" + depart_year + "-" + depart_month + "-" + depart_day
                departTimePickValue = String.format("%02d:%02d", depart_hour, depart_minute)
                tvDepartingTime.text = if (isDevice24HourFormat) (DateUtil.convertDateToDay(context, departDatePickValue) + ", " + departTimePickValue) else (DateUtil.convertDateToDay(context, departDatePickValue) + ", " + (DateUtil.getTime12Hrs(departTimePickValue)))
            }

            // Recalculates after every confirmed change, so the price and Confirm button always
            // follow the latest pick.
            alertDialog.dismiss()
            calculatePriceAndDuration()
        }
    }

    /**
     * True when dateTimePick is at or after currentDate. If either string fails to parse the
     * result stays true, so the picker is not reset. Both strings are parsed in the same zone, so
     * the literal "Z" does not affect the result.
     */
    private fun compareDates(dateTimePick: String, currentDate: String): Boolean {

        var returnValue = true
        try {
            val dateFormatUTC = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            returnValue = (dateFormatUTC.parse(dateTimePick)).compareTo(dateFormatUTC.parse(currentDate)) >= 0
        } catch (e: Exception) {
            //Unparsable dates keep the default result
        }
        return returnValue
    }

    private fun initDateTime() {
        today = Calendar.getInstance()
        // For example, 10:50 becomes 11:05, and 23:50 becomes 00:05 of the next day; Calendar
        // moves the date fields along with it.
        today.add(Calendar.MINUTE, 15) /*Default Push bookings is now + 15, this is used for display start time for user*/

        day = today.get(Calendar.DAY_OF_MONTH);
        month = today.get(Calendar.MONTH);
        year = today.get(Calendar.YEAR);
        hour = today.get(Calendar.HOUR_OF_DAY)
        minute = today.get(Calendar.MINUTE)
        month_ = (month + 1).toString()
        day_ = (day).toString()
        if (month_.length == 1) {
            month_ = "0" + month_
        }
        if (day_.length == 1) {
            day_ = "0" + day_
        }
    }

    /**
     * Inflates the layout into this view, so both view.findViewById and this.findViewById find the
     * same children. It wires one click handler to eight targets and fills the placeholder texts.
     */
    private fun initViews() {
        val view = View.inflate(mContext, R.layout.offstreet_booking_parking_space, this)

        imgParkingInfraType = view.findViewById(R.id.offstreet_parking_infrastructure_icon) as ImageView
        tvAddress = view.findViewById(R.id.offstreet_parking_booking_address) as TextView
        tvDuration = view.findViewById(R.id.parking_duration_value) as TextView
        tvPrice = view.findViewById(R.id.parking_price_value) as TextView
        tvTermsConditions = view.findViewById(R.id.parking_parkopedia_terms_conditions) as TextView
        imgBackButton = view.findViewById(R.id.toolbar_leafpage_close_button) as ImageView
        tvCancellationNotice = view.findViewById(R.id.parking_cancellation_notice) as TextView
        viewCreateCancelButtonDivider = view.findViewById(R.id.view_create_cancel_button_divider) as View
        tvBookingTitle = view.findViewById(R.id.parking_booking_title) as TextView
        tvTitle = view.findViewById(R.id.toolbar_leafpage_title) as TextView
        imgInfoButton = view.findViewById(R.id.toolbar_leafpage_info_button) as ImageView
        imgProfileButton = view.findViewById(R.id.toolbar_profile) as ImageView
        progressBar = view.findViewById(R.id.offstreet_reservation_progress_bar) as ProgressBar
        txtProfileIconCircleBadge = findViewById(R.id.circle_badge) as CircleBadgeView
        tvRestrictions = findViewById(R.id.parking_restrictions_text) as TextView

        tvArrivingTime = view.findViewById(R.id.parking_arriving_time) as TextView
        tvDepartingTime = view.findViewById(R.id.parking_departing_time) as TextView
        btnConfirmAndPay = view.findViewById(R.id.btn_confirm_pay_button) as Button
        btnCancelParking = view.findViewById(R.id.btn_cancel_booking) as Button
        btnViewParkingPass = view.findViewById(R.id.btn_view_parking_pass) as Button
        lytArriveTime = view.findViewById(R.id.parking_arriving_layout) as RelativeLayout
        lytDepartTime = view.findViewById(R.id.parking_departing_layout) as RelativeLayout

        /*Setting Button Listeners*/
        imgBackButton.setOnClickListener(this)
        btnConfirmAndPay.setOnClickListener(this)
        btnCancelParking.setOnClickListener(this)
        btnViewParkingPass.setOnClickListener(this)
        lytArriveTime.setOnClickListener(this)
        lytDepartTime.setOnClickListener(this)
        imgInfoButton.setOnClickListener(this)
        imgProfileButton.setOnClickListener(this)

        // Set up here before updateInitViews first reads strings through AppResources and the
        // badge count from appPreference.
        AppResources.iniAppResources(mContext)
        appPreference = ParkingPreferences.getInstance(mContext)
        isDevice24HourFormat = DateUtil.isDevice24HourFormat(mContext)

        updateInitViews()
    }

    /**
     * Reads the presenter, so it is only valid after setPresenter.
     */
    fun updateParkingInfrastructureIcon() {
        imgParkingInfraType.setImageDrawable(presenter.parkingInfrastructureType)
    }

    /**
     * One handler for every click target, chosen by view id; v!! means a null view throws.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.toolbar_leafpage_close_button) {
            presenter.backButtonListener.onBookingCompleted()
        } else if (v.id == R.id.btn_confirm_pay_button) {
            // A quote exists only once a price has arrived; before that, a generic error toast is
            // shown instead.
            if(this::quote.isInitialized) {
                setProgressDialogShown(true)
                // Each quote field is unwrapped with !!, so a missing one throws a
                // NullPointerException here.
                var request = CreateBookingRequest(
                        quote.location_id!!,
                        quote.start_time_utc!!,
                        quote.start_time_local!!,
                        quote.stop_time_utc!!,
                        quote.stop_time_local!!,
                        quote.quote_reference!!,
                        "MMA",
                        quote.currency!!,
                        quote.price!!,
                        quote.price_text!!
                )

                // The presenter answers through createBooking on success or onError on failure,
                // and either one hides the spinner.
                presenter.confirmAndPay(request)
            } else {
                showMessage(AppResources.getString(R.string.Parking_Error_Something_Wrong))
            }

            } else if (v.id == R.id.btn_cancel_booking) {
                setProgressDialogShown(true)
                // The answer comes back through cancelBooking or onError.
                presenter.cancelBooking(bookingId!!)

            } else if (v.id == R.id.btn_view_parking_pass) {
                val intent = Intent(getContext(), OffstreetViewPassActivity::class.java)
                intent.putExtra("confirmationPdfUrl", confirmationPdfUrl)
                getContext().startActivity(intent)

            } else if (v.id == R.id.parking_arriving_layout) {
                // The pickers open only in create mode; in cancel mode the layouts are disabled as
                // well.
                if (presenter.showCreateBookingView()) {
                    showDateTimePickers("arriving")
                }
            } else if (v.id == R.id.parking_departing_layout) {
                if (presenter.showCreateBookingView()) {
                    showDateTimePickers("departing")
                }
            } else if(v.id == R.id.toolbar_leafpage_info_button){
                presenter.onClickInfo()
            } else if(v.id == R.id.toolbar_profile){
                presenter.onClickProfile()
            }
    }

    /*Presenter*/
    fun setPresenter(presenter: OffstreetCreateBookingPresenter) {
        // Required before onDataUpdated, clicks or updateParkingInfrastructureIcon; reading the
        // lateinit presenter earlier throws UninitializedPropertyAccessException.
        this.presenter = presenter
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        viewVisibility = visibility;
    }

    //Class to activate onClick Listener for Alert Dialog
    internal inner class OkClickListener(val iOffstreetCheckBookingListener: IOffstreetCheckBookingPermissionListener) : DialogInterface.OnClickListener {

        /**
         * Forwards the dialog's OK to the booking listener; AlertDialog's button handling
         * dismisses the dialog itself.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            iOffstreetCheckBookingListener.onBookingCompleted()
        }
    }

    /**
     * Working arrival and departure times, changed live by the picker listeners and read when OK
     * builds the pick strings; the padded month and day strings are declared above.
     */
    private var arrive_year: Int = 0
    private var arrive_hour: Int = 0
    private var arrive_minute: Int = 0

    private var depart_year: Int = 0
    private var depart_hour: Int = 0
    private var depart_minute: Int = 0

    /**
     * Hiding also hides the divider. Visible and enabled gives red text with a red border; visible
     * and disabled gives a grey inactive style.
     */
    private fun setCancelBookingButton(isEnable: Boolean, isVisible: Boolean) {
        if(isVisible) {
            btnCancelParking.visibility = View.VISIBLE
            viewCreateCancelButtonDivider.visibility = View.VISIBLE
            if (isEnable) {
                btnCancelParking.isEnabled = true
                btnCancelParking.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                btnCancelParking.setBackgroundResource(R.drawable.button_red_border)
            } else {
                btnCancelParking.isEnabled = false
                btnCancelParking.setTextColor(ContextCompat.getColor(mContext, R.color.secondaryGray30))
                btnCancelParking.setBackgroundResource(R.drawable.location_details_button_border_rounded_inactive)
            }
        } else {
            btnCancelParking.visibility = View.GONE
            viewCreateCancelButtonDivider.visibility = View.GONE
        }
    }

    /**
     * Same visible, enabled or disabled styling as the cancel button, but in blue, and it leaves
     * the divider alone.
     */
    private fun setConfirmAndPayButton(isEnable: Boolean, isVisible: Boolean) {
        if(isVisible) {
            btnConfirmAndPay.visibility = View.VISIBLE
            if (isEnable) {
                btnConfirmAndPay.isEnabled = true
                btnConfirmAndPay.setTextColor(ContextCompat.getColor(mContext, R.color.mainBlue))
                btnConfirmAndPay.setBackgroundResource(R.drawable.location_details_button)
            } else {
                btnConfirmAndPay.isEnabled = false
                btnConfirmAndPay.setTextColor(ContextCompat.getColor(mContext, R.color.secondaryGray30))
                btnConfirmAndPay.setBackgroundResource(R.drawable.location_details_button_border_rounded_inactive)
            }
        } else {
            btnConfirmAndPay.visibility = View.GONE
        }
    }

    private fun setParkingPassButton(isVisible: Boolean) {
        btnViewParkingPass.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Repeats the start of setUpCancelBookingView but loads no times, price, booking id, URL or
     * deadline. The notice and pass button therefore use whatever cancelByUtc and
     * confirmationPdfUrl hold at that point.
     */
    private fun showCancellationViews() {
        tvTitle.text = presenter.parkingAddressTitle
        setConfirmAndPayButton(false, false)
        setCancellationNoticeText(presenter.cancellationNotice, true)
        lytArriveTime.isEnabled = false
        lytDepartTime.isEnabled = false
        tvTermsConditions.visibility = View.GONE
        btnViewParkingPass.isEnabled = !Strings.isNullOrEmpty(confirmationPdfUrl)
    }

}
