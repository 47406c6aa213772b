/*
 * Two callbacks signalling that a rom started and that it finished.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

public interface IRomListener {

    void onRomStarted();

    void onRomFinished();
}
