/*
 * Shows a dashboard for a vehicle that cannot be used yet: the vehicle image plus a title, a
 * message and one button whose text and action depend on why the screen is shown. onResume
 * attaches the fragment to a DashboardPresenter and reads the COMPLETION_REASON argument; with
 * VEHICLE_ACTIVATION or no argument it asks the presenter for the service activation flag, which
 * returns through setVehicleAreaVisible, and with TAC_ACCEPTANCE it shows the complete information
 * prompt. showStatusMessage stores the dealer URL that the button opens later.
 */
package com.ixtatia.mm.android.dashboard;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea.DashboardVehicleImageArea;
import com.ixtatia.mm.android.dashboard.listener.IVehicleUpdatedListener;
import com.ixtatia.mm.android.dashboard.model.VehicleImageAreaViewModel;
import com.ixtatia.mm.android.dashboard.presenter.DashboardPresenter;
import com.ixtatia.mm.android.dashboard.presenter.IDashboardListener;
import com.ixtatia.mm.android.errorhandling.ui.UiErrorHandler;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.buttons.OscarButton;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import javax.inject.Inject;

public class DashboardFragmentState42 extends BaseOscarFragment implements IDashboardListener {

    @Inject
    AppPreferences appPreferences;

    @Inject
    EasterEggHelper easterEggHelper;

    DashboardVehicleImageArea dashboardVehicleImageArea;
    OscarTextView dashboardDescriptionTitle;
    OscarTextView dashboardDescriptionMessage;
    @SuppressWarnings("WeakerAccess")
    OscarButton buttonConnect;
    @SuppressWarnings("WeakerAccess")
    LoadingSpinnerView transparentLoadingSpinner;
    /**
     * False until setVehicleAreaVisible(true); while false the screen offers the dealer
     * instruction and opens dealerUrl, while true it offers the manage account dialog.
     */
    private boolean serviceActivated = false;
    private IVehicleUpdatedListener vehicleUpdatedListener;

    // Dealer URL delivered by the status callback, opened by the connect button
    protected String dealerUrl;
    protected DashboardPresenter presenter = new DashboardPresenter();

    public DashboardFragmentState42() { }

    private void registerImageLongClickListener() {
        dashboardVehicleImageArea.setImageOnLongClickListener(v -> {
            easterEggHelper.showVinAndIds(getContext(), appPreferences);
            return true;
        });
    }

    private void showManageAccountDialog() {
        final String title = AppResources.getString(R.string.Settings_ServiceStatusNotification_Title);
        final String message = AppResources.getString(R.string.Manage_Account_Message);
        // serviceDialogFactory is inherited and filled by the members injector.
        serviceDialogFactory.showDialog(getActivity(), title, message);
    }

    /**
     * Opens the URL in the SSO web view with the given title resource; nothing comes back to this
     * fragment.
     */
    private void openSsoWebView(final String url, final int titleId){
        SSOWebViewActivity.launch(getActivity(), new SSOWebViewConfiguration(url, titleId, 0));
    }

    /**
     * Like openSsoWebView, but launched for a result with further options set in the
     * configuration.
     */
    private void openSsoWebViewWithRedirect(final String url, final int titleId){
        SSOWebViewActivity.launchForResult(getActivity(), new SSOWebViewConfiguration(url, titleId, 1, true, false, Integer.valueOf(4711)));
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The title is always shown; message and button text follow serviceActivated at call time.
     * Example: with the flag false the message is the contact dealer instruction and the button
     * reads find my dealer.
     */
    protected void showServiceActivation(){
        dashboardDescriptionTitle.setVisibility(View.VISIBLE);
        dashboardDescriptionTitle.setText(getResources().getText(R.string.Dashboard_Service_Activation_Title));
        dashboardDescriptionMessage.setText(
                getResources().getText(
                        serviceActivated
                            ? R.string.Dashboard_Service_Activation_Subtitle
                            : R.string.VehicleReadiness_ContactDealerInstruction
                ));
        buttonConnect.setText(
                getResources().getText(
                        serviceActivated
                                ? R.string.Dashboard_Service_Activation_Button
                                : R.string.VehicleReadiness_FindMyDealer
                ));
        buttonConnect.setOnClickListener(v -> {
            // Read when the button is tapped, not when the listener is set, so the action follows
            // the latest flag even before a rebuild.
            if(serviceActivated){
                showManageAccountDialog();
            }else{
                // If showStatusMessage has not run yet, dealerUrl is still null when passed here.
                openSsoWebView(dealerUrl, R.string.VehicleReadiness_FindMyDealer);
            }
        });
    }

    /**
     * Hides the settings and switcher buttons and the title, and points the button at the car
     * registration URL from preferences.
     */
    protected void showCompleteInformation(){
        dashboardVehicleImageArea.setCarSettingsButtonVisibility(View.GONE);
        dashboardVehicleImageArea.setVehicleSwitcherButtonVisibility(View.GONE);
        dashboardDescriptionTitle.setVisibility(View.GONE);
        dashboardDescriptionMessage.setText(getResources().getText(R.string.Dashboard_CompleteInformation));
        buttonConnect.setText(getResources().getText(R.string.Dashboard_CompleteInformation_Button));
        buttonConnect.setOnClickListener(v -> {
            openSsoWebViewWithRedirect(Uri.parse(appPreferences.getCarRegistrationUrl()).toString(),R.string.CarRegistration_WizardLinkout_Title);
        });
    }

    public void showSpinner() {
        transparentLoadingSpinner.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment_state4_2, container, false);
        ButterKnife.bind(this, view);
        // The odometer is hidden for every reason this screen is shown.
        dashboardVehicleImageArea.setOdometerVisibility(View.GONE);
        return view;
    }

    public void setVehicleUpdatedListener(IVehicleUpdatedListener vehicleUpdatedListener) {
        this.vehicleUpdatedListener = vehicleUpdatedListener;
    }

    @Override
    public void showVehicleImageArea(VehicleImageAreaViewModel viewModel) {
        // Ignored when the fragment is not resumed or the model is null, so late data does not
        // change a paused screen.
        if (isResumedState() && viewModel != null) {
            dashboardVehicleImageArea.setVehicleData(viewModel);
            if (vehicleUpdatedListener != null) {
                vehicleUpdatedListener.onVehicleUpdated(viewModel.getLicensePlate(), viewModel.getVehicleTitle());
            }
        }
    }

    @Override
    public void setVehicleAreaVisible (boolean serviceActivation) {
        serviceActivated = serviceActivation;
        // The flag is always stored, but the views are rebuilt only when isAdded() is true.
        if (isAdded()){
            showServiceActivation();
        }
    }

    @Override
    public void showStatusMessage(String serviceValidationUrl) {
        // Only stored; no view is redrawn, and the button reads the value when tapped.
        dealerUrl = serviceValidationUrl;
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        //methods not needed
    }

    @Override
    public void showEmptyState() {
        // Only clears pending UI errors; no view of this screen changes.
        UiErrorHandler.clearErrors();
    }

    @Override
    public void onPause() {
        // Drops the subscriptions kept by the base fragment, then detaches the presenter so no
        // callbacks arrive while paused.
        clearSubscriptions();
        presenter.onDetach();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set before any load so the results reach this fragment.
        presenter.setListener(this);
        presenter.loadStaticVehicleData();
        // Example: COMPLETION_REASON of TAC_ACCEPTANCE shows the complete information prompt and
        // never loads the activation flag; any other non-null value than VEHICLE_ACTIVATION does
        // neither. The debug long press is registered only when the argument is present.
        if (getArguments() != null && getArguments().getString("COMPLETION_REASON") != null) {
            String extra = getArguments().getString("COMPLETION_REASON");
            if (extra.equals("VEHICLE_ACTIVATION")) {
                if (isAdded()) {
                    presenter.loadActivateServiceFlag();
                }
            } else if (extra.equals("TAC_ACCEPTANCE")) {
                showCompleteInformation();
            }
            if (BuildConfiguration.isDebugBuild()) {
                registerImageLongClickListener();
            }
        } else {
            if (isAdded()) {
                presenter.loadActivateServiceFlag();
            }
        }
    }

}
