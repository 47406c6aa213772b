package com.ixtatia.mm.android.util.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Handles tracking of permissions and their granted status.
 * Calls into an Executor when permissions need to be requested.
 */
public class PermissionsHelper {

    /**
     * Maps each permission to its last result. -1 marks a request with no answer yet; it equals
     * PERMISSION_DENIED, so a missing answer counts as denied.
     */
    private final HashMap<String, Integer> requestResults = new HashMap<>();

    @Nullable
    private IPermissionsExecutor executor;

    @Nullable
    private String pendingPermission;

    @Nullable
    private IPermissionsCallback grantedCallback;

    @Nullable
    private IPermissionsCallback deniedCallback;

    /**
     * Fire request for permissions to the executor. Sets StatusUnknown for these permissions.
     *
     * @param permissions list of permissions to request
     */
    private void requestWithExecutor(@NonNull String[] permissions) {
        // With no executor, no request is made and no result is marked. The callbacks stored by
        // requestPermission stay in place.
        if (executor == null) {
            return;
        }

        for (String permission : permissions) {
            requestResults.put(permission, -1);
        }

        // 200 is the request code handed to the executor; results are not matched against it here.
        executor.askForPermissions(permissions, 200);
    }

    /**
     * Whether the permission is granted: asked from the system through the current screen, or,
     * without one, from the last answer to a request.
     */
    public boolean hasPermission(@NonNull String permission) {
        if (executor instanceof Context) {
            return PermissionsUtil.hasPermission((Context) executor, permission);
        }
        Integer result = requestResults.get(permission);
        return result != null && result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Set executor instance for permissions.
     *
     * @param executor instance which executes the permissions commands
     */
    public void setExecutor(@Nullable IPermissionsExecutor executor) {
        this.executor = executor;
    }


    /**
     * Request a permission to be granted by OS.
     *
     * @param permission permission to check
     * @param granted    callback to be called if access was granted
     * @param denied     callback to be called if access was denied
     */
    public void requestPermission(@NonNull String permission, @Nullable IPermissionsCallback granted, @Nullable IPermissionsCallback denied) {
        // Only one request is tracked at a time. A new call replaces the permission and callbacks
        // of any earlier unanswered request.
        pendingPermission = permission;
        grantedCallback = granted;
        deniedCallback = denied;
        requestWithExecutor(new String[]{ permission });
    }


    /**
     * Update permissions tracker with result of permission request.
     *
     * @param permissions provided list of permission identifiers
     * @param grantResults provided list of permission results
     */
    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // Only store permissions that have a corresponding result
            if (i < grantResults.length) {
                requestResults.put(permissions[i], grantResults[i]);
            }
        }

        // Only pendingPermission picks the callback. Other permissions in the result are stored
        // but have no effect on which callback runs.
        if (Integer.valueOf(PackageManager.PERMISSION_GRANTED).equals(requestResults.get(pendingPermission))) {
            if (grantedCallback != null) {
                grantedCallback.onComplete();
            }
        }
        else {
            if (deniedCallback != null) {
                deniedCallback.onComplete();
            }
        }
        // Cleared so that a later result arriving without a new request cannot fire the same
        // callbacks again.
        pendingPermission = null;
        grantedCallback = null;
        deniedCallback = null;
    }

    public boolean checkRationale(@NonNull String permission) {
        // Without an executor this is always false.
        return executor != null && executor.shouldShowRationale(permission);
    }
}
