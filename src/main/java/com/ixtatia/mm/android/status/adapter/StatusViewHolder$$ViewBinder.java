/*
 * ButterKnife binder for StatusViewHolder. bind creates an InnerUnbinder that looks up eight views
 * in the source and stores them in the holder's package-private fields, and unbind later sets the
 * same fields to null. If a required view is missing or has the wrong class, the lookup fails at
 * bind time with the quoted field description in the message, instead of leaving a null field to
 * fail later.
 */
package com.ixtatia.mm.android.status.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.custom.view.DashboardItemBatteryProgressBar;

public class StatusViewHolder$$ViewBinder<T extends StatusViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the holder so unbind can clear it. The reference becomes null after the first unbind,
   * which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends StatusViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
      target.subHeader = finder.findRequiredViewAsType(source, R.id.subHeader, "field 'subHeader'", TextView.class);
      target.image = finder.findRequiredViewAsType(source, R.id.status_image, "field 'image'", ImageView.class);
      target.batteryProgress = finder.findRequiredViewAsType(source, R.id.battery_progress, "field 'batteryProgress'", DashboardItemBatteryProgressBar.class);
      target.statusListItemRippleLayer = finder.findRequiredViewAsType(source, R.id.status_list_item_ripple_layer, "field 'statusListItemRippleLayer'", LinearLayout.class);
      target.decorationIcon = finder.findRequiredViewAsType(source, R.id.decoration_icon, "field 'decorationIcon'", ImageView.class);
      // The two in-process fields are plain View, so no type is requested.
      target.statusInProcess = finder.findRequiredView(source, R.id.status_in_process, "field 'statusInProcess'");
      target.statusInProcessClickable = finder.findRequiredView(source, R.id.status_in_process_clickable, "field 'statusInProcessClickable'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of silently clearing a holder that is already clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.header = null;
      target.subHeader = null;
      target.image = null;
      target.batteryProgress = null;
      target.statusListItemRippleLayer = null;
      target.decorationIcon = null;
      target.statusInProcess = null;
      target.statusInProcessClickable = null;

      this.target = null;
    }
  }
}
