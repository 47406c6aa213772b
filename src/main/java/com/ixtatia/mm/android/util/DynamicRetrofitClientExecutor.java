package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.RetrofitClientFactory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Runs calls on a Retrofit client that the factory builds when first needed (from the remote
 * configuration), so repositories can be created before the service addresses are known.
 */
public class DynamicRetrofitClientExecutor<T> {

    private final RetrofitClientFactory retrofitClientFactory;
    private final Class<T> clientClass;

    public DynamicRetrofitClientExecutor(RetrofitClientFactory retrofitClientFactory, Class<T> clientClass) {
        this.retrofitClientFactory = retrofitClientFactory;
        this.clientClass = clientClass;
    }

    /** The call's result, once the client is there. */
    public <R> Observable<R> execute(Func1<T, Observable<R>> call) {
        return retrofitClientFactory.getRetrofitClient(clientClass).flatMap(call);
    }

    /** Runs the action with the client; an error getting the client goes to onError. */
    public Subscription execute(Action1<T> action, Action1<Throwable> onError) {
        return retrofitClientFactory.getRetrofitClient(clientClass).subscribe(action, onError);
    }
}
