package com.ixtatia.mm.android.location.evcharging.presenter;

import com.ixtatia.mm.android.location.evcharging.model.EvChargingItem;

import rx.functions.Action1;

/**
 * Presents one EV charging item: address, name, contact and the send-to-car button. The owner
 * passes the distance text, whether the car can receive destinations, and what sending means;
 * the EVChargingView it is set on reads it in updateView.
 */
public class EVChargingPresenter {

    private final EvChargingItem item;
    private final String distance;
    private final boolean carConnected;
    private final Action1<EvChargingItem> sendToCarAction;

    /**
     * A null send action hides the send-to-car button.
     */
    public EVChargingPresenter(EvChargingItem item, String distance, boolean carConnected,
                               Action1<EvChargingItem> sendToCarAction) {
        this.item = item;
        this.distance = distance;
        this.carConnected = carConnected;
        this.sendToCarAction = sendToCarAction;
    }

    public String getAddress() {
        return item == null ? "" : item.getAddress();
    }

    public String getLocationName() {
        return item == null ? "" : item.getLocationName();
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Connector types are not part of the item.
     */
    public String getConnectorType() {
        return "";
    }

    /**
     * The web address and the phone number, one per line; "" when neither is set.
     */
    public String getContact() {
        if (item == null) {
            return "";
        }
        StringBuilder contact = new StringBuilder();
        if (item.getUrl() != null && !item.getUrl().isEmpty()) {
            contact.append(item.getUrl());
        }
        if (item.getPhone() != null && !item.getPhone().isEmpty()) {
            contact.append(contact.length() > 0 ? "\n" : "").append(item.getPhone());
        }
        return contact.toString();
    }

    /**
     * The item's location type (public, restricted or residential).
     */
    public String getProviderText() {
        return item == null || item.getLocationType() == null ? "" : item.getLocationType();
    }

    public boolean isSendToCarVisible() {
        return sendToCarAction != null;
    }

    public boolean isCarConnected() {
        return carConnected;
    }

    /**
     * Sends only when the car is connected.
     */
    public void sendToCar() {
        if (sendToCarAction != null && carConnected && item != null) {
            sendToCarAction.call(item);
        }
    }
}
