/*
 * One callback telling the listener that its banner was dismissed.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

public interface IRomInfoBannerListener {

    void onBannerDismissed();
}
