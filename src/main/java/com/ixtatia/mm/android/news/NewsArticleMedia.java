/*
 * One media entry of an article. create builds the generated subclass, which throws
 * NullPointerException on any null argument.
 */
package com.ixtatia.mm.android.news;

import java.io.Serializable;

public abstract class NewsArticleMedia implements Serializable {
  public static NewsArticleMedia create(String title, String link, String type) {
    return new AutoValue_NewsArticleMedia(title, link, type);
  }

  public abstract String title();

  public abstract String link();

  public abstract String type();
}
