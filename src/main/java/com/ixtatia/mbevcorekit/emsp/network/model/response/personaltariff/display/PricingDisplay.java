/*
 * Plain holder of a label, description and value for one pricing line, set and read through plain
 * accessors with no validation.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.display;

public class PricingDisplay {
    /**
     * All three fields start null until they are set.
     */
    private String label;
    private String description;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
