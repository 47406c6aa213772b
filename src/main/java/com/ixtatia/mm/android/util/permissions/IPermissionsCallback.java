package com.ixtatia.mm.android.util.permissions;

/**
 * Permission callback interface, used when a permission request has completed.
 */
public interface IPermissionsCallback {

    /**
     * Permission flow is complete.
     */
    void onComplete();
}
