/*
 * Display data of an ordered vehicle read from the order management JSON: its order number, name,
 * exterior image URL, planned delivery and teaser texts. JSON fields not listed here are skipped.
 */
package com.ixtatia.mm.android.productiontracker.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

/**
 * The ordered vehicle as the production tracker shows it.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderedVehiclePage implements Serializable {
    private String orderNumber;
    private String vehicleName;
    private String exteriorImageUrl;
    private String plannedDelivery;
    private String teaserTitle;
    private String teaserText;
}
