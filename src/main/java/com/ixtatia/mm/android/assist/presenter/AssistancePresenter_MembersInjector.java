/*
 * Dagger members injector that writes the six @Inject fields of an AssistancePresenter, taking
 * each value from its own Provider. create() and the constructor only store the providers, and
 * nothing is fetched at that point. injectMembers calls get() on every provider once per presenter
 * and assigns each result straight into the presenter's package-private fields, which is why this
 * class sits in the presenter's package.
 */
package com.ixtatia.mm.android.assist.presenter;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.guidevideos.GuideVideoRepository;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.warninglamp.WarninglampRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssistancePresenter_MembersInjector implements MembersInjector<AssistancePresenter> {
    /**
     * There is one provider per injected field, kept in the same order as the fields are declared
     * in the presenter.
     */
    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<LinkoutUrlProvider> linkoutUrlProviderProvider;

    private final Provider<RetrofitClientFactory> retrofitClientFactoryProvider;

    private final Provider<GuideVideoRepository> guideVideoRepositoryProvider;

    private final Provider<WarninglampRepository> warninglampRepositoryProvider;

    private final Provider<GatewayRepository> gatewayRepositoryProvider;

    public AssistancePresenter_MembersInjector(Provider<AppPreferences> appPreferencesProvider, Provider<LinkoutUrlProvider> linkoutUrlProviderProvider, Provider<RetrofitClientFactory> retrofitClientFactoryProvider, Provider<GuideVideoRepository> guideVideoRepositoryProvider, Provider<WarninglampRepository> warninglampRepositoryProvider, Provider<GatewayRepository> gatewayRepositoryProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.linkoutUrlProviderProvider = linkoutUrlProviderProvider;
        this.retrofitClientFactoryProvider = retrofitClientFactoryProvider;
        this.guideVideoRepositoryProvider = guideVideoRepositoryProvider;
        this.warninglampRepositoryProvider = warninglampRepositoryProvider;
        this.gatewayRepositoryProvider = gatewayRepositoryProvider;
    }

    /**
     * Static factory with the same argument order as the constructor; it adds no caching of its
     * own.
     */
    public static MembersInjector<AssistancePresenter> create(Provider<AppPreferences> appPreferencesProvider, Provider<LinkoutUrlProvider> linkoutUrlProviderProvider, Provider<RetrofitClientFactory> retrofitClientFactoryProvider, Provider<GuideVideoRepository> guideVideoRepositoryProvider, Provider<WarninglampRepository> warninglampRepositoryProvider, Provider<GatewayRepository> gatewayRepositoryProvider) {
        return new AssistancePresenter_MembersInjector(appPreferencesProvider, linkoutUrlProviderProvider, retrofitClientFactoryProvider, guideVideoRepositoryProvider, warninglampRepositoryProvider, gatewayRepositoryProvider);
    }

    @Override
    public void injectMembers(AssistancePresenter instance) {
        // A null presenter fails at once with a NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether each get() returns a shared or a fresh object depends on the provider's binding,
        // not on this class.
        instance.appPreferences = appPreferencesProvider.get();
        instance.linkoutUrlProvider = linkoutUrlProviderProvider.get();
        instance.retrofitClientFactory = retrofitClientFactoryProvider.get();
        instance.guideVideoRepository = guideVideoRepositoryProvider.get();
        instance.warninglampRepository = warninglampRepositoryProvider.get();
        instance.gatewayRepository = gatewayRepositoryProvider.get();
    }
}
