package com.ixtatia.mbevcorekit.emsp.core;

/**
 * A presenter of the start-charge screens; start is called once its view is ready.
 */
public interface BasePresenter {
    void start();
}
