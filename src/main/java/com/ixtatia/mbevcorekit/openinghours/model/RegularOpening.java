package com.ixtatia.mbevcorekit.openinghours.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Regular opening period of one weekday (1 = Monday ... 7 = Sunday), times as HH:mm.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegularOpening implements Serializable {
    private int weekday;
    private String periodBegin;
    private String periodEnd;
}
