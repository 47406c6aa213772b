package com.ixtatia.mm.android.util.permissions;

import androidx.annotation.NonNull;

/**
 * Permissions executor interface, provides methods to request permission and check rationale.
 */
public interface IPermissionsExecutor {

    /**
     * Request for permissions to be granted.
     *
     * @param permissionsToRequest list of permission strings
     * @param permissionsCode      code of the current permission request
     */
    void askForPermissions(@NonNull String[] permissionsToRequest, int permissionsCode);

    /**
     * Check if rationale should be shown for a permission prior to request.
     *
     * @param permission permission identifier
     * @return true if rationale should be shown.
     */
    boolean shouldShowRationale(@NonNull String permission);
}
