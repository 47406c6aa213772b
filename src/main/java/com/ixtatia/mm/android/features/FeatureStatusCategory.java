/*
 * Maps one category of the feature-toggle answer with Jackson: its name and the features in it.
 * Unknown JSON keys are ignored.
 */
package com.ixtatia.mm.android.features;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixtatia.mm.android.features.json.Feature;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A group of features in the feature-toggle service's answer.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeatureStatusCategory {

    /**
     * FeatureStatus looks up REMOTE_STATUS under GENERAL and PRODUCTION_TRACKER under INSPIRE_ME.
     */
    public enum CategoryName {
        GENERAL,
        INSPIRE_ME
    }

    @JsonProperty("name")
    private CategoryName name;
    @JsonProperty("features")
    private List<Feature> features;
}
