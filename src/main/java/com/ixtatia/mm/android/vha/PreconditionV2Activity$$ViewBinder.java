/*
 * Butter Knife binder for PreconditionV2Activity. bind creates an InnerUnbinder that looks up the
 * required page indicator view and stores it in the activity's field. unbind clears that field and
 * the unbinder's own target reference.
 */
package com.ixtatia.mm.android.vha;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;

public class PreconditionV2Activity$$ViewBinder<T extends PreconditionV2Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PreconditionV2Activity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if R.id.pageindicator is absent or not a ViewPagerIndicator,
      // so the layout must contain that view before bind is called.
      target.viewPagerIndicator = finder.findRequiredViewAsType(source, R.id.pageindicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first call already nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPagerIndicator = null;

      this.target = null;
    }
}
}
