/*
 * Shows a short message and one button for the taxi app: the button opens the app when it is
 * installed, or its store page when it is not. Each constructor ends in setupView, which clears
 * existing children, inflates the layout into this view, binds the fields and injects
 * deviceHelper. After that it chooses the texts and the click action.
 */
package com.ixtatia.mm.android.location.mytaxi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.DeviceHelper;

import javax.inject.Inject;

public class MyTaxiDetailsView extends LinearLayout {

    /**
     * Set by the injection inside setupView and read right after it.
     */
    @Inject
    DeviceHelper deviceHelper;

    TextView myTaxiDetailsMessage;

    Button myTaxiDetailsButton;

    public MyTaxiDetailsView(Context context) {
        super(context);
        setupView();
    }

    public MyTaxiDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public MyTaxiDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public void setupView() {
        // Emptying the layout before inflating means a repeated setupView call does not add a
        // second copy of the layout.
        if (getRootView() != null) {
            removeAllViewsInLayout();
        }

        View view = LinearLayout.inflate(getContext(), R.layout.mytaxi_details_view, this);
        // Binding must come before the setText calls below, because the two view fields are null
        // until then.
        ButterKnife.bind(this, view);
        // Injection must come before deviceHelper is used for the installed-app check.
        OscarApplication.getInstance().getAppComponent().inject(this);

        // Show either open in app, or download app button
        if (deviceHelper.isAppInstalled("taxi.android.client", getContext())) {
            myTaxiDetailsMessage.setText(R.string.MyTaxi_Message_OrderTaxi);
            myTaxiDetailsButton.setText(R.string.MyTaxi_Button_OrderTaxi);
            myTaxiDetailsButton.setOnClickListener(v -> {
                deviceHelper.openAppLink("https://mytaxi.onelink.me/HySP/c6e00e9b", getContext(), R.string.MyTaxi_OpenApp, R.string.MyTaxi_AppRedirect);
            });
        } else {
            myTaxiDetailsMessage.setText(R.string.MyTaxi_Message_AppInstall);
            myTaxiDetailsButton.setText(R.string.MyTaxi_Button_AppInstall_Android);
            myTaxiDetailsButton.setOnClickListener(v -> {
                deviceHelper.openPlayStore("taxi.android.client", getContext());
            });
        }

    }

}
