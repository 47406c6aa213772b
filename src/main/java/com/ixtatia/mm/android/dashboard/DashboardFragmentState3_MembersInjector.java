/*
 * Sets the injected fields of a DashboardFragmentState3 from four providers. Two of those fields,
 * serviceDialogFactory and activitiesTracker, are not declared in DashboardFragmentState3 itself.
 * The providers are only stored when the injector is built; each injectMembers call asks every one
 * of them for a value again. Whether that value is shared or new depends on the provider.
 */
package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.easteregg.EasterEggHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardFragmentState3_MembersInjector implements MembersInjector<DashboardFragmentState3> {
    private final Provider<ServiceDialogFactory> serviceDialogFactory;

    private final Provider<ActivitiesTracker> activitiesTracker;

    private final Provider<AppPreferences> appPreferences;

    private final Provider<EasterEggHelper> easterEggHelper;

    public DashboardFragmentState3_MembersInjector(Provider<ServiceDialogFactory> serviceDialogFactory, Provider<ActivitiesTracker> activitiesTracker, Provider<AppPreferences> appPreferences, Provider<EasterEggHelper> easterEggHelper) {  
        this.serviceDialogFactory = serviceDialogFactory;
        this.activitiesTracker = activitiesTracker;
        this.appPreferences = appPreferences;
        this.easterEggHelper = easterEggHelper;
    }

    /**
     * Same as calling the constructor; it just returns the result as the MembersInjector
     * interface.
     */
    public static MembersInjector<DashboardFragmentState3> createInjector(Provider<ServiceDialogFactory> serviceDialogFactory, Provider<ActivitiesTracker> activitiesTracker, Provider<AppPreferences> appPreferences, Provider<EasterEggHelper> easterEggHelper) {  
        return new DashboardFragmentState3_MembersInjector(serviceDialogFactory, activitiesTracker, appPreferences, easterEggHelper);
    }

    @Override()
    public void injectMembers(DashboardFragmentState3 instance) {  
        // Rejects a null instance before any provider is called.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }  
        // Fields are assigned one after another; if a provider's get throws, the fields before it
        // stay set and the rest stay unset.
        instance.serviceDialogFactory  = serviceDialogFactory.get() ;
        instance.activitiesTracker  = activitiesTracker.get() ;
        instance.appPreferences  = appPreferences.get() ;
        instance.easterEggHelper  = easterEggHelper.get() ;
    }
}
