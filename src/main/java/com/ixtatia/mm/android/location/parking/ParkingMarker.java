/*
 * Wraps one off-street parking item as a map marker of type PARKING. Its position comes from the
 * spot's coordinates, its id from the item, and its icon from four flags read from the spot and
 * its details. The flag methods return false when the item or spot is missing.
 */
package com.ixtatia.mm.android.location.parking;

import com.ixtatia.mbparkingkit.offstreet.model.OffstreetSpot;
import com.ixtatia.mbparkingkit.offstreet.model.ParkingAvailabilities;
import com.ixtatia.mbparkingkit.offstreet.model.ParkingBusinessHours;
import com.ixtatia.mbparkingkit.offstreet.model.ParkingCoordinates;
import com.ixtatia.mbparkingkit.offstreet.model.ParkingDetails;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.parking.model.ParkingOffstreetItem;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class ParkingMarker
        extends BaseMarker<ParkingOffstreetItem> {

    protected BitmapDescriptorFactoryWrapper bitmapDescriptorFactory;

    public ParkingMarker(ParkingOffstreetItem item) {
        super(item);
        this.type = BaseMarker.Type.PARKING;
    }

    @Override
    public BitmapDescriptor getIcon() {
        // The wrapper is created on first use and reused after that; iconHelper comes from the
        // base class.
        if (bitmapDescriptorFactory == null) {
            bitmapDescriptorFactory = new BitmapDescriptorFactoryWrapper();
        }
        return bitmapDescriptorFactory.fromBitmap(iconHelper.getParkingMarkerBitmap(isAvailable(), isSelected(), isAutoEnabled(), isRoofSurface()));
    }


    @Override
    public LatLng getPosition() {
        // A missing spot puts the marker at latitude 0, longitude 0; the spot's position and
        // coordinates are expected to be present and are not checked.
        OffstreetSpot spot = ((ParkingOffstreetItem) item).getSpot();
        if (spot == null) {
            return new LatLng(0, 0);
        }
        ParkingCoordinates parkingCoordinates = spot.getPosition().getCoordinates();
        return new LatLng(parkingCoordinates.getLatitude(), parkingCoordinates.getLongitude());
    }

    @Override
    public String getMarkerId() {
        // A null item gives a null marker id.
        return (item != null) ? ((ParkingOffstreetItem) item).getId() : null;
    }

    public boolean isAutoEnabled() {
        return (item != null && ((ParkingOffstreetItem) item).getSpot() != null) ? ((ParkingOffstreetItem) item).getSpot().getAutoEnabled() : false;
    }

    public boolean isAvailable() {
        // The spot must be open now, and free must be true or unknown. Open with free null gives
        // true, open with free false gives false, and an unknown opening state gives false
        // whatever free says.
        Boolean isAvailable = null;
        Boolean openState = null;
        if (item != null) {
            OffstreetSpot offstreetParkingData = ((ParkingOffstreetItem) item).getSpot();
            ParkingDetails parkingDetails = (offstreetParkingData != null) ? offstreetParkingData.getParkingDetails() : null;
            if (parkingDetails != null) {
                ParkingBusinessHours businessHours = parkingDetails.getBusinessHours();
                ParkingAvailabilities availabilities = parkingDetails.getParkingAvailabilities();
                if (availabilities != null) {
                    isAvailable = availabilities.getFree();
                }
                if (businessHours != null) {
                    openState = businessHours.getOpenNow();
                }
            }
        }
        return openState != null && openState && (isAvailable == null || isAvailable);
    }

    public boolean isRoofSurface() {
        if (item != null && ((ParkingOffstreetItem) item).getSpot() != null) {
            ParkingDetails parkingDetails = ((ParkingOffstreetItem) item).getSpot().getParkingDetails();
            // Only the exact lower-case string "roof" counts, so "Roof" or a missing surface gives
            // false.
            return parkingDetails != null && parkingDetails.getSurface() != null && parkingDetails.getSurface().equals("roof");
        }
        return false;
    }
}
