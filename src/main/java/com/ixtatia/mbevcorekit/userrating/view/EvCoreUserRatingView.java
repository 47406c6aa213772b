/*
 * Compound view showing the star rating and the rating count of a location, both read from an
 * EvCoreUserRatingPresenter. The presenter is set separately, and nothing is drawn until refresh
 * runs. The view keeps no values of its own and reads the presenter on every refresh, so refresh
 * has to be called again after the presenter's location changes.
 */
package com.ixtatia.mbevcorekit.userrating.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.userrating.presenter.EvCoreUserRatingPresenter;
import com.ixtatia.mbevcorekit.view.OscarTextView;

/**
 * Stars and the number of ratings of a charging location.
 */
public class EvCoreUserRatingView extends LinearLayout {

    private RatingBar ratingBar;
    private OscarTextView countView;
    private EvCoreUserRatingPresenter presenter;

    public EvCoreUserRatingView(Context context) {
        super(context);
        initViews();
    }

    public EvCoreUserRatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EvCoreUserRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.ev_user_rating_view, this);
        ratingBar = findViewById(R.id.rating_bar);
        countView = findViewById(R.id.txv_rating_count);
    }

    public void setUserRatingPresenter(EvCoreUserRatingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Without a presenter this returns and the layout's defaults stay on screen. getRating is
     * clamped to the range 0 to 5 and is 0 when there are no ratings, so an unrated location shows
     * empty stars and a count of 0 formatted into Ev_Emsp_User_Rating_Count.
     */
    public void refresh() {
        if (presenter == null) {
            return;
        }
        ratingBar.setRating(presenter.getRating());
        countView.setText(getResources().getString(R.string.Ev_Emsp_User_Rating_Count, presenter.getNumberOfRatings()));
    }
}
