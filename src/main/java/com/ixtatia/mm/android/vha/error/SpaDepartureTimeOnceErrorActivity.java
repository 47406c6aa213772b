/*
 * Shows a failed one-time departure-time command, mapping a numeric code to a reason while the
 * failed status comes from SpaCommandErrorActivity. createIntent stores the code as text in the
 * error extras, and getReasonText parses it back.
 */
package com.ixtatia.mm.android.vha.error;

import android.content.Intent;

import androidx.annotation.StringRes;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;

public class SpaDepartureTimeOnceErrorActivity extends SpaCommandErrorActivity {

  public static Intent createIntent(Integer errorCode, String errorMsg) {
    // A null code becomes "null" here and so later shows the general failure text.
    String errorCodeAsString = String.valueOf(errorCode);
    Intent intent = new Intent(OscarApplication.getInstance().getApplicationContext(), SpaDepartureTimeOnceErrorActivity.class);
    MmErrorActivity.putErrorExtras(intent, null, null, errorCodeAsString, errorMsg);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("hasNoBackStack", true);
    return intent;
  }

  @StringRes
  public static Integer getErrorStringRes(Integer reasonId) {
    Integer errorStringRes;
    if (reasonId == null) {
      errorStringRes = R.string.DepartureTime_Configure_Command_Failure_General;
    } else {
      // Only 4054 has its own text; null, 0 and any other code give the general failure text.
      switch (reasonId) {
        case 4054:
          errorStringRes = R.string.DepartureTime_Configure_Command_Failure_Instant_Charging_Already_Activated;
          break;
        default:
          errorStringRes = R.string.DepartureTime_Configure_Command_Failure_General;
      }
    }
    return errorStringRes;
  }


  @Override
  protected String getReasonText() {
    try {
      return getString(getErrorStringRes(Integer.parseInt(reason)));
    } catch (Exception e) {
      // Reached for null or non-numeric reasons; 0 falls to the default case.
      return getString(getErrorStringRes(0));
    }
  }


  @Override
  protected String getTitleText() {
    return AppResources.getString(R.string.VehicleStatus_Battery_Departure_Time);
  }
}
