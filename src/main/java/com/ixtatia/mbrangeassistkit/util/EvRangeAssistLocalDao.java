package com.ixtatia.mbrangeassistkit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The range assist settings of the user, in the kit's own shared preferences: the charge level
 * (percent) the vehicle should still have on arrival, and whether distances are in miles.
 */
public class EvRangeAssistLocalDao {

    static final String FILE_NAME = "ev_range_assist_preferences";
    static final int DEFAULT_MINIMUM_ARRIVAL_SOC = 10;

    private static final String KEY_MINIMUM_ARRIVAL_SOC = "minimumArrivalSoc";
    private static final String KEY_DISTANCE_UNIT_MILES = "distanceUnitMiles";

    private static EvRangeAssistLocalDao instance;

    private final SharedPreferences preferences;

    private EvRangeAssistLocalDao(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized EvRangeAssistLocalDao getInstance(Context context) {
        if (instance == null) {
            instance = new EvRangeAssistLocalDao(context);
        }
        return instance;
    }

    public int getMinimumArrivalSoc() {
        return preferences.getInt(KEY_MINIMUM_ARRIVAL_SOC, DEFAULT_MINIMUM_ARRIVAL_SOC);
    }

    public void setMinimumArrivalSoc(int soc) {
        preferences.edit().putInt(KEY_MINIMUM_ARRIVAL_SOC, soc).apply();
    }

    public boolean isUserDistanceUnitMiles() {
        return preferences.getBoolean(KEY_DISTANCE_UNIT_MILES, false);
    }

    public void setUserDistanceUnitMiles(boolean miles) {
        preferences.edit().putBoolean(KEY_DISTANCE_UNIT_MILES, miles).apply();
    }

    /** Forgets the settings (at sign-out). */
    public void clearRangeAssistPreferenceData() {
        preferences.edit().clear().apply();
    }
}
