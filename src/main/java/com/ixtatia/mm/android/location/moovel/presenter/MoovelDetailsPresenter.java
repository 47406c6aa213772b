/*
 * Holds the state of a details screen for a selected location and tells its IMoovelDetailsListener
 * view how to show the send-to-car action. updateLocation stores a LocationMapViewModel and
 * derives the send-to-car state from its feature enablements through the injected Send2CarHelper.
 * It then passes the routing destination, the S2C_RIF enablement and the header text to the view.
 * isSendToCarActive and isSendToCarVisible read that stored state, and reference is a plain string
 * kept for callers.
 */
package com.ixtatia.mm.android.location.moovel.presenter;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;

import javax.inject.Inject;

public class MoovelDetailsPresenter extends BasePresenter<IMoovelDetailsListener> {

    @Inject
    Send2CarHelper send2CarHelper;

    private LocationMapViewModel locationMapViewModel;
    /**
     * Null until updateLocation sees enablements. While it is null, isSendToCarActive returns
     * false and isSendToCarVisible returns true.
     */
    private Send2CarHelper.SendToCarState sendToCarState;
    private String reference;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public MoovelDetailsPresenter(IMoovelDetailsListener listener) {
        super(null, listener);
    }

    public LocationMapViewModel getLocationMapViewModel() {
        return locationMapViewModel;
    }

    public String getReference() {
        return reference;
    }

    public boolean isSendToCarActive() {
        return sendToCarState == Send2CarHelper.SendToCarState.ACTIVE;
    }

    public boolean isSendToCarVisible() {
        return sendToCarState != Send2CarHelper.SendToCarState.INVISIBLE;
    }

    public void updateLocation(final LocationMapViewModel locationMapViewModel) {
        this.locationMapViewModel = locationMapViewModel;
        // When the model or its enablements are null, the model is still stored, but the
        // send-to-car state keeps its previous value and the view is not updated.
        if (this.locationMapViewModel != null && this.locationMapViewModel.getFeatureEnablements() != null) {
            this.sendToCarState = send2CarHelper.getSendToCarState(this.locationMapViewModel.getFeatureEnablements());
            SendToCarLocation sendToCarLocation = null;
            // Without a routing request the destination stays null, and the view is still called
            // with null.
            if (locationMapViewModel.getRoutingRequest() != null) {
                sendToCarLocation = locationMapViewModel.getRoutingRequest().getDestination();
            }
            // The enablement is looked up by the enum constant's name string.
            Enablement enablement = FeatureStatusUtil.getEnablement(this.locationMapViewModel.getFeatureEnablements(), Feature.FeatureName.S2C_RIF.name());
            listener.showSendToCarLocation(sendToCarLocation, enablement, locationMapViewModel.getDestinationHeaderText());
        }
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
