/*
 * Shows the details of an on-street parking spot in a custom LinearLayout and lets the user start
 * or stop a parking transaction. All data work goes to an injected presenter, and the view reacts
 * to the presenter's callbacks. Construction inflates the layout, binds the widgets and resets
 * them to placeholder text. setPresenter must be called before any click or onDataUpdated call.
 * onDataUpdated picks one of three layouts (start, active with a stop button, or past transaction)
 * and requests spot data, which arrives through onGetOnstreetDataWithSpotIdSuccess; start and stop
 * clicks lock their button until a success or onError callback.
 */
package com.ixtatia.mbparkingkit.onstreet.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.listeners.IPaymentSummaryDialogListener
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetPaymentListener
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData
import com.ixtatia.mbparkingkit.onstreet.model.ParkingInformation
import com.ixtatia.mbparkingkit.onstreet.presenter.OnstreetStartParkingPresenter
import com.ixtatia.mbparkingkit.transactions.ParkingTransactionActivity
import com.ixtatia.mbparkingkit.ui.CircleBadgeView
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.DateUtil
import com.ixtatia.mbparkingkit.util.ParkingPreferences
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.TimeUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Acts as its own click listener for the toolbar and the transaction buttons, and as the
 * presenter's callback target for data, payment and summary-dialog events.
 */
class OnstreetStartParkingView : LinearLayout,
        View.OnClickListener,
        IParkingDetailsListener,
        IOnstreetPaymentListener,
        IPaymentSummaryDialogListener {

    /**
     * Late-initialized through setPresenter; initViews never touches it, but every click handler
     * and callback does, so using the view before setPresenter throws an uninitialized-property
     * error.
     */
    private lateinit var presenter: OnstreetStartParkingPresenter

    /**
     * Starts at 0, which equals View.VISIBLE, so errors reported before the first
     * onWindowVisibilityChanged call are still shown to the user.
     */
    private var viewVisibility: Int = 0
    //UI related members
    private lateinit var imgCloseButton: ImageView
    private lateinit var imgInfoButton: ImageView
    private lateinit var imgProfileButton: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var txtProfileIconCircleBadge: CircleBadgeView
    private lateinit var tvAddress: TextView
    private lateinit var tvArrivingTitle: TextView
    private lateinit var tvArriving: TextView
    private lateinit var tvDepartingTitle: TextView
    private lateinit var tvDeparting: TextView
    private lateinit var tvHoursTitle: TextView
    private lateinit var tvHours: TextView
    private lateinit var tvPricesTitle: TextView
    private lateinit var tvPrices: TextView
    private lateinit var tvRestrictionsTitle: TextView
    private lateinit var tvRestrictions: TextView
    private lateinit var lytDuration: RelativeLayout
    private lateinit var tvDurationTitle: TextView
    private lateinit var tvCurrentDuration: TextView
    private lateinit var tvTermsConditions: TextView
    private lateinit var tvPaymentTitle: TextView
    private lateinit var btnStartParkingTransaction: Button
    private lateinit var btnStopParkingTransaction: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var mContext: Context
    /**
     * Declared nullable but always assigned in initViews before updateInitViews runs, which is
     * what the later non-null assertions on it rely on.
     */
    private var appPreference : ParkingPreferences? = null
    private lateinit var lytPaymentInfo: LinearLayout
    private lateinit var lytArriving: LinearLayout
    private lateinit var lytDeparting: LinearLayout
    private lateinit var lytHours: LinearLayout
    private lateinit var lytPrice: LinearLayout
    private lateinit var lytRestrictions: LinearLayout
    /**
     * Overwritten in initViews from the device setting; it decides between 24-hour and 12-hour
     * patterns in formatTime.
     */
    private var isDevice24HourFormat:Boolean = true

    /**
     * Holds the most recently shown summary dialog so onDismissPaymentSummaryDialog can close it;
     * each showPaymentSummaryDialog call replaces it.
     */
    private var onstreetPaymentSummaryDialog: OnstreetPaymentSummaryDialog? = null

    /**
     * All three constructors store the context first because initViews inflates and reads
     * resources through mContext.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        initViews()
    }

    /**
     * Initialize the UI for the Onstreet parking view.
     */
    private fun initViews() {
        // Passing this as the root attaches the inflated children to this layout, so rootView is
        // this view and the plain findViewById on the badge finds the same hierarchy.
        val rootView = View.inflate(mContext, R.layout.onstreet_start_parking, this)
        tvAddress = rootView.findViewById(R.id.onstreet_parking_payment_address)
        tvArriving = rootView.findViewById(R.id.onstreet_arriving_time)
        tvDeparting = rootView.findViewById(R.id.onstreet_departing_time)
        tvHours = rootView.findViewById(R.id.onstreet_parking_payment_hours_value)
        tvPrices = rootView.findViewById(R.id.onstreet_parking_payment_prices_value)
        tvRestrictions = rootView.findViewById(R.id.onstreet_parking_payment_restriction_value)
        tvCurrentDuration = rootView.findViewById(R.id.onstreet_parking_payment_current_duration_value)
        tvTermsConditions = rootView.findViewById(R.id.onstreet_parking_parkopedia_terms_conditions)
        imgCloseButton = rootView.findViewById(R.id.toolbar_leafpage_close_button)
        btnStartParkingTransaction = rootView.findViewById(R.id.onstreet_start_payment_button)
        btnStopParkingTransaction = rootView.findViewById(R.id.onstreet_stop_parking_transaction_button)
        lytPaymentInfo = rootView.findViewById(R.id.lyt_onstreet_payment_info)
        lytDuration = rootView.findViewById(R.id.lyt_onstreet_payment_duration)
        tvTitle = rootView.findViewById(R.id.toolbar_leafpage_title)
        imgInfoButton = rootView.findViewById(R.id.toolbar_leafpage_info_button)
        imgProfileButton = rootView.findViewById(R.id.toolbar_profile)
        progressBar = rootView.findViewById(R.id.onstreet_payment_progress_bar)
        txtProfileIconCircleBadge = findViewById(R.id.circle_badge)
        lytArriving = rootView.findViewById(R.id.lyt_onstreet_arriving)
        lytDeparting = rootView.findViewById(R.id.lyt_onstreet_departing)
        lytHours = rootView.findViewById(R.id.lyt_onstreet_hours)
        lytPrice = rootView.findViewById(R.id.lyt_onstreet_price)
        lytRestrictions = rootView.findViewById(R.id.lyt_onstreet_restrictions)
        tvPaymentTitle = rootView.findViewById(R.id.tv_payment_title)
        tvArrivingTitle = rootView.findViewById(R.id.onstreet_arriving_title)
        tvDepartingTitle = rootView.findViewById(R.id.onstreet_departing_title)
        tvHoursTitle = rootView.findViewById(R.id.tv_hours_title)
        tvPricesTitle = rootView.findViewById(R.id.tv_prices_title)
        tvRestrictionsTitle = rootView.findViewById(R.id.tv_restrictions_title)
        tvDurationTitle = rootView.findViewById(R.id.tv_lable_duration)


        btnStartParkingTransaction.setOnClickListener(this)
        btnStopParkingTransaction.setOnClickListener(this)
        imgCloseButton.setOnClickListener(this)
        imgInfoButton.setOnClickListener(this)
        imgProfileButton.setOnClickListener(this)

        // Must run before updateInitViews, which reads every placeholder string through
        // AppResources.
        AppResources.iniAppResources(mContext)
        // Loaded before updateInitViews because that method reads the profile message count from
        // it with a non-null assertion.
        appPreference = ParkingPreferences.getInstance(mContext)
        isDevice24HourFormat = DateUtil.isDevice24HourFormat (context)
        // Puts the view in its default start state with placeholders until the presenter supplies
        // data.
        updateInitViews()
    }

    /**
     * Setter method to set Parking Address on UI.
     *
     * @param text Parking Address text which suppose to be updated
     */
    @VisibleForTesting fun setParkingAddressText(text: String) {
        // A null or empty value leaves the current text in place, such as the
        // address-not-available placeholder set by updateInitViews.
        if (!Strings.isNullOrEmpty(text)) {
            tvAddress.text = text
        }
    }
    /**
     * Setter method to set Current Duration on UI.
     *
     * @param currentDuration Current Duration text which suppose to be updated
     */
    private fun setCurrentDurationText(currentDuration: String) {
        if (!Strings.isNullOrEmpty(currentDuration)) {
            tvCurrentDuration.text = currentDuration
        }
    }

    /**
     * Show or hide progress dialog.
     *
     * @param isShow              set it true for showing the progress dialog other wise send as false.
     */
    private fun setProgressDialogShown(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        progressBar.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * showPaymentErrorAlert method that displays an alert dialog with given message. It is used, when the License Plate number is not present in the App.
     *
     * @param message String containing error message that is suppose to be displayed on alert dialog.
     */
    private fun showPaymentErrorAlert(message: String) {
        val parkingPaymentAlert = AlertDialog.Builder(mContext, R.style.AlertDialogCustom).create()
        // Not cancelable, so the user must pick Cancel or the portal button to leave the alert.
        parkingPaymentAlert.setCancelable(false)
        parkingPaymentAlert.setTitle(AppResources.getString(R.string.Parking_Payment_Error))
        parkingPaymentAlert.setMessage(message)

        parkingPaymentAlert.setButton(AlertDialog.BUTTON_NEGATIVE,
                AppResources.getString(R.string.Cancel),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

        parkingPaymentAlert.setButton(AlertDialog.BUTTON_NEUTRAL,
                AppResources.getString(R.string.Parking_Mercedes_Me_Portal),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        // Prefers a portal address stored in preferences and falls back to a fixed
                        // address when none is stored; either way the presenter's link-out
                        // listener opens it.
                        val licensePlateURL = appPreference!!.onstreetLicensePlateUrl
                        if (!licensePlateURL.isNullOrEmpty()) {
                            presenter.mmcpLinkOutListener.onClickLinkOut(licensePlateURL)
                        } else {
                            val defaultMmcpUrl = "https://portal.example"
                            presenter.mmcpLinkOutListener.onClickLinkOut(defaultMmcpUrl)
                        }

                    }
                })
        parkingPaymentAlert.show()
    }

    /**
     * showPaymentSummaryDialog method that displays an payment Summary dialog with given Onstreet Data. It is presented when the user stop's an onstreet Parking Transaction.
     *
     * @param stopParking Object of ParkingInformation containing Onstreet Data that is suppose to be displayed on alert dialog.
     */
    private fun showPaymentSummaryDialog(stopParking: ParkingInformation) {
        // Picks the title in order: parking address, then address title, then the no-data string
        // when both are null or empty.
        var title = AppResources.getString(R.string.Global_NoData)
        if(!presenter.parkingAddress.isNullOrEmpty())
            title = presenter.parkingAddress
        else if(!presenter.parkingAddressTitle.isNullOrEmpty())
            title = presenter.parkingAddressTitle
        // Any exception from building or showing the dialog is printed and swallowed, so the stop
        // flow continues without a summary.
        try {
            onstreetPaymentSummaryDialog = OnstreetPaymentSummaryDialog(context, stopParking, title ,presenter.legalProfileActivityListener, this)
            onstreetPaymentSummaryDialog!!.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Resets every field to its placeholder and restores the start-button state; it runs from
     * initViews and again on each onDataUpdated, so values from an earlier spot are cleared.
     */
    private fun updateInitViews() {
        val notAvailable = AppResources.getString(R.string.Global_NoData)
        tvAddress.text = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
        tvArriving.text = notAvailable
        tvDeparting.text = notAvailable
        tvHours.text = notAvailable
        tvPrices.text = notAvailable
        tvRestrictions.text = notAvailable
        tvCurrentDuration.text = notAvailable
        val tcLink = "https://legals.easyparksystem.net/DE/tc/de/terms_de_de.pdf"
        // The terms string is a format resource whose argument is the terms link, rendered as
        // HTML; the LinkMovementMethod set next makes that link tappable.
        tvTermsConditions.text = Html.fromHtml(mContext.getString(R.string.Parking_Booking_TC_Link,
                tcLink))
        tvTermsConditions.movementMethod = LinkMovementMethod.getInstance()
        tvTitle.setTypeface(null, Typeface.BOLD)
        tvPaymentTitle.setTypeface(null, Typeface.BOLD)
        tvArrivingTitle.setTypeface(null, Typeface.BOLD)
        tvDepartingTitle.setTypeface(null, Typeface.BOLD)
        tvHoursTitle.setTypeface(null, Typeface.BOLD)
        tvPricesTitle.setTypeface(null, Typeface.BOLD)
        tvRestrictionsTitle.setTypeface(null, Typeface.BOLD)
        tvDurationTitle.setTypeface(null, Typeface.BOLD)
        btnStartParkingTransaction.isEnabled = true
        btnStartParkingTransaction.visibility = View.VISIBLE
        lytPaymentInfo.visibility = View.VISIBLE
        btnStopParkingTransaction.visibility = View.GONE
        val appPreferences = appPreference
        // Shows the unread profile message count from preferences on the toolbar badge.
        txtProfileIconCircleBadge.counter = appPreferences!!.profileMessageCount
    }
    /**
     * {@inheritDoc}
     */
    override fun onClick(v: View?) {
        // Dispatches on the clicked view's id; ids not listed here do nothing.
        when (v!!.id) {
            R.id.onstreet_start_payment_button -> {
                // Shows progress and disables the button to block repeat taps;
                // onStartParkingSuccess swaps the buttons, and onError re-enables it.
                setProgressDialogShown(true)
                btnStartParkingTransaction.isEnabled = false
                presenter.startParkingTransaction()

            }
            R.id.onstreet_stop_parking_transaction_button -> {
                // Same locking as the start path; onStopParkingSuccess hides the button, and
                // onError re-enables it.
                setProgressDialogShown(true)
                btnStopParkingTransaction.isEnabled = false
                presenter.stopParkingTransaction()
            }
            R.id.toolbar_leafpage_close_button -> {
            // Closing the screen is reported to the presenter's cancel listener as a completed
            // payment, the same call used after a successful stop.
            presenter.cancelButtonListener.onPaymentCompleted()
            }
            R.id.toolbar_leafpage_info_button -> {
                presenter.onClickInfo()
            }
            R.id.toolbar_profile -> {
                presenter.onClickProfile()
            }
        }
    }

    fun setPresenter(presenter: OnstreetStartParkingPresenter){
        this.presenter = presenter
    }

    /**
     * Resets the view, then shows progress while the presenter loads spot data; the progress bar
     * is hidden again in onGetOnstreetDataWithSpotIdSuccess or onError.
     */
    override fun onDataUpdated() {
        updateInitViews()
        setProgressDialogShown(true)
        presenter.getOnstreetDataWithSpotId()
        // Start mode shows the spot's hours, prices and restrictions with the start button, and
        // hides the time and duration rows, which only apply to a transaction.
        if(presenter.showStartTransactionButton()){
            tvTitle.text = AppResources.getString(R.string.parking_start)
            btnStartParkingTransaction.isEnabled = true
            btnStartParkingTransaction.visibility = View.VISIBLE
            lytPaymentInfo.visibility = View.VISIBLE
            lytHours.visibility = View.VISIBLE
            lytPrice.visibility = View.VISIBLE
            lytRestrictions.visibility = View.VISIBLE
            btnStopParkingTransaction.visibility = View.GONE
            lytDuration.visibility = View.GONE
            lytDeparting.visibility = View.GONE
            lytArriving.visibility = View.GONE
        }else{
            // Any existing transaction is titled with the address title and never shows the start
            // button.
            tvTitle.text = presenter.parkingAddressTitle
            btnStartParkingTransaction.visibility = View.GONE
            // A past transaction is read-only: no stop button, no payment info, and the stored
            // arrival, departure, price and duration take the place of the tariff rows.
            if(!presenter.transactionType.isNullOrEmpty() && presenter.transactionType == ParkingTransactionActivity.PAST){
                btnStopParkingTransaction.visibility = View.GONE
                lytPaymentInfo.visibility = View.GONE
                lytHours.visibility = View.GONE
                lytRestrictions.visibility = View.GONE
                lytArriving.visibility = View.VISIBLE
                lytDeparting.visibility = View.VISIBLE
                lytPrice.visibility = View.VISIBLE
                lytDuration.visibility = View.VISIBLE
                tvArriving.text = formatTime(presenter.paymentArrivingTime,isDevice24HourFormat)
                tvDeparting.text = formatTime(presenter.paymentDepartingTime,isDevice24HourFormat)
                tvPrices.text = presenter.paymentPrice
                setCurrentDurationText(TimeUtil.getFullDuration(mContext, presenter.paymentDuration))
            }else{
                // An active transaction keeps the tariff rows and offers a re-enabled stop button.
                btnStopParkingTransaction.isEnabled = true
                btnStopParkingTransaction.visibility = View.VISIBLE
                lytPaymentInfo.visibility = View.VISIBLE
                lytHours.visibility = View.VISIBLE
                lytPrice.visibility = View.VISIBLE
                lytRestrictions.visibility = View.VISIBLE
                lytArriving.visibility = View.GONE
                lytDeparting.visibility = View.GONE
                lytDuration.visibility = View.GONE
            }
        }

    }

    /**
     * Turns a UTC timestamp into a local display string; null, empty or unparsable input gives an
     * empty string, and the literal "now" gives the localized now label.
     */
    private fun formatTime(dateString: String?, is24HourFormat : Boolean): String{
        if (dateString != null && !dateString.isEmpty()) {
            if (dateString.equals("now")) {
                return AppResources.getString(R.string.parking_transaction_now)
            }
            try {
                // The Z is a quoted literal, so the zone is not parsed and must be set to UTC
                // explicitly; no Locale is passed, so month names follow the default locale.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val value = formatter.parse(dateString)
                var localSdf : SimpleDateFormat
                // Local display pattern; for example 14:30 UTC on a UTC+1 device formats as 15:30
                // in 24-hour mode or 03:30 PM otherwise.
                localSdf =if(is24HourFormat) SimpleDateFormat("MMM dd, HH:mm") else SimpleDateFormat("MMM dd, hh:mm a")
                localSdf.timeZone = TimeZone.getDefault()
                val formattedDate = localSdf.format(value)

                var localDate : Date
                // The reparsed value has no year, so the original value is used for the date
                // compared below; the reparsed time is formatted in the same default zone, so the
                // clock time is kept.
                localDate = if(is24HourFormat) SimpleDateFormat("MMM dd, HH:mm").parse(formattedDate) else SimpleDateFormat("MMM dd, hh:mm a").parse(formattedDate)
                val today = Date()
                // Including the year in the day key means the same month and day in another year
                // is not treated as today; both sides are formatted in the default zone.
                val todayFormatter = SimpleDateFormat("yyyy MMM dd")
                val dateToString = todayFormatter.format(today)
                // Shadows the parameter name with the parse result's day key in the default zone.
                val dateString = todayFormatter.format(value)
                when {
                    dateToString == dateString -> {
                        var todayTime : SimpleDateFormat
                        todayTime = if(is24HourFormat) SimpleDateFormat("HH:mm") else SimpleDateFormat("hh:mm a")
                        // For today's date the month and day are dropped, giving the today label
                        // plus the time, e.g. the label followed by ", 15:30".
                        return context.getString(R.string.parking_today) + ", " + todayTime.format(localDate)
                    }
                    else -> return formattedDate
                }
            } catch (e: ParseException) {
                // Unparsable input yields an empty string rather than an error in the UI.
                return ""
            }
        }
        return ""
    }
    /**
     * {@inheritDoc}
     */
    override fun onDismissPaymentSummaryDialog(){
        // Dismisses only a dialog that was created and is still showing; otherwise it does
        // nothing.
        if(onstreetPaymentSummaryDialog != null) {
            if(onstreetPaymentSummaryDialog!!.isShowing)
                onstreetPaymentSummaryDialog!!.dismiss()
        }
    }
    /**
     * {@inheritDoc}
     */
    override fun onGetOnstreetDataWithSpotIdSuccess(onstreetData : OnstreetData){
        // The data is stored in the presenter first because the address, hours, prices and
        // restrictions read below come from it.
        setProgressDialogShown(false)
        presenter.setOnstreetData(onstreetData)
        setParkingAddressText(presenter.parkingAddress)
        // Past transactions return here so the stored price set in onDataUpdated is not
        // overwritten by the spot's tariff.
        if(!presenter.transactionType.isNullOrEmpty() && presenter.transactionType == ParkingTransactionActivity.PAST){
            return
        }
        // Each field is replaced only when non-empty; otherwise the no-data placeholder stays.
        if(!Strings.isNullOrEmpty(presenter.hours))
            tvHours.text = presenter.hours
        if(!Strings.isNullOrEmpty(presenter.prices))
            tvPrices.text = presenter.prices
        if(!Strings.isNullOrEmpty(presenter.restrictions))
            tvRestrictions.text = presenter.restrictions
    }
    /**
     * {@inheritDoc}
     */
    override fun onStartParkingSuccess(startParking: ParkingInformation) {
        // A started transaction replaces the start button with an enabled stop button; the payment
        // rows stay as they are.
        setProgressDialogShown(false)
        btnStartParkingTransaction.visibility = View.GONE
        btnStopParkingTransaction.isEnabled = true
        btnStopParkingTransaction.visibility = View.VISIBLE
    }
    /**
     * {@inheritDoc}
     */
    override fun onStopParkingSuccess(stopParking: ParkingInformation) {
        // Completion is reported to the cancel listener before the summary dialog is shown with
        // the stop details.
        setProgressDialogShown(false)
        btnStopParkingTransaction.visibility = View.GONE
        presenter.cancelButtonListener.onPaymentCompleted()
        showPaymentSummaryDialog(stopParking)
    }
    /**
     * {@inheritDoc}
     */
    override fun onError(message : String) {
        // Both buttons are re-enabled whichever action failed, so the user can retry.
        setProgressDialogShown(false)
        btnStartParkingTransaction.isEnabled = true
        btnStopParkingTransaction.isEnabled = true
        // Errors are dropped while the window is not visible, though the progress bar and buttons
        // are still reset above.
        if(viewVisibility == View.VISIBLE){
            // A case-insensitive match with the missing-license-plate message opens the alert with
            // a portal link; any other message is shown as a short toast.
            if(message.equals(resources.getString(R.string.Parking_Error_No_License_Plate), true) ){
                showPaymentErrorAlert(message)
            }else{
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * {@inheritDoc}
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Records the latest window visibility for onError.
        viewVisibility = visibility
    }
}
