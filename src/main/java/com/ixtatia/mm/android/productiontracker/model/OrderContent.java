package com.ixtatia.mm.android.productiontracker.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One order: the ordered vehicle, its production stages and the text shown while the order is
 * linked. Serializable, because the production leaf page receives it as an intent extra.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderContent implements Serializable {
    private OrderedVehiclePage orderedVehiclePage;
    private List<ProductionStagePage> productionStagePages;
    private LinkOrderVehiclePage linkOrderVehiclePage;

    /**
     * The texts of the page that links an order to the account.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LinkOrderVehiclePage implements Serializable {
        private String infoText;
    }
}
