/*
 * ButterKnife ViewBinder for DashboardItemViewHolder. bind creates an InnerUnbinder whose
 * constructor looks up each required view in source by its resource id and assigns it to the
 * holder's fields. unbind later clears those fields and drops the target reference, so unbinding
 * works once and a second call throws.
 */
package com.ixtatia.mm.android.status;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.custom.view.DashboardItemBatteryProgressBar;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class DashboardItemViewHolder$$ViewBinder<T extends DashboardItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target so unbind can clear exactly the fields this constructor filled.
   */
  protected static class InnerUnbinder<T extends DashboardItemViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent from source or the view is not of the
      // given class; the quoted field name identifies the field in that error.
      target.topLabel = finder.findRequiredViewAsType(source, R.id.topLabel, "field 'topLabel'", TextView.class);
      target.bottomLabel = finder.findRequiredViewAsType(source, R.id.bottomLabel, "field 'bottomLabel'", TextView.class);
      target.image = finder.findRequiredViewAsType(source, R.id.status_image, "field 'image'", ImageView.class);
      target.batteryProgress = finder.findRequiredViewAsType(source, R.id.battery_progress, "field 'batteryProgress'", DashboardItemBatteryProgressBar.class);
      target.numOfWarnings = finder.findRequiredViewAsType(source, R.id.num_of_warnings, "field 'numOfWarnings'", OscarTextView.class);
      target.iconText = finder.findRequiredViewAsType(source, R.id.iconText, "field 'iconText'", TextView.class);
      // These two are kept as plain View, so only their presence is required, not their type.
      target.statusContainer = finder.findRequiredView(source, R.id.status_container, "field 'statusContainer'");
      target.statusInProcess = finder.findRequiredView(source, R.id.status_in_process, "field 'statusInProcess'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a repeated call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.topLabel = null;
      target.bottomLabel = null;
      target.image = null;
      target.batteryProgress = null;
      target.numOfWarnings = null;
      target.iconText = null;
      target.statusContainer = null;
      target.statusInProcess = null;

      this.target = null;
    }
  }
}
