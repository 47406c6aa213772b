/*
 * Stop-charging request data with Lombok accessors, which skips unknown JSON properties when read.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Body of the stop-charging call.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class StopCharging implements Serializable {
    private String ciamId;
    /**
     * Names the session to stop.
     */
    private String sessionId;
    private String status;
}
