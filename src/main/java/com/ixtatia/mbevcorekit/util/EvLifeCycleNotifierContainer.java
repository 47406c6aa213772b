package com.ixtatia.mbevcorekit.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the kit views to tell about the host's lifecycle. EvCoreLifeCycleObserver forwards the
 * host's destroy event to every registered view.
 */
public final class EvLifeCycleNotifierContainer {

    private static EvLifeCycleNotifierContainer instance;

    private final List<EvLifeCycleNotifier> notifiers = new ArrayList<>();

    private EvLifeCycleNotifierContainer() {
    }

    public static synchronized EvLifeCycleNotifierContainer getInstance() {
        if (instance == null) {
            instance = new EvLifeCycleNotifierContainer();
        }
        return instance;
    }

    public void register(EvLifeCycleNotifier notifier) {
        if (notifier != null && !notifiers.contains(notifier)) {
            notifiers.add(notifier);
        }
    }

    public void unregister(EvLifeCycleNotifier notifier) {
        notifiers.remove(notifier);
    }

    /**
     * Calls onDestroy on every registered view, then forgets them all.
     */
    public void notifyDestroy() {
        for (EvLifeCycleNotifier notifier : new ArrayList<>(notifiers)) {
            notifier.onDestroy();
        }
        notifiers.clear();
    }
}
