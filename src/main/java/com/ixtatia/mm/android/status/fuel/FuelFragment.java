/*
 * Shows a vehicle's fuel state: status text, colour and icon, an optional departure time, the
 * current range or level with a doughnut chart, and a conditional overall-range section.
 * onCreateView inflates the layout, binds the view fields and creates a FuelLevelPresenter with
 * this fragment as its listener. onResume asks the presenter to load data. The presenter's
 * onDataUpdated callback then schedules updateStatusViews on the UI thread, which reads every
 * value back from the presenter's getters. onPause releases the presenter and checks for stale
 * data.
 */
package com.ixtatia.mm.android.status.fuel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.status.fuel.presenter.FuelLevelPresenter;
import com.ixtatia.mm.android.status.fuel.presenter.IFuelLevelListener;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.view.chart.DoughnutChart;
import com.ixtatia.mm.android.view.imageview.OscarImageView;

public class FuelFragment extends BaseOscarFragment implements IFuelLevelListener {
    /**
     * The view fields are package-private so the view binder in this package can assign them
     * during onCreateView's bind and null them on unbind.
     */
    TextView textFuelStatus;
    TextView txtDepartureTitle;
    TextView txtDepartureTime;
    OscarImageView imgFuel;
    TextView textCurrentStatusPercent;
    TextView textCurrentStatusDistance;
    View batteryValueSpacer;
    TextView textOverallDistance;
    TextView rangeLabel;

    DoughnutChart doughnutChartCurrentStatus;
    DoughnutChart doughnutChartOverall;
    RelativeLayout layoutOverall;
    TextView txtCurrentStatusLabel;
    private MeasurementProvider measurementProvider;

    /**
     * This field is null until onCreateView runs, and onResume, onPause and updateStatusViews
     * dereference it without a check.
     */
    private FuelLevelPresenter fuelLevelPresenter;

    private void setTextIfNotNull(TextView textView, String text) {
        if(textView != null && text != null) {
            textView.setText(text);
        }
    }

    /**
     * true shows the distance and spacer, labels the row as range, and gives the percent text a
     * margin_l bottom margin. false hides both with GONE, relabels the row, clears
     * txtCurrentStatusLabel and removes the margin.
     */
    private void updateRangeDisplay(boolean isRefuelRequired) {
        //update range label
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textCurrentStatusPercent.getLayoutParams();
        if (isRefuelRequired) {
            rangeLabel.setText(R.string.VehicleStatus_Range);
            textCurrentStatusDistance.setVisibility(View.VISIBLE);
            batteryValueSpacer.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.margin_l);
        } else {
            // This clear runs after updateStatusViews has already set the label, so on this path
            // the presenter's current status text does not stay visible.
            txtCurrentStatusLabel.setText("");
            rangeLabel.setText(R.string.VehicleStatus_FuelLevel_Current_Status);
            textCurrentStatusDistance.setVisibility(View.GONE);
            batteryValueSpacer.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
        }
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getComponent().inject(this);
    }

    protected void updateStatusViews() {
        setTextIfNotNull(textFuelStatus, fuelLevelPresenter.getFuelStatusText());
        textFuelStatus.setTextColor(fuelLevelPresenter.getFuelColor());
        imgFuel.setImageResource(fuelLevelPresenter.getFuelIconResId());

        // The departure views are shown only with a departure time; GONE removes their layout space.
        int departureVisibility = fuelLevelPresenter.hasDepartureTime() ? View.VISIBLE : View.GONE;
        txtDepartureTitle.setVisibility(departureVisibility);
        txtDepartureTime.setVisibility(departureVisibility);

        //update current status label
        txtCurrentStatusLabel.setText(fuelLevelPresenter.getCurrentStatusText());

        //current status section
        if (fuelLevelPresenter.getVehicleStatus() != null
                && fuelLevelPresenter.getVehicleStatus().getFuelRange() != null
                && fuelLevelPresenter.getVehicleStatus().getFuelRange().getStatus() == VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE
                || fuelLevelPresenter.isRefuelRequired()) {
            // && binds tighter than ||, so this branch runs when the range status is NOT_AVAILABLE
            // or, regardless of status, when isRefuelRequired() is true. In both cases the
            // distance is blanked and updateRangeDisplay receives false.
            textCurrentStatusDistance.setText("");
            updateRangeDisplay(false);
        } else {
            if (fuelLevelPresenter.getVehicleStatus() != null
                    && fuelLevelPresenter.getVehicleStatus().getFuelRange() != null
                    && fuelLevelPresenter.getVehicleStatus().getFuelRange().getStatus() == VehicleAttribute.VehicleAttributeStatus.INVALID) {
                // measurementProvider is only assigned in onResume(), so this branch needs onResume() to have
                // run first.
                textCurrentStatusDistance.setText(measurementProvider.formatDistance(fuelLevelPresenter.getVehicleStatus().getFuelRange(), false));
            } else {
                // Any other status, including a missing vehicle status or range, uses the
                // presenter's preformatted range text. Either way, updateRangeDisplay then
                // receives true.
                textCurrentStatusDistance.setText(fuelLevelPresenter.getFuelRangeText());
            }
            updateRangeDisplay(true);
        }

        // isAdded() is checked because getString needs the fragment to be attached. A null percent
        // leaves both the text and the chart at their previous values.
        if (fuelLevelPresenter.getFuelLevelPercent() != null && isAdded()) {
            textCurrentStatusPercent.setText(getString(R.string.Symbol_Percentage_Android, fuelLevelPresenter.getFuelLevelPercent()));
            doughnutChartCurrentStatus.setValue(fuelLevelPresenter.getFuelLevelPercent());
        }

        //overall section
        if(fuelLevelPresenter.isPluginHybridElectricOnly()){
            layoutOverall.setVisibility(View.VISIBLE);
            textOverallDistance.setText(fuelLevelPresenter.getOverallFuelRangeText());
            // Without an overall percent, the overall chart keeps its last value while the
            // distance text is still replaced.
            if (fuelLevelPresenter.getOverallRangePercent() != null) {
                doughnutChartOverall.setValue(fuelLevelPresenter.getOverallRangePercent());
            }
        } else {
            layoutOverall.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fuelbattery_fuel_fragment, container, false);
        ButterKnife.bind(this, view);
        setPresenter(new FuelLevelPresenter(this));
        return view;
    }

    protected void setPresenter(FuelLevelPresenter fuelLevelPresenter) {
        this.fuelLevelPresenter = fuelLevelPresenter;
    }

    @Override
    public void onBackButtonPressed() {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void onDataUpdated() {
        // runOnUiThread lets the presenter report from any thread. isAdded() is checked when the
        // callback arrives, not when the scheduled update runs.
        if(isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(this::updateStatusViews);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fuelLevelPresenter.release();
        fuelLevelPresenter.checkStaleData();
    }

    @Override
    public void onResume() {
        super.onResume();
        fuelLevelPresenter.loadData();
        // A new provider replaces the old one each time onResume() runs.
        measurementProvider = new MeasurementProvider();
    }


}
