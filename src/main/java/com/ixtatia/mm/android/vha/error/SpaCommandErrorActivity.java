/*
 * Base for vehicle command error screens that shows one generic failure reason whatever the code,
 * a fixed failed status and the battery title. Subclasses replace the reason, and most also
 * replace the title, but they keep this status.
 */
package com.ixtatia.mm.android.vha.error;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.activities.MmErrorActivity;

public class SpaCommandErrorActivity extends MmErrorActivity {

  public static Integer getFailureStringRes() {
    return R.string.Notification_FailureCommand;
  }

  @Override
  protected String getReasonText() {
    try {
      return getString(getFailureStringRes());
    } catch (Exception e) {
      return getString(getFailureStringRes());
    }
  }

  @Override
  protected String getStatusText() {
    return getString(R.string.Command_Execution_Failed_Status);
  }

  @Override
  protected String getTitleText() {
    return AppResources.getString(R.string.VehicleStatus_Battery);
  }
}
