/*
 * Turns app events into Adobe Mobile analytics calls: screen views and logins are sent as states,
 * and button presses, toggles, notifications and send-to-car results are sent as actions, all
 * through the injected wrapper. The constructor hands the application context to the SDK and opts
 * in before any event is sent. Lifecycle data depends on paired calls to collectLifecycleData and
 * pauseCollectingLifecycleData.
 */
package com.ixtatia.mm.android.analytics;

import android.app.Activity;
import android.content.Context;

import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;

public class OmnitureAnalytics {

    /**
     * A view whose analytics name equals this sentinel is skipped by trackView instead of being
     * sent as a state.
     */
    public static final String DO_NOT_TRACK = "DO_NOT_TRACK";

    public static final String SEND_ADDRESS_BUTTON_CLICKED = "Send Address Button Clicked";
    public static final String SEND_RECENT_ADDRESS_BUTTON_CLICKED = "Send Recent Address Button Clicked";
    public static final String SEND_HOME_ADDRESS_BUTTON_CLICKED = "Send Home Address Button Clicked";
    public static final String SEND_ADDRESS_FAVORITE_BUTTON_CLICKED = "Send Address Favorite Button Clicked";
    public static final String SEND_WORK_ADDRESS_BUTTON_CLICKED = "Send Work Address Button Clicked";
    public static final String COMMUTE_ALERTS_BUTTON_CLICKED = "Commute Alerts Button Clicked";
    public static final String COMMUTE_ALERTS_TOGGLED = "Commute Alerts Toggled";
    public static final String LOGIN_SUCCESSFUL = "Login Successful";
    public static final String SEND_TO_CAR_FAILED = "Send to Car Failed";
    public static final String SEND_TO_CAR_SUCCEEDED = "Send to Car Succeeded";
    /**
     * These two end in a colon and a space because the notification category id is appended, for
     * example "Notification Clicked: 42" for id 42.
     */
    public static final String NOTIFICATION_RECEIVED = "Notification Received: ";
    public static final String NOTIFICATION_CLICKED = "Notification Clicked: ";
    public static final String TRAVEL_TIME_RECEIVED = "Travel Time Received";

    private final OmnitureWrapper omniture;

    public OmnitureAnalytics(Context appContext, OmnitureWrapper omniture) {
        this.omniture = omniture;

        Config.setContext(appContext);
        // Each new instance resets the privacy status to opt-in, overriding any earlier opt-out
        // until setOptIn(false) is called again.
        setOptIn(true);
    }

    public void collectLifecycleData(Activity activity) {
        Config.collectLifecycleData(activity);
    }

    public void pauseCollectingLifecycleData() {
        Config.pauseCollectingLifecycleData();
    }

    /**
     * true maps to the SDK's opt-in status and false to opt-out.
     */
    public void setOptIn(boolean optIn) {
        omniture.setPrivacyStatus(optIn
                ? MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN
                : MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT);
    }

    public void trackView(AnalyticsTrackableView analyticsEnabledView) {
        if (!analyticsEnabledView.getAnalyticsName().equals(DO_NOT_TRACK)) {
            omniture.trackState(analyticsEnabledView.getAnalyticsName());
        }
    }

    /**
     * Login is recorded as a state, like a screen view, not as an action.
     */
    public void trackLogin() {
        omniture.trackState(LOGIN_SUCCESSFUL);
    }

    public void trackSendAddressButton() {
        omniture.trackAction(SEND_ADDRESS_BUTTON_CLICKED);
    }

    public void trackCommuteAlertsButton() {
        omniture.trackAction(COMMUTE_ALERTS_BUTTON_CLICKED);
    }

    public void trackCommuteAlertsToggled(boolean on) {
        // Appends the new setting to the event name, producing "Commute Alerts Toggled on" or
        // "Commute Alerts Toggled off".
        omniture.trackAction(COMMUTE_ALERTS_TOGGLED + (on ? " on" : " off"));
    }

    public void trackSendRecentAddressButton() {
        omniture.trackAction(SEND_RECENT_ADDRESS_BUTTON_CLICKED);
    }

    public void trackSendHomeAddressButton() {
        omniture.trackAction(SEND_HOME_ADDRESS_BUTTON_CLICKED);
    }

    public void trackSendAddressFavoriteButton() {
        omniture.trackAction(SEND_ADDRESS_FAVORITE_BUTTON_CLICKED);
    }

    public void trackSendWorkAddressButton() {
        omniture.trackAction(SEND_WORK_ADDRESS_BUTTON_CLICKED);
    }

    public void trackSendToCarFailure() {
        omniture.trackAction(SEND_TO_CAR_FAILED);
    }

    public void trackSendToCarSuccess() {
        omniture.trackAction(SEND_TO_CAR_SUCCEEDED);
    }

    public void trackNotificationReceived(String categoryId) {
        omniture.trackAction(NOTIFICATION_RECEIVED + categoryId);
    }

    public void trackNotificationClicked(String categoryId) {
        omniture.trackAction(NOTIFICATION_CLICKED + categoryId);
    }

    public void trackTravelTimeReceived() {
        omniture.trackAction(TRAVEL_TIME_RECEIVED);
    }
}
