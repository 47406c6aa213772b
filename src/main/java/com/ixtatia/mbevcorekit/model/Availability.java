/*
 * Jackson-mapped availability record holding a status string and a last-update timestamp; unknown
 * JSON fields are ignored. The nested enum gives each status a priority, which EmspConnectorDetail
 * uses to keep the highest-ranked state.
 */
package com.ixtatia.mbevcorekit.model;

import com.ixtatia.mbevcorekit.util.StringsUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Availability implements Serializable {

    public static final String EV_CHARGING_CONNECTOR_AVAILABLE = "AVAILABLE";
    public static final String EV_CHARGING_CONNECTOR_INVALID = "INVALID";

    @JsonProperty("status")
    private String status;

    @JsonProperty("lastUpdateTimeStamp")
    private String lastUpdateTimeStamp;

    public String getLastUpdateTimeStamp() {
        return lastUpdateTimeStamp;
    }

    public String getStatus() {
        // A null or empty status reads as the INVALID constant name, so callers never get an empty
        // status.
        if (!StringsUtil.isNullOrEmpty(status)) {
            return status;
        }

        return AvailabilityEnum.INVALID.toString();
    }

    public void setLastUpdateTimeStamp(String lastUpdateTimeStamp) {
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public enum AvailabilityEnum {
        /**
         * Higher numbers rank higher. STATIC and UNKNOWN share 90, so under a strict comparison
         * neither replaces the other.
         */
        AVAILABLE(100),
        UNKNOWN(90),
        CHARGING(80),
        INVALID(70),
        RESERVED(60),
        OUTOFORDER(50),
        BLOCKED(40),
        PLANNED(30),
        REMOVED(20),
        UNMAPPED(10),
        OFFLINE(5),
        STATIC(90);

        private int priority;

        AvailabilityEnum(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }

}
