/*
 * Holds one charging location for Jackson: identity and operator, access and payment, time zone,
 * addresses, stations and contacts, plus lists of feedback, photos, availability statistics and
 * descriptions; unknown JSON fields are ignored.
 */
package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mbevcorekit.availableprognosis.model.AvailablePrognosisDetails;
import com.ixtatia.mbevcorekit.emsp.view.model.LocalizedDescription;
import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;
import com.ixtatia.mbevcorekit.userrating.model.CustomerFeedBack;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * A charging location with its stations, operator, payment methods and extra information.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationsItem implements Serializable {
    private String locationId;
    private String contentProvider;
    private String cpoName;
    private String accessType;
    /**
     * Payment methods are kept as plain strings.
     */
    private List<String> paymentMethods;
    private String timeZone;
    private List<AddressGeoLocationsItem> addressGeoLocations;
    private List<StationsItem> stations;
    /**
     * A single station held apart from the stations list; nothing here ties it to an element of
     * that list.
     */
    private StationsItem stationsItem;
    /**
     * Primitive booleans read as false when the JSON omits them, as does mbRecommended.
     */
    private boolean twentyfourseven;
    private List<Contact> contactList;
    private boolean mbRecommended;
    private CustomerFeedBack customerFeedBack;
    private List<String> surroundingInfoList;
    private List<EvChargeStationPhotoDetails> chargeStationPhotoDetailList;
    private List<AvailablePrognosisDetails> availableStatisticsList;
    private List<LocalizedDescription> descriptionList;
}
