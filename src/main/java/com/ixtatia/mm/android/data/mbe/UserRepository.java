/*
 * Wraps user-profile calls to the backend in Observables: home, work and favorite locations,
 * settings, account deletion and the profile fetch. Each write starts its request at call time and
 * returns a ReplaySubject that is handed to IgnoreResponseCallback. fetchMe shares one in-flight
 * request among callers and carries a one-shot flag into the next getMe request.
 */
package com.ixtatia.mm.android.data.mbe;

import android.support.annotation.NonNull;

import com.ixtatia.mm.android.data.mbe.json.FavoriteLocation;
import com.ixtatia.mm.android.util.IgnoreResponseCallback;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;

public class UserRepository {

  /**
   * Holds the in-flight fetch; it is cleared when that fetch delivers a value or an error.
   */
  private Observable<MeResponse> meResponseObservable;
  private boolean forceAdminSync;

  private final MBERetrofitClient mbeRetrofitClient;

  public UserRepository(MBERetrofitClient mbeRetrofitClient) {
    this.mbeRetrofitClient = mbeRetrofitClient;
  }

  public Observable<Void> updateHome(FavoriteLocation home) {
    ReplaySubject<Void> subject = ReplaySubject.create();
    mbeRetrofitClient.updateHome(home, new IgnoreResponseCallback(subject));
    return subject;
  }

  public Observable<Void> deleteHome() {
    ReplaySubject<Void> subject = ReplaySubject.create();
    mbeRetrofitClient.deleteHome(new IgnoreResponseCallback(subject));
    return subject;
  }

  public Observable<Void> updateWork(FavoriteLocation work) {
    ReplaySubject<Void> subject = ReplaySubject.create();
    mbeRetrofitClient.updateWork(work, new IgnoreResponseCallback(subject));
    return subject;
  }

  public Observable<Void> updateFavorite(FavoriteLocation favoriteLocation) {
    ReplaySubject<Void> subject = ReplaySubject.create();
    mbeRetrofitClient.updateFavorite(favoriteLocation, new IgnoreResponseCallback(subject));
    return subject;
  }

  public Observable<Void> deleteFavorite(String frontendId) {
    ReplaySubject<Void> subject = ReplaySubject.create();
    mbeRetrofitClient.deleteFavorite(frontendId, new IgnoreResponseCallback(subject));
    return subject;
  }

  public Observable<Void> updateSettings(Map<String, Boolean> settings) {
    ReplaySubject<Void> subject = ReplaySubject.create();
    mbeRetrofitClient.updateSettings(settings, new IgnoreResponseCallback(subject));
    return subject;
  }

  public Observable<Void> deleteMe() {
    ReplaySubject<Void> subject = ReplaySubject.create();
    mbeRetrofitClient.deleteMe(new IgnoreResponseCallback(subject));
    return subject;
  }

  /**
   * The flag is read only when fetchMe builds a new request; while a request is in flight, the
   * flag waits for the next one.
   */
  public void forceAdminSyncNextTime() {
    forceAdminSync = true;
  }

  @NonNull
  public Observable<MeResponse> fetchMe() {
    Observable<MeResponse> result = meResponseObservable;
    if (result == null) {
      // cache() makes the subscription below start the request once and replay its result to every
      // caller that subscribes later.
      result = mbeRetrofitClient.getMe(forceAdminSync).cache();
      // This internal subscription triggers the request and clears the shared field on a value or
      // an error, so the next fetchMe fetches again.
      result.subscribe(new Action1<MeResponse>() {
        @Override public void call(MeResponse o) {
          meResponseObservable = null;
        }
      }, new Action1<Throwable>() {
        @Override public void call(Throwable o) {
          meResponseObservable = null;
        }
      });
      meResponseObservable = result;
      // Reset only when a request is actually built, so the flag applies to exactly one getMe
      // call.
      forceAdminSync = false;
    }
    return result;
  }
}
