/*
 * ButterKnife binder for CarAlarmActivity. It stores the view pager and page indicator in the
 * activity's fields and wires the done button to call submit with the clicked view. unbind clears
 * those fields and removes the click listener, and calling it a second time throws.
 */
package com.ixtatia.mm.android.status.caralarm;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;

public class CarAlarmActivity$$ViewBinder<T extends CarAlarmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CarAlarmActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener. The anonymous listener holds the activity, so
     * clearing it drops that reference.
     */
    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.viewPager = finder.findRequiredViewAsType(source, R.id.car_alarm_view_pager, "field 'viewPager'", ViewPager.class);
      target.pagerIndicator = finder.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", ViewPagerIndicator.class);
      view = finder.findRequiredView(source, R.id.button_done, "method 'submit'");
      submitView = view;
      // DebouncingOnClickListener ignores further clicks until the main thread runs its next
      // queued task, so a quick double tap calls submit once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.submit(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.pagerIndicator = null;

      submitView.setOnClickListener(null);
      submitView = null;

      this.target = null;
    }
  }
}
