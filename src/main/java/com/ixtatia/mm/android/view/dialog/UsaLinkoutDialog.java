/*
 * Wraps one link and its Context, and show passes them with the dialog's title and message string
 * ids to DeviceHelper.openLink. The constructor fills the injected fields when an application
 * instance exists.
 */
package com.ixtatia.mm.android.view.dialog;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.DeviceHelper;

import javax.inject.Inject;

/**
 * Asks before leaving for the US companion app, then opens it at the given link.
 */
public class UsaLinkoutDialog {

    @Inject
    DeviceHelper deviceHelper;

    @Inject
    CompositeDataStore compositeDataStore;

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    private final Context context;
    private final String link;

    public UsaLinkoutDialog(Context context, String link) {
        this.context = context;
        this.link = link;
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
        // Injection is skipped when there is no application instance, and a plain DeviceHelper is
        // built here so show does not hit a null field; the other injected fields stay null in
        // that case.
        if (deviceHelper == null) {
            deviceHelper = new DeviceHelper();
        }
    }

    public void show() {
        deviceHelper.openLink(link, context, R.string.UsaLinkoutDialog_Title, R.string.UsaLinkoutDialog_Message);
    }
}
