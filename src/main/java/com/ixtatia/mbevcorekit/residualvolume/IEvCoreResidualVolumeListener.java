/*
 * Callbacks that receive a formatted remaining-volume text or an empty-volume signal.
 */
package com.ixtatia.mbevcorekit.residualvolume;

public interface IEvCoreResidualVolumeListener {

    void onRemaining(String value);

    void onEmpty();
}
