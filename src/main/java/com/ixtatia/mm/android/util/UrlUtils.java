package com.ixtatia.mm.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Pair;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opens links outside the app, resolves short links, and splits configured service URLs into the
 * base address and the path.
 */
public class UrlUtils {

    private final OkHttpClient redirectClient = new OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .build();

    /** Opens the link in the app that handles it, e.g. the browser. */
    public void openUrl(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startView(context, intent);
    }

    /** Opens the link in a browser. */
    public void openInExternalBrowser(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        startView(context, intent);
    }

    private void startView(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(e, "No app can open " + intent.getData());
        }
    }

    /**
     * Follows the redirects of a (short) link and emits the address it ends at, on the main
     * thread. With openAfterResolving, that address is then opened as well.
     */
    public Observable<String> resolveUrl(Context context, String url, boolean openAfterResolving) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).head().build();
            try (Response response = redirectClient.newCall(request).execute()) {
                return response.request().url().toString();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(resolved -> {
                    if (openAfterResolving) {
                        openUrl(context, Uri.parse(resolved));
                    }
                });
    }

    public Pair<String, String> splitMoovelUrl(String url) {
        return splitUrl(url);
    }

    public Pair<String, String> splitChargingStationsUrl(String url) {
        return splitUrl(url);
    }

    /**
     * "https://host:8080/a/b?c" gives ("https://host:8080", "/a/b?c"); without a path the second
     * part is empty, and a null URL gives two empty parts.
     */
    static Pair<String, String> splitUrl(String url) {
        if (url == null) {
            return new Pair<>("", "");
        }
        int hostStart = url.indexOf("://");
        int pathStart = url.indexOf('/', hostStart < 0 ? 0 : hostStart + 3);
        if (pathStart < 0) {
            return new Pair<>(url, "");
        }
        return new Pair<>(url.substring(0, pathStart), url.substring(pathStart));
    }
}
