package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.dashboard.model.UserFeatureViewModel;
import com.ixtatia.mm.android.dashboard.model.VehicleImageAreaViewModel;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import java.util.List;

/**
 * View callbacks for the dashboard fragment: user features, vehicle image and details, notices,
 * errors, loading state and reset.
 */
public interface IDashboardFragmentState4Listener {
    /**
     * Updates the view-model of the user's feature.
     * @param model The view-model of the users feature.
     */
    void showUserFeatures(UserFeatureViewModel model);

    /**
     * Updates the vehicle's image.
     * @param image The image-model of the vehicle.
     */
    void showVehicleImage(VehicleImageAreaViewModel image);

    /**
     * Updates the vehicle's details.
     * @param vehicle The Composite-Vehicle which contains vehicle information & user features.
     */
    void showVehicleDetails(CompositeVehicle vehicle, String vin, List<FeatureEnablement> featureEnablements, Configuration config);

    void showVehicleNotice(String title, String message);


    /**
     * Both data error callbacks also receive the CompositeDataStore along with the error.
     */
    void showDataError(Throwable error, CompositeDataStore compositeDataStore);

    void showFetchError(Throwable e);

    void showDataLoadError(Throwable error, CompositeDataStore compositeDataStore);

    void hideLoading();

    /**
     * Passes on whether the vehicle has a last trip. It does not touch the loading indicator.
     */
    void setHasVehicleLastTrip(boolean hasVehicleLastTrip);

    void showCommandFailure(Throwable t);

    void showPollError(Throwable error);

    void resetView();
}
