package com.ixtatia.mm.android.pushnotifications;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mm.android.R;

import javax.inject.Inject;

/**
 * Asks the user to allow push notifications. Allowing registers the device for pushes; either
 * answer closes the screen. Its fields are set by the component's injector before onCreate.
 */
public class EnableNotificationActivity extends AppCompatActivity {

    @Inject
    PushRegistration pushRegistration;

    @Inject
    OscarPushHandler pushHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enable_notification_activity);
        findViewById(R.id.enable_notification_allow).setOnClickListener(v -> {
            pushRegistration.registerForPush();
            finish();
        });
        findViewById(R.id.enable_notification_deny).setOnClickListener(v -> finish());
    }
}
