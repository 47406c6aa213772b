package com.ixtatia.mbparkingkit.offstreet.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * One detailed tariff rule of a facility. The details screen shows only the tariff summaries, so
 * no field of a rule is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ParkingTariff : Serializable
