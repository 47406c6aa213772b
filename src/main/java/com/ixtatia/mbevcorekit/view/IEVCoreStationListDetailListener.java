package com.ixtatia.mbevcorekit.view;

/**
 * Told when the station list presenter has new stations to show.
 */
public interface IEVCoreStationListDetailListener {
    void onStationListUpdated();
}
