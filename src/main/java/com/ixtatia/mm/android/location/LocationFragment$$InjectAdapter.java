/*
 * Wires LocationFragment's dependencies for Dagger's runtime linker. attach resolves one Binding
 * per injected field, plus the members-only binding of BaseOscarFragment. getDependencies reports
 * all of them as members-injection dependencies. injectMembers copies each binding's value into
 * the fragment's package-visible fields, then hands the same object to the superclass binding. get
 * builds a fragment with the no-argument constructor and injects it. attach must therefore run
 * before get or injectMembers, or the binding fields are still null.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.data.mbe.RouteRepository;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.model.StaleDataMonitor;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LocationFragment$$InjectAdapter extends Binding<LocationFragment>
    implements MembersInjector<LocationFragment>, Provider<LocationFragment> {
  private Binding<AppPreferences> appPreferences;

  private Binding<CompositeDataStore> compositeDataStore;

  private Binding<LocationMapViewProvider> locationMapViewProvider;

  private Binding<LocationService> locationService;

  private Binding<NetworkFailureToastHandler> networkFailureToastHandler;

  private Binding<RouteRepository> routeRepository;

  private Binding<RouteToController> routeToController;

  private Binding<StaleDataMonitor> staleDataMonitor;

  private Binding<BaseOscarFragment> supertype;

  /**
   * The first key is the provider key and the second the members-injection key. The false argument
   * marks the binding as not singleton, so every get() returns a new fragment.
   */
  public LocationFragment$$InjectAdapter() {
    super("com.ixtatia.mm.android.location.LocationFragment", "members/com.ixtatia.mm.android.location.LocationFragment", false, LocationFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names its key by fully qualified class name and passes LocationFragment as the
    // requiring type, which is what the linker reports if no binding exists for that key.
    networkFailureToastHandler = (Binding<NetworkFailureToastHandler>) linker.requestBinding("com.ixtatia.mm.android.observables.NetworkFailureToastHandler", LocationFragment.class, getClass().getClassLoader());
    appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", LocationFragment.class, getClass().getClassLoader());
    locationService = (Binding<LocationService>) linker.requestBinding("com.ixtatia.mm.android.maps.LocationService", LocationFragment.class, getClass().getClassLoader());
    locationMapViewProvider = (Binding<LocationMapViewProvider>) linker.requestBinding("com.ixtatia.mm.android.location.LocationMapViewProvider", LocationFragment.class, getClass().getClassLoader());
    staleDataMonitor = (Binding<StaleDataMonitor>) linker.requestBinding("com.ixtatia.mm.android.model.StaleDataMonitor", LocationFragment.class, getClass().getClassLoader());
    compositeDataStore = (Binding<CompositeDataStore>) linker.requestBinding("com.ixtatia.mm.android.model.CompositeDataStore", LocationFragment.class, getClass().getClassLoader());
    routeToController = (Binding<RouteToController>) linker.requestBinding("com.ixtatia.mm.android.location.RouteToController", LocationFragment.class, getClass().getClassLoader());
    routeRepository = (Binding<RouteRepository>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.RouteRepository", LocationFragment.class, getClass().getClassLoader());
    // The members/ prefix asks only for field injection of the superclass. The trailing false,
    // true are mustHaveInjections and library, so a superclass with no injected fields still
    // links.
    supertype = (Binding<BaseOscarFragment>) linker.requestBinding("members/com.ixtatia.mm.android.dashboard.BaseOscarFragment", LocationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members-injection set and nothing into getBindings, because the
    // fragment is built with a no-argument constructor and needs no constructor arguments.
    injectMembersBindings.add(networkFailureToastHandler);
    injectMembersBindings.add(appPreferences);
    injectMembersBindings.add(locationService);
    injectMembersBindings.add(locationMapViewProvider);
    injectMembersBindings.add(staleDataMonitor);
    injectMembersBindings.add(compositeDataStore);
    injectMembersBindings.add(routeToController);
    injectMembersBindings.add(routeRepository);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LocationFragment get() {
    LocationFragment result = new LocationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationFragment object) {
    // Each field takes a fresh get() from its binding. Whether that is a shared instance is
    // decided by the dependency's own binding, not here.
    object.networkFailureToastHandler = networkFailureToastHandler.get();
    object.appPreferences = appPreferences.get();
    object.locationService = locationService.get();
    object.locationMapViewProvider = locationMapViewProvider.get();
    object.staleDataMonitor = staleDataMonitor.get();
    object.compositeDataStore = compositeDataStore.get();
    object.routeToController = routeToController.get();
    object.routeRepository = routeRepository.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
