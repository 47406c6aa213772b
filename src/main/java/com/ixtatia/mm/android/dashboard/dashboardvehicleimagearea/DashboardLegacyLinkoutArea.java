/*
 * A dashboard group of linkout rows that inflates its layout, binds its views and then receives
 * AppPreferences by injection, all in init. Clicks start a secondary activity, show a dialog, or
 * open a URL with an ACTION_VIEW intent, always through the hosting Activity. The car app row
 * starts hidden or shown only when setCarAppLinkoutVisible is called.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.State3VehicleDetailDataActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;
import com.ixtatia.mm.android.view.dialog.UsaLinkoutDialog;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/** This UI component displays the so called legacy linkouts. */
public class DashboardLegacyLinkoutArea extends LinearLayout {

    /**
     * Set by casting the constructor's context, so every constructor needs an Activity context or
     * throws ClassCastException.
     */
    private Activity activity;

    @Inject
    AppPreferences appPreferences;

    OscarTouchListItem mmaUsaItem;

    OscarTouchListItem myCarAppLinkoutContainer;

    public DashboardLegacyLinkoutArea(Context context) {
        super(context);
        this.activity = (Activity) context;
        init();
    }

    public DashboardLegacyLinkoutArea(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        init();
    }

    public DashboardLegacyLinkoutArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
        init();
    }


    /**
     * The order matters: mmaUsaItem is null until ButterKnife.bind and appPreferences is null
     * until inject, and the visibility line reads both.
     */
    private void init() {
        inflate(getContext(), R.layout.dashboard_legacy_linkout_area, this);
        ButterKnife.bind(this);
        OscarApplication.getInstance().getAppComponent().inject(this);
        // Shown only when the domain string contains "US"; any other domain hides the row with
        // GONE, so it takes no layout space.
        mmaUsaItem.setVisibility(appPreferences.getDomain().contains("US") ?  VISIBLE : GONE);
    }

    private void openUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
        catch (Exception e) {
            // Any failure to start, such as no app handling the URL, is logged with the URL and
            // otherwise ignored.
            Logger.error(" app could not be started via url {}", url);
        }
    }

    /**
     * When visible, the row is styled, shows its subtitle and gets a click listener that reads the
     * URL from preferences at click time, not when this method runs. When hidden, only visibility
     * changes.
     */
    public void setCarAppLinkoutVisible(boolean visible) {
        if (visible) {
            myCarAppLinkoutContainer.setVisibility(VISIBLE);
            myCarAppLinkoutContainer.setStyleEnabled(true);
            myCarAppLinkoutContainer.setSubTitleVisibility(VISIBLE);
            myCarAppLinkoutContainer.setOnClickListener(view -> openUrl(appPreferences.getCarAppLinkoutUrl()));
        }
        else {
            myCarAppLinkoutContainer.setVisibility(GONE);
        }
    }

    public void onMmaUsaButtonClick() {
        new UsaLinkoutDialog(activity, "exampleapp://home").show();
    }

    public void onVehicleDataClicked()
    {
        MmSecondaryLevelViewActivity.start(activity, State3VehicleDetailDataActivity.class);
    }
}
