/*
 * Subscribes callbacks to an Observable or Single and returns the Subscription, which the caller
 * can later unsubscribe. The deprecated two-argument overloads plug in a no-op error handler, so
 * errors on those subscriptions vanish. The other overloads take an explicit onError and,
 * optionally, onComplete.
 */
package com.ixtatia.mm.android.util;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class Subscribe {

  private static Action1<Throwable> defaultErrorAction = new Action1<Throwable>() {
    @Override
    public void call(Throwable throwable) {
      // no-op
    }
  };

  @Deprecated
  public static <T> Subscription to(Single<T> observable, Action1<T> onAction) {
    // Errors are silently dropped here by defaultErrorAction.
    return observable.subscribe(onAction, defaultErrorAction);
  }

  public static <T> Subscription to(Single<T> observable, Action1<T> onAction, Action1<Throwable> onError) {
    return observable.subscribe(onAction, onError);
  }

  @Deprecated
  public static <T> Subscription to(Observable<T> observable, Action1<T> onAction) {
    return observable.subscribe(onAction, defaultErrorAction);
  }

  public static <T> Subscription to(Observable<T> observable, Action1<T> onAction, Action1<Throwable> onError) {
    return observable.subscribe(onAction, onError);
  }

  public static <T> Subscription to(Observable<T> observable, Action1<T> onAction, Action1<Throwable> onError, Action0 onComplete) {
    return observable.subscribe(onAction, onError, onComplete);
  }
}
