package com.ixtatia.mbevcorekit.util;

/**
 * A kit view that must release what it holds when the hosting screen is destroyed.
 */
public interface EvLifeCycleNotifier {
    void onDestroy();
}
