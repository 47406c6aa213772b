/*
 * Binds the views of an EditFavoriteActivity into its fields and connects four click handlers to
 * the activity's confirm, onUseCurrentLocationClicked, onEnableLocationServiceClicked and close
 * methods. bind does all of its work in the InnerUnbinder constructor and returns that object as
 * the only way to undo it. The unbinder keeps the clicked views in its own fields so that unbind
 * can detach their listeners. unbind then nulls every field it set on the target. It can run only
 * once per bind.
 */
package com.ixtatia.mm.android.location;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.edittext.OscarEdittext;

/**
 * The bound type is EditFavoriteActivity or a subclass, so the binder can write the activity's
 * package-private view fields and call its protected handlers from the same package.
 */
public class EditFavoriteActivity$$ViewBinder<T extends EditFavoriteActivity>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call makes a fresh unbinder, so every bind must be paired with its own unbind.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends EditFavoriteActivity>
        implements Unbinder {
        /**
         * The target stays set until unbind finishes; a null target is how a second unbind is
         * detected.
         */
        protected T target;

        /**
         * The clickable views are held here because two of them have no field on the target, and
         * unbind needs all four to remove their listeners.
         */
        private View confirmButtonView;

        private View useCurrentLocationView;

        private View enableLocationView;

        private View closeView;

        /**
         * Lookups run in a fixed order, and a required view that is missing makes its lookup fail,
         * so a missing id stops binding partway with the earlier fields already set.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.titleView = finder.findRequiredViewAsType(source, 2131232100, "field 'titleView'", TextView.class);
            View view;
            // A single lookup serves both the field and the click handler; the description names
            // both so a failure message covers each use.
            view = finder.findRequiredView(source, 2131232098, "field 'confirmButton' and method 'confirm'");
            target.confirmButton = finder.castView(view, 2131232098, "field 'confirmButton'");
            confirmButtonView = view;
            // The debouncing listener drops rapid repeat clicks, so a double tap calls confirm
            // once.
            confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.confirm();
                }
            });
            target.addressField = finder.findRequiredViewAsType(source, R.id.address_field, "field 'addressField'", OscarEdittext.class);
            view = finder.findRequiredView(source, R.id.use_current_location, "field 'useCurrentLocation' and method 'onUseCurrentLocationClicked'");
            target.useCurrentLocation = finder.castView(view, R.id.use_current_location, "field 'useCurrentLocation'");
            useCurrentLocationView = view;
            useCurrentLocationView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onUseCurrentLocationClicked();
                }
            });
            target.removeAddress = finder.findRequiredViewAsType(source, R.id.remove_address, "field 'removeAddress'", TextView.class);
            target.micIcon = finder.findRequiredViewAsType(source, R.id.address_input_mic, "field 'micIcon'", ImageView.class);
            target.clearIcon = finder.findRequiredViewAsType(source, R.id.address_input_clear, "field 'clearIcon'", ImageView.class);
            target.resultsContainer = finder.findRequiredView(source, R.id.edit_favorite_results_container, "field 'resultsContainer'");
            target.detailsContainer = finder.findRequiredView(source, R.id.edit_favorite_details_container, "field 'detailsContainer'");
            target.currentLocationNotEnabled = finder.findRequiredView(source, R.id.current_location_not_enabled, "field 'currentLocationNotEnabled'");
            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            target.message = finder.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
            target.helpMessage = finder.findRequiredViewAsType(source, R.id.edit_favorite_help_message, "field 'helpMessage'", TextView.class);
            target.sendAddress = finder.findRequiredViewAsType(source, R.id.send_address_button, "field 'sendAddress'", Button.class);
            target.transparentLoadingSpinner = finder.findRequiredViewAsType(source, 2131231954, "field 'transparentLoadingSpinner'", LoadingSpinnerView.class);
            // This view is bound only for its click handler, so no target field is set for it.
            view = finder.findRequiredView(source, R.id.enable_current_location, "method 'onEnableLocationServiceClicked'");
            enableLocationView = view;
            enableLocationView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onEnableLocationServiceClicked();
                }
            });
            // Like the enable button, the close view gets a listener but no target field.
            view = finder.findRequiredView(source, 2131232097, "method 'close'");
            closeView = view;
            closeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.close();
                }
            });
        }

        @Override
        public void unbind() {
          T target = this.target;
          // A second unbind on the same object throws here, before any field is touched.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          // Nulling the target's view fields drops its references to the layout's views.
          target.titleView = null;
          target.confirmButton = null;
          target.addressField = null;
          target.useCurrentLocation = null;
          target.removeAddress = null;
          target.micIcon = null;
          target.clearIcon = null;
          target.resultsContainer = null;
          target.detailsContainer = null;
          target.currentLocationNotEnabled = null;
          target.title = null;
          target.message = null;
          target.helpMessage = null;
          target.sendAddress = null;
          target.transparentLoadingSpinner = null;
          // Each listener is removed before its reference is dropped, so the views no longer call
          // back into the target.
          if (confirmButtonView != null) {
            confirmButtonView.setOnClickListener(null);
            confirmButtonView = null;
          }
          if (useCurrentLocationView != null) {
            useCurrentLocationView.setOnClickListener(null);
            useCurrentLocationView = null;
          }
          if (enableLocationView != null) {
            enableLocationView.setOnClickListener(null);
            enableLocationView = null;
          }
          if (closeView != null) {
            closeView.setOnClickListener(null);
            closeView = null;
          }

          // Clearing the target last marks the bindings as cleared for the check above.
          this.target = null;
        }
    }
}
