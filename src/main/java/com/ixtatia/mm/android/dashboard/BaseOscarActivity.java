/*
 * Common base for the app's screens: it injects shared services, reports each screen to analytics,
 * sets titles in the app font and relaunches itself when the system language changes. onCreate
 * injects the fields through the application and records the language; onResume marks the screen
 * active, counts it as started, sets its title and starts lifecycle analytics, which onPause
 * stops.
 */
package com.ixtatia.mm.android.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.analytics.AnalyticsTrackableView;
import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.mbe.DeviceRepository;
import com.ixtatia.mm.android.event.CompositeEvent;
import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ActivitiesTracker;

import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public abstract class BaseOscarActivity extends AppCompatActivity implements AnalyticsTrackableView {
    /**
     * These fields are assigned by the application's inject call in onCreate and are null before
     * that.
     */
    @Inject
    DeviceRepository deviceRepository;

    @Inject
    PushRegistration pushRegistration;

    @Inject
    CompositeDataStore compositeDataStore;

    @Inject
    protected OmnitureAnalytics analytics;

    @Inject
    protected AppPreferences appPreferences;

    @Inject
    protected LoginManager loginManager;

    public static Intent intentWithContext(Activity currentContext, Class cls) {
        return new Intent(currentContext, cls);
    }

    private String currentLanguage;

    /**
     * True only between onResume and onPause; callers read it through isActive().
     */
    private boolean isActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OscarApplication) getApplication()).inject(this);
        currentLanguage = Locale.getDefault().getLanguage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        isActive = true;

        ActivitiesTracker.activityStarted();
        // Going through setTitle(int) routes the resource text to the override below, so the title
        // gets the default font.
        setTitle(getTitleResId());

        analytics.collectLifecycleData(this);
        analytics.trackView(this);
    }

    @Override
    public void onPause() {
        isActive = false;

        analytics.pauseCollectingLifecycleData();

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivitiesTracker.activityStopped();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Each subclass names itself for analytics; returning OmnitureAnalytics.DO_NOT_TRACK keeps the
     * screen out of view tracking.
     */
    @NonNull
    @Override
    public abstract String getAnalyticsName();

    /**
     * Subclasses override this to supply their title; onResume applies it each time the screen
     * resumes.
     */
    protected @StringRes int getTitleResId() {
        return R.string.EmptyString_Android;
    }

    @Override
    public void setTitle(CharSequence title) {
        Typeface typeface = TypefaceUtils.load(getAssets(), OscarApplication.DEFAULT_FONT_PATH);
        CharSequence applyTypefaceSpan = CalligraphyUtils.applyTypefaceSpan(title, typeface);
        super.setTitle(applyTypefaceSpan);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The device record is set up again on every configuration change, passing whatever push
        // id the registration returns.
        deviceRepository.setupDevice(pushRegistration.getPushIfEnabledUuid());

        // With "en" recorded at creation and a new locale of "fr", the screen is finished and
        // restarted with the same intent, and the new instance records "fr".
        if (!currentLanguage.equals(newConfig.locale.getLanguage())) {
            updateNewsfeedSubscriptions();
            finish();
            startActivity(getIntent());
        }
    }

    public boolean isActive() {
        return isActive;
    }

    private void updateNewsfeedSubscriptions() {
        // Subscriptions are refreshed only for a logged-in user, by handing the registration the
        // stream from the composite data request.
        if (loginManager.isLoggedIn()) {
            Observable<CompositeEvent> compositeEventObservable = compositeDataStore.requestCompositeEvent();
            pushRegistration.updateNewsfeedSubscription(compositeEventObservable);
        }
    }
}
