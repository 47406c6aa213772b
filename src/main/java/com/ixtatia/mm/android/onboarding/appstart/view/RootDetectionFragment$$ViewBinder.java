/*
 * Wires the two buttons of the RootDetectionFragment screen to the fragment when ButterKnife binds
 * it. bind creates an InnerUnbinder. Its constructor looks up both buttons by id in source, keeps
 * them, and installs click listeners that forward to the fragment. unbind later removes those
 * listeners and drops every reference, and it may only be called once.
 */
package com.ixtatia.mm.android.onboarding.appstart.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

/**
 * Binds the click handlers of the {@link RootDetectionFragment}.
 */
public class RootDetectionFragment$$ViewBinder<T extends RootDetectionFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound buttons so unbind can detach the listeners it installed, and uses target as
     * the flag that bindings are still live.
     */
    protected static class InnerUnbinder<T extends RootDetectionFragment>
            implements Unbinder {

        protected T target;

        private View exitAppButton;

        private View continueButton;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;

            // findRequiredView fails when the id is absent from source, and the string names the
            // handler in that error message.
            view = finder.findRequiredView(source, R.id.exit_app_button, "method 'onExitButtonClick'");
            exitAppButton = view;
            // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not
            // run the handler twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onExitButtonClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.continue_button, "method 'onContinueButtonClick'");
            continueButton = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onContinueButtonClick(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            // The first unbind nulls target, so a second call is rejected here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Listeners are cleared before the views are dropped, because they reach the fragment
            // through the captured constructor parameter rather than the target field.
            exitAppButton.setOnClickListener(null);
            exitAppButton = null;
            continueButton.setOnClickListener(null);
            continueButton = null;

            target = null;
        }
    }
}
