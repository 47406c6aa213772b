/*
 * Holds the companion models' XML tag and attribute names as public static final String literals,
 * grouped under headings for application authentication, navigation and calls, GPX files, POIs,
 * image transfer and generic pop-ups. The class has no methods or mutable state. Because it is
 * package-private, code outside this package cannot name these fields. Under Java's compile-time
 * constant rules, referencing classes inline these values, so after a value changes, those classes
 * must be recompiled to see it.
 */
package com.ixtatia.companion.bluetooth.models;

/**
 * This class is used to hold all the companion
 * model xml tags used in companion application
 *
 */
class ModelConstants {
    /*Application xml name tags*/
    public static final String NAMESPACE = "";
    /**
     * Unlike its neighbours, this holds an application name rather than an XML tag name.
     */
    public static final String APPLICATION_NAME = "Companion";
    /*---XML constants part 1: Application Authentication --*/
    public static final String XMLTAG_APPLICATION = "application";

    public static final String ID_XMLTAG = "id";
    public static final String APPID_XMLTAG = "appId";
    public static final String RCA_ID_XMLTAG = "rca-id";

    public static final String APP_DISPLAY_XMLTAG = "appDisplayName";
    public static final String IMAGE_IDENTIFIER_XMLTAG = "imageIdentifier";
    public static final String REQUEST_XMLTAG = "request";
    public static final String RESPONSE_XMLTAG = "response";
    public static final String RESULT_XMLTAG = "result";
    public static final String PHASE_XMLTAG = "phase";
    public static final String SIZE_XMLTAG = "size";
    public static final String FORMAT_XMLTAG = "format";
    public static final String PARTS_XMLTAG = "parts";
    public static final String AUTH_RESPONSE_XMLTAG = "auth-response";
    public static final String CHECKSUM_XMLTAG = "checksum";
    public static final String DEVICE_XMLTAG = "device";
    /*--- Navigation related models */
    public static final String NAVIGATION_STATE_RESPONSE_XMLTAG = "navigation-state-response";
    public static final String EVENT_UPDATE_NAVIGATION_XMLTAG = "event-update-navigation";
    /**
     * This value joins its words with an underscore, as do the format and alignment tags under
     * image transfer, while most other tags here use hyphens. Keep each spelling exactly as
     * written.
     */
    public static final String ETA_ACK_XMLTAG = "eta_ack";
    public static final String POI_ACK_XMLTAG = "poi-ack";
    public static final String EVENT_UPDATE_CALL_STATUS_XMLTAG = "event-update-call-status";
    public static final String CALL_REQUEST_XMLTAG = "call-request";
    public static final String CALL_REQUEST_ACK_XMLTAG = "call-request-ack";
    public static final String CALL_STATUS_REQUEST_XMLTAG = "call-status-request";
    public static final String CALL_STATUS_RESPONSE_XMLTAG = "call-status-response";
    public static final String VEHICLE_DATA_ACK_XMLTAG = "vehicle-data-ack";
    public static final String EVENT_UPDATE_IGNITION_ACK_XMLTAG = "event-update-ignition-ack";
    public static final String VEHICLEDATA_REQUEST_XMLTAG = "vehicle-data-request";
    /*--XML Constants for GPX file----*/
    public static final String GPX_GPX_TAG = "gpx:gpx";
    public static final String GPX_EXTENSIONS_TAG = "gpx:extensions";
    public static final String GPX_WPT_TAG = "gpx:wpt";
    public static final String GPX_NAME_TAG = "gpx:name";
    public static final String GPX_CMT_TAG = "gpx:cmt";
    public static final String GPX_SRC_TAG = "gpx:src";
    public static final String GPX_LINK_TAG = "gpx:link";
    public static final String GPXD_WPTEXTENSIONS_TAG = "gpxd:WptExtension";
    public static final String GPXD_WPTICONID_TAG = "gpxd:WptIconId";
    public static final String GPXD_ADDRESS_TAG = "gpxd:Address";
    public static final String GPXD_PHONE_TAG = "gpxd:Phone";
    /**
     * Under the XML Schema instance convention, the xsi: prefix only resolves once xmlns:xsi
     * declares it.
     */
    public static final String SCHEMA_LOCATION_TAG = "xsi:schemaLocation";
    public static final String XMLNS_XSI_TAG = "xmlns:xsi";
    public static final String XMLNS_GPX_TAG = "xmlns:gpx";
    public static final String XMLNS_GPXD_TAG = "xmlns:gpxd";
    // POI Constants
    public static final String GPXD_ACTIVITY_TAG = "gpxd:Activity";
    public static final String GPXD_POICATEGORY_TAG = "gpxd:POICategory";
    public static final String GPXD_PRESENTATION_TAG = "gpxd:Presentation";
    /*--- models for image transfer*/
    public static final String IMAGE_TRANSFER_XMLTAG = "image-transfer";
    /**
     * Header, body and footer follow one pattern of three tags each: the bare part name for the
     * text, a _textformat suffix for its format and an _align suffix for its alignment.
     */
    public static final String HEADER_TEXT_XMLTAG = "header";
    public static final String HEADER_TEXT_FORMAT_XMLTAG = "header_textformat";
    public static final String HEADER_TEXT_ALIGNMENT_XMLTAG = "header_align";
    public static final String BODY_TEXT_XMLTAG = "body";
    public static final String BODY_TEXT_FORMAT_XMLTAG = "body_textformat";
    public static final String BODY_TEXT_ALIGNMENT_XMLTAG = "body_align";
    public static final String FOOTER_TEXT_XMLTAG = "footer";
    public static final String FOOTER_TEXT_FORMAT_XMLTAG = "footer_textformat";
    public static final String FOOTER_TEXT_ALIGNMENT_XMLTAG = "footer_align";
    public static final String BUTTONS_XMLTAG = "buttons";
    public static final String BUTTON_XMLTAG = "button";
    public static final String STATE_XMLTAG = "state";
    /*--- xml tags for generic popup */
    public static final String TIMEOUT_XMLTAG = "timeout";
    public static final String CALL_TYPE_XMLTAG = "call-type";
    public static final String REQUEST_GENERIC_POPUP_XMLTAG = "request-generic-pop-up";
    /*Navigation Tags*/
    public static final String ETA_XMLTAG = "eta";
}
