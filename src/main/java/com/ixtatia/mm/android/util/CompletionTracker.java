package com.ixtatia.mm.android.util;

/**
 * The observables CompletionTracker as the map presenters use it: isCompleted tells whether the
 * tracked location request has ended.
 */
public class CompletionTracker extends com.ixtatia.mm.android.observables.CompletionTracker {

    public boolean isCompleted() {
        return isDone();
    }
}
