package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.poi.PointOfInterest;
import com.ixtatia.mm.android.util.Strings;

import java.util.List;

/**
 * Screen for setting, changing or removing the home or the work address, which the subclass
 * names. The favorite is picked from the user's POIs; saving creates it when there is none yet.
 */
public abstract class EditHomeOrWorkFavoriteActivity extends EditFavoriteActivity {

    protected PointOfInterest pointOfInterest;

    /** The subclass's favorite among the user's POIs, or null when there is none. */
    abstract PointOfInterest favoriteOf(List<PointOfInterest> pois);

    abstract PointOfInterest.Type favoriteType();

    @Override
    protected void setEditMode(boolean editMode) {
        helpMessage.setText(editMode ? R.string.LocationFavorites_EditFavoriteInstructions
                : R.string.LocationFavorites_AddFavoriteInstructions);
    }

    @Override
    void showPoiResults(List<PointOfInterest> data) {
        pointOfInterest = favoriteOf(data);
        showPoi(pointOfInterest);
    }

    /**
     * Saves the picked location as the favorite unless it is the one already stored.
     */
    @Override
    void onLocationSelected(SendToCarLocation sendToCarLocation) {
        if (sendToCarLocation == null) {
            return;
        }
        addressField.setText(sendToCarLocation.getName());
        addressField.onTextUpdated();
        if (pointOfInterest == null) {
            pointOfInterest = new PointOfInterest();
        } else if (sendToCarLocation.getName().equals(pointOfInterest.getName())
                && sendToCarLocation.getAddress() != null
                && sendToCarLocation.getAddress().equals(pointOfInterest.getAddress())) {
            finish();
            return;
        }
        pointOfInterest.setName(sendToCarLocation.getName());
        pointOfInterest.setLatitude((float) sendToCarLocation.getLatitude());
        pointOfInterest.setLongitude((float) sendToCarLocation.getLongitude());
        pointOfInterest.setAddress(sendToCarLocation.getAddress());
        pointOfInterest.setType(favoriteType());
        pointOfInterest.setGroup(PointOfInterest.Group.PERSONAL);
        if (Strings.isNullOrEmpty(pointOfInterest.getId())) {
            subscribeAndFinish(poiRepository.createPoi(pointOfInterest), true);
        } else {
            subscribeAndFinish(poiRepository.updatePoi(pointOfInterest), true);
        }
    }

    /**
     * Removes the favorite; without a saved one the screen just closes.
     */
    @Override
    void removeFavorite() {
        showRequestProgress();
        if (pointOfInterest == null || Strings.isNullOrEmpty(pointOfInterest.getId())) {
            finish();
        } else {
            subscribeAndFinish(poiRepository.deletePoi(pointOfInterest), false);
        }
    }
}
