package com.ixtatia.mm.android.onboarding.appstart.model;

/**
 * Where the app start goes next, as AppStartPresenter decides it.
 */
public class AppStartViewModel {

    public enum ViewToShow {
        TERMS_OF_USE,
        COACHING,
        DRAWER,
        MARKET_DISABLED,
        MARKET_DISABLED_SUNDOWN
    }

    private ViewToShow viewToShow;

    public ViewToShow getViewToShow() {
        return viewToShow;
    }

    public void setViewToShow(ViewToShow viewToShow) {
        this.viewToShow = viewToShow;
    }
}
