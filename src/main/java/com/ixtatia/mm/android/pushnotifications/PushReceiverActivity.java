/*
 * Opens the screen that a tapped push notification points to, then closes itself. onResume reads
 * the push type and vehicle id from the launching intent. For the types that need data first, it
 * shows a loading dialog and then either combines the user and location streams or fetches the
 * vehicle's feature enablements. It then starts the drawer and, when the feature allows, a feature
 * screen on top. The inner callback classes hold those steps, and they share the vin and
 * loadingDialog fields set earlier.
 */
package com.ixtatia.mm.android.pushnotifications;

import android.location.Location;

import androidx.core.app.NotificationManagerCompat;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.LoadingDialogFragment;
import com.ixtatia.mm.android.dashboard.identifier.HeroPageType;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.location.CurrentRoutingRequest;
import com.ixtatia.mm.android.location.RoutingRequest;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.poi.PointOfInterest;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.PredictiveEQSettingsActivity;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.BinaryFunctor;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vha.DoorStatusActivity;
import com.ixtatia.mm.android.vha.PreconditionV2Activity;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PushReceiverActivity extends BaseAuthenticatedActivity {
    /**
     * Kept so FinishActivityCallback can dismiss the dialog that showLoadingDialog opened; it
     * stays null on the branches that never show one.
     */
    private LoadingDialogFragment loadingDialog;

    @Inject
    LocationService locationService;

    @Inject
    CurrentRoutingRequest routingRequest;

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    AppPreferences appPreferences;

    @Inject
    PoiRepository poiRepository;

    /**
     * Holds the intent's "vin" extra, or null when that extra is absent or the literal text
     * "null". The door status and precondition screens receive this value. The gateway lookups
     * read the stored selected vin instead, which keeps an earlier choice when this is null.
     */
    private String vin;

    /**
     * Creates a new dialog on each call and keeps only the latest in loadingDialog; the fragment
     * manager tags it with the dialog class's simple name.
     */
    @Override
    public LoadingDialogFragment showLoadingDialog() {
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.show(getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());
        return loadingDialog;
    }

    @Override
    protected void setupLayout() {
        // Fills the @Inject fields from the application's component; locationService,
        // appPreferences and the other fields read by onResume and the callbacks are null until
        // this has run.
        OscarApplication.getInstance().getComponent().inject(this);
    }
    /**
     * combineLatest emits only after both the composite user stream and the location stream have
     * produced a value, then hands the latest pair to combineFn. first() keeps that one result and
     * unsubscribes, so combineFn runs once. If either stream completes before both have emitted,
     * first() sends a NoSuchElementException to the error handler instead.
     */
    public Observable<Void> combineCommuteLocation(BinaryFunctor<Void, CompositeUser, Location> combineFn) {
        Observable<Location> locationObservable = locationService.observeLocation();
        return Observable
                .combineLatest(
                        compositeDataStore.getCompositeUserStream(),
                        locationObservable,
                        combineFn::apply
                )
                .first();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With push handling turned off in preferences, the else branch only opens the drawer and
        // leaves the notification in place.
        if (appPreferences.isPushHandlingEnabled()) {
            PushType pushType = PushType.fromWireName(getIntent().getStringExtra("type"));
            vin = getIntent().getStringExtra("vin");
            // Example: an extra of "NULL" or "null" counts as no vin, so vin becomes null and the
            // stored selection is left as it was. Any other non-null value replaces the stored
            // selection before the gateway calls below read it.
            if (vin != null && !vin.equalsIgnoreCase("null")) appPreferences.setSelectedVin(vin); else vin = null;
            // One FinishActivityCallback is shared by all branches; calling it dismisses the
            // loading dialog if attached and finishes the activity.
            Action1<Void> successCallback = new FinishActivityCallback();
            Observable<Boolean> observable;

            switch (pushType) {
                case COMMUTE_LEAVE_LATER:
                case COMMUTE_LEAVE_NOW:
                    showLoadingDialog();
                    // The combined observable emits the Void that CommuteSuccessCallback returns,
                    // and successCallback then finishes, while routing goes on in the POI
                    // subscription that apply adds.
                    addSubscription(combineCommuteLocation(new CommuteSuccessCallback()).subscribe(successCallback, new CompositeDataFailureHandler()));
                    // Removes the tapped notification using the tag and id passed as the "NTAG"
                    // and "NID" extras; a missing id falls back to 0.
                    NotificationManagerCompat.from(this).cancel(getIntent().getStringExtra("NTAG"), getIntent().getIntExtra("NID", 0));
                    break;
                case DOORS_LEFT_UNLOCKED:
                    showLoadingDialog();
                    // Called directly with null because the callback ignores its CompositeUser
                    // argument; it does its own gateway lookup and finishes when that completes.
                    new DoorsLeftUnlockedSuccessCallback().call(null);
                    NotificationManagerCompat.from(this).cancel(getIntent().getStringExtra("NTAG"), getIntent().getIntExtra("NID", 0));
                    break;
                case LEA_PRECONDITION:
                    showLoadingDialog();
                    // true only when CHARGING_CLIMA_CONTROL is ACTIVATED, any other enablement
                    // gives false; the fetch runs on the io scheduler and the result arrives on
                    // the main thread, where the callbacks start activities and dismiss the
                    // dialog.
                    observable = gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                    .map(featureEnablements -> FeatureStatusUtil.getEnablement(featureEnablements, "CHARGING_CLIMA_CONTROL") == Enablement.ACTIVATED)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
                    // Opens the screens first, then dismisses the dialog and finishes through
                    // successCallback.
                    Action1<Boolean> action = (featureEnabled) -> {
                        Action1<Boolean> success = new LeaPreconditionSuccessCallback();
                        success.call(featureEnabled);
                        successCallback.call(null);
                    };
                    // On error a log entry is written and the activity finishes.
                    addSubscription(observable.subscribe(action, error -> {
                        Logger.error(error);
                        successCallback.call(null);
                    }));
                    NotificationManagerCompat.from(this).cancel(getIntent().getStringExtra("NTAG"), getIntent().getIntExtra("NID", 0));
                    break;
                case HOLIDAY_MODE:
                    showLoadingDialog();
                    // Same flow as LEA_PRECONDITION, but gated on LEA_ASSISTANT.
                    observable = gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                            .map(featureEnablements -> FeatureStatusUtil.getEnablement(featureEnablements, "LEA_ASSISTANT") == Enablement.ACTIVATED)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    // LeaHolidayModeSuccessCallback already calls finish(); successCallback still
                    // runs afterwards so the loading dialog is dismissed.
                    Action1<Boolean> action1 = (featureActivated) -> {
                        Action1<Boolean> holidayModeSuccessCallback = new LeaHolidayModeSuccessCallback();
                        holidayModeSuccessCallback.call(featureActivated);
                        successCallback.call(null);
                    };
                    addSubscription(observable.subscribe(action1, error -> {
                        Logger.error(error);
                        successCallback.call(null);
                    }));
                    NotificationManagerCompat.from(this).cancel(getIntent().getStringExtra("NTAG"), getIntent().getIntExtra("NID", 0));
                    break;
                default:
                    // Push types without special handling, including UNKNOWN from an unrecognised
                    // "type" extra, only open the drawer.
                    DrawerActivity.start(this, new DrawerViewModel());
                    finish();
                    // finish() only marks the activity to close, so this cancel still runs.
                    NotificationManagerCompat.from(this).cancel(getIntent().getStringExtra("NTAG"), getIntent().getIntExtra("NID", 0));
            }
        } else {
            DrawerActivity.start(this, new DrawerViewModel());
            finish();
        }
    }

    /**
     * Routes from the current location to the user's work place once user data and location are
     * both known; the CompositeUser argument itself is not read.
     */
    private class CommuteSuccessCallback implements BinaryFunctor<Void, CompositeUser, Location> {
        private PointOfInterest getWorkPoi() {
            return appPreferences.getWorkLocation();
        }

        /**
         * If either the work place or the location is null, neither a route is stored nor the
         * drawer opened.
         */
        private void routeToPoi(PointOfInterest poi, Location lastLocation) {
            if (poi != null && lastLocation != null) {
                RoutingRequest request = new RoutingRequest(
                        new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                        new SendToCarLocation(
                                poi.getName(),
                                poi.getLatitude(),
                                poi.getLongitude(),
                                poi.getAddress()),
                        AppResources.getString(R.string.Location_Work)
                );

                // Stores the request in the injected CurrentRoutingRequest before opening the
                // drawer on the MOBILITY hero page.
                routingRequest.setRoutingRequest(request);
                DrawerActivity.start(PushReceiverActivity.this, new DrawerViewModel().withHeroPage(HeroPageType.MOBILITY));
            }
        }

        @Override
        public Void apply(CompositeUser compositeUser, Location lastLocation ) {
            // Looks up the work place among the fetched points of interest; if the fetch fails, it
            // falls back to the work location saved in preferences. Returns null because the value
            // only signals that routing was started.
            addSubscription(poiRepository.getPointsOfInterest()
                    .subscribe(
                            pois -> {
                                PointOfInterest workPoi = poiRepository.findWorkPoi(pois);
                                routeToPoi(workPoi, lastLocation);
                            },
                            error -> {
                                routeToPoi(getWorkPoi(), lastLocation);
                            })
            );
            return null;
        }
    }


    /**
     * Opens the door status screen over the drawer only when REMOTE_STATUS and REMOTE_DOOR_LOCK
     * are both ACTIVATED for the selected vehicle; otherwise only the drawer opens. In both cases,
     * and on error, the dialog is dismissed and the activity finishes.
     */
    private class DoorsLeftUnlockedSuccessCallback implements Action1<CompositeUser> {
        @Override
        public void call(CompositeUser compositeUser) {
            addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(featureEnablements -> {
                                Enablement remoteStatusEnablement = FeatureStatusUtil.getEnablement(featureEnablements, "REMOTE_STATUS");
                                Enablement remoteDoorLockEnablement = FeatureStatusUtil.getEnablement(featureEnablements, "REMOTE_DOOR_LOCK");

                                if (remoteStatusEnablement == Enablement.ACTIVATED
                                        && remoteDoorLockEnablement == Enablement.ACTIVATED) {
                                    // The drawer starts first so the door status screen lands on
                                    // top of it.
                                    DrawerActivity.start(PushReceiverActivity.this, new DrawerViewModel());
                                    DoorStatusActivity.start(PushReceiverActivity.this, vin);
                                } else {
                                    Logger.debug("Feature not enabled, start drawer");
                                    DrawerActivity.start(PushReceiverActivity.this, new DrawerViewModel());
                                }
                                new FinishActivityCallback().call(null);
                            }, error -> {
                                Logger.error(error);
                                new FinishActivityCallback().call(null);
                            })
            );
        }
    }

    /**
     * Always opens the drawer, and adds the precondition screen for the intent's vin when the
     * feature is enabled.
     */
    private class LeaPreconditionSuccessCallback implements Action1<Boolean> {
        @Override
        public void call(Boolean featureEnabled) {

            DrawerActivity.start(PushReceiverActivity.this, new DrawerViewModel());
            if (featureEnabled) {
                PreconditionV2Activity.start(PushReceiverActivity.this, vin);
            }
        }
    }

    /**
     * Like the precondition callback, but opens the predictive settings screen and calls finish()
     * itself.
     */
    private class LeaHolidayModeSuccessCallback implements Action1<Boolean> {

        @Override
        public void call(Boolean featureEnabled) {
            DrawerActivity.start(PushReceiverActivity.this, new DrawerViewModel());
            if (featureEnabled) {
                PredictiveEQSettingsActivity.start(PushReceiverActivity.this);
            }
            finish();
        }
    }

    private class FinishActivityCallback implements Action1<Void> {
        @Override
        public void call(Void aVoid) {
            // isAdded keeps dismiss from running on a dialog that is not attached to the fragment
            // manager.
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Error path of the commute stream: logs under the "CompositeDataFailure" message and finishes
     * without opening another screen.
     */
    private class CompositeDataFailureHandler implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            Logger.error("CompositeDataFailure", throwable);
            finish();
        }
    }
}
