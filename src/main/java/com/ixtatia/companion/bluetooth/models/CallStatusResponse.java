package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.constants.MbEnums;

/**
 * The head unit's call status: the kind of call and its state.
 */
public class CallStatusResponse {

    private final MbEnums.CallType callType;
    private final MbEnums.CallStatus callStatus;

    public CallStatusResponse(MbEnums.CallType callType, MbEnums.CallStatus callStatus) {
        this.callType = callType;
        this.callStatus = callStatus;
    }

    public MbEnums.CallType getCallType() {
        return callType;
    }

    public MbEnums.CallStatus getCallStatus() {
        return callStatus;
    }
}
