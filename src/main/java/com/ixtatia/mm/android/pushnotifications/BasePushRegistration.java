package com.ixtatia.mm.android.pushnotifications;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;

import java.util.HashSet;
import java.util.Set;

import org.pmw.tinylog.Logger;

import rx.Completable;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Keeps this device's push registration at the gateway: the push token of the platform the
 * subclass names, and the push tags (hot news) the user chose. The subclass fetches the token
 * and hands it to registerPushToken.
 */
public abstract class BasePushRegistration {

    static final String TAG_HOT_NEWS = "hot_news";

    protected final AppPreferences appPreferences;
    protected final DeviceRepository deviceRepository;
    protected final GatewayRepository gatewayRepository;

    private String pushToken;

    public BasePushRegistration(AppPreferences appPreferences, DeviceRepository deviceRepository,
                                GatewayRepository gatewayRepository) {
        this.appPreferences = appPreferences;
        this.deviceRepository = deviceRepository;
        this.gatewayRepository = gatewayRepository;
    }

    /**
     * The push platform the token belongs to, as the gateway knows it.
     */
    public abstract String getPlatform();

    /**
     * Fetches the push token and hands it to registerPushToken.
     */
    public abstract void registerDevice();

    public String getDeviceId() {
        return appPreferences.getDeviceId();
    }

    public String getPushToken() {
        return pushToken;
    }

    /**
     * The tags the device subscribes to: hot news when the user switched them on.
     */
    public Set<String> getPushTags() {
        Set<String> tags = new HashSet<>();
        if (appPreferences.getPushHotnewsEnabled()) {
            tags.add(TAG_HOT_NEWS);
        }
        return tags;
    }

    /**
     * After the user allowed notifications.
     */
    public void registerForPush() {
        registerDevice();
    }

    /**
     * Fetches the token again, so a changed token reaches the gateway.
     */
    public void refresh() {
        registerDevice();
    }

    /**
     * Sends the current token and tags again, e.g. after the hot-news choice changed. Nothing is
     * sent before a token is known.
     */
    public void updateRegistration() {
        if (pushToken == null) {
            return;
        }
        deviceRepository.updateDevice(pushToken, getPlatform(), getPushTags())
                .subscribeOn(Schedulers.io())
                .subscribe(settings -> Logger.info("Push registration updated"), Logger::error);
    }

    /**
     * Once the hot-news choice is saved (the update emits), the tags are sent again; a failed save
     * leaves the registration as it is.
     */
    public void updateNewsfeedSubscription(Observable<?> newsfeedUpdate) {
        newsfeedUpdate.first().subscribe(saved -> updateRegistration(), Logger::error);
    }

    /**
     * A null token (fetching it failed) leaves the registration as it is.
     */
    protected void registerPushToken(String token) {
        if (token == null) {
            Logger.error("No push token to register");
            return;
        }
        pushToken = token;
        updateRegistration();
    }

    /**
     * Forgets the token and removes the device at the gateway, so it gets no pushes any more.
     */
    protected Completable deregisterPushToken() {
        pushToken = null;
        return deviceRepository.deleteDevice();
    }
}
