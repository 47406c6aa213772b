/*
 * Dagger members injector for OAuthService. It keeps one provider for preferences and one for the
 * token repository. On injectMembers it rejects a null instance, then assigns one value from each
 * provider to the service's package-private fields. create() only wraps the constructor.
 */
package com.ixtatia.mm.android.authentication;

import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OAuthService_MembersInjector implements MembersInjector<OAuthService> {
    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<OAuthRepository> oAuthRepositoryProvider;

    public OAuthService_MembersInjector(Provider<AppPreferences> appPreferencesProvider, Provider<OAuthRepository> oAuthRepositoryProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    }

    public static MembersInjector<OAuthService> create(Provider<AppPreferences> appPreferencesProvider, Provider<OAuthRepository> oAuthRepositoryProvider) {
        return new OAuthService_MembersInjector(appPreferencesProvider, oAuthRepositoryProvider);
    }

    @Override
    public void injectMembers(OAuthService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Values are fetched from the providers on each injectMembers call, not when the injector
        // is built.
        instance.appPreferences = appPreferencesProvider.get();
        instance.oAuthRepository = oAuthRepositoryProvider.get();
    }
}
