package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * The head unit's answer to a call request: the id of the request and the call's result.
 */
public class CallResponse {

    public final int id;
    public final MbEnums.CallResult state;

    public CallResponse(int id, MbEnums.CallResult state) {
        this.id = id;
        this.state = state;
    }
}
