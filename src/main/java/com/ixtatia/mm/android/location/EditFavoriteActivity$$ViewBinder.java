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
 * Binds this screen's views and wires four click handlers: confirm, current location, enable
 * location and close.
 */
public class EditFavoriteActivity$$ViewBinder<T extends EditFavoriteActivity>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the listener-bearing views and the target so the bound handlers stay attached to this
     * activity.
     */
    protected static class InnerUnbinder<T extends EditFavoriteActivity>
        implements Unbinder {
        protected T target;

        private View confirmButtonView;

        private View useCurrentLocationView;

        private View enableLocationView;

        private View closeView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.titleView = finder.a(source, 2131232100, "field 'titleView'", TextView.class);
            View view;
            // One view serves as the confirmButton field and as the trigger for confirm, which
            // searches the typed text.
            view = finder.a(source, 2131232098, "field 'confirmButton' and method 'confirm'");
            target.confirmButton = finder.a(view, 2131232098, "field 'confirmButton'");
            confirmButtonView = view;
            // DebouncingOnClickListener drops a click that arrives before the previous one has
            // been handled, so a double tap calls confirm once.
            confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.confirm();
                }
            });
            target.addressField = finder.a(source, R.id.address_field, "field 'addressField'", OscarEdittext.class);
            view = finder.a(source, R.id.use_current_location, "field 'useCurrentLocation' and method 'onUseCurrentLocationClicked'");
            target.useCurrentLocation = finder.a(view, R.id.use_current_location, "field 'useCurrentLocation'");
            useCurrentLocationView = view;
            useCurrentLocationView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onUseCurrentLocationClicked();
                }
            });
            target.removeAddress = finder.a(source, R.id.remove_address, "field 'removeAddress'", TextView.class);
            target.micIcon = finder.a(source, R.id.address_input_mic, "field 'micIcon'", ImageView.class);
            target.clearIcon = finder.a(source, R.id.address_input_clear, "field 'clearIcon'", ImageView.class);
            target.resultsContainer = finder.a(source, R.id.edit_favorite_results_container, "field 'resultsContainer'");
            target.detailsContainer = finder.a(source, R.id.edit_favorite_details_container, "field 'detailsContainer'");
            target.currentLocationNotEnabled = finder.a(source, R.id.current_location_not_enabled, "field 'currentLocationNotEnabled'");
            target.title = finder.a(source, R.id.title, "field 'title'", TextView.class);
            target.message = finder.a(source, R.id.message, "field 'message'", TextView.class);
            target.helpMessage = finder.a(source, R.id.edit_favorite_help_message, "field 'helpMessage'", TextView.class);
            target.sendAddress = finder.a(source, R.id.send_address_button, "field 'sendAddress'", Button.class);
            target.transparentLoadingSpinner = finder.a(source, 2131231954, "field 'transparentLoadingSpinner'", LoadingSpinnerView.class);
            // enable_current_location gets only a click handler and no field. It opens the
            // location settings screen.
            view = finder.a(source, R.id.enable_current_location, "method 'onEnableLocationServiceClicked'");
            enableLocationView = view;
            enableLocationView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onEnableLocationServiceClicked();
                }
            });
            // close calls super.onBackPressed directly, so unlike back it ignores the loading
            // spinner.
            view = finder.a(source, 2131232097, "method 'close'");
            closeView = view;
            closeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.close();
                }
            });
        }
    }
}
