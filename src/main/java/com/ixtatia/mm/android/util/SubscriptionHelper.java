package com.ixtatia.mm.android.util;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for non-screen classes that start subscriptions: holds them so they can all be ended at
 * once. After unsubscribeAll new subscriptions can be added again.
 */
public class SubscriptionHelper {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /** Ends one subscription, held here or not; null is ignored. */
    protected void cancelSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.remove(subscription);
            subscription.unsubscribe();
        }
    }

    public void unsubscribeAll() {
        subscriptions.clear();
    }
}
