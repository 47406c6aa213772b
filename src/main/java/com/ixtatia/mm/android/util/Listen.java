/*
 * Attaches side-effect callbacks for items, errors and completion to an Observable or Single
 * without subscribing, so the returned stream does nothing until someone subscribes. Omitted error
 * or completion callbacks default to no-ops. Single overloads convert to Observable and back.
 */
package com.ixtatia.mm.android.util;

import rx.Observable;
import rx.Single;
import rx.functions.Action0;
import rx.functions.Action1;

public class Listen {

  private static Action1<Throwable> defaultErrorAction = new Action1<Throwable>() {
    @Override
    public void call(Throwable throwable) {
      // no-op
    }
  };

  public static <T> Single<T> to(Single<T> observable, Action1<T> onAction) {
    return to(observable, onAction, defaultErrorAction);
  }

  public static <T> Single<T> to(Single<T> observable, Action1<T> onAction, Action1<Throwable> onError) {
    // toSingle needs exactly one emitted item, which the Single source provides.
    return to(observable.toObservable(), onAction, onError).toSingle();
  }

  public static <T> Observable<T> to(Observable<T> observable, Action1<T> onAction) {
    return to(observable, onAction, defaultErrorAction);
  }

  public static <T> Observable<T> to(Observable<T> observable, Action1<T> onAction, Action1<Throwable> onError) {
    return to(observable, onAction, onError, new Action0(){
      @Override
      public void call() {
        // no op
      }
    });
  }

  public static <T> Observable<T> to(Observable<T> observable, Action1<T> onAction, Action1<Throwable> onError, Action0 onComplete) {
    // These operators only observe: the error still propagates downstream after onError runs.
    return observable.doOnNext(onAction)
    .doOnError(onError)
    .doOnCompleted(onComplete);
  }
}
