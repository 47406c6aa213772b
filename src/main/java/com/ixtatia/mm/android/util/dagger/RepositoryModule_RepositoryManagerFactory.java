/*
 * Supplies a RepositoryManager to Dagger by taking one value from each of seven repository
 * providers and passing them to RepositoryModule.provideRepositoryManager. The constructor or the
 * static create method stores the module and the providers, and nothing is resolved then. Each get
 * call queries the providers in parameter order, calls the module method once and rejects a null
 * result. The factory keeps no built manager, so every get runs the module method again. Any reuse
 * of instances comes from the module itself or from the providers handed in.
 */
package com.ixtatia.mm.android.util.dagger;

import com.ixtatia.mm.android.RepositoryManager;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.guidevideos.GuideVideoRepository;
import com.ixtatia.mm.android.news.api.NewsFeedSettingsRepository;
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.warninglamp.WarninglampRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_RepositoryManagerFactory implements Factory<RepositoryManager> {
  /**
   * The module whose provideRepositoryManager method builds the value. A null module is not
   * rejected here; it fails only when get runs.
   */
  private final RepositoryModule module;

  private final Provider<GuideVideoRepository> guideVideoRepositoryProvider;

  private final Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider;

  private final Provider<OrderManagementRepository> orderManagementRepositoryProvider;

  private final Provider<UserServiceRepository> userServiceRepositoryProvider;

  private final Provider<WarninglampRepository> warninglampRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<FeatureStatusRepository> featureStatusRepositoryProvider;

  public RepositoryModule_RepositoryManagerFactory(RepositoryModule module,
      Provider<GuideVideoRepository> guideVideoRepositoryProvider,
      Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider,
      Provider<OrderManagementRepository> orderManagementRepositoryProvider,
      Provider<UserServiceRepository> userServiceRepositoryProvider,
      Provider<WarninglampRepository> warninglampRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider) {
    this.module = module;
    this.guideVideoRepositoryProvider = guideVideoRepositoryProvider;
    this.newsFeedSettingsRepositoryProvider = newsFeedSettingsRepositoryProvider;
    this.orderManagementRepositoryProvider = orderManagementRepositoryProvider;
    this.userServiceRepositoryProvider = userServiceRepositoryProvider;
    this.warninglampRepositoryProvider = warninglampRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.featureStatusRepositoryProvider = featureStatusRepositoryProvider;
  }

  @Override
  public RepositoryManager get() {
    // Java evaluates these seven provider calls left to right before the module call. If one of
    // them throws, the later providers are never queried and no manager is built.
    RepositoryManager provided = module.provideRepositoryManager(guideVideoRepositoryProvider.get(), newsFeedSettingsRepositoryProvider.get(), orderManagementRepositoryProvider.get(), userServiceRepositoryProvider.get(), warninglampRepositoryProvider.get(), settingsRepositoryProvider.get(), featureStatusRepositoryProvider.get());
    // A null from the module method becomes an immediate NullPointerException here, so code that
    // asks this factory for a value never receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same result as calling the constructor with these arguments in the same order. The return type
   * is Factory<RepositoryManager>, so callers see only get.
   */
  public static Factory<RepositoryManager> create(RepositoryModule module,
      Provider<GuideVideoRepository> guideVideoRepositoryProvider,
      Provider<NewsFeedSettingsRepository> newsFeedSettingsRepositoryProvider,
      Provider<OrderManagementRepository> orderManagementRepositoryProvider,
      Provider<UserServiceRepository> userServiceRepositoryProvider,
      Provider<WarninglampRepository> warninglampRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FeatureStatusRepository> featureStatusRepositoryProvider) {
    return new RepositoryModule_RepositoryManagerFactory(module, guideVideoRepositoryProvider, newsFeedSettingsRepositoryProvider, orderManagementRepositoryProvider, userServiceRepositoryProvider, warninglampRepositoryProvider, settingsRepositoryProvider, featureStatusRepositoryProvider);
  }
}
