/*
 * Shows the PIN entry screen, hands each finished PIN to the inherited presenter, and reacts to
 * the presenter's callbacks. Errors that allow another try clear the keypad and show a message on
 * this screen. An empty, locked or timed-out PIN, too many attempts, or a tap on the forgotten-PIN
 * link instead opens another screen. The spinner is shown on submit and hidden by every callback,
 * so a new callback must hide it as well or it stays visible.
 */
package com.ixtatia.mm.android.vha;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.PinBruteForceActivity;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

/**
 * Asks for the PIN and sends the command that waits for it in the SecureVehicleCommandService.
 * The caller gets the result under request code 11; an accepted PIN reports SET.
 */
public class VerifyPinActivity extends PinActivity {

    /**
     * Bound from the pin_entry layout in setupLayout; each is null until that has run.
     */
    TextView headline;
    TextView errorMessage;
    EditText pinDisplay;
    PinKeyboard pinKeyboard;
    TextView forgotPin;
    LoadingSpinnerView transparentLoadingSpinner;

    /**
     * Request code 11 is how the caller's own onActivityResult tells this screen's result apart
     * from those of its other child screens.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, VerifyPinActivity.class), 11);
    }

    @Override
    protected void setupLayout() {
        // Injection runs before any view is bound, so injected fields are ready before the keypad
        // callback can fire.
        OscarApplication.getInstance().getComponent().inject(this);
        setContentView(R.layout.pin_entry);
        headline = (TextView) findViewById(R.id.pin_headline);
        errorMessage = (TextView) findViewById(R.id.pin_error_message);
        pinDisplay = (EditText) findViewById(R.id.target);
        pinKeyboard = (PinKeyboard) findViewById(R.id.pin_keyboard);
        forgotPin = (TextView) findViewById(R.id.forgot_pin);
        transparentLoadingSpinner = (LoadingSpinnerView) findViewById(R.id.transparent_loading_spinner);

        headline.setText(R.string.Mercedes_Me_PIN_Entry_EnterCurrentCode);
        // INVISIBLE rather than GONE keeps the message's space in the layout while no error is
        // shown.
        errorMessage.setVisibility(View.INVISIBLE);
        forgotPin.setVisibility(View.VISIBLE);
        // A forgotten PIN goes to coaching in RESET mode, the same target as a locked PIN.
        forgotPin.setOnClickListener(v -> PinCoachingActivity.start(this, EnterPinActivity.EntryType.RESET, true));
        // The old error is hidden and the spinner shown before submitting; one of the callbacks
        // below hides the spinner again.
        pinKeyboard.setDoneCallback(pin -> {
            errorMessage.setVisibility(View.INVISIBLE);
            transparentLoadingSpinner.show();
            presenter.submitPin(pin);
        });
    }

    /**
     * Shared by errors the user can retry here: the keypad is cleared so the next PIN starts
     * empty, and the new text replaces any earlier message.
     */
    private void showError(int messageId) {
        transparentLoadingSpinner.hide();
        pinKeyboard.clear();
        errorMessage.setText(messageId);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttemptsLeft(int attemptsLeft, boolean lastAttempt) {
        transparentLoadingSpinner.hide();
        pinKeyboard.clear();
        PinBruteForceActivity.launch(this, attemptsLeft, lastAttempt, false);
    }

    @Override
    public void onNetworkError() {
        showError(R.string.Mercedes_Me_PIN_Alert_ConnectionError);
    }

    @Override
    public void onServerError() {
        showError(R.string.Mercedes_Me_PIN_Alert_BackendError);
    }

    @Override
    public void onPinInvalid() {
        showError(R.string.Mercedes_Me_PIN_Entry_BadPin);
    }

    @Override
    public void onPinEmpty() {
        transparentLoadingSpinner.hide();
        PinCoachingActivity.start(this, EnterPinActivity.EntryType.SET, true);
    }

    @Override
    public void onPinLocked() {
        transparentLoadingSpinner.hide();
        PinCoachingActivity.start(this, EnterPinActivity.EntryType.RESET, true);
    }

    @Override
    public void onPinTimeout() {
        transparentLoadingSpinner.hide();
        PinCoachingActivity.start(this, EnterPinActivity.EntryType.SET, true);
    }

    @Override
    public void onPinVerified() {
        transparentLoadingSpinner.hide();
    }

    @Override
    public void onPinError() {
        showError(R.string.Mercedes_Me_PIN_Alert_BackendError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A PIN set or reset through the coaching flow is passed on to the caller.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("EXECUTION_TYPE")) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
