/*
 * Runs PIN operations against the user service and the secure vehicle command service, and reports
 * each outcome to the view through one callback. Every operation rejects an empty PIN locally,
 * then subscribes to one service stream. All errors pass through handleError, which maps server
 * error codes, network failures and anything else to view callbacks. verifyPin stores the PIN so
 * that a later changePin can send it as the old one, and submitPin attaches the PIN to the command
 * held by the command service before sending it.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.features.json.FeatureStatus;
import com.ixtatia.mm.android.features.json.UserGroup;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.user.model.BaseErrorResponse;
import com.ixtatia.mm.android.user.model.PinWrapper;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import retrofit.RetrofitError;

import rx.Observable;

public class PinPresenter extends BasePresenter<IPinContract.IPinListener> implements IPinContract.IPinPresenter {

    @Inject
    protected UserServiceRepository userService;

    @Inject
    protected SecureVehicleCommandService commandService;

    /**
     * Filled from the same provider as userService; it is used only to update the stored has-PIN
     * flag.
     */
    @Inject
    protected UserServiceRepository accountService;

    /**
     * Stored after verifyPin succeeds and updated after changePin succeeds. changePin refuses to run until then.
     */
    private String pin;

    /**
     * No context is passed to the base presenter. The view may be null, and every callback site
     * checks for that.
     */
    public PinPresenter(final IPinContract.IPinListener view) {
        super(null, view);
    }

    /**
     * Ignores a null view or a null error. BaseErrorResponse codes not listed below fall through,
     * like all other errors, to the network check and then to onPinError, so the plain Throwable
     * from local validation ends in onPinError.
     */
    private void handleError(Throwable error) {
        if (view == null || error == null) return;
        if (error instanceof BaseErrorResponse) {
            BaseErrorResponse serverResponse = (BaseErrorResponse) error;
            switch (serverResponse.getErrorCode()) {
                // PIN_ERROR marks the user as having a PIN before reporting the lock; PIN_REQUIRED
                // below marks the opposite and reports a timeout.
                case PIN_ERROR:
                    updateHasPin(true);
                    view.onPinLocked();
                    return;
                case PIN_EMPTY:
                    view.onPinEmpty();
                    return;
                case SERVER_ERROR:
                case INTERNAL_ERROR:
                    view.onServerError();
                    return;
                case PIN_INVALID:
                    view.onPinInvalid();
                    return;
                case ATTEMPTS_LEFT:
                    view.onAttemptsLeft(serverResponse.getAttemptsLeft(), serverResponse.isLastAttempt());
                    return;
                case PIN_REQUIRED:
                    updateHasPin(false);
                    view.onPinTimeout();
                    return;
            }
        }
        // Only a RetrofitError of kind NETWORK counts as a network error; other kinds reach
        // onPinError.
        if (error instanceof RetrofitError && ((RetrofitError) error).getKind() == RetrofitError.Kind.NETWORK) {
            view.onNetworkError();
            return;
        }
        view.onPinError();
    }

    /**
     * Takes only the first user data emitted and sets its has-PIN flag on that object. A failure
     * is logged at debug level and not reported to the view.
     */
    private void updateHasPin(boolean hasPin) {
        addSubscription(accountService.loadUserData(false)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .first()
                .subscribe((userData) -> {
                    userData.setHasPin(hasPin);
                }, (error) -> {
                    Logger.debug("Updating stored PIN state failed");
                }));
    }

    /**
     * A non-null state that names no UserState constant makes valueOf throw
     * IllegalArgumentException.
     */
    public static boolean isStateInGroup4(String state) {
        // No stored state (a user without a vehicle) counts as outside group 4, as in FeatureStatus.
        return FeatureStatus.getUserGroupForUserState(state == null ? null : UserState.valueOf(state)) == UserGroup.STATE_4;
    }

    /**
     * An empty PIN is reported before the view is checked, a null view returns false without any
     * callback, and a missing current command is reported as a network error.
     */
    private boolean validatePin(String pin) {
        if (Strings.isNullOrEmpty(pin)) {
            handleError(new Throwable("Pin can't be empty or null."));
            return false;
        }
        if (view == null) return false;
        if (commandService.getCurrentCommand() == null) {
            view.onNetworkError();
            return false;
        }
        return true;
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void submitPin(String pin) {
        if (!validatePin(pin)) return;
        commandService.getCurrentCommand().setPin(pin);
        // The PIN is already set on the current command, and the merged error and response streams
        // are subscribed before the command is sent. first() ends the subscription after one item,
        // and a Throwable arriving as an item goes to handleError just as a stream error does.
        addSubscription(
                Observable.merge(commandService.getCommandErrors(), commandService.getCommandResponses())
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .first()
                        .subscribe((result) -> {
                            if (result instanceof Throwable) {
                                handleError((Throwable) result);
                            } else {
                                if (view != null) view.onPinAccepted();
                            }
                        }, (error) -> {
                            PinPresenter.this.handleError(error);
                        }));
        commandService.sendCommand();
    }

    /**
     * Same flow as setPin, except that userService.setPin gets false as its second argument and
     * success calls onPinReset.
     */
    @Override
    public void resetPin(String pin) {
        if (Strings.isNullOrEmpty(pin)) {
            handleError(new Throwable("Pin can't be empty or null."));
            return;
        }
        addSubscription(userService.setPin(pin, false)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .first()
                .subscribe((result) -> {
                    if (view != null) view.onPinReset(pin);
                    Logger.debug("Re-login / Pin reset successful");
                }, (error) -> {
                    PinPresenter.this.handleError(error);
                }));
    }

    /**
     * On success the new PIN replaces the stored one, so a further change sends it as the old PIN.
     */
    @Override
    public void changePin(String pin) {
        if (Strings.isNullOrEmpty(this.pin) || Strings.isNullOrEmpty(pin)) {
            handleError(new Throwable("Pin can't be empty or null."));
            return;
        }
        addSubscription(
                userService.updatePin(this.pin, new PinWrapper(pin))
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(() -> {
                            this.pin = pin;
                            if (view != null) view.onPinChanged();
                        }, (error) -> {
                            PinPresenter.this.handleError(error);
                        }));
    }

    @Override
    public void setPin(String pin) {
        if (Strings.isNullOrEmpty(pin)) {
            handleError(new Throwable("Pin can't be empty or null."));
            return;
        }
        addSubscription(userService.setPin(pin, true)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .first()
                .subscribe((result) -> {
                    if (view != null) view.onPinSet(pin);
                    Logger.debug("Re-login / Pin set successful");
                }, (error) -> {
                    PinPresenter.this.handleError(error);
                }));
    }

    /**
     * The PIN is stored only when the service completes without error; a failed verification
     * leaves any earlier stored PIN in place.
     */
    @Override
    public void verifyPin(String pin) {
        if (Strings.isNullOrEmpty(pin)) {
            handleError(new Throwable("Pin can't be empty or null."));
            return;
        }
        addSubscription(
                userService.verifyPin(pin)
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(() -> {
                            this.pin = pin;
                            if (view != null) view.onPinVerified();
                        }, (error) -> {
                            PinPresenter.this.handleError(error);
                        }));
    }
}
