/*
 * Shows set or reset wording for the PIN depending on the entry type in the starting intent, and
 * its continue button opens EnterPinActivity with the same type and command flag. The screen
 * reports cancellation unless a successful PIN result arrives, which it copies into its own result
 * before finishing, so the caller of start sees the PIN outcome in onActivityResult.
 */
package com.ixtatia.mm.android.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vha.EnterPinActivity;

import javax.inject.Inject;

/**
 * Explains the security PIN before the user sets it (SET) or sets a new one after forgetting it
 * (RESET). Continuing opens the PIN entry; its result is handed back to the caller, which gets it
 * under request code 52.
 */
public class PinCoachingActivity extends BaseAuthenticatedActivity {

    private static final int REQUEST_CODE = 52;

    /**
     * Only a result with this code is forwarded in onActivityResult.
     */
    private static final int ENTER_PIN_REQUEST_CODE = 12;

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    /**
     * The entry type travels as its ordinal and is turned back through EntryType.values() in
     * onCreate.
     */
    public static void start(Activity activity, EnterPinActivity.EntryType entryType, boolean shouldStartCommand) {
        Intent intent = new Intent(activity, PinCoachingActivity.class);
        intent.putExtra("ENTRY_TYPE", entryType.ordinal());
        intent.putExtra("SHOULD_START_COMMAND", shouldStartCommand);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_coaching_activity);
        // Set first, so finishing through the close button or back reports RESULT_CANCELED to the
        // caller.
        setResult(Activity.RESULT_CANCELED);

        // Without the extra the type falls back to SET; an ordinal outside values() throws.
        EnterPinActivity.EntryType entryType = EnterPinActivity.EntryType.values()[
                getIntent().getIntExtra("ENTRY_TYPE", EnterPinActivity.EntryType.SET.ordinal())];
        boolean shouldStartCommand = getIntent().getBooleanExtra("SHOULD_START_COMMAND", false);

        boolean reset = entryType == EnterPinActivity.EntryType.RESET;
        ((TextView) findViewById(R.id.pin_coaching_title)).setText(reset ? R.string.PinCoaching_Reset_Title : R.string.PinCoaching_Set_Title);
        ((TextView) findViewById(R.id.pin_coaching_text)).setText(reset ? R.string.PinCoaching_Reset_Text : R.string.PinCoaching_Set_Text);
        findViewById(R.id.pin_coaching_continue_button).setOnClickListener(view ->
                EnterPinActivity.start(this, entryType, shouldStartCommand));
        findViewById(R.id.pin_coaching_close_button).setOnClickListener(view -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK or carries no data leaves this screen open, so the user can
        // continue again.
        if (requestCode == ENTER_PIN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
