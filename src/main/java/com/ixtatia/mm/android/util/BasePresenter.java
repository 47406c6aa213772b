package com.ixtatia.mm.android.util;

import android.content.Context;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the context and the listener (the view it reports to; the
 * subclasses read it as listener, view or mView) and the subscriptions it starts. The constructor
 * runs inject() and injectDependencies(), so fields a subclass injects there are set before the
 * subclass's own constructor code runs. Work is subscribed on the io scheduler
 * (subscribeScheduler, ioScheduler, subscribeOnScheduler) and observed on the main thread
 * (observeScheduler, mainScheduler, uiScheduler, observeOnScheduler, scheduler).
 */
public class BasePresenter<T> {

    protected Context context;

    protected T listener;
    protected T view;
    protected T mView;

    protected Scheduler subscribeScheduler = Schedulers.io();
    protected Scheduler ioScheduler = subscribeScheduler;
    protected Scheduler subscribeOnScheduler = subscribeScheduler;

    protected Scheduler observeScheduler = AndroidSchedulers.mainThread();
    protected Scheduler mainScheduler = observeScheduler;
    protected Scheduler uiScheduler = observeScheduler;
    protected Scheduler observeOnScheduler = observeScheduler;
    protected Scheduler scheduler = observeScheduler;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter() {
        this(null, null);
    }

    public BasePresenter(Context context) {
        this(context, null);
    }

    public BasePresenter(Context context, T listener) {
        this.context = context;
        setListenerFields(listener);
        inject();
        injectDependencies();
    }

    /** Hook for the subclass's injection; runs from the constructor. */
    protected void inject() {
    }

    /** Hook for the subclass's injection; runs from the constructor after inject(). */
    protected void injectDependencies() {
    }

    public void attachListener(T listener) {
        setListenerFields(listener);
    }

    private void setListenerFields(T listener) {
        this.listener = listener;
        this.view = listener;
        this.mView = listener;
    }

    public void setListener(T listener) {
        attachListener(listener);
    }

    public void bindListener(T listener) {
        setListenerFields(listener);
    }

    public void attachView(T listener) {
        attachListener(listener);
    }

    /** The listener, as the Kotlin presenters read it (presenterListener). */
    protected T getPresenterListener() {
        return listener;
    }

    protected void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    protected void subscribe(Subscription subscription) {
        addSubscription(subscription);
    }

    /** Ends every subscription started so far; the presenter can start new ones afterwards. */
    protected void unsubscribeAll() {
        subscriptions.clear();
    }

    protected void clearSubscriptions() {
        unsubscribeAll();
    }

    protected void releaseResources() {
        unsubscribeAll();
    }

    /**
     * Ends the subscriptions started so far (a screen's onStop/onPause), also those that a
     * subclass's narrower unsubscribeAll leaves running.
     */
    public void stop() {
        unsubscribeAll();
        subscriptions.clear();
    }

    /** Ends the subscriptions and forgets the listener. */
    public void onDetach() {
        unsubscribeAll();
        setListenerFields(null);
    }

    public void detachView() {
        onDetach();
    }
}
