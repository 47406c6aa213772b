/*
 * Lists trip options between a start and a destination. Each option is a row showing time, price,
 * start and end times, a type label and a strip of vehicle icons, and a provider disclaimer
 * follows the rows. loadTrips hands the points to the MoovelContentPresenter built in each
 * constructor, which holds this view as its IMoovelContentListener. The callbacks showLoading,
 * showTrips, showError and setDeepLink then update the content. setParent must supply the owning
 * MoovelDetailsView before those callbacks or setLoading run, because they call into it.
 */
package com.ixtatia.mm.android.location.moovel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.moovel.model.Price;
import com.ixtatia.mm.android.location.moovel.model.Step;
import com.ixtatia.mm.android.location.moovel.model.Trip;
import com.ixtatia.mm.android.location.moovel.presenter.IMoovelContentListener;
import com.ixtatia.mm.android.location.moovel.presenter.MoovelContentPresenter;
import com.ixtatia.mm.android.onboarding.ClickableSpanNoUnderline;
import com.ixtatia.mm.android.view.LoadingSpinner;
import com.ixtatia.mm.android.view.textviews.OscarTextView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.pmw.tinylog.Logger;

public class MoovelContentView extends LinearLayout implements IMoovelContentListener {
    /**
     * Kept for inflating rows and for starting the price-page activity from the disclaimer link.
     */
    private Context context;
    private MoovelContentPresenter presenter;
    private MoovelDetailsView detailsView;

    ViewGroup moovelTripsContainer;

    TextView noResultsView;

    LoadingSpinner loadingSpinner;

    public MoovelContentView(Context context) {
        super(context);
        this.context = context;
        // The presenter gets this view as its listener before initView binds the child views.
        presenter = new MoovelContentPresenter();
        presenter.setListener(this);
        initView();
    }

    public MoovelContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        presenter = new MoovelContentPresenter();
        presenter.setListener(this);
        initView();
    }

    public MoovelContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        presenter = new MoovelContentPresenter();
        presenter.setListener(this);
        initView();
    }

    private View createTripView(Trip trip) {
        // The row is inflated with this view as parent for layout params but not attached;
        // showTrips adds it to the container.
        View tripView = LayoutInflater.from(context).inflate(R.layout.layout_moovel_trip, this, false);
        ((TextView) tripView.findViewById(R.id.trip_travel_time)).setText(trip.duration());
        ((TextView) tripView.findViewById(R.id.trip_travel_price)).setText(formatPrice(trip.getPrice()));
        ((TextView) tripView.findViewById(R.id.trip_travel_duration)).setText(trip.getStartEndTimes());
        ((TextView) tripView.findViewById(R.id.trip_travel_type)).setText(getTripTypeLabel(trip));
        appendSteps(tripView, trip);
        return tripView;
    }

    private String formatPrice(Price price) {
        // A missing price shows as empty text.
        return price != null ? price.toString() : "";
    }

    private void appendSteps(View tripView, Trip trip) {
        // Trips without steps get no icons. Each step of a known vehicle type adds its icon, with
        // an arrow divider before it unless it is the first icon drawn. Unknown types add nothing
        // but still count toward index.
        if (trip.hasSteps()) {
            LinearLayout stepsLayout = (LinearLayout) tripView.findViewById(R.id.trip_steps);
            try {
                int index = 0;
                boolean first = true;
                for (Step step : trip.getSteps()) {
                    // The row width is checked before and after each icon, so the "more" marker
                    // takes the place of the rest as soon as the row is full.
                    if (appendMoreIfFull(stepsLayout, index)) {
                        return;
                    }
                    if (step.knownVehicleType()) {
                        if (!first) {
                            LinearLayout linearnext = new LinearLayout(context);
                            LinearLayout.LayoutParams nextlp = new LinearLayout.LayoutParams
                                    (LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                            nextlp.setMargins(16, 0, 16, 0);
                            linearnext.setLayoutParams(nextlp);
                            linearnext.setGravity(Gravity.CENTER_VERTICAL);
                            ImageView nextindicator = new ImageView(context);
                            nextindicator.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_divider_arrow));
                            nextindicator.setScaleType(ImageView.ScaleType.CENTER);
                            linearnext.addView(nextindicator);
                            stepsLayout.addView(linearnext);
                        }
                        ImageView stepicon = new ImageView(context);
                        stepicon.setImageDrawable(context.getResources().getDrawable(step.getVehicleType().getIconResource()));
                        stepicon.setScaleType(ImageView.ScaleType.CENTER);
                        stepsLayout.addView(stepicon);
                        first = false;
                    }
                    if (appendMoreIfFull(stepsLayout, index)) {
                        return;
                    }
                    // The method returns after the last step. Because index reaches 8 on the ninth
                    // step, at most eight steps get icons, and a ninth shows the "more" marker
                    // instead.
                    if (index != trip.getSteps().size() - 1) {
                        ++index;
                    } else {
                        return;
                    }
                }
            } catch (NullPointerException ex) {
                Logger.error("Exception in appendSteps", ex);
            }
        }
    }

    /**
     * Adds an arrow divider and then a "more" icon aligned to the bottom; the margins of 16 and 28
     * are raw pixels.
     */
    private void appendMoreIndicator(LinearLayout stepsLayout) {
        LinearLayout linearnext = new LinearLayout(context);
        LinearLayout.LayoutParams nextlp = new LinearLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        nextlp.setMargins(16, 0, 16, 0);
        linearnext.setLayoutParams(nextlp);
        linearnext.setGravity(Gravity.CENTER_VERTICAL);
        ImageView nextindicator = new ImageView(context);
        nextindicator.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_divider_arrow));
        nextindicator.setScaleType(ImageView.ScaleType.CENTER);
        linearnext.addView(nextindicator);
        stepsLayout.addView(linearnext);

        LinearLayout linear = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 28);
        linear.setLayoutParams(lp);
        linear.setGravity(Gravity.BOTTOM);
        ImageView iv = new ImageView(context);
        iv.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_more));
        iv.setScaleType(ImageView.ScaleType.CENTER);
        linear.addView(iv);
        stepsLayout.addView(linear);
    }

    private boolean isLimitReached(int index) {
        return index == 8;
    }

    private boolean isAtLeast(int actualValue, int minValue) {
        return actualValue >= minValue;
    }

    /**
     * Available width is the display width in dp minus a reserve chosen by density band. At
     * density 2.0 and 1080 px this gives 540 − 20 − (int)(6 × 2) = 508; at density 3.0 it gives
     * 360 − 40 − 18 = 302. Above density 4 nothing is subtracted.
     */
    private boolean appendMoreIfFull(LinearLayout layout, int index) {
        DisplayMetrics dim = new DisplayMetrics();
        getDisplay().getMetrics(dim);
        float dPI = getResources().getDisplayMetrics().density;
        int width = (int)(dim.widthPixels / dPI);

        // Measuring with 0, 0 passes unspecified specs, so the row reports the natural width of
        // the icons added so far.
        layout.measure(0, 0);
        int linearsize = (int)(layout.getMeasuredWidth() / dPI);

        int factor = 20;
        int margin = (int) (6.0 * dPI);

        if (dPI <= 2.0) {
            width -= factor;
            width -= margin;
        }
        if (dPI > 2 && dPI <= 3) {
            width -= 2 * factor;
            width -= margin;
        }
        if (dPI > 3 && dPI <= 4) {
            width -= 3 * factor;
            width -= margin;
        }

        // The row counts as full once its width reaches the available width, equality included.
        boolean limitReached = isAtLeast(linearsize, width);
        if (limitReached || isLimitReached(index)) {
            appendMoreIndicator(layout);
            return true;
        }
        return false;
    }

    private String getTripTypeLabel(Trip trip) {
        String tripTypeLabel = "";
        // A single-step trip uses that step's vehicle label; otherwise the second step decides
        // between a departure-in-minutes label and the car-sharing label. A trip with no steps
        // gets an empty label.
        if (trip.hasSteps()) {
            if (trip.getSteps().size() == 1) {
                tripTypeLabel = trip.getSteps().get(0).getVehicleLabel();
            } else if (!trip.getSteps().get(1).isCarSharingMode()) {
                // Departure minutes fill the format string, and a space and the minutes
                // abbreviation are appended.
                tripTypeLabel = getResources().getString(R.string.Moovel_departure_in_Android, trip
                        .getDepartureTimeInMinutes()) + " " + getResources().getString(R.string.Units_Abbreviation_Minutes);
            } else {
                tripTypeLabel = getResources().getString(R.string.Moovel_car_sharing);
            }
        }
        return tripTypeLabel;
    }

    private View createDisclaimerView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_moovel_disclaimer, this, false);
        OscarTextView disclaimerTextView = (OscarTextView) view.findViewById(R.id.moovel_disclaimer_webview);
        ImageView googleProvider = (ImageView) view.findViewById(R.id.moovel_provider_google);

        // The provider logo depends on the presenter's Google trip flag, which showTrips sets while
        // adding trips.
        googleProvider.setVisibility(presenter.isGoogleTripShown() ? View.VISIBLE : View.GONE);

        // Tapping the linkout phrase opens the price page with ACTION_VIEW through this view's
        // context.
        ClickableSpanNoUnderline clickableSpanNoUnderline = new ClickableSpanNoUnderline() {
            @Override
            public void onClick(View widget) {
                Intent moovelPriceIntent = new Intent(Intent.ACTION_VIEW);
                moovelPriceIntent.setData(Uri.parse("https://www.mobility-provider.example/de/de/price"));
                context.startActivity(moovelPriceIntent);
            }
        };

        // The HTML is parsed so the <br/> tags become line breaks. The clickable span is then
        // attached to the linkout phrase, which the main disclaimer text contains as its format
        // argument.
        disclaimerTextView.setText(Html.fromHtml(getDisclaimerStringAsHtml()));
        disclaimerTextView.addClickableSpan(getResources().getString(
                R.string.Moovel_price_information_disclaimer_linkout),
                clickableSpanNoUnderline);
        return view;
    }

    private String getDisclaimerStringAsHtml() {
        // The provided-by string receives "<br/>" as its format argument, and two breaks separate
        // it from the price paragraph.
        return context.getResources().getString(R.string.Moovel_provided_by_disclaimer_Android, "<br/>") + "<br/><br/>" +
                context.getResources().getString(R.string.Moovel_price_information_disclaimer_main_Android,
                        context.getResources().getString(R.string.Moovel_price_information_disclaimer_linkout));
    }

    @Override
    public void showError() {
        // setLoading(false) makes the container visible, and showNoResults then hides it again, so
        // the order matters.
        setLoading(false);
        showNoResults();
        detailsView.showMoovelButton();
    }

    public void loadTrips(LatLng start, LatLng dest) {
        presenter.loadTrips(start, dest);
    }

    @Override
    public void setDeepLink(String url) {
        detailsView.setTripsLink(url);
    }

    @Override
    public void showTrips(List<Trip> result) {
        setLoading(false);
        // Old rows are removed first, so repeated results do not stack. The disclaimer is appended
        // after every trip row.
        moovelTripsContainer.removeAllViews();
        for (Trip trip : result) {
            moovelTripsContainer.addView(createTripView(trip));
            if (trip.isGoogle()) {
                presenter.setGoogleTripShown(true);
            }
        }
        moovelTripsContainer.addView(createDisclaimerView());
        detailsView.showMoovelButton();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            loadingSpinner.show();
            detailsView.moovelDetailsWrapper.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
            DisplayMetrics dim = new DisplayMetrics();
            getDisplay().getMetrics(dim);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The spinner is placed by margins: left at half the width minus 53 px, top at a
            // quarter of the height. On a 1080×1920 display that is 487 and 480.
            lp.setMargins(dim.widthPixels / 2 - 53, (int) (dim.heightPixels * 0.25), 0, 0);
            loadingSpinner.setLayoutParams(lp);
            moovelTripsContainer.setVisibility(View.GONE);
            noResultsView.setVisibility(View.GONE);
        } else {
            loadingSpinner.hide();
            moovelTripsContainer.setVisibility(View.VISIBLE);
        }
        // The details button is updated with true once loading ends and with false while it runs.
        detailsView.updateMoovelButton(!loading);
    }

    @Override
    public void showLoading() {
        // The container is emptied here, and setLoading(true) then hides it, so only the spinner
        // is left showing.
        noResultsView.setVisibility(View.GONE);
        moovelTripsContainer.setVisibility(View.VISIBLE);
        moovelTripsContainer.removeAllViews();
        setLoading(true);
    }

    public void initView() {
        LinearLayout.inflate(getContext(), R.layout.moovel_content_view, this);
        ButterKnife.bind(this);
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void showNoResults() {
        noResultsView.measure(0, 0);
        int noResultViewWidth = noResultsView.getMeasuredWidth();
        DisplayMetrics dim = new DisplayMetrics();
        getDisplay().getMetrics(dim);
        // The text is centred by its left margin: a 1080 px display and a 400 px measured width
        // give 340. The top and bottom margins are 15% and 20% of the height, which is 288 and 384
        // at 1920 px.
        int positionOnScreen = dim.widthPixels / 2 - noResultViewWidth / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(positionOnScreen, (int) (dim.heightPixels * 0.15), 0, (int) (dim.heightPixels * 0.2));
        noResultsView.setLayoutParams(lp);

        moovelTripsContainer.setVisibility(View.GONE);
        noResultsView.setVisibility(View.VISIBLE);
    }

    /**
     * This must be called before any listener callback or setLoading, which all dereference
     * detailsView.
     */
    public void setParent(MoovelDetailsView moovelDetailsView) {
        this.detailsView = moovelDetailsView;
    }
}
