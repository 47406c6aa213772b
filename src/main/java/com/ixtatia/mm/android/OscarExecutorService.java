package com.ixtatia.mm.android;

/**
 * Runs tasks off the calling thread.
 */
public interface OscarExecutorService {

    void submit(Runnable task);
}
