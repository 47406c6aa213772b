/*
 * Shows the sundown notice and lets the user dismiss it, optionally choosing not to see it again,
 * with the choice stored in preferences. A SundownPresenter is attached in onResume and asked to
 * load the feature status. It reports back through updateShowMoreButton, which controls a button
 * that opens an external link after a confirmation dialog. The presenter is detached in onPause,
 * so it is only connected while the screen is in the foreground.
 */
package com.ixtatia.mm.android.sundown

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.sundown.presenter.ISundownContract
import com.ixtatia.mm.android.sundown.presenter.SundownPresenter
import com.ixtatia.mm.android.util.UrlUtils
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity
import com.ixtatia.mm.android.view.buttons.OscarButton
import java.util.Date

class SundownPhaseNullActivity : BaseAuthenticatedActivity(), ISundownContract.ISundownListener {

    private var urlUtils = UrlUtils()
    private var presenter = SundownPresenter()


    private fun showExternalBrowserDialog(uri: Uri?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.sundown_alert_open_external_header))
        builder.setMessage(getString(R.string.sundown_alert_open_external_message))
        builder.setNegativeButton(getString(R.string.Generic_CancelButton_Android)) { dialog, _ -> dialog.dismiss() }
        // The uri from the latest updateShowMoreButton call is passed to the browser helper
        // unchanged, even if it is null.
        builder.setPositiveButton(getString(R.string.Open)) { dialog, which -> urlUtils.openInExternalBrowser(this@SundownPhaseNullActivity, uri) }
        val alert = builder.create()
        alert.show()
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.sundown_close).setOnClickListener { onBackPressed() }
        findViewById<OscarButton>(R.id.sundown_ok_button).setOnClickListener {
            val checkBox = findViewById<CheckBox>(R.id.do_not_show_again_checkbox)
            val doNotShowAgain = checkBox.isChecked
            applyDoNotShowAgain(doNotShowAgain)
        }
    }

    /**
     * The opt-out flag is always written. The dismissal date is recorded only when the user did
     * not opt out, presumably so the notice can be shown again later. Both paths then close the
     * screen through onBackPressed.
     */
    private fun applyDoNotShowAgain(doNotShowAgain: Boolean) {
        appPreferences.setDoNotShowSundownAgain(doNotShowAgain)

        if (!doNotShowAgain) {
            appPreferences.setSundownDismissedDate(Date())
        }

        onBackPressed()
    }


    /**
     * Injects this activity's dependencies from the application component, which supplies the
     * preferences used by applyDoNotShowAgain.
     */
    override fun setupLayout() {
        val component = OscarApplication.getInstance()
        component.getAppComponent().inject(this)
    }


    /**
     * Called by the presenter. When shown, the button's click listener is replaced on every call,
     * so it always opens the most recently supplied externalUrl.
     */
    override fun updateShowMoreButton(show: Boolean, externalUrl: Uri?) {
        if (!show) {
            val moreButton = findViewById<OscarButton>(R.id.sundown_show_more_button)
            moreButton.visibility = View.GONE
        }
        else {
            val moreButton = findViewById<OscarButton>(R.id.sundown_show_more_button)
            moreButton.visibility = View.VISIBLE
            findViewById<OscarButton>(R.id.sundown_show_more_button).setOnClickListener { showExternalBrowserDialog(externalUrl) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sundown_phase_null)
        setupClickListeners()
    }

    override fun onPause() {
        // Detaching before super.onPause stops presenter callbacks from reaching a paused screen.
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Attaching comes before loadFeatureStatus so that the presenter has a view to deliver
        // updateShowMoreButton to.
        presenter.attachView(this)
        presenter.loadFeatureStatus()
    }

}
