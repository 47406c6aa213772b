/*
 * Screen that shows the vehicle's preconditioning state and sends a start or stop command when the
 * user triggers the reveal. updateView reads moduleConfigVehicle from the base class and picks the
 * subtitle, button text and car image for the ON, SET or other state. onReveal uses the same
 * vehicle object to choose between stop and start. It sends the command through the injected
 * command manager for the id passed in the intent, then opens the command-sent screen at once. The
 * first response or error arrives later on the main thread and becomes a result through
 * onCommandResponse or onCommandError.
 */
package com.ixtatia.mm.android.vha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.DrawableUtils;
import com.ixtatia.mm.android.util.ImageLoader;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.json.PrecondPostBody;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;

import java.util.Calendar;

import javax.inject.Inject;

import rx.Observable;

public class PreconditionActivity extends RemoteSingleButtonActivity {

  /**
   * Both fields are filled by the application component's inject(this) in injectDependencies, and
   * they stay null until then.
   */
  @Inject ImageLoader imageLoader;
  @Inject IVehicleCommandContract.ICommandManager commandService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    trackingEventName = "Time spent on precondition screen";
  }

  @Override
  protected boolean isRemoteCommandEnabled() {
    return false;
  }

  @NonNull
  public static Intent createIntent(Context context, String vehicleID) {

    Intent intent = new Intent(context, PreconditionActivity.class);
    // The "vehicle-id" key must match the one onReveal reads, because that value becomes the VIN
    // of the command that is sent.
    intent.putExtra("vehicle-id", vehicleID);

    return intent;
  }

  public static void start(Activity fromActivity, String vehicleID) {
    fromActivity.startActivity(createIntent(fromActivity, vehicleID));
    // This is called right after startActivity, so the new screen slides up while the current one
    // stays in place.
    fromActivity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
  }

  @Override
  protected void refreshIfVehicleReady() {
    // Redraws only after the vehicle status has loaded; updateView repeats this check itself.
    if (moduleConfigVehicle.getVehicleStatus() != null) {
      updateView();
    }
  }

  @Override
  protected void injectDependencies() {
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  @Override
  protected void onPrepareReveal() {}

  @Override
  protected void updateView() {
    // The reveal layout is set up on every call, even when the status is still null and nothing
    // else is drawn.
    setupRevealLayout(findViewById(R.id.remote_command_layout));

    if (moduleConfigVehicle.getVehicleStatus() != null) {

      // ON and SET share the precon_on image and icon and differ only in subtitle and button text;
      // any other state shows the precon_off image with its own fallback drawable.
      if (moduleConfigVehicle.getPreconditionState().equals(CompositeVehicle.PreconditionState.ON)) {
        updateSubtitle(moduleConfigVehicle.getPreconditionState());
        toggleButtonText.setText(R.string.Precondition_TurnOffNow);
        toggleButton.setBackgroundResource(R.drawable.button_dash_empty);
        imageLoader.loadCarImage(
            carImage, moduleConfigVehicle.getVehicleImage(), "precon_on", R.drawable.default_car_precon_on);
        toggleButtonIcon.setImageResource(R.drawable.icon_dash_aux_heat);
      } else if (moduleConfigVehicle.getPreconditionState().equals(CompositeVehicle.PreconditionState.SET)) {
        updateSubtitle(moduleConfigVehicle.getPreconditionState());
        toggleButtonText.setText(R.string.Precondition_Set_TurnOffNow);
        toggleButton.setBackgroundResource(R.drawable.button_dash_empty);
        imageLoader.loadCarImage(
            carImage, moduleConfigVehicle.getVehicleImage(), "precon_on", R.drawable.default_car_precon_on);
        toggleButtonIcon.setImageResource(R.drawable.icon_dash_aux_heat);
      } else {
        updateSubtitle(moduleConfigVehicle.getPreconditionState());
        toggleButtonText.setText(R.string.Precondition_TurnOnNow);
        toggleButton.setBackgroundResource(R.drawable.button_dash_empty);
        imageLoader.loadCarImage(
            carImage, moduleConfigVehicle.getVehicleImage(), "precon_off", R.drawable.leaf_car_precon_off);
        toggleButtonIcon.setImageResource(R.drawable.icon_dash_aux_heat);
      }

      revealText.setBackgroundColor(getResources().getColor(R.color.mainBlack90));
      subjectStatus.setText(getString(R.string.VehicleStatus_PreConditioning));
    }
  }

  @Override
  protected void onResumeHook() {}

  @Override
  protected View createContentView(ViewGroup parent, int layoutResId) {
    return null;
  }

  @Override
  public void onReveal(View view) {
    String vehicleId = getIntent().getStringExtra("vehicle-id");

    Observable<VehicleCommandResponse> command;

    // Sends a stop command when the precondition-active value is true or the state is SET, and
    // otherwise sends a start command for 15 minutes from now. Example: an active value of false
    // with state ON gives a start command.
    if (moduleConfigVehicle != null
        && (moduleConfigVehicle.getPreconditionActive() != null
                && moduleConfigVehicle.getPreconditionActive().getValue() != null
                && (Boolean) moduleConfigVehicle.getPreconditionActive().getValue())
            || moduleConfigVehicle.getPreconditionState().equals(CompositeVehicle.PreconditionState.SET)) {
      command =
          commandService.executeCommand(
              forVehicle(
              vehicleId,
              new com.ixtatia.mm.android.vha.data.command.PreconditionStopCommand())).toObservable();
    } else {
      command = commandService.executeCommand(
              forVehicle(
              vehicleId,
              new com.ixtatia.mm.android.vha.data.command.PreconditionStartCommand(prepareOnAirClimate(), null))).toObservable();
    }

    // first() takes only the first response, and observeOn moves both callbacks to the main thread
    // so they can update the UI. The command-sent screen below opens without waiting for this
    // response.
    command
        .first()
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            hyphenResponse -> onCommandResponse(R.string.PreCondition_FailureEventMessage, hyphenResponse),
            error -> onCommandError(R.string.PreCondition_FailureEventMessage, error));

    // Show the command-sent screen.
    RemoteCommandSentActivity.start(
        this, moduleConfigVehicle.getPreconditionState().equals(CompositeVehicle.PreconditionState.ON));
  }

  /**
   * Passes true to showCommandResult only when the status is FAILED; a null response or any other
   * status passes false.
   */
  void onCommandResponse(int resourceId, VehicleCommandResponse commandResponse) {
    if (commandResponse != null
        && commandResponse.getStatus() == com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus.FAILED) {
      showCommandResult(true, resourceId);
    } else{
      showCommandResult(false, resourceId);
    }
  }

  /**
   * Any error from the command stream is reported the same way as a FAILED response.
   */
  void onCommandError(int resourceId, Throwable error) {
    showCommandResult(true, resourceId);
  }


  @Override
  public void onRevealComplete() {

  }

  @Override
  public void onCollapse(View view) {}

  @NonNull @Override
  public String getScreenName() {
    return "Preconditioning Leaf";
  }

  /**
   * Only ON counts as active here, while onReveal also sends a stop command when the state is SET.
   */
  @Override
  protected boolean isPreconditionActive() {
    return moduleConfigVehicle.getPreconditionState().equals(CompositeVehicle.PreconditionState.ON);
  }

  private void updateSubtitle(CompositeVehicle.PreconditionState state) {
    if (state.equals(CompositeVehicle.PreconditionState.ON)) {
      txtSubTitle.setText(DrawableUtils.getString(R.string.VehicleStatus_PreConditioning_On));
    } else if (state.equals(CompositeVehicle.PreconditionState.SET)) {
      txtSubTitle.setText(
          DrawableUtils.getString(R.string.VehicleStatus_PreConditioning_Set));
    } else {
      txtSubTitle.setText(
          DrawableUtils.getString(R.string.VehicleStatus_PreConditioning_Off));
    }
  }

  @Override
  protected int getContentLayoutId() {
    return 0;
  }

  /**
   * Writes the id into the command's VIN and returns the same object, so the argument is changed
   * in place.
   */
  private static com.ixtatia.mm.android.vha.data.command.VehicleCommand forVehicle(
      String vehicleId, com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand command) {
    command.setVin(vehicleId);
    return command;
  }

  // Start time in minutes since midnight: now plus 15 minutes.
  private PrecondPostBody prepareOnAirClimate() {
    // Example: at 14:50 this gives 14*60 + 50 + 15 = 905. The range is 0..1439, since the value
    // wraps past midnight after 23:45.
    final Calendar datetime = Calendar.getInstance();
    int timeInMinutes = datetime.get(Calendar.HOUR_OF_DAY) * 60;
    timeInMinutes = timeInMinutes + datetime.get(Calendar.MINUTE);
    // Example at 23:50: 1430 + 15 = 1445, and 1445 % 1440 = 5, which is 00:05.
    timeInMinutes = (timeInMinutes + 15) % (24 * 60);
    return new PrecondPostBody(timeInMinutes);
  }
}
