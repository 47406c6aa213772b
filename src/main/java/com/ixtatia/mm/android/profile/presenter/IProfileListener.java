/*
 * Callbacks through which ProfilePresenter reports user, settings, URL, badge and feature-flag
 * results, and their failures, to the profile screen.
 */
package com.ixtatia.mm.android.profile.presenter;

import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.repositories.bff.model.User;
import com.ixtatia.mm.android.settings.json.UserSettings;

public interface IProfileListener {

    void onChargingFeaturesLoaded(boolean chargingEnabled, boolean stationsEnabled);

    void onDeleteDeviceFailed();

    void onBadgeCountLoaded(int totalCount);

    void onFeatureStatusFailed(Throwable throwable);

    void onUnitSelectionLoaded(boolean enabled);

    void onOnewebLinkoutLoaded(boolean enabled);

    void onSettingsLoaded(UserSettings userSettings);

    /**
     * isChecked holds the switch state to go back to, which is the opposite of the value that
     * failed to save.
     */
    void onSettingsUpdateFailed(boolean isChecked, Throwable throwable);

    void onUrlsLoaded(Urls urls);

    void onUserError();

    /**
     * hasPin is true only for a non-null user whose getHavingPin is true.
     */
    void onUserLoaded(User user, boolean hasPin);

    void onHotnewsReset();

    void onSessionCleared();

    void onSettingsFetchFailed(Throwable throwable);
}
