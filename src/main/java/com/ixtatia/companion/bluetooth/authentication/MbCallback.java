/*
 * Callback interface that reports head unit authentication progress and failures as
 * MbEnums.AuthState values.
 */
package com.ixtatia.companion.bluetooth.authentication;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

public interface MbCallback {
    void onAuthStateChanged(MbEnums.AuthState authState);

    /**
     * Failed states arrive here rather than through onAuthStateChanged.
     */
    void onAuthStateFailed(MbEnums.AuthState authState);

}
