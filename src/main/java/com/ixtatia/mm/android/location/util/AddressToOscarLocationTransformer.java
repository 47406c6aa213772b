/*
 * Converts an Android Address into an OscarLocation: thoroughfare, number, locality, country,
 * sub-locality, postal code and admin area go into a StreetAddress, which is then combined with a
 * name, a display name and the coordinates.
 */
package com.ixtatia.mm.android.location.util;

import android.location.Address;

import com.ixtatia.mm.android.data.mbe.json.OscarLocation;
import com.ixtatia.mm.android.data.mbe.json.StreetAddress;
import com.ixtatia.mm.android.util.Function;

public class AddressToOscarLocationTransformer implements Function<OscarLocation, Address>
{
    @Override
    public OscarLocation call(Address address)
    {
        // The sixth StreetAddress argument is passed as null; every other argument is read from
        // the Address as is.
        StreetAddress streetAddress =
            StreetAddress.create(
                address.getThoroughfare(),
                address.getSubThoroughfare(),
                address.getLocality(),
                address.getCountryName(),
                address.getSubLocality(),
                null,
                address.getPostalCode(),
                address.getAdminArea());

        // Names come from AddressToNameTransformer, and Address.getLatitude and getLongitude throw
        // IllegalStateException when no coordinates were set on the Address.
        return OscarLocation.create(
            AddressToNameTransformer.toName(address),
            AddressToNameTransformer.toDisplayName(address),
            address.getLatitude(),
            address.getLongitude(),
            streetAddress);
    }
}
