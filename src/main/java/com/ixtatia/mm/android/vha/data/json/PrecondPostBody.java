package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of the precond/start command: the start time in minutes after midnight.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrecondPostBody {
    @JsonProperty("departureTime")
    private int departureTime;
}
