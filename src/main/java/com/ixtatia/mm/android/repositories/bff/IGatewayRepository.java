/*
 * Three reads take a VIN, and the vehicle list and the user take none. Every read returns an rx
 * Observable, and clearAll is the one call that returns nothing.
 */
package com.ixtatia.mm.android.repositories.bff;

import com.ixtatia.mm.android.repositories.bff.model.AppSections;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.repositories.bff.model.User;

import java.util.List;

import rx.Observable;

/**
 * The gateway's data: app-wide when no valid VIN is given, else the vehicle's.
 */
public interface IGatewayRepository {

    Observable<AppSections> getAppSections(String vin);

    Observable<List<FeatureEnablement>> getFeatureEnablements(String vin);

    Observable<StaticVehicleData> getStaticVehicleData(String vin);

    Observable<List<CompactVehicle>> getCompactVehicles();

    Observable<User> getUser();

    void clearAll();
}
