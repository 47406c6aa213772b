/*
 * Caches the remote versions data behind one Observable, the same way the URL repository does. The
 * first value replaces the field with Observable.just of that value, and an error clears the field
 * so a later call retries the request.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.data.mbe.json.Versions;

import rx.Observable;
import rx.functions.Action1;

public class VersionsRepository {

  private final CFSRetrofitClient cfsRetrofitClient;

  /**
   * Declared volatile so the unlocked read in getVersions sees writes made inside the synchronized
   * blocks on other threads.
   */
  private volatile Observable<Versions> versionsObservable;

  public VersionsRepository(CFSRetrofitClient cfsRetrofitClient) {
    this.cfsRetrofitClient = cfsRetrofitClient;
  }

  public Observable<Versions> getVersions() {
    Observable<Versions> pendingObservable = versionsObservable;
    return pendingObservable != null ? pendingObservable : getObservable();
  }

  private synchronized Observable<Versions> getObservable() {
    // Checked again under the lock, so two threads racing past the fast path build only one
    // request.
    if (versionsObservable != null) {
      return versionsObservable;
    }

    versionsObservable = cfsRetrofitClient.getVersions()
        .doOnNext(new Action1<Versions>() {
          @Override
          public void call(Versions versions) {
            synchronized (VersionsRepository.this) {
              versionsObservable = Observable.just(versions);
            }
          }
        })
        .doOnError(new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            //Clear the cached Observable on error, so we try to re-execute the request on
            //the next invocation.
            synchronized (VersionsRepository.this) {
              versionsObservable = null;
            }
          }
        });

    return versionsObservable;
  }


}
