package com.ixtatia.mm.android.location;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

/**
 * ButterKnife view binder for FavoriteLocationView. Every id below must exist in the layout that
 * FavoriteLocationView inflates.
 */
public class FavoriteLocationView$$ViewBinder<T extends FavoriteLocationView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FavoriteLocationView> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field names must be kept in step with the fields they assign.
      target.icon = finder.a(source, R.id.icon, "field 'icon'", ImageView.class);
      target.addressType = finder.a(source, R.id.address_type, "field 'addressType'", TextView.class);
      target.address = finder.a(source, R.id.address, "field 'address'", TextView.class);
      target.addressHitBox = finder.a(source, R.id.address_hit_box, "field 'addressHitBox'", RelativeLayout.class);
      target.edit = finder.a(source, R.id.edit, "field 'edit'", TextView.class);
    }
  }
}
