/*
 * Stores a vehicle command as plain fields so it can be kept and rebuilt later. fromVehicleCommand
 * flattens a VehicleCommand into a key made of its feature and command concatenated, plus polling
 * state, vin, license and model. createCommand maps that key back to a new concrete command and
 * copies vin, license and model onto it. Unknown keys rebuild to null, and equality and hashing
 * cover all five fields.
 */
package com.ixtatia.mm.android.vha.polling

import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vha.data.command.AuxHeatConfigureCommand
import com.ixtatia.mm.android.vha.data.command.AuxHeatStartCommand
import com.ixtatia.mm.android.vha.data.command.AuxHeatStopCommand
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand
import com.ixtatia.mm.android.vha.data.command.CarAlarmInteriorCommand
import com.ixtatia.mm.android.vha.data.command.CarAlarmStopCommand
import com.ixtatia.mm.android.vha.data.command.CarAlarmTowCommand
import com.ixtatia.mm.android.vha.data.command.DepartureTimeOnceCommand
import com.ixtatia.mm.android.vha.data.command.DepartureTimeWeeklyCommand
import com.ixtatia.mm.android.vha.data.command.DoorLockCommand
import com.ixtatia.mm.android.vha.data.command.DoorUnlockCommand
import com.ixtatia.mm.android.vha.data.command.MaxBatteryChargingCommand
import com.ixtatia.mm.android.vha.data.command.PreconditionAtDepartureDisableCommand
import com.ixtatia.mm.android.vha.data.command.PreconditionAtDepartureEnableCommand
import com.ixtatia.mm.android.vha.data.command.PreconditionStartCommand
import com.ixtatia.mm.android.vha.data.command.PreconditionStopCommand
import com.ixtatia.mm.android.vha.data.command.RemoteEngineStartCommand
import com.ixtatia.mm.android.vha.data.command.RemoteEngineStopCommand
import com.ixtatia.mm.android.vha.data.command.TemperatureCommand
import com.ixtatia.mm.android.vha.data.command.VehicleCommand

/**
 * vehicleCommand is the concatenated feature+command key, not a class name. The when in
 * createCommand must list every key that should survive a round trip.
 */
data class PersistedVehicleCommand(val vehicleCommand: String,
                                   val state: CompositeVehicle.FeatureState,
                                   val vin: String,
                                   val license: String?,
                                   val model: String?) {

    /**
     * Builds a fresh, default-constructed command on every call. Only vin, license and model are
     * restored onto it, while state stays on this object.
     */
    fun createCommand(): VehicleCommand? {
        // Matching is exact and case-sensitive, so for example feature "auxheat" plus command
        // "start" must concatenate to exactly "auxheatstart". Any key that is not listed yields
        // null.
        val preconditionerCommand: BaseVehicleCommand? =
                when (vehicleCommand) {
                    "precondstart" -> PreconditionStartCommand()
                    "precondconfigure" -> DepartureTimeOnceCommand()
                    "weekprofileconfigure" -> DepartureTimeWeeklyCommand()
                    "precondstop" -> PreconditionStopCommand()
                    "precondAtDepartureenable" -> PreconditionAtDepartureEnableCommand()
                    "precondAtDeparturedisable" -> PreconditionAtDepartureDisableCommand()
                    "caralarmstop" -> CarAlarmStopCommand()
                    "caralarmtoggleInterior" -> CarAlarmInteriorCommand()
                    "caralarmtoggleTow" -> CarAlarmTowCommand()
                    "battery/v1maxsoc" -> MaxBatteryChargingCommand()
                    "remoteenginestart" -> RemoteEngineStartCommand()
                    "remoteenginestop" -> RemoteEngineStopCommand()
                    "auxheatstart" -> AuxHeatStartCommand()
                    "auxheatconfigure" -> AuxHeatConfigureCommand()
                    "auxheatstop" -> AuxHeatStopCommand()
                    "doorslock" -> DoorLockCommand()
                    "doorsunlock" -> DoorUnlockCommand()
                    "temperatureconfigure" -> TemperatureCommand()
                    else -> null
                }
        // Skipped when no command matched, so the method then returns null without setting any
        // fields.
        preconditionerCommand?.let { cmd ->
            cmd.vin = vin
            cmd.license = license
            cmd.model = model
        }
        return preconditionerCommand;
    }

    /**
     * Combines the same five properties that the data-class equals compares, using multiplier 31.
     * A null license or model contributes 0, so objects that are equal keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = vehicleCommand.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + vin.hashCode()
        result = 31 * result + (license?.hashCode() ?: 0)
        return 31 * result + (model?.hashCode() ?: 0)
    }

    companion object {
        /**
         * Returns null when the command is null, has no feature polling state, or its vin is empty
         * per Strings.isEmpty. Otherwise the key is command.feature + command.command.
         */
        fun fromVehicleCommand(command: VehicleCommand?): PersistedVehicleCommand? {
            return if (command == null || command.featurePollingState == null || Strings.isEmpty(command.vin)) {
                null
            } else {
                PersistedVehicleCommand(
                        command.feature + command.command,
                        command.featurePollingState,
                        command.vin,
                        command.license,
                        command.model)
            }
        }
    }
}
