package com.ixtatia.mm.android.location.util;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Told each state the sliding panel reaches.
 */
public interface ISlidingUpPanelTransitionListener {

    void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState);
}
