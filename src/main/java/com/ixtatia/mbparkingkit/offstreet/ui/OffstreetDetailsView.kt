/*
 * Shows the details of one off-street parking place and starts booking it. Each constructor
 * inflates the layout and resets every field to placeholders, and a presenter must be set with
 * setPresenter before data arrives. onDataUpdated pulls every value from the presenter, rebuilds
 * the rows of the details container and sets the status, send-to-car and booking controls. A tap
 * on the booking button disables it, shows a progress bar and passes this view to the presenter as
 * listener. The presenter answers through onCheckBookingPrerequisitesSuccess or
 * onCheckBookingPermissionError, which restore the button and then open the booking dialog, an
 * alert or a toast.
 */
package com.ixtatia.mbparkingkit.offstreet.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.VisibleForTesting

import butterknife.ButterKnife

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener
import com.ixtatia.mbparkingkit.offstreet.model.CheckBookingPrerequisites
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData
import com.ixtatia.mbparkingkit.offstreet.presenter.OffstreetDetailsPresenter
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.ParkingPreferences
import com.ixtatia.mm.android.util.Strings

/**
 * OffstreetDetailsView is a custom view class which is required to render the details of a selected parking spot.
 */
open class OffstreetDetailsView : LinearLayout, IParkingDetailsListener,
    IOffstreetCheckBookingPermissionListener {

    private lateinit var sendAddressButton: TextView
    private lateinit var headerDivider: View
    private lateinit var detailsContainer: LinearLayout
    private lateinit var tvParkingName: TextView
    private lateinit var addressView: TextView
    private lateinit var tvParkingAvailabilityStatus: TextView
    private lateinit var viewStatusSeparator: View
    private lateinit var tvVacancyLevel: TextView
    private lateinit var costView: TextView
    private lateinit var tvAvailability: TextView
    private lateinit var timeView: TextView
    private lateinit var iconParkingDetails: ImageView
    private lateinit var parkingDetailsScrollView: ScrollView
    private lateinit var parkingBookSpaceButton: Button
    private lateinit var parkingBookinglayout: RelativeLayout
    private lateinit var paymentTitleView: TextView
    private lateinit var progressBar: ProgressBar

    /**
     * Kept for inflation, resource lookups, dialogs and toasts. Each constructor sets it before
     * calling initViews, which reads it at once.
     */
    private lateinit var mContext: Context
    /**
     * initViews fills this from ParkingPreferences. Later code reads it with !!, so it must be
     * non-null from then on.
     */
    var appPreference: ParkingPreferences? = null
    private lateinit var offstreetPresenter: OffstreetDetailsPresenter
    /**
     * The last window visibility seen in onWindowVisibilityChanged. It starts as VISIBLE, so a
     * booking result that arrives before any change still opens the dialog.
     */
    private var viewVisibility = View.VISIBLE
    /**
     * Holds the open booking dialog so that onBookingCompleted can close it.
     */
    private var dialog: OffstreetCreateBookingDialog? = null
    /**
     * Placeholder status text that setParkingStatus treats the same as an empty status.
     */
    private val noDataString = "--"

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
     * Inflates the layout into this LinearLayout and looks up every child view. AppResources is
     * initialised before updateInitViews, because that method reads strings through AppResources.
     */
    private fun initViews() {
        appPreference = ParkingPreferences.getInstance(mContext)
        val root = View.inflate(mContext, R.layout.offstreet_details_view, this)
        ButterKnife.bind(this, root)

        headerDivider = root.findViewById(R.id.parking_details_address_divider)
        detailsContainer = root.findViewById(R.id.parking_details_container)

        tvParkingName = root.findViewById(R.id.tv_parking_garage_name)
        addressView = root.findViewById(R.id.tv_parking_details_address)
        tvParkingAvailabilityStatus = root.findViewById(R.id.tv_parking_availability_status)
        viewStatusSeparator = root.findViewById(R.id.view_vacancy_separator)
        tvVacancyLevel = root.findViewById(R.id.tv_parking_vacancy_level)
        timeView = root.findViewById(R.id.tv_parking_details_time)
        costView = root.findViewById(R.id.tv_parking_details_cost)
        tvAvailability = root.findViewById(R.id.tv_parking_details_availability)
        sendAddressButton = root.findViewById(R.id.send_address_button_parking)
        iconParkingDetails = root.findViewById(R.id.icon_parking_details)
        parkingDetailsScrollView = root.findViewById(R.id.parking_details_scroller)
        parkingBookSpaceButton = root.findViewById(R.id.parking_book_space_button)
        parkingBookinglayout = root.findViewById(R.id.parking_booking_layout)
        paymentTitleView = root.findViewById(R.id.parking_details_payment_title)
        progressBar = root.findViewById(R.id.pb_offstreet_details)

        AppResources.iniAppResources(mContext)
        updateInitViews()
    }

    /**
     * Adds the provider row at the end of the details container. The row is added even when the
     * presenter has no provider data or either label is empty; in that case its text views keep
     * whatever the layout holds.
     */
    private fun addHereLink() {
        val inflater = LayoutInflater.from(mContext)
        val hereLinkView =
            inflater.inflate(R.layout.offstreet_provider_link, detailsContainer, false)
        offstreetPresenter.providerData?.run {
            if (!Strings.isNullOrEmpty(providedByLabel) && !Strings.isNullOrEmpty(provider)) {
                hereLinkView.findViewById<TextView>(R.id.content_provided_by_Text).text =
                    providedByLabel
                hereLinkView.findViewById<TextView>(R.id.here_link).text = provider
            }
        }
        detailsContainer.addView(hereLinkView)
    }

    /**
     * Information are shown on the parking details view.
     *
     * @param title information title to show.
     * @param entry is the information to show.
     */
    fun addDetails(title: String, entry: String) {
        //Empty entries are not shown on the parking details view
        if (Strings.isNullOrEmpty(entry)) {
            return
        }
        val inflater = LayoutInflater.from(mContext)
        val detailsView =
            inflater.inflate(R.layout.offstreet_details_item, detailsContainer, false)

        var detailsTitle = detailsView.findViewById<TextView>(R.id.parking_details_title)
        detailsTitle.setTypeface(null, Typeface.BOLD)
        detailsTitle.text = Html.fromHtml(title)
        detailsView.findViewById<TextView>(R.id.parking_details_entries).text = entry
        detailsContainer.addView(detailsView)
    }

    /**
     * The divider's top is measured from this view's top, so it gives the height of the header
     * above the divider. It is only meaningful after layout; before that it is 0.
     */
    fun getHeaderHeight(): Int {
        return headerDivider.top
    }

    /**
     * Changes only the text colour of the send-address button: blue when enabled, grey when not.
     * It does not change whether the button is enabled.
     */
    fun setButtonStyleEnabled(enabled: Boolean) {
        val textColor: IntArray = if (enabled)
            intArrayOf(R.color.mainBlue)
        else
            intArrayOf(R.color.secondaryGray30)
        sendAddressButton.setTextColor(AppResources.getColor(textColor[0]))
    }

    /**
     * The title of parking spot selected is show on the parking details view.
     * @param text the title to show.
     */
    @VisibleForTesting
    fun setParkingName(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            tvParkingName.visibility = View.VISIBLE
            tvParkingName.setTypeface(null, Typeface.BOLD)
            tvParkingName.text = text
        } else {
            tvParkingName.visibility = View.GONE
        }
    }

    /**
     * Shows the Address of parking spot on the parking details view.
     * @param text to show on the view.
     */
    @VisibleForTesting
    fun setParkingAddress(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            addressView.text = text
        }
    }

    /**
     * Shows the parking status on the parking details view.
     * @param text to show on the view.
     */
    @VisibleForTesting
    fun setParkingStatus(text: String) {
        if (!Strings.isNullOrEmpty(text) && !text.equals(noDataString)) {
            tvParkingAvailabilityStatus.visibility = View.VISIBLE
            if (text.equals(AppResources.getString(R.string.Parking_Availabilities_Open))) {
                tvParkingAvailabilityStatus.setTextColor(resources.getColor(R.color.mainBlue))
                tvParkingAvailabilityStatus.text =
                    AppResources.getString(R.string.Parking_Availabilities_Open)
            } else if (text.equals(AppResources.getString(R.string.Parking_Availabilities_Occupied))) {
                tvParkingAvailabilityStatus.setTextColor(resources.getColor(R.color.red))
                tvParkingAvailabilityStatus.text =
                    AppResources.getString(R.string.Parking_Availabilities_Occupied)
            } else {
                tvParkingAvailabilityStatus.setTextColor(resources.getColor(R.color.red))
                tvParkingAvailabilityStatus.text =
                    AppResources.getString(R.string.Parking_Availabilities_Closed)
            }
        } else {
            tvParkingAvailabilityStatus.visibility = View.GONE
        }
    }

    /**
     * Shows the parking vacancy level on the parking details view.
     * @param status the status of spot to show.
     * @param vacancyLevel to show on the view.
     */
    @VisibleForTesting
    fun setParkingVacancyLevel(status: String, vacancyLevel: String) {
        viewStatusSeparator.visibility = View.GONE
        tvVacancyLevel.visibility = View.GONE
        if (!Strings.isNullOrEmpty(status)) {
            if (!Strings.isNullOrEmpty(vacancyLevel) && status.equals(AppResources.getString(R.string.Parking_Availabilities_Open))) {
                viewStatusSeparator.visibility = View.VISIBLE
                tvVacancyLevel.visibility = View.VISIBLE
                tvVacancyLevel.text = vacancyLevel
            }
        }
    }

    /**
     * Resets the view to its empty state before new data is applied. Clearing the container here
     * is what stops onDataUpdated from adding the same rows twice. It also re-enables the booking
     * button.
     */
    private fun updateInitViews() {
        val noData = AppResources.getString(R.string.Global_NoData)
        detailsContainer.removeAllViews()
        addressView.text = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
        timeView.text = noData
        costView.text = noData
        tvAvailability.text = noData
        paymentTitleView.setTypeface(paymentTitleView.typeface, Typeface.BOLD)
        parkingBookSpaceButton.isEnabled = true
        val buildFlavor: String? = appPreference!!.buildFlavor
        var drawable: Drawable = getContext().getResources().getDrawable(R.drawable.price)
        // A build flavour that contains "china" in any letter case uses the alternative price
        // icon.
        if (!buildFlavor.isNullOrEmpty() && buildFlavor.contains("china", ignoreCase = true)){
            drawable = getContext().getResources().getDrawable(R.drawable.price_ch)
        }
        costView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    @VisibleForTesting
    fun setSendToCarButton(visible: Boolean, enabled: Boolean) {
        if (!visible) {
            sendAddressButton.visibility = View.GONE
            sendAddressButton.isClickable = false
            return
        }
        sendAddressButton.visibility = View.VISIBLE
        setButtonStyleEnabled(enabled)
        sendAddressButton.setOnClickListener { offstreetPresenter.sendAddressToCar() }
    }

    /**
     * The booking area is shown only for bookable spots. On a tap, showing the progress bar also
     * disables the button until a booking callback calls setProgressDialogShown(false).
     */
    private fun setBookParkingSpaceButton(isSpotBookable: Boolean) {
        try {
            if (isSpotBookable) {
                parkingBookinglayout.visibility = View.VISIBLE
            }
            else{
                parkingBookinglayout.visibility = View.GONE
            }
        }
        catch (e: Exception) {
            parkingBookinglayout.visibility = View.GONE
        }

        parkingBookSpaceButton.setOnClickListener {
            setProgressDialogShown(true)
            offstreetPresenter.bookParkingSpace(this)
        }
    }

    /**
     * A null or empty value leaves the no-data text set by updateInitViews.
     */
    private fun setParkingAvailability(text: String?) {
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
     * The Html content is shown on the view.
     */
    fun updateHtmltextAndLink() {
        addHereLink()
    }

    /**
     * Ties the button state to the progress bar: while a booking check runs, the button is
     * disabled and the bar is visible.
     */
    private fun setProgressDialogShown(show: Boolean) {
        if (show) {
            parkingBookSpaceButton.isEnabled = false
            progressBar.visibility = View.VISIBLE
        } else {
            parkingBookSpaceButton.isEnabled = true
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the whole view from the presenter. updateInitViews must run first to clear the
     * previous rows. The rows appear in the order of the addDetails calls, and addDetails skips
     * any empty entry.
     */
    override fun onDataUpdated() {
        if (offstreetPresenter == null) return
        updateInitViews()
        setParkingName(offstreetPresenter.name)
        setParkingAddress(offstreetPresenter.parkingAddress)
        setParkingCost(offstreetPresenter.parkingTariffDetails)
        val openingHours = AppResources.getString(R.string.Parking_Details_Title_OpeningHours)
        addDetails(openingHours, offstreetPresenter.parkingBusinessHours)
        val availableParkingSpot = AppResources.getString(R.string.Parking_Details_Title_Spaces)
        addDetails(availableParkingSpot, offstreetPresenter.availableSpace)

        //Available Special Spaces information for offstreet parking spot are shown on the parking details view.
        offstreetPresenter.availableSpecialSpace?.let {
            if (it.size > 0) {
                for (s in it) {
                    // Each special-space string is split at ":", so "Disabled:2" becomes the title
                    // "Disabled" and the entry "2". Only the first two parts are used.
                    val m = s.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    addDetails(m[0], m[1])
                }
            }
        }


        val price = AppResources.getString(R.string.Parking_Details_Title_PriceDetails)
        addDetails(price, offstreetPresenter.formattedTariffs)
        val paymentMethod = AppResources.getString(R.string.Parking_Details_Title_PaymentMethod)
        addDetails(paymentMethod, offstreetPresenter.payMethodDetails)

        //Additional Information for offstreet parking spot are shown on the parking details view.
        val brand = AppResources.getString(R.string.Parking_Details_Title_Brand)
        addDetails(brand, offstreetPresenter.parkingOperator)
        val maxHeight = AppResources.getString(R.string.Parking_Details_Title_MaxHeight)
        addDetails(maxHeight, offstreetPresenter.parkingSizeHeight)
        val maxWidth = AppResources.getString(R.string.Parking_Details_Title_MaxWidth)
        addDetails(maxWidth, offstreetPresenter.parkingSizeWidth)
        val infrastructure = AppResources.getString(R.string.Parking_Details_Title_Infrastructure)
        addDetails(infrastructure, offstreetPresenter.parkingInfrastructureDetails)

        // Comes after all addDetails calls, so the provider row is always the last row.
        updateHtmltextAndLink()
        setSendToCarButton(
            offstreetPresenter.isSend2CarVisible(),
            offstreetPresenter.isSend2CarEnabled()
        )
        // The booking controls appear only when off-street booking is enabled in preferences and
        // the presenter reports the selected spot as bookable.
        if(appPreference!!.parkingOffstreetBooking)
        {
            setBookParkingSpaceButton(offstreetPresenter.isSelectedSpotBookable)
        }
        else{
            setBookParkingSpaceButton(false)
        }

        // Status and vacancy level both read the same availability state, so the vacancy level
        // shows only when the status shows as "Open".
        setParkingStatus(offstreetPresenter.parkingAvailabilityState)
        setParkingVacancyLevel(
            offstreetPresenter.parkingAvailabilityState,
            offstreetPresenter.vacancyLevel
        )
        setParkingAvailability(offstreetPresenter.parkingAvailability)
    }

    /**
     * An empty text keeps the current time text, which is the no-data text after a reset.
     */
    fun setParkingDetailsTime(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            timeView.text = text
        }
    }

    fun setSmoothScrollTo(x: Int, y: Int) {
        parkingDetailsScrollView.smoothScrollTo(x, y)
    }

    /**
     * Must be called before onDataUpdated, before a booking tap and before either send-address
     * tap, since offstreetPresenter is lateinit.
     */
    fun setPresenter(presenter: OffstreetDetailsPresenter) {
        offstreetPresenter = presenter
    }

    /**
     * Records the window visibility so that booking results arriving while the window is hidden
     * open no dialog.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        viewVisibility = visibility
    }

    /**
     * Hides the progress bar in every case, but builds the dialog only while the window is
     * visible. The provider, terms link and restriction values are copied into the booking data
     * first; each must be non-null because of the !! operators.
     */
    override fun onCheckBookingPrerequisitesSuccess(
        offstreetBookingData: OffstreetBookingData,
        checkBookingPrerequisites: CheckBookingPrerequisites
    ) {
        setProgressDialogShown(false)

        if (viewVisibility == View.VISIBLE) {
            offstreetBookingData.toc_provider = checkBookingPrerequisites.provider!!
            offstreetBookingData.toc_link = checkBookingPrerequisites.linkToC!!
            offstreetBookingData.restrictionDays = checkBookingPrerequisites.restrictionDays!!
            offstreetBookingData.restrictionText = checkBookingPrerequisites.restrictionText!!

            dialog = OffstreetCreateBookingDialog(
                context,
                offstreetBookingData,
                this,
                OffstreetCreateBookingDialog.ClassType.DETAILS_VIEW,
                offstreetPresenter.legalActivityListener
            )
            dialog!!.show()
        }

    }

    /**
     * The three known error texts (consent, licence plate and payment information) are matched
     * without regard to case and get the blocking alert, which offers a link out. Any other
     * message is shown as a short toast.
     */
    override fun onCheckBookingPermissionError(message: String) {
        setProgressDialogShown(false)
        if (message.equals(resources.getString(R.string.Parking_Error_Consent), ignoreCase = true)
            || message.equals(
                resources.getString(R.string.Parking_Error_No_License_Plate),
                ignoreCase = true
            )
            || message.equals(
                resources.getString(R.string.Parking_Error_No_Payment_Information),
                ignoreCase = true
            )
        ) {
            showPrerequisitesAlert(message)
        } else {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Closes the booking dialog only if it is still showing. If no dialog was created, nothing
     * happens.
     */
    override fun onBookingCompleted() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()

            }
        }
    }

    /**
     * The alert cannot be dismissed by back or outside taps, so the user must choose Cancel or the
     * portal button. The portal button opens the URL from preferences, or the fixed fallback URL
     * when that value is null or empty, through the presenter's link-out listener.
     */
    private fun showPrerequisitesAlert(message: String) {

        val alertDialog =
            AlertDialog.Builder(mContext, R.style.AlertDialogCustom).create()
        alertDialog.setCancelable(false)
        alertDialog.setTitle(AppResources.getString(R.string.Parking_Booking_Error))
        alertDialog.setMessage(message)
        alertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE, AppResources.getString(R.string.Cancel)
        ) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            AppResources.getString(R.string.Parking_Mercedes_Me_Portal)
        ) { dialog, which ->
            dialog.dismiss()
            val url = appPreference!!.mePortal
            if (!url.isNullOrEmpty()) {
                offstreetPresenter.getMMCPLinkOutListener().onClickLinkOut(url)
            } else {
                offstreetPresenter.getMMCPLinkOutListener().onClickLinkOut("https://portal.example")
            }
        }
        alertDialog.show()
    }
}
