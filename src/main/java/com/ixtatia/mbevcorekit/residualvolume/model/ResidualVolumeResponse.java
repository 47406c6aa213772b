/*
 * Jackson-mapped reply holding the list of remaining contract volumes; unknown JSON fields are
 * skipped, and Lombok's @Data supplies the accessors.
 */
package com.ixtatia.mbevcorekit.residualvolume.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Reply of the residual-volume call.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResidualVolumeResponse implements Serializable {
    private List<ResidualVolumeData> data;
}
