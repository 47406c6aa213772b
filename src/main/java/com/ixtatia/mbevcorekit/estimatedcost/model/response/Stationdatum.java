package com.ixtatia.mbevcorekit.estimatedcost.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Estimated cost of one charging type (e.g. AC, DC).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Stationdatum implements Serializable {
    private String type;
    private double price;
    private double grossPrice;
}
