/*
 * Shows a PIN lockout screen with a live countdown and a way out through a PIN reset. launch
 * starts it for a result, passing the lockout length and two flags as extras; onCreate binds the
 * views, sets a cancelled default result and hands the seconds and the earlier-block flag to the
 * presenter. The presenter reports back through the listener callbacks: ticks rewrite the error
 * message, setInputEnabled picks the title, and the end of the countdown closes the screen with
 * result 14. Tapping forgot PIN opens the coaching screen, and any result from it closes this
 * screen too.
 */
package com.ixtatia.mm.android.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.presenter.IPinBruteForceContract;
import com.ixtatia.mm.android.onboarding.presenter.PinBruteForcePresenter;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vha.EnterPinActivity;

public class PinBruteForceActivity extends BaseAuthenticatedActivity implements IPinBruteForceContract.IPinBruteForceListener {

    /**
     * Null until ButterKnife.bind runs in onCreate, like the other two views.
     */
    TextView errorMessage;

    TextView viewTitle;

    TextView forgotPin;

    /**
     * Created with the activity rather than injected, so it exists before onCreate; it is started
     * in onCreate and stopped in onDestroy.
     */
    protected IPinBruteForceContract.IPinBruteForcePresenter presenter = new PinBruteForcePresenter();

    private final int lockoutSeconds = 30;

    public static void launch(Activity activity, int secondsLeft, boolean blockedPreviously, boolean withCommandExecution) {
        Intent intent = new Intent(activity, PinBruteForceActivity.class);

        intent.putExtra("lockedForSeconds", secondsLeft);
        intent.putExtra("alreadyBlocked", blockedPreviously);
        intent.putExtra("withCommandExecution", withCommandExecution);

        // Request code 53 identifies this screen's result in the caller's onActivityResult;
        // R.anim.stay for both directions replaces the default transition.
        activity.startActivityForResult(intent, 53);
        activity.overridePendingTransition(R.anim.stay, R.anim.stay);
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getComponent().inject(this);
    }

    @Override
    public void onCountdownTick(long secondsLeft) {
        if (secondsLeft > 61L) {
            secondsLeft += lockoutSeconds;
        }
        long curTime = System.currentTimeMillis();
        // The end time is now plus secondsLeft, so the span reads as a future time; with 45
        // seconds left an English locale gives text such as In 45 seconds.
        String relativeTimeString = DateUtils
                .getRelativeTimeSpanString(curTime + secondsLeft * DateUtils.SECOND_IN_MILLIS, curTime, DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_NUMERIC_DATE)
                .toString();

        // only the first character is lowercased so the text fits into the sentence
        relativeTimeString = relativeTimeString.substring(0, 1).toLowerCase() + relativeTimeString.substring(1);
        errorMessage.setText(getString(R.string.SecurityCode_Bruteforce_Message_android, relativeTimeString));
    }

    @Override
    public void onCountdownFinished() {
        setResult(14);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every returned result finishes this screen, but only request 52 with RESULT_OK replaces
        // the cancelled default with OK plus the ordinal of the reset entry type.
        if (requestCode == 52 && resultCode == Activity.RESULT_OK) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("EXECUTION_TYPE", EnterPinActivity.EntryType.RESET.ordinal());
            setResult(Activity.RESULT_OK, resultIntent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_brute_force);

        ButterKnife.bind(this);

        // This is the default result, so leaving by back or by any path that sets nothing else
        // reports cancellation to the caller.
        setResult(Activity.RESULT_CANCELED);
        int lockedForSeconds = getIntent().getIntExtra("lockedForSeconds", 0);
        boolean alreadyBlocked = getIntent().getBooleanExtra("alreadyBlocked", false);
        boolean withCommandExecution = getIntent().getBooleanExtra("withCommandExecution", false);

        // Needs the binding above, since forgotPin is null before it.
        forgotPin.setOnClickListener(view -> PinCoachingActivity.start(this, EnterPinActivity.EntryType.RESET, withCommandExecution));
        presenter.start(this, lockedForSeconds, alreadyBlocked);
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void setInputEnabled(boolean hadFailedAttempt) {
        viewTitle.setText(hadFailedAttempt
                ? getString(R.string.SecurityCode_Bruteforce_Again_Title)
                : getString(R.string.Mercedes_Me_PIN_BruteForce_FirstTime_Title));
    }
}
