package com.ixtatia.mm.android.location.util;

import android.location.Address;

import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.StreetAddress;

/**
 * Turns a geocoder Address into the location sent to the car: its name, coordinates and street
 * address.
 */
public class AddressToSendToCarLocationTransformer {

    private AddressToSendToCarLocationTransformer() {
    }

    public static SendToCarLocation transform(Address address) {
        StreetAddress streetAddress = new StreetAddress(address.getThoroughfare(), address.getSubThoroughfare(),
                address.getLocality(), address.getPostalCode());
        return new SendToCarLocation(AddressToNameTransformer.toName(address), address.getLatitude(),
                address.getLongitude(), streetAddress);
    }
}
