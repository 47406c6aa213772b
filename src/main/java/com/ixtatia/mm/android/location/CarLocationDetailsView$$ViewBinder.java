/*
 * Connects a CarLocationDetailsView's address, time and button fields to views looked up in its
 * layout, and sends clicks on the button to the view's findMyCar method. bind hands the target,
 * finder and source to InnerUnbinder, whose constructor does every lookup at once. It keeps the
 * button view so that unbind can remove the listener later.
 */
package com.ixtatia.mm.android.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.buttons.OscarButton;

public class CarLocationDetailsView$$ViewBinder<T extends CarLocationDetailsView> implements ViewBinder<T> {


    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CarLocationDetailsView>
            implements Unbinder {

        private View buttonView;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;

            target.adressView = finder
                    .findRequiredViewAsType(source, R.id.carlocation_details_address, "field 'adressView'", TextView.class);
            target.timeView = finder
                    .findRequiredViewAsType(source, R.id.carlocation_details_time, "field 'timeView'", TextView.class);
            // The button is fetched as a plain View first so that the same reference can be cast
            // for the field and also keep the click listener.
            view = finder.findRequiredView(source, R.id.carlocation_details_button, "field 'detailsButton' and method 'findMyCar'");

            target.detailsButton = (OscarButton) finder
                    .castView(view, R.id.carlocation_details_button, "field 'detailsButton'");
            this.buttonView = view;
            // Butter Knife's debouncing listener drops further clicks until the current one has
            // been handled, so repeated taps start navigation once.
            this.buttonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.findMyCar();
                }
            });


        }

        @Override
        public void unbind() {
          T target = this.target;
          // A null target means unbind already ran; clearing the same binding twice is rejected
          // rather than ignored.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.adressView = null;
          target.timeView = null;
          target.detailsButton = null;
          if (buttonView != null) {
            // Removing the listener drops its reference to the target, so the view no longer holds
            // it after unbinding.
            buttonView.setOnClickListener(null);
            buttonView = null;
          }

          this.target = null;
        }
    }
}
