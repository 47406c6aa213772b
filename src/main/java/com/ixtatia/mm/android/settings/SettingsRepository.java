/*
 * Reads and writes a user's settings through an SESRetrofitClient obtained from
 * RetrofitClientFactory, and serves them as a cacheable observable by overriding
 * fetchUserSettings. The notification, holiday-mode and commute-alert updates follow a
 * read-modify-write path. Each one loads the current settings for the stored user id, applies only
 * its non-null arguments, and sends the whole object back. It then emits what was sent and calls
 * notifySubscribers. Vehicle settings and units are sent directly, without a prior read.
 * loadSettings stores its argument in deviceId, which fetchUserSettings reads later, so any update
 * that goes through loadSettings also changes which id later fetches use.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.CacheableObservableRepository;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.common.data.units.UserUnits;
import com.ixtatia.mm.android.settings.json.CommuteAlertSettings;
import com.ixtatia.mm.android.settings.json.HolidayModeSettings;
import com.ixtatia.mm.android.settings.json.UserSettings;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.util.LanguageHelper;

import java.util.Locale;
import java.util.Set;

import org.pmw.tinylog.Logger;

import rx.Completable;
import rx.Observable;

public class SettingsRepository extends CacheableObservableRepository<UserSettings> {

    /**
     * Set by loadSettings and read lazily by fetchUserSettings, so the most recent loadSettings
     * call decides which VIN a fetchUserSettings request uses.
     */
    private String deviceId;
    private final RetrofitClientFactory retrofitClientFactory;
    /**
     * Supplies the user id that the update methods load and send settings for, and the VIN that
     * updateHolidayMode writes into the holiday settings.
     */
    private AppPreferences appPreferences;

    public SettingsRepository(RetrofitClientFactory retrofitClientFactory,
                              AppPreferences appPreferences) {

        this.retrofitClientFactory = retrofitClientFactory;
        this.appPreferences = appPreferences;
    }

    /**
     * Uses the deviceId argument, not the field, so the stored device id is not changed. The Completable
     * completes once the server accepts the settings. Errors are logged and still passed
     * downstream.
     */
    public Completable updateVehicleSettings(String deviceId,
                                             String vin,
                                             VehicleSettings vehicleSettings) {

        // Completable.fromObservable ignores emitted values. notifySubscribers therefore runs only
        // if the service call emits at least once. If that call completes without emitting, the
        // Completable still completes but nothing is notified.
        return Completable.fromObservable(this.retrofitClientFactory.getRetrofitClient(SESRetrofitClient.class)
                               .flatMap(client -> client.updateVehicleSettings(deviceId, vin, vehicleSettings)
                                                        .flatMap(v -> Observable.just(vehicleSettings).first())
                                                        .doOnNext(settings -> notifySubscribers())
                                                        .doOnError(Logger::error)));
    }

    public Observable<UserSettings> updateNotificationSettings(Boolean notifyOnTraffic,
                                                               Boolean notifyOnNewsfeed) {

        // The user id is read and loadSettings is called when this method runs, not on
        // subscription, so the deviceId field changes even if the result is never subscribed.
        final String userId = this.appPreferences.getUserId();
        return this.loadSettings(userId)
                   .flatMap(conSyncUserSettings -> {
                       // Changes go to a new UserSettings built from the loaded one, and only that
                       // new object is sent and emitted.
                       final UserSettings sesUserSettings = new UserSettings(conSyncUserSettings);
                       // A null argument keeps the loaded value; for example
                       // updateNotificationSettings(true, null) changes only the traffic flag.
                       if (notifyOnTraffic != null) {
                           sesUserSettings.setNotifyOnTraffic(notifyOnTraffic);
                       }

                       if (null != notifyOnNewsfeed) {
                           sesUserSettings.setNotifyOnNewsfeed(notifyOnNewsfeed);
                       }
                       // The locale is set from Locale.getDefault() on every call, so a call with
                       // both flags null still sends the current device locale.
                       sesUserSettings.setDeviceLocale(LanguageHelper.localeToString(Locale.getDefault()));

                       // The user id passed to loadSettings above is used as the VIN.
                       // The observable emits the settings that were sent, not a server response.
                       return this.retrofitClientFactory
                               .getRetrofitClient(SESRetrofitClient.class)
                               .flatMap(client -> client.updateUserSettings(userId, sesUserSettings)
                                                        .flatMap(v -> Observable.just(sesUserSettings)))
                               .doOnNext(settings -> notifySubscribers())
                               .doOnError(Logger::error);
                   });
    }

    public Observable<UserSettings> updateHolidayMode(Boolean active,
                                                      Long startDate,
                                                      Long endDate) {

        final String userId = this.appPreferences.getUserId();
        return this.loadSettings(userId)
                   .flatMap(conSyncUserSettings -> {
                       final HolidayModeSettings settings;
                       // An existing holiday object is edited in place on the loaded settings; a
                       // new one is made only when the loaded settings have none.
                       if (conSyncUserSettings.getHolidayModeSettings() != null) {
                           settings = conSyncUserSettings.getHolidayModeSettings();
                       } else {
                           settings = new HolidayModeSettings();
                       }
                       // Null arguments leave fields as loaded, so updateHolidayMode(false, null,
                       // null) turns holiday mode off and keeps the stored dates.
                       if (active != null) {
                           settings.setActive(active);
                       }
                       if (startDate != null) {
                           settings.setStartDate(startDate);
                       }
                       if (endDate != null) {
                           settings.setEndDate(endDate);
                       }
                       // The selected vehicle's VIN.
                       settings.setVin(this.appPreferences.getVin());
                       // Needed when a new HolidayModeSettings was created above; without it,
                       // those changes would not be part of what is sent.
                       conSyncUserSettings.setHolidayModeSettings(settings);

                       // The whole loaded settings object is sent, so every other field goes back
                       // to the server as it was read.
                       return this.retrofitClientFactory
                               .getRetrofitClient(SESRetrofitClient.class)
                               .flatMap(client -> client.updateUserSettings(userId, conSyncUserSettings)
                                                        .flatMap(v -> Observable.just(
                                                                conSyncUserSettings)))
                               .doOnNext(settings1 -> notifySubscribers())
                               .doOnError(Logger::error);
                   });
    }

    public Observable<UserSettings> updateCommuteAlert(Boolean notifyOnTraffic,
                                                       String arrivalTime,
                                                       Set<CommuteAlertSettings.LegacyDayOfWeek> notificationDays) {

        final String userId = this.appPreferences.getUserId();
        return this.loadSettings(userId)
                   .flatMap(conSyncUserSettings -> {
                       final CommuteAlertSettings commuteAlertSettings;
                       if (conSyncUserSettings.getCommuteAlertSettings() != null) {
                           commuteAlertSettings = conSyncUserSettings.getCommuteAlertSettings();
                       } else {
                           commuteAlertSettings = new CommuteAlertSettings();
                       }
                       if (notifyOnTraffic != null) {
                           // The traffic flag is set on the top-level settings, not on the commute
                           // alert object.
                           conSyncUserSettings.setNotifyOnTraffic(notifyOnTraffic);
                       }
                       if (arrivalTime != null) {
                           commuteAlertSettings.setArrivalTime(arrivalTime);
                       }
                       if (notificationDays != null) {
                           // Only null skips this step; an empty set is passed on as given.
                           commuteAlertSettings.setNotificationDays(notificationDays);
                       }
                       conSyncUserSettings.setCommuteAlertSettings(commuteAlertSettings);

                       return this.retrofitClientFactory
                               .getRetrofitClient(SESRetrofitClient.class)
                               .flatMap(client -> client.updateUserSettings(userId, conSyncUserSettings)
                                                        .flatMap(v -> Observable.just(
                                                                conSyncUserSettings)))
                               .doOnNext(settings -> notifySubscribers())
                               .doOnError(Logger::error);
                   });
    }

    /**
     * The field is set now for later fetches; this fetch uses the deviceId argument, so a second
     * loadSettings call does not switch it to another device id.
     */
    public Observable<UserSettings> loadSettings(String deviceId) {
        // Every update method that loads settings passes the user id here, so after such a call
        // fetchUserSettings requests settings by that user id.
        this.deviceId = deviceId;
        return this.retrofitClientFactory.getRetrofitClient(SESRetrofitClient.class)
                                         .flatMap(client -> client.getUserSettings(deviceId));
    }

    public Observable<UserUnits> updateUnits(UserUnits userUnits) {

        // Emits the same UserUnits that was passed in once the service call emits, not a value
        // returned by the server.
        return this.retrofitClientFactory.getRetrofitClient(SESRetrofitClient.class)
                                         .flatMap(client -> client.updateUnits(userUnits)
                                                                  .flatMap(v -> Observable.just(userUnits)
                                                                                          .doOnNext(units -> notifySubscribers())
                                                                                          .doOnError(Logger::error)));
    }

    /**
     * Reads the deviceId field at request time. It is null until loadSettings has been called.
     */
    @Override
    protected Observable<UserSettings> fetchUserSettings() {

        // Same request as loadSettings, but it leaves the field unchanged; while deviceId is still
        // null, null is what gets passed to getUserSettings.
        return this.retrofitClientFactory.getRetrofitClient(SESRetrofitClient.class)
                                         .flatMap(client -> client.getUserSettings(deviceId));
    }

    public Observable<UserUnits> loadUnits() {

        // Unlike the settings calls, units are requested without any id.
        return this.retrofitClientFactory.getRetrofitClient(SESRetrofitClient.class)
                                         .flatMap(SESRetrofitClient::getUnits);
    }
}
