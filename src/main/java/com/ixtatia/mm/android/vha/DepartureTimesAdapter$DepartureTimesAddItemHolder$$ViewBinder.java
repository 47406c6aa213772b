/*
 * Binds the add-row holder's root field to its LinearLayout and returns an unbinder that nulls the
 * field again; because unbinding also drops the stored holder, a second unbind throws
 * IllegalStateException.
 */
package com.ixtatia.mm.android.vha;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class DepartureTimesAdapter$DepartureTimesAddItemHolder$$ViewBinder<T extends DepartureTimesAdapter.DepartureTimesAddItemHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, final Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DepartureTimesAdapter.DepartureTimesAddItemHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType throws if the layout has no R.id.root or that view is not a
            // LinearLayout, so the holder never sees a null root.
            target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        }

        @Override
        public void unbind() {
          T target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.root = null;

          this.target = null;
        }
}
}
