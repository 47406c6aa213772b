/*
 * Charging status reply. Fields absent in the JSON stay null, and unknown ones are ignored.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Reply of the start, stop and session calls.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargingStatus implements Serializable {
    private String responseStatus;
    private String status;
    private String message;
    private String sessionId;
    /**
     * May be null when the reply has no session list.
     */
    private List<ActiveSession> activeSession;
}
