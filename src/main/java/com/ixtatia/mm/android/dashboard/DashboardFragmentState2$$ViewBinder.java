/*
 * Binds the views of a DashboardFragmentState2 layout to the fragment's fields and wires three
 * click handlers, then undoes that binding in unbind. bind does no work itself: it returns an
 * InnerUnbinder, and that constructor performs every lookup at once. Each lookup uses Butter
 * Knife's required-view calls, so a layout without one of these ids fails during binding rather
 * than later. The unbinder keeps the target and the three clicked views so unbind can detach their
 * listeners. unbind works once; a second call finds the target cleared and throws.
 */
package com.ixtatia.mm.android.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;

public class DashboardFragmentState2$$ViewBinder<T extends DashboardFragmentState2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target so unbind can null its fields, and the clicked views so their listeners can
     * be removed.
     */
    protected static class InnerUnbinder<T extends DashboardFragmentState2> implements Unbinder {
        protected T target;

        /**
         * The click handlers sit on the btn_dash2 views, which are separate from the ll_
         * LinearLayouts stored on the target; hiding a LinearLayout does not remove the click
         * listener on its button view.
         */
        private View addVehicleView;
        private View fromToView;
        private View exploreProductsView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            View view;

            // Each field gets the view with the given id, cast to the stated class; the quoted
            // string names the field in the error if the view is missing.
            target.viewPagerWrapper = finder.findRequiredViewAsType(source, R.id.fl_dash2_view_pager_wrapper, "field 'viewPagerWrapper'", FrameLayout.class);
            target.welcomeView = finder.findRequiredViewAsType(source, R.id.vpi_dash2_welcome_view, "field 'welcomeView'", LinearLayout.class);
            target.pager = finder.findRequiredViewAsType(source, R.id.vp_dash2_view_pager, "field 'pager'", ViewPager.class);
            target.pagerIndicator = finder.findRequiredViewAsType(source, R.id.vpi_dash2_view_pager_indicator, "field 'pagerIndicator'", ViewPagerIndicator.class);
            target.fallbackImage = finder.findRequiredViewAsType(source, R.id.fallback_image, "field 'fallbackImage'", ImageView.class);
            target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_dash2_hello, "field 'tvAddress'", TextView.class);
            target.addVehicleButton = finder.findRequiredViewAsType(source, R.id.ll_add_vehicle, "field 'addVehicleButton'", LinearLayout.class);
            target.fromToButton = finder.findRequiredViewAsType(source, R.id.ll_from_to, "field 'fromToButton'", LinearLayout.class);
            target.productsButton = finder.findRequiredViewAsType(source, R.id.ll_products, "field 'productsButton'", LinearLayout.class);

            // The view is kept in a field before its listener is set, because unbind must reach
            // this exact view to clear the listener.
            view = finder.findRequiredView(source, R.id.btn_dash2_add_vehicle, "method 'onButtonAddVehicleClicked'");
            this.addVehicleView = view;
            // Butter Knife's debouncing listener drops a repeat click that arrives before the
            // first one has been handled, so a double tap opens the target screen once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onButtonAddVehicleClicked();
                }
            });

            view = finder.findRequiredView(source, R.id.btn_dash2_from_to, "method 'onBtnFromToClicked'");
            this.fromToView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBtnFromToClicked();
                }
            });

            view = finder.findRequiredView(source, R.id.btn_dash2_explore_products, "method 'onBtnExploreClicked'");
            this.exploreProductsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBtnExploreClicked();
                }
            });
        }

        @Override
        public void unbind() {
          T target = this.target;
          // A null target means unbind already ran, so a second call fails here instead of
          // touching cleared fields.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.viewPagerWrapper = null;
          target.welcomeView = null;
          target.pager = null;
          target.pagerIndicator = null;
          target.fallbackImage = null;
          target.tvAddress = null;
          target.addVehicleButton = null;
          target.fromToButton = null;
          target.productsButton = null;

          // Listeners are cleared before the references are dropped, so the views no longer call
          // into the fragment after unbind.
          addVehicleView.setOnClickListener(null);
          addVehicleView = null;
          fromToView.setOnClickListener(null);
          fromToView = null;
          exploreProductsView.setOnClickListener(null);
          exploreProductsView = null;

          // Clearing the target last marks the bindings as released for the check at the top of
          // unbind.
          this.target = null;
        }
}
}
