package com.ixtatia.mm.android.authentication.util;

import android.net.Uri;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.util.CertificatePinningService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Checks the certificate pins of a page before a web view shows it: one HEAD request through the
 * factory's pinning client (the same pins as the app's own requests). The result arrives on the
 * main thread; with pinning switched off, or for a page that is not https, it succeeds at once.
 */
public class OscarWebviewCertificatePinner {

    private final boolean pinningEnabled;

    private final RetrofitClientFactory retrofitClientFactory;

    public OscarWebviewCertificatePinner(boolean pinningEnabled, RetrofitClientFactory retrofitClientFactory,
                                         CertificatePinningService certificatePinningService) {
        this.pinningEnabled = pinningEnabled;
        this.retrofitClientFactory = retrofitClientFactory;
    }

    public Observable<Void> verifyPinning(String url) {
        if (!pinningEnabled || url == null || !"https".equalsIgnoreCase(Uri.parse(url).getScheme())) {
            return Observable.just(null);
        }
        return Observable.<Void>fromCallable(() -> {
            OkHttpClient client = retrofitClientFactory.getWebViewPinningClient();
            // Any answer means the handshake, and with it the pin check, passed.
            try (Response ignored = client.newCall(new Request.Builder().url(url).head().build()).execute()) {
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
