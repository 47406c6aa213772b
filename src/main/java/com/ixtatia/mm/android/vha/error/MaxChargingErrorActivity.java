/*
 * Shows a failed maximum state-of-charge command with a reason picked from a numeric code; status
 * and title come from SpaCommandErrorActivity because neither is overridden here.
 */
package com.ixtatia.mm.android.vha.error;

import android.content.Intent;

import androidx.annotation.StringRes;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;

public class MaxChargingErrorActivity extends SpaCommandErrorActivity {

  public static Intent createIntent(Integer errorCode, String errorMsg) {
    // As in the other factories, a null code turns into "null", which getReasonText cannot parse
    // and so shows the general text.
    String errorCodeAsString = String.valueOf(errorCode);
    Intent intent = new Intent(OscarApplication.getInstance().getApplicationContext(), MaxChargingErrorActivity.class);
    MmErrorActivity.putErrorExtras(intent, null, null, errorCodeAsString, errorMsg);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("hasNoBackStack", true);
    return intent;
  }

  @StringRes
  public static Integer getErrorStringRes(Integer reasonId) {
    Integer errorStringRes;
    if (reasonId == null) {
      errorStringRes = R.string.MaxStateOfCharge_Configure_Command_Failure_General;
    } else {
      // Only 7402, 7403 and 7404 have their own texts; null and every other value fall to the
      // general failure string.
      switch (reasonId) {
        case 7402:
          errorStringRes = R.string.MaxStateOfCharge_Configure_Command_Failure_Below_Vehicle_Threshold;
          break;
        case 7403:
          errorStringRes = R.string.MaxStateOfCharge_Configure_Command_Failure_Not_Authorized;
          break;
        case 7404:
          errorStringRes = R.string.MaxStateOfCharge_Configure_Command_Failure_Instant_Charging_Already_Activated;
          break;
        default:
          errorStringRes = R.string.MaxStateOfCharge_Configure_Command_Failure_General;
      }
    }
    return errorStringRes;
  }

  @Override
  protected String getReasonText() {
    try {
      return getString(getErrorStringRes(Integer.parseInt(reason)));
    } catch (Exception e) {
      // Any parse failure, including a null or non-numeric reason, passes 0, which hits the
      // default case.
      return getString(getErrorStringRes(0));
    }
  }
}
