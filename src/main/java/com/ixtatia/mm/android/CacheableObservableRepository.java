package com.ixtatia.mm.android;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Caches one loaded value. The first request loads it and later requests get the cached value
 * until refresh; notifySubscribers loads it again and hands the new value to everyone subscribed
 * through getCachedObservable. A failed load is passed on and not kept.
 * <p>
 * Subclasses load the value in createObservable; the repositories of this app name that step
 * createObservable, fetchFromService or fetchUserSettings, and each name reaches the override.
 *
 * @param <T> what the repository loads
 */
public abstract class CacheableObservableRepository<T> extends CacheableSingleRepository<T> {

    private BehaviorSubject<T> subject;
    private boolean loading;

    protected Observable<T> createObservable() {
        return fetchFromService();
    }

    protected Observable<T> fetchFromService() {
        return fetchUserSettings();
    }

    protected Observable<T> fetchUserSettings() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " defines no load");
    }

    /** The cached value, loaded first when there is none; later reloads reach subscribers too. */
    protected synchronized Observable<T> getCachedObservable() {
        BehaviorSubject<T> current = subject;
        if (current == null || current.hasThrowable()) {
            current = subject = BehaviorSubject.create();
            startLoad();
        }
        return current.asObservable();
    }

    public Observable<T> load(boolean refresh) {
        if (refresh) {
            notifySubscribers();
        }
        return getCachedObservable();
    }

    /** Loads the value again and hands it to the current subscribers. */
    protected synchronized void notifySubscribers() {
        if (subject == null || subject.hasThrowable()) {
            getCachedObservable();
        } else {
            startLoad();
        }
    }

    private void startLoad() {
        if (loading) {
            return;
        }
        loading = true;
        final BehaviorSubject<T> target = subject;
        createObservable().first().subscribe(value -> {
            loaded();
            target.onNext(value);
        }, throwable -> {
            loaded();
            Logger.error(throwable);
            if (!target.hasValue()) {
                target.onError(throwable);
            }
        });
    }

    private synchronized void loaded() {
        loading = false;
    }

    @Override
    public synchronized void refresh() {
        subject = null;
        loading = false;
    }

    /** Drops the cached value (the same as refresh). */
    public void clearCache() {
        refresh();
    }
}
