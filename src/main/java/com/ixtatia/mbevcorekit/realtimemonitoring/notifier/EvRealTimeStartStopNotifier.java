package com.ixtatia.mbevcorekit.realtimemonitoring.notifier;

/**
 * Told when the start/stop button of the real-time monitoring panel is pressed.
 */
public interface EvRealTimeStartStopNotifier {
    void onChargeRequested();
}
