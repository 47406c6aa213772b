/*
 * Bundles vehicle, car, feature, configuration and user settings into one mutable holder.
 */
package com.ixtatia.mm.android.settings.models

import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.settings.json.UserSettings
import com.ixtatia.mm.android.settings.json.VehicleSettings

/**
 * Every property is a var that defaults to null, so an instance can start empty and be filled as
 * each source arrives; readers must null-check each one.
 */
data class AggregatedSettingsModel(var vehicleSettings: VehicleSettings? = null,
                              var carSettingsViewModel: CarSettingsViewModel? = null,
                              var featureEnablements: List<FeatureEnablement>? = null,
                              var remoteConfigurationUrl: String? = null,
                              var userSettings: UserSettings? = null) {

}
