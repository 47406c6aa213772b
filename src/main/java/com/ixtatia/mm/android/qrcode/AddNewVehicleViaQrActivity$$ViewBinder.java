/*
 * Connects AddNewVehicleViaQrActivity's layout to its fields and click handlers. bind creates an
 * InnerUnbinder whose constructor finds each view by id, stores four of them in the activity's
 * fields and attaches debounced click listeners that call the activity's handlers. The four
 * clickable views are kept inside the unbinder so that unbind can detach their listeners and clear
 * every reference it made.
 */
package com.ixtatia.mm.android.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public class AddNewVehicleViaQrActivity$$ViewBinder<T extends AddNewVehicleViaQrActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen in the unbinder's constructor, and the returned
    // object is the only handle for undoing them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddNewVehicleViaQrActivity> implements Unbinder {
    protected T target;

    private View backButtonView;

    private View toolbarInfoView;

    private View toolbarProfileView;

    private View helpButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable lookup; each required lookup fails with its description
      // text when the id is absent from the layout.
      View view;
      target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
      target.txtProfileIconCircleBadge = finder.findRequiredViewAsType(source, R.id.circle_badge, "field 'txtProfileIconCircleBadge'", CircleBadgeView.class);
      // The back button is both a field and a click target, so it is found once as a plain View
      // and then cast, with the description naming both uses.
      view = finder.findRequiredView(source, R.id.back_button, "field 'toolbarBackButton' and method 'onBackButtonClicked'");
      target.toolbarBackButton = (ImageView)finder.castView(view, R.id.back_button, "field 'toolbarBackButton'");
      backButtonView = view;
      // DebouncingOnClickListener drops clicks that arrive before the previous one has been
      // handled, so a rapid double tap calls onBackButtonClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onBackButtonClicked();
        }
      });
      target.qrCodeReaderView = finder.findRequiredViewAsType(source, R.id.qr_frame, "field 'qrCodeReaderView'", QRCodeReaderView.class);
      // Info, profile and help are only click targets: no activity field is set, and the reference
      // lives only in this unbinder.
      view = finder.findRequiredView(source, R.id.toolbar_info, "method 'onToolbarInfoClicked'");
      toolbarInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onToolbarInfoClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.toolbar_profile, "method 'onToolbarProfileIconClicked'");
      toolbarProfileView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onToolbarProfileIconClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_help, "method 'onHelpClicked'");
      helpButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onHelpClicked();
        }
      });
    }
  

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbarTitle = null;
      target.txtProfileIconCircleBadge = null;
      target.toolbarBackButton = null;
      target.qrCodeReaderView = null;

      // Listeners are removed before the views are dropped, so the views no longer hold closures
      // that refer to the activity.
      backButtonView.setOnClickListener(null);
      backButtonView = null;
      toolbarInfoView.setOnClickListener(null);
      toolbarInfoView = null;
      toolbarProfileView.setOnClickListener(null);
      toolbarProfileView = null;
      helpButtonView.setOnClickListener(null);
      helpButtonView = null;

      this.target = null;
    }
}
}
