/*
 * Checks the caching repository base through a subclass that counts its fetches. The first
 * subscriber and a plain load share one fetch. After that, notifySubscribers, load(true) and
 * clearCache each lead to a new fetch, and every new value also reaches the subscriber that is
 * already listening. A failed fetch goes to the error handler and is not kept, so the next
 * subscription fetches again.
 */
package com.ixtatia.mm.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The cache under the user, settings, orders and guide-video repositories. */
public class CacheableObservableRepositoryTest {

    /** Loads 1, 2, 3 ... in turn; fails while failing is set. */
    private static class Counter extends CacheableObservableRepository<Integer> {
        /**
         * Counts the calls to fetchFromService and is also the value each call emits, so a value
         * shows how many fetches have run, failed ones included.
         */
        int loads;
        boolean failing;

        @Override
        protected Observable<Integer> fetchFromService() {
            loads++;
            // The failure is returned inside the Observable rather than thrown, so it reaches
            // subscribers through onError.
            return failing ? Observable.error(new IllegalStateException("down")) : Observable.just(loads);
        }
    }

    @Test
    public void valueIsLoadedOnceAndReloadsReachTheSubscribers() {
        Counter repository = new Counter();
        List<Integer> seen = new ArrayList<>();
        repository.getCachedObservable().subscribe(seen::add);
        assertEquals(Integer.valueOf(1), repository.load(false).toBlocking().first());
        assertEquals(1, repository.loads);

        repository.notifySubscribers();
        assertEquals(Integer.valueOf(2), repository.load(false).toBlocking().first());
        repository.load(true);
        // The early subscriber receives 1 from the first fetch, 2 after notifySubscribers and 3
        // from the forced load(true).
        assertEquals(java.util.Arrays.asList(1, 2, 3), seen);

        repository.clearCache();
        // clearCache drops the cached 3, so the next subscription fetches again and gets 4.
        assertEquals(Integer.valueOf(4), repository.getCachedObservable().toBlocking().first());
    }

    @Test
    public void aFailedLoadIsPassedOnAndNotKept() {
        Counter repository = new Counter();
        repository.failing = true;
        List<Throwable> errors = new ArrayList<>();
        repository.getCachedObservable().subscribe(value -> { }, errors::add);
        assertEquals(1, errors.size());

        repository.failing = false;
        // The failed attempt already set loads to 1, so the first successful fetch emits 2.
        assertEquals(Integer.valueOf(2), repository.getCachedObservable().toBlocking().first());
    }
}
