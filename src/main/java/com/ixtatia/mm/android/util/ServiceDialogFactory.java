package com.ixtatia.mm.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledBanner;
import com.ixtatia.mm.android.view.dialog.FeatureNotEnabledMessage;

import java.util.List;

import javax.inject.Inject;

/**
 * The dialogs that explain why a service can't be used: not activated for the vehicle (optionally
 * with a button to the service activation page), not available, or a plain message. From a
 * context that is not a screen the text is shown as a toast instead.
 */
public class ServiceDialogFactory {

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    @Inject
    AppPreferences appPreferences;

    @Inject
    UrlUtils urlUtils;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    public ServiceDialogFactory() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    /**
     * Explains a service that isn't activated (DEACTIVATED) or not available (any other state but
     * ACTIVATED, which shows nothing). With offerActivation a deactivated service gets a button to
     * the activation page.
     */
    public void showServiceDialog(Enablement enablement, Context context, boolean offerActivation) {
        if (enablement == Enablement.ACTIVATED) {
            return;
        }
        if (enablement == Enablement.DEACTIVATED) {
            showMessage(context, context.getString(R.string.ServiceDialog_NotActivated_Title),
                    context.getString(R.string.ServiceDialog_NotActivated_Message), offerActivation);
        } else {
            showMessage(context, context.getString(R.string.ServiceDialog_NotAvailable_Title),
                    context.getString(R.string.ServiceDialog_NotAvailable_Message), false);
        }
    }

    public void showEnablementDialog(Enablement enablement, Context context, boolean offerActivation) {
        showServiceDialog(enablement, context, offerActivation);
    }

    public void showNotEnabledDialog(Enablement enablement, Context context, boolean offerActivation) {
        showServiceDialog(enablement, context, offerActivation);
    }

    /** A feature that is not ACTIVATED for the vehicle is explained as not available. */
    public void showPhenotypeDialog(Phenotype phenotype, Context context) {
        if (phenotype != Phenotype.ACTIVATED) {
            showMessage(context, context.getString(R.string.ServiceDialog_NotAvailable_Title),
                    context.getString(R.string.ServiceDialog_NotAvailable_Message), false);
        }
    }

    public void showInfoDialog(Context context, String title, String message) {
        showMessage(context, title, message, false);
    }

    public void showDialog(Context context, String title, String message) {
        showMessage(context, title, message, false);
    }

    public void show(Context context, String title, String message) {
        showMessage(context, title, message, false);
    }

    public void showErrorDialog(Context context, String title, String message) {
        showMessage(context, title, message, false);
    }

    /** Shows the features that are not activated; the banner is returned so it can be dismissed. */
    public FeatureNotEnabledBanner createFeatureBanner(List<FeatureNotEnabledMessage> messages, Context context) {
        FeatureNotEnabledBanner banner = new FeatureNotEnabledBanner(context,
                appPreferences != null ? appPreferences.getFeatureNotEnabledInfo() : null, messages);
        if (banner.hasFeaturesToShow()) {
            banner.show();
        }
        return banner;
    }

    private void showMessage(Context context, String title, String message, boolean offerActivation) {
        if (!(context instanceof Activity)) {
            Toast.makeText(context, title + "\n" + message, Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.Okay, (dialog, which) -> dialog.dismiss());
        if (offerActivation && linkoutUrlProvider != null && urlUtils != null) {
            builder.setPositiveButton(R.string.ServiceDialog_Activate, (dialog, which) ->
                    linkoutUrlProvider.observeServiceActivationUrl()
                            .first()
                            .subscribe(url -> urlUtils.openUrl(context, Uri.parse(url)), networkFailureToastHandler));
        }
        builder.create().show();
    }
}
