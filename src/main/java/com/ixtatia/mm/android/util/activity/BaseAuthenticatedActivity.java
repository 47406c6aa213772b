/*
 * Adds session checks to the shared screen base. On every resume it asks the gateway for feature
 * enablements and sends the user to the market-disabled screen when that feature is activated. For
 * signed-in users it also refreshes the stored inbox unread count. Results arrive on the main
 * thread through subscriptions held in the base class's composite, which onPause clears before the
 * base pause runs, so each resume issues fresh requests. A configuration change also reports the
 * push token, platform and tags to the device repository and then refreshes push registration when
 * authenticated.
 */
package com.ixtatia.mm.android.util.activity;

import android.content.res.Configuration;

import com.ixtatia.mbparkingkit.util.ParkingPreferences;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.onboarding.MarketDisabledActivity;
import com.ixtatia.mm.android.profile.inbox.InboxRepository;
import com.ixtatia.mm.android.profile.inbox.model.InboxItems;
import com.ixtatia.mm.android.pushnotifications.PushRegistration;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.view.CircleBadgeView;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseAuthenticatedActivity extends BaseOscarActivity {

    @Inject
    protected FeatureStatusRepository featureStatusRepository;
    @Inject
    protected GatewayRepository gatewayRepository;
    @Inject
    protected DeviceRepository deviceRepository;
    @Inject
    protected InboxRepository inboxRepository;
    @Inject
    public PushRegistration pushRegistration;
    /**
     * Not injected: onResume assigns it each time, and the badge subscriber in
     * updateProfileMessageBadge writes to it.
     */
    private ParkingPreferences parkingPreferences;

    private void setBadgeCounter(CircleBadgeView badge, int counter) {
        badge.setCounter(counter);
    }

    /**
     * Only an ACTIVATED market-disabled enablement acts. The flag is persisted first so later
     * resumes skip the request, then the market-disabled screen opens and this activity finishes.
     * Any other value, or a list without that feature, leaves the activity as it is.
     */
    private void showFeatureStatuses(List<FeatureEnablement> enablements) {
        final String featureName = Feature.FeatureName.MARKET_DISABLED.name();
        if (Enablement.ACTIVATED == FeatureStatusUtil.getEnablement(enablements, featureName)) {
            appPreferences.setMarketDisabled(true);
            MarketDisabledActivity.start(this);
            finish();
        }
    }

    private void fetchFeatureEnablements() {
        // Once the flag is stored, every resume redirects without a network call, and nothing here
        // resets it.
        if (appPreferences.isMarketDisabled()) {
            MarketDisabledActivity.start(this);
            finish();
        } else {
            addSubscription(gatewayRepository.getFeatureEnablements("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showFeatureStatuses,
                            Logger::error));
        }
    }

    private void refreshInboxUnreadCount() {
        // Unauthenticated sessions skip the request and leave the stored unread count unchanged.
        if (!oAuthService.isAuthenticated()) {
            return;
        }

        addSubscription(inboxRepository.getInboxItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::setInboundItems,
                        e -> {
                            Logger.error(e);
                        }));
    }

    private void setInboundItems(final InboxItems items) {
        appPreferences.setInboxUnreadCount(items.getUnread());
    }

    private void refreshPushRegistration() {
        if (oAuthService.isAuthenticated()) {
            pushRegistration.refresh();
        }
    }

    /**
     * Shows the stored count at once, then follows the count stream, updating the badge and
     * copying each value into parkingPreferences. With no AppPreferences injected the call does
     * nothing. The subscription sits in the composite, so the badge stops following the stream
     * after the next pause.
     */
    protected void updateProfileMessageBadge(final CircleBadgeView badge) {
        if (appPreferences != null) {
            setBadgeCounter(badge, appPreferences.getProfileMessageCount());
            addSubscription(appPreferences.getProfileMessageCountStream()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(i -> {
                        setBadgeCounter(badge, i);
                        parkingPreferences.setProfileMessageCount(i);
                    }, Logger::error));
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // The base call may finish and relaunch this activity before the device update below is
        // issued.
        super.onConfigurationChanged(newConfig);

        // Sends the push values held now, before refreshPushRegistration runs, so the device
        // record gets the values from before the refresh.
        addSubscription(deviceRepository
                .updateDevice(pushRegistration.getPushToken(), pushRegistration.getPlatform(), pushRegistration.getPushTags())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        v -> Logger.info("Successfully fetched DeviceService"),
                        Logger::error));

        refreshPushRegistration();
    }

    @Override
    public void onPause() {
        // Clearing before the base pause drops the feature, inbox, badge and device subscriptions
        // while keeping the composite usable for the next resume. onDestroy in the base class ends
        // it for good.
        clearSubscriptions();
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first so the base class's push handling, permission executor and
        // connectivity check are in place before the session checks.
        super.onResume();

        this.parkingPreferences = ParkingPreferences.Companion.getInstance(OscarApplication.getInstance().getApplicationContext());

        activitiesTracker.trackAuthenticatedResume();
        fetchFeatureEnablements();
        refreshInboxUnreadCount();
    }
}
