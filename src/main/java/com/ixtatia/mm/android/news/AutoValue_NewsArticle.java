package com.ixtatia.mm.android.news;

import android.support.annotation.Nullable;

import java.util.List;

import javax.annotation.Generated;

@Generated("com.google.auto.value.processor.AutoValueProcessor")
final class AutoValue_NewsArticle extends NewsArticle {

  private final String id;

  private final String title;

  private final String imageUrl;

  private final String content;

  private final String shortDescHtml;

  private final List<NewsArticleMedia> medias;

  AutoValue_NewsArticle(
      String id,
      String title,
      @Nullable String imageUrl,
      String content,
      String shortDescHtml,
      List<NewsArticleMedia> medias) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.imageUrl = imageUrl;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    if (shortDescHtml == null) {
      throw new NullPointerException("Null shortDescHtml");
    }
    this.shortDescHtml = shortDescHtml;
    if (medias == null) {
      throw new NullPointerException("Null medias");
    }
    this.medias = medias;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Nullable
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public String shortDescHtml() {
    return shortDescHtml;
  }

  @Override
  public List<NewsArticleMedia> medias() {
    return medias;
  }

  @Override
  public String toString() {
    return "NewsArticle{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "imageUrl=" + imageUrl + ", "
        + "content=" + content + ", "
        + "shortDescHtml=" + shortDescHtml + ", "
        + "medias=" + medias
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NewsArticle) {
      NewsArticle that = (NewsArticle) o;
      return (this.id.equals(that.id()))
          && (this.title.equals(that.title()))
          && ((this.imageUrl == null) ? (that.imageUrl() == null) : this.imageUrl.equals(that.imageUrl()))
          && (this.content.equals(that.content()))
          && (this.shortDescHtml.equals(that.shortDescHtml()))
          && (this.medias.equals(that.medias()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : this.imageUrl.hashCode();
    h *= 1000003;
    h ^= this.content.hashCode();
    h *= 1000003;
    h ^= this.shortDescHtml.hashCode();
    h *= 1000003;
    h ^= this.medias.hashCode();
    return h;
  }

}
