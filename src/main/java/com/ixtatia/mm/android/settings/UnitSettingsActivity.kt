/*
 * Lets the user pick one unit per group from a list supplied by the presenter, then saves the
 * choices and returns the outcome to the caller. onCreate builds the presenter and asks it to
 * load; onResume attaches this activity as listener and requests the list, whose rows arrive in
 * onUnitListLoaded. The confirm button calls saveUnits, and the presenter answers with
 * onUnitSettingsSaved or onError. The shared saving flag greys out the toolbar and blocks back
 * navigation while a save is pending, and finishWithResult always sets RESULT_OK, with a SAVED or
 * CANCEL data URI carrying the outcome.
 */
package com.ixtatia.mm.android.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.settings.adapter.UnitSettingsListAdapter
import com.ixtatia.mm.android.settings.json.UnitSettingsItemModel
import com.ixtatia.mm.android.settings.presenter.IUnitSettingsContract
import com.ixtatia.mm.android.settings.presenter.UnitSettingsPresenter
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity
import com.ixtatia.mm.android.view.LoadingSpinnerView
import com.ixtatia.mm.android.view.textviews.OscarTextView
import org.pmw.tinylog.Logger

class UnitSettingsActivity : BaseAuthenticatedActivity(), IUnitSettingsContract.IUnitSettingsListener {
    companion object

    /**
     * True from saveUnits until the presenter calls back; drives updateToolbarState and turns
     * onBackPressed into a no-op.
     */
    private var saving = false

    private lateinit var presenter: UnitSettingsPresenter
    /**
     * The adapter shares these same objects, so selection changes are made on them in place and
     * the adapter is then notified.
     */
    private var unitItems: ArrayList<UnitSettingsItemModel> = ArrayList()


    /**
     * Retry dismisses the dialog and sends the same items again; Cancel closes with CANCEL and
     * drops unsaved choices.
     */
    private fun showSaveFailedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.Settings_UnitSettingsSavingFailedAlert_Title))
        builder.setMessage(getString(R.string.Settings_UnitSettingsSavingFailedAlert_Message))
        builder.setPositiveButton(getString(R.string.ConnectionError_Retry), object:DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
                saveUnits()
            }
        })
        builder.setNeutralButton(getString(R.string.Cancel), object:DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface, i: Int) {
                di.dismiss()
                finishWithResult(false)
            }
        })
        builder.show()
    }

    /**
     * Save the items through the presenter.
     */
    private fun saveUnits() {
        // guard
        if (unitItems.isEmpty()) return

        // Because unitItems starts empty, nothing is sent before the list loads; the flag is set
        // and the toolbar locked before the request so confirm can't be pressed again mid-save.
        this.saving = true
        updateToolbarState()
        this.presenter.saveUnitSettings(this.unitItems)
    }

    /**
     * Handle the behavior of the toolbar.
     */
    private fun bindToolbarListeners() {
        // Close goes through onBackPressed, so it is ignored while saving.
        findViewById<ImageView>(R.id.toolbar_leafpage_close_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@UnitSettingsActivity.onBackPressed()
            }
        })

        findViewById<ImageView>(R.id.toolbar_leafpage_confirm_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@UnitSettingsActivity.saveUnits()
            }
        })
    }

    /**
     * Update display of toolbar buttons.
     */
    private fun updateToolbarState() {
        // While saving, the spinner shows and both buttons turn grey and stop taking clicks;
        // otherwise they turn yellow, become clickable, and the spinner hides.
        if (this.saving) {
            findViewById<LoadingSpinnerView>(R.id.loading_spinner_view).show()

            findViewById<ImageView>(R.id.toolbar_leafpage_confirm_button).apply {
                setImageResource(R.drawable.icon_confirm_grey)
                isClickable = false
            }
            findViewById<ImageView>(R.id.toolbar_leafpage_close_button).apply {
                setImageResource(R.drawable.icon_close_grey)
                isClickable = false
            }

            return
        }

        findViewById<ImageView>(R.id.toolbar_leafpage_confirm_button).apply {
            setImageResource(R.drawable.icon_confirm_yellow)
            isClickable = true
        }
        findViewById<ImageView>(R.id.toolbar_leafpage_close_button).apply {
            setImageResource(R.drawable.icon_close_yellow)
            isClickable = true
        }

        findViewById<LoadingSpinnerView>(R.id.loading_spinner_view).hide()
    }

    /**
     * Close the activity, use boolean to determine if saved values.
     */
    private fun finishWithResult(didSave:Boolean) {
        val intent = Intent()
        // Defaults to CANCEL and is replaced with SAVED only on success; since RESULT_OK is set
        // either way, callers must read the URI.
        intent.data = Uri.parse("CANCEL")
        if (didSave) {
            intent.data = Uri.parse("SAVED")
        }
        this.setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only injects this activity through the application component; the layout is set in onCreate.
     */
    override fun setupLayout() {
        (OscarApplication
                .getInstance())
                .getAppComponent()
                .inject(this)
    }

    override fun onUnitSettingsSaved() {
        this.saving = false

        // terminate and mark as saved
        updateToolbarState()
        // The flag is cleared before finishing so the toolbar shows its normal state.
        finishWithResult(true)
    }

    override fun onUnitListLoaded(initData: ArrayList<UnitSettingsItemModel>) {
        unitItems = initData

        // populate and display
        val adapter = UnitSettingsListAdapter(this.unitItems)

        findViewById<ListView>(R.id.speed_distance_unit).apply {
            setAdapter(adapter)
            setOnItemClickListener(object:AdapterView.OnItemClickListener{
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    // Tapping an already selected row does nothing; otherwise every row in its
                    // group is cleared and the tapped one selected, so each group keeps one
                    // choice: tapping row 3 of group A while row 1 of A is selected leaves only
                    // row 3 selected.
                    if (!this@UnitSettingsActivity.unitItems[position].isSelected()) {
                        val selectedGroup = this@UnitSettingsActivity.unitItems[position].getGroup()
                        val unitGroup = this@UnitSettingsActivity.unitItems.filter { i -> i.getGroup() == selectedGroup }
                        unitGroup.forEach {   i ->
                            i.setSelected(false)
                        }
                        this@UnitSettingsActivity.unitItems[position].setSelected(true)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    /**
     * Clears the flag and unlocks the toolbar before offering Retry or Cancel, so a retry starts
     * from a clean state.
     */
    override fun onError(throwable: Throwable) {
        this.saving = false
        Logger.error(throwable)

        // allow retry
        updateToolbarState()
        showSaveFailedDialog()
    }

    override fun onBackPressed() {
        // Back is ignored while a save is pending; otherwise the screen closes with CANCEL.
        if (this.saving) return

        finishWithResult(false)
    }

    /**
     * Handle of the initial loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unit_settings)
        // The presenter is created and asked to load before any listener is attached; the list is
        // requested in onResume.
        presenter = UnitSettingsPresenter()
        presenter.loadUnitDataFromBackend()

        findViewById<OscarTextView>(R.id.toolbar_leafpage_title).apply {
            setText(getString(R.string.Settings_UnitsHeader))
        }

        updateToolbarState()
    }

    override fun onPause() {
        // Detached here and reattached in onResume, so the listener is attached only while the
        // screen is in the foreground.
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just the first, so listeners and the list request are repeated
        // after returning to the screen.
        bindToolbarListeners()
        presenter.attachView(this)
        presenter.showUnitList()

        findViewById<LoadingSpinnerView>(R.id.loading_spinner_view).hide()
    }
}
