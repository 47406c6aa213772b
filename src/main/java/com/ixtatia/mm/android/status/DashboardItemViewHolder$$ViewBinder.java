package com.ixtatia.mm.android.status;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.custom.view.DashboardItemBatteryProgressBar;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

/**
 * Binds the view fields of a DashboardItemViewHolder. The returned unbinder keeps a reference to
 * the target.
 */
public class DashboardItemViewHolder$$ViewBinder<T extends DashboardItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DashboardItemViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each field is assigned directly, so it must stay non-private in DashboardItemViewHolder.
      // Each id must exist in the layout of the item view.
      target.topLabel = finder.a(source, R.id.topLabel, "field 'topLabel'", TextView.class);
      target.bottomLabel = finder.a(source, R.id.bottomLabel, "field 'bottomLabel'", TextView.class);
      target.image = finder.a(source, R.id.status_image, "field 'image'", ImageView.class);
      target.batteryProgress = finder.a(source, R.id.battery_progress, "field 'batteryProgress'", DashboardItemBatteryProgressBar.class);
      target.numOfWarnings = finder.a(source, R.id.num_of_warnings, "field 'numOfWarnings'", OscarTextView.class);
      target.iconText = finder.a(source, R.id.iconText, "field 'iconText'", TextView.class);
      target.statusContainer = finder.a(source, R.id.status_container, "field 'statusContainer'");
      target.statusInProcess = finder.a(source, R.id.status_in_process, "field 'statusInProcess'");
    }
  }
}
