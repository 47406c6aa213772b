package com.ixtatia.mm.android.util;

import java.util.Map;

/**
 * Map lookups.
 */
public class HashMapUtil {

    private HashMapUtil() {
    }

    /** The first key that holds the value, or null. */
    public static <K, V> K getKeyForValue(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Whether the map holds the country for the key. */
    public static boolean containsCountryEntry(Map<String, String> map, String key, String country) {
        return map != null && country != null && country.equals(map.get(key));
    }
}
