package com.ixtatia.mm.android;

import android.content.Context;

import com.ixtatia.mm.android.pushnotifications.NotificationSender;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.scottyab.rootbeer.RootBeer;

import javax.inject.Inject;

/**
 * What the secure key (Gemalto) code needs of the app, in one place reachable without injection:
 * the preferences, the notifications, the service clients, the root check and the secure element
 * settings.
 */
public class GemaltoFacade {

    /** The secure element the NFC key is routed to: "uicc" (the SIM) or "ese" (embedded). */
    public static class Settings {

        static final String DEFAULT_ROUTING = "uicc";

        public String getSecureElementRouting() {
            return DEFAULT_ROUTING;
        }
    }

    /** Tells whether the device is rooted. */
    public static class RootDetection {

        private final Context context;

        RootDetection(Context context) {
            this.context = context;
        }

        public boolean isDeviceRooted() {
            return new RootBeer(context).isRooted();
        }
    }

    private static GemaltoFacade instance;

    @Inject AppPreferences appPreferences;
    @Inject NotificationSender notificationSender;
    @Inject RetrofitClientFactory retrofitClientFactory;

    private final Settings settings = new Settings();

    GemaltoFacade() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public static synchronized GemaltoFacade getInstance() {
        if (instance == null) {
            instance = new GemaltoFacade();
        }
        return instance;
    }

    public NotificationSender getNotificationHelper() {
        return notificationSender;
    }

    public RetrofitClientFactory getRetrofitClientFactory() {
        return retrofitClientFactory;
    }

    public RootDetection getRootDetection() {
        return new RootDetection(OscarApplication.getAppContext());
    }

    public Settings getSettings() {
        return settings;
    }
}
