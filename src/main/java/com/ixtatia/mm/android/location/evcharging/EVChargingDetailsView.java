/*
 * Shows the details of an EV charging location: address, name, distance, duration, connector type,
 * contact, provider text and a send-to-car button. Each constructor inflates the layout and binds
 * the fields through ButterKnife. setPresenter rebuilds the view and then stores the presenter.
 * updateView copies the presenter's values into the views, and the setters skip empty strings,
 * which leaves the earlier text in place. A button click is passed to presenter.sendToCar, so a
 * presenter must be set before the button can be used.
 */
package com.ixtatia.mm.android.location.evcharging;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.StringUtils;
import com.ixtatia.mm.android.location.evcharging.presenter.EVChargingPresenter;
import com.ixtatia.mm.android.location.evcharging.presenter.EVChargingView;
import com.ixtatia.mm.android.view.buttons.OscarButton;

public class EVChargingDetailsView extends LinearLayout implements EVChargingView {
    @BindView(R.id.ev_charging_details_divider)
    View headerDivider;
    @BindView(R.id.ev_charging_details_address)
    TextView addressTextView;
    @BindView(R.id.here_link)
    TextView hereLink;
    @BindView(R.id.ev_charging_location_name)
    TextView locationNameTextView;
    @BindView(R.id.ev_contact_title)
    TextView evContactTitle;
    @BindView(R.id.ev_charging_details_scroller)
    ScrollView evChargingDetailsScrollView;
    @BindView(R.id.ev_charging_distance)
    TextView evChargingDistanceTextView;
    @BindView(R.id.ev_charging_duration)
    TextView evChargingDurationTextView;
    @BindView(R.id.ev_charging_connector_type_details)
    TextView evChargingConnectorTypeTextView;
    @BindView(R.id.ev_connector_type_title)
    TextView evConnectorTypeTitle;
    @BindView(R.id.ev_charging_contact_details)
    TextView evChargingContactTextView;
    @BindView(R.id.evCharging_view)
    LinearLayout evChargingView;
    @BindView(R.id.ev_charging_send_to_car)
    OscarButton s2cButton;

    /**
     * This stays null until setPresenter is called. Until then, updateView does nothing.
     */
    private EVChargingPresenter presenter;

    public EVChargingDetailsView(Context context) {
        super(context);
        initView();
    }

    public EVChargingDetailsView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EVChargingDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Removing the existing children first means a repeat call, as made by setPresenter, replaces
     * the inflated layout instead of adding a second copy of it.
     */
    public void initView() {
        if (getRootView() != null) {
            removeAllViewsInLayout();
        }
        View view = inflate(getContext(), R.layout.ev_charging_details_view, this);

        // The fields are bound again to the freshly inflated views, so any text set on the old
        // views is lost.
        ButterKnife.bind(this, view);
        // The text is wrapped in <b> so that Html.fromHtml shows the title in bold.
        evConnectorTypeTitle.setText(Html.fromHtml("<b>" + getContext().getString(R.string.POI_ElectricChargingStation_Connector_Type) + "</b>"));
        evContactTitle.setText(Html.fromHtml("<b>" + getContext().getString(R.string.Contact_Label) + "</b>"));
    }

    /**
     * initView discards and rebuilds all children, so call updateView afterwards to fill them in
     * again.
     */
    public void setPresenter(EVChargingPresenter presenter) {
        initView();
        this.presenter = presenter;
    }

    /**
     * If s2cVisible is false the button is removed from the layout. Otherwise it is shown, with
     * its enabled style following the connection state.
     */
    private void updateSendToCarButton(boolean s2cVisible,
                                        boolean isMMBConnected) {
        if (!s2cVisible) {
            s2cButton.setVisibility(View.GONE);
        } else {
            s2cButton.setVisibility(View.VISIBLE);
            s2cButton.setButtonStyleEnabled(isMMBConnected);
        }
    }

    @OnClick(R.id.ev_charging_send_to_car)
    public void sendToCarButtonOnClick() {
        presenter.sendToCar();
    }

    protected void setEvChargingProviderText(String providerText) {
        hereLink.setText(providerText);
    }

    /**
     * Returns pixels. Example: a divider top of 120 and a margin_xs of 8.4 give 120 + round(8.4) =
     * 128.
     */
    public int getHeaderHeight() {
        return headerDivider.getTop() + Math.round(getResources().getDimension(R.dimen.margin_xs));
    }

    public void smoothScrollDetailsTo(int x, int y) {
        evChargingDetailsScrollView.smoothScrollTo(x, y);
    }

    /**
     * Empty text leaves the previous value showing. The other text setters follow the same rule.
     */
    public void setEvChargingContactText(String contactText) {

        if (!StringUtils.isEmpty(contactText)) {
            evChargingContactTextView.setText(contactText);
        }
    }

    public void setEvChargingDurationText(String durationText) {

        if (!StringUtils.isEmpty(durationText)) {
            evChargingDurationTextView.setText(durationText);
        }
    }

    public void setEvChargingDistanceText(String distanceText) {

        if (!StringUtils.isEmpty(distanceText)) {
            evChargingDistanceTextView.setText(distanceText);
        }
    }

    public void setLocationNameText(String locationName) {
        if (!StringUtils.isEmpty(locationName)) {
            locationNameTextView.setText(locationName);
        }
    }

    /**
     * The address is parsed as HTML so that any markup in it is rendered.
     */
    public void setAddressText(String addressText) {
        if (!StringUtils.isEmpty(addressText)) {
            addressTextView.setText(Html.fromHtml(addressText));
        }
    }

    public void setEvChargingConnectorTypeText(String connectorTypeText) {
        if (!StringUtils.isEmpty(connectorTypeText)) {
            evChargingConnectorTypeTextView.setText(Html.fromHtml(connectorTypeText));
        }
    }

    /**
     * Adds up only the children that are VISIBLE; INVISIBLE and GONE ones count as zero. Example:
     * visible 100, gone 50 and visible 30 give 130. The result is 0 before the first layout pass,
     * because getHeight is still 0 then.
     */
    public int getCurrentHeight() {
        int height = 0;

        for (int viewIndex = 0; viewIndex < evChargingView.getChildCount(); viewIndex++) {
            if (evChargingView.getChildAt(viewIndex).getVisibility() == VISIBLE) {
                height += evChargingView.getChildAt(viewIndex).getHeight();
            }
        }
        return height;
    }

    @Override
    public void updateView() {
        if (presenter != null) {
            updateSendToCarButton(presenter.isSendToCarVisible(), presenter.isCarConnected());
            setAddressText(presenter.getAddress());
            setLocationNameText(presenter.getLocationName());
            setEvChargingDistanceText(presenter.getDistance());
            setEvChargingConnectorTypeText(presenter.getConnectorType());
            setEvChargingContactText(presenter.getContact());
            setEvChargingProviderText(presenter.getProviderText());
        }
    }
}
