package com.ixtatia.mm.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;

import java.util.Locale;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * What the device offers: installed apps, the app store, links into other apps, the screen's
 * locale. Opening another app or link asks the user first (title and message given by the
 * caller).
 */
public class DeviceHelper {

    @Inject
    AppStoreHelper appStoreHelper;

    public DeviceHelper() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
        if (appStoreHelper == null) {
            appStoreHelper = new AppStoreHelper();
        }
    }

    public boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Rooted devices are never allowed to use the app. */
    public boolean isRootAllowed() {
        return false;
    }

    /** Shows the screen's texts in the given locale. */
    public void applyLocale(Locale locale, Activity activity) {
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(locale);
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    /** The app's page in the store app, or on the web when there is no store app. */
    public void openPlayStore(String packageName, Context context) {
        if (!start(context, new Intent(Intent.ACTION_VIEW, appStoreHelper.getStoreAppUri(packageName)))) {
            start(context, new Intent(Intent.ACTION_VIEW, appStoreHelper.getStoreWebUri(packageName)));
        }
    }

    public void openStorePage(String packageName, Context context) {
        openPlayStore(packageName, context);
    }

    public void openAppInStore(String packageName, Context context) {
        openPlayStore(packageName, context);
    }

    /** After the user agrees, starts the installed app, or its store page when it is missing. */
    public void openApp(String packageName, Context context, int titleRes, int messageRes) {
        confirm(context, titleRes, messageRes, () -> {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch == null || !start(context, launch)) {
                openPlayStore(packageName, context);
            }
        });
    }

    /** After the user agrees, opens the link (an app link opens its app when installed). */
    public void openLink(String url, Context context, int titleRes, int messageRes) {
        confirm(context, titleRes, messageRes, () -> start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    public void openAppLink(String url, Context context, int titleRes, int messageRes) {
        openLink(url, context, titleRes, messageRes);
    }

    /**
     * An intent that shows the provider's page: in the provider's app (a package whose name holds
     * the provider's name) when one handles it, else in any app that opens web links. Null when
     * no app can open web links.
     */
    public Intent createProviderIntent(String provider, Uri providerUri, Intent httpIntent, Activity activity) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, providerUri);
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            if (info.activityInfo != null && info.activityInfo.packageName.toLowerCase(Locale.ROOT)
                    .contains(provider.toLowerCase(Locale.ROOT))) {
                intent.setPackage(info.activityInfo.packageName);
                return intent;
            }
        }
        return packageManager.resolveActivity(httpIntent, 0) != null ? intent : null;
    }

    private void confirm(Context context, int titleRes, int messageRes, Runnable action) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.Okay, (dialog, which) -> action.run())
                .setNegativeButton(R.string.Cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.info("No app for " + intent, e);
            return false;
        }
    }
}
