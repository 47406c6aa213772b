package com.ixtatia.mbevcorekit.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Added to the lifecycle of the screen that hosts the kit's views; when that screen is destroyed,
 * the registered kit views are told through EvLifeCycleNotifierContainer.
 */
public class EvCoreLifeCycleObserver implements LifecycleEventObserver {

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            EvLifeCycleNotifierContainer.getInstance().notifyDestroy();
        }
    }
}
