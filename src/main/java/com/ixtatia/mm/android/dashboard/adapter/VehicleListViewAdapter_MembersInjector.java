/*
 * Sets the imageService field of a VehicleListViewAdapter from a Provider as a Dagger
 * MembersInjector; create and the constructor only store the provider for later use.
 */
package com.ixtatia.mm.android.dashboard.adapter;

import com.ixtatia.mm.android.util.ImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleListViewAdapter_MembersInjector implements MembersInjector<VehicleListViewAdapter> {
    private final Provider<ImageService> imageServiceProvider;

    public VehicleListViewAdapter_MembersInjector(Provider<ImageService> imageServiceProvider) {
        this.imageServiceProvider = imageServiceProvider;
    }

    public static MembersInjector<VehicleListViewAdapter> create(Provider<ImageService> imageServiceProvider) {
        return new VehicleListViewAdapter_MembersInjector(imageServiceProvider);
    }

    @Override
    public void injectMembers(VehicleListViewAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again, so whether adapters share one ImageService
            // depends on how that provider is scoped.
            instance.imageService = imageServiceProvider.get();
        }
    }
}
