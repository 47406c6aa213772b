/*
 * Shows the details of one on-street parking spot inside a vertical layout and starts the flow
 * that checks payment permission before opening a start-parking dialog. The presenter must be set
 * with setPresenter before onDataUpdated or any button click, because every value and action comes
 * from it. onDataUpdated first clears the view to placeholders, then fills the header fields and
 * appends one row per non-empty detail, in a fixed order. Pressing start parking disables the
 * button and calls the presenter with this view as listener. The presenter then answers through
 * onPaymentPermissionResult or onPaymentPermissionError, and both re-enable the button before
 * showing a dialog, an alert or a toast.
 */
package com.ixtatia.mbparkingkit.onstreet.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.VisibleForTesting

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetCheckPaymentPermissionListener
import com.ixtatia.mbparkingkit.onstreet.model.OnStreetPermission
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetSpot
import com.ixtatia.mbparkingkit.onstreet.presenter.OnstreetDetailsPresenter
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.ParkingPreferences
import com.ixtatia.mm.android.util.Strings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Implements both listener interfaces so the presenter can call back into this view for data
 * updates and payment-permission results.
 */
open class OnstreetDetailsView : LinearLayout, IParkingDetailsListener, IOnstreetCheckPaymentPermissionListener {

    private lateinit var headerDivider: View
    private lateinit var tvParkingName: TextView
    private lateinit var addressView: TextView
    private lateinit var tvParkingAvailabilityStatus : TextView
    private lateinit var costView: TextView
    private lateinit var tvAvailability: TextView
    private lateinit var timeView: TextView
    private lateinit var detailsContainer: LinearLayout
    private lateinit var sendAddressButton: TextView
    private lateinit var onstreetParkingDetailsScrollView: ScrollView
    private lateinit var paymentTitleView: TextView
    private lateinit var btnStartParking: Button
    private lateinit var lytPayment: RelativeLayout
    private lateinit var progressBar: ProgressBar
    /**
     * Holds the start-parking dialog after it is shown, so that onPaymentCompleted can dismiss it
     * later.
     */
    private var dialog: OnstreetStartParkingDialog? = null
    /**
     * This is lateinit and only assigned by setPresenter, so any use before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onstreetPresenter: OnstreetDetailsPresenter
    /**
     * Mirrors the last window visibility reported by onWindowVisibilityChanged, so the payment
     * dialog is only opened while the window is visible.
     */
    private var viewVisibility = View.VISIBLE
    private lateinit var mContext: Context

    /**
     * Read with !! in onDataUpdated, so it must be non-null by then; init sets it.
     */
    var appPreference: ParkingPreferences? = null

    /**
     * Each constructor stores the context and runs init, so all lateinit views are bound no matter
     * which constructor inflation uses.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        init()
    }

    /**
     * Adds detailed information of a parking lot.
     *
     * @param title - topic of the details
     * @param entry - details description
     */
    private fun addDetails(title: String?, entry: String?) {
        // A null or empty entry adds no row, so callers may pass optional values without checking
        // them first.
        if (Strings.isNullOrEmpty(entry)) {
            return
        }

        val inflater = LayoutInflater.from(context)
        // The row is inflated with attachToRoot false so that it takes the container's layout
        // params, and is then added explicitly at the bottom.
        val view = inflater.inflate(R.layout.onstreet_details_item, detailsContainer, false)
        val titleView = view.findViewById<TextView>(R.id.onstreet_parking_details_title)
        titleView.setTypeface(null, Typeface.BOLD)
        // The title is parsed as HTML, while the entry below is set as plain text.
        titleView.text = Html.fromHtml(title)
        val entriesView = view.findViewById<TextView>(R.id.onstreet_parking_details_entries)
        entriesView.text = entry

        detailsContainer.addView(view)
    }

    /**
     * Adds the Parkopedia provider link at the bottom of details.
     */
    private fun addParkopediaLink() {
        val inflater = LayoutInflater.from(context)
        // Appended after all detail rows, so the provider link is always the last child of the
        // container.
        val view = inflater.inflate(R.layout.onstreet_provider_link, detailsContainer, false)
        detailsContainer.addView(view)
    }

    /**
     * Parses an ISO-like timestamp as UTC and reformats it in the device's default time zone and
     * locale. Any parse failure, including a null input, returns an empty string, which the caller
     * treats as "no time".
     */
    private fun formatTZTime(tzTime:String?): String {
        // Parses the timestamp as UTC. SimpleDateFormat.parse reads only as much text as the pattern
        // needs, so trailing characters after the seconds are ignored.
        val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        input.timeZone = TimeZone.getTimeZone("UTC")
        // Uses a 12-hour clock with an AM/PM marker, for example a UTC input at 13:05:00 in a
        // UTC+1 default zone prints as 02:05:00 PM.
        val output = SimpleDateFormat("MMM dd, yyyy hh:mm:ss a")
        var d: Date
        try {
            d = input.parse(tzTime)
        }
        catch (e: Exception) {
            return ""
        }
        return output.format(d)
    }

    /**
     * Formats the time of last update for realtime spot data
     * @param onstreetSpot OnstreetSpot that contains realtime data
     * @return Formatted time of last update for realtime spot data, if available
     */
    private fun getLastUpdatedTime(onstreetSpot: OnstreetSpot?): String? {
        // The spot itself is asserted non-null. Only a missing realtime block yields null, and a
        // present block with a bad probetime yields an empty string.
        return if (onstreetSpot!!.realtime != null) formatTZTime(onstreetSpot!!.realtime!!.probetime) else null
    }

    private fun init() {
        appPreference = ParkingPreferences.getInstance(mContext)
        // Inflates the layout directly into this LinearLayout, so the child lookups below search
        // this view's own hierarchy.
        val view = inflate(context, R.layout.onstreet_details_view, this)
        headerDivider = view.findViewById(R.id.onstreet_parking_address_divider)
        tvParkingName = view.findViewById(R.id.tv_onstreet_parking_name)
        addressView = view.findViewById(R.id.onstreet_parking_details_address)
        tvParkingAvailabilityStatus = view.findViewById(R.id.tv_onstreet_parking_availability_status)
        costView = view.findViewById(R.id.onstreet_parking_details_cost)
        tvAvailability = view.findViewById(R.id.tv_onstreet_details_availability)
        timeView = view.findViewById(R.id.onstreet_parking_details_time)
        detailsContainer = view.findViewById(R.id.onstreet_parking_details_container)
        sendAddressButton = view.findViewById(R.id.send_address_button_onstreet_parking)
        onstreetParkingDetailsScrollView = view.findViewById(R.id.onstreet_parking_details_scroller)
        paymentTitleView = view.findViewById(R.id.onstreet_parking_details_payment_title)
        btnStartParking = view.findViewById(R.id.onstreet_parking_start_parking)
        lytPayment = view.findViewById(R.id.onstreet_parking_payment_layout)
        progressBar = view.findViewById(R.id.pb_onstreet_details)
        // Runs at the end of construction, before any AppResources lookups that later methods
        // make.
        AppResources.iniAppResources(context)
    }

    /**
     * An empty value leaves the existing text in place, which after updateInitViews is the no-data
     * placeholder.
     */
    private fun setParkingAvailability(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            tvAvailability.text = text
        }
    }

    private fun setParkingCost(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            costView.text = text
        }
    }

    /**
     * Disabling the button while the progress bar shows prevents a second startParking request
     * until a permission callback arrives.
     */
    private fun setProgressDialogShown(isShow: Boolean) {
        if(isShow){
            btnStartParking.isEnabled = false
            progressBar.visibility = ProgressBar.VISIBLE
        }else {
            btnStartParking.isEnabled = true
            progressBar.visibility = ProgressBar.GONE
        }
    }

    /**
     * Sets start parking button visibility and its click handler.
     */
    private fun setStartParkingButton(visible: Boolean) {

        try {
            // Only the payment layout's visibility depends on the flag. The click handler below is
            // attached in both cases, and each call replaces the previous listener.
            if (visible) lytPayment.visibility = RelativeLayout.VISIBLE
            else lytPayment.visibility = RelativeLayout.GONE
        }catch (e: java.lang.Exception){
            lytPayment.visibility = RelativeLayout.GONE
        }

        this.btnStartParking.setOnClickListener {
            // The progress state set here is cleared by onPaymentPermissionResult or
            // onPaymentPermissionError, the presenter's callbacks to this view.
            setProgressDialogShown(true)
            onstreetPresenter.startParking(this)
        }

    }

    private fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun showPermissionAlert(message: String, url: String?) {
        // The dialog cannot be cancelled by back or an outside tap, so it closes only through its
        // Cancel button or its portal button.
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogCustom)
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.setTitle(AppResources.getString(R.string.Parking_Payment_Error))
        alertDialog.setMessage(message)
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, AppResources.getString(R.string.Cancel)
        ) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, AppResources.getString(R.string.Parking_Mercedes_Me_Portal),
                DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                    // Passes the permission's URL to the presenter's link-out listener, or a fixed
                    // fallback link when that URL is null or empty.
                    onstreetPresenter.getMMCPLinkOutListener().onClickLinkOut(if (url.isNullOrEmpty()) "https://portal.example" else url)
                })
        alertDialog.show()
    }

    /**
     * Resets the view to placeholders and removes all detail rows, so repeated onDataUpdated calls
     * do not stack duplicate rows.
     */
    private fun updateInitViews() {
        val noData = AppResources.getString(R.string.Global_NoData)
        //Remove all children
        detailsContainer.removeAllViews()
        addressView.text = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
        costView.text = noData
        tvAvailability.text = noData
        timeView.text = noData

        // Set payment title bold
        paymentTitleView.setTypeface(paymentTitleView.typeface, Typeface.BOLD)
    }

    @VisibleForTesting
    fun addLastUpdatedTime() {
        // Throws if the presenter's spot is null, because getLastUpdatedTime asserts it.
        val timeAvailable = getLastUpdatedTime(onstreetPresenter.getOnstreetSpot())
        if (Strings.isNullOrEmpty(timeAvailable)) {
            return
        }
        val title = AppResources.getString(R.string.Parking_Details_Title_LastUpdate)
        addDetails(title, timeAvailable)
    }

    /**
     * Returns the top Y coordinate of the header divider relative to its parent.
     *
     * @return the top Y coordinate of the header divider relative to its parent.
     */
    val headerHeight: Int
        get() = headerDivider.top


    override fun onDataUpdated() {
        //Add all details information
        updateInitViews()
        setParkingName(onstreetPresenter.getName())
        setParkingAddressText(onstreetPresenter.getParkingAddress())
        // The setters ignore empty values, so the placeholders from updateInitViews stay whenever
        // the presenter has no data.
        setParkingCost(onstreetPresenter.getSinglePrice())
        setParkingAvailability(onstreetPresenter.getParkingAvailability())

        if (onstreetPresenter.getParkingBusinessHours().isNotEmpty()) {
            val title = AppResources.getString(R.string.Parking_Details_Title_OpeningHours)
            addDetails(title, onstreetPresenter.getParkingBusinessHours())
        }

        if (onstreetPresenter.getAvailableSpace().isNotEmpty()) {
            val title = AppResources.getString(R.string.Parking_Details_Title_Spaces)
            addDetails(title, onstreetPresenter.getAvailableSpace())
        }

        val pricesTitle = AppResources.getString(R.string.Parking_Details_Title_PriceDetails)
        // Has no emptiness check here, because addDetails already skips an empty prices schema.
        addDetails(pricesTitle, onstreetPresenter.getPricesSchema())

        if (onstreetPresenter.getPayMethodDetails().toString().isNotEmpty()) {
            val payMethodTitle = AppResources.getString(R.string.Parking_Details_Title_PaymentMethod)
            // Keeps all but the last three characters of the payment-method text. For example, a
            // 12-character string is shown as its first 9.
            addDetails(payMethodTitle, onstreetPresenter.getPayMethodDetails().substring(0, onstreetPresenter.getPayMethodDetails().length - 3))
        }

        if (onstreetPresenter.getParkingRestrictions().isNotEmpty()) {
            val title = AppResources.getString(R.string.Parking_Other)
            addDetails(title, onstreetPresenter.getParkingRestrictions())
        }

        addParkopediaLink()

        val isSend2CarVisible = onstreetPresenter.isSend2CarVisible()
        setSendToCarButton(isSend2CarVisible, onstreetPresenter.isSend2CarEnabled())

        // The onstreet-payment preference gates the start-parking button. When it is off, the
        // button is hidden even for a payable spot.
        if (appPreference!!.parkingOnstreetPayment)
        setStartParkingButton(onstreetPresenter.isSelectedSpotPayable())
        else setStartParkingButton(false)

        setParkingAvailabilityStatus(onstreetPresenter.getParkingAvailabilityState())
    }

    override fun onPaymentPermissionResult(permission: OnStreetPermission, onstreetPaymentData: OnstreetPaymentData) {
        setProgressDialogShown(false)
        // The status must equal VALID, ignoring case, and the window must be visible. Otherwise
        // the first failure cause decides which message appears.
        if (("VALID".equals(permission.status!!, ignoreCase = true) && viewVisibility == View.VISIBLE)) {
            val type = OnstreetStartParkingDialog.ClassType.DETAILS_VIEW
            dialog = OnstreetStartParkingDialog(context, onstreetPaymentData, type, this, onstreetPresenter.getLegalActivityListener(), onstreetPresenter.getMMCPLinkOutListener())
            dialog!!.show()
        } else {
            try {
                // A null or empty causes list throws here, and the catch below then shows the
                // generic error toast.
                val status = permission.causes!![0]
                when (status) {
                    "INVALID_MERCEDESPAY_ASSET" -> {
                        val errorMessage = resources.getString(R.string.Parking_Error_No_Payment_Information)
                        showPermissionAlert(errorMessage, permission.url)
                    }
                    "INACTIVE_PARKOPEDIA_ACCOUNT" -> {
                        val errorMessage = resources.getString(R.string.Parking_Error_Consent)
                        showPermissionAlert(errorMessage, permission.url)
                    }
                    "NO_PARKOPEDIA_ACCOUNT" -> {
                        val errorMessage = resources.getString(R.string.Parking_Error_Consent)
                        showPermissionAlert(errorMessage, permission.url)
                    }
                    else -> {
                        val errorMessage = resources.getString(R.string.Parking_Error_Something_Wrong)
                        showMessage(errorMessage)
                    }
                }
            } catch (e: Exception) {
                val errorMessage = resources.getString(R.string.Parking_Error_Something_Wrong)
                showMessage(errorMessage)
            }

        }
    }

    override fun onPaymentPermissionError(message : String) {
        // Re-enables the start button before showing the error text in a toast.
        setProgressDialogShown(false)
        showMessage(message)
    }

    override fun onPaymentCompleted() {
        // Dismisses only a dialog this view created and that is still showing. The reference
        // itself is kept.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Records the new visibility after the superclass handling, and onPaymentPermissionResult
        // reads it later.
        viewVisibility = visibility
    }

    fun setButtonStyleEnabled(enabled: Boolean) {
        // Only the text color reflects the enabled state. The button's enabled and clickable state
        // are not changed here.
        val buttonTextColor = AppResources.getColor(if (enabled) R.color.mainBlue else R.color.secondaryGray30)
        sendAddressButton.setTextColor(buttonTextColor)
    }

    @VisibleForTesting
    fun setParkingAddressText(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            addressView.text = text
        }
    }

    @VisibleForTesting
    fun setParkingAvailabilityStatus(text: String) {
        // HIGH and MID get their own color and label. Any other non-empty value, including
        // lowercase variants, shows the low-availability style, and an empty value changes
        // nothing.
        if (!Strings.isNullOrEmpty(text)) {

            if (text == "HIGH"){
                tvParkingAvailabilityStatus.setTextColor(resources.getColor(R.color.onstreetSpotHighColor))
            tvParkingAvailabilityStatus.text = AppResources.getString(R.string.parking_onstreet_availability_high)

            }else if (text == "MID"){
                tvParkingAvailabilityStatus.setTextColor(resources.getColor(R.color.onstreetSpotMidColor))
                tvParkingAvailabilityStatus.text = AppResources.getString(R.string.parking_onstreet_availability_medium)

            }else{
                tvParkingAvailabilityStatus.setTextColor(resources.getColor(R.color.onstreetSpotLowColor))
                tvParkingAvailabilityStatus.text = AppResources.getString(R.string.parking_onstreet_availability_low)
            }
        }
    }

    fun setParkingDetailsTime(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            timeView.text = text
        }
    }

    @VisibleForTesting
    fun setParkingName(text: String) {
        // An empty name hides the name view entirely instead of leaving a placeholder.
        if (!Strings.isNullOrEmpty(text)) {
            tvParkingName.visibility = View.VISIBLE
            tvParkingName.setTypeface(null, Typeface.BOLD)
            tvParkingName.text = text
        } else {
            tvParkingName.visibility = View.GONE
        }
    }

    /**
     * Must be called before onDataUpdated, addLastUpdatedTime or any button tap, since all of them
     * dereference the presenter.
     */
    fun setPresenter(presenter: OnstreetDetailsPresenter) {
        onstreetPresenter = presenter
    }

    @VisibleForTesting
    fun setSendToCarButton(visible: Boolean, enabled: Boolean) {
        // When hidden, the button is also made non-clickable. When visible, the click listener is
        // attached whatever the enabled flag, which only affects the text color.
        if (!visible) {
            sendAddressButton.visibility = GONE
            sendAddressButton.isClickable = false
        } else {
            sendAddressButton.visibility = VISIBLE
            setButtonStyleEnabled(enabled)
            sendAddressButton.setOnClickListener { onstreetPresenter.sendAddressToCar() }
        }
    }

    /**
     * Scrolls the details scroller, not this layout, with animation to the given coordinates.
     */
    fun setSmoothScrollTo(x: Int, y: Int) {
        onstreetParkingDetailsScrollView.smoothScrollTo(x, y)
    }
}
