/*
 * Holds, without setters, the charging points, provider name, country code, start-charge flow type
 * and label for one start-charge request. The first three match what
 * StartChargeFragment.newInstance takes.
 */
package com.ixtatia.mbevcorekit.emsp.view.model;

import com.ixtatia.mbevcorekit.util.StartChargeFlowType;

import java.util.List;

public class EmspConnectorDetail {
    private List<ChargingPoint> chargingPoints;
    private String providerName;
    private String countryCode;
    private StartChargeFlowType flowType;
    private String label;


    public EmspConnectorDetail(List<ChargingPoint> chargingPoints, String providerName, String countryCode,
                               StartChargeFlowType flowType, String label) {
        this.chargingPoints = chargingPoints;
        this.providerName = providerName;
        this.countryCode = countryCode;
        this.flowType = flowType;
        this.label = label;
    }

    public StartChargeFlowType getFlowType() {
        return flowType;
    }

    /**
     * Returns the list passed to the constructor itself, so changes made through it affect this
     * object.
     */
    public List<ChargingPoint> getChargingPoints() {
        return chargingPoints;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLabel() {
        return label;
    }

    public String getProviderName() {
        return providerName;
    }
}
