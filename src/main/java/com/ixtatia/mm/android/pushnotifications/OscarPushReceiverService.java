/*
 * Receives push payloads and drops them when the handler says to. Otherwise it routes known types
 * to OscarPushHandler and hands unknown ones, with the raw payload, to PushDispatcher, then
 * records the type with the tracker.
 */
package com.ixtatia.mm.android.pushnotifications;

import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.PushDispatcher;
import com.ixtatia.mm.android.analytics.AnalyticsTracker;
import com.ixtatia.mm.android.pushnotifications.model.PushMessage;

import io.pivotal.android.push.service.GcmService;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class OscarPushReceiverService extends GcmService {

    @Inject
    AnalyticsTracker tracker;

    @Inject
    OscarPushHandler pushHandler;

    @Override
    public void onCreate() {
        // Injection runs after super.onCreate and fills the tracker and pushHandler that
        // onReceiveMessage relies on.
        super.onCreate();
        ((OscarApplication)getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onReceiveMessage(Bundle payload) {
        Logger.info("Received push notification with payload " + payload);
        PushType pushType = PushParsingHelper.parsePushType(payload);

        if (pushHandler.shouldDropMessage(pushType)) {
            Logger.debug("dropping message because not logged in");
            return;
        }

        String userId = PushParsingHelper.parseUserId(pushType, payload);
        PushMessage message = PushParsingHelper.parseMessage(payload, userId);

        // The message is parsed for every type, but an UNKNOWN type ignores it and hands the whole
        // Bundle on.
        if (pushType == PushType.UNKNOWN) {
            PushDispatcher.getInstance().dispatch(payload, this);
        } else {
            pushHandler.handleMessage(message);
        }
        // Only delivered messages reach this line, so dropped ones are not tracked.
        tracker.trackEventWithValue("Notification Received: ", pushType.getWireName());
    }
}
