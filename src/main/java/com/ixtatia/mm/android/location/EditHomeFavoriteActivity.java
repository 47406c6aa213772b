package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.poi.PointOfInterest;
import com.ixtatia.mm.android.util.Strings;

import java.util.List;

/**
 * Screen for setting, changing or removing the home address. The home favorite is picked from
 * the user's POIs; saving creates it when there is none yet.
 */
public class EditHomeFavoriteActivity extends EditFavoriteActivity {

    protected PointOfInterest pointOfInterest;

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void setEditMode(boolean editMode) {
        helpMessage.setText(editMode ? R.string.LocationFavorites_EditFavoriteInstructions
                : R.string.LocationFavorites_AddFavoriteInstructions);
    }

    @Override
    void showPoiResults(List<PointOfInterest> data) {
        pointOfInterest = poiRepository.getHomePoi(data);
        showPoi(pointOfInterest);
    }

    /**
     * Saves the picked location as the home favorite unless it is the one already stored.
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
        pointOfInterest.setType(PointOfInterest.Type.HOME);
        pointOfInterest.setGroup(PointOfInterest.Group.PERSONAL);
        if (Strings.isNullOrEmpty(pointOfInterest.getId())) {
            subscribeAndFinish(poiRepository.createPoi(pointOfInterest), true);
        } else {
            subscribeAndFinish(poiRepository.updatePoi(pointOfInterest), true);
        }
    }

    /**
     * Removes the home favorite; without a saved one the screen just closes.
     */
    @Override
    void dismissMaintenanceBanner() {
        refreshInboxUnreadCount();
        if (pointOfInterest == null || Strings.isNullOrEmpty(pointOfInterest.getId())) {
            finish();
        } else {
            subscribeAndFinish(poiRepository.deletePoi(pointOfInterest), false);
        }
    }
}
