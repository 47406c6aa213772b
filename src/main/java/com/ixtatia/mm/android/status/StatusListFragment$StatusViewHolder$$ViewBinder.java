/*
 * Fills the eight view fields of a StatusViewHolder from children of its row layout and returns an
 * Unbinder that nulls them again. bind goes through bindHolder to the unbinder's constructor,
 * which performs every lookup in one pass. Every field is therefore set before the holder is used.
 * Each lookup fails if its view is missing from the row layout.
 */
package com.ixtatia.mm.android.status;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class StatusListFragment$StatusViewHolder$$ViewBinder<T extends StatusListFragment.StatusViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindHolder(finder, (T) target, source);
  }

  public Unbinder bindHolder(Finder finder, final T target, Object source) {
    return new StatusViewHolderUnbinder<T>(target, finder, source);
  }

  protected static class StatusViewHolderUnbinder<T extends StatusListFragment.StatusViewHolder> implements Unbinder {
    protected T target;

    /**
     * Six views are checked against their expected widget type. The two in-process views only have
     * to exist and are kept as plain Views.
     */
    protected StatusViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
      target.subHeader = finder.findRequiredViewAsType(source, R.id.subHeader, "field 'subHeader'", TextView.class);
      target.image = finder.findRequiredViewAsType(source, R.id.status_image, "field 'image'", ImageView.class);
      target.statusListItem = finder.findRequiredViewAsType(source, R.id.status_list_item, "field 'statusListItem'", LinearLayout.class);
      target.statusListItemRippleLayer = finder.findRequiredViewAsType(source, R.id.status_list_item_ripple_layer, "field 'statusListItemRippleLayer'", LinearLayout.class);
      target.decorationIcon = finder.findRequiredViewAsType(source, R.id.decoration_icon, "field 'decorationIcon'", ImageView.class);
      target.statusInProcess = finder.findRequiredView(source, R.id.status_in_process, "field 'statusInProcess'");
      target.statusInProcessClickable = finder.findRequiredView(source, R.id.status_in_process_clickable, "field 'statusInProcessClickable'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard makes a repeated unbind fail with an exception instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields stops the holder from keeping references to the row's views after
      // unbinding.
      target.header = null;
      target.subHeader = null;
      target.image = null;
      target.statusListItem = null;
      target.statusListItemRippleLayer = null;
      target.decorationIcon = null;
      target.statusInProcess = null;
      target.statusInProcessClickable = null;

      // Nulling the target releases the holder and marks the bindings as cleared for the guard
      // above.
      this.target = null;
    }
  }
}
