/*
 * Fetches the configuration service's phone numbers and keeps the result for reuse. On the first
 * emission the stored observable is replaced by one that just replays that value. On an error it
 * is reset to null so that the next call fetches again.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.data.mbe.json.PhoneNumbers;

import rx.Observable;
import rx.functions.Action1;

public class PhoneNumbersRepository {

    private final CFSRetrofitClient cfsRetrofitClient;

    private Observable<PhoneNumbers> phoneNumbersObservable;

    public PhoneNumbersRepository(CFSRetrofitClient cfsRetrofitClient) {
        this.cfsRetrofitClient = cfsRetrofitClient;
    }

    /**
     * A lock-free fast path. Only when the field is null does it go through the synchronized
     * builder.
     */
    public Observable<PhoneNumbers> getPhoneNumbers() {
        Observable<PhoneNumbers> observable = phoneNumbersObservable;

        if (observable == null) {
            observable = getObservable();
        }

        return observable;
    }

    private synchronized Observable<PhoneNumbers> getObservable() {
        Observable<PhoneNumbers> observable;

        if (phoneNumbersObservable != null) {
            observable = phoneNumbersObservable;
        }
        else {
            // Until the first value arrives, the stored field is this network observable itself,
            // so callers in that window share it and each of their subscriptions runs it.
            observable = cfsRetrofitClient.getPhoneNumbers()
                    .doOnNext(new Action1<PhoneNumbers>() {
                        @Override
                        public void call(PhoneNumbers phoneNumbers) {
                            // After a value arrives, later calls get an observable that emits this
                            // stored value without a new request.
                            phoneNumbersObservable = Observable.just(phoneNumbers);
                            }
                        })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Takes the same instance lock as getObservable, so the reset cannot
                            // interleave with a build in progress.
                            synchronized (PhoneNumbersRepository.this) {
                                phoneNumbersObservable = null;
                                }
                            }
                        })
                    ;

            phoneNumbersObservable = observable;
        }

        return observable;
    }

    /**
     * Drops the stored observable, so the next getPhoneNumbers call issues a new request.
     */
    public void clearPendingObservable() {
        phoneNumbersObservable = null;
    }
}
