/*
 * Holds one vehicle entry read from JSON by Jackson, skipping unknown JSON fields, and exposes it
 * as a map item whose id is text. Lombok supplies the other accessors, equals, hashCode and
 * toString for the four fields.
 */
package com.ixtatia.mm.android.location.mytaxi.model;

import com.ixtatia.mm.android.location.marker.BaseItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTaxiItem implements Serializable, BaseItem {
    public static final String STATE_ACTIVE = "ACTIVE";
    public static final String TYPE_TAXI = "TAXI";

    @JsonProperty("id")
    private Long id;

    @JsonProperty("coordinate")
    private MyTaxiCoordinate coordinate;

    @JsonProperty("state")
    private String state;

    @JsonProperty("type")
    private String type;

    public MyTaxiItem() {
    }

    public MyTaxiItem(Long id, MyTaxiCoordinate coordinate, String state, String type) {
        this.id = id;
        this.coordinate = coordinate;
        this.state = state;
        this.type = type;
    }

    /**
     * Returns the numeric id as text, so 42L becomes "42" and a null id stays null; Lombok
     * generates no getId of its own because this method exists.
     */
    @Override
    public String getId() {
        return id == null ? null : id.toString();
    }

    /**
     * True only when both fields are non-null and match exactly and case-sensitively, so state
     * "ACTIVE" with type "TAXI" passes and "active" fails.
     */
    public boolean isActiveTaxi() {
        return state != null && type != null &&
                state.equals(STATE_ACTIVE) && type.equals(TYPE_TAXI);
    }
}
