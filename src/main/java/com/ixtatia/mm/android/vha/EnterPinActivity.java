/*
 * Runs a multi-step PIN screen that sets, resets or changes a PIN; the server calls go through the
 * presenter inherited from PinActivity. start puts the requested EntryType, as an ordinal, and a
 * command flag in the Intent. onCreate reads them and opens either the enter-current step (CHANGE)
 * or the create step (SET, RESET). Each step installs its own done callback on the PinKeyboard, so
 * finishing an entry moves the flow through verify, create and confirm. The confirm step checks
 * the second entry against the first, which is saved in pin. The presenter's answers arrive
 * through the overridden on... methods, most of which hide the loading spinner and then show a
 * step or a dialog, or start PinCoachingActivity.
 */
package com.ixtatia.mm.android.vha;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.onboarding.PinBruteForceActivity;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class EnterPinActivity extends PinActivity {

    /**
     * The screen is started for a result with request code 12. The EntryType travels as its
     * ordinal, which loadEntryType turns back into a constant by array index.
     */
    public static void start(Activity activity, EntryType entryType, boolean shouldStartCommand) {
        Intent intent = new Intent(activity, EnterPinActivity.class);
        intent.putExtra("ENTRY_TYPE", entryType.ordinal());
        intent.putExtra("SHOULD_START_COMMAND", shouldStartCommand);
        activity.startActivityForResult(intent, 12);
    }

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    private EntryType entryType;
    /**
     * pin holds the first of the two create/confirm entries. showCreatePinStep empties it, and
     * showConfirmPinStep fills it from the display. In a CHANGE flow it stays null until the
     * create step is first shown.
     */
    private String pin;
    /**
     * shouldStartCommand is read from the start Intent. It decides whether a set or reset result
     * submits the PIN to the presenter, and it is passed on to the PinCoachingActivity launches
     * below.
     */
    private boolean shouldStartCommand;

    /**
     * These six view fields are filled when setupLayout calls ButterKnife.bind and are cleared
     * again by the unbinder.
     */
    TextView headline;
    TextView errorMessage;
    EditText pinDisplay;
    PinKeyboard pinKeyboard;
    TextView forgotPin;
    LoadingSpinnerView transparentLoadingSpinner;

    @Override
    public void onPinChanged() {
        transparentLoadingSpinner.hide();
        super.onPinChanged();
    }

    @Override
    public void onPinReset(String pin) {
        transparentLoadingSpinner.hide();
        // With a pending command, a successful reset goes straight to submitPin with the new PIN
        // instead of the parent's handling. onPinSet below makes the same choice.
        if (shouldStartCommand) {
            this.presenter.submitPin(pin);
        } else {
            super.onPinReset(pin);
        }
    }

    @Override
    public void onPinSet(String pin) {
        transparentLoadingSpinner.hide();
        if (shouldStartCommand) {
            this.presenter.submitPin(pin);
        } else {
            super.onPinSet(pin);
        }
    }

    @Override
    public void onPinLocked() {
        transparentLoadingSpinner.hide();
        // The positive button restarts coaching in RESET mode, and cancel ends this screen with
        // NONE as its result.
        showAlertDialog(getString(R.string.Mercedes_Me_PIN_Alert_AlreadySet), getString(R.string.ResetCodeConfirmation_ResetCodeTitle), (dialog, which) -> PinCoachingActivity.start(EnterPinActivity.this, EntryType.RESET, shouldStartCommand), getString(R.string.Cancel), (dialogInterface, i) -> finishWithResult(EntryType.NONE));
    }

    @Override
    public void onPinError() {
        transparentLoadingSpinner.hide();
        DialogInterface.OnClickListener retryAction;
        // Retry repeats the server call for the current flow using the saved first entry. For
        // CHANGE or NONE, the dialog gets a null retry listener.
        switch (this.entryType) {
            case SET:
                retryAction = (dialog, which) -> this.presenter.setPin(this.pin);
                break;
            case RESET:
                retryAction = (dialog, which) -> this.presenter.resetPin(this.pin);
                break;
            default:
                Logger.debug("Not valid execution type!(" + this.entryType + ")");
                retryAction = null;
        }

        showAlertDialog(getString(R.string.Mercedes_Me_PIN_Alert_BackendError), getString(R.string.SecurityCode_Alert_Retry_Button), retryAction, getString(R.string.Cancel), (dialogInterface, i) -> PinCoachingActivity.start(EnterPinActivity.this, entryType, shouldStartCommand));
    }

    @Override
    public void onPinInvalid() {
        transparentLoadingSpinner.hide();
        // A rejected current PIN shows the bad-PIN text and returns to the verify step with an
        // empty display.
        this.errorMessage.setText(R.string.Mercedes_Me_PIN_Entry_BadPin);
        this.errorMessage.setVisibility(View.VISIBLE);
        showEnterCurrentPinStep();
    }

    @Override
    public void onPinVerified() {
        transparentLoadingSpinner.hide();
        // Once the current PIN is accepted, the flow moves on to creating the new one, and
        // showCreatePinStep also changes pin from null to empty.
        showCreatePinStep();
    }

    @Override
    public void onPinTimeout() {
        // Restarts coaching in SET mode with the command flag off, whatever this screen was
        // started with.
        PinCoachingActivity.start(this, EntryType.SET, false);
    }

    @Override
    public void onServerError() {
        transparentLoadingSpinner.hide();
        // The only button finishes this screen, with no result set here.
        showAlertDialog(getString(R.string.Mercedes_Me_PIN_Alert_AlreadyReset), getString(R.string.Okay), (dialog, which) -> finish(), null, null);
    }

    @Override
    public void onNetworkError() {
        transparentLoadingSpinner.hide();
        DialogInterface.OnClickListener retryAction;
        switch (this.entryType) {
            case SET:
                retryAction = (dialog, which) -> this.presenter.setPin(this.pin);
                break;
            case RESET:
                retryAction = (dialog, which) -> this.presenter.resetPin(this.pin);
                break;
            case CHANGE:
                // A null pin means the create step was never reached, so the failure came from
                // verification, and retry re-sends the keyboard's current text. Otherwise the
                // failure came from changePin, and retry re-sends the saved PIN.
                if (this.pin == null) {
                    retryAction = (dialog, which) -> this.presenter.verifyPin(this.pinKeyboard.getText());
                } else {
                    retryAction = (dialog, which) -> this.presenter.changePin(this.pin);
                }
                break;
            default:
                Logger.debug("Not valid execution type!");
                retryAction = null;
        }

        showAlertDialog(getString(R.string.Mercedes_Me_PIN_Alert_ConnectionError), getString(R.string.SecurityCode_Alert_Retry_Button), retryAction, getString(R.string.Cancel), (dialogInterface, i) -> PinCoachingActivity.start(EnterPinActivity.this, entryType, shouldStartCommand));
    }

    @Override
    protected void setupLayout() {
        // Injection runs before the layout is bound, so errorActionBuilder is ready for onCreate.
        // The content view is set before ButterKnife.bind so that the view lookups can find their
        // ids.
        OscarApplication.getInstance().getComponent().inject(this);
        setContentView(R.layout.pin_entry);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate uses the bound views right after super.onCreate returns, so they must already
        // be bound by then. This line presets the mismatch text, which onPinInvalid and the
        // confirm callback later replace or show.
        this.errorMessage.setText(R.string.Mercedes_Me_PIN_Entry_PinMismatch);

        this.shouldStartCommand = getIntent().getBooleanExtra("SHOULD_START_COMMAND", false);

        // The Forgot link always restarts coaching in RESET mode and carries the pending-command
        // flag along.
        this.forgotPin.setOnClickListener((view) -> PinCoachingActivity.start(this, EntryType.RESET, this.shouldStartCommand));

        loadEntryType();
        switch (this.entryType) {
            case SET:
            case RESET:
                showCreatePinStep();
                break;
            case CHANGE:
                showEnterCurrentPinStep();
                break;
            default:
                // NONE lands here: the problem is reported silently through the error action
                // builder, and no step is shown.
                this.errorActionBuilder.silent().build().handle(new Throwable("Not implemented enter pin type!"));
        }
        Logger.debug("Enter pin - started as " + this.entryType);
    }

    private void loadEntryType() {
        // Without the extra, the problem is only reported, and entryType keeps whatever value it
        // had.
        if (getIntent().getExtras() == null || !getIntent().hasExtra("ENTRY_TYPE")) {
            String errorMessage = "Entry type is not defined for EnterPinActivity.";
            this.errorActionBuilder.silent().build().handle(new Throwable(errorMessage));
            return;
        }
        // The ordinal is decoded by array index: 0 gives SET, 1 CHANGE, 2 RESET and 3 NONE, and
        // any other number throws ArrayIndexOutOfBoundsException.
        this.entryType = EntryType.values()[getIntent().getExtras().getInt("ENTRY_TYPE")];
    }

    // Shows two pin entries (usually used after pin is changed/reset/initially set)
    private void showCreatePinStep() {
        this.forgotPin.setVisibility(View.INVISIBLE);
        this.headline.setText(R.string.Mercedes_Me_PIN_Entry_Create);
        // Clearing the display and then copying it into pin empties the saved first entry, so a
        // restart after a mismatch begins from scratch.
        this.pinDisplay.setText("");
        setPin2(this.pinDisplay.getText().toString());
        this.pinKeyboard.setDoneCallback(this.createPinCallback);
    }

    // Shows two pin entries (usually used after pin is changed/reset/initially set)
    private void showConfirmPinStep() {
        this.headline.setText(R.string.Mercedes_Me_PIN_Entry_Confirm);
        // The first entry is saved from the display before the display is cleared. Swapping these
        // two lines would save an empty PIN.
        setPin2(this.pinDisplay.getText().toString());
        this.pinDisplay.setText("");
        this.pinKeyboard.setDoneCallback(this.confirmPinCallback);
    }

    // Shows the "Forgot?" Link right next to pin entry (usually used to check for existing pin)
    private void showEnterCurrentPinStep() {
        // Only this step shows the Forgot link. showCreatePinStep hides it, and the confirm step
        // leaves it as it is.
        this.forgotPin.setVisibility(View.VISIBLE);
        this.headline.setText(R.string.Mercedes_Me_PIN_Entry_EnterCurrentCode);
        this.pinDisplay.setText("");
        this.pinKeyboard.setDoneCallback(this.verifyPinCallback);
    }

    /**
     * On the create step, done only hides any error and moves on. The typed PIN is not read here;
     * showConfirmPinStep takes it from the display instead.
     */
    private PinKeyboard.DoneCallback createPinCallback = pin -> {
        this.errorMessage.setVisibility(View.INVISIBLE);
        showConfirmPinStep();
    };

    private PinKeyboard.DoneCallback confirmPinCallback = pin -> {
        // this.pin is the first entry and the lambda's pin is the second. For example, 1234
        // followed by 1243 differ, so the mismatch text shows and the flow restarts at create.
        if (!this.pin.equals(pin)) {
            this.errorMessage.setText(R.string.Mercedes_Me_PIN_Entry_PinMismatch);
            this.errorMessage.setVisibility(View.VISIBLE);
            showCreatePinStep();
        } else {
            switch (this.entryType) {
                case SET:
                    transparentLoadingSpinner.show();
                    this.presenter.setPin(pin);
                    break;
                case CHANGE:
                    transparentLoadingSpinner.show();
                    this.presenter.changePin(pin);
                    break;
                case RESET:
                    transparentLoadingSpinner.show();
                    this.presenter.resetPin(pin);
                    break;
                default:
                    break;
            }
            // The keyboard is cleared after any match, including for NONE, which sends nothing.
            this.pinKeyboard.clear();
        }
    };

    private void setPin2(String pin) {
        this.pin = pin;
    }

    private PinKeyboard.DoneCallback verifyPinCallback = pin -> {
        // Starts verifying the typed current PIN with the spinner shown. The override methods
        // above are what hide it again.
        transparentLoadingSpinner.show();
        this.errorMessage.setVisibility(View.INVISIBLE);
        this.presenter.verifyPin(pin);
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only with data, the EXECUTION_TYPE extra and RESULT_OK; anything else
        // just finishes this screen. The fallback 100 cannot be used here, because hasExtra has
        // already confirmed the extra is present.
        if(data != null && data.hasExtra("EXECUTION_TYPE") && resultCode == RESULT_OK) {
            int executionTypeOrdinal = data.getIntExtra("EXECUTION_TYPE", 100);
            // For request code 52, a returned SET or RESET ordinal finishes with that type, and
            // any other ordinal leaves the screen open. Other request codes just finish.
            if (requestCode == 52) {
                if (executionTypeOrdinal == EntryType.SET.ordinal()) {
                    finishWithResult(EntryType.SET);
                }
                if (executionTypeOrdinal == EntryType.RESET.ordinal()) {
                    finishWithResult(EntryType.RESET);
                }
            } else {
                finish();
            }
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The spinner is hidden on teardown before the parent's onDestroy runs.
        transparentLoadingSpinner.hide();
        super.onDestroy();
    }

    @Override
    public void onPinEmpty() {
        transparentLoadingSpinner.hide();
        // A SET flow gets the set text, and every other type gets the reset text. OK restarts
        // coaching with the same type and flag.
        showAlertDialog(this.entryType == EntryType.SET ? getString(R.string.Mercedes_Me_PIN_Alert_TokenInvalidSet) : getString(R.string.Mercedes_Me_PIN_Alert_TokenInvalidReset), getString(R.string.Okay), (dialog, which) -> PinCoachingActivity.start(this, this.entryType, this.shouldStartCommand), null, null);
    }

    @Override
    public void onAttemptsLeft(int attemptsLeft, boolean shouldSetAppropriateError) {
        transparentLoadingSpinner.hide();
        // Opens the attempts screen, then returns to the verify step with the display cleared.
        PinBruteForceActivity.launch(this, attemptsLeft, shouldSetAppropriateError, false);
        showEnterCurrentPinStep();
    }

    /**
     * The constant order matters because ordinals travel in Intents: adding or moving a constant
     * changes what an ENTRY_TYPE or EXECUTION_TYPE number means.
     */
    public enum EntryType {
        SET,
        CHANGE,
        RESET,
        NONE
    }
}
