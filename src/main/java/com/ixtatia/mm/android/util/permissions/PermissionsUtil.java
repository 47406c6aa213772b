package com.ixtatia.mm.android.util.permissions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import org.pmw.tinylog.Logger;

/**
 * Utility class to handle permissions process.
 */
public class PermissionsUtil {

    private PermissionsUtil() {
        // Utility class
    }

    /**
     * Gets the target SDK version of the application.
     *
     * @param context context, provided by the app
     * @return value from TargetSDKVersion, 21 means default Lollipop.
     */
    public static int getTargetSdkVersion(Context context) {
        // LOLLIPOP (21) is returned when the package info cannot be read.
        int version = Build.VERSION_CODES.LOLLIPOP;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 requests only the basic package info, which already includes
            // applicationInfo.
            ApplicationInfo aInfo = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            version = aInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("could not read target sdk version");
        }

        return version;
    }

    /**
     * Check if a permission string is granted.
     * We need to use two different approaches here because targetSdkVersion can force the
     * use of the old permission model even if the current OS is Marshmallow.
     *
     * @param context    context, provided by the app
     * @param permission permission identifier
     * @return true if the permission is currently granted, false otherwise.
     */
    public static boolean hasPermission(Context context, String permission) {
        int targetSdkVersion = getTargetSdkVersion(context);
        boolean result = false;

        // Apps targeting 23 (M) or higher use runtime permissions. Below that, PermissionChecker
        // also reports a permission turned off through app ops, which a plain grant check would
        // still show as granted.
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            result = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }

        return result;
    }
}
