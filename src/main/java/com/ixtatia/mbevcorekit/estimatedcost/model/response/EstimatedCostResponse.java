package com.ixtatia.mbevcorekit.estimatedcost.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Reply of the estimated-cost call; maxSoc is the state of charge the estimate is for.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EstimatedCostResponse implements Serializable {
    private List<Datum> data;
    private int maxSoc;
}
