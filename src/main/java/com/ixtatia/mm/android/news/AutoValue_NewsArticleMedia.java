package com.ixtatia.mm.android.news;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_NewsArticleMedia extends NewsArticleMedia {

  private final String title;

  private final String link;

  private final String type;

  AutoValue_NewsArticleMedia(
      String title,
      String link,
      String type) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (link == null) {
      throw new NullPointerException("Null link");
    }
    this.link = link;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String link() {
    return link;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String toString() {
    return "NewsArticleMedia{"
        + "title=" + title + ", "
        + "link=" + link + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NewsArticleMedia) {
      NewsArticleMedia that = (NewsArticleMedia) o;
      return (this.title.equals(that.title()))
          && (this.link.equals(that.link()))
          && (this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.link.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    return h;
  }

}
