/*
 * Request data for a personal tariff lookup. Lombok generates the accessors, equals and toString,
 * and unknown JSON properties are skipped when reading.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mbevcorekit.model.StationsItem;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Body of the personal-tariff call for the given stations.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalTariff implements Serializable {
    private String ciamId;
    private String providerId;
    private String locationId;
    private String timeZone;
    /**
     * The stations to price, as StationsItem entries.
     */
    private List<StationsItem> stations;
}
