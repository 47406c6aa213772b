/*
 * Builds a one-line station address out of up to four parts by pairing them with join: first the
 * street with the house number, then the zip code with the city, and finally the two pairs with a
 * comma.
 */
package com.ixtatia.mbevcorekit.util;

import android.content.Context;

import com.ixtatia.mbevcorekit.model.Address;

/**
 * Formats a station address for display.
 */
public final class AddressUtil {

    private AddressUtil() {
    }

    /**
     * "street houseNumber, zipCode city"; missing parts are left out, and an address without any
     * part gives "".
     */
    public static String formatAddress(Context context, Address address) {
        if (address == null) {
            return "";
        }
        String streetLine = join(" ", address.getStreet(), address.getHouseNumber());
        String cityLine = join(" ", address.getZipCode(), address.getCity());
        return join(", ", streetLine, cityLine);
    }

    /**
     * Gives the same result as formatAddress; the context is passed through, and neither method
     * reads it.
     */
    public static String getFormattedAddress(Context context, Address address) {
        return formatAddress(context, address);
    }

    /**
     * Each part that is kept is trimmed, and the separator is added only when both parts are
     * present. For example, street "Main St" with an empty house number gives "Main St", and
     * adding zip "80331" and city "Munich" gives "Main St, 80331 Munich".
     */
    private static String join(String separator, String first, String second) {
        boolean hasFirst = !StringsUtil.isEmpty(first);
        boolean hasSecond = !StringsUtil.isEmpty(second);
        if (hasFirst && hasSecond) {
            return first.trim() + separator + second.trim();
        }
        return hasFirst ? first.trim() : hasSecond ? second.trim() : "";
    }
}
