/*
 * Sets the three injected fields of NewsFeedPresenter from their providers, in declaration order,
 * after checking the target. create is a static shortcut to the constructor. The providers are
 * held and not read until injectMembers runs, so each call takes a fresh get from each one.
 */
package com.ixtatia.mm.android.news.presenter;

import com.ixtatia.mm.android.news.api.NewsFeedRepository;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies one value from each provider into the presenter's fields.
 */
public final class NewsFeedPresenter_MembersInjector implements MembersInjector<NewsFeedPresenter> {
  /**
   * The providers are stored instead of their values, so nothing is looked up until a presenter is
   * injected.
   */
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;
  private final Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public NewsFeedPresenter_MembersInjector(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.newsFeedSettingsRepositoryProvider = newsFeedSettingsRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and only passes them through.
   */
  public static MembersInjector<NewsFeedPresenter> create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new NewsFeedPresenter_MembersInjector(
        newsFeedRepositoryProvider, newsFeedSettingsRepositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(NewsFeedPresenter instance) {
    // A null presenter fails before any provider is read, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct assignment works because the presenter's fields have package access and share this
    // package.
    instance.newsFeedRepository = newsFeedRepositoryProvider.get();
    instance.newsFeedSettingsRepository = newsFeedSettingsRepositoryProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }
}
