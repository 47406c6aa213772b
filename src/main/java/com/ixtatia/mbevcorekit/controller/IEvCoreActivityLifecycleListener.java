/*
 * Callbacks fired when the owning screen resumes or pauses.
 */
package com.ixtatia.mbevcorekit.controller;

public interface IEvCoreActivityLifecycleListener {
    void onResume();
    void onPause();
}
