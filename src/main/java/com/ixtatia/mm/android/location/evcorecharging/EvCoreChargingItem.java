/*
 * Holds one EV charging location's data in flat form for the map layer. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString for every field. getId exposes locationId as the
 * item's identity for markers and lookups.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import com.ixtatia.mbevcorekit.availableprognosis.model.AvailablePrognosisDetails;
import com.ixtatia.mbevcorekit.emsp.view.model.LocalizedDescription;
import com.ixtatia.mbevcorekit.model.AddressGeoLocationsItem;
import com.ixtatia.mbevcorekit.model.Contact;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;
import com.ixtatia.mbevcorekit.userrating.model.CustomerFeedBack;
import com.ixtatia.mm.android.location.marker.BaseItem;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class EvCoreChargingItem implements Serializable, BaseItem {

    private String accessType;
    private LocationsItem locationsItem;
    private List<AddressGeoLocationsItem> addressGeoLocationList;
    private String contentProvider;
    private String locationId;
    private List<String> paymentMethods;
    private boolean twentyfourseven;
    /**
     * The first entry of stationsItems, kept separately for single-station details such as
     * twentyfourseven.
     */
    private StationsItem stationsItem;
    /**
     * Boxed so that both stay null when the location has no usable geo location. In that case the
     * marker places itself at (0, 0).
     */
    private Double latitude;
    private Double longitude;
    private String cpoName;
    private String timeZone;
    private List<Contact> contactList;
    private List<StationsItem> stationsItems;
    /**
     * Filled from the location's isMbRecommended flag.
     */
    private boolean eqRecommended;
    private CustomerFeedBack customerFeedback;
    private List<LocalizedDescription> descriptions;
    private List<AvailablePrognosisDetails> availabilityStatistics;
    private List<String> surroundings;
    private List<EvChargeStationPhotoDetails>images;

    @Override
    public String getId() {
        return locationId;
    }

}
