/*
 * Error screen for a failed remote engine start that turns the status and error code held by the
 * base error screen into localized title, message and reason text. A numeric code is looked up in
 * a number table, and a non-numeric code is looked up in a table of code names. An empty status or
 * code falls back to fixed aborted texts. createIntent and start both hand the status, code and
 * message to the base class's prepareIntent, and they differ only in context, flags and
 * transition.
 */
package com.ixtatia.mm.android.vha;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.DrawableUtils;
import com.ixtatia.mm.android.util.StringUtils;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;

public class RemoteEngineErrorActivity extends MmErrorActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    trackingEventName = "Time spent on remote engine error screen";
  }

  @Override
  protected String getErrorTitle() {
    return DrawableUtils.getString(R.string.VehicleStatus_RemoteEngine);
  }

  @Override
  protected String getMessage() {
    // An empty status shows the aborted-status text instead of the base message.
    return StringUtils.isEmpty(status)
        ? getString(R.string.Remote_Engine_Start_Error_Aborted_Status)
        : super.getMessage();
  }

  @Override
  protected String getErrorText() {
    // An empty code gives the aborted unknown-reason text.
    if (StringUtils.isEmpty(errorCode)) {
      return getString(R.string.Remote_Engine_Start_Error_Aborted_UnknownReason);
    } else {
      // Numeric codes go to the number table. A non-numeric code such as "rsAbortedHoodOpen" makes
      // parseInt throw, and the catch sends it to the name table instead.
      try {
        int errorCodeInt = Integer.parseInt(errorCode);
        return getErrorMessageForCode(errorCodeInt);
      } catch (Exception uncantchedException) {
        return getAbortedReasonText();
      }
    }
  }

  /**
   * Matches the code name exactly, case included, so a name such as "rsAbortedhoodopen" gives the
   * aborted unknown-reason text.
   */
  private String getAbortedReasonText() {
    String abortedReasonText;
    String code = errorCode;
    switch (code) {
      case "rsAbortedDoorsNotLocked":
        abortedReasonText = getString(R.string.Remote_Engine_Start_Error_Aborted_DoorsNotLocked);
        break;
      case "rsAbortedDoorsOpen":
        abortedReasonText = getString(R.string.Remote_Engine_Start_Error_Aborted_DoorsOpen);
        break;
      case "rsAbortedHoodOpen":
        abortedReasonText = getString(R.string.Remote_Engine_Start_Error_Aborted_HoodOpen);
        break;
      case "rsAbortedAlarmActive":
        abortedReasonText = getString(R.string.Remote_Engine_Start_Error_Aborted_AlarmActive);
        break;
      case "rsAbortedFuelLow":
        abortedReasonText = getString(R.string.Remote_Engine_Start_Error_Aborted_FuelLow);
        break;
      case "rsAbortedGasPedalPressed":
        abortedReasonText =
            getString(R.string.Remote_Engine_Start_Error_Aborted_GasPedalPressed);
        break;
      case "rsAbortedChargeCablePlugged":
        abortedReasonText =
            getString(R.string.Remote_Engine_Start_Error_Aborted_ChargeCablePlugged);
        break;
      case "rsAbortedNotAllowedByEIS":
        abortedReasonText =
            getString(R.string.Remote_Engine_Start_Error_Aborted_NotAllowedByEIS);
        break;
      case "rsAbortedEngineUnexpectedShutOff":
        abortedReasonText =
            getString(R.string.Remote_Engine_Start_Error_Aborted_EngineUnexpectedShutOff);
        break;
      case "rsAbortedRequestRefusedbyEngine":
        abortedReasonText =
            getString(R.string.Remote_Engine_Start_Error_Aborted_RequestRefusedbyEngine);
        break;
      default:
        abortedReasonText = getString(R.string.Remote_Engine_Start_Error_Aborted_UnknownReason);
    }
    return abortedReasonText;
  }

  /**
   * Static, and so it uses DrawableUtils.getString because there is no activity to call getString
   * on. Listed codes below 6810 and 6826 give Aborted texts, while those from 6811 to 6822 give
   * Denied texts. Any other number, such as 6810, gives the Denied unknown-reason text, unlike the
   * Aborted fallback of the name table.
   */
  public static String getErrorMessageForCode(int code) {
    String errorMessage;
    switch (code) {
      case 6803:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Aborted_DoorsNotLocked);
        break;
      case 6804:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Aborted_DoorsOpen);
        break;
      case 6805:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Aborted_HoodOpen);
        break;
      case 6806:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Aborted_AlarmActive);
        break;
      case 6809:
        errorMessage =
            DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Aborted_NotAllowedByEIS);
        break;
      case 6811:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_NotAllowedByEIS);
        break;
      case 6812:
        errorMessage =
            DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_VehicleNotInPark);
        break;
      case 6813:
        errorMessage =
            DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_DoorsNotLocked);
        break;
      case 6814:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_DoorsOpen);
        break;
      case 6815:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_WindowsOpen);
        break;
      case 6816:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_HoodOpen);
        break;
      case 6817:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_AlarmActive);
        break;
      case 6818:
        errorMessage = DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_FuelLow);
        break;
      case 6820:
        errorMessage =
            DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_DelayNotExpired);
        break;
      case 6822:
        errorMessage =
            DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_NumberofRequestsExpired);
        break;
      case 6826:
        errorMessage =
            DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Aborted_ChargeCablePlugged);
        break;
      default:
        errorMessage =
            DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_UnknownReason);
    }
    return errorMessage;
  }

  /**
   * Static label helpers for callers that need the aborted or denied status text without an
   * instance.
   */
  public static String getAbortedStatus() {
    return DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Aborted_Status);
  }

  public static String getDeniedStatus() {
    return DrawableUtils.getString(R.string.Remote_Engine_Start_Error_Denied_Status);
  }

  public static Intent createIntent(String status, String errorCode, String errorMessage) {
    Intent intent =
        prepareIntent(
            new Intent(
                OscarApplication.getInstance().getApplicationContext(),
                RemoteEngineErrorActivity.class),
            null,
            status,
            errorCode,
            errorMessage);
    // The intent is built on the application context, which has no task of its own, so Android
    // needs NEW_TASK to start an activity from it. The "hasNoBackStack" extra is set only on this
    // path.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("hasNoBackStack", true);
    return intent;
  }

  public static void start(Activity activity, String status, String errorCode, String errorMessage) {
    // Unlike createIntent, this starts in the caller's own task, sets no hasNoBackStack extra and
    // replaces the default transition with stay on both sides.
    activity.startActivity(
        prepareIntent(new Intent(activity, RemoteEngineErrorActivity.class), null, status, errorCode, errorMessage));
    activity.overridePendingTransition(R.anim.stay, R.anim.stay);
  }
}
