/*
 * A vertical panel that shows one EV charging location: name, address, distance, duration,
 * connectors, contact, data provider and a send-to-car button. Every constructor runs initView,
 * which inflates the layout and binds the fields. setPresenter rebuilds the views and stores the
 * presenter. onDataUpdated then pulls each value from the presenter into the views, and a click on
 * the button is passed back to the presenter. Most text setters leave the current text in place
 * when given null or empty input.
 */
package com.ixtatia.mm.android.location.evcharging;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.evcharging.controller.IEVChargingDetailsListener;
import com.ixtatia.mm.android.location.thirdparty.controller.evcharging.EVChargingDetailsV2Presenter;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.buttons.OscarButton;

public class EVChargingDetailsV2View extends LinearLayout implements IEVChargingDetailsListener {
    /**
     * Stays null until setPresenter is called; onDataUpdated and sendToCarButtonOnClick do nothing
     * while it is null.
     */
    private EVChargingDetailsV2Presenter presenter;

    /**
     * The view fields are package-visible so the view binder in this package can assign and clear
     * them.
     */
    TextView addressTextView;

    TextView locationNameTextView;

    ScrollView evChargingDetailsScrollView;

    TextView evChargingDistanceTextView;

    TextView evChargingDurationTextView;

    TextView evChargingConnectorTypeTextView;

    TextView evConnectorTypeTitle;

    TextView evContactTitle;

    View evConnectorDivider;

    View headerDivider;

    TextView evChargingContactTextView;

    LinearLayout evChargingView;

    TextView hereLink;

    OscarButton s2cButton;

    public EVChargingDetailsV2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    public EVChargingDetailsV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public EVChargingDetailsV2View(Context context) {
        super(context);
        this.initView();
    }

    /**
     * Runs from every constructor and again from setPresenter, so each call replaces the bound
     * views and discards any text or visibility set earlier.
     */
    public void initView() {
        // Existing children are removed first so that a repeated call does not stack a second copy
        // of the layout.
        if (this.getRootView() != null) {
            this.removeAllViewsInLayout();
        }

        // With this view passed as root, the layout is attached here and the call returns this
        // view itself, which is then the source for binding.
        View view = LinearLayout.inflate(this.getContext(), R.layout.ev_charging_details_view, this);

        ButterKnife.bind(this, view);

        // Wrapping the resource text in a b tag and parsing it as HTML renders the label in bold;
        // the text is inserted without escaping.
        evConnectorTypeTitle.setText(Html.fromHtml("<b>" + this.getContext().getString(R.string.POI_ElectricChargingStation_Connector_Type) + "</b>"));

        evContactTitle.setText(Html.fromHtml("<b>" + this.getContext().getString(R.string.Contact_Label) + "</b>"));
    }

    public void scrollDetailsTo(int x, int y) {
        this.evChargingDetailsScrollView.smoothScrollTo(x, y);
    }

    /**
     * Null or empty input keeps the text that is already shown, and the same holds for the
     * distance, address, name and contact setters.
     */
    public void setEvChargingDurationText(String duration) {
        if (!Strings.isNullOrEmpty(duration)) {
            this.evChargingDurationTextView.setText(duration);
        }
    }

    public void setEvChargingDistanceText(String distance) {
        if (!Strings.isNullOrEmpty(distance)) {
            this.evChargingDistanceTextView.setText(distance);
        }
    }

    /**
     * Unlike the other setters, this one has no empty check, so null or empty input clears
     * hereLink.
     */
    protected void setEvChargingProviderText(String dataProvider) {
        this.hereLink.setText(dataProvider);
    }

    public void setAddressText(String addrString) {
        if (!Strings.isNullOrEmpty(addrString)) {
            // The address is parsed as HTML, so markup in the presenter's string is rendered
            // rather than shown literally.
            this.addressTextView.setText(Html.fromHtml(addrString));
        }
    }

    public void setLocationNameText(String locName) {
        if (!Strings.isNullOrEmpty(locName)) {
            this.locationNameTextView.setText(locName);
        }
    }

    /**
     * Empty input hides the whole connector section. The title becomes INVISIBLE and keeps its
     * space, while the text and divider become GONE and collapse. No code here shows them again;
     * only a fresh inflate through initView does.
     */
    private void setEvChargingConnectorTypeText(String connectorText) {
        if (!Strings.isNullOrEmpty(connectorText)) {
            this.evChargingConnectorTypeTextView.setText(Html.fromHtml(connectorText));
        } else {
            this.evConnectorTypeTitle.setVisibility(View.INVISIBLE);
            this.evChargingConnectorTypeTextView.setVisibility(View.GONE);
            this.evConnectorDivider.setVisibility(View.GONE);
        }
    }

    public void setEvChargingContactText(String contactText) {
        if (!Strings.isNullOrEmpty(contactText)) {
            this.evChargingContactTextView.setText(contactText);
        }
    }

    /**
     * initView runs first and throws away the old views, so nothing is shown until onDataUpdated
     * fills the new ones.
     */
    public void setPresenter(EVChargingDetailsV2Presenter presenter) {
        this.initView();

        this.presenter = presenter;
    }

    @Override
    public void showServiceDialog(ServiceDialogFactory serviceDialogFactory,
                                  Enablement message) {
        serviceDialogFactory.showEnablementDialog(message, this.getContext(), true);
    }

    /**
     * Adds up the heights of evChargingView's VISIBLE children and skips INVISIBLE and GONE ones;
     * for example, visible 40 and 60 with an invisible 30 give 100. Before layout, heights are 0.
     */
    public int getCurrentHeight() {
        int height = 0;
        for (int i = 0; i < evChargingView.getChildCount(); i++) {
            if (evChargingView.getChildAt(i).getVisibility() == View.VISIBLE) {
                height += evChargingView.getChildAt(i).getHeight();
            }
        }
        return height;
    }

    public int getHeaderHeight() {
        // The divider's top within its parent plus the margin_xs dimension rounded to whole
        // pixels; for example, a top of 120 with a margin of 4.5 gives 125.
        return headerDivider.getTop() + Math.round(this.getResources().getDimension(R.dimen.margin_xs));
    }

    @Override
    public void onDataUpdated() {
        if (presenter == null) {
            return;
        }

        // The button is updated first; the text setters that follow skip empty values, so fields
        // the presenter leaves blank keep their earlier text.
        this.updateS2cButton(presenter.isSendToCarVisible(), presenter.isSendToCarActive());

        this.setAddressText(presenter.getAddressText());

        this.setLocationNameText(presenter.getDisplayName());

        this.setEvChargingDistanceText(presenter.getDistanceText());

        this.setEvChargingConnectorTypeText(presenter.getConnectorsText());

        this.setEvChargingContactText(presenter.getContactText());

        this.setEvChargingProviderText(presenter.getDataProviderName());
    }

    public void sendToCarButtonOnClick() {
        if (presenter != null) {
            presenter.sendToCar();
        }
    }

    private void updateS2cButton(boolean isVisible, boolean isActive) {
        // A hidden button ignores isActive; only a visible button has its enabled style set from
        // it.
        if (!isVisible) {
            s2cButton.setVisibility(View.GONE);
        } else {
            s2cButton.setVisibility(View.VISIBLE);
            s2cButton.setButtonStyleEnabled(isActive);
        }
    }
}
