/*
 * Fills SplashFragment's package-private view fields when ButterKnife binds it and clears them on
 * unbind. bind creates an InnerUnbinder whose constructor finds the image view, curtain and load
 * spinner by id in source and assigns them directly to the fragment. unbind nulls the same three
 * fields and rejects a second call.
 */
package com.ixtatia.mm.android.onboarding.appstart.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinner;

/**
 * Binds the views of the {@link SplashFragment}.
 */
public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SplashFragment>
            implements Unbinder {

        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType also checks the found view against the given class, and the
            // string names the field in the error raised if the view is missing or of another
            // type.
            target.imageView = finder.findRequiredViewAsType(source, R.id.video, "field 'imageView'", ImageView.class);
            target.curtain = finder.findRequiredView(source, R.id.curtain, "field 'curtain'");
            target.loadSpinner = finder.findRequiredViewAsType(source, R.id.splash_load_spinner, "field 'loadSpinner'", LoadingSpinner.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Copying target into a local lets the check and the clearing use one reference; a
            // null target means the bindings were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.imageView = null;
            target.curtain = null;
            target.loadSpinner = null;

            this.target = null;
        }
    }
}
