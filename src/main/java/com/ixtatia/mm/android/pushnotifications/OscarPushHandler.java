package com.ixtatia.mm.android.pushnotifications;

import android.content.Context;
import android.content.Intent;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.location.mapapis.GeocoderServiceMap;
import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.news.NewsArticleActivity;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.pushnotifications.model.CarPushModel;
import com.ixtatia.mm.android.pushnotifications.model.PushMessage;
import com.ixtatia.mm.android.pushnotifications.model.PushModel;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ApplicationLifecycleHandler;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Handles the pushes the receiver service gets: each becomes a notification that opens
 * PushReceiverActivity (extras "type", "vin", "NTAG", "NID"); an aux heat warning is also handed to
 * the open screen through getPushModels(). Pushes for a user are dropped while nobody is signed in
 * and when they are meant for another user.
 */
public class OscarPushHandler {

    @Inject NotificationSender notificationSender;
    @Inject OscarToast oscarToast;
    @Inject OAuthService oAuthService;
    @Inject NewsFeedRepository newsFeedRepository;
    @Inject AppPreferences appPreferences;
    @Inject ApplicationLifecycleHandler applicationLifecycleHandler;
    @Inject LinkoutUrlProvider linkoutUrlProvider;
    @Inject GeocoderServiceMap geocoderServiceMap;
    @Inject LocationService locationService;
    @Inject MapsInstallationChecker mapsInstallationChecker;
    @Inject GatewayRepository gatewayRepository;

    private final Context context;
    private final PublishSubject<PushModel> pushModels = PublishSubject.create();

    public OscarPushHandler(Context context) {
        this.context = context;
        if (OscarApplication.getInstance() != null && OscarApplication.getInstance().getAppComponent() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    /** The pushes the open screen shows as a dialog. */
    public Observable<PushModel> getPushModels() {
        return pushModels;
    }

    /** Pushes for a user (all but hot news and unknown ones) need a signed-in user. */
    public boolean shouldDropMessage(PushType pushType) {
        if (pushType == PushType.HOT_NEWS || pushType == PushType.UNKNOWN) {
            return false;
        }
        return oAuthService == null || !oAuthService.isAuthenticated();
    }

    public void handleMessage(PushMessage message) {
        if (message == null || message.getType() == null) {
            return;
        }
        String userId = appPreferences != null ? appPreferences.getUserId() : null;
        if (message.getUserId() != null && userId != null && !message.getUserId().equals(userId)) {
            Logger.info("dropping push of type " + message.getType() + " meant for another user");
            return;
        }

        PushType type = message.getType();
        int notificationId = type.ordinal();
        // A hot news push opens its article; every other push goes through PushReceiverActivity.
        Intent intent = type == PushType.HOT_NEWS ? NewsArticleActivity.createHotnewsIntent(context, message.getId(), true)
                : new Intent(context, PushReceiverActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type.getWireName());
        intent.putExtra("vin", message.getVin());
        intent.putExtra("NTAG", type.getWireName());
        intent.putExtra("NID", notificationId);

        String title = Strings.isNullOrEmpty(message.getTitle()) ? context.getString(R.string.app_name) : message.getTitle();
        notificationSender.send(message.getMessage(), notificationId, OscarApplication.getInstance(), intent, title);

        if (type == PushType.AUXHEAT_WARNING) {
            CarPushModel pushModel = new CarPushModel();
            pushModel.setType(type);
            pushModel.setId(message.getId());
            pushModel.setTitle(title);
            pushModel.setMessage(message.getMessage());
            pushModel.setVin(message.getVin());
            pushModels.onNext(pushModel);
        }
    }
}
