/*
 * Shows a failed weekly departure-time profile command as an error screen with a fixed title, a
 * fixed failed status and a reason chosen from a numeric code. createIntent stores the code as
 * text in the error extras, and getReasonText parses it back and maps it through
 * getErrorStringRes.
 */
package com.ixtatia.mm.android.vha.error;

import android.content.Intent;

import androidx.annotation.StringRes;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;

public class DepartureTimeWeeklyErrorActivity extends MmErrorActivity {

  public static Intent createIntent(Integer errorCode, String errorMsg) {
    // A null errorCode becomes the text "null" here, which later fails to parse in getReasonText
    // and so shows the general failure text.
    String errorCodeAsString = String.valueOf(errorCode);
    // Built on the application context rather than an Activity, so the FLAG_ACTIVITY_NEW_TASK
    // added below is required for Android to start it.
    Intent intent = new Intent(OscarApplication.getInstance().getApplicationContext(), DepartureTimeWeeklyErrorActivity.class);
    MmErrorActivity.putErrorExtras(intent, null, null, errorCodeAsString, errorMsg);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("hasNoBackStack", true);
    return intent;
  }

  @StringRes
  public static Integer getErrorStringRes(Integer reasonId) {
    Integer errorStringRes;
    if (reasonId == null) {
      errorStringRes = R.string.WeekProfile_Configure_Command_Failure_General;
    } else {
      // Codes 6602, 6603 and 6604 get specific texts; null and any other value, such as 0 or 6601,
      // get the general failure text.
      switch (reasonId) {
        case 6602:
          errorStringRes = R.string.WeekProfile_Configure_Command_Failure_Not_Authorized;
          break;
        case 6603:
          errorStringRes = R.string.WeekProfile_Configure_Command_Failure_Processing_Overwritten;
          break;
        case 6604:
          errorStringRes = R.string.WeekProfile_Configure_Command_Failure_Instant_Charging_Already_Activated;
          break;
        default:
          errorStringRes = R.string.WeekProfile_Configure_Command_Failure_General;
      }
    }
    return errorStringRes;
  }

  @Override
  protected String getReasonText() {
    try {
      return getString(getErrorStringRes(Integer.parseInt(reason)));
    } catch (Exception e) {
      return getString(getErrorStringRes(0));
    }
  }

  @Override
  protected String getStatusText() {
    return AppResources.getString(R.string.Command_Execution_Failed_Status);
  }

  @Override
  protected String getTitleText() {
    return AppResources.getString(R.string.VehicleStatus_Battery_Departure_Time);
  }
}
