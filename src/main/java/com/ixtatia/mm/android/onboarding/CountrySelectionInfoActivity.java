/*
 * Shows an onboarding info screen whose clickable field opens CountrySelectionActivity, preset to
 * the device locale's country and language. The maintenance repository is subscribed only between
 * onResume and onPause, and each mode it reports is passed to updateMaintenanceMode.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.maintenance.MaintenanceRepository;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import java.util.Locale;

import javax.inject.Inject;

public class CountrySelectionInfoActivity extends BaseOscarActivity {

  LinearLayout clickableField;

  @Inject
  OscarToast toast;

  @Inject
  protected MaintenanceRepository maintenanceRepository;

  @Override
  protected void setupLayout() {
    OscarApplication.getInstance()
        .getComponent()
        .inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.countryselection_info_activity);
    // Binding must follow setContentView, because the binder looks the clickable field up in the
    // inflated layout.
    ButterKnife.bind(this);

    clickableField.setOnClickListener(view -> {
      openCountrySelection();
    });
  }

  @Override
  public void onPause() {
    super.onPause();
    // Undoes the subscribe made in onResume, so the subscription lasts only while the screen is in
    // the foreground.
    maintenanceRepository.unsubscribe();
  }

  @Override
  protected void onResume() {
    super.onResume();
    maintenanceRepository.subscribe(mode -> updateMaintenanceMode(mode, true));
  }

  // Opens the country selection preset to the device locale.
  private void openCountrySelection() {
    Locale l;
    // From API 24 the configuration holds a locale list whose first entry is used; older versions
    // have only the single locale field. For example, an en-US device sends SELECTED_COUNTRY "US"
    // and SELECTED_LANGUAGE "en".
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      l = getResources().getConfiguration().getLocales().get(0);
    } else{
      l = getResources().getConfiguration().locale;
    }

    Bundle args = new Bundle();
    args.putString("SELECTED_COUNTRY", l.getCountry());
    args.putString("SELECTED_LANGUAGE", l.getLanguage());

    Intent countrySelectionIntent = new Intent(this, CountrySelectionActivity.class);
    countrySelectionIntent.putExtras(args);
    startActivity(countrySelectionIntent);
  }

}
