/*
 * Opens the SSO web view for a vehicle command page. The start intent carries the URL as data plus
 * the vehicle id. The start URL gets a command GUID parameter resolved from that id through the
 * presenter. The activity swaps in a command client wired to a new presenter and unhooks the
 * presenter on destroy.
 */
package com.ixtatia.mm.android.sso;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;

public class SSOWebViewCommandActivity extends SSOWebViewActivity {

    private SSOWebViewCommandPresenter commandPresenter;

    public static void start(Context context, String vehicleId, String url, int flags, int stringId){
        context.startActivity(buildIntent(context, vehicleId, url, flags, stringId));
    }

    private static Intent buildIntent(Context context, String vehicleId, String url, int flags, int stringId) {
        SSOWebViewConfiguration config = new SSOWebViewConfiguration(url, flags, stringId);

        Intent newIntent = new Intent(context, SSOWebViewCommandActivity.class);
        // The URL goes into the intent data, which getStartUrl reads back.
        newIntent.setData(Uri.parse(url));

        Bundle arguments = SSOWebViewActivity.createArguments(config);
        arguments.putString("vehicle-id", vehicleId);
        newIntent.putExtras(arguments);

        return newIntent;
    }

    private String buildGuidParam(){
        return "&vvacommandguid=" + ((commandPresenter != null)? commandPresenter.resolveVehicleGuid(getIntent().getStringExtra("vehicle-id")) : "");
    }

    @Override
    protected SSOWebViewClient createWebViewClient(){
        // If getStartUrl runs before this, buildGuidParam sees no presenter and the GUID value
        // stays empty.
        commandPresenter = new SSOWebViewCommandPresenter();
        SSOWebViewCommandClient client = new SSOWebViewCommandClient(this);
        client.attachPresenter(commandPresenter);

        return client;
    }

    @Override
    protected String getStartUrl(){
        // A missing intent or missing data gives a null start URL.
        if(getIntent() == null || getIntent().getDataString() == null)
            return null;

        return  getIntent().getDataString() + buildGuidParam();
    }

    @Override
    protected void onDestroy(){
        // breaks dependencies to the presenter class
        ((SSOWebViewCommandClient)webViewClient).detachPresenter();
        // The cast relies on webViewClient being the command client created in
        // createWebViewClient.
        super.onDestroy();
    }
}
