/*
 * Adapts the home-or-work favorite editor to the home address. setupLayout injects the screen
 * through the app component, favoriteOf asks the injected repository for the home entry among the
 * given points of interest, and favoriteType reports HOME.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.poi.PointOfInterest;

import java.util.List;

/**
 * Screen for setting, changing or removing the home address.
 */
public class EditHomeFavoriteActivity extends EditHomeOrWorkFavoriteActivity {

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    PointOfInterest favoriteOf(List<PointOfInterest> pois) {
        return poiRepository.getHomePoi(pois);
    }

    @Override
    PointOfInterest.Type favoriteType() {
        return PointOfInterest.Type.HOME;
    }
}
