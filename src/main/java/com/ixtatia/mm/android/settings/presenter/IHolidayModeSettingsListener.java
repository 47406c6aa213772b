/*
 * Callbacks that report loaded holiday mode settings, failures to load or update them, and that
 * holiday mode has started.
 */
package com.ixtatia.mm.android.settings.presenter;

import com.ixtatia.mm.android.settings.json.HolidayModeSettings;

public interface IHolidayModeSettingsListener {

    void onHolidayModeSettingsLoaded(HolidayModeSettings holidayModeSettings);

    void onHolidayModeUpdateError(Throwable throwable);

    void onHolidayModeLoadError(Throwable throwable);

    void onHolidayModeStarted();
}
