package com.ixtatia.mbevcorekit.unpaidbills.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Reply of the unpaid-bills check.
 */
@lombok.Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnpaidBills implements Serializable {
    private Data data;
    private String responseStatus;

    /**
     * precheckStatus "UNPAID" blocks charging until the bills are paid; sessionId names the unpaid session.
     */
    @lombok.Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        private String precheckStatus;
        private String sessionId;
    }
}
