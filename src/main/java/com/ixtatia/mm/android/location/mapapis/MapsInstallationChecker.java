package com.ixtatia.mm.android.location.mapapis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.maps.GoogleMapsInstallationChecker;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Whether Google Maps is installed, the offer to install it, and the navigation link handed to
 * it.
 */
public class MapsInstallationChecker extends GoogleMapsInstallationChecker {

    private static final String MAPS_STORE_URI = "market://details?id=com.google.android.apps.maps";

    @Inject
    public MapsInstallationChecker() {
    }

    public boolean isInstalled() {
        return isGoogleMapsInstalled(AppResources.context);
    }

    /**
     * Asks whether to install Google Maps and opens its store listing on confirmation.
     */
    public void requestInstallation(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(AppResources.getString(R.string.Location_InstallGoogleMaps_Android))
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(AppResources.getString(R.string.Location_Install_Android),
                        (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MAPS_STORE_URI))))
                .show();
    }

    /**
     * The Google Maps navigation link to the point; mode "d" is driving, "w" walking. A decimal
     * point is used whatever the locale.
     */
    public Uri createNavigationUri(String mode, double latitude, double longitude) {
        return Uri.parse(String.format(Locale.ENGLISH, "google.navigation:q=%s,%s&mode=%s", latitude, longitude, mode));
    }
}
