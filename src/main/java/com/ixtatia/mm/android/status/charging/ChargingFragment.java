/*
 * Shows the battery charging screen: the current charge and, when the presenter reports a
 * departure status, the charge expected at departure, each as a label, percent text, distance and
 * doughnut chart. onCreateView inflates the layout, binds the view fields and creates the
 * presenter. onResume starts the presenter and onPause stops and unsubscribes it. refresh hops to
 * the UI thread and redraws every view from the presenter's current values.
 */
package com.ixtatia.mm.android.status.charging;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseDashboardFragment;
import com.ixtatia.mm.android.util.DrawableUtils;
import com.ixtatia.mm.android.status.charging.presenter.ChargingPresenter;
import com.ixtatia.mm.android.status.charging.presenter.ChargingView;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.view.chart.DoughnutChart;
import com.ixtatia.mm.android.view.imageview.OscarImageView;

public class ChargingFragment extends BaseDashboardFragment implements ChargingView {

    /**
     * Assigned only in onCreateView; onResume, onPause and updateViews use it without a null
     * check, so they rely on the view having been created first.
     */
    private ChargingPresenter presenter;

    /**
     * Fields are package-private so the binder class in this package can assign and clear them
     * directly.
     */
    @BindView(R.id.txt_battery_charging)
    TextView txtBatteryCharging;

    @BindView(R.id.txt_departure_title)
    TextView txtDepartureTitle;

    @BindView(R.id.txt_departure_time)
    TextView txtDepartureTime;

    @BindView(R.id.img_battery)
    OscarImageView imgBattery;

    @BindView(R.id.txt_current_status_percent)
    TextView txtCurrentStatusPercent;

    @BindView(R.id.text_status_distance)
    TextView txtCurrentStatusDistance;

    @BindView(R.id.txt_departure_status_label)
    TextView txtDepartureStatusLabel;

    @BindView(R.id.layout_departure_status)
    RelativeLayout layoutDepartureStatus;

    @BindView(R.id.txt_departure_status_percent)
    TextView txtDepartureStatusPercent;

    @BindView(R.id.txt_departure_status_distance)
    TextView txtDepartureStatusDistance;

    @BindView(R.id.txt_current_status_label)
    TextView txtCurrentStatusLabel;

    @BindView(R.id.current_status_doughnutChart)
    DoughnutChart doughnutChartCurrentStatus;

    @BindView(R.id.departure_status_background)
    DoughnutChart doughnutChartDepartureStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timeSpentEventName = "Time spent on battery charging screen";
        View view = inflater.inflate(R.layout.fuelbattery_battery_fragment, container, false);
        // The view fields must be bound before updateViews runs; the Unbinder returned here is not
        // kept, so this fragment never clears the fields itself.
        ButterKnife.bind(this, view);

        // A new presenter is built on every view creation, replacing any earlier one.
        setPresenter(new ChargingPresenter(getActivity(), this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
        // stop comes before unsubscribe, mirroring the start in onResume.
        presenter.unsubscribe();
    }

    @Override
    protected void inject() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "Battery Charging Leaf";
    }

    @Override
    public void refresh() {
        if (isAdded()) {
            // The isAdded check keeps getActivity from being used while detached; runOnUiThread
            // runs the update at once when already on the UI thread, otherwise posts it.
            getActivity().runOnUiThread(() -> refreshUi());
        }
    }

    void refreshUi() {
        updateViews();
    }

    protected void setPresenter(ChargingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The charge block is filled on every call; the departure block is filled only when
     * hasDepartureStatus is true, and hidden otherwise.
     */
    protected void updateViews() {

        setTextSafely(txtBatteryCharging, presenter.getBatteryChargingText());
        txtBatteryCharging.setTextColor(presenter.getBatteryChargingTextColor());
        imgBattery.setImageResource(presenter.getBatteryImageResource());

        // Departure title and time text are refreshed only with a departure status, but their
        // visibility follows the separate isDepartureTimeVisible flag.
        if (presenter.hasDepartureStatus()) {
            setTextSafely(txtDepartureTitle, presenter.getDepartureTitle());
            setTextSafely(txtDepartureTime, presenter.getDepartureTime());
        }

        int departureTimeVisibility = presenter.isDepartureTimeVisible() ? View.VISIBLE : View.GONE;
        txtDepartureTitle.setVisibility(departureTimeVisibility);
        txtDepartureTime.setVisibility(departureTimeVisibility);

        setTextSafely(txtCurrentStatusLabel, presenter.getCurrentStatusLabel());
        // A null percent leaves the previous text and chart value in place. For a percent of 80
        // the text comes from the Symbol_Percentage_Android format with 80, and the chart is set
        // to 80.
        if (presenter.getCurrentStatusPercent() != null) {
            setTextSafely(txtCurrentStatusPercent, getString(R.string.Symbol_Percentage_Android, presenter.getCurrentStatusPercent()));
            doughnutChartCurrentStatus.setValue(presenter.getCurrentStatusPercent());
        }
        setTextSafely(txtCurrentStatusDistance, presenter.getCurrentStatusDistance());

        if (presenter.hasDepartureStatus()) {
            layoutDepartureStatus.setVisibility(View.VISIBLE);
            setTextSafely(txtDepartureStatusLabel, presenter.getDepartureStatusLabel());

            // no departure data while the charge cable is unplugged
            if (isChargeCableUnplugged()) {

                setTextSafely(txtDepartureStatusDistance, DrawableUtils.getString(R.string.Global_NoData));

                setTextSafely(txtDepartureStatusPercent, DrawableUtils.getString(R.string.Global_NoData));

                doughnutChartDepartureStatus.setValue(0);

            } else {

                setTextSafely(txtDepartureStatusDistance, presenter.getDepartureStatusDistance());

                // As with the current status, a null departure percent keeps the old text and
                // chart value.
                if (presenter.getDepartureStatusPercent() != null) {
                    setTextSafely(txtDepartureStatusPercent, getString(R.string.Symbol_Percentage_Android, presenter.getDepartureStatusPercent()));
                    doughnutChartDepartureStatus.setValue(presenter.getDepartureStatusPercent());
                }
            }
        } else {
            // Hiding the layout does not clear its texts, so they reappear unchanged if the status
            // returns.
            layoutDepartureStatus.setVisibility(View.GONE);
        }
    }

    private boolean isChargeCableUnplugged() {
        // A null at any step of the chain counts as not unplugged, so the departure values from
        // the presenter are shown.
        return presenter.getVehicleData() != null &&
                presenter.getVehicleData().getElectricChargingStatus() != null &&
                presenter.getVehicleData().getElectricChargingStatus().getValue() != null &&
                presenter.getVehicleData().getElectricChargingStatus().getValue() == DynamicVehicleData.ElectricChargingStatus.CHARGE_CABLE_UNPLUGGED;
    }

    private void setTextSafely(TextView textView, String text) {
        // A null view or null text is skipped, so null text keeps whatever was shown before
        // instead of clearing it.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }
}
