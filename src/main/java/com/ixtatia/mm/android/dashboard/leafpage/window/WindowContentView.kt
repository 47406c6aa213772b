/*
 * Shows the window status page for a vehicle. init injects the image service and inflates the
 * window layout into this view. bind then reads a WindowContentViewModel, loads a top-down car
 * image, writes the four window state texts and sets the visibility of each window row. Visibility
 * is set in two passes, first the per-window or all-windows hiding and then the rear-row rule, so
 * the second pass can override the first for the rear rows. Every view lookup goes through
 * findCachedView, which stores findViewById results by id in a map that is created on first use.
 */
package com.ixtatia.mm.android.dashboard.leafpage.window

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.util.ImageService
import com.ixtatia.mm.android.view.leafpagetemplate.contentviews.MmLeafPageContentView
import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.IMmLeafPageContentViewModel
import com.ixtatia.mm.android.view.textviews.OscarTextView
import java.util.HashMap
import javax.inject.Inject

class WindowContentView(context: Context) : MmLeafPageContentView(context) {
    /**
     * The app component fills this in init, and bind reads it, so init must run before bind or the
     * lateinit access throws.
     */
    @Inject
    lateinit var imageService: ImageService

    /**
     * Stays null until the first findCachedView call. It maps layout ids to the views found under
     * this view.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun init(context: Context) {
        val mmApplication = OscarApplication.getInstance()
        mmApplication.appComponent.inject(this)
        val inflater = LayoutInflater.from(context)
        // Attaching to this (true) makes the inflated layout a child of this view, so findViewById
        // on this view finds the ids that bind uses.
        inflater.inflate(R.layout.leafpage_window, this, true)
    }

    override fun bind(model: IMmLeafPageContentViewModel?) {
        if (model != null) {
            // The cast throws ClassCastException for any other model type. A null model leaves the
            // view unchanged.
            val contentViewModel = model as WindowContentViewModel
            val baumuster = contentViewModel.baumuster
            // Only an empty string skips the image load and leaves carTopImage at its layout
            // visibility. A null or non-empty baumuster takes the load branch.
            if (baumuster != null && baumuster.isEmpty()) {
                // no car image for an empty baumuster
            } else {
                imageService.loadVehicleImage(findCachedView(R.id.carTopImage) as ImageView?, contentViewModel.baumuster,
                        "lock", R.drawable.car_locks)
                (findCachedView(R.id.carTopImage) as ImageView).visibility = View.VISIBLE
            }
            // Each state text is written only when it is non-null, so a null keeps the text from
            // the layout or from an earlier bind.
            val frontLeftStatus = contentViewModel.windowFrontLeftState
            if (frontLeftStatus != null) {
                (findCachedView(R.id.frontLeftWindowState) as OscarTextView).text = frontLeftStatus
            }
            val frontRightStatus = contentViewModel.windowFrontRightState
            if (frontRightStatus != null) {
                (findCachedView(R.id.frontRightWindowState) as OscarTextView).text = frontRightStatus
            }
            val rearLeftStatus = contentViewModel.windowRearLeftState
            if (rearLeftStatus != null) {
                (findCachedView(R.id.rearLeftWindowState) as OscarTextView).text = rearLeftStatus
            }
            val rearRightStatus = contentViewModel.windowRearRightState
            if (rearRightStatus != null) {
                (findCachedView(R.id.rearRightWindowState) as OscarTextView).text = rearRightStatus
            }
            // This runs before the rear rule below. For example, a two-door vehicle whose rear
            // rows were just set VISIBLE still ends with them GONE.
            val windowLayout = contentViewModel.hideWindowsLayout
            if (windowLayout != null) {
                applyWindowVisibility(windowLayout, contentViewModel)
            }
            val twoDoorLayout = contentViewModel.twoDoorVehicle
            if (twoDoorLayout != null)
                applyRearWindowVisibility(twoDoorLayout, contentViewModel)
        }
    }

    /**
     * When isVClass is true, the rear rows become INVISIBLE and keep their space, whatever
     * twoDoorLayout says. Otherwise a true twoDoorLayout makes them GONE so they take no space,
     * and false changes nothing.
     */
    private fun applyRearWindowVisibility(twoDoorLayout: Boolean, contentViewModel: WindowContentViewModel) {
        if(contentViewModel.isVClass) {
            (findCachedView(R.id.rearLeftWindowLayout) as LinearLayout).visibility = View.INVISIBLE
            (findCachedView(R.id.rearRightWindowLayout) as LinearLayout).visibility = View.INVISIBLE
        } else if(twoDoorLayout) {
            (findCachedView(R.id.rearLeftWindowLayout) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.rearRightWindowLayout) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * When windowLayout is true, all four rows become GONE. When it is false, each row follows its
     * own hide flag.
     */
    private fun applyWindowVisibility(windowLayout: Boolean, contentViewModel: WindowContentViewModel) {
        if(!windowLayout)
            applyWindowHiding(contentViewModel.hideFrontLeftWindow, contentViewModel.hideFrontRightWindow,
                    contentViewModel.hideRearLeftWindow, contentViewModel.hideRearRightWindow)
        else {
            (findCachedView(R.id.frontLeftWindowLayout) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.frontRightWindowLayout) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.rearLeftWindowLayout) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.rearRightWindowLayout) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Each flag acts alone: true gives INVISIBLE (the row keeps its space), false gives VISIBLE,
     * and null leaves the row as it was.
     */
    private fun applyWindowHiding(hideFrontLeftWindow: Boolean?, hideFrontRightWindow: Boolean?, hideRearLeftWindow: Boolean?,
                                  hideRearRightWindow: Boolean?) {
        if(hideFrontLeftWindow != null){
            if (hideFrontLeftWindow) {
                (findCachedView(R.id.frontLeftWindowLayout) as LinearLayout).visibility = View.INVISIBLE
            } else {
                (findCachedView(R.id.frontLeftWindowLayout) as LinearLayout).visibility = View.VISIBLE
            }
        }
        if(hideFrontRightWindow != null){
            if (hideFrontRightWindow) {
                (findCachedView(R.id.frontRightWindowLayout) as LinearLayout).visibility = View.INVISIBLE
            } else {
                (findCachedView(R.id.frontRightWindowLayout) as LinearLayout).visibility = View.VISIBLE
            }
        }
        if(hideRearLeftWindow != null){
            if (hideRearLeftWindow) {
                (findCachedView(R.id.rearLeftWindowLayout) as LinearLayout).visibility = View.INVISIBLE
            } else {
                (findCachedView(R.id.rearLeftWindowLayout) as LinearLayout).visibility = View.VISIBLE
            }
        }
        if(hideRearRightWindow != null){
            if (hideRearRightWindow) {
                (findCachedView(R.id.rearRightWindowLayout) as LinearLayout).visibility = View.INVISIBLE
            } else {
                (findCachedView(R.id.rearRightWindowLayout) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }


    /**
     * Example: the first call for R.id.carTopImage creates the map, calls findViewById and stores
     * the result, and later calls return the stored view without searching. A null result is
     * stored, but the elvis operator treats it as a miss, so the search runs again next time.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also {
            viewCache = it
        }
        return cache[id] ?: findViewById<View>(id).also {
            cache[id] = it
        }
    }
}
