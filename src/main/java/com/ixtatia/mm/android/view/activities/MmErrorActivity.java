package com.ixtatia.mm.android.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

/**
 * Shows why a vehicle command failed: a title (the feature), a status line and the reason. The
 * texts come with the intent (putErrorExtras); subclasses turn status and reason codes into texts
 * by overriding getTitleText, getStatusText and getReasonText.
 */
public class MmErrorActivity extends BaseAuthenticatedActivity {

    static final String EXTRA_TITLE = "errorTitle";
    static final String EXTRA_STATUS = "errorStatus";
    static final String EXTRA_REASON = "errorReason";
    static final String EXTRA_MESSAGE = "errorMessage";
    static final String EXTRA_VIN = "errorVin";

    protected String title;
    protected String status;
    protected String reason;
    protected String errorMessage;

    public static void putErrorExtras(Intent intent, String title, String status, String reason, String errorMessage) {
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_REASON, reason);
        intent.putExtra(EXTRA_MESSAGE, errorMessage);
    }

    /** The error screen with the given texts, for callers that have no screen of their own. */
    public static Intent createIntent(String title, String status, String reason, String vin) {
        Context context = OscarApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(context, MmErrorActivity.class);
        putErrorExtras(intent, title, status, reason, null);
        intent.putExtra(EXTRA_VIN, vin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("hasNoBackStack", true);
        return intent;
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        status = intent.getStringExtra(EXTRA_STATUS);
        reason = intent.getStringExtra(EXTRA_REASON);
        errorMessage = intent.getStringExtra(EXTRA_MESSAGE);
        setContentView(R.layout.mm_error_activity);
        findViewById(R.id.close_button).setOnClickListener(view -> finish());
    }

    /** The texts are bound once the subclass has read its own extras in onCreate. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((TextView) findViewById(R.id.error_title)).setText(getTitleText());
        ((TextView) findViewById(R.id.error_status)).setText(getStatusText());
        ((TextView) findViewById(R.id.error_reason)).setText(getReasonText());
    }

    protected String getTitleText() {
        return title;
    }

    protected String getStatusText() {
        return status;
    }

    /** The reason as given, or the server's error message when there is no reason text. */
    protected String getReasonText() {
        return reason != null ? reason : errorMessage;
    }
}
