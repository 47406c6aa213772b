package com.ixtatia.mm.android.location.evcharging.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * A station of an EV charging item; its fields are not read.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvChargingItemStation implements Serializable {
}
