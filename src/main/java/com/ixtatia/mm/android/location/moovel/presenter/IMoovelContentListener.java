/*
 * Callbacks a trip-content view implements so that a presenter can push trips, an error state, a
 * loading state and a deep link to it.
 */
package com.ixtatia.mm.android.location.moovel.presenter;

import com.ixtatia.mm.android.location.moovel.model.Trip;

import java.util.List;

public interface IMoovelContentListener {

    void showTrips(List<Trip> trips);

    void showError();

    void showLoading();

    void setDeepLink(String link);
}
