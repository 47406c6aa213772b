package com.ixtatia.mm.android.location;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow of the device's geocoder for every Geocoder the app creates: it knows the addresses a
 * test gives it. A name search finds those whose first line holds the text; a position search
 * finds the known addresses nearest first.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

    private static final List<Address> KNOWN = new ArrayList<>();

    /** Replaces what the geocoder knows (Robolectric resets no shadow given in a test's @Config). */
    public static void know(Address... addresses) {
        KNOWN.clear();
        KNOWN.addAll(Arrays.asList(addresses));
    }

    public static Address address(String line, double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Resetter
    public static void reset() {
        KNOWN.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>(KNOWN);
        found.sort((a, b) -> Double.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
        return found.subList(0, Math.min(maxResults, found.size()));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : KNOWN) {
            if (found.size() < maxResults
                    && address.getAddressLine(0).toLowerCase(Locale.ROOT).contains(locationName.toLowerCase(Locale.ROOT))) {
                found.add(address);
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                                                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        return getFromLocationName(locationName, maxResults);
    }

    private static double distance(Address address, double latitude, double longitude) {
        return Math.hypot(address.getLatitude() - latitude, address.getLongitude() - longitude);
    }
}
