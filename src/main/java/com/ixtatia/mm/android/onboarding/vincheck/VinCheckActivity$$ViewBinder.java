/*
 * Butter Knife binder that connects VinCheckActivity's layout to its fields and handlers. bind
 * creates an InnerUnbinder. Its constructor looks up four views, stores them in the activity,
 * attaches a text watcher to the vin field and sets a click listener on the status icon. unbind
 * reverses all of this and may be called only once.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class VinCheckActivity$$ViewBinder<T extends com.ixtatia.mm.android.onboarding.vincheck.VinCheckActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.ixtatia.mm.android.onboarding.vincheck.VinCheckActivity> implements Unbinder {
        protected T target;

        private View boundVinView;
        private TextWatcher boundVinTextWatcher;
        private View boundVinStatusView;

        /**
         * Each required lookup throws if the id is missing from the layout, and the quoted
         * description names the field in the message.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            view = finder.findRequiredView(source, R.id.vin, "field 'vin' and method 'afterTextChanged'");
            target.vin = finder.castView(view, R.id.vin, "field 'vin'");
            boundVinView = view;
            // Only afterTextChanged forwards to the activity; TextWatcher requires the other two
            // callbacks, and they are left empty.
            boundVinTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                }

                @Override
                public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
                }

                @Override
                public void afterTextChanged(Editable p0) {
                    target.afterTextChanged(p0);
                }
            };
            ((TextView) view).addTextChangedListener(boundVinTextWatcher);
            view = finder.findRequiredView(source, R.id.vin_status, "field 'vinStatus' and method 'onVinStatusClick'");
            target.vinStatus = finder.castView(view, R.id.vin_status, "field 'vinStatus'");
            boundVinStatusView = view;
            // The debouncing listener drops further clicks until the main thread has moved past
            // the first one, so a burst of taps clears the field once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onVinStatusClick();
                }
            });
            // These two views have no bound handlers, so they are only looked up and cast.
            target.checkVin = finder.findRequiredViewAsType(source, R.id.checkVin, "field 'checkVin'", Button.class);
            target.skip = finder.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target marks an unbinder that was already used, so a second unbind fails
            // loudly instead of touching cleared views.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.vin = null;
            target.vinStatus = null;
            target.checkVin = null;
            target.skip = null;

            ((TextView) boundVinView).removeTextChangedListener(boundVinTextWatcher);
            boundVinTextWatcher = null;
            boundVinView = null;
            // Removing the watcher and the listener stops the views calling back into an activity
            // whose fields are now null.
            boundVinStatusView.setOnClickListener(null);
            boundVinStatusView = null;

            this.target = null;
        }
    }
}
