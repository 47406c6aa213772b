/*
 * Stand-in for the push SDK's Push class (io.pivotal.android.push), which no registry serves.
 * It holds this device's push registration id; no push service is contacted.
 */
package io.pivotal.android.push;

import java.util.UUID;

public class Push {

    private final String deviceUuid = UUID.randomUUID().toString();

    /**
     * The id this device is registered under; the same for the life of this object.
     */
    public String getDeviceUuid() {
        return deviceUuid;
    }
}
