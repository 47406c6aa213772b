/*
 * Shows the statistics of up to three trip ranges (since start, since reset, since last ignition)
 * as swipeable pages with a page indicator. onCreate binds the views and makes a presenter with
 * this activity as its listener; onResume starts the presenter and onPause stops it. Through the
 * listener callback showLastTrips, the page list is rebuilt: bindTrip turns each trip's values
 * into text through MeasurementProvider, addTripPage inflates a page and hides rows with no value,
 * and a new LastTripPagerAdapter serves pageViews to the ViewPager. The other callback,
 * onLastTripsError, leaves for the drawer screen.
 */
package com.ixtatia.mm.android.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.status.model.LastTrip;
import com.ixtatia.mm.android.status.model.LastTripsViewModel;
import com.ixtatia.mm.android.status.presenter.ILastTripContract;
import com.ixtatia.mm.android.status.presenter.LastTripPresenter;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LastTripActivity extends BaseAuthenticatedActivity implements ILastTripContract.ILastTripListener {

    /**
     * Assigned by ButterKnife.bind in onCreate through the view binder, and set back to null when
     * that binding is unbound.
     */
    ImageView closeButton;

    ViewPager viewPager;

    private ILastTripContract.ILastTripPresenter presenter;
    /**
     * Built pages in display order, cleared and refilled on every showLastTrips; the adapter reads
     * it by position, so it must not change while an adapter shows it.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * Filled together with measurementProvider by the injection in setupLayout; showLastTrips
     * reads it to pick the distance unit for the ignition info text.
     */
    @Inject
    UnitProvider unitProvider;

    @Inject
    MeasurementProvider measurementProvider;

    /**
     * Hides both the title and the value of one detail row, so an unknown value leaves no empty
     * label behind.
     */
    private void hideDetailRow(int title, int detailView, View page) {
        page.findViewById(title).setVisibility(View.GONE);
        page.findViewById(detailView).setVisibility(View.GONE);
    }

    public static void start(Activity activity) {
        // The intent is built on the application context rather than the calling activity, and the
        // NEW_TASK flag goes with that; the slide-up animation is reversed by the close button and
        // onBackPressed.
        Intent intent = new Intent(OscarApplication.getInstance() , LastTripActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * A null trip adds no page. Each value stays null unless it is present and valid, and the
     * drive type decides which consumption goes in the main slot: ELECTRIC puts electric
     * consumption there, HYBRID puts combustion there and electric in the extra slot, HYDROGEN
     * puts hydrogen there and electric in the extra slot, and any other type uses combustion only.
     * A null drive type leaves both consumption values null.
     */
    private void bindTrip(LastTrip lastTrip, String vehicleLabal, String consumptionLabel) {

        if (lastTrip == null) {
            return;
        }

        String fuelConsumption = null;
        String electricConsumption = null;
        String distance = null;
        String time = null;
        String speed = null;

        if (lastTrip.getDistance() != null && lastTrip.getDistance().isValid()) {
            distance = measurementProvider.formatDistance(lastTrip.getDistance(),true);
        }

        // Driving time has no validity check, only a null check, unlike the measured values.
        if (lastTrip.getDrivingTimeMinutes() != null) {
            time = formatDuration(lastTrip.getDrivingTimeMinutes());
        }

        if (lastTrip.getAverageSpeed() != null && lastTrip.getAverageSpeed().isValid()) {
            speed = measurementProvider.formatSpeed(lastTrip.getAverageSpeed());
        }

        if (lastTrip.getDriveType() != null) {
            switch (lastTrip.getDriveType()) {
                case HYBRID:
                    if (lastTrip.getElectricConsumption() != null && lastTrip.getElectricConsumption().isValid()) {
                        electricConsumption = measurementProvider.formatConsumption(lastTrip.getElectricConsumption(), lastTrip.getConsumptionUnit());
                    }
                    if (lastTrip.getCombustionConsumption() != null && lastTrip.getCombustionConsumption().isValid()) {
                        fuelConsumption = measurementProvider.formatConsumption(lastTrip.getCombustionConsumption(), lastTrip.getConsumptionUnit());
                    }
                    break;
                case ELECTRIC:
                    if (lastTrip.getElectricConsumption() != null && lastTrip.getElectricConsumption().isValid()) {
                        fuelConsumption = measurementProvider.formatConsumption(lastTrip.getElectricConsumption(), lastTrip.getConsumptionUnit());
                    }
                    break;
                case HYDROGEN:
                    if (lastTrip.getElectricConsumption() != null && lastTrip.getElectricConsumption().isValid()) {
                        electricConsumption = measurementProvider.formatConsumption(lastTrip.getElectricConsumption(), lastTrip.getConsumptionUnit());
                    }
                    if (lastTrip.getHydrogenConsumption() != null && lastTrip.getHydrogenConsumption().isValid()) {
                        fuelConsumption = measurementProvider.formatConsumption(lastTrip.getHydrogenConsumption(), lastTrip.getConsumptionUnit());
                    }
                    break;
                default:
                    if (lastTrip.getCombustionConsumption() != null && lastTrip.getCombustionConsumption().isValid()) {
                        fuelConsumption = measurementProvider.formatConsumption(lastTrip.getCombustionConsumption(), lastTrip.getConsumptionUnit());
                    }
                    break;
            }
        }

        addTripPage(vehicleLabal, consumptionLabel, electricConsumption, fuelConsumption, distance, time, speed);
    }

    /**
     * Builds one page from already formatted texts and appends it to pageViews; the caller's order
     * decides the page order.
     */
    private void addTripPage(String vehicleLabel, String consumptionLabel, @Nullable String electricConsumption, @Nullable String fuelConsumption, @Nullable String distance, @Nullable String time, @Nullable String speed) {

        // A page is only added when the main consumption or one of the trip details is known
        if ((fuelConsumption == null) && (distance == null) && (time == null) && (speed == null)) {
            return;
        }

        // The electric value is left out of that check, so a trip whose only value is electric
        // consumption gets no page.
        LayoutInflater inflater = (LayoutInflater) viewPager.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching to the pager, because instantiateItem adds the page to the
        // container itself.
        View page = inflater.inflate(R.layout.last_trip_fragment, viewPager, false);
        TextView infoText = (TextView) (page.findViewById(R.id.last_trip_info_text_bottom));
        infoText.setText(vehicleLabel);

        TextView consumptionLabelField = (TextView) (page.findViewById(R.id.last_trip_subject_subtitle));
        consumptionLabelField.setText(consumptionLabel);

        // With no consumption at all, the consumption title is hidden along with the value; with
        // only an electric value, the title stays above the extra field.
        if ((fuelConsumption == null) && (electricConsumption == null)) {
            page.findViewById(R.id.last_trip_consumption).setVisibility(View.GONE);
            page.findViewById(R.id.last_trip_consumption_title).setVisibility(View.GONE);
        }

        if (electricConsumption != null) {
            TextView textField = (TextView) (page.findViewById(R.id.last_trip_special_consumption));
            textField.setText(electricConsumption);
        } else {
            page.findViewById(R.id.last_trip_special_consumption).setVisibility(View.GONE);
        }

        if (fuelConsumption != null) {
            TextView consumption = (TextView) (page.findViewById(R.id.last_trip_consumption));
            consumption.setText(fuelConsumption);
        } else {
            page.findViewById(R.id.last_trip_consumption).setVisibility(View.GONE);
        }

        if (distance != null) {
            TextView distanceField = (TextView) (page.findViewById(R.id.last_trip_distance));
            distanceField.setText(distance);
        } else {
            hideDetailRow(R.id.last_trip_distance_title, R.id.last_trip_distance,page);
        }

        if (time != null) {
            TextView timeField = (TextView) (page.findViewById(R.id.last_trip_time));
            timeField.setText(time);
        } else {
            hideDetailRow(R.id.last_trip_time_title, R.id.last_trip_time,page);
        }

        if (speed != null) {
            TextView speedField = (TextView) (page.findViewById(R.id.last_trip_speed));
            speedField.setText(speed);
        } else {
            hideDetailRow(R.id.last_trip_speed_title, R.id.last_trip_speed,page);
        }

        pageViews.add(page);
    }

    /**
     * Integer division drops the remainder, so 135 minutes gives 2. Grouping is off so that large
     * values such as 60000 minutes give "1000" rather than a grouped text that Integer.parseInt in
     * formatDuration could not read.
     */
    private String formatHours(int minutes) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        return numberFormat.format((minutes / 60));
    }

    private String formatMinutes(int minutes) {
        return String.valueOf((minutes % 60));
    }

    /**
     * Hours appear only when at least one full hour is present: 135 minutes gives "2", the hour
     * abbreviation, then "15" and the minute abbreviation, while 45 gives only "45" and the minute
     * abbreviation.
     */
    private String formatDuration(int minutes) {
        String hours = Integer.parseInt(formatHours(minutes)) > 0 ? formatHours(minutes) + " " + AppResources.getString(R.string.Units_Abbreviation_Hour) + " " : "";
        return hours + formatMinutes(minutes) + " " + AppResources.getString(R.string.Units_Abbreviation_Minutes);
    }

    @Override
    public void onLastTripsError() {

        // On failure, this screen closes and the drawer screen opens with a fresh DrawerViewModel
        // instead of showing empty pages.
        finish();
        DrawerActivity.start(this, new DrawerViewModel());
    }

    @Override
    protected void setupLayout() {
        // Injects unitProvider and measurementProvider, which bindTrip and showLastTrips read.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void showLastTrips(LastTripsViewModel lastTrips) {

        // The shown page index is kept so a refresh does not jump back to the first page.
        int current = viewPager.getCurrentItem();
        pageViews.clear();

        // The last-ignition info names the minimum trip distance in the user's distance unit
        String vehicleInfo = unitProvider.getDistanceUnit() == DistanceUnit.KILOMETERS ?
                AppResources.getFormattedString(R.string.VehicleStatus_LastTrip_FromLastIgnitionInfo_Android, new Object[] {"2 " + AppResources.getString(R.string.Units_Abbreviation_Kilometers_Android)}) :
                AppResources.getFormattedString(R.string.VehicleStatus_LastTrip_FromLastIgnitionInfo_Android, new Object[] {"1.2 " + AppResources.getString(R.string.Units_Abbreviation_Miles)});

        // Pages are added in the order start, reset, last ignition; a trip that adds no page
        // shifts the later pages down by one index.
        bindTrip(lastTrips.getSinceStart(), AppResources.getString(R.string.VehicleStatus_LastTrip_FromStartInfo),AppResources.getString(R.string.VehicleStatus_LastTrip_Consumption_Start));
        bindTrip(lastTrips.getSinceReset(), AppResources.getString(R.string.VehicleStatus_LastTrip_FromResetInfo), AppResources.getString(R.string.VehicleStatus_LastTrip_Consumption_Reset));
        bindTrip(lastTrips.getSinceLastIgnition(), vehicleInfo, AppResources.getString(R.string.VehicleStatus_LastTrip_Consumption_LastIgnition));

        // A fresh adapter makes the pager build every page again from the rebuilt list; ViewPager
        // clamps the kept index if there are fewer pages now.
        viewPager.setAdapter(new LastTripPagerAdapter());
        viewPager.setCurrentItem(current);

        // The indicator is bound again after each new adapter so its dots follow the current page
        // count.
        ViewPagerIndicator vpi = (ViewPagerIndicator) findViewById(R.id.vpi);
        vpi.setViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-down exit, matching the slide-up entry from start.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_trip_activity);
        // Binding must come before the listener is set, because closeButton is null until then.
        ButterKnife.bind(this);

        closeButton.setOnClickListener(p -> {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });

        // Created here but only started in onResume and stopped in onPause, so updates arrive only
        // while the screen is in the foreground.
        presenter = new LastTripPresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    /**
     * Serves the prebuilt views in pageViews instead of inflating pages on demand; the object for
     * each position is the page view itself.
     */
    public class LastTripPagerAdapter extends PagerAdapter {


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A blank placeholder is used when the pager asks for a position past the end of
            // pageViews.
            View view = new View(LastTripActivity.this);

            if (pageViews.size() > position) {
                view = pageViews.get(position);
            }

            // A view can have only one parent, so this relies on destroyItem having removed the
            // same page before it is added again.
            container.addView(view);

            return view;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each item object is its own page view, so identity comparison is enough.
            return view == object;
        }

    }
}
