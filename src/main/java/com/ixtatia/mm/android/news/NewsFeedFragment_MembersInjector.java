/*
 * Dagger members injector for NewsFeedFragment. It keeps one Provider per injected field; in
 * injectMembers it fills serviceDialogFactory and imageService directly, while activitiesTracker
 * goes through the BaseOscarFragment injector's helper.
 */
package com.ixtatia.mm.android.news;

import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFeedFragment_MembersInjector implements MembersInjector<NewsFeedFragment> {
    private final Provider<ServiceDialogFactory> serviceDialogFactory;

    private final Provider<ActivitiesTracker> activitiesTracker;

    private final Provider<ImageService> imageService;

    public NewsFeedFragment_MembersInjector(Provider<ServiceDialogFactory> serviceDialogFactory, Provider<ActivitiesTracker> activitiesTracker, Provider<ImageService> imageService) {
        this.serviceDialogFactory = serviceDialogFactory;
        this.activitiesTracker = activitiesTracker;
        this.imageService = imageService;
    }

    public static MembersInjector<NewsFeedFragment> create(Provider<ServiceDialogFactory> serviceDialogFactory, Provider<ActivitiesTracker> activitiesTracker, Provider<ImageService> imageService) {
        return new NewsFeedFragment_MembersInjector(serviceDialogFactory, activitiesTracker, imageService);
    }

    @Override()
    public void injectMembers(NewsFeedFragment instance) {
        // A null fragment fails at once with a clear message instead of at a later field access.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.serviceDialogFactory  = serviceDialogFactory.get() ;
        // Passes the Provider itself, not a value, to the base fragment's helper.
        com.ixtatia.mm.android.dashboard.BaseOscarFragment_MembersInjector.injectActivitiesTracker(instance, activitiesTracker);
        // Each call asks the provider again, so whether fragments share one ImageService depends
        // on its binding.
        instance.imageService  = imageService.get() ;
    }
}
