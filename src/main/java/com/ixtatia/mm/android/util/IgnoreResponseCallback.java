package com.ixtatia.mm.android.util;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observer;

/**
 * A Retrofit callback for calls whose response body doesn't matter: success hands the observer
 * one null (the callers map it on) and completes it, failure hands it the error.
 */
public class IgnoreResponseCallback extends ResponseCallback {

    private final Observer<Void> observer;

    public IgnoreResponseCallback(Observer<Void> observer) {
        this.observer = observer;
    }

    @Override
    public void success(Response response) {
        observer.onNext(null);
        observer.onCompleted();
    }

    @Override
    public void failure(RetrofitError error) {
        observer.onError(error);
    }
}
