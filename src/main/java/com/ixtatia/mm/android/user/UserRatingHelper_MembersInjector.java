/*
 * Fills a UserRatingHelper's time provider, app preferences and easter egg helper fields from
 * three providers captured at construction. Each injectMembers call gets one value from every
 * provider and assigns it; the provider named timeProviderSourceProvider feeds the field
 * currentTimeProvider, and each of the other two feeds the field whose name it begins with.
 */
package com.ixtatia.mm.android.user;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRatingHelper_MembersInjector implements MembersInjector<UserRatingHelper> {
  private final Provider<CurrentTimeProvider> timeProviderSourceProvider;

  private final Provider<AppPreferences> appPreferencesSourceProvider;

  private final Provider<EasterEggHelper> easterEggHelperSourceProvider;

  /**
   * Holds the three providers without calling them; values are requested only during
   * injectMembers.
   */
  public UserRatingHelper_MembersInjector(
      Provider<CurrentTimeProvider> timeProviderSourceProvider,
      Provider<AppPreferences> appPreferencesSourceProvider,
      Provider<EasterEggHelper> easterEggHelperSourceProvider) {
    this.timeProviderSourceProvider = timeProviderSourceProvider;
    this.appPreferencesSourceProvider = appPreferencesSourceProvider;
    this.easterEggHelperSourceProvider = easterEggHelperSourceProvider;
  }

  public static MembersInjector<UserRatingHelper> create(
      Provider<CurrentTimeProvider> timeProviderSourceProvider,
      Provider<AppPreferences> appPreferencesSourceProvider,
      Provider<EasterEggHelper> easterEggHelperSourceProvider) {
    return new UserRatingHelper_MembersInjector(timeProviderSourceProvider, appPreferencesSourceProvider, easterEggHelperSourceProvider);
  }

  @Override
  public void injectMembers(UserRatingHelper instance) {
    // Injection into a null reference fails fast with a NullPointerException and touches no
    // provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider that throws here leaves appPreferences and easterEggHelper unassigned, since
    // assignment runs in this order.
    instance.currentTimeProvider = timeProviderSourceProvider.get();
    instance.appPreferences = appPreferencesSourceProvider.get();
    instance.easterEggHelper = easterEggHelperSourceProvider.get();
  }
}
