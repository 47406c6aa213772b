package com.ixtatia.mm.android.view.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

/**
 * A second-level screen: a toolbar with the screen's title and a back button over a content area
 * that the subclass fills (setupContent or populateVehicleData). It slides up over the screen
 * that opens it.
 */
public abstract class MmSecondaryLevelViewActivity extends BaseAuthenticatedActivity {

    /** Set by a screen that fills the content area itself (the status list); nothing here reads it. */
    protected boolean contentEnabled;

    public static Intent createIntent(Context context, Class<? extends MmSecondaryLevelViewActivity> screen) {
        return new Intent(context, screen);
    }

    public static void start(Context context, Class<? extends MmSecondaryLevelViewActivity> screen) {
        Intent intent = createIntent(context, screen);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.stay);
        }
    }

    protected abstract void injectDependencies();

    public String getScreenTitle() {
        return null;
    }

    public String getToolbarTitle() {
        return getScreenTitle();
    }

    public void setupContent(LinearLayout content) {
    }

    public void populateVehicleData(LinearLayout content) {
    }

    @Override
    protected void setupLayout() {
        injectDependencies();
        setContentView(R.layout.mm_secondary_level_activity);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getToolbarTitle());
        findViewById(R.id.back_button).setOnClickListener(view -> onBackPressed());
        LinearLayout content = findViewById(R.id.content);
        setupContent(content);
        populateVehicleData(content);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
