/*
 * Requests a new composite event when the data store's event stream has been quiet for fifteen
 * seconds. start() installs a fresh timer that checks staleness periodically, and it subscribes to
 * events, each of which records its timestamp. stop() cancels the timer and unsubscribes, so it
 * must follow a start().
 */
package com.ixtatia.mm.android.model;

import com.ixtatia.mm.android.event.CompositeEvent;
import com.ixtatia.mm.android.login.siteminder.OscarOkClientBuilder;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Provider;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

import timber.log.Timber;

public class StaleDataMonitor {
    /**
     * An event older than 15,000 ms counts as stale; the check runs every 2,000 ms.
     */
    private static final int STALE_MILLISECONDS_AGO = 15000;
	private static final long CHECK_STALE_DATA_MILLIS = 2000;

    private final CompositeDataStore compositeDataStore;
    private final Provider<Timer> timerProvider;
	private Timer timer;

	private DateTime lastEventTimestamp;
	private Subscription subscription;
	private CurrentTimeProvider currentTimeProvider;
	private String contextName;

    public StaleDataMonitor(CompositeDataStore compositeDataStore, Provider<Timer> timerProvider, CurrentTimeProvider currentTimeProvider) {
        this.compositeDataStore = compositeDataStore;
        this.timerProvider = timerProvider;
		this.currentTimeProvider = currentTimeProvider;
		this.timer = timerProvider.get();
    }

	/**
	 * On error or completion the timestamp is set to now and the stream is resubscribed, so the
	 * fifteen-second window restarts rather than a refresh firing at once.
	 */
	private void subscribeToCompositeEvents() {
		subscription = Subscribe.to(compositeDataStore.getOrCreateRequestSubject(), new Action1<CompositeEvent>() {
			@Override
			public void call(CompositeEvent compositeEvent) {
				lastEventTimestamp = compositeEvent.timestamp();
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				lastEventTimestamp = currentTimeProvider.getDateTime();
				subscribeToCompositeEvents();
			}
		}, new Action0() {
			@Override
			public void call() {
				lastEventTimestamp = currentTimeProvider.getDateTime();
				subscribeToCompositeEvents();
			}
		});
	}

    /**
     * No refresh happens until the first event or resubscribe sets lastEventTimestamp. Example: an
     * event at t=0 s and a check at t=16 s give a cutoff of t=1 s, so a refresh is requested, and
     * again at each later check until a newer event arrives.
     */
    private void refreshDataStoreWhenStale() {
        DateTime staleDate = DateTime.now().minus(STALE_MILLISECONDS_AGO);
        if (null != lastEventTimestamp && lastEventTimestamp.isBefore(staleDate)) {
            Timber.d("Stale Data Monitor - Refresh Requested for " + contextName);
			compositeDataStore.legacyRequestCompositeEvent();
        }
    }

    public void start(String contextName) {
        this.contextName = contextName;
		// A cancelled java.util.Timer cannot schedule again, so the old timer is cancelled to end
		// its task and a fresh one is taken from the provider.
		timer.cancel();
		timer = timerProvider.get();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refreshDataStoreWhenStale();
            }
		}, OscarOkClientBuilder.NETWORK_TIMEOUT_MILLIS, CHECK_STALE_DATA_MILLIS);
		subscribeToCompositeEvents();
    }

    public void stop(String contextName) {
        timer.cancel();
        timer.purge();
		subscription.unsubscribe();
    }
}
