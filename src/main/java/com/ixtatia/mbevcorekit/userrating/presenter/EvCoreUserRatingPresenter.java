package com.ixtatia.mbevcorekit.userrating.presenter;

import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.userrating.model.CustomerFeedBack;

/**
 * The user rating of the shown location.
 */
public class EvCoreUserRatingPresenter {

    private LocationsItem location;

    public void setLocation(LocationsItem location) {
        this.location = location;
    }

    private CustomerFeedBack getFeedBack() {
        return location == null ? null : location.getCustomerFeedBack();
    }

    /**
     * True when at least one user rated the location.
     */
    public boolean hasRating() {
        return getFeedBack() != null && getFeedBack().getNumberOfRatings() > 0;
    }

    /**
     * The average rating, 0 to 5, or 0 without ratings.
     */
    public float getRating() {
        return hasRating() ? (float) Math.max(0, Math.min(5, getFeedBack().getAverageRating())) : 0f;
    }

    public int getNumberOfRatings() {
        return hasRating() ? getFeedBack().getNumberOfRatings() : 0;
    }
}
