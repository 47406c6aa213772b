/*
 * Each lookup builds a new Geocoder, so a language the user picks later applies to the next call
 * without recreating this object. The three lookup methods only forward their arguments and return
 * the Geocoder's result.
 */
package com.ixtatia.mm.android.maps;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.ixtatia.mm.android.settings.AppPreferences;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The system Geocoder, answering in the language the user selected in the app (else the device's).
 * Each call blocks until the geocoder answers.
 */
public class MapGeocoder {

    private final Context context;
    private final AppPreferences appPreferences;

    public MapGeocoder(Context context, AppPreferences appPreferences) {
        this.context = context;
        this.appPreferences = appPreferences;
    }

    /**
     * Lookups can throw IOException when the Geocoder cannot reach its service.
     */
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return geocoder().getFromLocation(latitude, longitude, maxResults);
    }

    public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        return geocoder().getFromLocationName(locationName, maxResults);
    }

    /**
     * Limits matches to the box running from the lower-left to the upper-right corner, given in
     * degrees.
     */
    public List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                                             double lowerLeftLongitude, double upperRightLatitude,
                                             double upperRightLongitude) throws IOException {
        return geocoder().getFromLocationName(locationName, maxResults, lowerLeftLatitude, lowerLeftLongitude,
                upperRightLatitude, upperRightLongitude);
    }

    /**
     * The locale is chosen here: missing preferences, or a null or empty selected language, fall
     * back to Locale.getDefault(), while a selection such as "fr" gives new Locale("fr").
     */
    private Geocoder geocoder() {
        String language = appPreferences != null ? appPreferences.getSelectedLanguage() : null;
        Locale locale = language != null && !language.isEmpty() ? new Locale(language) : Locale.getDefault();
        return new Geocoder(context, locale);
    }
}
