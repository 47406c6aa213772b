package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.settings.AppPreferences;

import javax.inject.Inject;

/**
 * Where vehicle commands keep their state; the component hands it the preferences.
 */
public class VehicleCommandStorageHelper {

    @Inject
    AppPreferences appPreferences;
}
