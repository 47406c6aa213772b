/*
 * Binds the car image view into SunroofContentView's carImageView field, and unbind clears it
 * again. The lookup throws if the layout lacks that id or the view there is not an ImageView. As
 * in every unbinder here, a second unbind call throws because target is cleared after the first.
 */
package com.ixtatia.mm.android.dashboard.leafpage.sunroof;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class SunroofContentView$$ViewBinder<T extends SunroofContentView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SunroofContentView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted text names the field in the exception raised when the view is missing or
            // has the wrong type.
            target.carImageView = finder.findRequiredViewAsType(source, R.id.car_image, "field 'carImageView'", ImageView.class);
        }

        @Override
        public void unbind() {
          T target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.carImageView = null;

          this.target = null;
        }
}
}
