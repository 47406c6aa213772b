/*
 * Mutable holder of a user's account data: the selected vehicle, all vehicles, home and work
 * locations, settings and favourite locations. The update methods change this object in place,
 * matching vehicles by VIN and favourites by frontendId. hasNotificationsDisabled derives one flag
 * from the traffic setting and every vehicle's notification settings.
 */
package com.ixtatia.mm.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.data.mbe.json.FavoriteLocation;
import com.ixtatia.mm.android.data.mbe.json.UserSettings;
import com.ixtatia.mm.android.util.BooleanFunction;
import com.ixtatia.mm.android.util.Iterables;
import com.ixtatia.mm.android.util.Operation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CompositeUser {

    /**
     * updateVehicle replaces this when its VIN matches the updated vehicle.
     */
    private CompositeVehicle selectedVehicle;
    private List<CompositeVehicle> vehicles;
    private FavoriteLocation work;
    private FavoriteLocation home;
    private UserSettings userSettings;
    /**
     * May be null until updateFavorites first creates it.
     */
    private List<FavoriteLocation> favoriteLocations;

    public CompositeUser(CompositeVehicle selectedVehicle,
                         List<CompositeVehicle> vehicles,
                         @Nullable FavoriteLocation work,
                         @Nullable FavoriteLocation home,
                         @NonNull UserSettings userSettings,
                         @Nullable List<FavoriteLocation> favoriteLocations) {
        this.selectedVehicle = selectedVehicle;
        this.vehicles = vehicles;
        this.work = work;
        this.home = home;
        this.userSettings = userSettings;
        this.favoriteLocations = favoriteLocations;
    }

    public CompositeVehicle getSelectedVehicle() {
        return selectedVehicle;
    }

    public List<CompositeVehicle> getVehicles() {
        return vehicles;
    }

    @Nullable
    public FavoriteLocation getHome() {
        return home;
    }

    @Nullable
    public FavoriteLocation getWork() {
        return work;
    }

    public void setWork(@Nullable FavoriteLocation work) {
        this.work = work;
    }

    public void setHome(@Nullable FavoriteLocation home) {
        this.home = home;
    }

    public void updateUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    @NonNull
    public UserSettings getUserSettings() {
        return userSettings;
    }

    public List<FavoriteLocation> getFavoriteLocations() {
        return favoriteLocations;
    }

    public void updateVehicle(final CompositeVehicle newVehicle) {
        // Finds the index of the vehicle with the same VIN; an unmatched VIN throws instead of
        // adding the vehicle.
        Integer oldVehicleIndex = Iterables.indexOf(vehicles, new BooleanFunction<CompositeVehicle>() {
            @Nullable
            @Override
            public Boolean call(@Nullable CompositeVehicle vehicle) {
                return vehicle.getVin().equals(newVehicle.getVin());
            }
        });
        if (oldVehicleIndex == null) {
            throw new RuntimeException("could not find the vehicle");
        }
        // The list is copied before the replacement, so the list held before the call is left
        // unchanged and the new one is an ArrayList.
        ArrayList<CompositeVehicle> updatedVehicles = new ArrayList<>(vehicles);
        updatedVehicles.set(oldVehicleIndex, newVehicle);
        vehicles = updatedVehicles;
        // The selected vehicle is swapped as well so it does not keep the old object; for example,
        // updating VIN X while X is selected replaces both entries.
        if (selectedVehicle.getVin().equals(newVehicle.getVin())) {
            selectedVehicle = newVehicle;
        }
    }

    public void updateFavorites(@NonNull FavoriteLocation location) {
        // A null list is created on first use, so the first favourite is simply appended.
        if (favoriteLocations == null) {
            favoriteLocations = new ArrayList<FavoriteLocation>();
        }
        for (int i = 0; i < favoriteLocations.size(); i++) {
            // Replaces the first location with an equal id and stops; Objects.equals treats two
            // null ids as equal, so a location with no id replaces the first other location
            // without one. If nothing matches, the location is appended at the end.
            if (Objects.equals(favoriteLocations.get(i).frontendId(), location.frontendId())) {
                favoriteLocations.set(i, location);
                return;
            }
        }
        favoriteLocations.add(location);
    }

    public void deleteFavorite(@NonNull String uuid) {
        // Only the first location with the matching id is removed, and the break ends the loop
        // right after removal, so iteration never continues over the changed list; an unknown id
        // changes nothing.
        for (FavoriteLocation favoriteLocation : favoriteLocations) {
            if (Objects.equals(favoriteLocation.frontendId(), uuid)) {
                favoriteLocations.remove(favoriteLocation);
                break;
            }
        }
    }

    public boolean hasNotificationsDisabled() {
        UserSettings userSettings = getUserSettings();
        // Starts from true and ANDs in both notifyOnUnlocked and lastMileNavigation of each
        // vehicle, so an empty vehicle list leaves it true.
        final boolean allVehicleNotificationsEnabled = Iterables.reduce(
                getVehicles(),
                new Operation<Boolean, CompositeVehicle>() {
                    @Override
                    public Boolean perform(Boolean accumulator, CompositeVehicle compositeVehicle) {
                        return accumulator && compositeVehicle.settings().notifyOnUnlocked() && compositeVehicle.settings().lastMileNavigation();
                    }
                },
                Boolean.valueOf(true));

        // True when traffic notifications are off or any vehicle has either setting off; for
        // example, traffic on with one vehicle whose lastMileNavigation is false gives true.
        return !userSettings.notifyOnTraffic() || !allVehicleNotificationsEnabled;
    }
}
