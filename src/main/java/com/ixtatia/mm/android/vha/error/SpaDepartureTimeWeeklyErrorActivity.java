/*
 * Shows a failed weekly departure-time profile command with the same code table as
 * DepartureTimeWeeklyErrorActivity. It takes its status from SpaCommandErrorActivity instead and
 * has no createIntent of its own.
 */
package com.ixtatia.mm.android.vha.error;

import androidx.annotation.StringRes;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;

public class SpaDepartureTimeWeeklyErrorActivity extends SpaCommandErrorActivity {


  @StringRes
  public static Integer getErrorStringRes(Integer reasonId) {
    Integer errorStringRes;
    if (reasonId == null) {
      errorStringRes = R.string.WeekProfile_Configure_Command_Failure_General;
    } else {
      // 6602 to 6604 get specific texts; null and any other code, such as 6601, get the general
      // text.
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
      // A reason that fails to parse maps through 0 to the general text.
      return getString(getErrorStringRes(0));
    }
  }

  @Override
  protected String getTitleText() {
    return AppResources.getString(R.string.VehicleStatus_Battery_Departure_Time);
  }
}
