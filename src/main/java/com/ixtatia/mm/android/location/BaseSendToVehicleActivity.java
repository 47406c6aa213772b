/*
 * Runs the share-to-vehicle flow for activities that receive a shared address. On each resume the
 * share intent handler turns the intent into an observable result. Before that result is
 * subscribed, the feature enablements, the vehicle list and the per-vehicle send-to-car states are
 * loaded together. If the user has no vehicles and adding one is activated, a no-vehicle dialog is
 * shown instead. A result with addresses and original text goes to the subclass through
 * showSendResult together with the state map, and any missing piece or error ends in
 * finishWithFailure. Pausing unsubscribes the result subscription and clears resultDelivered.
 */
package com.ixtatia.mm.android.location;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.HandleIntentResult;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.ShareIntentHandler;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.util.AddressToSendToCarLocationTransformer;
import com.ixtatia.mm.android.productiontracker.AddNewOrOrderedVehicleActivity;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.SendToCarState;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.VehicleUtil;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.LoadingSpinner;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Triple;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This is the base activity used when sending an address with the 'Sharing' option on your phone.
 * Contains the shared logic for its subclasses.
 */
public abstract class BaseSendToVehicleActivity extends BaseAuthenticatedActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, which runs before onResume calls show on it.
     */
    @BindView(R.id.loading_spinner)
    LoadingSpinner loadingSpinner;

    @Inject
    UserServiceRepository userServiceRepository;
    @Inject
    OscarToast toast;
    @Inject
    Send2CarRouter send2CarRouter;
    @Inject
    ShareIntentHandler shareIntentHandler;
    /**
     * The members injector fills this from the same provider as the base class's appPreferences;
     * here it only marks the send-to-vehicle flow as active.
     */
    @Inject
    AppPreferences appPreferences5;
    @Inject
    RecentlySentAddresses recentlySentAddresses;
    /**
     * Holds only the subscription to the share result, which onPause unsubscribes; the vehicle
     * load is handed to addSubscription instead.
     */
    private Subscription subscription;
    // Set once a share result has been delivered; reset on pause.
    protected boolean resultDelivered = false;

    /**
     * For a user who is not yet authenticated, the LoginActivity.skipDrawerOnce flag is set first;
     * vehicle loading then starts either way.
     */
    private void startHandling(Observable<HandleIntentResult> source) {
        if (!oAuthService.isAuthenticated()) { // not authenticated yet
            LoginActivity.skipDrawerOnce = true;
        }

        loadVehiclesAndSend(source);
    }

    /**
     * Subscribes to the share result only after the vehicles are known, so the state map can be
     * passed on to showSendResult. A null result, or one missing its addresses or original text,
     * counts as failure, as does an error, which is also logged.
     */
    private void subscribeToResult(final Observable<HandleIntentResult> source, final HashMap<CompactVehicle, SendToCarState> vehicleSendToCarStateMap) {
        subscription = source.subscribe(result -> {

            if (result != null && result.getAddresses() != null && result.getOriginalAddressText() != null) {
                // Set before showSendResult runs, so the flag is already true during that call.
                resultDelivered = true;
                showSendResult(result.getAddresses(), result.getOriginalAddressText(), vehicleSendToCarStateMap);
            } else {
                finishWithFailure();
            }

        }, throwable -> {
            Logger.error(throwable);
            finishWithFailure();
        });
    }

    /**
     * Zipping the three gateway requests into one Triple makes the decision wait until all three
     * have emitted; the work runs on the io scheduler and the result is handled on the main
     * thread. first() takes only the first combined emission, and completion without any emission
     * arrives as an error, which ends in finishWithFailure. Example: an empty vehicle list with
     * ADD_VEHICLE ACTIVATED shows the no-vehicle dialog, while an empty list with that feature not
     * activated still goes on to subscribeToResult.
     */
    private void loadVehiclesAndSend(final Observable<HandleIntentResult> source) {
        addSubscription(
                Observable.zip(
                        gatewayRepository.getFeatureEnablements(""),
                        gatewayRepository.getCompactVehicles(),
                        gatewayRepository.loadS2CFilteredCompactVehicleList(),
                        Triple::new
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .first()
                        .subscribe(zippedResult -> {

                            List<FeatureEnablement> featureEnablements = zippedResult.getFirst();
                            List<CompactVehicle> compactVehicles = zippedResult.getSecond();
                            HashMap<CompactVehicle, SendToCarState> vehicleSendToCarStateMap = zippedResult.getThird();
                            // If either the vehicle list or the enablement list is null, the load
                            // counts as failed.
                            if (compactVehicles != null && featureEnablements != null) {
                                if (!VehicleUtil.hasVehicles(compactVehicles) && Enablement.ACTIVATED.equals(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.ADD_VEHICLE.name()))) {
                                    showNoVehicleDialog();
                                } else {
                                    subscribeToResult(source, vehicleSendToCarStateMap);
                                }
                            } else {
                                finishWithFailure();
                            }
                        }, throwable -> {
                            // Load errors end the activity without being logged, unlike errors
                            // from the share result.
                            finishWithFailure();
                        }));
    }

    /**
     * Yes opens the add-vehicle flow and finishes this activity, and Cancel only finishes it;
     * neither path subscribes to the share result.
     */
    private void showNoVehicleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Sharesheet_noVehicleConnected_title));
        builder.setMessage(getString(R.string.Sharesheet_noVehicleConnected_info));
        builder.setPositiveButton(getString(R.string.Yes), (dialog, which) -> {
            AddNewOrOrderedVehicleActivity.start(BaseSendToVehicleActivity.this);
            dialog.dismiss();
            finish();
        });
        builder.setNegativeButton(getString(R.string.ApplicationUpdate_Cancel), (dialog, which) -> {
            finish();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void setupLayout() {
        // Fills this activity's @Inject fields through the application component; until this runs,
        // toast, shareIntentHandler and the other injected fields are null.
        OscarApplication.getInstance().getAppComponent().inject(this); //inject us
    }

    /**
     * Common exit for failed loads, results and intents: shows the flagged failure toast, then
     * finishes.
     */
    protected void finishWithFailure() {
        toast.showToastWithFlag(AppResources.getString(R.string.SendToCar_Failure_Title_Android), true);
        finish();
    }

    /**
     * Lets subclasses record a sent address by converting it to a SendToCarLocation and adding it
     * to the recent-addresses store.
     */
    protected void saveRecentAddress(Address address) {
        SendToCarLocation sendToCarLocation = AddressToSendToCarLocationTransformer.transform(address);
        recentlySentAddresses.addRecentLocation(sendToCarLocation);
    }

    /**
     * Subclasses show the addresses found for the shared text here; the map gives each loaded
     * vehicle's send-to-car state.
     */
    protected abstract void showSendResult(final Observable<List<Address>> source, final String originalAddressText, final HashMap<CompactVehicle, SendToCarState> vehicleSendToCarStateMap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_to_vehicle_activity);

        // Lock to portrait on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ButterKnife.bind(this);

        // Marks the send-to-vehicle flow as active in preferences each time the activity is
        // created.
        appPreferences5.setSendToVehicleActive(true);
    }

    @Override
    protected void onDestroy() {
        Logger.debug("BaseSendToVehicleActivity.onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Passing 0, 0 turns off the transition animation for this pause.
        super.overridePendingTransition(0, 0);
        super.onPause();
        // Clearing the flag and unsubscribing here means the next onResume handles the intent and
        // subscribes afresh.
        resultDelivered = false;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug("BaseSendToVehicleActivity.onResume");

        // Without an intent or an injected share handler there is nothing to handle, so the
        // activity fails at once.
        if (getIntent() == null || shareIntentHandler == null) {
            finishWithFailure();
            return;
        }

        Observable<HandleIntentResult> maybeResult = shareIntentHandler.handleIntent(getIntent(), this);
        // When the handler returns no observable, the activity stays as it is, with no spinner and
        // no failure toast.
        if (maybeResult == null) return;

        startHandling(maybeResult);

        // The result callbacks are posted to the main thread, so the spinner is shown before any
        // of them can run.
        loadingSpinner.show();
    }
}
