package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of the battery/v1 maxsoc command: the highest state of charge in percent.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MaxSocPostBody {
    @JsonProperty("maxSoc")
    private int maxSoc;
}
