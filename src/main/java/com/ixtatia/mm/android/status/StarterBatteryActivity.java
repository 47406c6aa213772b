/*
 * A screen showing the starter battery status. It opens with a no-data placeholder and a loading
 * dialog, and is then filled by the presenter's showStarterBattery callback. On every resume it
 * rereads the push-notification flag and optional VIN from the launching intent, asks the
 * presenter to load that vehicle, and starts the presenter. onPause stops it. Back navigation from
 * a push-notification launch goes to the drawer screen instead of the previous activity.
 */
package com.ixtatia.mm.android.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.status.model.StarterBatteryViewModel;
import com.ixtatia.mm.android.status.presenter.IStarterBatteryContract;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vha.controller.StarterBatteryPresenter;
import com.ixtatia.mm.android.view.imageview.OscarImageView;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class StarterBatteryActivity extends BaseAuthenticatedActivity implements IStarterBatteryContract.IStarterBatteryListener {

  /**
   * Created in onCreate. onPause and onResume rely on it being set by then.
   */
  protected IStarterBatteryContract.IStarterBatteryPresenter presenter;
  /**
   * True only when the launching intent said so. onBackPressed clears it after its first use.
   */
  protected boolean cameFromPushNotification = false;

  /**
   * The VIN extra is added only when the value is neither null nor empty, so onResume then skips
   * loadForVehicle. The push flag extra is always added.
   */
  public static Intent createIntent(Context context, boolean cameFromPushNotification, String vehicleVin) {
    Intent intent = new Intent(context, StarterBatteryActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (!Strings.isNullOrEmpty(vehicleVin)) {
      intent.putExtra("VEHICLE_VIN", vehicleVin);
    }
    intent.putExtra("CAME_FROM_PUSH_NOTIFICATION", cameFromPushNotification);
    return intent;
  }

  OscarTextView subtitleView;

  OscarImageView iconView;

  OscarTextView descriptionView;

  OscarTextView longestDescriptionView;

  public static void start(Activity caller) {
    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. No extras are added, so
    // no vehicle is loaded and back uses the normal path.
    Intent intent = new Intent(OscarApplication.getInstance(), StarterBatteryActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    caller.startActivity(intent);
    caller.overridePendingTransition(R.anim.slide_up, R.anim.stay);
  }

  @Override
  public void onDataUpdated() {
  }

  @Override
  protected void setupLayout() {
    // Injection happens here rather than in onCreate. It runs whenever the base class calls
    // setupLayout.
    OscarApplication.getInstance().getComponent().inject(this);
  }

  @Override
  public void onBackPressed() {
    // Example: opened from a push notification, the first back press starts DrawerActivity marked
    // as from a push and finishes this screen. Later presses take the normal path with the
    // slide-down animation.
    if (cameFromPushNotification) {
      cameFromPushNotification = false;
      DrawerActivity.start(StarterBatteryActivity.this, new DrawerViewModel().setFromPushNotification(true));
      finish();
    } else {
      super.onBackPressed();
      overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, because binding looks views up in it.
    setContentView(R.layout.starter_battery_activity);

    ButterKnife.bind(this);
    // The dialog stays up until showStarterBattery dismisses it.
    showLoadingDialog();
    presenter = new StarterBatteryPresenter(this, this);
  }

  @Override
  public void onPause() {
    // Pairs with presenter.start, which showNoDataState calls on each resume.
    presenter.stop();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // The flag is reread on every resume, so it can be set again after onBackPressed cleared it.
    if (getIntent().hasExtra("CAME_FROM_PUSH_NOTIFICATION")) {
      cameFromPushNotification = getIntent().getBooleanExtra("CAME_FROM_PUSH_NOTIFICATION", false);
    }

    if (getIntent().hasExtra("VEHICLE_VIN")) {
      presenter.loadForVehicle(getIntent().getStringExtra("VEHICLE_VIN"));
    }
    // The no-data placeholder is applied after loadForVehicle is requested. Whatever
    // showStarterBattery sets after this replaces it.
    showNoDataState();
  }

  private String[] getDescriptions() {
    // The order matters: indices 0, 1 and 2 are the values accepted from getDescriptionIndex.
    return new String[]{
        getString(R.string.VehicleStatus_Battery_Normal_Description),
        getString(R.string.VehicleStatus_Battery_PartlyDischarged_Description),
        getString(R.string.VehicleStatus_Battery_Critical_Description)
    };
  }

  private void showNoDataState() {
    presenter.start();
    subtitleView.setText(AppResources.getString(R.string.Global_NoData));
    subtitleView.setTextColor(AppResources.getColor(R.color.mainYellow));
    iconView.setImageResource(R.drawable.icon_starter_battery_normal_leafpage);
    descriptionView.setText("");
    // This hidden-size view always gets the longest of the three descriptions, measured in its own
    // typeface, whichever description is displayed.
    longestDescriptionView.setText(Strings.getLongestString(getDescriptions(), longestDescriptionView.getTypeface()));
  }

  @Override
  public void showStarterBattery(StarterBatteryViewModel starterBatteryViewModel) {
    subtitleView.setText(starterBatteryViewModel.getStatusText());
    // Critical status turns the subtitle red, and any other status leaves it yellow.
    subtitleView.setTextColor(AppResources.getColor(starterBatteryViewModel.isCritical() ? R.color.mainRed : R.color.mainYellow));
    iconView.setImageResource(starterBatteryViewModel.getIconResId());
    longestDescriptionView.setText(Strings.getLongestString(getDescriptions(), longestDescriptionView.getTypeface()));
    // The bounds match the three-entry description array. For example, index 1 shows the
    // partly-discharged text, while -1 or 3 leaves the description empty.
    if (starterBatteryViewModel.getDescriptionIndex() >= 0 && starterBatteryViewModel.getDescriptionIndex() <= 2) {
      descriptionView.setText(getDescriptions()[starterBatteryViewModel.getDescriptionIndex()]);
    } else {
      descriptionView.setText("");
    }
    // This is where the loading dialog from onCreate is closed.
    dismissLoadingDialog();
  }
}
