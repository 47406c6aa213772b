/*
 * Remote pre-conditioning screen. It shows a single command page (display mode 1, so the page
 * indicator is hidden) and lazily builds a PreconditionPresenter for the vehicle id passed in the
 * "vehicle-id" extra. Icon, subtitle, background and car image follow the view model's pending and
 * error flags and the presenter's enabled flag. The presenter reports departure-time and
 * temperature changes through the listener callbacks. Each callback writes into the
 * DeparturetimeView of the inflated page and does nothing if that page was never inflated. Detail
 * links open an SSO web view for the same vehicle, and a time-change error hands off to an error
 * screen and closes this one.
 */
package com.ixtatia.mm.android.vha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.sso.SSOWebViewCommandActivity;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.vha.controller.IPreconditionListenerContract;
import com.ixtatia.mm.android.vha.controller.PreconditionPresenter;
import com.ixtatia.mm.android.vha.data.PreconditionCommandViewModel;
import com.ixtatia.mm.android.vha.error.PreconditionErrorActivity;
import com.ixtatia.mm.android.vha.error.RemoteEngineErrorActivity;
import com.ixtatia.mm.android.view.buttons.MmCommandExecutionButton;
import com.ixtatia.mm.android.view.departuretime.DeparturetimeView;

import javax.inject.Inject;

public class PreconditionV2Activity extends BaseRemoteCommandActivity implements IPreconditionListenerContract.IRemotePreconditionListener {

    /**
     * The content page inflated by bindLayout; it stays null until the non-pending or error branch
     * runs, and all departure-time callbacks depend on it.
     */
    private View pageView;

    /**
     * Package-visible so the generated ViewBinder can assign it; it is filled by ButterKnife.bind
     * in onCreate.
     */
    ViewPagerIndicator viewPagerIndicator;
    @Inject
    ImageService imageService;
    @Inject
    MeasurementProvider measurementProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_command_activity_vclass);
        // Binding must follow setContentView, because the page indicator is looked up in the
        // layout just set.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        // Clearing the presenter before super means any later getPresenter call builds a new one
        // rather than reusing the old instance.
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        getPresenter().start();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().stop();
        setupCloseButton(findViewById(R.id.btn_command_close));
    }

    @Override
    public void setupCloseButton(View closeButton) {
        closeButton.setOnClickListener(v -> closeScreen());
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onSuccess() {
        // nop
    }

    @Override
    public void onFailure() {
        // nop
    }

    @Override
    public void onReveal(View approved) {
        final PreconditionCommandViewModel vm = getViewModel();

        vm.setStopRequested(false);
        if (vm.isPending()) {
            return;
        }

        getPresenter().refresh();
        getPresenter().cancel();
    }

    @Override
    public void onCollapse(View decline) {
        // nop
    }

    @Override
    public void onPending() {
        // nop
    }

    @Override
    protected IPreconditionListenerContract.IRemotePreconditionPresenter getPresenter() {
        // Lazily created on first use, because the vehicle id comes from the launching intent. The
        // inherited field is cast, so it must hold a remote precondition presenter.
        if (presenter == null) {
            presenter = new PreconditionPresenter(this, getIntent().getStringExtra("vehicle-id"));
        }
        return (IPreconditionListenerContract.IRemotePreconditionPresenter) presenter;
    }

    @Override
    protected void inject() {
        // Fills the @Inject fields imageService and measurementProvider from the application
        // component.
        OscarApplication.getInstance()
                .getComponent()
                .inject(this);
    }

    void getCircleResource() {
        showCommandError();
    }

    @Override
    int getCommandIconResource() {
        // Warning state mirrors the presenter's enabled flag, so the icon switches to the
        // pre-heat-on drawable whenever the presenter reports enabled.
        return isWarningState()
                ? R.drawable.icon_dash_pre_heat_on
                : R.drawable.icon_dash_aux_heat;
    }

    @Override
    String getCommandTitle() {
        return getString(R.string.VehicleStatus_PreConditioning);
    }

    @Override
    protected String getSubtitle() {
        // Three cases: pending and enabled shows inactivation pending; pending and not enabled
        // shows activation pending; otherwise the presenter's temperature text. For example, a
        // pending command with the presenter disabled yields the activation-pending string.
        if (isPreconditionActive() && isWarningState()) {
            return AppResources.getString(R.string.VehicleStatus_PreConditioning_Inactivation_Pending);
        } else if (isPreconditionActive() && !isWarningState()) {
            return AppResources.getString(R.string.VehicleStatus_PreConditioning_Activation_Pending);
        } else {
            return getPresenter().getTemperatureText();
        }
    }

    @Override
    protected int getSubtitleColorResource() {
        // getButtonAlpha really reports the view model's error flag, so any error turns the
        // subtitle red.
        return getButtonAlpha()
                ? R.color.mainRed
                : super.getSubtitleColorResource();
    }

    @Override
    String getUseDescription() {
        // TURN_OFF and the ignition-on case have their own texts; every other command type falls
        // through to the turn-on text.
        switch (getViewModel().getCommandType()) {
            case TURN_OFF:
                return getString(R.string.Precondition_TurnOffNow);
            case INVALID_IGNITION_IS_ON:
                return getString(R.string.VehicleStatus_PreConditioning_Ignition_On_Info);
            default:
                return getString(R.string.Precondition_TurnOnNow);
        }
    }


    @Override
    int getDisplayMode() {
        // A display mode of 1 makes bindLayout hide the page indicator.
        return 1;
    }

    @Override
    boolean isButtonVisible() {
        return getViewModel().isCommandAvailable();
    }

    @Override
    void onCommandFailed() {
    }

    @Override
    void onCommandFinished() {
        // Only a recorded failure reason triggers the command error display; a finish without one
        // leaves the screen unchanged.
        if (commandViewModel.getFailureReason() != null) {
            getCircleResource();
        }
    }

    @Override
    void onPinEntered(EnterPinActivity.EntryType executionType) {

    }

    @Override
    View createView(ViewGroup viewGroup, int displayMode) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the caller decides where the view is added; binding
        // runs before the execution button is configured.
        View view = inflater.inflate(R.layout.remote_command_basic_view, viewGroup, false);
        bindLayout(view);
        updateExecutionButton(view, (MmCommandExecutionButton) view.findViewById(R.id.btn_command_execution));

        return view;
    }

    private void bindLayout(View root) {
        final PreconditionCommandViewModel viewModel = getViewModel();

        // Background and page lookups below go through the activity's findViewById, not the root
        // passed in, so the activity layout must already contain command_pager_layout.
        viewPagerIndicator.setVisibility(getDisplayMode() == 1 ? View.GONE : View.VISIBLE);
        // While a command is pending without error, only the dark background is applied and no
        // content page is inflated, so pageView keeps its previous value and may be null.
        if (isPreconditionActive() && !getButtonAlpha()) {
            findViewById(R.id.command_pager_layout).setBackgroundColor(AppResources.getColor(R.color.mainBlack90));
        } else {
            findViewById(R.id.command_pager_layout).setBackgroundResource(R.drawable.background_android);
            pageView = inflateContent(root, R.layout.remote_command_precond_fragment);

            if (getButtonAlpha()) {
                showErrorState();
            } else {
                if (!Strings.isEmpty(viewModel.getImageUrl())) {
                    showCarImage();
                }
                // The toggle request is sent only in the non-error branch, after any car image
                // load has started.
                getPresenter().toggle();
            }
        }
    }

    private void showErrorState() {
        final ImageView carImage = (ImageView) pageView.findViewById(R.id.car_image);
        final View errorView = pageView.findViewById(R.id.error_container);

        if (carImage != null && errorView != null) {
            // INVISIBLE rather than GONE keeps the image's space in the layout while the error
            // container shows.
            carImage.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void showCarImage() {
        ImageView carImage = (ImageView) pageView.findViewById(R.id.car_image);
        View errorView = pageView.findViewById(R.id.error_container);

        if (carImage != null && errorView != null) {
            int defaultImage;
            String customizationCode;

            carImage.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.INVISIBLE);

            // The enabled state picks the ventilating customization and its fallback drawable;
            // otherwise the heat-off pair is used. Both load the same view model image URL.
            if (isWarningState()) {
                defaultImage = R.drawable.default_car_precon_on;
                customizationCode = "heat_ventilating";
                imageService.loadImage(carImage, commandViewModel.getImageUrl(), customizationCode, defaultImage);
            } else {
                defaultImage = R.drawable.leaf_car_precon_off;
                customizationCode = "heat_off";
                imageService.loadImage(carImage, commandViewModel.getImageUrl(), customizationCode, defaultImage);
            }
        }
    }

    @Override
    boolean isWarningState() {
        return getPresenter().isEnabled();
    }

    protected boolean getButtonAlpha() {
        return getViewModel().hasError();
    }

    private PreconditionCommandViewModel getViewModel() {
        // Without a bound view model, a new default instance is returned on every call, so changes
        // such as setStopRequested on it are not kept.
        return commandViewModel != null
                ? (PreconditionCommandViewModel) commandViewModel
                : new PreconditionCommandViewModel();
    }

    @Override
    protected boolean isPreconditionActive() {
        return getViewModel().isPending();
    }

    private DeparturetimeView getDepartureTimeView() {
        // Returns null until pageView exists, which is why every callback using it returns early
        // on null.
        return (DeparturetimeView) (pageView != null
                ? pageView.findViewById(R.id.departure_time_view)
                : null);
    }

    @Override
    public void onUpdating() {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureTitle(getString(R.string.VehicleStatus_Battery_Departure_Time));

    }

    @Override
    public void onTimeChanged(int errorCode) {
        // String.valueOf turns a missing failure reason into the text "null". The error screen is
        // started before this activity finishes.
        PreconditionErrorActivity.start(this, RemoteEngineErrorActivity.getDeniedStatusText(),
                String.valueOf(errorCode),
                String.valueOf(getViewModel().getFailureReason()),
                isWarningState()
        );
        finish();
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onStarted() {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureTitle(getString(R.string.VehicleStatus_Battery_Departure_Time));
        departureTime.setDepartureInfo(false, getString(R.string.EQ_Optimized_Navigation_Instant_Charging), null);

    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onReset() {
        // Looks the views up in the whole activity rather than pageView; if either is missing, the
        // failure toast is shown instead.
        final ImageView carImage = (ImageView) findViewById(R.id.car_image);
        final View errorView = findViewById(R.id.error_container);

        if (carImage != null && errorView != null) {
            carImage.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            showMessage(true, R.string.Notification_FailureCommand);
        }
    }

    @Override
    public void onCancelled() {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureTitle(getString(R.string.EQ_Optimized_Navigation_title));
        departureTime.setDepartureInfo(false, getString(R.string.EQ_Optimized_Navigation_Continue_Active), null);
    }

    @Override
    public void onRefreshed() {
        // nop
    }

    @Override
    public void onTemperaturesChanged(boolean isActive, String detailsUrl, ValueWithTemperature minTemperature, ValueWithTemperature maxTemperature, boolean isEnabled) {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        // The min/max range is formatted by the measurement provider, and tapping opens the
        // details URL under the temperature title.
        departureTime.setDepartureInfoEnabled(
                isActive,
                measurementProvider.formatTemperatures(minTemperature, maxTemperature, true),
                v -> openWebViewCommand(detailsUrl, R.string.Leaf_Page_Temperatur_Title),
                isEnabled
        );
    }

    @Override
    public void onTemperatureChanged(boolean isActive, String detailsUrl, ValueWithTemperature temperature, boolean isEnabled) {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureInfoEnabled(
                isActive,
                measurementProvider.formatTemperature(temperature, true),
                v -> openWebViewCommand(detailsUrl, R.string.Leaf_Page_Temperatur_Title),
                isEnabled
        );
    }

    @Override
    public void onStateUpdated(boolean active, String detailsUrl) {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureInfo(
                active,
                getString(R.string.DepartureTime_Setting),
                v -> openWebViewCommand(detailsUrl, R.string.VehicleStatus_Battery_Departure_Time)
        );
    }

    @Override
    public void onDetailsUpdated(boolean isActive, String detailsUrl, String title) {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureInfo(
                isActive,
                title,
                v -> openWebViewCommand(detailsUrl, R.string.VehicleStatus_Battery_Departure_Time)
        );
    }

    @Override
    public void onToggleChanged(boolean isActive, boolean isEnabled) {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        // Shows the no-data text with no click handler, so this state offers no link.
        departureTime.setDepartureInfoEnabled(
                isActive,
                getString(R.string.Global_NoData),
                null,
                isEnabled
        );
    }

    @Override
    public void onStatusChanged(boolean isActive, String detailsUrl) {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureInfo(
                isActive,
                getString(R.string.TirePressure_Title_Substring_StatusUnknown),
                v -> openWebViewCommand(detailsUrl, R.string.VehicleStatus_Battery_Departure_Time)
        );
    }

    @Override
    public void onMessageChanged(boolean isActive, String detailsUrl, String message) {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureInfo(
                isActive,
                message,
                v -> openWebViewCommand(detailsUrl, R.string.VehicleStatus_Battery_Departure_Time)
        );
    }

    @Override
    public void onFlagChanged(boolean isActive, String detailsUrl, boolean isEnabled) {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureInfoEnabled(
                isActive,
                getString(R.string.DepartureTime_Setting),
                v -> openWebViewCommand(detailsUrl, R.string.Leaf_Page_Temperatur_Title),
                isEnabled
        );
    }

    @Override
    public void onEnabled() {
        final DeparturetimeView departureTime = getDepartureTimeView();

        if (departureTime == null) {
            return;
        }

        departureTime.setDepartureTitle(getString(R.string.VehicleStatus_Battery_Next_Departure_Time));
    }

    @Override
    public void onDisabled() {
        // nop
    }

    protected void openWebViewCommand(String detailsUrl, int resourceId) {
        // The web view opens only when both the details URL and the vehicle id from the intent are
        // non-empty; otherwise the tap is silently ignored.
        String vehicleId = getIntent().getStringExtra("vehicle-id");

        if (!Strings.isEmpty(detailsUrl) && !Strings.isEmpty(vehicleId)) {
            SSOWebViewCommandActivity.start(this, vehicleId, detailsUrl, resourceId, 1);
        }
    }

    public static void start(Activity activity, String vehicleId) {
        activity.startActivity(createIntent(activity, vehicleId));
        // The slide-up entry animation pairs with closeScreen's slide-down exit.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @NonNull
    public static Intent createIntent(Context context, String vehicleId) {
        Intent intent = new Intent(context, PreconditionV2Activity.class);
        // createIntent sets the same "vehicle-id" extra that getPresenter and openWebViewCommand
        // read back.
        intent.putExtra("vehicle-id", vehicleId);
        return intent;
    }

    @Override
    void showMessage(boolean isSuccess, int resourceId) {
        oscarToast.showToastWithFlag(AppResources.getString(resourceId), true);
    }
}
