/*
 * Binds the drawer layout's views into DrawerMenu's package-private fields and sends clicks on
 * five menu rows and the vehicle-list toggle to the matching DrawerMenu handler methods. bind does
 * no work itself: the InnerUnbinder constructor does every lookup and wires every listener in one
 * pass, so each listed id must exist in the inflated layout or the Finder throws. The unbinder
 * keeps its own references to the six clickable views because unbind nulls the target's fields
 * first and still has to detach their listeners afterwards. unbind may run once; a second call
 * throws.
 */
package com.ixtatia.mm.android.dashboard.drawermenu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixtatia.mm.android.R;

public class DrawerMenu$$ViewBinder<T extends DrawerMenu> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned unbinder is the only object that holds the clickable views, so it is the
        // only way to undo these bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target and a private copy of each view that got a click listener.
     */
    protected static class InnerUnbinder<T extends DrawerMenu> implements Unbinder {
        protected T target;
        private View dashboardMenuItemView;
        private View newsFeedMenuItemView;
        private View locationMenuItemView;
        private View productsMenuItemView;
        private View assistanceMenuItemView;
        private View showVehicleListToggleView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType looks the id up in source and casts it; the quoted text names
            // the field in the exception thrown when the view is missing or has the wrong type.
            target.selectedVehicle = finder.findRequiredViewAsType(source, R.id.selected_vehicle, "field 'selectedVehicle'", ImageView.class);
            target.drawerVehicleTitle = finder.findRequiredViewAsType(source, R.id.drawer_vehicle_title, "field 'drawerVehicleTitle'", TextView.class);
            target.drawerLicense = finder.findRequiredViewAsType(source, R.id.drawer_license, "field 'drawerLicense'", TextView.class);
            target.menuItems = finder.findRequiredViewAsType(source, R.id.menu_items, "field 'menuItems'", LinearLayout.class);
            // The description names both the field and the click method, so a missing view reports
            // both of them.
            View view = finder.findRequiredView(source, R.id.menu_item_dashboard, "field 'dashboardMenuItem' and method 'onDashboardMenuItemClicked'");
            target.dashboardMenuItem = view;
            dashboardMenuItemView = view;
            // ButterKnife's DebouncingOnClickListener turns a quick repeat tap into a single
            // doClick, so a double tap calls the handler once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onDashboardMenuItemClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.menu_item_discover, "field 'newsFeedMenuItem' and method 'onNewsMenuItemClicked'");
            target.newsFeedMenuItem = view;
            newsFeedMenuItemView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onNewsMenuItemClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.menu_item_location, "field 'locationMenuItem' and method 'onLocationMenuItemClicked'");
            target.locationMenuItem = view;
            locationMenuItemView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onLocationMenuItemClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.menu_item_products, "field 'productsMenuItem' and method 'onProductsMenuItemClicked'");
            target.productsMenuItem = view;
            productsMenuItemView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onProductsMenuItemClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.menu_item_assistance, "field 'assistanceMenuItem' and method 'onAssistanceMenuItemClicked'");
            target.assistanceMenuItem = view;
            assistanceMenuItemView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onAssistanceMenuItemClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.show_vehicle_list_toggle, "field 'showVehicleListToggle' and method 'onShowVehicleListToggleClick'");
            // The toggle is looked up as a plain View for the listener and cast separately for the
            // field; castView throws with the field name if the layout view is not an ImageButton.
            target.showVehicleListToggle = (ImageButton) finder.castView(view, R.id.show_vehicle_list_toggle, "field 'showVehicleListToggle'");
            showVehicleListToggleView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onShowVehicleListToggleClick();
                }
            });
            // The Group and the ListView get no listeners, so unbind only nulls them.
            target.vehicleListGroup = finder.findRequiredViewAsType(source, R.id.vehicle_list_group, "field 'vehicleListGroup'", Group.class);
            target.vehicleListView = finder.findRequiredViewAsType(source, R.id.vehicle_list, "field 'vehicleListView'", ListView.class);
        }

        @Override
        public void unbind() {
          // Reading the field once lets the null check below catch a second unbind before any
          // field is touched.
          T target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.selectedVehicle = null;
          target.drawerVehicleTitle = null;
          target.drawerLicense = null;
          target.menuItems = null;
          target.dashboardMenuItem = null;
          target.newsFeedMenuItem = null;
          target.locationMenuItem = null;
          target.productsMenuItem = null;
          target.assistanceMenuItem = null;
          target.showVehicleListToggle = null;
          target.vehicleListGroup = null;
          target.vehicleListView = null;

          // Clearing each listener drops the anonymous listener that captures target, so the views
          // no longer reach the drawer through it.
          dashboardMenuItemView.setOnClickListener(null);
          dashboardMenuItemView = null;
          newsFeedMenuItemView.setOnClickListener(null);
          newsFeedMenuItemView = null;
          locationMenuItemView.setOnClickListener(null);
          locationMenuItemView = null;
          productsMenuItemView.setOnClickListener(null);
          productsMenuItemView = null;
          assistanceMenuItemView.setOnClickListener(null);
          assistanceMenuItemView = null;
          showVehicleListToggleView.setOnClickListener(null);
          showVehicleListToggleView = null;

          // Cleared last; this null is what makes a repeat call fail the check above.
          this.target = null;
        }
}
}
