/*
 * Fills the presenter's two injected fields from their providers; create only wraps the
 * constructor. Each injectMembers call asks each provider again.
 */
package com.ixtatia.mm.android.news.presenter;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.news.api.NewsFeedRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies one value from each provider into the presenter's fields.
 */
public final class NewsArticlePresenter_MembersInjector implements MembersInjector<NewsArticlePresenter> {
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;
  private final Provider<OAuthService> oAuthServiceProvider;

  public NewsArticlePresenter_MembersInjector(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  public static MembersInjector<NewsArticlePresenter> create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<OAuthService> oAuthServiceProvider) {
    return new NewsArticlePresenter_MembersInjector(newsFeedRepositoryProvider, oAuthServiceProvider);
  }

  @Override
  public void injectMembers(NewsArticlePresenter instance) {
    // A null target fails at once, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct assignment works because the presenter's fields have package access and live in
    // this package.
    instance.newsFeedRepository = newsFeedRepositoryProvider.get();
    instance.oAuthService = oAuthServiceProvider.get();
  }
}
