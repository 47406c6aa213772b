/*
 * Shows a details panel whose tab bar switches between car location content, a route overview and
 * trip content, and keeps the footer buttons in step with the active tab. initView inflates the
 * layout, binds the views, injects the helpers and builds the tabs, which selects the first one.
 * Tab events go through SelectionListener to showCarContent, showRouteOverview or
 * showMoovelContent. These set the two selection flags that later button updates read. The
 * presenter holds the location model and trip link. Events leave through three PublishSubjects:
 * send-to-car taps, content state and the shown tab.
 */
package com.ixtatia.mm.android.location.moovel;

import android.content.Context;
import android.location.Address;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mbrangeassistkit.routeoverview.view.RouteOverviewDetailsView;
import com.ixtatia.mbrangeassistkit.sendtocar.IEvRangeAssistSendToCar;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.moovel.presenter.IMoovelDetailsListener;
import com.ixtatia.mm.android.location.moovel.presenter.MoovelDetailsPresenter;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.util.DeviceHelper;
import com.ixtatia.mm.android.util.PreventDoubleClickListener;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.Strings;
import com.google.android.material.tabs.TabLayout;

import java.util.EnumMap;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

/**
 * Details view with tabs for the car location, moovel trips and the route overview
 */
public class MoovelDetailsView extends LinearLayout implements IMoovelDetailsListener {

    /**
     * Tags for the TabLayout tabs; only CAR_LOCATION and MOOVEL get a tab, while ROUTEOVERVIEW is
     * only emitted on tabSubject when the car tab shows the route overview.
     */
    public enum Tab {
        CAR_LOCATION,
        MOOVEL,
        ROUTEOVERVIEW
    }

    //view
    TabLayout tabBar;
    /**
     * Filled by the view binder in initView, so these fields are null until that call.
     */
    View tabBarSeparator;
    Button buttonCar;
    Button buttonCarInactive;
    Button buttonMoovel;
    ScrollView scrollView;
    View spacerBar;
    LinearLayout moovelDetailsWrapper;
    TextView moovelAppstoreInformation;
    CarContentView carContentView;
    RouteOverviewDetailsView routeOverviewDetailsView;
    MoovelContentView moovelContentView;

    //selected tabs
    private boolean moovelTabSelected = false;
    /**
     * Both false means the car tab is active; updateCarButton and showMoovelButton read them to
     * decide whether they may change the buttons.
     */
    private boolean routeOverviewTabSelected = false;

    //events
    private PublishSubject<SendToCarLocation> sendToCarSubject = PublishSubject.create();
    /**
     * Emits false when car or route content is shown, and true once showMoovelButton reveals the
     * trip button.
     */
    private PublishSubject<Boolean> contentStateSubject = PublishSubject.create();
    private PublishSubject<Tab> tabSubject = PublishSubject.create();

    //injected members
    @Inject DeviceHelper deviceHelper;
    @Inject ServiceDialogFactory serviceDialogFactory;

    /**
     * Maps a tab type to its (normal, selected) icon resources; setupTabs fills only CAR_LOCATION
     * and MOOVEL.
     */
    private EnumMap<Tab, Pair<Integer, Integer>> tabIcons = new EnumMap<>(Tab.class);

    //scroller
    private boolean scrollBlocked = false;

    /**
     * Field initializers run before the constructor bodies, so the presenter already exists when
     * initView calls into it.
     */
    private MoovelDetailsPresenter presenter = new MoovelDetailsPresenter(this);

    public MoovelDetailsView(Context context) {
        super(context);
        initView();
    }

    public MoovelDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoovelDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Sets the send-to-car buttons from the presenter in three states. Both are hidden when
     * send-to-car is not visible. When it is visible but not active, the inactive button shows and
     * opens the service dialog. Otherwise the active button shows, enabled only when there is a
     * location to send. While another tab is selected, the buttons are left alone.
     */
    private void updateCarButton(SendToCarLocation sendToCarLocation, Enablement enablement) {

        if(moovelTabSelected || routeOverviewTabSelected) return;

        if(presenter == null) return;

        if(!presenter.isSendToCarVisible()) {

            buttonCar.setVisibility(View.GONE);
            buttonCarInactive.setVisibility(View.GONE);

        } else if(!presenter.isSendToCarActive()) {

            buttonCarInactive.setVisibility(View.VISIBLE);
            buttonCar.setVisibility(View.GONE);
            // The enablement is captured here, so the dialog uses the value from this update.
            buttonCarInactive.setOnClickListener(view -> serviceDialogFactory.showServiceDialog(enablement, getContext(), true));

        } else {

            buttonCar.setAlpha(1.0f);
            buttonCar.setVisibility(View.VISIBLE);
            buttonCarInactive.setVisibility(View.GONE);

            if(sendToCarLocation != null) {

                // Taps reach onSingleClick through PreventDoubleClickListener and push the
                // captured location to sendToCarSubject.
                buttonCar.setOnClickListener(new PreventDoubleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        sendToCarSubject.onNext(sendToCarLocation);
                    }
                });
                buttonCar.setEnabled(true);

            } else {

                // Without a location, the listener from an earlier update is removed so it cannot
                // send an old location.
                buttonCar.setOnClickListener(null);
                buttonCar.setEnabled(false);
            }
        }
    }

    /**
     * Resets every footer element, including the store hint; each show method calls it and then
     * brings back what its tab needs.
     */
    private void hideAllButtons() {
        buttonCar.setVisibility(View.GONE);
        buttonCarInactive.setVisibility(View.GONE);
        buttonMoovel.setVisibility(View.GONE);
        spacerBar.setVisibility(View.GONE);
        moovelAppstoreInformation.setVisibility(View.GONE);
    }

    private void setupTabs(){

        tabIcons.put(Tab.CAR_LOCATION, new Pair<>(R.drawable.icon_car_tab, R.drawable.icon_car_tab_selected));
        tabIcons.put(Tab.MOOVEL, new Pair<>(R.drawable.icon_moovel_tab, R.drawable.icon_moovel_tab_selected));

        final TabLayout.Tab carTab = tabBar.newTab().setIcon(tabIcons.get(Tab.CAR_LOCATION).first).setTag(Tab.CAR_LOCATION);
        final TabLayout.Tab moovelTab = tabBar.newTab().setIcon(tabIcons.get(Tab.MOOVEL).first).setTag(Tab.MOOVEL);

        // The order of these calls puts the car tab at position 0 and the moovel tab at position
        // 1, which selectFirstTab and the layout-param copy below rely on.
        tabBar.addTab(carTab);
        tabBar.addTab(moovelTab);

        // Manual layout params for tabs
        final ViewGroup.LayoutParams carLayoutParams = ((ViewGroup) tabBar.getChildAt(0)).getChildAt(0).getLayoutParams();
        ((LinearLayout)((ViewGroup) tabBar.getChildAt(0)).getChildAt(0)).getChildAt(0).setLayoutParams(carLayoutParams);
        // As for the car tab: tabBar's first child holds one view per tab in added order, and each
        // tab view's first child gets that tab view's own layout params.
        final ViewGroup.LayoutParams moovelLayoutParams = ((ViewGroup) tabBar.getChildAt(0)).getChildAt(1).getLayoutParams();
        ((LinearLayout)((ViewGroup) tabBar.getChildAt(0)).getChildAt(1)).getChildAt(0).setLayoutParams(moovelLayoutParams);

        // The listener must be attached before selectFirstTab, so that call reaches
        // handleTabSelection and shows content, whether TabLayout treats it as a selection or a
        // reselection.
        tabBar.setOnTabSelectedListener(new SelectionListener());
        selectFirstTab();
    }

    private void selectFirstTab() {
        final TabLayout.Tab firstTab = tabBar.getTabAt(0);
        // With no tab in the bar, nothing is selected and no content is shown.
        if(firstTab == null) return;
        firstTab.select();
    }

    public void showCarContent(){

        moovelTabSelected = false;
        routeOverviewTabSelected = false;

        carContentView.setVisibility(View.VISIBLE);
        moovelContentView.setVisibility(View.GONE);
        routeOverviewDetailsView.setVisibility(View.GONE);

        hideAllButtons();
        // The active send-to-car button comes back only when the model reports send-to-car as
        // active; with no model yet it stays hidden.
        if (presenter.getLocationMapViewModel() != null &&
                presenter.getLocationMapViewModel().isSend2CarActive()) {

            buttonCar.setVisibility(View.VISIBLE);
        }

        tabSubject.onNext(Tab.CAR_LOCATION);
        contentStateSubject.onNext(false);
    }

    public void setLocationModel(LocationMapViewModel locationMapViewModel) {
        presenter.updateLocation(locationMapViewModel);
    }

    /**
     * Listener callback; the shown address prefers the send-to-car location's name and falls back
     * to locationName when the location is null.
     */
    @Override
    public void showSendToCarLocation(SendToCarLocation sendToCarLocation, Enablement enablement, final String locationName) {
        updateCarButton(sendToCarLocation, enablement);
        setDestinationAddress(sendToCarLocation != null ? sendToCarLocation.getName() : locationName);
    }

    public void setCarAddress(String address, Address geoAddress) {
        // Send-to-car visibility is read from the presenter at call time and passed along with
        // both addresses.
        routeOverviewDetailsView.setCarAddress(address, geoAddress, presenter.isSendToCarVisible());
    }

    public void updateMoovelButton(boolean isMoovelEnabled){

        boolean isMoovelInstalled = deviceHelper.isAppInstalled("com.ixtatia.moovel.android", getContext());
        // The store hint shows only when the app is missing, the moovel tab is selected and trips
        // are enabled; initView calls this with true before any tab is selected, so the hint
        // starts hidden.
        moovelAppstoreInformation.setVisibility(isMoovelInstalled || !moovelTabSelected || !isMoovelEnabled ? GONE: VISIBLE);

        // The installed check chooses the button's action: open the app when present, otherwise
        // open its store page.
        if(isMoovelInstalled) {

            buttonMoovel.setText(R.string.Moovel_continue_with_moovel_App_Alert_Title);
            buttonMoovel.setOnClickListener(v -> openMoovelApp());

        } else {

            buttonMoovel.setText(R.string.Moovel_go_to_appstore_Android);
            buttonMoovel.setOnClickListener(v -> deviceHelper.openAppInStore("com.ixtatia.moovel.android", getContext()));
        }
    }

    public void showRouteOverview(){

        moovelTabSelected = false;
        routeOverviewTabSelected = true;

        buttonCar.setVisibility(View.GONE);
        routeOverviewDetailsView.setVisibility(View.VISIBLE);
        carContentView.setVisibility(View.GONE);
        moovelContentView.setVisibility(View.GONE);

        hideAllButtons();
        // Route data comes from the model's range-assist response; without a model or response,
        // the view gets null data and send-to-car hidden.
        if (presenter.getLocationMapViewModel() != null &&
                presenter.getLocationMapViewModel().getEvRangeAssistResponse() != null) {
            routeOverviewDetailsView.updateRouteOverviewData(presenter.getLocationMapViewModel().getEvRangeAssistResponse().getRouteOverviewDetails(), presenter.isSendToCarVisible());
        } else {
            routeOverviewDetailsView.updateRouteOverviewData(null, false);
        }
        // ROUTEOVERVIEW is reported even though the tab that was pressed is the car tab.
        tabSubject.onNext(Tab.ROUTEOVERVIEW);
        contentStateSubject.onNext(false);
    }

    public void hideTabBar(){
        tabBar.setVisibility(View.GONE);
        tabBarSeparator.setVisibility(View.GONE);
    }

    public void initView() {
        // Order matters. Binding looks up views in this inflated layout, and injection must
        // precede updateMoovelButton, which uses deviceHelper.
        inflate(getContext(), R.layout.moovel_details_view, this);

        ButterKnife.bind(this);
        OscarApplication.getInstance().getAppComponent().inject(this);

        updateMoovelButton(true);

        moovelContentView.setParent(this);

        //disable scrolling if scrollBlocked is true
        scrollView.setOnTouchListener((view, motionEvent) -> {
            // Returning true consumes each touch, so the ScrollView cannot be scrolled by hand
            // while scrollBlocked is set; false passes touches on.
            return scrollBlocked;
        });

        // Runs last because selecting the first tab calls the show methods, which need the bound
        // views and injected helpers.
        setupTabs();
    }

    public void showMoovelContent(){

        moovelTabSelected = true;
        routeOverviewTabSelected = false;

        carContentView.setVisibility(View.GONE);
        moovelContentView.setVisibility(View.VISIBLE);
        routeOverviewDetailsView.setVisibility(View.GONE);

        hideAllButtons();
        // Unlike the other show methods, this emits no content state; true follows only from
        // showMoovelButton.
        tabSubject.onNext(Tab.MOOVEL);

        if(presenter.getLocationMapViewModel() != null) {
            moovelContentView.loadTrips(presenter.getLocationMapViewModel().getMyLocation(), presenter.getLocationMapViewModel().getDestinationLocation());
        }
        else {
            // Trips are loaded with null endpoints when no location model has been set yet.
            moovelContentView.loadTrips(null, null);
        }
    }

    public PublishSubject<Boolean> getContentStateSubject(){
        return contentStateSubject;
    }

    public void showMoovelButton(){
        // Does nothing unless the moovel tab is still selected, so a late call after a tab switch
        // leaves the buttons unchanged.
        if(moovelTabSelected) {
            buttonCar.setVisibility(View.GONE);
            buttonCarInactive.setVisibility(View.GONE);
            buttonMoovel.setVisibility(View.VISIBLE);
            spacerBar.setVisibility(View.VISIBLE);
            getContentStateSubject().onNext(true);
        }
    }

    public int getRouteOverviewDetailsViewVisibility(){
        return routeOverviewDetailsView.getVisibility();
    }

    public int getRouteOverviewHeaderHeight(){

        // A visible tab bar selects the route overview's full header height; a hidden one selects
        // getHeaderHeightWithoutMoovel.
        if(tabBar.getVisibility() == View.VISIBLE){
            return routeOverviewDetailsView.getHeaderHeight();
        }
        else{
            return routeOverviewDetailsView.getHeaderHeightWithoutMoovel();
        }
    }

    public ScrollView getScrollView(){
        return this.scrollView;
    }

    public PublishSubject<SendToCarLocation> getSendToCarSubject(){
        return this.sendToCarSubject;
    }

    public PublishSubject<Tab> getTabSubject(){
        return this.tabSubject;
    }

    public void scrollToTop(){
        scrollView.smoothScrollTo(0, 0);
    }

    public void showTabBar() {
        tabBar.setVisibility(VISIBLE);
        tabBarSeparator.setVisibility(View.VISIBLE);
        // Re-showing the bar reselects the first tab, which refreshes its content, and clears the
        // car details.
        selectFirstTab();

        carContentView.setDetails(null, null);
    }

    public void openMoovelApp() {

        // A stored trips reference is opened as a link; with none, the app itself is opened. Both
        // paths pass the same alert title and message resources.
        if(Strings.isNullOrEmpty(presenter.getReference())) {
            deviceHelper.openApp(
                    "com.ixtatia.moovel.android",
                    getContext(),
                    R.string.Moovel_continue_with_moovel_App_Alert_Title,
                    R.string.Moovel_continue_with_moovel_App_Alert_Message);
        }
        else {
            deviceHelper.openLink(
                    presenter.getReference(),
                    getContext(),
                    R.string.Moovel_continue_with_moovel_App_Alert_Title,
                    R.string.Moovel_continue_with_moovel_App_Alert_Message);
        }
    }

    public void setDestinationAddress(String address) {
        carContentView.setAddress(address);
    }

    public void setDistanceTime(String distanceTime) {
        carContentView.setTime(distanceTime);
    }

    public void setEvRangeAssistS2CListener(IEvRangeAssistSendToCar listener) {
        routeOverviewDetailsView.setSendToCarListener(listener);
    }

    public void setIsBlockedScrollView(boolean shouldDisable) {
        // Scrolls to the top before blocking, because the touch listener set in initView then
        // stops the user from scrolling back.
        if(shouldDisable) {
            scrollToTop();
        }
        this.scrollBlocked = shouldDisable;
    }

    public void setTripsLink(String reference) {
        presenter.setReference(reference);
    }

    @Override
    public void setVisibility(int visibility) {
        // Also applies the visibility to routeOverviewDetailsView; on becoming visible, the car
        // content is made non-focusable and the scroll resets to the top.
        super.setVisibility(visibility);

        routeOverviewDetailsView.setVisibility(visibility);
        if(visibility == VISIBLE){
            carContentView.setFocusable(false);
            scrollToTop();
        }
    }

    /**
     * Selection and reselection switch a tab to its selected icon and refresh the content;
     * unselection restores the normal icon.
     */
    class SelectionListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // Select icon
            Tab tabType = (Tab) tab.getTag();
            Pair<Integer, Integer> icons = tabIcons.get(tabType);
            tab.setIcon(icons.second);
            tab.select();
            handleTabSelection(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

            // Unselect icon
            Tab tabType = (Tab) tab.getTag();
            tab.setIcon(tabIcons.get(tabType).first);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Tab tabType = (Tab) tab.getTag();
            Pair<Integer, Integer> icons = tabIcons.get(tabType);
            tab.setIcon(icons.second);
            // Reselecting also refreshes the content, which is what showTabBar relies on when it
            // selects the first tab again.
            handleTabSelection(tab);
        }

        private void handleTabSelection(TabLayout.Tab tab) {
            // The car tab shows the route overview when range assist is enabled and a response
            // exists; for example, enabled with no response yet falls back to showCarContent.
            if(tab.getTag() == Tab.CAR_LOCATION) {
                if (presenter.getLocationMapViewModel() != null && presenter.getLocationMapViewModel().isEvRangeAssistEnabled() && presenter.getLocationMapViewModel().getEvRangeAssistResponse() != null) {
                    showRouteOverview();
                } else {
                    showCarContent();
                }
            } else if(tab.getTag() == Tab.MOOVEL) {
                showMoovelContent();
            }
        }
    }
}
