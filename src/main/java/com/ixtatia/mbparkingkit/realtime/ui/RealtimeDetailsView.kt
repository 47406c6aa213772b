/*
 * A LinearLayout that shows one parking spot's details from a RealtimeDetailsPresenter: name,
 * address, update time, a list of detail rows and a send-address button. Every constructor stores
 * the context and calls init, which inflates the layout and binds the child views. setPresenter
 * has to be called before onDataUpdated or a button click, because the presenter is only set
 * there. onDataUpdated first resets the views to placeholder text and then fills them from the
 * presenter.
 */
package com.ixtatia.mbparkingkit.realtime.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.listeners.IParkingDetailsListener
import com.ixtatia.mbparkingkit.realtime.presenter.RealtimeDetailsPresenter
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.Strings

/**
 * onDataUpdated is the IParkingDetailsListener callback that refreshes every shown value.
 */
open class RealtimeDetailsView : LinearLayout, IParkingDetailsListener {

    internal lateinit var addressView: TextView
    internal lateinit var timeView: TextView
    internal lateinit var headerDivider: View
    internal lateinit var detailsContainer: LinearLayout
    internal lateinit var tvParkingName: TextView
    internal lateinit var sendAddressButton: Button
    internal lateinit var realtimeParkingDetailsScrollView: ScrollView

    /**
     * Used to inflate both the main layout and each detail row.
     */
    internal lateinit var mContext: Context

    /**
     * Assigned only by setPresenter, and read by onDataUpdated, addLastUpdatedTime and the send
     * button's click listener.
     */
    internal lateinit var realtimeDetailsPresenter: RealtimeDetailsPresenter

    constructor(context: Context): super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
        mContext = context
        init()
    }

    /**
     * Inflating with this view as the parent attaches the children here. Each lookup is cast, so
     * every ID must exist in the layout with the matching widget type. AppResources is initialised
     * here, and the later getString and getColor calls use it.
     */
    private fun init() {
        val v = View.inflate(mContext, R.layout.realtime_details_view, this)
        tvParkingName = v.findViewById<View>(R.id.tv_parking_name) as TextView
        headerDivider = v.findViewById<View>(R.id.realtime_parking_details_divider)
        addressView = v.findViewById<View>(R.id.realtime_parking_details_address) as TextView
        timeView = v.findViewById<View>(R.id.realtime_parking_details_time) as TextView
        detailsContainer = v.findViewById<View>(R.id.realtime_parking_details_container) as LinearLayout
        sendAddressButton = v.findViewById<View>(R.id.send_address_button_realtime_parking) as Button
        realtimeParkingDetailsScrollView = v.findViewById<View>(R.id.realtime_parking_details_scroller) as ScrollView
        AppResources.iniAppResources(mContext)
    }

    /**
     * Text that Strings.isNullOrEmpty rejects is ignored, so the view keeps its old value, such as
     * the no-data text set by updateInitViews.
     */
    fun setParkingDetailsTime(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            timeView.text = text
        }
    }

    /**
     * GONE rather than INVISIBLE, so an empty name takes no space in the header.
     */
    private fun setParkingName(parkingName: String) {
        if (!Strings.isNullOrEmpty(parkingName)) {
            tvParkingName.setTypeface(null, Typeface.BOLD)
            tvParkingName.text = parkingName.toString()
            tvParkingName.visibility = View.VISIBLE
        } else {
            tvParkingName.visibility = View.GONE
        }
    }

    /**
     * A row is added only when the presenter returns a non-empty time. The row title comes from a
     * string resource.
     */
    @VisibleForTesting
    fun addLastUpdatedTime() {
        val lastUpdateTimeText = realtimeDetailsPresenter.getLastUpdatedTime()
        if (!Strings.isNullOrEmpty(lastUpdateTimeText)) {
            addDetails(AppResources.getString(R.string.Parking_Details_Title_LastUpdate), lastUpdateTimeText)
        }
    }

    override fun onDataUpdated() {

        if (realtimeDetailsPresenter == null) {
            return
        }

        // Resetting first clears the rows from an earlier update and restores the placeholders. An
        // empty address from the presenter then shows the not-available text instead of the
        // previous address.
        updateInitViews()

        setParkingName(realtimeDetailsPresenter.getParkingName())

        setParkingAddressText(realtimeDetailsPresenter.getParkingAddress())
        val isVisible = realtimeDetailsPresenter.isSend2CarVisible()
        setSendToCarButton(isVisible, realtimeDetailsPresenter.isSend2CarEnabled())
    }

    fun setSmoothScrollTo(x: Int, y: Int) {
        realtimeParkingDetailsScrollView.smoothScrollTo(x, y)
    }

    /**
     * This is the divider's top edge in pixels within its parent, and it is only meaningful after
     * layout has run.
     */
    fun getHeaderHeight() : Int {
        return headerDivider.top
    }

    fun setPresenter(presenter: RealtimeDetailsPresenter) {
        realtimeDetailsPresenter = presenter
    }

    /**
     * Only the text colour changes here, not the button's enabled state. With enabled false, a
     * click still reaches the listener set in setSendToCarButton.
     */
    fun setButtonStyleEnabled(enabled: Boolean) {
        sendAddressButton.setTextColor(AppResources.getColor(if (enabled) R.color.mainBlue else R.color.secondaryGray30))
    }

    @VisibleForTesting
    fun setParkingAddressText(text: String) {
        if (!Strings.isNullOrEmpty(text)) {
            addressView.text = text
        }
    }

    /**
     * When hidden, the button is also made unclickable. When shown, a new click listener replaces
     * the old one, and setting a listener makes the view clickable again.
     */
    fun setSendToCarButton(visible: Boolean, enabled: Boolean) {
        if (!visible) {
            sendAddressButton.visibility = View.GONE
            sendAddressButton.setClickable(false)
            return
        }
        sendAddressButton.visibility = View.VISIBLE
        setButtonStyleEnabled(enabled)
        sendAddressButton.setOnClickListener { realtimeDetailsPresenter.sendAddressToCar() }
    }

    @VisibleForTesting
    fun updateInitViews() {
        val noData = AppResources.getString(R.string.Global_NoData)

        detailsContainer.removeAllViews()
        addressView.text = AppResources.getString(R.string.Parking_Details_AddressNotAvailable)
        timeView.text = noData
    }

    private fun addDetails(title: String, content: String) {
        addDetails(title, content, null)
    }

    /**
     * Rows with empty content are skipped. The title is parsed as HTML so markup in the resource
     * string is rendered, while the content is set as plain text. The row is inflated without
     * attaching so that the container's layout params apply, and then it is added at the end. A
     * null hint leaves the hint view as the layout defines it.
     */
    private fun addDetails(title: String, content: String, hint: String?) {
        if (Strings.isNullOrEmpty(content)) {
            return
        }

        val layoutInflater = LayoutInflater.from(mContext)
        val rowView = layoutInflater.inflate(R.layout.realtime_details_item, detailsContainer, false)

        val titleTextView = rowView.findViewById<View>(R.id.realtime_parking_details_title) as TextView
        titleTextView.text = Html.fromHtml(title)

        val descriptionTextView = rowView.findViewById<View>(R.id.realtime_parking_details_entries) as TextView
        descriptionTextView.text = content

        if (hint != null) {
            val hintTextView = rowView.findViewById<View>(R.id.realtime_parking_details_hint) as TextView
            hintTextView.text = hint
            hintTextView.visibility = View.VISIBLE
        }

        detailsContainer.addView(rowView)
    }
}
