package com.ixtatia.mm.android.repositories.bff.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The gateway's dashboard data of one vehicle: its fixed data and the meta data of the app.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DashboardData {
    private StaticVehicleData staticVehicleData;
    private MetaData metaData;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MetaData {
        private AppSections appSections;
        private List<FeatureEnablement> featureEnablements;
        private UserVehicleState userVehicleState;
    }
}
