/*
 * Callbacks through which the location presenter pushes feature dialogs, send-to-car row state,
 * walking duration and formatted travel time to its view.
 */
package com.ixtatia.mm.android.location.fragment.presenter;

import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledMessage;

import java.util.List;

public interface ILocationFragmentListener {
    void showFeatureMessages(List<FeatureNotEnabledMessage> messages);

    void showMobilityNotEnabled();

    void updateSend2CarState(boolean shouldEnable, int authenticateRequiredVisibility, int rowVisibility);

    void showDuration(Integer duration);

    void showTravelTime(String time);
}
