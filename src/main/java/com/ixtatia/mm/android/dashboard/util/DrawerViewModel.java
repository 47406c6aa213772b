package com.ixtatia.mm.android.dashboard.util;

import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;
import com.ixtatia.mm.android.view.dialog.InfoBanner;

/**
 * What DrawerActivity.start opens: the hero page to select, whether to clear the task, whether to
 * animate, whether to skip the coaching and an info banner to show. A null value leaves the
 * default.
 */
public class DrawerViewModel {

    private HeroPageType selectedPage;
    private Boolean clearTask;
    private Boolean animate;
    private Boolean skipCoaching;
    private Boolean showMaintenanceBanner;
    private InfoBanner.ViewModel infoBanner;

    public DrawerViewModel() {
    }

    public DrawerViewModel(HeroPageType selectedPage, Boolean clearTask, Boolean animate,
                           Boolean skipCoaching, Boolean showMaintenanceBanner,
                           InfoBanner.ViewModel infoBanner) {
        this.selectedPage = selectedPage;
        this.clearTask = clearTask;
        this.animate = animate;
        this.skipCoaching = skipCoaching;
        this.showMaintenanceBanner = showMaintenanceBanner;
        this.infoBanner = infoBanner;
    }

    public HeroPageType getSelectedPage() {
        return selectedPage;
    }

    public Boolean getClearTask() {
        return clearTask;
    }

    public Boolean getAnimate() {
        return animate;
    }

    public Boolean getSkipCoaching() {
        return skipCoaching;
    }

    public InfoBanner.ViewModel getInfoBanner() {
        return infoBanner;
    }

    public DrawerViewModel withHeroPage(HeroPageType heroPage) {
        selectedPage = heroPage;
        return this;
    }

    /** Opens the products page. */
    public DrawerViewModel withProductsEnabled(boolean productsEnabled) {
        return productsEnabled ? withHeroPage(HeroPageType.PRODUCTS) : this;
    }

    /** The drawer becomes the only screen of the task. */
    public DrawerViewModel withoutBackStack(boolean withoutBackStack) {
        clearTask = withoutBackStack;
        return this;
    }

    public DrawerViewModel withNoBackStack(boolean noBackStack) {
        return withoutBackStack(noBackStack);
    }

    /** Started after the login: the login screens leave the back stack. */
    public DrawerViewModel setAfterLogin(boolean afterLogin) {
        return withoutBackStack(afterLogin);
    }

    /** Started by the app start: the start screens leave the back stack. */
    public DrawerViewModel setFromAppStart(boolean fromAppStart) {
        return withoutBackStack(fromAppStart);
    }

    public DrawerViewModel withStartupFlag(Boolean startup) {
        return withoutBackStack(Boolean.TRUE.equals(startup));
    }

    /** Opens the dashboard. */
    public DrawerViewModel openDashboard(boolean open) {
        return open ? withHeroPage(HeroPageType.DASHBOARD) : this;
    }

    public DrawerViewModel setOpenDashboard(boolean open) {
        return openDashboard(open);
    }

    public DrawerViewModel setNavigateHome(boolean navigateHome) {
        return openDashboard(navigateHome);
    }

    public DrawerViewModel setShowStatus(boolean showStatus) {
        return openDashboard(showStatus);
    }

    public DrawerViewModel setFromPushNotification(boolean fromPushNotification) {
        return openDashboard(fromPushNotification);
    }
}
