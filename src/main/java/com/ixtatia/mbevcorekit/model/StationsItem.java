package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mbevcorekit.emsp.view.model.LocalizedDescription;
import com.ixtatia.mbevcorekit.openinghours.model.ExceptionalClosing;
import com.ixtatia.mbevcorekit.openinghours.model.ExceptionalOpening;
import com.ixtatia.mbevcorekit.openinghours.model.RegularOpening;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * One station of a charging location. availabilityEnum, headerTitle and stationItemEnum are set by the app for the station list and are not sent by the server.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class StationsItem implements Serializable {
    private String stationId;
    private AddressGeoLocationsItem addressGeoLocation;
    private String authenticationType;
    private List<String> capabilities;
    private List<Contact> contactList;
    private List<LocalizedDescription> descriptionList;
    private List<EVSEsItem> EVSEs;
    private OpeningTime openingTime;
    private boolean twentyfourseven;
    private @JsonIgnore Availability.AvailabilityEnum availabilityEnum;
    private @JsonIgnore String headerTitle;
    private @JsonIgnore StationItemEnum stationItemEnum = StationItemEnum.STATIONITEM;

    /**
     * A row of the station list: a header (title and availability group) or a station.
     */
    public enum StationItemEnum {
        STATIONHEADER,
        STATIONITEM
    }

    /**
     * Opening hours of a station: the weekly schedule and the exceptions to it.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OpeningTime implements Serializable {
        private List<RegularOpening> regularOpening;
        private List<ExceptionalOpening> exceptionalOpening;
        private List<ExceptionalClosing> exceptionalClosing;
    }
}
