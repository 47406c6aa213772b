package com.ixtatia.mm.android.common.data.vehicle

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A value of the vehicle status response with the status it was received with, telling whether the
 * value is valid. A missing status reads as INVALID. The value is typed T, so where T comes from
 * Java (the vehicle's fields) Kotlin reads it as a platform type; it may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VehicleAttribute<T>(
    status: VehicleAttributeStatus?,
    @field:JsonProperty("value") var value: T
) : IValueWithVehicleAttributeStatus {

    /** For Jackson: no status and no value yet. */
    @Suppress("UNCHECKED_CAST")
    constructor() : this(null, null as T)

    /** Jackson maps these by constant name. */
    enum class VehicleAttributeStatus {
        VALID,
        NOT_RECEIVED,
        PENDING_CHANGE,
        INVALID,
        NOT_AVAILABLE
    }

    @field:JsonProperty("status")
    private var receivedStatus: VehicleAttributeStatus? = status

    val status: VehicleAttributeStatus
        @JsonIgnore get() = receivedStatus ?: VehicleAttributeStatus.INVALID

    override val vehicleAttributeStatus: VehicleAttributeStatus?
        @JsonIgnore get() = status

    /** Read as a property (isValid) and called as a function (isValid()); Java sees isValid(). */
    val isValid: Boolean
        @JsonIgnore get() = status == VehicleAttributeStatus.VALID

    @JsonIgnore
    @JvmName("isValidFunction")
    fun isValid(): Boolean = isValid

    val isValidAndNotNull: Boolean
        @JsonIgnore get() = isValid && value != null

    @JsonIgnore
    @JvmName("isValidAndNotNullFunction")
    fun isValidAndNotNull(): Boolean = isValidAndNotNull

    /** The value when it is valid, else null. */
    fun returnValueIfValidAndNotNull(): T? = if (isValidAndNotNull()) value else null

    /** The value whatever its status, or the default when there is none. */
    fun getOrDefault(defaultValue: T): T = value ?: defaultValue

    /** The same as getOrDefault. */
    fun getValueOrDefault(defaultValue: T): T = getOrDefault(defaultValue)

    @JsonIgnore
    fun areValueAndStatusNotNull(): Boolean = receivedStatus != null && value != null

    /** The value when it is valid and present, else the given default. */
    fun getValidOrDefault(defaultValue: T): T = if (isValidAndNotNull()) value!! else defaultValue

    companion object {
        /**
         * One status for several: INVALID when any is null or INVALID, else the first that is not
         * VALID (NOT_AVAILABLE, PENDING_CHANGE, NOT_RECEIVED, which the status tiles tell apart),
         * else VALID.
         */
        @JvmStatic
        fun aggregate(vararg statuses: VehicleAttributeStatus?): VehicleAttributeStatus =
            if (statuses.any { it == null || it == VehicleAttributeStatus.INVALID }) VehicleAttributeStatus.INVALID
            else statuses.firstOrNull { it != VehicleAttributeStatus.VALID } ?: VehicleAttributeStatus.VALID
    }
}
