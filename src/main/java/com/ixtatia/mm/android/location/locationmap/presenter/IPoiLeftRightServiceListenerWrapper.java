/*
 * Passes each poi-service callback on to several listeners, so one source can drive all of them.
 * The constructor copies the list once and nothing changes it afterwards. Every method hands its
 * arguments, unchanged, to each listener in list order.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.location.marker.BaseMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper that forwards every call to all of the wrapped service listeners
 */

public class IPoiLeftRightServiceListenerWrapper implements IPoiServiceListener {

    @NonNull
    private final List<IPoiServiceListener> listeners = new ArrayList<>();

    /**
     * Copies the elements, so later changes to the caller's list don't reach the wrapper; a null
     * list throws from addAll.
     */
    public IPoiLeftRightServiceListenerWrapper(@NonNull List<IPoiServiceListener> listeners) {
        this.listeners.addAll(listeners);
    }

    @Override
    public void showDisabledIcon(BaseMarker.Type type) {
        // An exception from one listener stops delivery to the listeners after it.
        for (IPoiServiceListener listener : listeners) {
            listener.showDisabledIcon(type);
        }
    }

    @Override
    public void updateButtonVisibility(BaseMarker.Type type, boolean visibility) {
        for (IPoiServiceListener listener : listeners) {
            listener.updateButtonVisibility(type, visibility);
        }
    }

    @Override
    public void onToggle(BaseMarker.Type type, boolean enableability) {
        for (IPoiServiceListener listener : listeners) {
            listener.onToggle(type, enableability);
        }
    }
}
