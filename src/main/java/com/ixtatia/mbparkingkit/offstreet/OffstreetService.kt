/*
 * Turns a JSON byte payload into a list of off-street parking spots. Jackson's Kotlin mapper reads
 * it into an OffstreetSpots wrapper, and the wrapper's non-null entries are copied out.
 * parseOffsreetData is the public entry and delegates to the private convert.
 */
package com.ixtatia.mbparkingkit.offstreet

import android.content.Context
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetSpot
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetSpots
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

class OffstreetService {

    private fun convert(jsonData: ByteArray): List<OffstreetSpot>? {
        val mapper = jacksonObjectMapper()
        mapper.setSerializationInclusion(JsonInclude.Include.NON_DEFAULT);
        val spots = mutableListOf<OffstreetSpot>()
        try{
            val offstreetSpots: OffstreetSpots = mapper.readValue(jsonData)
            offstreetSpots?.offstreetSpots?.let {
                // Null entries in the array are dropped, so the list can be shorter than the JSON
                // array; a missing array gives an empty list.
                for (offstreetSpot in it) {
                    offstreetSpot?.let {
                        spots.add(offstreetSpot)
                    }
                }
            }
        } catch (e: JsonMappingException){
            return null
        }

        return spots

    }

    fun parseOffsreetData(context: Context, jsonData :ByteArray) : List<OffstreetSpot>?{
        return convert(jsonData)
    }
}
