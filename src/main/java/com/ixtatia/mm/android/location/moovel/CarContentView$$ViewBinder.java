/*
 * Connects CarContentView's address and time fields to views found by id in the bound source, and
 * clears them again. bind creates an InnerUnbinder whose constructor does both lookups. Its unbind
 * nulls the fields and then its own target, so a second unbind throws IllegalStateException.
 */
package com.ixtatia.mm.android.location.moovel;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class CarContentView$$ViewBinder<T extends CarContentView> implements ViewBinder<T> {

    @Override
    public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
        return new CarContentView$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarContentView> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted field description is passed to Butter Knife for its error message when
            // the id is missing or the view has the wrong type.
            target.moovelDetailsAddress = finder.findRequiredViewAsType(source, R.id.moovel_details_address, "field 'moovelDetailsAddress'", OscarTextView.class);
            target.moovelDetailsTime = finder.findRequiredViewAsType(source, R.id.moovel_details_time, "field 'moovelDetailsTime'", OscarTextView.class);
        }


        @Override

        public void unbind() {

          T target = this.target;

          if (target == null) throw new IllegalStateException("Bindings already cleared.");


          target.moovelDetailsAddress = null;

          target.moovelDetailsTime = null;


          this.target = null;

        }
    }
}
