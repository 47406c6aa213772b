package com.ixtatia.mm.android.vha;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

import javax.inject.Inject;

/**
 * Tells the user that a remote command went out to the vehicle (or that it could not be sent);
 * the vehicle's answer arrives later as a notification. The close button ends the screen.
 */
public class RemoteCommandSentActivity extends BaseAuthenticatedActivity {

    private static final String EXTRA_SENT = "command-sent";

    @Inject
    SettingsRepository settingsRepository;

    /**
     * @param sent true when the command was accepted for sending, false when sending failed
     */
    public static void start(Activity activity, boolean sent) {
        Intent intent = new Intent(activity, RemoteCommandSentActivity.class);
        intent.putExtra(EXTRA_SENT, sent);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.remote_command_sent_activity);

        boolean sent = getIntent().getBooleanExtra(EXTRA_SENT, true);
        ((TextView) findViewById(R.id.command_sent_title)).setText(
                sent ? R.string.RemoteCommand_Sent_Title : R.string.ConnectionError_RequestFailed);
        ((TextView) findViewById(R.id.command_sent_message)).setText(
                sent ? R.string.RemoteCommand_Sent_Message : R.string.Notification_FailureCommand);
        ((ImageView) findViewById(R.id.command_sent_icon)).setImageResource(
                sent ? R.drawable.icon_command_sent : R.drawable.icon_command_failed);
        findViewById(R.id.close_button).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });
    }
}
