package com.ixtatia.mm.android.productiontracker.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The order management (COMS) answer: one entry per order of the user. Unknown JSON fields are
 * ignored.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComsResponse implements Serializable {
    private List<OrderContent> orderContent;
}
