/*
 * Stand-in for the GSMA NFC handset API's OffHostService (com.gsma.services.nfc), not the API: an
 * in-memory description of a card-emulation service on a secure element, registered with the
 * stand-in NfcController on commit().
 */
package com.gsma.services.nfc;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class OffHostService {

    private final NfcController controller;
    private final String description;
    private final String location;
    private final List<AidGroup> aidGroups = new ArrayList<>();
    private Drawable banner;

    OffHostService(NfcController controller, String description, String location) {
        this.controller = controller;
        this.description = description;
        this.location = location;
    }

    /** The secure element the service is routed to ("SIM" or "eSE"). */
    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public void setBanner(Drawable banner) {
        this.banner = banner;
    }

    /** A new group of AIDs of the category ("payment" or "other") routed to this service. */
    public AidGroup defineAidGroup(String description, String category) {
        AidGroup group = new AidGroup(description, category);
        aidGroups.add(group);
        return group;
    }

    /** Registers the service with the controller. */
    public void commit() {
        controller.commit(this);
    }
}
