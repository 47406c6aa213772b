/*
 * Fills the preferences field of a ToggleLayerRight from a Provider of AppPreferences. create and
 * the constructor only keep that provider.
 */
package com.ixtatia.mm.android.location.locationmap;

import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToggleLayerRight_MembersInjector implements MembersInjector<ToggleLayerRight> {
    private final Provider<AppPreferences> providerOfAppPreferencesProvider;

    public ToggleLayerRight_MembersInjector(
            Provider<AppPreferences> providerOfAppPreferencesProvider) {
        this.providerOfAppPreferencesProvider = providerOfAppPreferencesProvider;
    }

    public static MembersInjector<ToggleLayerRight> create(
            Provider<AppPreferences> providerOfAppPreferencesProvider) {
        return new ToggleLayerRight_MembersInjector(providerOfAppPreferencesProvider);
    }

    @Override
    public void injectMembers(ToggleLayerRight instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A null instance is rejected above. Otherwise get runs on each injection, so the
        // provider's scope decides whether layers share one AppPreferences.
        instance.preferences = providerOfAppPreferencesProvider.get();
    }
}
