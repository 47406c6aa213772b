package com.ixtatia.mm.android.maintenance;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.maintenance.json.Mode;

import java.util.concurrent.TimeUnit;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Polls the maintenance service while a check runs (at once, then every minute) and tells the
 * subscribers each mode it reports; a new subscriber gets the last mode first. A failed poll is
 * logged and changes nothing.
 */
public class MaintenanceRepository {

    static final long CHECK_INTERVAL_SECONDS = 60;

    private final RetrofitClientFactory retrofitClientFactory;
    private final BehaviorSubject<Mode> modes = BehaviorSubject.create();
    private final CompositeSubscription listeners = new CompositeSubscription();
    private Subscription check;

    public MaintenanceRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    /** Starts the check; the subscription goes to subscriptionHandler, so the caller can end it too. */
    public synchronized void startMaintenanceCheck(Action1<Subscription> subscriptionHandler) {
        stopMaintenanceCheck();
        check = Observable.interval(0, CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(tick -> {
                    MtsRetrofitClient client = retrofitClientFactory.getMtsClient();
                    if (client == null) {
                        return Observable.<Mode>empty();
                    }
                    return client.getMode()
                            .doOnError(e -> Logger.error("Maintenance check failed: " + e.getMessage()))
                            .onErrorResumeNext(Observable.<Mode>empty());
                })
                .filter(mode -> mode != null)
                .subscribe(modes::onNext, Logger::error);
        if (subscriptionHandler != null) {
            subscriptionHandler.call(check);
        }
    }

    public synchronized void stopMaintenanceCheck() {
        if (check != null) {
            check.unsubscribe();
            check = null;
        }
    }

    /** Calls onMode on the main thread with each mode reported, until unsubscribe(). */
    public void subscribe(Action1<Mode> onMode) {
        listeners.add(modes.observeOn(AndroidSchedulers.mainThread()).subscribe(onMode, Logger::error));
    }

    /** Ends all subscriptions made with subscribe. */
    public void unsubscribe() {
        listeners.clear();
    }
}
