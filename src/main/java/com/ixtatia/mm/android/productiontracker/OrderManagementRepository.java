/*
 * Talks to the order backend in two ways: connectToOrder sends a one-off connect request and
 * reports its outcome through a returned stream, and fetchOrders loads orders through the parent
 * repository's cached stream. fetchOrders stores its arguments in fields that createObservable
 * reads, so both must be set before a new stream is created. Failures on either path call
 * clearCache.
 */
package com.ixtatia.mm.android.productiontracker;

import com.ixtatia.mm.android.CacheableObservableRepository;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.productiontracker.model.ComsResponse;
import com.ixtatia.mm.android.productiontracker.model.OrderIdentifier;
import com.ixtatia.mm.android.user.UserServiceRetrofitClient;

import java.util.Locale;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class OrderManagementRepository extends CacheableObservableRepository<ComsResponse> {

  private RetrofitClientFactory retrofitClientFactory;
  private String orderNumber;
  private String vehicleIdentifier;

  public OrderManagementRepository(RetrofitClientFactory retrofitClientFactory) {
    this.retrofitClientFactory = retrofitClientFactory;
  }

  public Observable connectToOrder(OrderIdentifier orderIdentifier) {
    // A PublishSubject replays nothing, so callers must subscribe before the asynchronous request
    // finishes or they miss its result.
    PublishSubject observer = PublishSubject.create();
    ResponseCallback responseCallback = new ResponseCallback() {
      @Override
      public void failure(RetrofitError retrofitError) {
        if (retrofitError != null && retrofitError.getResponse() != null) {
          // An HTTP error response is wrapped, with its body and message, in OMSErrorResponse; a
          // failure without any response is passed on unchanged.
          OMSErrorResponse errorResponse = new OMSErrorResponse(retrofitError.getResponse().getBody(), retrofitError.getMessage());
          observer.onError(errorResponse);
        } else {
          observer.onError(retrofitError);
        }
        clearCache();
        observer.onCompleted();
      }

      @Override
      public void success(Response response) {
        // Success carries no payload; subscribers get one placeholder object and then completion.
        observer.onNext(new Object());  // send empty object
        observer.onCompleted();
      }
    };

    // The client is obtained on the IO scheduler and the request is started on the main thread;
    // connectOrder answers through responseCallback, not through this chain.
    retrofitClientFactory.getRetrofitClient(UserServiceRetrofitClient.class)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(metaClient -> metaClient.connectOrder(orderIdentifier, responseCallback));

    return observer;
  }

  public Observable<ComsResponse> fetchOrders(String orderNumber, String vehicleIdentifier) {
    this.orderNumber = orderNumber;
    this.vehicleIdentifier = vehicleIdentifier;
    return getCachedObservable();
  }

  @Override
  protected Observable<ComsResponse> createObservable() {
    // The language sent is the device locale's language code, for example "de" on a German device.
    return retrofitClientFactory.getRetrofitClient(COMSRetrofitClient.class)
        .flatMap(coreClient -> coreClient.getOrders(orderNumber, vehicleIdentifier, Locale.getDefault().getLanguage()))
        .doOnError((throwable) -> {
          clearCache();
        });
  }

}
