/*
 * Shows the car alarm state for one vehicle and lets the user stop a sounding alarm by holding a
 * toggle button. newInstance stores the VIN and a pager flag as arguments. onCreateView binds the
 * views, sets up the press-and-hold reveal and creates the presenter. onViewCreated registers with
 * the host activity, which then delivers onCarAlarmUpdate. A completed reveal calls onReveal,
 * which asks the presenter to stop the alarm, and the presenter answers through onSuccess or
 * onError, each opening RemoteCommandSentActivity with the outcome.
 */
package com.ixtatia.mm.android.status.caralarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.settings.CarAlarmSensorsActivity;
import com.ixtatia.mm.android.status.caralarm.model.CarAlarmViewModel;
import com.ixtatia.mm.android.status.caralarm.presenter.CarAlarmStatusPresenter;
import com.ixtatia.mm.android.status.caralarm.presenter.ICarAlarmContract;
import com.ixtatia.mm.android.status.caralarm.presenter.ICarAlarmStatusContract;
import com.ixtatia.mm.android.status.statusitems.CarAlarmStatus;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.CircularRevealAnimator;
import com.ixtatia.mm.android.vha.CircularRevealLayout;
import com.ixtatia.mm.android.vha.RemoteCommandSentActivity;
import com.ixtatia.mm.android.vha.RevealListener;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class CarAlarmStatusFragment extends BaseOscarFragment
        implements ICarAlarmContract.ICarAlarmListener, ICarAlarmStatusContract.ICarAlarmStatusListener, RevealListener {

    @Inject
    OscarToast oscarToast;

    @Inject
    ImageService imageService;

    /**
     * Created in onCreateView, so it is null until the view exists; onReveal relies on that order.
     */
    private CarAlarmStatusPresenter presenter;

    @Inject
    CircularRevealAnimator circularRevealAnimator;

    /**
     * Assigned by the ViewBinder during ButterKnife.bind; protected so the binder in this package
     * can write them, and nulled again on unbind.
     */
    protected OscarTextView carAlarmSubTitleView;
    protected ImageView carAlarmStatusImage;
    protected OscarTextView carAlarmSettingsButton;
    protected View toggleButton;
    protected ImageView toggleButtonIcon;
    protected OscarTextView toggleButtonText;
    protected OscarTextView messageText;
    protected View pageIndicatorPlaceholder;
    protected ConstraintLayout bottomLayout;

    /**
     * Resolved by the ViewBinder from R.color.mainRed and R.color.mainYellow; used as the subtitle
     * colour for an active and any other alarm state.
     */
    int mainRed;
    int mainYellow;

    /**
     * The "VIN" and "HASPAGER" keys must match the reads in onCreateView and onCarAlarmUpdate.
     */
    public static CarAlarmStatusFragment newInstance(String vehicleIdentificationNumber,
                                                     boolean hasPager) {

        final CarAlarmStatusFragment fragment = new CarAlarmStatusFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("VIN", vehicleIdentificationNumber);
        bundle.putBoolean("HASPAGER", hasPager);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pressing the button starts the circular reveal with this fragment as RevealListener, and
     * lifting or cancelling collapses it, so the stop command is only sent if the user holds until
     * the reveal completes and onReveal fires.
     */
    private void setupToggleButton(View view) {
        CircularRevealLayout circularRevealLayout = (CircularRevealLayout) view.findViewById(R.id.circular_reveal_layout);
        View button = view.findViewById(R.id.toggle_button);
        TextView revealTextMessage = (TextView) view.findViewById(R.id.reveal_text_message);

        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {

                // Collapse the reveal when the user lifts the finger or the gesture is cancelled
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    getActivity().runOnUiThread(() -> {
                        circularRevealAnimator.collapse();
                    });
                    // Returning true consumes the event; consuming ACTION_DOWN is what makes
                    // Android keep delivering the rest of the gesture, including the ACTION_UP
                    // that collapses.
                    return true;

                // Start the reveal when the user presses the button
                case MotionEvent.ACTION_DOWN:
                    getActivity().runOnUiThread(() -> {
                        circularRevealAnimator.reveal(getActivity(), this, circularRevealLayout, button, revealTextMessage);
                        circularRevealAnimator.toggle();
                    });
                    return true;

                default:
                    break;
            }

            // Other actions, such as ACTION_MOVE, are left unconsumed.
            return false;
        });
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.caralarm_command_leaf_fragment, container, false);
        // Binding must come before setupToggleButton and the pageIndicatorPlaceholder access
        // below, which use the bound fields.
        ButterKnife.bind(this, view);

        setupToggleButton(view);

        Bundle bundle = getArguments();
        // Defaults to false when the key is missing; in that case the placeholder keeps the
        // visibility set in the layout.
        boolean hasPager = bundle.getBoolean("HASPAGER", false);
        if (hasPager) {
            pageIndicatorPlaceholder.setVisibility(View.VISIBLE);
        }

        presenter = new CarAlarmStatusPresenter(getContext(), this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // After the base call the host activity is cast to ICarAlarmBaseListener, so a host that
        // does not implement it fails here with ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((ICarAlarmContract.ICarAlarmBaseListener) getActivity()).registerCarAlarmListener(this);
    }

    @Override
    public void onCarAlarmUpdate(CarAlarmViewModel caralarmModel, Phenotype phenotype) {

        // Each update first resets the views to the "alarm active" layout, then the status check
        // below hides or shows parts, so nothing from an earlier update carries over except
        // bottomLayout.
        imageService.loadImage(
                carAlarmStatusImage,
                getArguments().getString("VIN"),
                "lock",
                R.drawable.car_locks);

        toggleButtonIcon.setImageDrawable(AppResources.getDrawable(getActivity(), R.drawable.icon_dash_car_alarm_warning));
        toggleButtonText.setText(AppResources.getString(R.string.PreHeatStrategy_TurnOffNow));
        toggleButton.setVisibility(View.VISIBLE);
        carAlarmSubTitleView.setVisibility(View.VISIBLE);
        carAlarmStatusImage.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);

        int color;
        // An invalid status falls back to UNKNOWN. Only ON takes the first branch: red subtitle,
        // settings hidden, stop toggle shown. Any other value, for example ARMED or UNKNOWN, gives
        // a yellow subtitle, the settings button and no toggle.
        DynamicVehicleData.CarAlarm alarmStatus = caralarmModel.getCarAlarmStatus().getValidOrDefault(DynamicVehicleData.CarAlarm.UNKNOWN);
        if (alarmStatus.name().equalsIgnoreCase(DynamicVehicleData.CarAlarm.ON.name())) {
            color = mainRed;
            carAlarmSettingsButton.setVisibility(View.GONE);
            toggleButton.setVisibility(View.VISIBLE);
            toggleButtonText.setVisibility(View.VISIBLE);
        } else {
            color = mainYellow;
            carAlarmSettingsButton.setVisibility(View.VISIBLE);
            toggleButton.setVisibility(View.GONE);
        }

        carAlarmSubTitleView.setText(CarAlarmStatus.getAlarmText(caralarmModel));
        carAlarmSubTitleView.setTextColor(color);

        // Armed alarm with a disabled sensor gets an extra hint
        if (caralarmModel.getCarAlarmStatus().getValue() == DynamicVehicleData.CarAlarm.ARMED) {
            // Either sensor being DISABLED is enough; the message undoes the GONE set at the start
            // of this method and bottomLayout is made visible to hold it.
            if ((caralarmModel.getCarAlarmInteriorSensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED)
                    || (caralarmModel.getCarAlarmTowAwaySensorStatus().getValue() == DynamicVehicleData.CarAlarmSensorStatus.DISABLED)) {

                messageText.setVisibility(View.VISIBLE);
                messageText.setText(CarAlarmStatus.getSensorText(caralarmModel));
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUpdateError(Throwable throwable, String debugMessage) {
        // Only logs; the views keep whatever the last successful update showed.
        Logger.error("Error while updating data: "+throwable.getMessage());
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.error("Error while sending CarAlarm Stop command: "+throwable.getMessage());
        // Shows the failure toast and opens the result screen with false, but unlike onSuccess
        // leaves the host activity running.
        oscarToast.showToastWithFlag(AppResources.getString(R.string.CarAlarmStopping_FailureEventMessage),true);
        RemoteCommandSentActivity.start(getActivity(), false);
    }

    @Override
    public void onSuccess() {
        // The result screen is started before finish, so it replaces the host activity.
        RemoteCommandSentActivity.start(getActivity(), true);
        getActivity().finish();
    }

    /**
     * Called through the click listener that the ViewBinder attaches to the settings button.
     */
    public void onClickSettings() {
        MmSecondaryLevelViewActivity.start(getContext(), CarAlarmSensorsActivity.class);
    }

    /**
     * Intentionally empty: releasing before the reveal completes sends no command.
     */
    @Override
    public void onCollapse(View toggleButton) {
    }

    @Override
    public void onReveal(View toggleButton) {
        // Reached only when the hold-to-reveal gesture completes, which sends the stop request.
        presenter.stopCarAlarm();
    }
}
