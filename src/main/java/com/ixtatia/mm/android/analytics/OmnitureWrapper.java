package com.ixtatia.mm.android.analytics;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;

/**
 * This class is meant only to hide the static Omniture API calls behind an instance.
 */
public class OmnitureWrapper {

    /**
     * Context data is always null, so only the name is sent.
     */
    public void trackState(String state) {
        Analytics.trackState(state, null);
    }

    /**
     * The argument is sent as the action name.
     */
    public void trackAction(String state) {
        Analytics.trackAction(state, null);
    }

    public void setPrivacyStatus(MobilePrivacyStatus mobilePrivacyStatus) {
        Config.setPrivacyStatus(mobilePrivacyStatus);
    }
}
