/*
 * Shows a failed remote engine start, where the reason may arrive either as a numeric code or as a
 * textual abort code. getReasonText tries the numeric table first and, when parsing fails, falls
 * back to the textual table in getAbortedReasonText. Both tables share string resources, so one
 * condition can appear as an aborted or a denied text depending on the code. The status falls back
 * to the aborted status when none was given. createIntent and start fill the same error extras,
 * the first for launching from the application context and the second from a running Activity.
 */
package com.ixtatia.mm.android.vha.error;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;

public class RemoteEngineErrorActivity extends MmErrorActivity {

  public static Intent createIntent(String statusCode, String reasonCode, String errorMsg) {
    Intent intent = new Intent(OscarApplication.getInstance().getApplicationContext(), RemoteEngineErrorActivity.class);
    MmErrorActivity.putErrorExtras(intent, null, statusCode, reasonCode, errorMsg);
    // Needed because the intent was built on the application context rather than an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("hasNoBackStack", true);
    return intent;
  }

  public static void start(Activity context, String statusCode, String reasonCode, String errorMsg) {
    Intent intent = new Intent(context, RemoteEngineErrorActivity.class);
    MmErrorActivity.putErrorExtras(intent, null, statusCode, reasonCode, errorMsg);
    // No NEW_TASK flag is needed here because the caller is an Activity; R.anim.stay is used for
    // both the enter and the exit transition.
    context.startActivity(intent);
    context.overridePendingTransition(R.anim.stay, R.anim.stay);
  }

  public static String getDeniedStatusText() {
    return AppResources.getString(R.string.Remote_Engine_Start_Error_Denied_Status);
  }

  public static String getAbortedStatusText() {
    return AppResources.getString(R.string.Remote_Engine_Start_Error_Aborted_Status);
  }

  private String getAbortedReasonText() {
    int reasonRes;
    // Switching on a null String would throw, which is why getReasonText rejects null and empty
    // reasons before it calls this method.
    switch (reason) {
      case "rsAbortedDoorsNotLocked":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_DoorsNotLocked;
        break;
      case "rsAbortedDoorsOpen":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_DoorsOpen;
        break;
      case "rsAbortedHoodOpen":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_HoodOpen;
        break;
      case "rsAbortedAlarmActive":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_AlarmActive;
        break;
      case "rsAbortedFuelLow":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_FuelLow;
        break;
      case "rsAbortedGasPedalPressed":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_GasPedalPressed;
        break;
      case "rsAbortedChargeCablePlugged":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_ChargeCablePlugged;
        break;
      case "rsAbortedNotAllowedByEIS":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_NotAllowedByEIS;
        break;
      case "rsAbortedEngineUnexpectedShutOff":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_EngineUnexpectedShutOff;
        break;
      case "rsAbortedRequestRefusedbyEngine":
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_RequestRefusedbyEngine;
        break;
      // Any other text, including a different letter case such as "rsabortedfuellow", gets the
      // aborted unknown-reason text.
      default:
        reasonRes = R.string.Remote_Engine_Start_Error_Aborted_UnknownReason;
    }
    return getString(reasonRes);
  }

  @StringRes
  public static int getReasonStringRes(int reasonId) {
    // 6803 to 6809 map to aborted texts and 6811 onward mostly to denied texts, but 6826 maps to
    // an aborted text; any unlisted code, such as 6810, gets the denied unknown-reason text.
    switch (reasonId) {
      case 6803:
        return R.string.Remote_Engine_Start_Error_Aborted_DoorsNotLocked;
      case 6804:
        return R.string.Remote_Engine_Start_Error_Aborted_DoorsOpen;
      case 6805:
        return R.string.Remote_Engine_Start_Error_Aborted_HoodOpen;
      case 6806:
        return R.string.Remote_Engine_Start_Error_Aborted_AlarmActive;
      case 6809:
        return R.string.Remote_Engine_Start_Error_Aborted_NotAllowedByEIS;
      case 6811:
        return R.string.Remote_Engine_Start_Error_Denied_NotAllowedByEIS;
      case 6812:
        return R.string.Remote_Engine_Start_Error_Denied_VehicleNotInPark;
      case 6813:
        return R.string.Remote_Engine_Start_Error_Denied_DoorsNotLocked;
      case 6814:
        return R.string.Remote_Engine_Start_Error_Denied_DoorsOpen;
      case 6815:
        return R.string.Remote_Engine_Start_Error_Denied_WindowsOpen;
      case 6816:
        return R.string.Remote_Engine_Start_Error_Denied_HoodOpen;
      case 6817:
        return R.string.Remote_Engine_Start_Error_Denied_AlarmActive;
      case 6818:
        return R.string.Remote_Engine_Start_Error_Denied_FuelLow;
      case 6820:
        return R.string.Remote_Engine_Start_Error_Denied_DelayNotExpired;
      case 6822:
        return R.string.Remote_Engine_Start_Error_Denied_NumberofRequestsExpired;
      case 6826:
        return R.string.Remote_Engine_Start_Error_Aborted_ChargeCablePlugged;
      case 6843:
        return R.string.Remote_Engine_Start_Error_Denied_DoorsNotLocked;
      case 6844:
        return R.string.Remote_Engine_Start_Error_Denied_DoorsOpen;
      case 6845:
        return R.string.Remote_Engine_Start_Error_Denied_HoodOpen;
      case 6846:
        return R.string.Remote_Engine_Start_Error_Denied_AlarmActive;
      case 6849:
        return R.string.Remote_Engine_Start_Error_Denied_NotAllowedByEIS;
      default:
        return R.string.Remote_Engine_Start_Error_Denied_UnknownReason;
    }
  }

  @Override
  protected String getReasonText() {
    // An empty reason shows the aborted unknown-reason text, whereas an unlisted numeric code
    // shows the denied one.
    if (Strings.isNullOrEmpty(reason)) {
      return getString(R.string.Remote_Engine_Start_Error_Aborted_UnknownReason);
    }
    // For example, "6812" gives the vehicle-not-in-park text, while "rsAbortedFuelLow" throws in
    // parseInt and is resolved by name in the catch block.
    try {
      return AppResources.getString(getReasonStringRes(Integer.parseInt(reason)));
    } catch (Exception e) {
      // Non-numeric reasons are textual abort codes
      return getAbortedReasonText();
    }
  }

  @Override
  protected String getStatusText() {
    // A missing or empty status shows the aborted status text; any other status is left to
    // MmErrorActivity.
    if (Strings.isNullOrEmpty(status)) {
      return getString(R.string.Remote_Engine_Start_Error_Aborted_Status);
    }
    return super.getStatusText();
  }

  @Override
  protected String getTitleText() {
    return AppResources.getString(R.string.VehicleStatus_RemoteEngine);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Adds nothing beyond the superclass setup.
    super.onCreate(savedInstanceState);
  }
}
