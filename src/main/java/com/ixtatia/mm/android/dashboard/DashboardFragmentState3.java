/*
 * Shows a dashboard screen with a vehicle image area and a legacy link-out area inside a scroll
 * view. A DashboardPresenter pushes data back through IDashboardListener callbacks. On each resume
 * the fragment registers itself as the presenter's listener and requests static vehicle data and
 * phase 1. On pause it clears subscriptions and stops the presenter. Vehicle data is applied only
 * while isResumedState() holds, and is then passed on to an optional IVehicleUpdatedListener as
 * plate and title.
 */
package com.ixtatia.mm.android.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardLegacyLinkoutArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea;
import com.ixtatia.mm.android.dashboard.listener.IVehicleUpdatedListener;
import com.ixtatia.mm.android.dashboard.model.VehicleImageAreaViewModel;
import com.ixtatia.mm.android.dashboard.presenter.DashboardPresenter;
import com.ixtatia.mm.android.dashboard.presenter.IDashboardListener;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;

import javax.inject.Inject;

public class DashboardFragmentState3 extends BaseOscarFragment implements IDashboardListener {
    @Inject
    AppPreferences appPreferences;
    @Inject
    EasterEggHelper easterEggHelper;
    DashboardVehicleImageArea dashboardVehicleImageArea;
    DashboardLegacyLinkoutArea dashboardLegacyLinkoutArea;
    ScrollView scrollView;

    private IVehicleUpdatedListener vehicleUpdatedListener;

    /**
     * Created along with the fragment; its listener is set in every onResume rather than here.
     */
    private DashboardPresenter dashboardPresenter = new DashboardPresenter();

    /**
     * Debug-only long press on the vehicle image shows VIN and ids built from the app preferences.
     */
    private void showImageLongClickDebug() {
        dashboardVehicleImageArea.setImageOnLongClickListener(view -> {
            easterEggHelper.showVinAndIds(getContext(), appPreferences);
            return true;
        });
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment_state3, container, false);
        ButterKnife.bind(this, view);
        // The odometer is hidden right after binding, so the area never shows it on this screen.
        dashboardVehicleImageArea.setOdometerVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A default-constructed view model is passed; it only shows if isResumedState() is true at
        // this point.
        showVehicleImageArea(new VehicleImageAreaViewModel());
    }

    public void setVehicleUpdatedListener(IVehicleUpdatedListener listener) {
        this.vehicleUpdatedListener = listener;
    }

    @Override
    public void showVehicleImageArea(VehicleImageAreaViewModel viewModel) {
        // Null models are ignored, and so is any update while not resumed, so stale presenter
        // results cannot overwrite the area.
        if (isResumedState() && viewModel != null) {
            dashboardVehicleImageArea.setVehicleData(viewModel);
            if (vehicleUpdatedListener != null) {
                vehicleUpdatedListener.onVehicleUpdated(viewModel.getLicensePlate(), viewModel.getVehicleTitle());
            }
        }
    }

    @Override
    public void setVehicleAreaVisible(boolean visible) {
    }

    @Override
    public void showStatusMessage(String message) {
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        // The loading flag controls the car-app link-out's visibility.
        dashboardLegacyLinkoutArea.setCarAppLinkoutVisible(isVisible);
    }

    @Override
    public void handleStatus(String vehicleStatus) {
        // The status string is not read; any status just reloads the static vehicle data.
        dashboardPresenter.loadStaticVehicleData();
    }

    @Override
    public void showEmptyState() {
        // The empty state shows the scroll view and ends the loading dialog.
        scrollView.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
    }

    @Override
    public void onPause() {
        // Subscriptions are cleared and the presenter is stopped before the superclass pause runs.
        clearSubscriptions();
        dashboardPresenter.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set before any load starts, so callbacks from these loads reach this
        // fragment.
        dashboardPresenter.setListener(this);
        dashboardPresenter.loadStaticVehicleData();
        dashboardPresenter.loadDashboardPhase1();
        if (BuildConfiguration.isDebug()) {
            showImageLongClickDebug();
        }
    }
}
