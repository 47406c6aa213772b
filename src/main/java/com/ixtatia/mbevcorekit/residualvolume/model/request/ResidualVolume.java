/*
 * Request body of the residual-volume call, carrying ciamId and providerId; Lombok's @Data writes
 * the getters and setters that Jackson uses.
 */
package com.ixtatia.mbevcorekit.residualvolume.model.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Body of the residual-volume call.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResidualVolume implements Serializable {
    private String ciamId;
    private String providerId;
}
