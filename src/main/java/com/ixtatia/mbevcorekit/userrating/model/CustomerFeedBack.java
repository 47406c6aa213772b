package com.ixtatia.mbevcorekit.userrating.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Average user rating (0 to 5) of a location and how many ratings it is based on.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerFeedBack implements Serializable {
    private double averageRating;
    private int numberOfRatings;
}
