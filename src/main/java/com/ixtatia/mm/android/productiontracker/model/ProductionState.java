package com.ixtatia.mm.android.productiontracker.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

/**
 * The state of one production stage of an ordered vehicle: its name (the stage id), the label and
 * value shown, and whether it is still open, under way or finished.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductionState implements Serializable {

    public enum Status {
        OPEN, ACTIVE, FINISHED
    }

    private String name;
    private String label;
    private String value;
    private Status status;
}
