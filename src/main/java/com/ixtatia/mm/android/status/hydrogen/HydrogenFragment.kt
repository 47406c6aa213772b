/*
 * Shows the hydrogen level, range and an optional overall status in a fragment whose view is
 * inflated from a single layout. A presenter created with the fragment is started on resume and
 * stopped on pause. It reports back through onHydrogenLevelChanged, which posts updateView to the
 * UI thread, or through onError, which logs and goes back. updateView applies one view model by
 * running five updaters in a fixed order, each looking up its views by id on every call.
 */
package com.ixtatia.mm.android.status.hydrogen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.dashboard.BaseOscarFragment
import com.ixtatia.mm.android.status.hydrogen.model.HydrogenViewModel
import com.ixtatia.mm.android.status.hydrogen.presenter.HydrogenLevelPresenter
import com.ixtatia.mm.android.status.hydrogen.presenter.IHydrogenLevelContract
import com.ixtatia.mm.android.status.units.MeasurementProvider
import com.ixtatia.mm.android.view.chart.DoughnutChart
import com.ixtatia.mm.android.view.imageview.OscarImageView
import com.ixtatia.mm.android.view.textviews.OscarTextView
import javax.inject.Inject
import org.pmw.tinylog.Logger

class HydrogenFragment : BaseOscarFragment(), IHydrogenLevelContract.IHydrogenLevelListener {

    /**
     * lateinit, so reading it before injectDependencies has assigned it throws; formatDistance in
     * updateDistance and updateOverallStatus depends on that assignment having happened.
     */
    @Inject
    lateinit var measurementProvider: MeasurementProvider

    companion object

    /**
     * Built during construction with this fragment as its listener, so it exists before any view
     * does; it only starts producing updates once onResume calls start.
     */
    private var presenter: IHydrogenLevelContract.IHydrogenLevelPresenter? = HydrogenLevelPresenter(this)

    override fun injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fuelbattery_hydrogen_fragment, container, false)
    }

    override fun onHydrogenLevelChanged(hydrogenViewModel: HydrogenViewModel) {
        // Updates are dropped when isAdded is false, and the redraw is posted to the UI thread
        // because the callback may arrive on another thread.
        if(!isAdded) return
        activity?.runOnUiThread {
            updateView(hydrogenViewModel)
        }
    }


    /**
     * Logs the given message and the throwable's message joined by a comma, then leaves the screen
     * through a back press; with no activity attached only the log happens.
     */
    override fun onError(throwable: Throwable, errorMessage: String) {
        Logger.error("$errorMessage, ${throwable.message}")
        activity?.onBackPressed()
    }

    /**
     * A null model leaves the screen unchanged; otherwise every updater relies on requireView,
     * which throws when the fragment has no view.
     */
    fun updateView(viewModel: HydrogenViewModel?) {
        viewModel ?: return
        updateDepartureVisibility(viewModel)
        updateHydrogenStatus(viewModel)
        updateDistance(viewModel)
        updateCurrentStatus(viewModel)
        updateOverallStatus(viewModel)
    }

    /**
     * Does nothing when either argument is null, so a missing view or string leaves the current
     * text in place instead of throwing.
     */
    private fun setTextIfNotNull(view: TextView?, text: String?) {
        if (view != null && text != null) {
            view.text = text
        }
    }

    /**
     * Title and time always share one visibility, and GONE rather than INVISIBLE makes them take
     * no layout space; the if expression hides or shows the title and yields the same value for
     * the time.
     */
    private fun updateDepartureVisibility(viewModel: HydrogenViewModel) {
        val visibility = if (viewModel.isDepartureTimeVisible) {
            requireView().findViewById<OscarTextView>(R.id.text_departure_title)
                    .visibility = View.VISIBLE
            View.VISIBLE
        } else {
            requireView().findViewById<OscarTextView>(R.id.text_departure_title)
                    .visibility = View.GONE
            View.GONE
        }

        requireView().findViewById<OscarTextView>(R.id.text_departure_time)
                .visibility = visibility
    }

    private fun updateHydrogenStatus(viewModel: HydrogenViewModel) {
        val textView: TextView
        val color: Int
        // Only NORMAL shows the normal-level text in mainYellow; every other state shows the
        // no-data text in white.
        if (viewModel.currentState == HydrogenLevelPresenter.CurrentState.NORMAL) {
            setTextIfNotNull(requireView().findViewById(R.id.text_hydrogen_status),
                    getString(R.string.VehicleStatus_Hydrogen_Level_Normal))
            textView = requireView().findViewById(R.id.text_hydrogen_status)
            color = R.color.mainYellow
        } else {
            setTextIfNotNull(requireView().findViewById(R.id.text_hydrogen_status),
                    getString(R.string.Global_NoData))
            textView = requireView().findViewById(R.id.text_hydrogen_status)
            color = R.color.white
        }

        // The colour is a resource id, so ContextCompat resolves it to the actual colour int for
        // the current context.
        textView.setTextColor(ContextCompat.getColor(requireContext(), color))

        // The label and icon are set the same way whatever the state.
        requireView().findViewById<OscarTextView>(R.id.txt_current_status_label).text =
                getString(R.string.VehicleStatus_Hydrogen_Level_Current_Status)
        requireView().findViewById<OscarImageView>(R.id.img_hydrogen)
                .setImageResource(R.drawable.icon_dash_fuel_leafpage)
    }

    private fun updateDistance(viewModel: HydrogenViewModel) {
        // When no range is available, the label is cleared as well. The other branch restores
        // the label text.
        if (viewModel.isHydrogenRangeNotAvailable) {
            requireView().findViewById<OscarTextView>(R.id.text_status_distance).text = ""
            requireView().findViewById<OscarTextView>(R.id.range_label).text = ""
        } else {
            requireView().findViewById<OscarTextView>(R.id.range_label).setText(R.string.VehicleStatus_Range)
            requireView().findViewById<OscarTextView>(R.id.text_status_distance).text =
                    measurementProvider.formatDistance(viewModel.currentStatusDistance, false)
        }

    }

    private fun updateCurrentStatus(viewModel: HydrogenViewModel) {
        val currentStatusPercent = viewModel.currentStatusPercent
        // A null percent keeps the previous percent text and chart value on screen.
        if (currentStatusPercent == null || !isAdded) {
            return
        }
        var currentStatusPercentChecked = currentStatusPercent
        // Negative values are clamped to zero, so -5 shows as 0% and the chart gets 0; values
        // above 100 pass through unchanged.
        if (currentStatusPercentChecked < 0) {
            currentStatusPercentChecked = 0
        }
        val percentText: String = getString(R.string.Symbol_Percentage_Android, currentStatusPercentChecked)
        requireView().findViewById<OscarTextView>(R.id.txt_current_status_percent).text = percentText
        requireView().findViewById<DoughnutChart>(R.id.current_status_doughnutChart)
                .setValue(currentStatusPercentChecked)

    }

    /**
     * Hiding sets the whole overall block to GONE and leaves its distance and chart values as they
     * were.
     */
    private fun updateOverallStatus(viewModel: HydrogenViewModel) {
        if (viewModel.isOverallStatusVisible) {
            requireView().findViewById<RelativeLayout>(R.id.layout_overall).visibility = View.VISIBLE
            requireView().findViewById<OscarTextView>(R.id.txt_overall_distance).text =
                    measurementProvider.formatDistance(viewModel.overallRange, false)

            // A null overall percent updates the distance but keeps the chart at its previous
            // value.
            viewModel.overallPercent?.let {
                requireView().findViewById<DoughnutChart>(R.id.doughnut_chart_overall).setValue(it)
            }

        } else {
            requireView().findViewById<RelativeLayout>(R.id.layout_overall).visibility = View.GONE
        }
    }

    override fun onPause() {
        // The presenter stops in onPause and starts in onResume, each after the superclass call.
        super.onPause()
        presenter?.stop()
    }

    override fun onResume() {
        super.onResume()
        presenter?.start()
    }

}
