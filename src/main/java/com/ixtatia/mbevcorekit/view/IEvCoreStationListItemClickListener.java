package com.ixtatia.mbevcorekit.view;

import com.ixtatia.mbevcorekit.model.StationsItem;

/**
 * Told when a station of the station list is tapped.
 */
public interface IEvCoreStationListItemClickListener {
    void onStationSelected(StationsItem stationsItem);
}
