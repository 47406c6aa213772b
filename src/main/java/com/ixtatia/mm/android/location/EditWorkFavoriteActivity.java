/*
 * Work-address variant of the home-or-work favorite screen: it takes the user's work POI from the
 * loaded list and stamps each saved favorite with the WORK type.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.poi.PointOfInterest;

import java.util.List;

/**
 * Screen for setting, changing or removing the work address.
 */
public class EditWorkFavoriteActivity extends EditHomeOrWorkFavoriteActivity {

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    PointOfInterest favoriteOf(List<PointOfInterest> pois) {
        // A null result makes the base screen build a new POI and create it on save instead of
        // updating one.
        return poiRepository.getWorkPoi(pois);
    }

    @Override
    PointOfInterest.Type favoriteType() {
        return PointOfInterest.Type.WORK;
    }
}
