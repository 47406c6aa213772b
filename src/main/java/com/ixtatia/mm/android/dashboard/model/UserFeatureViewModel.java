package com.ixtatia.mm.android.dashboard.model;

import com.ixtatia.mm.android.configuration.json.PhoneNumbers;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.status.statusitems.NextServiceStatus;

import lombok.Data;

/**
 * The link-out features of the selected vehicle as the dashboard shows them: each feature's
 * enablement (or, where only "activated" counts, a flag), the next service status and the
 * assistance phone numbers. The link-out area reads some of them under the names of its tiles.
 */
@Data
public class UserFeatureViewModel {
    private NextServiceStatus nextServiceStatus;
    private Enablement vehicleServiceEnablement;
    private Enablement inCarDeliveryEnablement;
    private Enablement conciergeEnablement;
    private Enablement remoteStatusEnablement;
    private Enablement insuranceEnablement;
    private Enablement designatedDriverEnablement;
    private Enablement trafficViolationEnablement;
    private Enablement localPlateRestrictionEnablement;
    private boolean meClubEnabled;
    private PhoneNumbers phoneNumbers;
    private Enablement carSharingEnablement;
    private Enablement chargingStationProviderEnablement;
    private Enablement chargingPointsEnablement;
    private Enablement chargingPointsShortcutEnablement;
    private boolean connectStoreEnabled;
    private boolean serviceManagementEnabled;
    private boolean dashboardPhase1Enabled;

    /** The service dashboard tile follows the vehicle service feature. */
    public Enablement getServiceDashboardEnablement() {
        return vehicleServiceEnablement;
    }

    /** The last trip comes with the remote vehicle status. */
    public Enablement getLastTripEnablement() {
        return remoteStatusEnablement;
    }

    public Enablement getCarStatusEnablement() {
        return remoteStatusEnablement;
    }

    /** The charging points layer of the map. */
    public Enablement getChargingStationEnablement() {
        return chargingPointsEnablement;
    }

    /** The charging stations of the charging station provider, used when the points are off. */
    public Enablement getAlternativeChargingStationEnablement() {
        return chargingStationProviderEnablement;
    }

    /** Pay-how-you-drive is the insurance feature. */
    public Enablement getPayHowYouDriveEnablement() {
        return insuranceEnablement;
    }

    public Enablement getTrafficRestrictionEnablement() {
        return localPlateRestrictionEnablement;
    }

    public boolean isMeConnectStoreEnabled() {
        return connectStoreEnabled;
    }

    /** The connected services tile is the service management toggle. */
    public boolean isConnectedServicesEnabled() {
        return serviceManagementEnabled;
    }

    /** The phase-1 dashboard links out to the vehicle's own app. */
    public boolean isMyCarAppLinkoutEnabled() {
        return dashboardPhase1Enabled;
    }
}
