/*
 * Background service that obtains a GCM registration token and keeps it in AppPreferences.
 * onCreate injects the preferences and client from the application, and onHandleIntent then calls
 * getGcmInstanceId. That method either reuses the stored token or fetches a new one, stores it and
 * subscribes it to the topics in TOPICS. Network failures surface as IOException and are only
 * logged.
 */
package com.ixtatia.mm.android.gemalto;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.data.mbe.DeviceServiceRetrofitClient;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.Strings;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import javax.inject.Inject;

public class GemaltoRegistrationIntentService extends IntentService {

  private static final String TAG = "RegIntentService";
  private static final String GOOGLE_PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
  @Inject
  AppPreferences appPreferences;
  @Inject DeviceServiceRetrofitClient deviceServiceRetrofitClient;

  public GemaltoRegistrationIntentService() {
    super(TAG);
  }

  private static final String[] TOPICS = {"global"};

  @Override
  public void onCreate() {
    super.onCreate();
    ((OscarApplication)getApplication()).inject(this);
  }


  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    // Returns START_STICKY in place of the IntentService default, asking the system to recreate
    // the service if it is killed.
    return START_STICKY;
  }
  @Override
  protected void onHandleIntent(Intent intent) {
    try {
      getGcmInstanceId();
    } catch (IOException exception) {
      Log.e(TAG, "GCM registration failed", exception);
    }
  }

  private String getGcmInstanceId() throws IOException {
    final String token;
    // A null or empty stored ID counts as unregistered; once a token has been stored, later runs
    // return it without contacting GCM.
    if (Strings.isNullOrEmpty(appPreferences.getGemaltoGCMInstanceID())) {
      InstanceID instanceID = InstanceID.getInstance(OscarApplication.getInstance());
      token = instanceID.getToken(GOOGLE_PROJECT_NUMBER,
          "GCM", null);

      Log.i(TAG, "GCM Registration Token received");

      // The token is saved before topic subscription, so an IOException from subscribeTopics still
      // leaves it stored.
      storeRegistrationId(token);
      subscribeTopics(token);

    } else {
      token = appPreferences.getGemaltoGCMInstanceID();
    }
    return token;
  }

  /**
   * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
   *
   * @param token GCM token
   * @throws IOException if unable to reach the GCM PubSub service
   */
  private void subscribeTopics(String token) throws IOException {
    GcmPubSub pubSub = GcmPubSub.getInstance(this);
    for (String topic : TOPICS) {
      // With the single "global" entry in TOPICS this subscribes the token to "/topics/global".
      pubSub.subscribe(token, "/topics/" + topic, null);
    }
  }


  private void storeRegistrationId(String registrationId) {
    appPreferences.setGemaltoGCMInstanceID(registrationId);
  }
}
