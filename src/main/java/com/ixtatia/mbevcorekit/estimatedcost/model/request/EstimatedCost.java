package com.ixtatia.mbevcorekit.estimatedcost.model.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mbevcorekit.model.StationsItem;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Body of the estimated-cost call; soc is the target state of charge in percent.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EstimatedCost implements Serializable {
    private String ciamId;
    private String providerId;
    private String locationId;
    private String timeZone;
    private String soc;
    private List<StationsItem> stationsItemList;
}
