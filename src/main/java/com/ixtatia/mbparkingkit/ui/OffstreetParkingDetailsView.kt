/*
 * Builds a parking-details card by inflating a layout into this LinearLayout and filling its
 * container with title/entry rows plus a single provider-link row. Construction runs initView,
 * which binds detailsContainer and availableView before calling addDetails and
 * updateHtmltextAndLink, both of which need those fields. Rows are appended in call order, so rows
 * added after construction land below the provider-link row.
 */
package com.ixtatia.mbparkingkit.ui

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mm.android.util.Strings

class OffstreetParkingDetailsView : LinearLayout {
    private lateinit var offstreetButton: Button

    /**
     * Both are assigned in initView during construction, so they are set before any public method
     * can run.
     */
    internal lateinit var detailsContainer: LinearLayout
    internal lateinit var availableView: TextView

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * This runs for each of the three constructors, after the superclass constructor, so every
     * construction path inflates and fills the layout.
     */
    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.layout_parking_details_view, this)

        detailsContainer = view.findViewById<View>(R.id.parking_details_container) as LinearLayout
        availableView = view.findViewById<View>(R.id.parking_details_available) as TextView
        addDetails("Opening Hours", "Mon-Sat 8:00 - 22:00 \n Maximum stay 10 hours", null)

        addDetails("Price Details", "", null)
        addDetails("Payment Method", "Coins \n Mercedes Pay", null)
        addDetails("Operator", "", null)
        addDetails("Max. entrance height", "", null)
        addDetails("Max. entrance width", "", null)
        addDetails("Total spaces", "10", null)
        addDetails("Type", "Pay and Display", null)
        addDetails("Features", "Lit", null)
        addDetails("Last updated", "Jan 15, 2018, 2:08 AM", null)

        // Provider Link
        updateHtmltextAndLink("")
    }

    /**
     * The provider-link row is appended to detailsContainer on the first call only, so later calls
     * keep a single row.
     */
    fun updateHtmltextAndLink(availableHtml: String) {
        // The string is parsed as HTML, so markup in availableHtml shows as styled text.
        availableView.text = Html.fromHtml(availableHtml)

        addHereLink();
    }

    fun addDetails(title: String, entry: String, hint: String?) {
        // A row is built only when Strings.isNullOrEmpty(entry) is false; otherwise the call does
        // nothing.
        if (!Strings.isNullOrEmpty(entry)) {
            // With attachToRoot false the row gets layout params from detailsContainer but is not
            // attached until addView below.
            val view = LayoutInflater.from(context).inflate(R.layout.offstreet_parking_details_item, detailsContainer, false)

            (view.findViewById<View>(R.id.parking_details_title) as TextView).text = Html.fromHtml(title)
            (view.findViewById<View>(R.id.parking_details_entries) as TextView).text = entry

            // The hint view is made visible only for a non-null hint; with null it keeps the item
            // layout's own visibility.
            if (hint != null) {
                (view.findViewById<View>(R.id.parking_details_hint) as TextView).apply {
                    text = hint
                    visibility = View.VISIBLE
                }
            }

            detailsContainer.addView(view)
        }
    }

    private fun addHereLink() {
        if (detailsContainer.findViewById<View>(R.id.here_link) != null) return
        val view = LayoutInflater.from(context).inflate(R.layout.offstreet_provider_link, detailsContainer, false)

        if (!Strings.isNullOrEmpty("") && !Strings.isNullOrEmpty("")) {
            (view.findViewById<View>(R.id.content_provided_by_Text) as TextView).text = ""
            (view.findViewById<View>(R.id.here_link) as TextView).text = ""
        }

        detailsContainer.addView(view)
    }
}
