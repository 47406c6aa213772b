package com.ixtatia.mm.android.onboarding;

import android.os.Bundle;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

/**
 * Explains how to send an address to the vehicle by sharing it from another app into this one.
 */
public class ShareTutorialActivity extends BaseAuthenticatedActivity {

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_tutorial_activity);
        findViewById(R.id.share_tutorial_close_button).setOnClickListener(view -> finish());
    }
}
