/*
 * Drawer panel that shows the selected vehicle's image, title and licence plate, a column of page
 * menu rows, and an expandable vehicle list whose footer offers adding a vehicle. Each constructor
 * runs init, which inflates the layout, binds the views, injects ImageService, adds the footer and
 * only then attaches the adapter; binding has to come first because every later step uses bound
 * fields. Menu row clicks become HeroPageType callbacks on tabSelectionListener. A vehicle picked
 * in the adapter comes back through onVehicleSelected, which refreshes the header and forwards the
 * pick to vehicleSelectionListener. Callers set the listeners and tab visibilities through the
 * setters.
 */
package com.ixtatia.mm.android.dashboard.drawermenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.adapter.VehicleListViewAdapter;
import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;
import com.ixtatia.mm.android.dashboard.listener.IHeroPageSelectionListener;
import com.ixtatia.mm.android.dashboard.listener.IVehicleSelectionListener;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.Strings;

import java.util.List;

import javax.inject.Inject;

public class DrawerMenu extends LinearLayout implements IVehicleSelectionListener {

    /**
     * These view fields are filled by the view binder during init and set to null again if the
     * binding is undone.
     */
    TextView drawerVehicleTitle;
    TextView drawerLicense;
    View assistanceMenuItem;
    View dashboardMenuItem;
    View productsMenuItem;
    View newsFeedMenuItem;
    View locationMenuItem;
    ImageView selectedVehicle;
    LinearLayout menuItems;
    ImageButton showVehicleListToggle;
    Group vehicleListGroup;
    ListView vehicleListView;

    /**
     * Filled during init by the application component; showSelectedVehicle relies on it.
     */
    @Inject ImageService imageService;

    private Activity activity;

    private IHeroPageSelectionListener tabSelectionListener;
    private IVehicleSelectionListener vehicleSelectionListener;
    private View.OnClickListener addNewVehicleClickListener;
    private View addNewVehicleFooter;
    /**
     * Created in init and reports picks back to this drawer through onVehicleSelected.
     */
    private VehicleListViewAdapter vehicleListAdapter;

    public DrawerMenu(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    public DrawerMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, because the footer is inflated with the activity's
        // layout inflater; any other context makes this cast throw ClassCastException.
        this.activity = (Activity) context;
        init();
    }

    public DrawerMenu(Activity activity, AttributeSet attrs, int defStyleAttr) {
        super(activity, attrs, defStyleAttr);
        this.activity = activity;
        init();
    }

    private void addAddNewVehicleFooter() {
        // Inflated with no parent; the ListView supplies the layout params when the view is added
        // as a footer.
        addNewVehicleFooter = this.activity.getLayoutInflater().inflate(R.layout.add_new_vehicle_list_item, null);
        vehicleListView.addFooterView(addNewVehicleFooter);
        // A footer tap first runs the external listener, if one is set, and then flips the list,
        // so an open list collapses after the tap.
        addNewVehicleFooter.setOnClickListener(
                view -> {
                    if (addNewVehicleClickListener != null) {
                        addNewVehicleClickListener.onClick(view);
                    }
                    toggleVehicleList();
                }
        );
    }

    private void init() {
        // Inflating into this makes the drawer layout's views children of this view before binding
        // looks them up.
        LinearLayout.inflate(getContext(), R.layout.drawer, this);
        ButterKnife.bind(this);
        OscarApplication.getInstance().getAppComponent().inject(this);
        // The footer is added before setAdapter, an order older platform ListViews require.
        addAddNewVehicleFooter();
        vehicleListAdapter = new VehicleListViewAdapter(activity);
        vehicleListAdapter.setSelectionListener(this);
        vehicleListView.setAdapter(vehicleListAdapter);
    }

    private void toggleVehicleList() {
        // The group's visibility is the only record of the expanded state; INVISIBLE and GONE both
        // count as collapsed.
        final boolean vehicleListVisible = vehicleListGroup.getVisibility() == View.VISIBLE;
        setVehicleListExpanded(!vehicleListVisible);
    }

    /**
     * When heroPageType is one of these five values, only its row is marked selected; any other
     * value, including null, deselects all five.
     */
    public void setSelectedPage(HeroPageType heroPageType) {
        dashboardMenuItem.setSelected(heroPageType == HeroPageType.DASHBOARD);
        locationMenuItem.setSelected(heroPageType == HeroPageType.MOBILITY);
        newsFeedMenuItem.setSelected(heroPageType == HeroPageType.NEWS);
        assistanceMenuItem.setSelected(heroPageType == HeroPageType.ASSISTANCE);
        productsMenuItem.setSelected(heroPageType == HeroPageType.PRODUCTS);
    }

    @Override
    public void onVehicleSelected(CompactVehicle vehicle) {
        showSelectedVehicle(vehicle);
        vehicleSelectionListener.onVehicleSelected(vehicle);
    }

    public void setDrawerLicense(String license) {
        drawerLicense.setText(license);
    }

    /**
     * vehicles must be non-null, and currentFin must be non-null whenever any vehicle has a fin,
     * since equals is called on it. The first vehicle whose fin matches fills the header: with
     * fins A and B and currentFin B, the header shows B. If nothing matches, the header keeps its
     * previous vehicle.
     */
    public void updateVehicleList(List<CompactVehicle> vehicles, String currentFin) {
        vehicleListAdapter.setVehicles(vehicles, currentFin);
        for (CompactVehicle vehicle : vehicles) {
            if (vehicle.getFin() != null && currentFin.equals(vehicle.getFin())) {
                showSelectedVehicle(vehicle);
                break;
            }
        }
    }

    public void setVehicleListExpanded(boolean expanded) {
        // For example, expanded true hides the menu rows, shows the list group and sets the up
        // arrow; false does the opposite.
        menuItems.setVisibility(expanded ? View.GONE : View.VISIBLE);
        // Collapsing leaves the list group INVISIBLE so it keeps its space in the layout. The menu
        // items are removed from the layout while the list is expanded. The group hands its
        // visibility to the list on its layout's next pass, which only a change from or to GONE
        // asks for by itself.
        vehicleListGroup.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
        vehicleListGroup.requestLayout();
        showVehicleListToggle.setImageResource(expanded ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
    }

    /**
     * A null or empty title or plate sets that line to GONE so it takes no space; otherwise it is
     * made visible, since an earlier vehicle may have hidden it.
     */
    public void showSelectedVehicle(CompactVehicle vehicle) {
        imageService.loadImage(vehicle.getImageUrl(), selectedVehicle, R.drawable.img_default_car);

        if (Strings.isNullOrEmpty(vehicle.getVehicleTitle())) {
            drawerVehicleTitle.setVisibility(GONE);
        } else {
            drawerVehicleTitle.setVisibility(VISIBLE);
            drawerVehicleTitle.setText(vehicle.getVehicleTitle());
        }

        if (Strings.isNullOrEmpty(vehicle.getLicensePlate())) {
            drawerLicense.setVisibility(GONE);
        } else {
            drawerLicense.setVisibility(VISIBLE);
            drawerLicense.setText(vehicle.getLicensePlate());
        }
    }

    /**
     * These five handlers are called by the view binder's click listeners; each does nothing until
     * a tab listener is set.
     */
    public void onAssistanceMenuItemClicked() {
        if (tabSelectionListener != null) {
            tabSelectionListener.onHeroPageSelected(HeroPageType.ASSISTANCE);
        }
    }

    public void onDashboardMenuItemClicked() {
        if (tabSelectionListener != null) {
            tabSelectionListener.onHeroPageSelected(HeroPageType.DASHBOARD);
        }
    }

    public void onLocationMenuItemClicked() {
        if (tabSelectionListener != null) {
            tabSelectionListener.onHeroPageSelected(HeroPageType.MOBILITY);
        }
    }

    public void onNewsMenuItemClicked() {
        if (tabSelectionListener != null) {
            tabSelectionListener.onHeroPageSelected(HeroPageType.NEWS);
        }
    }

    public void onProductsMenuItemClicked() {
        if (tabSelectionListener != null) {
            tabSelectionListener.onHeroPageSelected(HeroPageType.PRODUCTS);
        }
    }

    /**
     * The toggle button and the footer share toggleVehicleList, so both flip the same state.
     */
    public void onShowVehicleListToggleClick() {
        toggleVehicleList();
    }

    public void setAddNewVehicleClickListener(View.OnClickListener listener) {
        this.addNewVehicleClickListener = listener;
    }

    /**
     * The footer-count checks keep at most one footer. The footer is removed only when exactly one
     * is present and added only when none is, so visible true with the footer already there
     * changes nothing.
     */
    public void setAddNewVehicleTabVisibility(boolean visible) {
        if (!visible && vehicleListView.getFooterViewsCount() == 1) {
            vehicleListView.removeFooterView(addNewVehicleFooter);
        } else if (visible && vehicleListView.getFooterViewsCount() == 0) {
            vehicleListView.addFooterView(addNewVehicleFooter);
        }
    }

    /**
     * The value is passed straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public void setMobilityTabVisibility(int visibility) {
        locationMenuItem.setVisibility(visibility);
    }

    public void setNewsTabVisibility(int visibility) {
        newsFeedMenuItem.setVisibility(visibility);
    }

    public void setProductsTabVisibility(int visibility) {
        productsMenuItem.setVisibility(visibility);
    }

    public void setTabSelectionListener(IHeroPageSelectionListener listener) {
        tabSelectionListener = listener;
    }

    public void setVehicleListToggleVisibility(int visibility) {
        showVehicleListToggle.setVisibility(visibility);
    }

    public void setVehicleSelectionListener(IVehicleSelectionListener listener) {
        vehicleSelectionListener = listener;
    }
}
