/*
 * Shows a failed temperature setting command with a reason chosen from a numeric code and a
 * temperature page title; the status comes from SpaCommandErrorActivity. createIntent stores the
 * code as text in the error extras, and getReasonText parses it back.
 */
package com.ixtatia.mm.android.vha.error;

import android.content.Intent;

import androidx.annotation.StringRes;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;

public class TemperatureErrorActivity extends SpaCommandErrorActivity {

  public static Intent createIntent(Integer errorCode, String errorMsg) {
    // A null code becomes "null" and later shows the general text.
    String errorCodeAsString = String.valueOf(errorCode);
    Intent intent = new Intent(OscarApplication.getInstance().getApplicationContext(), TemperatureErrorActivity.class);
    MmErrorActivity.putErrorExtras(intent, null, null, errorCodeAsString, errorMsg);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("hasNoBackStack", true);
    return intent;
  }

  @StringRes
  public static Integer getErrorStringRes(Integer reasonId) {
    Integer errorStringRes;
    if (reasonId == null) {
      errorStringRes = R.string.Temperature_Configure_Command_Failure_General;
    } else {
      // 6503 and 6504 have their own texts; null and any other value, such as 6505, get the
      // general failure text.
      switch (reasonId) {
        case 6503:
          errorStringRes = R.string.Temperature_Configure_Command_Failure_Ignition_On;
          break;
        case 6504:
          errorStringRes = R.string.Temperature_Configure_Command_Failure_Not_Authorized;
          break;
        default:
          errorStringRes = R.string.Temperature_Configure_Command_Failure_General;
      }
    }
    return errorStringRes;
  }


  @Override
  protected String getReasonText() {
    try {
      return getString(getErrorStringRes(Integer.parseInt(reason)));
    } catch (Exception e) {
      // Non-numeric or missing reasons map through 0 to the general text.
      return getString(getErrorStringRes(0));
    }
  }

  @Override
  protected String getTitleText() {
    return AppResources.getString(R.string.Leaf_Page_Temperatur_Title);
  }
}
