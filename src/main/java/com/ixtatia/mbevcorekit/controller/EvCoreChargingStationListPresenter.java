/*
 * Holds the charging stations of one location, supplies a display address for it and splits its
 * stations into available and charging groups. setLocations must run first with a location that
 * has at least one station; it stores both the station list and the location and then notifies the
 * listener. getAddressText reads the stored location's address entries and prefers a POI entry.
 * groupStationsByAvailability recomputes the grouping from the stored stations on every call and
 * writes the result back onto each station.
 */
package com.ixtatia.mbevcorekit.controller;

import android.content.Context;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.model.AddressGeoLocationsItem;
import com.ixtatia.mbevcorekit.model.Availability;
import com.ixtatia.mbevcorekit.model.EVSEsItem;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.util.AddressUtil;
import com.ixtatia.mbevcorekit.util.PoiUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;
import com.ixtatia.mbevcorekit.view.IEVCoreStationListDetailListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * EvCoreChargingStationListPresenter provides the stations of a location
 * and groups them by availability.
 */

public class EvCoreChargingStationListPresenter {

    private final Context context;
    private List<StationsItem> stations;
    private final IEVCoreStationListDetailListener listener;
    private LocationsItem locations;

    public EvCoreChargingStationListPresenter(Context context, IEVCoreStationListDetailListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * True only for a non-null entry whose location type matches the POI type name ignoring case,
     * e.g. "poi" or "POI".
     */
    private boolean isPoi(AddressGeoLocationsItem addressGeoLocationsItem) {
        return addressGeoLocationsItem != null
                && !StringsUtil.isEmpty(addressGeoLocationsItem.getLocationType())
                && addressGeoLocationsItem.getLocationType().equalsIgnoreCase(String.valueOf(PoiUtils.Type.POI));
    }

    /**
     * Returns the first POI entry, else the first entry; callers must ensure the address list is
     * non-null and non-empty, as getAddressText does before calling.
     */
    private AddressGeoLocationsItem findPoiOrFirstAddress() {

        AddressGeoLocationsItem result = null;
        for (AddressGeoLocationsItem i : locations.getAddressGeoLocations()) {
            if (isPoi(i)) {
                result = i;
                break;
            }
        }

        if (result == null) {
            result = locations.getAddressGeoLocations().get(0);
        }

        return result;
    }

    public List<StationsItem> getStations() {
        return stations;
    }

    /**
     * Regroups all stations on every call; the map holds only the AVAILABLE and CHARGING keys, so
     * any other value returns null.
     */
    public List<StationsItem> getStationsByAvailability(Availability.AvailabilityEnum availabilityEnum) {
        return groupStationsByAvailability().get(availabilityEnum);
    }

    /**
     * Null input or a location without stations is ignored, which leaves the earlier state in
     * place and skips the listener callback.
     */
    public void setLocations(LocationsItem locations) {
        if (locations != null && locations.getStations() != null && !locations.getStations().isEmpty()) {
            this.stations = locations.getStations();
            this.locations = locations;

            if (listener != null)
                listener.onStationListUpdated();
        }
    }

    public String getAddressText() {

        if (locations == null || locations.getAddressGeoLocations() == null || locations.getAddressGeoLocations().isEmpty()) {
            return context.getString(R.string.Global_NoData);
        }

        AddressGeoLocationsItem addressGeoLocationsItem = findPoiOrFirstAddress();

        if (addressGeoLocationsItem != null && addressGeoLocationsItem.getAddress() != null && !StringsUtil.isEmpty(AddressUtil.getFormattedAddress(context, addressGeoLocationsItem.getAddress())))
            return AddressUtil.getFormattedAddress(context, addressGeoLocationsItem.getAddress());

        // Without a usable address, fall back to the coordinates of the first entry
        AddressGeoLocationsItem firstAddressGeoLocationsItem = locations.getAddressGeoLocations().get(0);

        // Produces "latitude, longitude", e.g. 48.1 and 11.5 give "48.1, 11.5"; it uses the first
        // entry even when a POI entry was found.
        return firstAddressGeoLocationsItem.getGeoLocation().getLatitude() + ", " + firstAddressGeoLocationsItem.getGeoLocation().getLongitude();
    }

    public LocationsItem getLocations() {
        return locations;
    }

    public Map<Availability.AvailabilityEnum, List<StationsItem>> groupStationsByAvailability() {
        boolean available = true;
        List<StationsItem> listAvailable = new ArrayList<>();
        List<StationsItem> listInCharging = new ArrayList<>();
        Map<Availability.AvailabilityEnum, List<StationsItem>> result = new HashMap<>();

        // getStations returns the list stored by setLocations, so that call must have succeeded
        // first.
        for (StationsItem s : getStations()) {
            available = false;

            // A station counts as available if any of its EVSEs is available or unknown
            for (EVSEsItem evse : s.getEVSEs()) {

                Availability availability = evse.getAvailability();
                // valueOf needs the status string to equal an enum constant name exactly,
                // otherwise it throws IllegalArgumentException.
                Availability.AvailabilityEnum availabilityEnum = Availability.AvailabilityEnum.valueOf(availability.getStatus());

                switch (availabilityEnum) {
                    case AVAILABLE:
                    case UNKNOWN:
                        available = true;
                        // Continues the EVSE loop; once set, available stays true for this station.
                        continue;
                }

            }

            // Example: EVSEs with statuses CHARGING and UNKNOWN make the station AVAILABLE. A
            // station whose EVSEs are all neither AVAILABLE nor UNKNOWN, or that has no EVSEs at
            // all, goes to CHARGING.
            if (available) {
                s.setAvailabilityEnum(Availability.AvailabilityEnum.AVAILABLE);
                listAvailable.add(s);
            } else {
                s.setAvailabilityEnum(Availability.AvailabilityEnum.CHARGING);
                listInCharging.add(s);
            }
        }

        result.put(Availability.AvailabilityEnum.AVAILABLE, listAvailable);
        result.put(Availability.AvailabilityEnum.CHARGING, listInCharging);

        return result;
    }

}
