/*
 * Wraps the article list; create throws NullPointerException if items is null.
 */
package com.ixtatia.mm.android.news;

import java.util.List;

public abstract class NewsFeed {
  public abstract List<NewsArticle> articles();

  public static NewsFeed create(List<NewsArticle> items) {
    return new AutoValue_NewsFeed(items);
  }
}
