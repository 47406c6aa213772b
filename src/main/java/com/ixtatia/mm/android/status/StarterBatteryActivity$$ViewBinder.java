/*
 * Connects a StarterBatteryActivity to its layout through ButterKnife. It fills four text and
 * image view fields and wires the layout's back button to the activity's onBackPressed through a
 * debounced listener. unbind clears those fields and the listener, and may run only once.
 */
package com.ixtatia.mm.android.status;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.imageview.OscarImageView;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class StarterBatteryActivity$$ViewBinder<T extends StarterBatteryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and the listener are done in the unbinder's constructor before it is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StarterBatteryActivity> implements Unbinder {
    protected T target;

    /**
     * The back button has no field on the activity. This reference is the only handle to it, used
     * to detach the listener in unbind.
     */
    private View backButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.subtitleView = finder.findRequiredViewAsType(source, R.id.starter_battery_subtitle, "field 'subtitleView'", OscarTextView.class);
      target.iconView = finder.findRequiredViewAsType(source, R.id.starter_battery_icon, "field 'iconView'", OscarImageView.class);
      target.descriptionView = finder.findRequiredViewAsType(source, R.id.starter_battery_description, "field 'descriptionView'", OscarTextView.class);
      // The activity fills this view with the longest description text, not the shown one.
      target.longestDescriptionView = finder.findRequiredViewAsType(source, R.id.starter_battery_description_maxsize, "field 'longestDescriptionView'", OscarTextView.class);
      backButtonView = finder.findRequiredView(source, R.id.activity_back_button, "method 'onBackPressed'");
      backButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The on-screen back button takes the same path as the system back key, including the
          // push-notification branch.
          target.onBackPressed();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.subtitleView = null;
      target.iconView = null;
      target.descriptionView = null;
      target.longestDescriptionView = null;

      // The listener is removed before the view reference is dropped, so the view no longer holds
      // the activity.
      backButtonView.setOnClickListener(null);
      backButtonView = null;

      this.target = null;
    }
  }
}
