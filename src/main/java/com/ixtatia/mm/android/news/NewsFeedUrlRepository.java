/*
 * Maps each CompositeEvent from the injected source to the news feed URL in its app's remote
 * configuration. It emits once per event, so the same URL can repeat.
 */
package com.ixtatia.mm.android.news;

import com.ixtatia.mm.android.event.CompositeEvent;

import rx.Observable;
import rx.functions.Func1;

public class NewsFeedUrlRepository {

  private final Observable<CompositeEvent> compositeEventSource;

  public NewsFeedUrlRepository(Observable<CompositeEvent> compositeEventSource) {
    this.compositeEventSource = compositeEventSource;
  }

  public Observable<String> newsFeedUrl() {
    return compositeEventSource.map(new Func1<CompositeEvent, String>() {
      @Override
      public String call(CompositeEvent compositeEvent) {
        return compositeEvent.app().appRemoteConfiguration().newsFeedUrl();
      }
    });
  }
}
