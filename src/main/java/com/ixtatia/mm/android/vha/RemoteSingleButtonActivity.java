package com.ixtatia.mm.android.vha;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
                    vehicle = new Vehicle(pair.getFirst().getSelectedVehicle(), pair.getSecond(), pinSet);
                    loadFeatureStatus();
                }, error -> {
                    Logger.error(error);
                    networkFailureToastHandler.call(error);
                    finish();
                }));
    }

    /** Loads what the screen needs beside the vehicle, then sets its layout. */
    public abstract void loadFeatureStatus();

    /** Whether the close button under the toggle button is shown. */
    protected boolean showCloseButton() {
        return true;
    }

    /** Whether the hint that the doors are unlocked is shown. */
    protected boolean shouldShowUnlockHint() {
        return false;
    }

    /** Runs the command directly, for layouts without a reveal. */
    abstract void onPrimaryAction();

    /** The number of information pages. */
    int getLayoutVariant() {
        return 1;
    }

    /** Builds the information page at the position. */
    public abstract View createInfoView(ViewGroup parent, int position);

    /** Ends the screen; the message is shown when it tells of a failed command. */
    void showResultAndFinish(boolean showMessage, int messageId) {
        if (showMessage) {
            oscarToast.showToastWithFlag(getString(messageId), true);
        }
        finish();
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
