package com.ixtatia.mm.android.location.util;

import android.location.Address;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts for an Android Address: a short name, the address on one line and on several lines.
 */
public class AddressToNameTransformer {

    private AddressToNameTransformer() {
    }

    /**
     * The place's own name when the geocoder gives one that is more than the house number,
     * otherwise street and number, otherwise the first address line.
     */
    public static String toName(Address address) {
        String featureName = address.getFeatureName();
        if (!TextUtils.isEmpty(featureName) && !featureName.equals(address.getSubThoroughfare())) {
            return featureName;
        }
        if (!TextUtils.isEmpty(address.getThoroughfare())) {
            return TextUtils.isEmpty(address.getSubThoroughfare())
                    ? address.getThoroughfare()
                    : address.getThoroughfare() + " " + address.getSubThoroughfare();
        }
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
    }

    /** The address lines joined by ", ". */
    public static String toDisplayName(Address address) {
        return TextUtils.join(", ", addressLines(address));
    }

    /** The address lines, one per line. */
    public static String toDisplayText(Address address) {
        return TextUtils.join("\n", addressLines(address));
    }

    /** The address on one line, as {@link #toDisplayName}. */
    public static String transform(Address address) {
        return toDisplayName(address);
    }

    private static List<String> addressLines(Address address) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (!TextUtils.isEmpty(address.getAddressLine(i))) {
                lines.add(address.getAddressLine(i));
            }
        }
        if (lines.isEmpty()) {
            lines.add(toName(address));
        }
        return lines;
    }
}
