/*
 * Error code and message of a failed call, filled by Jackson. Unknown properties are skipped.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Error body of an eMSP call (HTTP 422).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvCoreErrorResponse implements Serializable {
    /**
     * Stays null when the body lacks it.
     */
    private String errorCode;
    private String errorMessage;
}
