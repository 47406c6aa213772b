/*
 * Sends a destination to a remote service as a point of interest and exposes the outcome as an
 * Observable, logging success or failure to analytics. The request starts as soon as add is
 * called, not on subscription, and its result is held in a ReplaySubject so that late subscribers
 * still see it.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.mbe.json.OscarLocation;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class PointOfInterestRepository {

  private final MBERetrofitClient client;
  private OmnitureAnalytics analytics;

  public PointOfInterestRepository(final MBERetrofitClient client, final OmnitureAnalytics omnitureAnalytics) {
    this.client = client;
    this.analytics = omnitureAnalytics;
  }

  public Observable<Void> add(final String baseAddress, final OscarLocation destination) {
    final ReplaySubject<Void> subject = ReplaySubject.create();

    // The destination is rebuilt from its five fields before sending, so a null destination throws
    // in withIdZero before any request is made.
    client.addPointOfInterest(baseAddress, withIdZero(destination), new ResponseCallback() {
      @Override public void success(Response response) {
        analytics.trackSendToCarSuccess();
        // Emits a single null and then completes, since the call returns no data.
        subject.onNext(null);
        subject.onCompleted();
      }

      @Override public void failure(RetrofitError error) {
        analytics.trackSendToCarFailure();
        subject.onError(error);
      }
    });

    return subject;

  }

  private OscarLocation withIdZero(OscarLocation oscarLocation) {
    return OscarLocation.create(oscarLocation.name(),
      oscarLocation.displayName(),
      oscarLocation.latitude(),
      oscarLocation.longitude(),
      oscarLocation.address());
  }
}
