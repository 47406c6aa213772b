package com.ixtatia.mm.android.news;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_NewsFeed extends NewsFeed {

  private final List<NewsArticle> articles;

  AutoValue_NewsFeed(
      List<NewsArticle> articles) {
    if (articles == null) {
      throw new NullPointerException("Null articles");
    }
    this.articles = articles;
  }

  @Override
  public List<NewsArticle> articles() {
    return articles;
  }

  @Override
  public String toString() {
    return "NewsFeed{"
        + "articles=" + articles
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NewsFeed) {
      NewsFeed that = (NewsFeed) o;
      return (this.articles.equals(that.articles()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.articles.hashCode();
    return h;
  }

}
