/*
 * Binds the three views that a LoginActivity needs from its layout, and clears them again later.
 * bind returns an InnerUnbinder. Its constructor looks up each view by id as required and assigns
 * it to the activity's package-private field. unbind sets those fields back to null and drops its
 * reference to the activity.
 */
package com.ixtatia.mm.android.authentication.view;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.OverlayDetectingWebview;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
        /**
         * Set to null at the end of unbind, so this reference also records whether the bindings
         * are still live.
         */
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", OverlayDetectingWebview.class);
            target.autoLoginButton = finder.findRequiredViewAsType(source, R.id.auto_login_button, "field 'autoLoginButton'", Button.class);
            target.transparentLoadingSpinner = finder.findRequiredViewAsType(source, R.id.transparent_loading_spinner, "field 'transparentLoadingSpinner'", LoadingSpinnerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is cleared at the end of the first unbind, so a second unbind call throws
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.webView = null;
            target.autoLoginButton = null;
            target.transparentLoadingSpinner = null;

            this.target = null;
        }
    }
}
