/*
 * Shared base for the add-vehicle screens, giving subclasses three helpers: a check of the stored
 * user state, a QR explanation dialog, and a way back to the drawer screen that also closes the
 * current screen.
 */
package com.ixtatia.mm.android.productiontracker;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.qrcode.QrExplanationFragment;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.dialog.InfoBanner;

public class BaseAddVehicleActivity extends BaseAuthenticatedActivity {

  @Override
  protected void setupLayout() {
    // Requests injection from the application component; appPreferences, read below, is never
    // assigned in this class itself.
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  /**
   * True when no user state is stored, or when the stored state is USER_INTEREST. Any other stored
   * state gives false.
   */
  protected boolean isUserStateEmptyOrInterest() {
    return Strings.isNullOrEmpty(appPreferences.getUserState())
        || appPreferences.getUserState().equals(UserState.USER_INTEREST.name());
  }

  protected void showQrExplanation() {
    final QrExplanationFragment qrExplanationFragment = new QrExplanationFragment();
    // The dialog is tagged with the fragment class's simple name, so it can be found again under
    // that name in the fragment manager.
    qrExplanationFragment.show(getSupportFragmentManager(), QrExplanationFragment.class.getSimpleName());
  }

  /**
   * Opens the drawer screen with a view model carrying the banner flag and banner content, then
   * finishes this screen so Back from the drawer does not come back here.
   */
  protected void returnToDrawer(boolean showMaintenanceBanner, InfoBanner.ViewModel infoBannerViewModel) {
    DrawerActivity.start(this, new DrawerViewModel(null,
        true,
        null,
        null,
        showMaintenanceBanner,
        infoBannerViewModel));
    finish();
  }
}
