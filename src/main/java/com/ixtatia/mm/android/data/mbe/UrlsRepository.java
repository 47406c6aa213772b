/*
 * Keeps one shared Observable of the remote URL set, so repeated getUrls calls do not each build a
 * new request. After the first value arrives, the field is replaced with Observable.just of that
 * value. After an error it is cleared, so the next call builds the request again.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.data.mbe.json.Urls;

import rx.Observable;
import rx.functions.Action1;

public class UrlsRepository {

  private final CFSRetrofitClient cfsRetrofitClient;
  private Observable<Urls> urlsObservable;

  public UrlsRepository(CFSRetrofitClient cfsRetrofitClient) {
    this.cfsRetrofitClient = cfsRetrofitClient;
  }

  public Observable<Urls> getUrls() {
    Observable<Urls> pendingObservable = urlsObservable;
    // Fast path without locking; a null here falls back to the synchronized builder, which checks
    // the field again.
    return pendingObservable != null ? pendingObservable : getObservable();
  }

  private synchronized Observable<Urls> getObservable() {
    if (urlsObservable != null) {
      return urlsObservable;
    }

    urlsObservable = cfsRetrofitClient.getUrls()
        .doOnNext(new Action1<Urls>() {
          @Override
          public void call(Urls urls) {
            synchronized (UrlsRepository.this) {
              urlsObservable = Observable.just(urls);
            }
          }
        })
        .doOnError(new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            //Clear the cached Observable on error, so we try to re-execute the request on
            //the next invocation.
            synchronized (UrlsRepository.this) {
              urlsObservable = null;
            }
          }
        });

    return urlsObservable;
  }
}
