package com.ixtatia.mm.android.location.util;

import android.view.View;

import com.ixtatia.mm.android.location.locationmap.LocationMapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Moves the sliding panel between its states and reports every state it reaches, whether asked
 * for here or dragged by the user, to the listener. The content view is laid out again after each
 * change and the map's bottom padding follows the panel, so the map (a shown route too) makes room for it.
 */
public class SlidingUpPanelTransitionStateMachine {

    private final SlidingUpPanelLayout slidingLayout;

    public SlidingUpPanelTransitionStateMachine(SlidingUpPanelLayout slidingLayout, final LocationMapView contentView,
                                                final ISlidingUpPanelTransitionListener listener) {
        this.slidingLayout = slidingLayout;
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                if (contentView != null) {
                    contentView.requestLayout();
                    contentView.updateMapPadding();
                }
                listener.onPanelStateChanged(newState);
            }
        });
    }

    /**
     * Asks the panel for the state; the panel first stops a slide still under way (the collapse that
     * onStop asked for while the map was not drawn), then does nothing when it is already there.
     */
    public void transitionTo(SlidingUpPanelLayout.PanelState panelState) {
        slidingLayout.setPanelState(panelState);
    }
}
