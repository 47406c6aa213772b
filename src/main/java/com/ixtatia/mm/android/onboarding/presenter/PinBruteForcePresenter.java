/*
 * Counts down a lockout period in whole seconds and reports each remaining value to the attached
 * listener. start attaches the listener, stores the seconds and builds countdownTimer.
 * startCountdown then emits the first tick itself and subscribes to the timer for the rest. For 3
 * seconds, the listener gets 3 at once, 2 after one second, 1 after two, and onCountdownFinished
 * after three.
 */
package com.ixtatia.mm.android.onboarding.presenter;

import com.ixtatia.mm.android.util.BasePresenter;

import java.util.concurrent.TimeUnit;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PinBruteForcePresenter
        extends BasePresenter<IPinBruteForceContract.IPinBruteForceListener>
        implements IPinBruteForceContract.IPinBruteForcePresenter {

    private int remainingSeconds;

    protected Observable<Long> countdownTimer;

    @Override
    protected void injectDependencies() {
    }

    public void startCountdown() {
        // Zero or negative seconds finish immediately without subscribing to the timer.
        if (remainingSeconds <= 0) {
            this.view.onCountdownFinished();
            return;
        }

        this.view.onCountdownTick(remainingSeconds);

        // countdownTimer is assigned only in start, so this must run after start. Each interval
        // value i becomes remainingSeconds - i - 1. Timer errors are only logged, and
        // onCountdownFinished is not called for them.
        Subscription subscription = countdownTimer
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(interval -> this.view.onCountdownTick(remainingSeconds - interval - 1),
                        Logger::error,
                        () ->this.view.onCountdownFinished());

        addSubscription(subscription);
    }

    @Override
    public void start(IPinBruteForceContract.IPinBruteForceListener listener, int remainingSeconds, boolean enableInputOnCountdownEnd) {
        super.attachView(listener);

        this.remainingSeconds = remainingSeconds;
        // interval emits 0, 1, 2 and so on, one per second on the main thread. takeWhile completes
        // at the first value not below remainingSeconds - 1.
        countdownTimer = rx.Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                      .takeWhile(interval -> interval < remainingSeconds - 1);
        // The lambda above captures the start parameter, so the limit is fixed when the timer is
        // built.
        startCountdown();

        this.view.setInputEnabled(enableInputOnCountdownEnd);
    }
}
