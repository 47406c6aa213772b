/*
 * Binds the views of EditCarLicensePlateActivity's layout to its fields and routes clicks to its
 * handler methods. bind creates an InnerUnbinder whose constructor does all lookups at once, and
 * the same object later reverses them in unbind, clearing both the fields and the click listeners.
 * The activity must already have its content view set, since every lookup is required and throws
 * if an id is absent.
 */
package com.ixtatia.mm.android.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

/**
 * The binder keeps no state of its own; the returned unbinder is the only handle for releasing the
 * bindings later.
 */
public class EditCarLicensePlateActivity$$ViewBinder<T extends EditCarLicensePlateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditCarLicensePlateActivity> implements Unbinder {
    protected T target;

    /**
     * Views that received click listeners are kept so unbind can detach those listeners; each
     * listener captures target, so leaving them attached would keep the activity reachable from
     * its views.
     */
    private View cancelButtonListenerView;
    private View confirmButtonView;
    private View licenseDeleteButtonView;
    private View editVehicleLicenseView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws when the id is missing from the layout or the view has
      // another type, and uses the quoted description in the message.
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_leafpage, "field 'toolbar'", Toolbar.class);
      target.leafpageTitleView = finder.findRequiredViewAsType(source, R.id.leafpage_title, "field 'leafpageTitleView'", TextView.class);
      // One lookup serves both the field and the click listener; castView then checks the type,
      // and the description names both uses so a missing view is reported for each.
      View view = finder.findRequiredView(source, R.id.leafpage_close_button, "field 'cancelButton' and method 'onToolbarLeafPageCloseButtonClicked'");
      target.cancelButton = (ImageView) finder.castView(view, R.id.leafpage_close_button, "field 'cancelButton'");
      cancelButtonListenerView = view;
      // DebouncingOnClickListener drops taps that arrive before the main thread posts its
      // re-enable, so a quick double tap runs the handler only once.
      cancelButtonListenerView.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
              target.onToolbarLeafPageCloseButtonClicked();
            }
          });
      view = finder.findRequiredView(source, R.id.leafpage_confirm_button, "field 'confirmButton' and method 'onToolbarLeafPageConfirmButtonClicked'");
      target.confirmButton = (ImageView) finder.castView(view, R.id.leafpage_confirm_button, "field 'confirmButton'");
      confirmButtonView = view;
      confirmButtonView.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
              target.onToolbarLeafPageConfirmButtonClicked();
            }
          });
      view = finder.findRequiredView(source, R.id.vehicle_license_delete, "field 'licenseDeleteButton' and method 'onVehicleLicensePlateDeleteButtonClicked'");
      target.licenseDeleteButton = (ImageView) finder.castView(view, R.id.vehicle_license_delete, "field 'licenseDeleteButton'");
      licenseDeleteButtonView = view;
      licenseDeleteButtonView.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
              target.onVehicleLicensePlateDeleteButtonClicked();
            }
          });
      // The EditText also gets a click listener, which only makes its cursor visible again.
      view = finder.findRequiredView(source, R.id.vehicle_edit_license, "field 'editVehicleLicense' and method 'onVehicleLicenseEditClick'");
      target.editVehicleLicense = (EditText) finder.castView(view, R.id.vehicle_edit_license, "field 'editVehicleLicense'");
      editVehicleLicenseView = view;
      editVehicleLicenseView.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
              target.onVehicleLicenseEditClick();
            }
          });
      target.transparentLoadingSpinner = finder.findRequiredViewAsType(source, R.id.transparentLoadingSpinner, "field 'transparentLoadingSpinner'", LoadingSpinnerView.class);
    }

  

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so unbinding happens once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.leafpageTitleView = null;
      target.cancelButton = null;
      target.confirmButton = null;
      target.licenseDeleteButton = null;
      target.editVehicleLicense = null;
      target.transparentLoadingSpinner = null;

      cancelButtonListenerView.setOnClickListener(null);
      cancelButtonListenerView = null;
      confirmButtonView.setOnClickListener(null);
      confirmButtonView = null;
      licenseDeleteButtonView.setOnClickListener(null);
      licenseDeleteButtonView = null;
      editVehicleLicenseView.setOnClickListener(null);
      editVehicleLicenseView = null;

      // Clearing target last marks this unbinder as spent, which the null check at the top of
      // unbind relies on.
      this.target = null;
    }
}
}
