package com.ixtatia.mbevcorekit.util;

import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;

/**
 * Checks on charging-session replies.
 */
public final class ValidatorUtil {

    private ValidatorUtil() {
    }

    /**
     * True when the reply has no first active session or that session has no status.
     */
    public static boolean hasNoActiveSession(ChargingStatus chargingStatus) {
        return chargingStatus == null || chargingStatus.getActiveSession() == null
                || chargingStatus.getActiveSession().isEmpty()
                || chargingStatus.getActiveSession().get(0) == null
                || chargingStatus.getActiveSession().get(0).getStatus() == null;
    }

    /**
     * True when the reply cannot be shown: no active session or no start time in it.
     */
    public static boolean isInvalid(ChargingStatus chargingStatus) {
        return hasNoActiveSession(chargingStatus) || chargingStatus.getActiveSession().get(0).getStartTime() == null;
    }
}
