/*
 * Builds a CompanionAddress from a send-to-car location, copying the name into line12 and leaving
 * the other lines unset.
 */
package com.ixtatia.mm.android.companion.util;

import com.ixtatia.mm.android.location.SendToCarLocation;

public class CompanionAddressUtils {

    private CompanionAddressUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static CompanionAddress fromLocation(SendToCarLocation location) {
        // Returns null when the location, its name or its address is null; the address must be
        // present although only the name is copied.
        if (location == null || hasNull(location.getName(), location.getAddress())) {
            return null;
        }

        CompanionAddress address = new CompanionAddress();
        address.setLine12(location.getName());
        address.setFormatted(false);
        return address;
    }

    private static boolean hasNull(Object... objects) {
        for (Object obj: objects) {
            if (obj == null) {
                return true;
            }
        }
        return false;
    }
}
