package com.ixtatia.mm.android.status.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.custom.view.DashboardItemBatteryProgressBar;

/**
 * Assigns the holder's view fields from the inflated row by resource id. The quoted text names
 * each field in lookup error messages.
 */
public class StatusViewHolder$$ViewBinder<T extends StatusViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StatusViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.header = finder.a(source, R.id.header, "field 'header'", TextView.class);
      target.subHeader = finder.a(source, R.id.subHeader, "field 'subHeader'", TextView.class);
      target.image = finder.a(source, R.id.status_image, "field 'image'", ImageView.class);
      target.batteryProgress = finder.a(source, R.id.battery_progress, "field 'batteryProgress'", DashboardItemBatteryProgressBar.class);
      target.statusListItemRippleLayer = finder.a(source, R.id.status_list_item_ripple_layer, "field 'statusListItemRippleLayer'", LinearLayout.class);
      target.decorationIcon = finder.a(source, R.id.decoration_icon, "field 'decorationIcon'", ImageView.class);
      // The two in-process views are looked up without a type, so they stay plain View.
      target.statusInProcess = finder.a(source, R.id.status_in_process, "field 'statusInProcess'");
      target.statusInProcessClickable = finder.a(source, R.id.status_in_process_clickable, "field 'statusInProcessClickable'");
    }
  }
}
