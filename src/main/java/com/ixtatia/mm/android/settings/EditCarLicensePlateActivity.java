/*
 * Lets the user change a vehicle's license plate and returns the new value to the screen that
 * opened it. start packs the VIN and current plate into the intent; onCreate binds the views,
 * builds an EditCarLicensePlatePresenter from this activity, fills the text field and attaches a
 * watcher that recolours the confirm button on each edit. Confirming hides the keyboard, shows the
 * spinner, disables both toolbar buttons and passes VIN and text to the presenter. The outcome
 * arrives through showLicensePlate, which returns the plate and closes, or showSaveError, which
 * opens an error dialog.
 */
package com.ixtatia.mm.android.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.presenter.EditCarLicensePlatePresenter;
import com.ixtatia.mm.android.settings.presenter.IEditCarLicensePlateListener;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

public class EditCarLicensePlateActivity extends BaseAuthenticatedActivity implements IEditCarLicensePlateListener {

  Toolbar toolbar;
  TextView leafpageTitleView;
  ImageView cancelButton;
  ImageView confirmButton;
  ImageView licenseDeleteButton;
  EditText editVehicleLicense;
  LoadingSpinnerView transparentLoadingSpinner;

  private EditCarLicensePlatePresenter presenter;
  private String vin;
  private String currentLicense;

  /**
   * Starts the activity for a result.
   *
   * @param context the current {@link Context}, must be an {@link Activity}
   */

  public static void start(Context context, String vin, String currentLicense) {
    // The context is cast to Activity, so any other context throws ClassCastException; the result
    // comes back to that activity's onActivityResult with request code 0 and the plate under
    // "CURRENT_LICENSE".
    Intent initIntent = new Intent(context, EditCarLicensePlateActivity.class);
    initIntent.putExtra("VIN", vin);
    initIntent.putExtra("CURRENT_LICENSE", currentLicense);
    ((Activity) context).startActivityForResult(initIntent, 0);
  }

  private boolean isLicenseChanged() {
    // String.matches applies currentLicense as a pattern to the whole text, so for a plain plate
    // it is an exact comparison: original "AB123" with text "AB124" gives true, with text "AB123"
    // gives false. The delete-button refresh happens here, so every text change updates both
    // buttons.
    boolean confirmButtonVisible = !editVehicleLicense.getText().toString().matches(currentLicense);
    updateDeleteButtonVisibility();
    return confirmButtonVisible;
  }

  private void populateLicense() {
    currentLicense = getIntent().getStringExtra("CURRENT_LICENSE");
    editVehicleLicense.setText(currentLicense);
    editVehicleLicense.getBackground().setAlpha(0);    //removes underline
    leafpageTitleView.setText(getString(R.string.ChangeLicensePlate));
  }

  private void updateDeleteButtonVisibility() {
    int deleteButtonVisibility = editVehicleLicense.getText().toString().isEmpty() ? View.GONE : View.VISIBLE;
    licenseDeleteButton.setVisibility(deleteButtonVisibility);
  }

  private void updateConfirmButton() {
    // Starts from the grey, non-clickable state and switches to yellow and clickable only when the
    // text differs from the original plate.
    Drawable newConfirmDrawable = getResources().getDrawable(R.drawable.icon_confirm_grey);
    boolean clickable = false;
    if (isLicenseChanged()) {
      newConfirmDrawable = getResources().getDrawable(R.drawable.icon_confirm_yellow);
      clickable = true;
    }
    if (confirmButton.getDrawable() != newConfirmDrawable) {
      confirmButton.setImageDrawable(newConfirmDrawable);
      confirmButton.setClickable(clickable);
    }
  }

  @Override
  protected void setupLayout() {
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  public void addLicenseTextWatcher() {
    TextWatcher textWatcherListener =
        new TextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {}

          @Override
          public void beforeTextChanged(
              CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, including setText calls; the watcher is attached after
            // populateLicense, so the initial setText does not reach it, which is why onCreate
            // calls updateConfirmButton itself.
            updateConfirmButton();
          }
        };

    editVehicleLicense.addTextChangedListener(textWatcherListener);
  }

  @Override
  public void showLicensePlate(String licensePlate) {
    Intent data = new Intent();
    data.putExtra("CURRENT_LICENSE", licensePlate);
    // The new plate goes back under the same "CURRENT_LICENSE" key the screen was opened with, and
    // closing through onBackPressed reuses its slide-down transition.
    setResult(Activity.RESULT_OK, data);
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    overridePendingTransition(R.anim.slide_down, 0);
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.edit_car_license_plate_activity);
    // Views must be bound before populateLicense and the watcher touch them.
    ButterKnife.bind(this);

    presenter = new EditCarLicensePlatePresenter(this, this);
    vin = getIntent().getStringExtra("VIN");

    populateLicense();
    updateConfirmButton();
    addLicenseTextWatcher();
    editVehicleLicense.requestFocus();
    editVehicleLicense.setCursorVisible(true);

  }

    @Override
    public void onResume() {
        super.onResume();
        updateDeleteButtonVisibility();
    }

  public void onToolbarLeafPageCloseButtonClicked() {
    onBackPressed();
  }

  public void onToolbarLeafPageConfirmButtonClicked() {
    // Both toolbar buttons stay disabled while the presenter works, so the save cannot be started
    // again or the screen left mid-save; in the shown code they are re-enabled only by the
    // server-error dialog's dismiss listener.
    String license = editVehicleLicense.getText().toString();
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null && getCurrentFocus() != null) {
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    this.transparentLoadingSpinner.show();
    cancelButton.setEnabled(false);
    confirmButton.setEnabled(false);
    presenter.updateLicensePlate(vin, license);
  }

  public void onVehicleLicenseEditClick() {
    editVehicleLicense.setCursorVisible(true);
  }

  public void onVehicleLicensePlateDeleteButtonClicked() {
    editVehicleLicense.setText("");
    licenseDeleteButton.setVisibility(View.GONE);
    editVehicleLicense.setCursorVisible(true);
    InputMethodManager keyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    if (keyboard != null) {
      keyboard.showSoftInput(editVehicleLicense,
          InputMethodManager.SHOW_IMPLICIT);
    }

  }

  @Override
  public void showSaveError(final boolean noConnection) {
    // The 750 ms delay is posted to a Handler tied to the calling thread's Looper, so this must be
    // called from a thread that has one, such as the main thread.
    new Handler().postDelayed(
        () -> showErrorDialog(noConnection), 750);
  }

  protected void showErrorDialog(boolean noConnection) {
    transparentLoadingSpinner.hide();

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.License_plate));

    if (noConnection) {
      builder.setMessage(R.string.No_internet_connection_message);
      // Retry dismisses the dialog and reruns the whole confirm step, which reads the current text
      // and disables the buttons again.
      builder.setPositiveButton(R.string.ConnectionError_Retry, (dialog, which) -> {
            dialog.dismiss();
            onToolbarLeafPageConfirmButtonClicked();
          }
      );
      // Cancel abandons the edit and closes the screen without setting a result.
      builder.setNegativeButton(R.string.Cancel, (dialog, which) -> {
            dialog.dismiss();
            onBackPressed();
          }
      );
    } else {
      builder.setMessage(R.string.No_backend_response_message);
      builder.setPositiveButton(getString(R.string.Okay), (dialog, which) -> {
            dialog.dismiss();
            onBackPressed();
          }
      );
      // On a server failure the buttons are re-enabled whenever the dialog is dismissed, including
      // after Okay.
      builder.setOnDismissListener((dialog) -> {
          cancelButton.setEnabled(true);
          confirmButton.setEnabled(true);
      });
    }

    AlertDialog alert = builder.create();
    alert.show();
  }

}
