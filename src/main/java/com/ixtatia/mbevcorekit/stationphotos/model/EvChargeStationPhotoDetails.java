/*
 * Jackson-mapped photo entry with a full-image address and a thumbnail address; unknown fields are
 * ignored.
 */
package com.ixtatia.mbevcorekit.stationphotos.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * One photo of a charging station.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvChargeStationPhotoDetails implements Serializable {
    private String imageUrl;
    private String thumbnailUrl;
}
