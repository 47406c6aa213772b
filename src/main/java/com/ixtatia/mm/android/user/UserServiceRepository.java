/*
 * Calls the user service through a DynamicRetrofitClientExecutor and returns RxJava 1 Observables
 * and Completables, with fetchFromService as the superclass hook behind loadUserData. Every method
 * first checks the executor and reports an error when it is null. Callback-style endpoints, QR
 * confirmation and setting a PIN, are bridged into a PublishSubject handed back to the caller. A
 * user fetched through fetchFromService is written into AppPreferences; fetch and QR failures
 * clear the cache.
 */
package com.ixtatia.mm.android.user;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.CacheableObservableRepository;
import com.ixtatia.mm.android.qrcode.api.QrErrorResponseParser;
import com.ixtatia.mm.android.qrcode.model.QrCodeContent;
import com.ixtatia.mm.android.qrcode.model.QrCodeSuccessResponse;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.json.UserData;
import com.ixtatia.mm.android.user.model.ErrorResponseValidator;
import com.ixtatia.mm.android.user.model.PinWrapper;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;
import com.ixtatia.mm.android.util.HashMapUtil;
import com.ixtatia.mm.android.util.Strings;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Completable;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class UserServiceRepository extends CacheableObservableRepository<UserData> {

    private AppPreferences preferences;
    private DynamicRetrofitClientExecutor<UserServiceRetrofitClient> retrofitExecutor;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public UserServiceRepository(DynamicRetrofitClientExecutor<UserServiceRetrofitClient> retrofitExecutor, AppPreferences appPreferences) {
        this.preferences = appPreferences;
        this.retrofitExecutor = retrofitExecutor;
    }

    /**
     * Only the first emission of the client call is taken, and the Completable ignores its value,
     * completing or failing with it.
     */
    public Completable updatePin(@NonNull String token, PinWrapper newPin) {
        if(retrofitExecutor == null) {
            return Completable.error(new Throwable("Error updating pin"));
        }

        return Completable.fromObservable(retrofitExecutor.execute(client ->
                client.updatePin(token, newPin).first()));
    }

    /**
     * The refresh flag is passed unchanged to the superclass load.
     */
    public Observable<UserData> loadUserData(boolean refresh) {
        return load(refresh);
    }

    public Observable<QrCodeSuccessResponse> confirmQrCode(QrCodeContent qrCodeContent) {

        PublishSubject<QrCodeSuccessResponse> qrCodeUserDataPublishSubject = PublishSubject.create();

        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void success(Response response) {
                ObjectMapper objectMapper = new ObjectMapper();
                QrCodeSuccessResponse qrSuccessResponse;

                // a body that can't be parsed is still reported as a success
                try {
                    // Jackson reads the raw body stream; only an IOException falls back to the
                    // placeholder response.
                    qrSuccessResponse = objectMapper.readValue(response.getBody().in(), QrCodeSuccessResponse.class);
                } catch (IOException e) {
                    qrSuccessResponse = new QrCodeSuccessResponse("parsing error");
                }

                // Exactly one value is emitted, then the subject completes.
                qrCodeUserDataPublishSubject.onNext(qrSuccessResponse);
                qrCodeUserDataPublishSubject.onCompleted();
            }

            @Override
            public void failure(RetrofitError error) {
                // errors with a response are wrapped into a QrErrorResponseParser carrying body,
                // message and status
                if(error != null && error.getResponse() != null) {
                    QrErrorResponseParser qrErrorResponseParser =
                            new QrErrorResponseParser(error.getResponse().getBody(), error.getMessage(),
                                    error.getResponse().getStatus());
                    qrCodeUserDataPublishSubject.onError(qrErrorResponseParser);
                } else {
                    qrCodeUserDataPublishSubject.onError(error);
                }
                // The cache is cleared on every failure, after the error has been sent.
                clearCache();
                qrCodeUserDataPublishSubject.onCompleted();
            }
        };

        // a missing executor or client is reported as an error right away
        if(retrofitExecutor == null) {
            clearCache();
            qrCodeUserDataPublishSubject.onError(new Throwable("Error confirming qr code"));
            qrCodeUserDataPublishSubject.onCompleted();
            return qrCodeUserDataPublishSubject;
        }
        // The first lambda receives the client; the second forwards any Throwable the executor
        // reports to the subject.
        retrofitExecutor.execute(client -> {
            if(client != null) {
                client.qrCodeConfirmation(qrCodeContent, callback);
            } else {
                clearCache();
                qrCodeUserDataPublishSubject.onError(new Throwable("Error confirming qr code"));
                qrCodeUserDataPublishSubject.onCompleted();
            }
        }, qrCodeUserDataPublishSubject::onError);

        return qrCodeUserDataPublishSubject;
    }

    /**
     * For a token "abc" the header value is "Bearer abc"; a null token gives "Bearer null". Unlike
     * fetchFromService, the result is not written to the preferences, but errors still clear the
     * cache.
     */
    public Observable<UserData> fetchUserData(String token) {
        String bearerToken = "Bearer " + token;

        if(retrofitExecutor == null) {
            clearCache();
            return Observable.error(new Throwable("Error getting user data"));
        }

        return retrofitExecutor.execute(client -> client.getUserData(bearerToken))
                .doOnError(e -> clearCache());
    }

    @Override
    protected Observable<UserData> fetchFromService() {

        if(retrofitExecutor == null) {
            clearCache();
            return Observable.error(new Throwable("Error getting user data"));
        }

        // doOnNext writes the preferences for each emission before subscribers see it, and
        // doOnError clears the cache.
        return retrofitExecutor.execute(UserServiceRetrofitClient::getUserData)
                .doOnNext(this::updatePreferences)
                .doOnError(e -> clearCache());
    }

    /**
     * On success a plain Object is emitted as a marker and the cache is cleared; on failure the
     * error is first converted by ErrorResponseValidator.validate.
     */
    public Observable<Object> setPin(@NonNull final String newPin, Boolean active) {
        final PinWrapper pinWrapper = new PinWrapper(newPin);

        PublishSubject<Object> subject = PublishSubject.create();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void success(Response response) {
                subject.onNext(new Object());
                clearCache();
                subject.onCompleted();

                clearCache();
            }

            @Override
            public void failure(RetrofitError error) {
                subject.onError(ErrorResponseValidator.validate(error));
                subject.onCompleted();
            }
        };

        // Unlike confirmQrCode, this early error path leaves the cache untouched.
        if(retrofitExecutor == null) {
            subject.onError(new Throwable("Error setting pin"));
            subject.onCompleted();
            return subject;
        }
        retrofitExecutor.execute(client -> {
                    if(client != null) {
                        client.setPin(active, pinWrapper, callback);
                    } else {
                        subject.onError(new Throwable("Error setting pin"));
                        subject.onCompleted();
                    }
                }, subject::onError);

        return subject;
    }

    /**
     * Errors from the client are replaced by the validated error before they reach the
     * Completable; the first emission completes it.
     */
    public Completable verifyPin(@NonNull final String pin) {
        if(retrofitExecutor == null) {
            return Completable.error(new Throwable("Error verifying pin"));
        }

        Observable<?> observable = retrofitExecutor.execute(client -> client.verifyPin(pin))
                .first()
                .onErrorResumeNext(error -> Observable.error(ErrorResponseValidator.validate(error)));

        return Completable.fromObservable(observable);
    }

    /**
     * Example: stored account country "DE", fetched "AT", no entry linking this CIAM id to "AT"
     * gives accountCountryChanged true. A null stored code never sets a flag, and neither flag is
     * reset to false here.
     */
    private void updatePreferences(UserData data) {
        // flag a changed account country unless the ciam id is already mapped to the new country
        if (preferences.getAccountCountryCode() != null
                && !preferences.getAccountCountryCode().equals(data.getAccountCountryCode())
                && !HashMapUtil.containsCountryEntry(preferences.getCiamIdCountryMap(), data.getCiamId(), data.getAccountCountryCode())) {
            preferences.setAccountCountryChanged(true);
        }

        // same as above
        if (preferences.getPreferredCountryCode() != null
                && !preferences.getPreferredCountryCode().equals(data.getAccountCountryCode())
                && !HashMapUtil.containsCountryEntry(preferences.getCiamIdCountryMap(), data.getCiamId(), data.getAccountCountryCode())) {
            preferences.setPreferredCountryChanged(true);
        }

        // The new values are saved only after the comparisons above, so those checks see the
        // previous values.
        preferences.setCiamId(data.getCiamId());
        preferences.setAccountCountryCode(data.getAccountCountryCode());
        preferences.setPreferredLanguageCode(data.getPreferredLanguageCode());

        // A VIN is chosen only when none is stored, preferring the first connected vehicle over
        // the first ordered one; an existing VIN is never replaced here.
        if (Strings.isNullOrEmpty(preferences.getVin())) {
            if (data.doesUserHaveConnectVehicles()) {
                preferences.setVin(data.getVinOfFirstConnectedVehicle());
            } else if (data.doesUserHaveOrderedVehicles()) {
                preferences.setVin(data.getVinOfFirstOrderedVehicle());
            }
        }
    }
}
