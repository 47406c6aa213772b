/*
 * Supplies an observable of values for the vehicle given by its vin.
 */
package com.ixtatia.mm.android.observables;

import rx.Observable;

public interface ObservableForVehicle<T> {

    Observable<T> get(String vin);
}
