/*
 * Checks BasePresenter's subscription handling with rx subjects: stop unsubscribes the
 * subscriptions added so far yet still takes new ones, while detachView unsubscribes them and
 * clears the presenter listener.
 */
package com.ixtatia.mm.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import rx.subjects.PublishSubject;

/** The presenters' lifecycle: a stopped screen starts its work again, a detached one forgets its view. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Test
    public void stopEndsTheRunningWorkAndLetsNewWorkStartWhileDetachForgetsTheView() {
        // The presenter is generic in its view type, so a plain string serves as the view.
        BasePresenter<String> presenter = new BasePresenter<>(null, "view");
        PublishSubject<Integer> data = PublishSubject.create();
        // Subscribing with no observer is enough, since only the unsubscribed state is checked.
        Subscription first = data.subscribe();
        presenter.addSubscription(first);

        presenter.stop();
        assertTrue(first.isUnsubscribed());
        Subscription second = data.subscribe();
        presenter.addSubscription(second);
        // A subscription added after stop stays active, so stop does not close the presenter for
        // good.
        assertFalse(second.isUnsubscribed());

        presenter.detachView();
        assertTrue(second.isUnsubscribed());
        assertNull(presenter.getPresenterListener());
    }
}
