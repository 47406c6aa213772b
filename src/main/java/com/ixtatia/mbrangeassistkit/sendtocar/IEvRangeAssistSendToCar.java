package com.ixtatia.mbrangeassistkit.sendtocar;

/**
 * Told when the user asks to send the range assist destination to the car.
 */
public interface IEvRangeAssistSendToCar {
    void sendToCarRequested();
}
