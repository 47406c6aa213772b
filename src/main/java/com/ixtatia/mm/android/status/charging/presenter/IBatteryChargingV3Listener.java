package com.ixtatia.mm.android.status.charging.presenter;

import android.content.Intent;

/**
 * Callbacks from BatteryChargingV3Presenter to the charging page.
 */
public interface IBatteryChargingV3Listener {

    void showChargingState(BatteryChargingViewV3Model viewModel);

    /** A charging command failed: the error leaf page of that command is to be shown. */
    void startErrorLeafpageActivity(Intent errorLeafpageIntent);
}
