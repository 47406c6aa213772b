package com.ixtatia.mm.android.vha;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.VehicleUtil;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

import javax.inject.Inject;

import kotlin.Pair;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the remote command screens with one toggle button (door locks): it loads the selected
 * {@link #vehicle}, then lets the screen load its features and set its layout. The toggle button
 * has to be held until a circular reveal covers the screen; then {@link #onReveal(View)} runs.
 * Screens with several information pages get them from {@link #createInfoView(ViewGroup, int)}.
 * Screens that keep {@link #loadFeatureStatus()} get the standard layout with the views below bound,
 * and draw the loaded {@link #moduleConfigVehicle} in {@link #updateView()}.
 */
public abstract class RemoteSingleButtonActivity extends BaseAuthenticatedActivity implements RevealListener {

    @Inject
    CircularRevealAnimator circularRevealAnimator;
    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;
    @Inject
    OscarToast oscarToast;
    @Inject
    RotateAnimationProvider rotateAnimationProvider;

    /** The top close button; the screen binds it with its layout. */
    View closeButton;

    /** The selected vehicle, null until it is loaded. */
    protected Vehicle vehicle;

    /** The selected vehicle's status, null until it is loaded. */
    protected CompositeVehicle moduleConfigVehicle;

    /** The name of the time-spent event of the screen. */
    protected String trackingEventName;

    protected View toggleButton;
    protected TextView toggleButtonText;
    protected ImageView toggleButtonIcon;
    protected ImageView carImage;
    protected TextView revealText;
    protected TextView subjectStatus;
    protected TextView txtSubTitle;

    private boolean revealing;

    @Override
    protected void setupLayout() {
        injectDependencies();
    }

    protected void injectDependencies() {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadVehicle();
        onResumeHook();
    }

    protected void onResumeHook() {
    }

    private void loadVehicle() {
        if (compositeDataStore == null || compositeDataStore.getCompositeUserStream() == null) {
            return;
        }
        addSubscription(Observable.combineLatest(compositeDataStore.getCompositeUserStream(),
                        gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(pair -> {
                    if (pair.getFirst().getSelectedVehicle() == null) {
                        return;
                    }
                    boolean pinSet = pair.getFirst().getUserData() != null && pair.getFirst().getUserData().getHavingPin();
                    moduleConfigVehicle = pair.getFirst().getSelectedVehicle();
                    vehicle = new Vehicle(pair.getFirst().getSelectedVehicle(), pair.getSecond(), pinSet);
                    loadFeatureStatus();
                }, error -> {
                    Logger.error(error);
                    networkFailureToastHandler.call(error);
                    finish();
                }));
    }

    /** Loads what the screen needs beside the vehicle, then sets its layout: here the standard one. */
    public void loadFeatureStatus() {
        setContentView(R.layout.remote_command_activity);
        ViewGroup layout = (ViewGroup) findViewById(R.id.remote_command_layout);
        View content = createContentView(layout, getContentLayoutId());
        if (content != null) {
            layout.addView(content);
        }
        toggleButton = findViewById(R.id.toggle_button);
        toggleButtonText = (TextView) findViewById(R.id.toggle_button_text);
        toggleButtonIcon = (ImageView) findViewById(R.id.toggle_button_icon);
        carImage = (ImageView) findViewById(R.id.car_image);
        revealText = (TextView) findViewById(R.id.reveal_text);
        subjectStatus = (TextView) findViewById(R.id.subject_status);
        txtSubTitle = (TextView) findViewById(R.id.subject_subtitle);
        setupCloseButton(closeButton);
        refreshIfVehicleReady();
    }

    /** The layout of the screen's own content below the title, 0 for none. */
    protected int getContentLayoutId() {
        return 0;
    }

    /** The screen's own content, added to the standard layout; null for none. */
    protected View createContentView(ViewGroup parent, int layoutResId) {
        return null;
    }

    /** Draws the loaded vehicle. */
    protected void refreshIfVehicleReady() {
        updateView();
    }

    protected void updateView() {
    }

    /** Whether the screen offers the remote command of the vehicle. */
    protected boolean isRemoteCommandEnabled() {
        return true;
    }

    /** Whether the vehicle's preconditioning is running. */
    protected boolean isPreconditionActive() {
        return false;
    }

    @NonNull
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** Runs right before the reveal of the held toggle button starts. */
    protected void onPrepareReveal() {
    }

    /** Hook for the end of a complete reveal. */
    public void onRevealComplete() {
    }

    /** Whether the close button under the toggle button is shown. */
    protected boolean showCloseButton() {
        return true;
    }

    /** Whether the hint that the doors are unlocked is shown. */
    protected boolean shouldShowUnlockHint() {
        return false;
    }

    /** Runs the command directly, for layouts without a reveal. */
    void onPrimaryAction() {
        onReveal(toggleButton);
    }

    /** The number of information pages. */
    int getLayoutVariant() {
        return 1;
    }

    /** Builds the information page at the position. */
    public View createInfoView(ViewGroup parent, int position) {
        return createContentView(parent, getContentLayoutId());
    }

    /** Ends the screen; the message is shown when it tells of a failed command. */
    void showResultAndFinish(boolean showMessage, int messageId) {
        if (showMessage) {
            oscarToast.showToastWithFlag(getString(messageId), true);
        }
        finish();
    }

    /** Ends the screen after a command; the message is shown when the command failed. */
    void showCommandResult(boolean failed, int messageId) {
        showResultAndFinish(failed, messageId);
    }

    public void setupCloseButton(View closeButton) {
        View button = closeButton != null ? closeButton : findViewById(R.id.close_button);
        if (button != null) {
            button.setOnClickListener(v -> {
                finish();
                overridePendingTransition(R.anim.stay, R.anim.slide_down);
            });
        }
        View bottomClose = findViewById(R.id.btn_command_close);
        if (bottomClose != null) {
            bottomClose.setVisibility(showCloseButton() ? View.VISIBLE : View.GONE);
            bottomClose.setOnClickListener(v -> finish());
        }
    }

    /** Fills the pager of the paged layout with the information pages. */
    void setupInfoPages() {
        setupCloseButton(closeButton);
        ViewPager pager = (ViewPager) findViewById(R.id.command_pager);
        if (pager == null) {
            return;
        }
        pager.setAdapter(new InfoPagerAdapter());
        ViewPagerIndicator indicator = (ViewPagerIndicator) findViewById(R.id.view_pager_indicator);
        if (indicator != null) {
            indicator.setViewPager(pager);
            indicator.setVisibility(getLayoutVariant() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** Lets the toggle button in the view run the command once held until the reveal is complete. */
    void setupRevealLayout(View view) {
        setupRevealListener(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    void setupRevealListener(View view) {
        if (view == null) {
            return;
        }
        View hint = findViewById(R.id.unlock_hint);
        if (hint != null) {
            hint.setVisibility(shouldShowUnlockHint() ? View.VISIBLE : View.GONE);
        }
        View toggleButton = view.findViewById(R.id.toggle_button);
        if (toggleButton == null) {
            return;
        }
        toggleButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startReveal(v);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (revealing) {
                        revealing = false;
                        circularRevealAnimator.collapse();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    private void startReveal(View button) {
        CircularRevealLayout revealLayout = (CircularRevealLayout) findViewById(R.id.circular_reveal_layout);
        TextView message = (TextView) findViewById(R.id.reveal_text_message);
        if (revealLayout == null || message == null) {
            onPrimaryAction();
            return;
        }
        onPrepareReveal();
        revealing = true;
        circularRevealAnimator.reveal(this, this, revealLayout, button, message);
        circularRevealAnimator.toggle();
    }

    private class InfoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Math.max(getLayoutVariant(), 1);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createInfoView(container, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** The selected vehicle as the single-button screens read it. */
    public static class Vehicle {
        private final CompositeVehicle compositeVehicle;
        private final StaticVehicleData staticVehicleData;
        private final boolean pinSet;

        public Vehicle(CompositeVehicle compositeVehicle, StaticVehicleData staticVehicleData, boolean pinSet) {
            this.compositeVehicle = compositeVehicle;
            this.staticVehicleData = staticVehicleData;
            this.pinSet = pinSet;
        }

        public String getVin() {
            return compositeVehicle.getVin();
        }

        public String getLicense() {
            return staticVehicleData != null ? staticVehicleData.getLicensePlate() : null;
        }

        public String getModel() {
            return staticVehicleData != null ? staticVehicleData.getModel() : null;
        }

        public String getImageId() {
            return staticVehicleData != null ? staticVehicleData.getImageUrl() : null;
        }

        public boolean isVClass() {
            return staticVehicleData != null && VehicleUtil.isVClass(staticVehicleData.getBaumuster());
        }

        public boolean isPinSet() {
            return pinSet;
        }

        public VehicleAttribute<Boolean> getDoorLockStatus() {
            return compositeVehicle.getVehicleLockStatus();
        }

        public VehicleAttribute<DynamicVehicleData.DoorState> getDoorFrontLeft() {
            return compositeVehicle.getDoorStateFrontLeft();
        }

        public VehicleAttribute<DynamicVehicleData.DoorState> getDoorFrontRight() {
            return compositeVehicle.getDoorStateFrontRight();
        }

        public VehicleAttribute<DynamicVehicleData.DoorState> getDoorRearLeft() {
            return compositeVehicle.getDoorStateRearLeft();
        }

        public VehicleAttribute<DynamicVehicleData.DoorState> getDoorRearRight() {
            return compositeVehicle.getDoorStateRearRight();
        }

        public VehicleAttribute<DynamicVehicleData.TrunkState> getTrunkState() {
            return compositeVehicle.getTrunkStateRollup();
        }
    }
}
