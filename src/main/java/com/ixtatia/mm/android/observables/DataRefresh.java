/*
 * Shares one subscription to a source observable among all downstream subscribers and re-runs the
 * source after a delay each time it ends. The first subscriber, or the first one after all earlier
 * ones have left, starts a SourceObserver, and later subscribers join its list. When the source
 * completes or fails, the SourceObserver schedules a new subscription on the worker after the
 * delay and reuses the same list, so values keep reaching whoever is still subscribed. Downstream
 * subscribers only ever receive onNext, never onCompleted or onError.
 */
package com.ixtatia.mm.android.observables;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * a Transformer for an Observable, which allows for "pull-to-refresh"-like behavior:
 * the Source is observed once for all subscribers, new subscribers join the running observation,
 * and all subscribers are notified when the next event arrives. After the Source completes or fails,
 * it is subscribed again after the refresh interval in seconds, as long as subscribers remain.
 */
public class DataRefresh<T> implements Observable.Transformer<T, T> {

    private final int refreshDelaySeconds;
    /**
     * One worker is created per DataRefresh, and every SourceObserver it starts uses it, so all
     * delayed restarts run on it.
     */
    private Scheduler.Worker worker;
    /**
     * Holds the observer from the last fresh start; delayed restarts create new observers that
     * share this one's list, so adding a subscriber through it still reaches them.
     */
    private SourceObserver<T> sourceObserver;

    public DataRefresh(final int refreshDelaySeconds, final Scheduler scheduler) {
        this.refreshDelaySeconds = refreshDelaySeconds;
        this.worker = scheduler.createWorker();
    }

    @Override
    public Observable<T> call(final Observable<T> source) {
        return Observable.create((Observable.OnSubscribe<T>) subscriber -> {
            // Starts fresh when there is no observer yet or every earlier subscriber has
            // unsubscribed; otherwise the subscriber joins the running pass without subscribing to
            // the source again.
            if ((DataRefresh.this.sourceObserver == null) || DataRefresh.this.sourceObserver.isFinished()) {
                DataRefresh.this.sourceObserver = SourceObserver.start(DataRefresh.this.worker, subscriber, source,
                        refreshDelaySeconds);
            } else {
                DataRefresh.this.sourceObserver.addSubscriber(subscriber);
            }
        });
    }

    private static class SourceObserver<T> implements Observer<T> {

        private final ArrayList<Subscriber<? super T>> subscribers;
        private final Observable<T> source;
        private Subscription subscription;
        private final int refreshDelaySeconds;
        private final Scheduler.Worker worker;

        public SourceObserver(final Scheduler.Worker worker, final ArrayList<Subscriber<? super T>> subscribers,
                final Observable<T> source, final int refreshDelaySeconds) {
            this.subscribers = subscribers;
            this.source = source;
            this.worker = worker;
            this.refreshDelaySeconds = refreshDelaySeconds;
        }

        private static <T> SourceObserver<T> start(final Scheduler.Worker worker, final Subscriber<? super T> subscriber,
                final Observable<T> source, final int refreshDelaySeconds) {
            final SourceObserver<T> self = start(worker, new ArrayList<>(), source, refreshDelaySeconds);
            self.addSubscriber(subscriber);
            return self;
        }

        private static <T> SourceObserver<T> start(final Scheduler.Worker worker,
                final ArrayList<Subscriber<? super T>> subscribers, final Observable<T> source,
                final int refreshDelaySeconds) {
            final SourceObserver<T> observer = new SourceObserver<>(worker, subscribers, source, refreshDelaySeconds);
            // The subscription is stored once subscribe returns, so refreshAfterDelay can cancel
            // this pass before subscribing again.
            final Subscription subscription = source.subscribe(observer);
            observer.setSubscription(subscription);
            return observer;
        }

        @Override
        public void onCompleted() {
            refreshAfterDelay();
        }

        @Override
        public void onError(final Throwable e) {
            refreshAfterDelay();
        }

        @Override
        public void onNext(final T t) {
            // Drops values that arrive after this pass's subscription was cancelled, so a finished
            // pass cannot forward to the shared list.
            if ((subscription != null) && subscription.isUnsubscribed()) {
                return;
            }
            for (final Subscriber<? super T> subscriber : subscribers) {
                subscriber.onNext(t);
            }
        }

        /**
         * With refreshDelaySeconds 30, a completion at time t leads, at t+30s on the worker, to
         * the finished pass being unsubscribed and the source subscribed again if any subscriber
         * remains; with none left the chain stops, and the next downstream subscriber starts a new
         * one.
         */
        private void refreshAfterDelay() {
            worker.schedule(new Action0() {
                @Override
                public void call() {
                    subscription.unsubscribe();
                    if (!subscribers.isEmpty()) {
                        start(worker, subscribers, source, refreshDelaySeconds);
                    }
                }
            }, refreshDelaySeconds, TimeUnit.SECONDS);
        }

        public void setSubscription(final Subscription subscription) {
            this.subscription = subscription;
        }

        /**
         * Registers an unsubscribe hook so the subscriber removes itself from the shared list;
         * once the list is empty, isFinished returns true.
         */
        public void addSubscriber(final Subscriber<? super T> subscriber) {
            subscribers.add(subscriber);
            subscriber.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    subscribers.remove(subscriber);
                }
            }));
        }

        public boolean isFinished() {
            return subscribers.isEmpty();
        }
    }
}
