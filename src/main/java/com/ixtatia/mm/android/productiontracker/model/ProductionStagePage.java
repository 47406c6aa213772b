package com.ixtatia.mm.android.productiontracker.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One production stage: its state and the content shown on its leaf page.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductionStagePage implements Serializable {
    private ProductionState productionState;
    private List<Component> components;
}
