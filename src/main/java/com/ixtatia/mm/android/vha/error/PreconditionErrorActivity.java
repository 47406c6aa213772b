/*
 * Shows a failed preconditioning command, with a status text that depends on whether
 * preconditioning was active and a reason text taken from a numeric code. Two entry points fill
 * the same error extras: createIntent builds a standalone intent on the application context, and
 * start launches from a running Activity with the stay transition. The active flag travels as an
 * intent extra and is read back in onCreate, so getStatusText sees false until onCreate has run.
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

import org.pmw.tinylog.Logger;

public class PreconditionErrorActivity extends MmErrorActivity {

  /**
   * Set only in onCreate from the "isPreconditionActive" extra, and false when that extra is
   * missing.
   */
  protected boolean preconditionActive;

  public static Intent createIntent(String statusCode, String reasonCode, String errorMsg, boolean isPreconditionActive) {
    Intent intent = new Intent(OscarApplication.getInstance().getApplicationContext(), PreconditionErrorActivity.class);
    MmErrorActivity.putErrorExtras(intent, null, statusCode, reasonCode, errorMsg);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("hasNoBackStack", true);
    intent.putExtra("isPreconditionActive", isPreconditionActive);
    return intent;
  }

  public static void start(Activity context, String statusCode, String reasonCode, String errorMsg, boolean isPreconditionActive) {
    // Started from an Activity, so unlike createIntent no NEW_TASK flag is needed, and no
    // "hasNoBackStack" extra is set.
    Intent intent = new Intent(context, PreconditionErrorActivity.class);
    putErrorExtras(intent, null, statusCode, reasonCode, errorMsg);
    intent.putExtra("isPreconditionActive", isPreconditionActive);
    context.startActivity(intent);
    context.overridePendingTransition(R.anim.stay, R.anim.stay);
  }

  public static String getNotActivatedText() {
    return AppResources.getString(R.string.VehicleStatus_PreConditioning_Not_Activated);
  }

  public static String getNotDeactivatedText() {
    return AppResources.getString(R.string.VehicleStatus_PreConditioning_Not_deactivated);
  }

  private String getTechnicalReasonText() {
    return getString(R.string.PreConditioning_Command_Error_Technical_Reason);
  }

  @StringRes
  public static Integer getReasonStringRes(int reasonId) {
    Integer reasonStringRes;
    // Only 4052 and 4053 have their own texts; any other code, such as 4051, gets the
    // technical-reason text.
    switch (reasonId) {
      case 4052:
        reasonStringRes = R.string.PreConditioning_Command_Error_HV_battery_Charging;
        break;
      case 4053:
        reasonStringRes = R.string.PreConditioning_Command_Error_Vehicle_Charging;
        break;
      default:
        reasonStringRes = R.string.PreConditioning_Command_Error_Technical_Reason;
        break;
    }
    return reasonStringRes;
  }

  @Override
  protected String getReasonText() {
    // Checked first so that null or empty never reaches parseInt; both show the technical reason.
    if (Strings.isNullOrEmpty(reason)) {
      return getString(R.string.PreConditioning_Command_Error_Technical_Reason);
    }
    try {
      return AppResources.getString(getReasonStringRes(Integer.parseInt(reason)));
    } catch (NumberFormatException e) {
      Logger.error("reason is not an integer from precondition command");
      return getTechnicalReasonText();
    }
  }

  @Override
  protected String getStatusText() {
    return getString(preconditionActive
        ? R.string.VehicleStatus_PreConditioning_Not_deactivated
        : R.string.VehicleStatus_PreConditioning_Not_Activated);
  }

  @Override
  protected String getTitleText() {
    return AppResources.getString(R.string.VehicleStatus_PreConditioning);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preconditionActive = getIntent().getBooleanExtra("isPreconditionActive", false);
  }
}
