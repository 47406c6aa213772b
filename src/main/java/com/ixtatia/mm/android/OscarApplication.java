package com.ixtatia.mm.android;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import com.ixtatia.mm.android.gemalto.GemaltoRegistrationIntentService;
import com.ixtatia.mm.android.location.dagger.LocationModule;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.LogConfig;
import com.ixtatia.mm.android.util.dagger.DaggerOscarComponent;
import com.ixtatia.mm.android.util.dagger.OscarComponent;
import com.ixtatia.mm.android.util.dagger.OscarModule;
import com.ixtatia.mm.android.util.dagger.RepositoryModule;
import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;

import javax.inject.Inject;

/**
 * The app: builds the Dagger component at start and hands it to every class that injects
 * itself, under each of the names the callers use (getAppComponent, getComponent,
 * getViewComponent, getOscarComponent, appComponent). The map and location classes are injected
 * through the same component, which keeps one location component for them.
 */
public class OscarApplication extends Application {

    /**
     * The font (in assets) the screens are drawn with.
     */
    public static final String DEFAULT_FONT_PATH = "fonts/default.ttf";

    private static OscarApplication instance;

    @Inject
    BuildConfiguration buildConfiguration;

    @Inject
    AppPreferences appPreferences;

    private OscarComponent component;

    public static OscarApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppResources.iniAppResources(this);
        // The logging screen's switch (on while never set) holds from the start: each start
        // begins a new log file, which that screen sends or deletes.
        LogConfig.configure(this, getSharedPreferences("logging_prefs", MODE_PRIVATE)
                .getBoolean("logging_key", true));
        component = DaggerOscarComponent.builder()
                .oscarModule(new OscarModule(this))
                .repositoryModule(new RepositoryModule())
                .locationModule(new LocationModule(this))
                .build();
        component.inject(this);
        // Each start counts as a launch for the rating prompt (UserRatingHelper.hasMinimumLaunches).
        appPreferences.incrementSequence();
    }

    public OscarComponent getAppComponent() {
        return component;
    }

    public OscarComponent appComponent() {
        return component;
    }

    public OscarComponent getComponent() {
        return component;
    }

    public OscarComponent getOscarComponent() {
        return component;
    }

    public OscarComponent getViewComponent() {
        return component;
    }

    /**
     * For the classes that ask the application itself to inject them.
     */
    public void inject(GemaltoRegistrationIntentService service) {
        component.inject(service);
    }

    public void inject(VhaCommandResultCheckingAlarmReceiver receiver) {
        component.inject(receiver);
    }

    /**
     * After the certificate pins were verified the login starts over: the web session (cookies)
     * of an earlier login attempt is dropped.
     */
    public void resetSession() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * The map was destroyed: the map and location classes injected next get a new location
     * component, with fresh location repositories and controllers.
     */
    public void onDestroyed() {
        component.releaseLocationComponent();
    }
}
