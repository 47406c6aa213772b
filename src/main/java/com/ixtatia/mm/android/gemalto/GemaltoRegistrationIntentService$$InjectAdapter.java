/*
 * Dependency-injection binding that builds a GemaltoRegistrationIntentService and fills its
 * appPreferences and deviceServiceRetrofitClient fields. attach resolves the two bindings by key
 * through the Linker, and getDependencies reports them as members-injection needs. get and
 * injectMembers then read them. attach must run before injectMembers, because the binding fields
 * stay null until then.
 */
package com.ixtatia.mm.android.gemalto;

import com.ixtatia.mm.android.data.mbe.DeviceServiceRetrofitClient;
import com.ixtatia.mm.android.settings.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GemaltoRegistrationIntentService$$InjectAdapter extends Binding<GemaltoRegistrationIntentService> implements Provider<GemaltoRegistrationIntentService>, MembersInjector<GemaltoRegistrationIntentService> {
  private Binding<AppPreferences> appPreferences;
  private Binding<DeviceServiceRetrofitClient> deviceServiceRetrofitClient;

  public GemaltoRegistrationIntentService$$InjectAdapter() {
    // Registers the class under its provide key and its members key; the false flag marks it as
    // not a singleton, so each get builds a new service.
    super("com.ixtatia.mm.android.gemalto.GemaltoRegistrationIntentService", "members/com.ixtatia.mm.android.gemalto.GemaltoRegistrationIntentService", false, GemaltoRegistrationIntentService.class);
  }

  @Override
  public void attach(Linker linker) {
    appPreferences = (Binding<AppPreferences>) linker.requestBinding("com.ixtatia.mm.android.settings.AppPreferences", GemaltoRegistrationIntentService.class, getClass().getClassLoader());
    deviceServiceRetrofitClient = (Binding<DeviceServiceRetrofitClient>) linker.requestBinding("com.ixtatia.mm.android.data.mbe.DeviceServiceRetrofitClient", GemaltoRegistrationIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appPreferences);
    injectMembersBindings.add(deviceServiceRetrofitClient);
  }

  @Override
  public GemaltoRegistrationIntentService get() {
    GemaltoRegistrationIntentService result = new GemaltoRegistrationIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GemaltoRegistrationIntentService object) {
    // Each field is filled from its binding's get, which is why the service declares these fields
    // non-private.
    object.appPreferences = appPreferences.get();
    object.deviceServiceRetrofitClient = deviceServiceRetrofitClient.get();
  }

}
