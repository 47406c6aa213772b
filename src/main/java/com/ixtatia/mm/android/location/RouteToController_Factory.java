/*
 * Supplies RouteToController instances for Dagger: each get() builds a new controller from the
 * current values of the three providers, then runs the members injector on it before returning it.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistDataProvider;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RouteToController_Factory
        implements Factory<RouteToController>
{
    private MembersInjector<RouteToController> membersInjector;
    private Provider<MapApisRepository> repositoryProvider;
    private Provider<LocationMapViewModel> modelProvider;
    private Provider<EvRangeAssistDataProvider> dataProviderProvider;

    public RouteToController_Factory(MembersInjector<RouteToController> membersInjector,
            Provider<MapApisRepository> repositoryProvider, Provider<LocationMapViewModel> modelProvider,
            Provider<EvRangeAssistDataProvider> dataProviderProvider)
    {
        this.membersInjector = membersInjector;
        this.repositoryProvider = repositoryProvider;
        this.modelProvider = modelProvider;
        this.dataProviderProvider = dataProviderProvider;
    }

    @Override
    public RouteToController get()
    {
        // The constructor arguments are fetched again on every call, so whether controllers share
        // a repository or view model depends on how those providers are scoped.
        return MembersInjectors.injectMembers(membersInjector, new RouteToController(repositoryProvider.get(),
                modelProvider.get(), dataProviderProvider.get()));
    }
}
