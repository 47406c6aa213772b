/*
 * Value type for one news article. create builds the generated subclass, which throws
 * NullPointerException for a null id, title, content, shortDescHtml or medias, while imageUrl may
 * be null. getVideos and getLinks split medias by comparing each entry's type with the VIDEO and
 * LINK constants.
 */
package com.ixtatia.mm.android.news;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class NewsArticle implements Serializable {

  public abstract String id();

  public abstract String title();

  @Nullable
  public abstract String imageUrl();

  public abstract String content();

  public abstract String shortDescHtml();

  public abstract List<NewsArticleMedia> medias();

  public static NewsArticle create(String id, String title, String imageUrl, String content, String shortDescHtml, List<NewsArticleMedia> medias) {
    return new AutoValue_NewsArticle(id, title, imageUrl, content, shortDescHtml, medias);
  }

  /**
   * Builds a new list on each call, in medias order, keeping entries whose type equals VIDEO
   * exactly, case included.
   */
  public List<NewsArticleMedia> getVideos() {
    List<NewsArticleMedia> videos = new ArrayList<>();
    for (NewsArticleMedia media : medias()) {
      if (media.type().equals(VIDEO)) {
        videos.add(media);
      }
    }
    return videos;
  }

  /**
   * Same filter as getVideos but for LINK, so a media of any other type is in neither list.
   */
  public List<NewsArticleMedia> getLinks() {
    List<NewsArticleMedia> links = new ArrayList<>();
    for (NewsArticleMedia media : medias()) {
      if (media.type().equals(LINK)) {
        links.add(media);
      }
    }
    return links;
  }

  public static final String VIDEO = "video";
  public static final String LINK = "link";
}
