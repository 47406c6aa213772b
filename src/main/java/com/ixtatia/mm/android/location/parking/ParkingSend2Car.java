/*
 * Turns a parking kit SendToCar request into a SendToCarLocation and publishes it on a subject
 * that other code subscribes to. setFeatureEnablements supplies the state, the enablement and the
 * dialog factory that sendToCar reads, so it needs to run first. Until then the state is null,
 * isActive reports false and isVisible reports true. In an inactive state, sendToCar shows the
 * service dialog instead of emitting anything.
 */
package com.ixtatia.mm.android.location.parking;

import com.ixtatia.mbparkingkit.util.SendToCar;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.StreetAddress;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.Strings;

import java.util.List;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

public class ParkingSend2Car {

    @Inject
    OscarToast toast;

    @Inject
    Send2CarHelper send2CarHelper;

    /**
     * A PublishSubject hands each destination only to observers subscribed at that moment; nothing
     * is replayed to later subscribers.
     */
    private PublishSubject<SendToCarLocation> locationSubject = PublishSubject.create();

    private Send2CarHelper.SendToCarState sendToCarState;

    private ServiceDialogFactory serviceDialogFactory;

    private Enablement enablement;

    public ParkingSend2Car() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public Boolean isActive() {
        try {
            return sendToCarState == Send2CarHelper.SendToCarState.ACTIVE;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * isChargingStation is copied into the destination unchanged.
     */
    public void sendToCar(SendToCar sendToCar, boolean isChargingStation) {
        if (!isActive()) {
            serviceDialogFactory.showServiceDialog(enablement, OscarApplication.getInstance(), true);
        } else {
            SendToCarLocation destination;
            try {
                // Missing address parts become empty strings, so the checks below and
                // StreetAddress never see null.
                String address =  sendToCar.getStreet() == null ? "" : sendToCar.getStreet();
                String postCode =  sendToCar.getPostalCode() == null ? "" : sendToCar.getPostalCode();
                String city =  sendToCar.getCity() == null ? "" : sendToCar.getCity();
                String houseNumber =  sendToCar.getStreetNumer() == null ? "" : sendToCar.getStreetNumer();
                StringBuilder streetName = new StringBuilder();

                // The name leads the label unless it matches the street ignoring case, so a spot
                // named after its street is not repeated. A null name throws and ends in the
                // failure toast.
                if (!sendToCar.getName().equalsIgnoreCase(sendToCar.getStreet())){
                    streetName.append(sendToCar.getName());
                }
                if (!Strings.isEmpty(address)){
                    if (!streetName.toString().isEmpty()) {
                        streetName.append(", ");
                    }
                    streetName.append(address);
                    if (!Strings.isEmpty(houseNumber)){
                        streetName.append(" " + houseNumber);
                    }
                }
                // Example: name Car Park, street Main St, number 5, post code 10115 and city
                // Berlin give Car Park, Main St 5, 10115 Berlin. Without a post code, the city
                // follows a comma alone.
                if (!Strings.isEmpty(postCode)){
                    streetName.append(", " + postCode);
                    if (!Strings.isEmpty(city)){
                        streetName.append(" " + city);
                    }
                } else if (!Strings.isEmpty(city)){
                    streetName.append(", " + city);
                }

                StreetAddress streetAddress = new StreetAddress(address, houseNumber, city, postCode);
                destination = new SendToCarLocation(streetName.toString(),
                        sendToCar.getCoordinates().getLatitude(),
                        sendToCar.getCoordinates().getLongitude(),
                        streetAddress, isChargingStation);
            } catch (Exception exception) {
                // Any failure while building the destination, such as missing coordinates, shows
                // the failure toast and returns without emitting.
                toast.showToastResource(R.string.SendToCar_Failure_Title_Android);
                return;
            }
            locationSubject.onNext(destination);
        }
    }

    public void setFeatureEnablements(List<FeatureEnablement> featureEnablements, ServiceDialogFactory serviceDialogFactory) {
        this.serviceDialogFactory = serviceDialogFactory;
        this.enablement = FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.S2C_RIF.name());
        this.sendToCarState = send2CarHelper.getSendToCarState(featureEnablements);
    }

    public boolean isVisible() {
        boolean result;
        try {
            // A null state counts as visible, since only INVISIBLE hides the action.
            result =  sendToCarState != Send2CarHelper.SendToCarState.INVISIBLE;
        } catch (Exception exeption) {
            result = false;
        }
        return result;
    }

    public PublishSubject<SendToCarLocation> getLocationSubject() {
        return locationSubject;
    }
}
