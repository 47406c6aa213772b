/*
 * Shows the dashboard for a vehicle in service: vehicle image, a status item list, a link-out area
 * and pull-to-refresh. A DashboardFragmentState4Presenter gets this fragment as its listener in
 * onResume and loses it in onPause; in between it drives the screen through callbacks such as
 * showVehicleImage, showVehicleDetails and the error methods. View fields are filled by
 * ButterKnife.bind in onCreateView and the injected helpers by injectDependencies, so both must be
 * in place before any callback touches them. The pull gesture and handleStatus both reload through
 * presenter.reloadUser, while errors and finished updates clear the refresh indicator or spinner.
 */
package com.ixtatia.mm.android.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardConnectLinkoutArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleStatusArea;
import com.ixtatia.mm.android.dashboard.listener.IVehicleUpdatedListener;
import com.ixtatia.mm.android.dashboard.model.UserFeatureViewModel;
import com.ixtatia.mm.android.dashboard.model.VehicleImageAreaViewModel;
import com.ixtatia.mm.android.dashboard.presenter.DashboardFragmentState4Presenter;
import com.ixtatia.mm.android.dashboard.presenter.IDashboardFragmentState4Listener;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class DashboardFragmentState4 extends BaseOscarFragment implements IDashboardFragmentState4Listener {

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    @Inject
    AppPreferences appPreferences;

    @Inject
    StatusListProducer statusListProducer;

    @Inject
    EasterEggHelper easterEggHelper;

    /**
     * setListener is only called in onResume() and onDetach only in onPause(), so presenter callbacks reach
     * this fragment between those two calls.
     */
    private DashboardFragmentState4Presenter presenter = new DashboardFragmentState4Presenter();
    @SuppressWarnings("WeakerAccess")
    SwipeRefreshLayout pullToRefreshContainer;
    DashboardVehicleImageArea dashboardVehicleImageArea;
    @SuppressWarnings("WeakerAccess")
    LoadingSpinnerView transparentLoadingSpinner;
    DashboardVehicleStatusArea dashboardVehicleStatusArea;
    LinearLayout dashboardVehicleActivatingText;
    DashboardConnectLinkoutArea dashboardConnectLinkoutArea;
    /**
     * Optional; while null, vehicle updates are shown here but not passed on to the host.
     */
    private IVehicleUpdatedListener vehicleUpdatedListener;

    public DashboardFragmentState4() { }

    /**
     * A long press on the vehicle image shows VIN and ids through the helper; returning true
     * consumes the event. onResume registers this only in debug builds.
     */
    private void registerImageLongClickListener() {
        dashboardVehicleImageArea.setImageOnLongClickListener(v -> {
            easterEggHelper.showVinAndIds(getContext(), appPreferences);
            return true;
        });
    }

    /**
     * Shared by the pull gesture and handleStatus; results come back through the listener
     * callbacks, not as a return value.
     */
    private void loadVehicleData() {
        presenter.reloadUser();
    }

    /**
     * Runs later on the container's message queue, on the UI thread. If no refresh is showing it
     * first switches refreshing on, so the following setRefreshing(false) always starts from a
     * refreshing state; the end state is off either way.
     */
    private void stopRefreshing() {
        pullToRefreshContainer.post(() -> {
            if (!pullToRefreshContainer.isRefreshing()) {
                pullToRefreshContainer.setRefreshing(true);
            }
            pullToRefreshContainer.setRefreshing(false);
        });
    }

    /**
     * Nothing in the status views changes when vehicle is null, is an ordered vehicle, or
     * enablements is null, but the spinner is hidden in every case.
     */
    private void updateStatusArea(CompositeVehicle vehicle, String vin, List<FeatureEnablement> enablements, Configuration configuration) {
        if(vehicle != null && !vehicle.isOrderedVehicle() && enablements != null) {
            // The producer must be updated before getStatusItems so the list read next reflects
            // this vehicle and these enablements.
            statusListProducer.updateStatusItems(vehicle, vin, enablements, configuration);
            final List<StatusItem> statusItemList = statusListProducer.getStatusItems();
            // True only when the DAIVB_EMPTY_ERROR feature is reported as ACTIVATED in the
            // enablement list.
            boolean currentStateEmpty = FeatureStatusUtil.getFeatureEnablement(enablements, Feature.FeatureName.DAIVB_EMPTY_ERROR.name()) == Enablement.ACTIVATED;
            // While the empty error is active, the activating text replaces the status area unless more than four items exist.
            if (!currentStateEmpty) {
                dashboardVehicleActivatingText.setVisibility(View.GONE);
                if(dashboardVehicleStatusArea.getVisibility() != View.VISIBLE) {
                    dashboardVehicleStatusArea.setVisibility(View.VISIBLE);
                }
                dashboardVehicleStatusArea.setStatusItems(statusItemList);
            } else {
                // Example: with the empty error active and 3 items, the activating text shows and
                // the status area is gone; with 5 items the status area is shown with all 5.
                if (statusItemList.isEmpty() || statusItemList.size() <= 4) {
                    dashboardVehicleActivatingText.setVisibility(View.VISIBLE);
                    dashboardVehicleStatusArea.setVisibility(View.GONE);
                } else {
                    dashboardVehicleActivatingText.setVisibility(View.GONE);
                    dashboardVehicleStatusArea.setVisibility(View.VISIBLE);
                    dashboardVehicleStatusArea.setStatusItems(statusItemList);
                }
            }
        }
        // Outside the if, so the spinner started by showSpinner is dismissed even when the update
        // was skipped.
        transparentLoadingSpinner.hide();
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields, including the inherited serviceDialogFactory and
        // activitiesTracker, from the application's component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void showSpinner() {
        transparentLoadingSpinner.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // With attachToRoot false the container only supplies layout parameters; the returned view
        // is attached by the fragment framework.
        View view = inflater.inflate(R.layout.dashboard_fragment_state4, container, false);
        // Must come before setOnRefreshListener, since pullToRefreshContainer stays null until
        // bound.
        ButterKnife.bind(this, view);
        pullToRefreshContainer.setOnRefreshListener(this::loadVehicleData);
        return view;
    }

    public void setVehicleUpdatedListener(IVehicleUpdatedListener vehicleUpdatedListener) {
        this.vehicleUpdatedListener = vehicleUpdatedListener;
    }

    @Override
    public void showUserFeatures(UserFeatureViewModel userFeatureViewModel) {
        dashboardConnectLinkoutArea.updateWithFeatures(userFeatureViewModel);
    }

    @Override
    public void showVehicleImage(VehicleImageAreaViewModel vehicleImageAreaViewModel) {
        dashboardVehicleImageArea.setVehicleData(vehicleImageAreaViewModel);
        // The host gets plate and title only when it has registered a listener.
        if (vehicleUpdatedListener != null) {
            vehicleUpdatedListener.onVehicleUpdated(vehicleImageAreaViewModel.getLicensePlate(), vehicleImageAreaViewModel.getVehicleTitle());
        }
    }

    @Override
    public void showVehicleDetails(CompositeVehicle vehicle, String vin, List<FeatureEnablement> enablements, Configuration configuration) {
        // The status area is updated first; the loading dialog is then dismissed whether or not
        // vehicle is null.
        updateStatusArea(vehicle, vin, enablements, configuration);
        if (vehicle == null) {
            super.dismissLoadingDialog();
            return;
        }
        super.dismissLoadingDialog();
    }

    @Override
    public void showVehicleNotice(String noticeText, String noticeTitle) {
        dashboardConnectLinkoutArea.setUrls(noticeText, noticeTitle);
    }

    @Override
    public void showDataError(Throwable throwable, CompositeDataStore dataStore) {
        // The indicator is stopped before the error is shown so it does not keep spinning behind
        // the error.
        stopRefreshing();
        super.showError(throwable, dataStore);
    }

    @Override
    public void showFetchError(Throwable throwable) {
        // Here the refresh indicator stops only when the user dismisses the error, not when it
        // appears.
        errorActionBuilder.withErrorType(UiErrorType.LOAD_USERDATA_ERROR)
                .withDismissAction(this::stopRefreshing)
                .build()
                .handle(throwable);
    }

    @Override
    public void showDataLoadError(Throwable throwable, CompositeDataStore dataStore) {
        // Retry asks the inherited retry to load the failed data store again; dismissing only
        // stops the refresh indicator.
        errorActionBuilder.withErrorType(UiErrorType.RETRY_NETWORK_ERROR)
                .withRetryAction(() -> retry(dataStore))
                .withDismissAction(this::stopRefreshing)
                .build()
                .handle(throwable);
    }

    @Override
    public void hideLoading() {
        // Skipped when the fragment is not resumed, not added or has no activity, so a late
        // callback never touches a detached view; otherwise the change is posted to the UI thread.
        if (isResumedState() && isAdded() && getActivity() != null) {
            getActivity().runOnUiThread(() -> pullToRefreshContainer.setRefreshing(false));
        }
    }

    @Override
    public void setHasVehicleLastTrip(boolean hasVehicleLastTrip) {
        dashboardConnectLinkoutArea.sethasVehicleLastTrip(hasVehicleLastTrip);
    }

    @Override
    public void handleStatus(String vin) {
        // The spinner stays up until updateStatusArea, showPollError or dismissing a command error
        // hides it.
        showSpinner();
        loadVehicleData();
    }

    @Override
    public void showCommandFailure(Throwable error) {
        // The spinner is hidden only when the user dismisses the error.
        errorActionBuilder.withErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withDismissAction(() -> transparentLoadingSpinner.hide())
                .build()
                .handle(error);
    }

    @Override
    public void showPollError(Throwable error) {
        // Poll failures are only logged; the spinner is hidden without showing any dialog.
        Logger.error("The featureStatus could not be fetched", error);
        transparentLoadingSpinner.hide();
    }

    @Override
    public void resetView() {
        // Redraws from the producer's current list without recomputing it, so the items are those
        // the last updateStatusItems produced.
        final List<StatusItem> statusItemList = statusListProducer.getStatusItems();
        dashboardVehicleStatusArea.setStatusItems(statusItemList);
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drops the presenter's cached configuration after a device configuration change; the
        // parameter is Android's Configuration, not the imported json Configuration.
        presenter.clearConfiguration();
    }

    @Override
    public void onPause() {
        // Ends the refresh animation before the presenter stops, so the indicator is not left
        // spinning when the screen returns.
        pullToRefreshContainer.setRefreshing(false);
        pullToRefreshContainer.destroyDrawingCache();
        pullToRefreshContainer.clearAnimation();
        // After stop and onDetach no presenter callbacks reach this fragment until the next
        // onResume.
        presenter.stop();
        presenter.onDetach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set before start so results triggered by start already reach this
        // fragment.
        presenter.setListener(this);
        presenter.start();
        if (BuildConfiguration.isDebugBuild()) {
            registerImageLongClickListener();
        }
    }

}
