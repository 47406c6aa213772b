/*
 * Packs three values into one Triple, so an RxJava 1 operator that takes a Func3 can emit them
 * together, in the order enablement, configuration, static vehicle data.
 */
package com.ixtatia.mm.android.status.charging.presenter

import com.ixtatia.mm.android.configuration.json.Configuration
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData

import rx.functions.Func3

/**
 * A function combining the feature enablement, configuration and static vehicle data.
 */
object FeatureStatusTripleFunc : Func3<List<FeatureEnablement>, Configuration, StaticVehicleData,
        Triple<List<FeatureEnablement>, Configuration, StaticVehicleData>> {
    override fun call(e: List<FeatureEnablement>,
                      c: Configuration,
                      s: StaticVehicleData)
            = Triple(e, c, s)
}
