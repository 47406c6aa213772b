package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * Body of the auxheat/configure command: up to three departure times in minutes after midnight and
 * the value of the selected time slot. Unset times are left out.
 */
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuxHeatConfigurePostBody {
    @JsonProperty("auxHeatTime1")
    private Integer auxHeatTime1;
    @JsonProperty("auxHeatTime2")
    private Integer auxHeatTime2;
    @JsonProperty("auxHeatTime3")
    private Integer auxHeatTime3;
    @JsonProperty("auxHeatTimeSelection")
    private Integer auxHeatTimeSelection;
}
