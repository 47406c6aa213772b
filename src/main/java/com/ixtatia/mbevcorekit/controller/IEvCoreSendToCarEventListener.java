/*
 * Callbacks that report a send-to-car location detail or a failure message.
 */
package com.ixtatia.mbevcorekit.controller;

import com.ixtatia.mbevcorekit.model.EvCoreSendToCarLocationDetail;

public interface IEvCoreSendToCarEventListener {
    void onLocationDetailReceived(EvCoreSendToCarLocationDetail detail);

    void onSendToCarFailed(String message);
}
