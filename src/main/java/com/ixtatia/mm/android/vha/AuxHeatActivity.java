/*
 * Drives the auxiliary-heating screen: it reads the vehicle's aux-heat data, reduces it through
 * the presenter to one CombinedAuxHeatStatus, and repaints the views from that value. refreshUi is
 * the central path; it runs after the first layout pass, when a reveal stops outside a gesture,
 * when loading starts and when a command succeeds. Depending on an allowed flag, each command
 * button either takes plain clicks or starts a press-and-hold circular reveal. When the reveal
 * completes, onReveal picks a start, stop or extend command and sends it through the presenter.
 * The fields revealing, deactivating, departureTimeSet and centerOffset carry state between touch
 * handling, animation callbacks and repaints.
 */
package com.ixtatia.mm.android.vha;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.status.statusitems.AuxHeatStatus;
import com.ixtatia.mm.android.status.statusitems.CombinedAuxHeatStatus;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.AuxHeatUtil;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.controller.AuxHeatPresenter;
import com.ixtatia.mm.android.vha.controller.IAuxHeatListener;
import com.ixtatia.mm.android.vha.data.RemoteCommandViewModel;
import com.ixtatia.mm.android.vha.data.command.AuxHeatStartCommand;
import com.ixtatia.mm.android.vha.data.command.AuxHeatStopCommand;
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand;
import com.ixtatia.mm.android.view.OverlayDetectingRelativeLayout;

import java.util.UnknownFormatConversionException;

import javax.inject.Inject;

public class AuxHeatActivity
    extends RemoteCommandActivity implements IAuxHeatListener
{
    /**
     * Set when a departure time is chosen, which hides the reveal layout on the next repaint;
     * cleared when a reveal animation ends.
     */
    private boolean departureTimeSet;

    View closeButton;

    CircularRevealLayout revealLayout;

    TextView revealTextMessageCenter;

    TextView revealTextMessageLeft;

    TextView revealTextMessageRight;

    TextView subjectStatus;

    TextView txtSubTitle;

    ImageView carImage;

    ImageView armImage;

    TextView heatingModeTextView;

    ConstraintLayout background;

    TextView notificationText;

    RelativeLayout commandButtonLayoutLeft;

    OverlayDetectingRelativeLayout commandButtonLeft;

    TextView commandButtonTextLeft;

    ImageView commandButtonIconLeft;

    ImageView commandButtonRingLeft;

    ImageView commandButtonSpinnerLeft;

    RelativeLayout commandButtonLayoutRight;

    OverlayDetectingRelativeLayout commandButtonRight;

    TextView commandButtonTextRight;

    ImageView commandButtonIconRight;

    ImageView commandButtonRingRight;

    ImageView commandButtonSpinnerRight;

    TextView departureTimesStatus;

    TextView departureTimesStatusTime;

    TextView departureTimesSettings;

    TextView warningText;

    ImageView warningIcon;

    @Inject
    ImageService imageService;

    /**
     * Assigned in onCreate before any layout callback can reach refreshUi, which dereferences it.
     */
    private AuxHeatPresenter presenter;

    /**
     * Horizontal shift that centers the left button layout on screen. It stays zero until the
     * first layout pass measures it.
     */
    private float centerOffset;
    /**
     * Last value computed by updateLeftCommandButton. That method recomputes it only for some
     * statuses, so the value persists across repaints; refreshUi passes it to
     * presenter.animateButtons.
     */
    private boolean deactivating;
    /**
     * True from touch-down on a command button until onCollapse. It gates the collapse on release,
     * the disabling in onAnimationStart and the repaint in onRevealStopped.
     */
    private boolean revealing;

    @NonNull
    public static Intent createIntent( Context context, String vehicleId )
    {
        Intent intent = new Intent( context, AuxHeatActivity.class );
        // The vehicle id travels in the extra keyed "vehicle-id".
        intent.putExtra( "vehicle-id", vehicleId );

        return intent;
    }

    @Nullable
    private View.OnClickListener createClickListener()
    {
        // Returns null when the vehicle has no aux-heat status, which leaves the button with no
        // click listener.
        AuxHeatStatus auxHeatStatus = AuxHeatUtil.getAuxHeatStatus( vehicleStore.getVehicle() );
        if ( auxHeatStatus != null )
        {
            return auxHeatStatus.getClickListener( this );
        }
        return null;
    }

    private View.OnTouchListener createTouchListener( final OverlayDetectingRelativeLayout commandButton, final TextView messageTextView )
    {
        // Down, up and cancel are consumed so the button keeps receiving the rest of the gesture;
        // moves and any other action return false.
        return ( v, event ) -> {
            switch ( event.getAction() )
            {
                case MotionEvent.ACTION_DOWN:
                    startReveal( commandButton, messageTextView );
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // A release collapses only a reveal that is still in progress; an up after
                    // onCollapse has run does nothing.
                    if ( revealing )
                    {
                        circularRevealAnimator.collapse();
                    }
                    return true;
            }
            return false;
        };
    }

    private TextView pickRevealMessageView( CombinedAuxHeatStatus status )
    {
        // An active heater shows both buttons, so the left button's message goes in the left slot;
        // otherwise the single button uses the centered text.
        return status.isActive() ? revealTextMessageLeft : revealTextMessageCenter;
    }

    @Override
    int getLayoutOffset()
    {
        return 0;
    }

    @Override
    protected boolean isCommandAllowed()
    {
        return presenter.isCommandAllowed( vehicleStore.getVehicle(), commandViewModel );
    }

    @Override
    protected void injectDependencies()
    {
        OscarApplication.getInstance().getAppComponent().inject( this );
    }

    @Override
    void onRevealStarted()
    {

    }

    @Override
    void onRevealStopped()
    {
        // The screen is repainted only when no reveal is in progress, so a new press is not
        // overwritten by a refresh.
        if ( !revealing )
        {
            refreshUi();
        }
    }

    public static void start( Activity activity, String vehicleId )
    {
        activity.startActivity( createIntent( activity, vehicleId ) );
        // The new screen slides up while the current one stays in place.
        activity.overridePendingTransition( R.anim.slide_up, R.anim.stay );
    }

    private void setArmImageVisible( @NonNull ImageView animView, boolean visible )
    {
        // Used for the spinner images. Visibility and rotation are switched together, so a hidden
        // spinner does not keep rotating.
        ViewHelpers.setVisible( animView, visible );

        if ( visible )
        {
            this.rotateAnimation.startRotation( 1200, animView );
        }
        else
        {
            this.rotateAnimation.stopRotation( animView );
        }
    }

    /**
     * Repaints every view from one status. isCommandAllowed decides whether the buttons take
     * clicks or reveal touches, and feeds the grey-out flags.
     */
    private void updateViews( @NonNull CombinedAuxHeatStatus status, Boolean isCommandAllowed )
    {
        updateSubtitleText( status );
        updateBackground( status );
        updateCarImage( status );
        updateHeatingMode( status );
        updateNotification( status );
        updateRevealLayout( status );
        updateDepartureTimes( status );
        updateWarning( status );
        updateLeftCommandButton( status, isCommandAllowed );
        updateRightCommandButton( status, isCommandAllowed );
    }

    private void updateBackground( @NonNull CombinedAuxHeatStatus status )
    {
        // While a request is in flight, the background drawable is replaced by a solid dark
        // colour.
        if ( status.isSendingRequest() )
        {
            background.setBackgroundColor( AppResources.getColor( R.color.mainBlack90 ) );
        }
        else
        {
            background.setBackgroundResource( R.drawable.background_android );
        }
    }

    private void updateCarImage( @NonNull CombinedAuxHeatStatus status )
    {
        // The VIN serves as the image id; it is null when there is no view model.
        String vehicleId = commandViewModel != null ? commandViewModel.getVin() : null;

        // Only these three status pairs load an image. Any other status, such as ACTIVATING, keeps
        // the image that was loaded last.
        if ( status == CombinedAuxHeatStatus.HEATING || status == CombinedAuxHeatStatus.POST_RUN_HEATING )
        {
            imageService.loadCarImage( carImage, vehicleId, "heat_on", R.drawable.default_car_auxheat_heating );
        }
        else if ( status == CombinedAuxHeatStatus.VENTING || status == CombinedAuxHeatStatus.POST_RUN_VENTING )
        {
            imageService.loadCarImage( carImage, vehicleId, "heat_ventilating", R.drawable.default_car_auxheat_ventilating );
        }
        else if ( status == CombinedAuxHeatStatus.DEACTIVATED || status == CombinedAuxHeatStatus.PREPARING )
        {
            imageService.loadCarImage( carImage, vehicleId, "heat_off", R.drawable.leaf_car_aux_heat_off );
        }
        // Visibility is independent of the branch above: the car is hidden while sending or while
        // a warning shows.
        ViewHelpers.setVisible( carImage, !status.isSendingRequest() && !hasWarning() );
    }

    private void updateDepartureTimes( CombinedAuxHeatStatus status )
    {
        // The time text is only ever hidden here, never shown; onErrorMessage shows it and
        // onShowDialog removes it.
        if ( status.isSendingRequest() || hasWarning() )
        {
            departureTimesSettings.setVisibility( View.INVISIBLE );
            departureTimesStatus.setVisibility( View.INVISIBLE );
            departureTimesStatusTime.setVisibility( View.INVISIBLE );
        }
        else
        {
            departureTimesSettings.setVisibility( View.VISIBLE );
            departureTimesStatus.setVisibility( View.VISIBLE );
        }
    }

    private void updateHeatingMode( @NonNull CombinedAuxHeatStatus status )
    {
        // The arm and the mode text appear for an active or post-run status, and only when there
        // is no warning and no request in flight.
        boolean isStatusOn = status.isActive() || status.isPostRun();
        boolean statusOnAndIsNotOfflineOrWarning =  isStatusOn && !hasWarning() && !status.isSendingRequest();

        ViewHelpers.setVisible( armImage, statusOnAndIsNotOfflineOrWarning );
        ViewHelpers.setVisible( heatingModeTextView, statusOnAndIsNotOfflineOrWarning );

        // For any other status that shows the text, the previous text stays.
        if ( status == CombinedAuxHeatStatus.HEATING || status == CombinedAuxHeatStatus.POST_RUN_HEATING )
        {
            heatingModeTextView.setText( R.string.PreHeatStrategy_Heating_On );
        }
        else if ( status == CombinedAuxHeatStatus.VENTING || status == CombinedAuxHeatStatus.POST_RUN_VENTING )
        {
            heatingModeTextView.setText( R.string.PreHeatStrategy_Venting_On );
        }
    }

    private void updateWarning( CombinedAuxHeatStatus status )
    {
        // The icon and the text are visible only when there is a warning and no request in flight.
        warningIcon.setVisibility( status.isSendingRequest() || !hasWarning() ? View.INVISIBLE : View.VISIBLE );
        warningText.setVisibility( status.isSendingRequest() || !hasWarning() ? View.INVISIBLE : View.VISIBLE );

        // A failed send outranks vehicle warnings, so the generic message appears even when a fuel
        // or battery warning is present.
        if ( presenter.hasSendRequestFailed() )
        {
            warningText.setText( getString( R.string.PreHeatStrategy_GeneralErrorMessage ) );
        }
        else if ( commandViewModel.getAuxHeatWarnings() != null && commandViewModel.getAuxHeatWarnings().getValue() != null )
        {
            warningText.setText( getString( getWarningMessageRes() ) );
        }
    }

    private int getWarningMessageRes()
    {
        // Repeats the caller's null checks so it can stand alone; a missing value falls back to
        // the see-manual message.
        if ( commandViewModel.getAuxHeatWarnings() != null && commandViewModel.getAuxHeatWarnings().getValue() != null )
        {
            // The value is cast to the warnings enum. LOW_BATTERY and FILL_UP_FUEL have their own
            // messages, and every other value uses see-manual.
            switch ( ( DynamicVehicleData.AuxHeatWarnings )commandViewModel.getAuxHeatWarnings().getValue() )
            {
            case LOW_BATTERY:
                return R.string.PreHeatStrategy_LowBatteryErrorMessage;
            case FILL_UP_FUEL:
                return R.string.PreHeatStrategy_FillUpFuelErrorMessage;
            default:
                return R.string.PreHeatStrategy_SeeManualErrorMessage;
            }
        }
        return R.string.PreHeatStrategy_SeeManualErrorMessage;
    }

    private void updateNotification( @NonNull CombinedAuxHeatStatus status )
    {
        // The sending notification is shown exactly while a request is in flight.
        ViewHelpers.setVisible( notificationText, status.isSendingRequest() );
    }

    private void updateRevealLayout( @NonNull CombinedAuxHeatStatus status )
    {
        // GONE rather than INVISIBLE, so the reveal area takes no space. It is hidden by a chosen
        // departure time or a request in flight.
        int visibility = departureTimeSet || status.isSendingRequest() ? View.GONE : View.VISIBLE;
        setRevealVisibility( visibility );
    }

    /**
     * All three message texts share the layout's visibility, so none of them stays visible on its
     * own.
     */
    private void setRevealVisibility( int visibility )
    {
        revealLayout.setVisibility( visibility );
        revealTextMessageCenter.setVisibility( visibility );
        revealTextMessageLeft.setVisibility( visibility );
        revealTextMessageRight.setVisibility( visibility );
    }

    private void updateSubtitleText( @NonNull CombinedAuxHeatStatus status )
    {
        int color;
        // Checks run in priority order: warning when not sending, sending, preparing, post-run,
        // active, off. For example, HEATING with a low-battery warning shows the error title in
        // red, not the minutes left.
        if ( hasWarning() && status.isSendingRequest() == false )
        {
            // A failed send gets its own title; any vehicle warning uses the general error title.
            txtSubTitle.setText( presenter.hasSendRequestFailed() ? R.string.PreHeatStrategy_SendRequestFailed
                    : R.string.PreHeatStrategy_GeneralErrorTitle );
            color = AppResources.getColor( R.color.mainRed );
        }
        else if ( status.isSendingRequest() )
        {
            txtSubTitle.setText( R.string.PreHeatStrategy_SendingRequest );
            color = AppResources.getColor( R.color.mainYellow );
        }
        else if ( status == CombinedAuxHeatStatus.PREPARING )
        {
            txtSubTitle.setText( R.string.PreHeatStrategy_Prepared );
            color = AppResources.getColor( R.color.mainRed );
        }
        else if ( status.isPostRun() )
        {
            txtSubTitle.setText( R.string.PreHeatStrategy_PostRun );
            color = AppResources.getColor( R.color.mainRed );
        }
        else if ( status.isActive() )
        {
            updateSubtitleFromMinutes();
            color = AppResources.getColor( R.color.mainRed );
        }
        else
        {
            txtSubTitle.setText( AppResources.getString( R.string.PreHeatStrategy_Off ) );
            color = AppResources.getColor( R.color.mainYellow );
        }
        txtSubTitle.setTextColor( color );
    }

    private void updateSubtitleFromMinutes()
    {
        try
        {
            // The remaining runtime fills the format argument. When the runtime has no value, the
            // no-data string is inserted in its place.
            txtSubTitle.setText(
                    AppResources.getFormattedString( R.string.PreHeatStrategy_MinLeft_Android, new Object[] { commandViewModel.getAuxHeatRuntime().getValue() == null ?
                            AppResources.getString( R.string.Global_NoData ) : (commandViewModel.getAuxHeatRuntime().getValue()).toString() }
            ) );
        }
        catch ( UnknownFormatConversionException e )
        {
            // If the localized pattern cannot format the argument, the whole subtitle falls back
            // to the no-data text.
            txtSubTitle.setText( AppResources.getString( R.string.Global_NoData ) );
        }

    }

    private void updateLeftCommandButton( @NonNull CombinedAuxHeatStatus status, boolean isCommandAllowed )
    {
        // The left layout is hidden only while extending.
        ViewHelpers.setVisible( commandButtonLayoutLeft, status == CombinedAuxHeatStatus.EXTENDING ? false : true );

        updateCommandButton( commandButtonLeft, pickRevealMessageView( status ), status, isCommandAllowed );

        // The left spinner turns only while starting or stopping.
        boolean spinnerVisibility = (status == CombinedAuxHeatStatus.ACTIVATING || status == CombinedAuxHeatStatus.DEACTIVATING);
        setArmImageVisible( commandButtonSpinnerLeft, spinnerVisibility );

        updateLeftButtonIcon( status, isCommandAllowed );

        updateLeftButtonText( status, isCommandAllowed );

        // DEACTIVATED, ACTIVATING and PREPARING always center the left button. Other statuses
        // center it only while stopping from post-run, and otherwise return it to its laid-out
        // position. The deactivating field is written only on this branch.
        if ( status != CombinedAuxHeatStatus.DEACTIVATED && status != CombinedAuxHeatStatus.ACTIVATING && status != CombinedAuxHeatStatus.PREPARING )
        {
            deactivating = isDeactivating( status );

            if ( deactivating )
            {
                offsetLeftButtons();
            }
            else
            {
                resetLeftButtons();
            }
        }
        else
        {
            offsetLeftButtons();
        }
    }

    private void updateLeftButtonIcon( @NonNull CombinedAuxHeatStatus status, boolean isCommandAllowed )
    {
        // Off and starting use the plain ring and the aux-heat icon; every other status uses the
        // warning ring and the heat-on icon.
        if ( status == CombinedAuxHeatStatus.DEACTIVATED || status == CombinedAuxHeatStatus.ACTIVATING )
        {
            commandButtonRingLeft.setImageResource( R.drawable.button_dash_empty );
            commandButtonIconLeft.setImageResource( R.drawable.icon_dash_aux_heat );
        }
        else
        {
            commandButtonRingLeft.setImageResource( R.drawable.button_dash_empty_warning );
            commandButtonIconLeft.setImageResource( R.drawable.icon_dash_pre_heat_on );
        }

        // The grey-out flag is true while sending or whenever isCommandAllowed is true.
        ViewHelpers.setGreyedOut( commandButtonRingLeft, status.isSendingRequest() || isCommandAllowed );
        ViewHelpers.setGreyedOut( commandButtonIconLeft, status.isSendingRequest() || isCommandAllowed );
    }

    private void updateLeftButtonText( @NonNull CombinedAuxHeatStatus status, boolean isCommandAllowed )
    {
        // && binds tighter than ||, so Retry shows for DEACTIVATED after a failed start, or for
        // HEATING or VENTING after a failed stop. A status matched by no branch keeps the previous
        // text.
        if ( status == CombinedAuxHeatStatus.DEACTIVATED && presenter.hasStartFailed() || ( status == CombinedAuxHeatStatus.HEATING
                || status == CombinedAuxHeatStatus.VENTING ) && presenter.hasStopFailed() )
        {
            commandButtonTextLeft.setText( R.string.PreHeatStrategy_Retry );
        }
        else if ( status == CombinedAuxHeatStatus.DEACTIVATED )
        {
            commandButtonTextLeft.setText( R.string.PreHeatStrategy_TurnOnNow );
        }
        else if ( status.isActive() || status.isPostRun() || status == CombinedAuxHeatStatus.PREPARING )
        {
            commandButtonTextLeft.setText( R.string.PreHeatStrategy_TurnOffNow );
        }

        ViewHelpers.setVisible( commandButtonTextLeft, !status.isSendingRequest() );
        ViewHelpers.setGreyedOut( commandButtonTextLeft, isCommandAllowed );
    }

    private void updateCommandButton( OverlayDetectingRelativeLayout button, TextView revealMessage, @NonNull CombinedAuxHeatStatus status, boolean isCommandAllowed )
    {
        // When allowed, the button gets a plain click and loses the reveal touch listener;
        // otherwise it gets the reveal touch listener and loses the click listener.
        if ( isCommandAllowed )
        {
            button.setOnTouchListener( null );
            button.setOnClickListener( createClickListener() );
        }
        else
        {
            button.setOnTouchListener( createTouchListener( button, revealMessage ) );
            button.setOnClickListener( null );
        }
        // The button stops being clickable only when it is not allowed and a request is in flight.
        // For example, allowed=false and sending=true gives false; allowed=false and sending=false
        // gives true.
        boolean enabled = isCommandAllowed || !status.isSendingRequest();
        button.setClickable( enabled );
    }

    private void updateRightCommandButton( @NonNull CombinedAuxHeatStatus status, boolean isCommandAllowed )
    {
        // The right button is shown for active, post-run and extending statuses.
        ViewHelpers.setVisible( commandButtonLayoutRight, status.isActive() || status.isPostRun() || status == CombinedAuxHeatStatus.EXTENDING );

        updateCommandButton( commandButtonRight, revealTextMessageRight, status, isCommandAllowed );

        boolean spinnerVisibility = status == CombinedAuxHeatStatus.EXTENDING;
        setArmImageVisible( commandButtonSpinnerRight, spinnerVisibility );

        updateRightButtonIcons( status, isCommandAllowed );

        updateRightButtonText( status, isCommandAllowed );
    }

    private void updateRightButtonIcons( @NonNull CombinedAuxHeatStatus status, boolean isCommandAllowed )
    {
        ViewHelpers.setGreyedOut( commandButtonRingRight, status.isSendingRequest() || isCommandAllowed );
        ViewHelpers.setGreyedOut( commandButtonIconRight, status.isSendingRequest() || isCommandAllowed );
    }

    private void updateRightButtonText( @NonNull CombinedAuxHeatStatus status, boolean isCommandAllowed )
    {
        // The right button reads Retry after a failed start while HEATING or VENTING, and Extend
        // otherwise.
        if ( ( status == CombinedAuxHeatStatus.HEATING || status == CombinedAuxHeatStatus.VENTING ) && presenter.hasStartFailed() )
        {
            commandButtonTextRight.setText( R.string.PreHeatStrategy_Retry );
        }
        else
        {
            commandButtonTextRight.setText( R.string.PreHeatStrategy_Extend );
        }

        // The text shows only when not sending and the status is active or post-run, so it is
        // hidden during EXTENDING even though the layout is visible.
        ViewHelpers.setVisible( commandButtonTextRight, !status.isSendingRequest() && ( status.isActive() || status.isPostRun() ) );
        ViewHelpers.setGreyedOut( commandButtonTextRight, isCommandAllowed );
    }

    private boolean isDeactivating( @NonNull CombinedAuxHeatStatus status )
    {
        // A stop counts as deactivating only when the vehicle state, not the combined status,
        // reports post-run.
        return status == CombinedAuxHeatStatus.DEACTIVATING && commandViewModel.getAuxHeatState().isPostRun();
    }

    private void offsetLeftButtons()
    {
        // The layout and its text move together so the text stays under the button.
        commandButtonLayoutLeft.setTranslationX( centerOffset );
        commandButtonTextLeft.setTranslationX( centerOffset );
    }

    private void resetLeftButtons()
    {
        commandButtonLayoutLeft.setTranslationX( 0 );
        commandButtonTextLeft.setTranslationX( 0 );
    }

    private void enableButtons()
    {
        // The right button is re-enabled only while the heater state is active; the left button is
        // always re-enabled.
        if ( commandViewModel != null && commandViewModel.getAuxHeatState() != null && commandViewModel.getAuxHeatState().isActive() )
        {
            commandButtonRight.setEnabled( true );
        }
        commandButtonLeft.setEnabled( true );
    }

    private void disableOtherButton( OverlayDetectingRelativeLayout revealingButton )
    {
        // Acts only while the heater state is active. The button that is not revealing gets
        // disabled, so both buttons cannot reveal at once.
        if ( commandViewModel != null && commandViewModel.getAuxHeatState() != null && commandViewModel.getAuxHeatState().isActive() )
        {
            if ( revealingButton == commandButtonRight )
            {
                commandButtonLeft.setEnabled( false );
            }
            else if ( revealingButton == commandButtonLeft )
            {
                commandButtonRight.setEnabled( false );
            }
        }
    }

    private void resetButtonElevation( OverlayDetectingRelativeLayout revealingButton )
    {
        // Raises the revealing button's layout to Z 4 and drops the other to 0, so the pressed
        // button draws above the other during the reveal.
        if ( commandViewModel != null && commandViewModel.getAuxHeatState() != null && commandViewModel.getAuxHeatState().isActive() )
        {
            if ( revealingButton == commandButtonRight )
            {
                commandButtonLayoutRight.setTranslationZ( 4.0f );
                commandButtonLayoutLeft.setTranslationZ( 0.0f );
            }
            else if ( revealingButton == commandButtonLeft )
            {
                commandButtonLayoutLeft.setTranslationZ( 4.0f );
                commandButtonLayoutRight.setTranslationZ( 0.0f );
            }
        }
    }

    private void setupRightButtonTouch()
    {
        // The right button starts with a reveal touch listener before the first repaint;
        // updateCommandButton may replace it later.
        commandButtonRight.setOnTouchListener(
                createTouchListener( commandButtonRight, revealTextMessageRight ) );

        background.getViewTreeObserver()
                .addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // The listener removes itself on its first call, so the measurement runs
                        // once, after layout has given real sizes.
                        background.getViewTreeObserver().removeOnGlobalLayoutListener( this );

                        // Measure how far to translate button to center on screen
                        float startX = background.getMeasuredWidth() / 2f;
                        // Example: a background 1080 wide gives startX 540; a left layout at x 100
                        // with width 200 gives endX 100 + 100 = 200, so centerOffset is 340. The
                        // half-width uses integer division.
                        float endX = commandButtonLayoutLeft.getX()
                                + ( commandButtonLayoutLeft.getWidth() / 2 );
                        centerOffset = startX - endX;
                    }
                } );
    }

    private void setupArmImageSize()
    {
        carImage.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                carImage.getViewTreeObserver().removeOnGlobalLayoutListener( this );

                // The arm is sized to 30% of the car image's measured height; for example, a
                // height of 500 gives 150.
                int smallerDimension = (int) ( carImage.getMeasuredHeight() * 0.30f );

                ViewHelpers.setSize( armImage, smallerDimension );
            }
        } );
    }

    private void setupBackgroundLayout()
    {
        // Same view as the background field, since both use the same id.
        final ConstraintLayout backgroundLayout = (ConstraintLayout) findViewById( R.id.background_auxheat );

        backgroundLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // One-time first paint after layout. The centerOffset listener was
                        // registered earlier on this same view.
                        backgroundLayout.getViewTreeObserver().removeOnGlobalLayoutListener( this );

                        refreshUi();
                    }
                } );
    }

    private void startReveal( OverlayDetectingRelativeLayout revealingButton, TextView messageTextView )
    {
        // Set before disabling and animating, so the listener callbacks see that a reveal is in
        // progress.
        revealing = true;
        disableOtherButton( revealingButton );

        // The animator is configured with this activity, the reveal layout, the pressed button and
        // its message; toggle then runs it.
        circularRevealAnimator.reveal( this, this, revealLayout, revealingButton, messageTextView );
        resetButtonElevation( revealingButton );
        circularRevealAnimator.toggle();
        // The listener is attached to the animator after toggle has started it.
        circularRevealAnimator.animator.addListener( createAnimatorListener( revealingButton ) );
    }

    @NonNull
    private Animator.AnimatorListener createAnimatorListener( final OverlayDetectingRelativeLayout revealingButton )
    {
        return new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart( Animator animation )
                {
                    if ( revealing )
                    {
                        // The pressed button is disabled while its reveal runs; enableButtons
                        // turns it back on after a collapse or a repaint.
                        revealingButton.setEnabled( false );
                    }
                }

                @Override
                public void onAnimationEnd( Animator animation )
                {
                    // A finished reveal clears any chosen departure time, so the reveal layout can
                    // show again, and then the screen is repainted.
                    departureTimeSet = false;
                    onLoadingStarted();
                }

                @Override
                public void onAnimationCancel( Animator animation )
                {

                }

                @Override
                public void onAnimationRepeat( Animator animation )
                {

                }
            };
    }

    @Override
    public void onReveal( View view )
    {
        // The base reveal handling runs before the command is chosen.
        super.handleReveal();

        if ( commandViewModel != null &&  commandViewModel.getAuxHeatState() != null)
        {
            BaseVehicleCommand command;
            CombinedAuxHeatStatus status;
            // Left button with the heater active, in post-run or prepared sends a stop as
            // DEACTIVATING. Left button otherwise sends a start as ACTIVATING. Any other view,
            // meaning the right button, sends a start as EXTENDING.
            if ( view == commandButtonLeft && ( commandViewModel.getAuxHeatState().isActive() || commandViewModel.getAuxHeatState().isPostRun() || commandViewModel.getAuxHeatState().isPrepared() ) )
            {
                command = new AuxHeatStopCommand();
                status = CombinedAuxHeatStatus.DEACTIVATING;
            }
            else if ( view == commandButtonLeft )
            {
                command = new AuxHeatStartCommand();
                status = CombinedAuxHeatStatus.ACTIVATING;
            }
            else
            {
                command = new AuxHeatStartCommand();
                status = CombinedAuxHeatStatus.EXTENDING;
            }

            sendCommand( status, command );
        }
    }

    private void sendCommand( @NonNull CombinedAuxHeatStatus status, BaseVehicleCommand command )
    {
        // Without an aux-heat status, nothing is painted or sent.
        AuxHeatStatus auxHeatStatus = AuxHeatUtil.getAuxHeatStatus( vehicleStore.getVehicle() );
        if ( auxHeatStatus == null )
        {
            return;
        }

        // The transitional status is painted before the presenter sends, so the spinner shows at
        // once.
        updateViews( status, !auxHeatStatus.isEnabled() );

        presenter.sendCommand( command, commandViewModel );
    }

    @Override
    public void onCollapse( View view )
    {
        // The flag is cleared before the buttons are re-enabled.
        revealing = false;
        enableButtons();
    }

    @Override
    public void onLoadingStarted()
    {
        refreshUi();
    }

    @Override
    public void onTimeSelected( int time )
    {
        // The flag is set before sending, so the next repaint hides the reveal layout.
        departureTimeSet = true;
        sendTimeCommand( true, time );
    }

    @Override
    public void onTimeChanged( int time )
    {
        changeTimeCommand( true, time );
    }

    @Override
    public void onCommandSent()
    {
        ViewHelpers.animate( commandButtonLayoutRight, 200L );
    }

    @Override
    public void onCommandCancelled()
    {
        // Snapping to 0 first makes the 200 ms animation always run from the laid-out position to
        // the centered offset.
        resetLeftButtons();

        commandButtonLayoutLeft.animate().setDuration( 200 ).translationX( centerOffset );
        commandButtonTextLeft.animate().setDuration( 200 ).translationX( centerOffset );
    }


    @Override
    public void onErrorMessage( String errorMessage )
    {
        // The error text is shown in the time field under the selected-departure-time label.
        departureTimesStatus.setText( getString( R.string.PreHeatStrategy_SelectedDepartureTime ) );
        departureTimesStatusTime.setVisibility( View.VISIBLE );
        departureTimesStatusTime.setText( errorMessage );
    }

    @Override
    public void onCommandSucceeded()
    {
        refreshUi();
        // The push registration is refreshed only after the screen has been repainted.
        super.refreshPushRegistration();
    }

    @Override
    public void onShowDialog()
    {
        departureTimesStatus.setText( getString( R.string.PreHeatStrategy_SetDepartureTime ) );
        // GONE lets the label take the space while it prompts for a time.
        departureTimesStatusTime.setVisibility( View.GONE );
    }

    @Override
    public void onHideDialog()
    {
        // The reverse of onCommandCancelled: jump to centered, then animate back to 0 over 200 ms.
        offsetLeftButtons();
        commandButtonLayoutLeft.animate().setDuration( 200 ).translationX( 0 );
        commandButtonTextLeft.animate().setDuration( 200 ).translationX( 0 );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // The content view must be set before binding, because binding looks the views up in it.
        setContentView( R.layout.activity_auxheat );

        // Fills the view fields that every later setup call uses.
        ButterKnife.bind( this );
        // The presenter must exist before the layout listeners can trigger refreshUi.
        setPresenter( new AuxHeatPresenter( this, this ) );
        setupCloseButton( closeButton );
        setupArmImageSize();
        setupRightButtonTouch();
        setupBackgroundLayout();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with presenter.stop in onPause, which runs before super.onPause.
        presenter.start();
    }

    @Override
    public void onPause()
    {
        presenter.stop();
        super.onPause();
    }

    public void setPresenter( AuxHeatPresenter presenter )
    {
        this.presenter = presenter;
    }

    private boolean hasWarning()
    {
        VehicleAttribute warnings = commandViewModel.getAuxHeatWarnings();
        // A failed send counts as a warning. A vehicle warning counts unless its value is
        // NO_WARNING; a missing value counts as none.
        return presenter.hasSendRequestFailed() || ( warnings != null && warnings.getValue() != null
                && !warnings.getValue().equals( DynamicVehicleData.AuxHeatWarnings.NO_WARNING ) );
    }

    void refreshUi()
    {
        AuxHeatStatus auxHeatStatus = AuxHeatUtil.getAuxHeatStatus( vehicleStore.getVehicle() );
        // The view model is updated before the null check, so this runs even when no status is
        // found.
        presenter.updateViewModel( commandViewModel );

        if ( auxHeatStatus != null && commandViewModel != null )
        {
            // The status object receives the current values before its feature state is combined
            // with the vehicle state.
            auxHeatStatus.setValues( commandViewModel.getAuxHeatValues() );

            CombinedAuxHeatStatus status = presenter.combineStatus( auxHeatStatus.getFeatureState(), commandViewModel.getAuxHeatState() );
            updateViews( status, !auxHeatStatus.isEnabled() );
            // Receives the deactivating value that updateViews has just recomputed.
            presenter.animateButtons( status, deactivating );
            presenter.handleStatus( status );

            // Runs after the repaint, undoing disabling done by disableOtherButton and
            // onAnimationStart.
            enableButtons();
        }
    }

    public void onClick()
    {
        // Opens the departure-time settings; this is the handler wired to the departure_times
        // view.
        DepartureTimesActivity.start( this, commandViewModel.getVehicleId() );
    }

    @Override
    public void onVehicleDataUpdated( DynamicVehicleData vehicleData )
    {
        // Only stores the new data; no repaint happens here.
        commandViewModel.setVehicleData( vehicleData );
    }

    @Override
    View createCustomView( ViewGroup parent, int layoutId )
    {
        return null;
    }
}
