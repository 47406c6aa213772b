/*
 * Wraps one charge program for serialization; through InstantChargeMode's @JsonValue the mode is
 * written as its number, 0 or 1.
 */
package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of the battery/v1 chargeprogram command.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class InstantChargePostBody {
    @JsonProperty("chargeProgram")
    private InstantChargeMode chargeProgram;
}
