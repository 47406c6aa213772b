/*
 * Shows an offline notice with a retry button: retry finishes the activity, revealing the screen
 * beneath, when the inherited connectivityChecker reports a connection, and otherwise asks it to
 * show the no-connection message again.
 */
package com.ixtatia.mm.android.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import javax.inject.Inject;

/**
 * Tells the user that the app has no connection. Retrying returns to the previous screen once the
 * device is online again.
 */
public class ConnectionInfoActivity extends BaseOscarActivity {

    @Inject
    UrlUtils urlUtils;

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    public static void start(Context context) {
        // Unlike CoachingActivity.start, no FLAG_ACTIVITY_NEW_TASK is added, so callers need a
        // context that can start activities directly.
        context.startActivity(new Intent(context, ConnectionInfoActivity.class));
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected boolean requiresConnection() {
        // This is the screen shown while offline, so it must not itself require a connection.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connection_info_activity);
        findViewById(R.id.connection_info_retry_button).setOnClickListener(view -> retry());
    }

    private void retry() {
        if (connectivityChecker.isConnected(this)) {
            finish();
        } else {
            connectivityChecker.showNoConnection(this);
        }
    }
}
