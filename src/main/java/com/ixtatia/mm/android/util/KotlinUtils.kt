package com.ixtatia.mm.android.util

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import org.pmw.tinylog.Logger
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/** Runs the block with both values when neither is null; otherwise gives null. */
inline fun <T1 : Any, T2 : Any, R : Any> safeLet(first: T1?, second: T2?, block: (T1, T2) -> R?): R? =
    if (first != null && second != null) block(first, second) else null

/** Runs the check with the vehicle and its feature enablements when both are known, else null. */
fun withVehicleAndFeatures(
    vehicle: CompositeVehicle?,
    features: List<FeatureEnablement>?,
    check: (CompositeVehicle, List<FeatureEnablement>) -> Boolean
): Boolean? = safeLet(vehicle, features, check)

/** Whether the attribute was received as valid and holds a value. */
fun hasValidValue(attribute: VehicleAttribute<*>?): Boolean = attribute?.isValidAndNotNull() ?: false

/** Whether the attribute was received with the status VALID. */
fun VehicleAttribute<*>?.isAttributeValid(): Boolean = this?.isValid() ?: false

/**
 * Subscribes with the given handlers, which run on the main thread (they update the screen); an
 * error without a handler is logged, so it never ends up as an unhandled error.
 */
fun <T> subscribeSafely(
    observable: Observable<T>,
    successFunc: (T) -> Unit = {},
    errorFunc: (Throwable) -> Unit = { Logger.error(it) }
): Subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe({ successFunc(it) }, { errorFunc(it) })
