/*
 * Connects MoovelContentView's trips container, no-results text and loading spinner to views found
 * by id in the bound source. bind returns an InnerUnbinder whose constructor performs the three
 * lookups. Its unbind nulls those fields and then its own target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.ixtatia.mm.android.location.moovel;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinner;

public class MoovelContentView$$ViewBinder<T extends MoovelContentView> implements ViewBinder<T> {

    @Override
    public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MoovelContentView> implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each id must be present in the inflated layout with a compatible view type, or
            // Butter Knife's required lookup fails.
            target.moovelTripsContainer = finder.findRequiredViewAsType(source, R.id.moovel_trips_container, "field 'moovelTripsContainer'", ViewGroup.class);
            target.noResultsView = finder.findRequiredViewAsType(source, R.id.moovel_no_results_available, "field 'noResultsView'", TextView.class);
            target.loadingSpinner = finder.findRequiredViewAsType(source, R.id.moovel_spinner, "field 'loadingSpinner'", LoadingSpinner.class);
        }


        @Override

        public void unbind() {

          T target = this.target;

          if (target == null) throw new IllegalStateException("Bindings already cleared.");


          target.moovelTripsContainer = null;

          target.noResultsView = null;

          target.loadingSpinner = null;


          this.target = null;

        }
    }
}
