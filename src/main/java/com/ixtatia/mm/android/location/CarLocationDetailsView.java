/*
 * Compound view that shows where the car is parked, how long it takes to get there, and a button
 * that opens navigation to it. Each constructor inflates the layout, binds the views, injects
 * dependencies and then watches the feature enablement that shows or hides the button. showRoute
 * picks driving or walking, fills in the time text and stores a view intent for the navigation
 * URI. findMyCar, called from the button's click listener, later starts that intent or asks for
 * the maps app to be installed. Subscriptions in the composite end when the view leaves its
 * window.
 */
package com.ixtatia.mm.android.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.ixtatia.mm.android.location.mapapis.MapsInstallationChecker;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.TimeUtil;
import com.ixtatia.mm.android.view.buttons.OscarButton;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CarLocationDetailsView extends LinearLayout {

    /**
     * Holds the enablement subscription so that onDetachedFromWindow can cancel it together with
     * anything else added here.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    @Inject
    AppPreferences appPreferences;
    TextView adressView;
    @Inject
    GatewayRepository gatewayRepository;
    @Inject
    MapApisRepository mapApisRepository;
    OscarButton detailsButton;
    @Inject
    Send2CarHelper send2CarHelper;
    TextView timeView;
    @Inject
    MapsInstallationChecker mapsInstallationChecker;
    /**
     * Stays null until showRoute or setNavigationIntent runs; until then a click on the button
     * starts nothing.
     */
    private Intent navigationIntent;

    public CarLocationDetailsView(Context context) {
        super(context);
        this.initView();
    }

    public CarLocationDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public CarLocationDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    /**
     * The order matters: observing enablements needs the injected gatewayRepository and
     * appPreferences, and its result changes timeView and detailsButton, which only exist after
     * inflating and binding.
     */
    private void initView() {
        LinearLayout.inflate(this.getContext(), R.layout.carlocation_details_view, this);
        ButterKnife.bind(this);
        OscarApplication.getInstance().getAppComponent().inject(this);
        this.observeFindVehicleButton();
    }

    /**
     * Hides the button (View.GONE) only when FIND_VEHICLE is DEACTIVATED for the selected VIN;
     * any other enablement shows it (View.VISIBLE). Results move to the main thread because
     * they change views, and errors are only logged.
     */
    private void observeFindVehicleButton() {
        this.subscriptions
                .add(this.gatewayRepository.getFeatureEnablements(this.appPreferences.getSelectedVin()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        (featureEnablements) ->
                                this.setFindVehicleButtonVisibility(
                                        FeatureStatusUtil.getEnablement(
                                        featureEnablements,
                                        Feature.FeatureName.FIND_VEHICLE.name()) == Enablement.DEACTIVATED ? View.GONE : View.VISIBLE),
                        Logger::error)
                );
    }

    private void setFindVehicleButtonVisibility(int visisbility) {
        // The cast assumes the layout gives timeView margin layout params; only the bottom margin
        // changes and the other three are copied over.
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) this.timeView.getLayoutParams());
        // With the button hidden, the time text needs its own bottom margin
        if (visisbility == View.GONE) {
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, this.getResources().getDimensionPixelSize(R.dimen.margin_m));
        } else {
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
        }
        this.detailsButton.setVisibility(visisbility);
    }

    /**
     * Driving is chosen when no walking time is known or the model reports the car as far away;
     * otherwise the walking time is shown at once. Example: a walking time of 300 seconds for a
     * nearby car gives type "w" and the formatted duration followed by the by-foot label. A
     * negative time shows the no-data string instead.
     */
    public void showRoute(LatLng carLocation, LocationMapViewModel model) {
        LatLng myLocation = model.getMyLocation();
        String type;
        if (model.getWalkingTimeInSeconds() == null || model.isFarAway(myLocation, carLocation)) {
            type = "d";
            // Only the first driving time is taken. A null value leaves the previous text, and a
            // negative one shows the no-data string.
            this.mapApisRepository.getDrivingTime(
                    Double.toString(carLocation.latitude),
                    Double.toString(carLocation.longitude),
                    Double.toString(myLocation.latitude),
                    Double.toString(myLocation.longitude)).first().observeOn(
                    AndroidSchedulers.mainThread()).subscribe((seconds) -> {
                if (seconds != null) {
                    this.setTimeString(
                            seconds < 0 ? this.getContext().getString(R.string.Global_NoData) :
                            TimeUtil.formatDuration(seconds) + " " +
                            this.getContext().getString(R.string.Location_ExpectedTravelTime_byCar));
                }}, Logger::error);
        } else {
            type = "w";
            this.setTimeString(
                    model.getWalkingTimeInSeconds() < 0 ? this.getContext().getString(R.string.Global_NoData) :
                    TimeUtil.formatDuration(model.getWalkingTimeInSeconds())
                    + " "
                    + this.getContext().getString(R.string.Location_ExpectedTravelTime_byFoot));
        }
        // The URI is built right away with the chosen mode letter, so it does not wait for the
        // driving time to arrive.
        Uri uri = this.mapsInstallationChecker.createNavigationUri(type, carLocation.latitude, carLocation.longitude);
        this.setNavigationIntent(new Intent("android.intent.action.VIEW", uri));
    }

    public void findMyCar() {
        // If the maps app is installed but showRoute has not run yet, the click does nothing.
        if (this.mapsInstallationChecker.isInstalled()) {
            if (this.navigationIntent != null) {
                this.getContext().startActivity(this.navigationIntent);
            }
        } else {
            this.mapsInstallationChecker.requestInstallation(super.getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A CompositeSubscription can't be reused after unsubscribe: anything added later is
        // cancelled immediately.
        this.subscriptions.unsubscribe();
        super.onDetachedFromWindow();
    }

    public void setAddressString(String addressString) {
        this.adressView.setText(addressString);
    }

    public void setNavigationIntent(Intent navigationIntent) {
        this.navigationIntent = navigationIntent;
        // The argument must not be null, because the flag is added to it.
        this.navigationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public void setTimeString(String timeString) {
        this.timeView.setText(timeString);
    }


}
