/*
 * Sets the injected fields of a DashboardFragmentState2 from four providers. Two of those fields,
 * serviceDialogFactory and activitiesTracker, are not declared in DashboardFragmentState2 itself.
 * A provider gives a value only when injectMembers runs, not when the injector is built. Whether
 * each call yields a shared or a new instance depends on each provider.
 */
package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragmentState2_MembersInjector implements MembersInjector<DashboardFragmentState2> {
    private final Provider<ServiceDialogFactory> serviceDialogFactory;

    private final Provider<ActivitiesTracker> activitiesTracker;

    private final Provider<ImageService> imageService;

    private final Provider<EasterEggHelper> easterEggHelper;

    public DashboardFragmentState2_MembersInjector(Provider<ServiceDialogFactory> serviceDialogFactory, Provider<ActivitiesTracker> activitiesTracker, Provider<ImageService> imageService, Provider<EasterEggHelper> easterEggHelper) {  
        this.serviceDialogFactory = serviceDialogFactory;
        this.activitiesTracker = activitiesTracker;
        this.imageService = imageService;
        this.easterEggHelper = easterEggHelper;
    }

    /**
     * Same as calling the constructor; it just returns the result as the MembersInjector
     * interface.
     */
    public static MembersInjector<DashboardFragmentState2> createInjector(Provider<ServiceDialogFactory> serviceDialogFactory, Provider<ActivitiesTracker> activitiesTracker, Provider<ImageService> imageService, Provider<EasterEggHelper> easterEggHelper) {  
        return new DashboardFragmentState2_MembersInjector(serviceDialogFactory, activitiesTracker, imageService, easterEggHelper);
    }

    @Override()
    public void injectMembers(DashboardFragmentState2 instance) {  
        // A null instance fails at once with a clear message instead of on the first field write.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }  
        // Each field is set in declaration order by calling get on its provider; every injection
        // calls every provider again.
        instance.serviceDialogFactory  = serviceDialogFactory.get() ;
        instance.activitiesTracker  = activitiesTracker.get() ;
        instance.imageService  = imageService.get() ;
        instance.easterEggHelper  = easterEggHelper.get() ;
    }
}
