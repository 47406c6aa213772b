/*
 * Shows whether a vehicle's doors are locked and, when the DOOR_STATUS_DETAILS feature is
 * activated, adds per-door and trunk details. The user can lock or unlock with a button or a
 * reveal gesture. loadFeatureStatus fetches feature enablements off the main thread, and
 * onFeaturesLoaded stores the double-lock and door-details flags and picks either the standard
 * layout or the paged layout, whose pages createInfoView builds through computeLayoutMode. Every
 * lock decision reads the vehicle's door lock attribute through getLockedState, which yields null
 * unless that attribute is VALID. Commands go through the injected SecureVehicleCommandService,
 * whose response stream decides between the command-sent screen and an error, and unlocking also
 * starts a PIN flow whose result comes back in onActivityResult.
 */
package com.ixtatia.mm.android.vha;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;
import com.ixtatia.mm.android.vha.data.command.DoorLockCommand;
import com.ixtatia.mm.android.vha.data.command.DoorUnlockCommand;
import com.ixtatia.mm.android.view.ExtendedDoorInfoItem;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This Class show the current status of the doors and the trunk.
 * If you use a V-Class, additional information on tailgate, vents and autolock will be displayed.
 * In addition in this class you can send commands to lock and unlock the doors.
 */
public class DoorStatusActivity extends RemoteSingleButtonActivity {
    /**
     * Loads the vehicle picture into the car image view of each page and of the standard layout;
     * filled by injectDependencies.
     */
    @Inject
    ImageService imageService;
    /**
     * Holds the prepared lock or unlock command and its response subscription; released in
     * onDestroy.
     */
    @Inject
    SecureVehicleCommandService secureCommandService;

    /**
     * Resource id of the content view last set by setLayout; 0 means none yet, so the first
     * setLayout call always inflates.
     */
    private int layoutResId = 0;
    /**
     * True only when the enablements report REMOTE_DOUBLE_DOOR_LOCK as ACTIVATED; stays false
     * until onFeaturesLoaded runs.
     */
    private boolean doubleLockEnabled = false;
    /**
     * Gates the per-door and trunk detail items in bindLockState; set by the same ACTIVATED rule
     * as doubleLockEnabled.
     */
    private boolean doorDetailsEnabled = false;

    /**
     * Starts this activity.
     *
     * @param activity The caller-activity
     */
    public static void start(Activity activity, String vin) {
        // The VIN travels as the "vehicle-id" extra, which sendDoorLockCommand reads back later.
        activity.startActivity(newIntent(activity, vin));
        // The new screen slides up while the caller stays in place.
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * Creates a new door-status activity intent.
     *
     * @param context The context
     * @param vin     The vehicle's identification number
     * @return "door-status" activity intent
     */
    @NonNull
    public static Intent newIntent(Context context, String vin) {
        Intent intent = new Intent(context, DoorStatusActivity.class);
        // sendDoorLockCommand reads this key and reports a failure instead of sending when it is
        // null or empty.
        intent.putExtra("vehicle-id", vin);
        return intent;
    }

    @Override
    protected boolean showCloseButton() {
        return false;
    }

    @Override
    protected boolean shouldShowUnlockHint() {
        // The hint appears only for a known unlocked state; locked doors or an unknown state
        // (null) show none.
        return getLockedState() != null && !getLockedState();
    }

    /**
     * Dismiss and finish.
     *
     * @param dialog The dialog
     */
    private void dismissAndFinish(DialogInterface dialog) {
        // The dialog may be null; the activity finishes either way.
        if (dialog != null) {
            dialog.dismiss();
        }

        finish();
    }


    /**
     * Inject dependencies
     */
    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields imageService and secureCommandService from the application
        // component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void loadFeatureStatus() {
        // Only the first emitted enablement list is used. It is fetched on the io scheduler and
        // delivered on the main thread, because onFeaturesLoaded replaces the content view. Errors
        // are only logged, so no layout is chosen here in that case and both flags stay false.
        Subscription s = gatewayRepository.getFeatureEnablements(vehicle.getVin())
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onFeaturesLoaded, throwable -> {
                    Logger.debug("Cant load from fts: ", throwable);
                });
        addSubscription(s);
    }

    @Override
    void onPrimaryAction() {
        // The primary button and the reveal gesture (onReveal) lead to the same toggle.
        onLockToggle();
    }

    @Override
    int getLayoutVariant() {
        // Variant 3 only when isVClass() is true and double lock is active (flag enabled and doors
        // known unlocked), the case in which computeLayoutMode gives both a double-lock page and
        // an isVClass page; every other case returns 2.
        if (vehicle.isVClass() && isDoubleLockActive()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Create the information view.
     *
     * @param parent            the parent view
     * @param currentInfoNumber the current info number
     * @return the information view
     */
    @Override
    public View createInfoView(ViewGroup parent, int currentInfoNumber) {
        // Each text stays null unless a case below sets it; null hides the matching TextView in
        // showInfoPanel.
        String topText = null;
        String centerText = null;
        String bottomText = null;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View infoView = inflater.inflate(R.layout.remote_command_informations_fragment, parent, false);

        // check whether we have to show the vclass informations
        int featureType = computeLayoutMode(currentInfoNumber);

        // Mode 0 shows the car image panel, while modes 1 and 2 show the text panel. After the
        // switch every mode binds the lock state and the reveal listener.
        switch (featureType) {
            case 0:
                // remote lock
                showInfoPanel(infoView, true, null, null, null);
                // The same image is loaded again in bindLockState below.
                imageService.loadImage((ImageView) infoView.findViewById(R.id.car_image),
                        vehicle.getImageId(),
                        "lock", R.drawable.car_locks
                );
                break;
            case 1:
                // v-class
                topText = getString(R.string.DoorLockStrategy_InfoText_VClass_Tailgate);
                centerText = getString(R.string.DoorLockStrategy_InfoText_VClass_Vents);
                bottomText = getString(R.string.DoorLockStrategy_InfoText_VClass_Autolock);
                // An unknown lock state ends the activity through showResultAndFinish instead of
                // filling the panel, yet the view is still bound and returned.
                Boolean locked = getLockedState();
                if (locked == null) {
                    showResultAndFinish(true, R.string.ServerError_Toast_Android);
                } else {
                    // When locked, only the center text remains; when unlocked, all three lines
                    // show.
                    if (locked) {
                        topText = null;
                        bottomText = null;
                    }
                    showInfoPanel(infoView, false, topText, centerText, bottomText);
                }
                break;
            case 2:
                // double lock
                centerText = getString(R.string.DoorLockStrategy_InfoText_DoubleLock);
                showInfoPanel(infoView, false, topText, centerText, bottomText);
                break;
        }
        bindLockState(infoView);
        setupRevealListener(infoView);
        return infoView;
    }

    /**
     * Called when the feature status was loaded. Will choose the appropriate layout.
     *
     * @param enablements feature enablements
     */
    private void onFeaturesLoaded(List<FeatureEnablement> enablements) {
        // getEnablement looks each feature up by its enum name; any result other than ACTIVATED
        // counts as off.
        doubleLockEnabled = FeatureStatusUtil.getEnablement(enablements, Feature.FeatureName.REMOTE_DOUBLE_DOOR_LOCK.name()) == Enablement.ACTIVATED;
        doorDetailsEnabled = FeatureStatusUtil.getEnablement(enablements, Feature.FeatureName.DOOR_STATUS_DETAILS.name()) == Enablement.ACTIVATED;

        // This uses OR where getLayoutVariant uses AND. A vehicle with isVClass() false but double
        // lock active also gets the paged layout, and computeLayoutMode then gives its page 0 the
        // double-lock text.
        if (vehicle.isVClass() || isDoubleLockActive()) {
            setupVClassLayout();
        } else {
            setupStandardLayout();
        }
    }

    /**
     * Maps a page index to 0 (car image), 1 (isVClass text) or 2 (double-lock text). Example:
     * isVClass() true with double lock active gives page 0 → 2, page 1 → 1 and any other index →
     * 0. isVClass() alone gives page 1 → 1 and page 0 → 0, and neither condition always gives 0.
     */
    private int computeLayoutMode(int swipeTargetIndex) {
        final int LAYOUT_STANDARD = 0;
        final int LAYOUT_V_CLASS = 1;
        final int LAYOUT_DOUBLE_LOCK = 2;

        if (vehicle.isVClass() && !isDoubleLockActive()) {
            if (swipeTargetIndex == 1) {
                return LAYOUT_V_CLASS;
            }
        } else if (!vehicle.isVClass() && isDoubleLockActive()) {
            if (swipeTargetIndex == 0) {
                return LAYOUT_DOUBLE_LOCK;
            }
        } else if (vehicle.isVClass() && isDoubleLockActive()) {
            if (swipeTargetIndex == 0) {
                return LAYOUT_DOUBLE_LOCK;
            } else if (swipeTargetIndex == 1) {
                return LAYOUT_V_CLASS;
            }
        }
        return LAYOUT_STANDARD;
    }

    /**
     * showExtendedInfo shows the image panel and hides the text panel, or the reverse. The three
     * texts are set in both cases, and a null text hides its line.
     */
    private void showInfoPanel(View infoView, boolean showExtendedInfo, String top, String center, String bottom) {
        View infoPanel = infoView.findViewById(R.id.info_panel);
        View extendedImagePanel = infoView.findViewById(R.id.rl_image_extended_information);
        if (showExtendedInfo) {
            infoPanel.setVisibility(View.GONE);
            extendedImagePanel.setVisibility(View.VISIBLE);
        } else {
            infoPanel.setVisibility(View.VISIBLE);
            extendedImagePanel.setVisibility(View.GONE);
        }

        TextView tvTop = (TextView) infoView.findViewById(R.id.info_text_top);
        setTextOrHide(tvTop, top);

        TextView tvCenter = (TextView) infoView.findViewById(R.id.info_text_center);
        setTextOrHide(tvCenter, center);

        TextView tvBottom = (TextView) infoView.findViewById(R.id.info_text_bottom);
        setTextOrHide(tvBottom, bottom);
    }

    /**
     * Only null hides the view; an empty string still shows it.
     */
    private void setTextOrHide(TextView view, String text) {
        if (text != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * An unknown state (null) is treated like locked for the button but gets its own subtitle.
     * Example: null → unlock text, locked icon, unknown subtitle in yellow; true → unlock text,
     * locked icon, locked subtitle in yellow; false → lock text, unlocked icon, unlocked subtitle
     * in red.
     */
    private void bindLockState(View view) {
        // Toggle button text
        String toggleText;
        Boolean locked = getLockedState();
        if (locked == null || locked) {
            toggleText = AppResources.getString(R.string.DoorLockStrategy_UnlockNow);
        } else {
            toggleText = AppResources.getString(R.string.DoorLockStrategy_LockNow);
        }
        // Subject status text
        int subStatusTextId;
        int subStatusBackgroundColor = getResources().getColor(R.color.mainBlack90);
        if (locked == null) {
            subStatusTextId = R.string.Ev_Emsp_Unknown;
        } else if (locked) {
            subStatusTextId = R.string.DoorLockStrategy_Locked;
        } else {
            subStatusTextId = R.string.DoorLockStrategy_Unlocked;
        }

        // Toggle button icon
        int toggleIcon;
        if (locked == null || locked) {
            toggleIcon = R.drawable.icon_dash_locked;
        } else {
            toggleIcon = R.drawable.icon_dash_unlocked;
        }

        view.findViewById(R.id.reveal_text).setBackgroundColor(subStatusBackgroundColor);

        TextView subjectSubtitle = (TextView) view.findViewById(R.id.subject_subtitle);
        subjectSubtitle.setText(subStatusTextId);

        // Red is used only for a known unlocked state.
        subjectSubtitle.setTextColor(locked == null || locked
                ? view.getResources().getColor(R.color.mainYellow)
                : view.getResources().getColor(R.color.mainRed)
        );

        TextView subjectStatus = (TextView) view.findViewById(R.id.subject_status);
        subjectStatus.setText(AppResources.getString(R.string.DoorLockStrategy_DoorLock));

        ((TextView) view.findViewById(R.id.toggle_button_text)).setText(toggleText);
        ((ImageView) view.findViewById(R.id.toggle_button_icon)).setImageResource(toggleIcon);

        view.findViewById(R.id.toggle_button).setBackgroundResource(R.drawable.button_dash_empty);

        // bind door and its info in the ui
        ImageView carImageView = (ImageView) view.findViewById(R.id.car_image);
        imageService.loadImage(carImageView,
                vehicle.getImageId(),
                "lock", R.drawable.car_locks
        );
        // Details need both the DOOR_STATUS_DETAILS flag and the car image view's own visibility
        // set to VISIBLE.
        if (doorDetailsEnabled && carImageView.getVisibility() == View.VISIBLE) {
            bindDoors(view);
            bindTrunk(view);
        }
    }

    /**
     * Shows the state of a single door on the given item.
     *
     * @param info   the item to fill
     * @param status the door state attribute
     */
    private void bindDoorInfo(ExtendedDoorInfoItem info, VehicleAttribute<DynamicVehicleData.DoorState> status) {
        // A non-VALID status shows the door as unknown. Closed and locked hides the item, and
        // every other state maps to a text.
        DynamicVehicleData.DoorState doorState = status.getValue();
        if (info == null) {
            return;
        }
        if (status.getStatus() != VehicleAttribute.VehicleAttributeStatus.VALID) {
            info.setTitle(getString(R.string.DoorStatusDetails_door));
            info.setContent(getString(R.string.Ev_Emsp_Unknown));
            info.setVisibility(View.VISIBLE);
            return;
        }

        // INVISIBLE rather than GONE, so the item keeps its slot in the layout.
        if (doorState == DynamicVehicleData.DoorState.DOOR_CLOSED_AND_DOOR_LOCKED) {
            info.setVisibility(View.INVISIBLE);
            return;
        } else {
            info.setTitle(getString(R.string.DoorStatusDetails_door));
        }

        // Fallback for any door state the switch does not name.
        int resourceContent = R.string.Global_NoData;
        switch (doorState) {
            case DOOR_OPEN_AND_DOOR_UNLOCKED:
                resourceContent = R.string.DoorStatusDetails_doorOpenUnlocked;
                break;
            case DOOR_OPEN_AND_DOOR_LOCKED:
                resourceContent = R.string.DoorStatusDetails_doorOpen;
                break;
            case DOOR_CLOSED_AND_DOOR_UNLOCKED:
                resourceContent = R.string.DoorStatusDetails_doorUnlocked;
                break;
            case UNKNOWN_DOOR_STATUS_AND_DOOR_UNLOCKED:
                resourceContent = R.string.DoorStatusDetails_doorMaybeOpenUnlocked;
                break;
            case UNKNOWN_DOOR_STATUS_AND_DOOR_LOCKED:
                resourceContent = R.string.DoorStatusDetails_doorMaybeOpen;
                break;
            case DOOR_OPEN_AND_UNKNOWN_DOOR_LOCK_STATUS:
                resourceContent = R.string.DoorStatusDetails_doorOpenMaybeUnlocked;
                break;
            case DOOR_CLOSED_AND_UNKNOWN_DOOR_LOCK_STATUS:
                resourceContent = R.string.DoorStatusDetails_doorMaybeUnlocked;
        }
        info.setContent(getString(resourceContent));
        info.setVisibility(View.VISIBLE);
    }

    /**
     * An item is bound only when the attribute exists, has both value and status, and is not
     * NOT_AVAILABLE. Other non-VALID statuses still reach bindDoorInfo and show as unknown.
     */
    private boolean isAttributeAvailable(VehicleAttribute<DynamicVehicleData.DoorState> doorStateAttr) {
        return doorStateAttr != null && doorStateAttr.areValueAndStatusNotNull()
                && doorStateAttr.getStatus() != VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE;
    }

    /**
     * Each door is checked on its own, so a missing attribute leaves only that door's item
     * untouched.
     */
    private void bindDoors(View view) {
        if (isAttributeAvailable(vehicle.getDoorFrontLeft())) {
            ExtendedDoorInfoItem frontLeft = (ExtendedDoorInfoItem) view.findViewById(R.id.extended_doorinfo_frontleft);
            bindDoorInfo(frontLeft, vehicle.getDoorFrontLeft());
        }

        if (isAttributeAvailable(vehicle.getDoorFrontRight())) {
            ExtendedDoorInfoItem frontRight = (ExtendedDoorInfoItem) view.findViewById(R.id.extended_doorinfo_frontright);
            bindDoorInfo(frontRight, vehicle.getDoorFrontRight());
        }

        if (isAttributeAvailable(vehicle.getDoorRearLeft())) {
            ExtendedDoorInfoItem rearLeft = (ExtendedDoorInfoItem) view.findViewById(R.id.extended_doorinfo_rearleft);
            bindDoorInfo(rearLeft, vehicle.getDoorRearLeft());
        }

        if (isAttributeAvailable(vehicle.getDoorRearRight())) {
            ExtendedDoorInfoItem rearRight = (ExtendedDoorInfoItem) view.findViewById(R.id.extended_doorinfo_rearright);
            bindDoorInfo(rearRight, vehicle.getDoorRearRight());
        }
    }


    private void bindTrunk(View view) {
        // Same availability rule as isAttributeAvailable, written out for the trunk attribute,
        // plus a null view check.
        if (view == null || vehicle.getTrunkState() == null || !vehicle.getTrunkState().areValueAndStatusNotNull()
                || vehicle.getTrunkState().getStatus() == VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE) {
            return;
        }

        ExtendedDoorInfoItem info = (ExtendedDoorInfoItem) view.findViewById(R.id.extended_doorinfo_trunk);
        DynamicVehicleData.TrunkState trunkState = (DynamicVehicleData.TrunkState) vehicle.getTrunkState().getValue();

        // A non-VALID status shows the trunk as unknown, as bindDoorInfo does for doors.
        if (vehicle.getTrunkState().getStatus() != VehicleAttribute.VehicleAttributeStatus.VALID) {
            info.setTitle(getString(R.string.VehicleStatus_Trunk));
            info.setContent(getString(R.string.Ev_Emsp_Unknown));
            info.setVisibility(View.VISIBLE);
            return;
        }

        // Closed and locked hides the trunk item but keeps its slot; every other state sets a
        // title and a text.
        if (trunkState == DynamicVehicleData.TrunkState.CLOSED_AND_LOCKED) {
            info.setVisibility(View.INVISIBLE);
            return;
        } else {
            info.setTitle(getString(R.string.VehicleStatus_Trunk));
        }

        // Fallback for any trunk state the switch does not name.
        int resourceContent = R.string.Global_NoData;
        switch (trunkState) {
            case OPEN_AND_LOCKED:
                resourceContent = R.string.DoorStatusDetails_trunkOpen;
                break;
            case OPEN_AND_UNLOCKED:
                resourceContent = R.string.DoorStatusDetails_trunkOpenUnlocked;
                break;
            case CLOSED_AND_UNLOCKED:
                resourceContent = R.string.DoorStatusDetails_trunkUnlocked;
                break;
            case UNKNOWN_TRUNK_STATE_AND_UNLOCKED:
                resourceContent = R.string.DoorStatusDetails_trunkMaybeOpenUnlocked;
                break;
            case UNKNOWN_TRUNK_STATE_AND_LOCKED:
                resourceContent = R.string.DoorStatusDetails_trunkMaybeOpen;
                break;
            case CLOSED_AND_UNKNOWN_TRUNK_LOCK_STATE:
                resourceContent = R.string.DoorStatusDetails_trunkMaybeUnlocked;
                break;
            case OPEN_AND_UNKNOWN_TRUNK_LOCK_STATE:
                resourceContent = R.string.DoorStatusDetails_trunkOpenMaybeUnlocked;
        }
        info.setContent(getString(resourceContent));
        info.setVisibility(View.VISIBLE);
    }

    /**
     * Show result and finish.
     *
     * @param isDoorLockCommand whether the error message is shown before finishing
     * @param errorMessageId    the error message id
     */
    @Override
    void showResultAndFinish(boolean isDoorLockCommand, int errorMessageId) {

        // Passing false finishes without any message. For isVClass() a dialog is used,
        // errorMessageId is ignored and the activity finishes once the dialog is confirmed;
        // otherwise errorMessageId is shown as a toast.
        if (isDoorLockCommand) {
            if (vehicle.isVClass()) {
                showCommandError();
                return;
            } else {
                oscarToast.showToastWithFlag(AppResources.getString(errorMessageId), true);
            }
        }

        finish();
    }

    /**
     * Setup the v-class layout. Will replace this old standard layout.
     */
    void setupVClassLayout() {
        // first invalidate the parent-layout
        ViewGroup layout = (ViewGroup) findViewById(R.id.remote_command_layout);
        // The old layout is invalidated only if it exists; setLayout then swaps the content view
        // when the id differs.
        if (layout != null) {
            layout.invalidate();
        }
        // now setup and bind the new one
        setLayout(R.layout.remote_command_activity_vclass);
        // setupInfoPages builds the paged content on the freshly bound layout.
        setupInfoPages();
    }

    void setupStandardLayout() {
        // first invalidate the parent-layout
        ViewGroup layout = (ViewGroup) findViewById(R.id.remote_command_layout);
        if (layout != null) {
            layout.invalidate();
        }
        // now setup and bind the new one
        setLayout(R.layout.remote_command_activity);
        // Looked up after setLayout so the binding targets the newly inflated views.
        View view = findViewById(R.id.remote_command_layout);
        bindLockState(view);
        setupRevealListener(view);
    }

    private void setLayout(int layoutResourceId) {

        // layout has to be changed -> reinflate and rebind...
        if (layoutResId == 0 || layoutResId != layoutResourceId) {
            layoutResId = layoutResourceId;
            setContentView(layoutResourceId);

            try {
                // Bind failures are logged and not rethrown; in that case setupCloseButton is
                // skipped.
                ButterKnife.bind(this);
                setupCloseButton(closeButton);
            } catch (Exception exception) {
                Logger.debug("Butter knife bind exeption", exception);
            }

        }
    }

    // Sends the door lock command.
    private void sendDoorLockCommand() {
        // The intent VIN is only checked here; the command itself takes its VIN from
        // vehicle.getVin().
        String vin = getIntent().getStringExtra("vehicle-id");

        // For isVClass() vehicles showResultAndFinish shows its own dialog and ignores this id, so
        // the id matters only for the toast.
        int errorMessageId = vehicle.isVClass() ? R.string.DoorLockStrategy_VClass_FailureEventMessage : R.string.Notification_FailureCommand;
        if (Strings.isNullOrEmpty(vin) || secureCommandService == null) {
            showResultAndFinish(true, errorMessageId);
            return;
        }

        DoorLockCommand command = new DoorLockCommand();
        command.setIsVClass(vehicle.isVClass());
        command.setVin(vehicle.getVin());
        command.setLicense(vehicle.getLicense());
        command.setModel(vehicle.getModel());

        secureCommandService.setCommand(command);
        // true: a PENDING or SUCCESS response also finishes this activity after opening the
        // command-sent screen.
        secureCommandService.setResponseSubscription(subscribeCommandResponse(true));

        // Success is handled by the response subscription set above, so the emitted value is
        // ignored here. Send errors go to showResultAndFinish with the generic failure text.
        secureCommandService.sendCommand().toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // noop
                        },
                        throwable -> {
                            showResultAndFinish(true, R.string.Notification_FailureCommand);
                        }
                );
        // Called right after subscribing, without waiting for the send to complete.
        secureCommandService.completeCommand();
    }

    private void onLockToggle() {
        // An unknown state fails at once, a locked state leads to unlock plus a PIN step, and an
        // unlocked state leads to lock.
        Boolean locked = getLockedState();
        if (locked == null) {
            showResultAndFinish(true, R.string.Notification_FailureCommand);
        } else if (locked) {
            // Prepares the unlock command on the service, with finishOnSuccess false, before the
            // PIN screen opens.
            sendDoorUnlockCommand();

            // set PIN or verify PIN now
            if (vehicle.isPinSet()) {
                VerifyPinActivity.start(this);
            } else {
                PinCoachingActivity.start(this, EnterPinActivity.EntryType.SET, true);
            }
        } else {
            sendDoorLockCommand();
        }
    }

    // Sends the door unlock command.
    private void sendDoorUnlockCommand() {
        // Carries the same vehicle fields as the lock command.
        DoorUnlockCommand command = new DoorUnlockCommand();
        command.setVin(vehicle.getVin());
        command.setLicense(vehicle.getLicense());
        command.setModel(vehicle.getModel());
        command.setIsVClass(vehicle.isVClass());
        secureCommandService.setCommand(command);
        secureCommandService.setResponseSubscription(subscribeCommandResponse(false));
    }

    @Override
    public void onReveal(View view) {
        onLockToggle();
    }

    @Override
    public void onCollapse(View view) {
        // noop
    }

    // Returns the locked state of the doors.
    private Boolean getLockedState() {
        // Only a VALID attribute yields its value; any other status gives null, which callers
        // treat as unknown.
        if (vehicle.getDoorLockStatus().getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID) {
            return (Boolean) vehicle.getDoorLockStatus().getValue();
        }

        return null;
    }

    private boolean isDoubleLockActive() {
        // Double lock needs the feature flag and a known unlocked state; a locked or unknown state
        // turns it off.
        return doubleLockEnabled && getLockedState() != null && !getLockedState();
    }

    /**
     * Displays the PIN related dialog.
     *
     * @param message The dialog's message
     */
    private void showPinDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DoorStatusActivity.this);
        builder.setTitle(getString(R.string.Mercedes_Me_PIN_General_Title)).setMessage(message);
        // Confirming the dialog finishes the activity through dismissAndFinish.
        builder.setPositiveButton(R.string.Okay, (dialog, which) -> dismissAndFinish(dialog));
        builder.create().show();
    }

    /**
     * Error popup displayed when a V-Class command failed.
     */
    private void showCommandError() {
        // Skipped once the activity is finishing. Confirming the dialog finishes the activity.
        if (!isFinishing()) {
            // runOnUiThread lets callers on any thread request the dialog.
            runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(DoorStatusActivity.this);
                builder.setTitle(R.string.ConnectionError_RequestFailed)
                        .setMessage(R.string.DoorLockStrategy_VClass_FailureEventMessage)
                        .setCancelable(false)
                        .setPositiveButton(R.string.Okay, (dialog, id) -> dismissAndFinish(dialog));

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            });
        }
    }

    private rx.Subscription subscribeCommandResponse(boolean finishOnSuccess) {
        // PENDING and SUCCESS both open the command-sent screen, FAILED reports an error, and any
        // other status is ignored. Stream errors are logged and then reported like FAILED.
        return secureCommandService.getCommandResponses().subscribe(vehicleCommandResponse -> {
                    if (vehicleCommandResponse.getStatus() == VehicleCommandResponseStatus.PENDING ||
                            vehicleCommandResponse.getStatus() == VehicleCommandResponseStatus.SUCCESS) {
                        RemoteCommandSentActivity.start(this, true);
                        if (finishOnSuccess) {
                            finish();
                        }
                    }
                    if (vehicleCommandResponse.getStatus() == VehicleCommandResponseStatus.FAILED) {
                        showResultAndFinish(true, R.string.Notification_FailureCommand);
                    }
                },
                throwable -> {
                    Logger.error("error on remote command  ", throwable);
                    showResultAndFinish(true, R.string.Notification_FailureCommand);
                });
    }

    @Override
    protected void onDestroy() {
        // The command service is released before the base class tears down.
        secureCommandService.release();
        super.onDestroy();
    }

    // Receives the result from the PIN activities.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK, or results without EXECUTION_TYPE, are ignored and the
        // activity stays open.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null || !data.hasExtra("EXECUTION_TYPE")) {
            return;
        }

        // type is compared with EnterPinActivity.EntryType ordinals; the fallback applies only if
        // the extra exists but is not an int.
        int type = data.getIntExtra("EXECUTION_TYPE", 100);

        // A missing IS_PIN_SET counts as set, which makes the SET branch under request code 11
        // finish directly.
        boolean isPinSet = data.getBooleanExtra("IS_PIN_SET", true);

        switch (requestCode) {

            // Request code 52 shows the PIN-set dialog only for a SET type; any other type leaves
            // the activity open.
            case 52:
                if (type == EnterPinActivity.EntryType.SET.ordinal()) {
                    String message = getString(R.string.Mercedes_Me_PIN_Set);
                    showPinDialog(message);
                }
                break;

            // Request code 11: RESET shows the reset dialog. SET finishes at once if the PIN is
            // reported set and otherwise shows the set dialog. Any other type finishes.
            case 11:
                if (type == EnterPinActivity.EntryType.RESET.ordinal()) {
                    String message = getString(R.string.Mercedes_Me_PIN_Reset);
                    showPinDialog(message);
                } else if (type == EnterPinActivity.EntryType.SET.ordinal()) {
                    if (isPinSet) {
                        finish();
                    } else {
                        String message = getString(R.string.Mercedes_Me_PIN_Set);
                        showPinDialog(message);
                    }
                } else {
                    finish();
                }
                break;

            // Any other request code finishes without a dialog.
            default:
                finish();
        }
    }
}
