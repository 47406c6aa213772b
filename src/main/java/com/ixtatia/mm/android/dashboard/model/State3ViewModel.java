package com.ixtatia.mm.android.dashboard.model;

import java.util.LinkedHashMap;

import lombok.Data;

/**
 * The vehicle data rows of a legacy vehicle, in display order: the label's string resource id and
 * the value.
 */
@Data
public class State3ViewModel {
    private LinkedHashMap<Integer, String> vehicleData;
}
