/*
 * Builds a user's combined view by merging the backend User with four per-vehicle maps keyed by
 * VIN, producing one CompositeVehicle per vehicle through CompositeVehicleMapper. It then picks
 * the selected vehicle and copies the user's places, settings and favourites into a CompositeUser.
 * The only field is the injected vehicle mapper, so each merge call works just on its arguments.
 */
package com.ixtatia.mm.android.model;

import com.ixtatia.mm.android.data.context.json.VehicleContext;
import com.ixtatia.mm.android.data.mbe.json.User;
import com.ixtatia.mm.android.data.mbe.json.UserSettings;
import com.ixtatia.mm.android.data.mbe.json.Vehicle;
import com.ixtatia.mm.android.data.mbe.json.VehicleConverant;
import com.ixtatia.mm.android.util.Function;
import com.ixtatia.mm.android.util.Iterables;
import com.ixtatia.mm.android.vha.data.VhaFeatureState;

import java.util.Map;

import javax.inject.Inject;

public class CompositeUserMapper {
    private final CompositeVehicleMapper compositeVehicleMapper;

    @Inject
    public CompositeUserMapper(
        final CompositeVehicleMapper compositeVehicleMapper
    ) {
        this.compositeVehicleMapper = compositeVehicleMapper;
    }

    public CompositeUser merge(
        final User user,
        final Map<String, VhaFeatureState> vhaDoorStates,
        final Map<String, VhaFeatureState> vhaAuxHeatStates,
        final Map<String, VehicleContext> vehicleContexts,
        final Map<String, VehicleConverant> vehicleModels,
        final String selectedVehicleVin
    ) {
        // Each vehicle is merged with the entries its VIN keys in the four maps; a VIN absent from
        // a map makes Map.get return null, so the vehicle mapper receives null for that piece.
        Iterable<CompositeVehicle> compositeVehicles = Iterables.map(
            user.vehicles(),
            new Function<CompositeVehicle, Vehicle>() {
                @Override
                public CompositeVehicle call(final Vehicle vehicle) {
                    String vin = vehicle.getVin();
                    return compositeVehicleMapper.merge(
                        vehicle,
                        user,
                        vhaDoorStates.get(vin),
                        vhaAuxHeatStates.get(vin),
                        vehicleContexts.get(vin),
                        vehicleModels.get(vin)
                    );
                }
            }
        );

        // Picks the first merged vehicle whose VIN equals selectedVehicleVin; a null
        // selectedVehicleVin never matches, because String.equals returns false for null.
        CompositeVehicle selectedVehicle = Iterables.findFirst(
            compositeVehicles,
            new Function<Boolean, CompositeVehicle>() {
                @Override
                public Boolean call(final CompositeVehicle compositeVehicle) {
                    String vin = compositeVehicle.getVin();
                    return vin.equals(selectedVehicleVin);
                }
            }
        );

        // Falls back to the first vehicle when no VIN matched, so a stale or missing selection
        // still yields a selected vehicle whenever the user has any.
        if (selectedVehicle == null) {
            selectedVehicle = Iterables.first(compositeVehicles);
        }
        // Builds a fresh UserSettings from the user's three flags rather than passing
        // user.settings() on.
        UserSettings userSettings = UserSettings.create(user.settings().notifyOnTraffic, user.settings().trackAppUsage, user.settings().notifyOnNewsfeed);

        CompositeUser compositeUser = new CompositeUser(
            selectedVehicle,
            Iterables.asList(compositeVehicles),
            user.work(),
            user.home(),
            userSettings,
            user.favorites()
        );

        return compositeUser;
    }
}
