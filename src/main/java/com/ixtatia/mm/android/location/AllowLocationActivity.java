/*
 * Asks the user, in a dialog shown as soon as the activity is created, whether the app may use
 * their current location. A button press stores the answer in FeatureSettings, reports it to the
 * analytics tracker, and closes the activity. Closing the dialog any other way also closes the
 * activity but leaves the setting unchanged. The handlers read the injected settings and tracker,
 * so injection must have happened before a button can be pressed.
 */
package com.ixtatia.mm.android.location;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.analytics.AnalyticsTracker;
import com.ixtatia.mm.android.util.DrawableUtils;
import com.ixtatia.mm.android.util.activity.BaseActivity;
import com.ixtatia.mm.android.settings.FeatureSettings;

import javax.inject.Inject;

public class AllowLocationActivity extends BaseActivity {
    @Inject
    FeatureSettings settings;

    @Inject
    AnalyticsTracker tracker;

    @Override
    protected void injectDependencies() {
        // Fills the settings and tracker fields from the application's component; both click
        // handlers rely on them.
        OscarApplication.getInstance().getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout sits underneath the dialog, which carries all of the interaction.
        setContentView(R.layout.allow_permission_activity);

        // The dialog is built and shown inside onCreate, so each time the activity is created the
        // question is asked again.
        new AlertDialog
                .Builder(this)
                .setTitle(DrawableUtils.getString(R.string.Location_AllowAlertTitle_Android))
                .setMessage(DrawableUtils.getString(R.string.Location_AllowAlertMessage_Android))
                .setPositiveButton(DrawableUtils.getString(R.string.Location_AllowButton_Android), this::onAllowClicked)
                .setNegativeButton(DrawableUtils.getString(R.string.Location_DontAllowButton_Android), this::onDontAllowClicked)
                .setOnDismissListener(this::onDismissed)
                .create()
                .show();
    }

    /**
     * Both arguments are unused; only the fact that the positive button was pressed matters.
     */
    void onAllowClicked(DialogInterface dialogInterface, int i) {
        settings.setLocationAllowed(true);
        // Both handlers send the same event name, and only the label "yes" or "no" tells the
        // answers apart.
        tracker.trackEvent("Allow current location dialog clicked", "yes");
        finish();
    }

    void onDontAllowClicked(DialogInterface dialogInterface, int i) {
        settings.setLocationAllowed(false);
        tracker.trackEvent("Allow current location dialog clicked", "no");
        finish();
    }

    /**
     * Handles the back key or a tap outside the dialog; no answer is stored in that case.
     */
    void onDismissed(DialogInterface dialog) {
        finish();
    }

    @NonNull
    @Override
    public String getTrackingName() {
        return "Allow Location Dialog";
    }

    /**
     * There is nothing to set up here because all of the user interface is in the dialog.
     */
    @Override
    public void onViewReady() {

    }
}
