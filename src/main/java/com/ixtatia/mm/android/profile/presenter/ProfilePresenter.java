/*
 * Loads profile data for IProfileListener: user, feature flags, settings, configuration URLs and
 * the badge count. It also handles push toggling, logout and device deletion. Dependencies are
 * injected fields set by inject() through the application component. Most requests go through
 * addSubscription with the base class schedulers, and each result or failure is passed to one
 * listener callback. Deleting the device clears all user data only after the backend delete and
 * the push deregistration both complete. Logout resets session data whether or not deregistration
 * succeeds.
 */
package com.ixtatia.mm.android.profile.presenter;

import android.content.Context;

import com.ixtatia.mbrangeassistkit.util.EvRangeAssistLocalDao;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.SessionManager;
import com.ixtatia.mm.android.configuration.json.Urls;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.news.model.PjPushHotnewsToggle;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.BffRepository;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Completable;

public class ProfilePresenter extends BasePresenter<IProfileListener> {

    /**
     * These fields stay null until inject() runs with an application instance present.
     */
    @Inject RetrofitClientFactory clientFactory;
    @Inject BffRepository bffRepository;
    @Inject AppPreferences preferences;
    @Inject SessionManager sessionManager;
    @Inject SettingsRepository settingsRepository;
    @Inject PushRegistration pushRegistration;
    @Inject NetworkFailureToastHandler toastHandler;
    @Inject LocationMapViewModel locationMapViewModel;
    @Inject GatewayRepository gatewayRepository;

    public ProfilePresenter(Context context, IProfileListener listener) {
        super(context, listener);
    }

    /**
     * Clears preferences, logs out, resets the map view model and notifies the listener;
     * range-assist data is cleared only when a context is present.
     */
    private void clearUserData() {
        preferences.clearAll();
        sessionManager.logout();
        locationMapViewModel.reset();
        listener.onSessionCleared();
        if (context != null) {
            EvRangeAssistLocalDao.getInstance(context).clearRangeAssistPreferenceData();
        }
    }

    /**
     * Unlike clearUserData, this keeps the other preferences: it zeroes the badge, replaces the
     * hotnews toggle and clears only the session data.
     */
    private void resetPreferences() {
        sessionManager.logout();
        preferences.setBadgeCount(0);
        preferences.setHotnewsToggle(new PjPushHotnewsToggle(-1));
        preferences.clearSessionData();
        listener.onHotnewsReset();
    }

    /**
     * Push registration is updated after the new toggle is stored, so it is based on the current
     * value.
     */
    private void saveHotnewsToggle(boolean isActivated) {
        preferences.setHotnewsToggle(new PjPushHotnewsToggle(isActivated));
        pushRegistration.updateRegistration();
    }

    private void applyFeatureStatus(List<FeatureEnablement> features) {
        // A flag is true only when its feature is ACTIVATED; any other enablement counts as off.
        boolean isUnitSelectionEnabled = FeatureStatusUtil.getEnablement(features, "UNIT_SELECTION") == Enablement.ACTIVATED;
        listener.onUnitSelectionLoaded(isUnitSelectionEnabled);
        boolean isChargingEnabled = FeatureStatusUtil.getEnablement(features, "EMOBILITY_SERVICE_PROVIDER") == Enablement.ACTIVATED;
        boolean isStationsEnabled = FeatureStatusUtil.getEnablement(features, "EV_CORE_CHARGING_STATION_PROVIDER") == Enablement.ACTIVATED;
        listener.onChargingFeaturesLoaded(isChargingEnabled, isStationsEnabled);
        boolean isOnewebLinkoutEnabled = FeatureStatusUtil.getEnablement(features, Feature.FeatureName.ONEWEB_LINKOUT_TOGGLE.name()) == Enablement.ACTIVATED;
        listener.onOnewebLinkoutLoaded(isOnewebLinkoutEnabled);
    }

    private void handleSettingsError(Throwable throwable) {
        Logger.error("UserSettings could not be fetched in ProfileActivity", throwable);
        listener.onSettingsFetchFailed(throwable);
    }

    @Override
    protected void inject() {
        // Without an application instance nothing is injected and the fields stay null.
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public void deleteDevice() {
        // The merged Completable succeeds only when both the backend delete and the deregistration
        // succeed; if either fails, the listener is told and no local data is cleared.
        addSubscription(Completable.merge(bffRepository.deleteMe(),
                pushRegistration.deregister())
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(() -> {
                    clearUserData();
                    Logger.info("delete device successful");
                }, error -> {
                    Logger.error("delete device unsuccessful");
                    listener.onDeleteDeviceFailed();
                }));
    }

    public void loadUser() {
        // first() delivers only the first emitted user; a null user is reported with hasPin false.
        addSubscription(gatewayRepository.getUser()
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .first()
                .subscribe(user -> listener.onUserLoaded(user, user != null && user.getHavingPin()), throwable -> listener.onUserError()));
    }

    /** The user loaded anew from the gateway, after its data changed (a PIN was set). */
    public void reloadUser() {
        addSubscription(gatewayRepository.fetchUser()
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .first()
                .subscribe(user -> listener.onUserLoaded(user, user != null && user.getHavingPin()), throwable -> listener.onUserError()));
    }

    public void loadFeatures() {
        // The feature enablements are requested for the selected id from preferences.
        addSubscription(gatewayRepository.getFeatureEnablements(preferences.getSelectedId())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::applyFeatureStatus, throwable -> listener.onFeatureStatusFailed(throwable)));
    }

    public void loadSettings() {
        addSubscription(settingsRepository.loadSettings(preferences.getUserId())
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(settings -> listener.onSettingsLoaded(settings),
                        this::handleSettingsError));
    }

    public void loadBadgeCount() {
        // Takes the current count once, with no scheduler switch; errors go to the toast handler.
        addSubscription(preferences.getProfileMessageCountStream()
                .first()
                .subscribe(count -> listener.onBadgeCountLoaded(count),
                        toastHandler));
    }

    public void loadUrls() {
        // Either branch calls onUrlsLoaded: a failed configuration call supplies the fallback URLs
        // instead of an error.
        addSubscription(clientFactory.createConfigurationService().getConfiguration(preferences.getSelectedId())
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(configuration -> listener.onUrlsLoaded(configuration.getUrls()),
                        error -> listener.onUrlsLoaded(Urls.urlsFromFallbackValues())));
    }

    public void logout() {
        // The session is reset on both success and failure, so logout finishes locally even when
        // deregistration fails; this call is not added through addSubscription.
        pushRegistration.deregister()
                .subscribe(this::resetPreferences, error -> {
                    Logger.error(error);
                    resetPreferences();
                });
    }

    public void updatePushToggle(boolean isEnabled) {
        // The toggle is saved and push registration updated only after the server accepts it; on
        // failure the listener gets the previous state, the negation of isEnabled.
        addSubscription(settingsRepository.updateNotificationSettings(null, isEnabled)
                .observeOn(observeScheduler)
                .subscribe(settings -> saveHotnewsToggle(isEnabled),
                        throwable -> listener.onSettingsUpdateFailed(!isEnabled, throwable)));
    }

}
