/*
 * Drives remote charging from the charging detail screen: it answers the kit's start, stop, info
 * and send-to-car callbacks, calls EvEmspChargingRepository on an io thread, and turns replies
 * into presenter updates, spinner changes and a banner hidden after six seconds. The host has to
 * call setContext, setDetailPresenter, setLocationMapView, setSpinner, setBanner and the other
 * setters before callbacks fire, because several paths use the detail presenter and context
 * without checking them. A start for the "DCS" provider first looks up a running session and shows
 * it instead of starting; other providers are handed back to the presenter. Requests are collected
 * in one CompositeSubscription that reset clears.
 */
package com.ixtatia.mm.android.location.evemsp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.ixtatia.mbevcorekit.controller.EvCoreChargingDetailPresenter;
import com.ixtatia.mbevcorekit.controller.IEvCoreActivityLifecycleListener;
import com.ixtatia.mbevcorekit.controller.IEvCoreSendToCarEventListener;
import com.ixtatia.mbevcorekit.emsp.exception.EvCoreRuntimeException;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.PersonalTariff;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.StopCharging;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mbevcorekit.emsp.network.model.response.EvCoreErrorResponse;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.PersonalTariffData;
import com.ixtatia.mbevcorekit.emsp.view.IEvEmspInfoClickedListener;
import com.ixtatia.mbevcorekit.emsp.view.ISendConnectorInformation;
import com.ixtatia.mbevcorekit.estimatedcost.model.request.EstimatedCost;
import com.ixtatia.mbevcorekit.model.EvCoreSendToCarLocationDetail;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.residualvolume.model.request.ResidualVolume;
import com.ixtatia.mbevcorekit.util.ProviderUtils;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.StreetAddress;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingItem;
import com.ixtatia.mm.android.location.locationmap.LocationMapView;
import com.ixtatia.mm.android.location.locationmap.presenter.LocationMapPresenter;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ActivitiesTracker;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.view.LoadingSpinnerView;
import com.ixtatia.mm.android.view.dialog.InfoBanner;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import retrofit.RetrofitError;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EvEmspChargingSessionProvider implements
        ISendConnectorInformation,
        IEvCoreActivityLifecycleListener,
        IEvCoreSendToCarEventListener,
        IEvEmspInfoClickedListener {

    /**
     * Requests started here are added to this; reset clears it, which unsubscribes any that are
     * still pending.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set from the map model's feature enablements in setLocationMapView, where only the ACTIVE
     * send-to-car state counts as enabled; it stays false until a map view with a model is given.
     */
    private boolean sendToCarEnabled;
    /**
     * True from the moment a DCS start begins its session lookup until the start succeeds, fails
     * or finds a running session; reset also clears it.
     */
    private boolean chargingInProgress;
    private LoadingSpinnerView spinner;
    private InfoBanner banner;
    private LocationMapPresenter locationMapPresenter;
    private LocationMapView locationMapView;
    private AppPreferences preferences;
    private ActivitiesTracker activitiesTracker;
    private ServiceDialogFactory dialogFactory;
    private Context context;
    private Send2CarHelper sendToCarHelper;

    private EvCoreChargingDetailPresenter detailPresenter;
    private EvEmspChargingRepository repository;

    @Inject
    public EvEmspChargingSessionProvider(AppPreferences appPreferences, Send2CarHelper sendToCarHelper, EvEmspChargingRepository repository) {
        this.preferences = appPreferences;
        this.sendToCarHelper = sendToCarHelper;
        this.repository = repository;
    }

    /**
     * Runs once the lookup has found a session with a status, and reads only the first session. A
     * running or completed session has its id stored and is shown in a dialog, and no new start is
     * sent; any other status text, such as "stopped", leads to a fresh start request.
     */
    private void handleSessionStatus(ChargingStatus chargingStatus, EmspStartCharge emspStartCharge) {
        String sessionStatus = chargingStatus.getActiveSession().get(0).getStatus();

        if ("active".equalsIgnoreCase(sessionStatus) || "charging complete".equalsIgnoreCase(sessionStatus)) {
            onChargeStopped();
            detailPresenter.setSessionId(chargingStatus.getActiveSession().get(0).getSessionId());
            detailPresenter.showActiveSessionDialog(chargingStatus.getActiveSession().get(0));
            chargingInProgress = false;
        } else {
            startChargingRequest(emspStartCharge);
        }
    }

    /**
     * Hides the spinner and clears the in-progress flag before choosing a message. Anything that
     * is not a RetrofitError, and any RetrofitError without a response or with a status other than
     * 422, gets the generic communication-failed banner; only a 422 reply has its body parsed for
     * a specific error code.
     */
    private void handleError(final Throwable error, boolean isQRCodeFlow) {
        onChargeStopped();
        chargingInProgress = false;

        if (!(error instanceof RetrofitError) || shouldProceedTransaction((RetrofitError) error)) {
            onStatusUpdate(AppResources.getString(R.string.Ev_Emsp_Communication_Failed));
            return;
        }

        onChargeError((RetrofitError) error, isQRCodeFlow);
    }

    /**
     * For example, a 500 reply or a network failure with no response returns true and gets the
     * generic message; only a 422 returns false.
     */
    private boolean shouldProceedTransaction(RetrofitError error) {
        return error.getResponse() == null || error.getResponse().getStatus() != 422;
    }

    private void updateSendToCarState(List<FeatureEnablement> featureEnablements) {
        sendToCarEnabled = sendToCarHelper.getSendToCarState(featureEnablements) == Send2CarHelper.SendToCarState.ACTIVE;
    }

    /**
     * Sends the start for the stored vehicle. On success the reply's message goes to the
     * banner and its session id to the presenter; on failure the presenter's remote-start state is
     * cleared before the error is handled.
     */
    private void startChargingRequest(final EmspStartCharge emspStartCharge) {
        // The stored vin goes in the token position of the repository call.
        String vin = preferences.getVin();

        subscriptions.add(
                repository.startCharging(vin, emspStartCharge.getStartCharging()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<ChargingStatus>() {
                            @Override
                            public void call(ChargingStatus sessionResponse) {
                                onSessionIdReceived(sessionResponse.getMessage());
                                detailPresenter.setSessionId(sessionResponse.getSessionId());
                                detailPresenter.updateRemoteStartState(true);
                                chargingInProgress = false;
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(final Throwable error) {
                                detailPresenter.updateRemoteStartState(false);
                                // The request's isCharging value is passed as the QR-code flag, so
                                // for error code 306 it decides between the QR-code and the
                                // charging-point wording.
                                handleError(error, emspStartCharge.isCharging());
                            }
                        }));
    }

    private void scheduleBannerHide() {
        // A view's handler is null while it is not attached to a window; then no hide is scheduled
        // and the banner stays until something else hides it.
        Handler handler = banner.getHandler();
        if (handler == null) {
            return;
        }
        handler.postDelayed(() -> {
            // Checked again when the task runs, because setBanner(null) may have happened during
            // the six seconds.
            if (banner == null) {
                return;
            }
            banner.hide();
        }, 6000);
    }

    /**
     * Used when the session lookup returns null or a response status other than "SUCCESS"; it ends
     * the attempt like handleError does, without parsing any error body.
     */
    private void showCommunicationError() {
        onChargeStopped();
        onStatusUpdate(AppResources.getString(R.string.Ev_Emsp_Communication_Failed));
        chargingInProgress = false;
    }

    @NonNull
    public PersonalTariff createPersonalTariff(String stationType, StationsItem stationsItem, String locationId, String timeZone) {
        PersonalTariff personalTariff = new PersonalTariff();
        personalTariff.setStations(Collections.singletonList(stationsItem));
        personalTariff.setLocationId(locationId);
        personalTariff.setProviderId(ProviderUtils.getProviderId(context, stationType));
        personalTariff.setCiamId(preferences.getCiamId());
        personalTariff.setTimeZone(timeZone);
        return personalTariff;
    }

    @NonNull
    public EstimatedCost createEstimatedCost(String stationType, StationsItem stationsItem, String timeZone, String locationId, int soc) {
        EstimatedCost cost = new EstimatedCost();
        cost.setStationsItemList(Collections.singletonList(stationsItem));
        cost.setProviderId(ProviderUtils.getProviderId(context, stationType));
        cost.setCiamId(preferences.getCiamId());
        cost.setTimeZone(timeZone);
        cost.setLocationId(locationId);
        cost.setSoc(String.valueOf(soc));
        return cost;
    }

    /**
     * Copies the map's charging item into the kit's location model by handing each getter's result
     * to the matching setter without checks; isEqRecommended feeds the MbRecommended flag and
     * getId the location id.
     */
    public LocationsItem toLocationsItem(EvCoreChargingItem chargingItem) {
        LocationsItem locationsItem = new LocationsItem();
        locationsItem.setAddressGeoLocations(chargingItem.getAddressGeoLocationList());
        locationsItem.setAccessType(chargingItem.getAccessType());
        locationsItem.setContactList(chargingItem.getContactList());
        locationsItem.setContentProvider(chargingItem.getContentProvider());
        locationsItem.setPaymentMethods(chargingItem.getPaymentMethods());
        locationsItem.setTwentyfourseven(chargingItem.isTwentyfourseven());
        locationsItem.setStationsItem(chargingItem.getStationsItem());
        locationsItem.setStations(chargingItem.getStationsItems());
        locationsItem.setLocationId(chargingItem.getId());
        locationsItem.setCpoName(chargingItem.getCpoName());
        locationsItem.setTimeZone(chargingItem.getTimeZone());
        locationsItem.setMbRecommended(chargingItem.isEqRecommended());
        locationsItem.setCustomerFeedBack(chargingItem.getCustomerFeedback());
        locationsItem.setSurroundingInfoList(chargingItem.getSurroundings());
        locationsItem.setChargeStationPhotoDetailList(chargingItem.getImages());
        locationsItem.setAvailableStatisticsList(chargingItem.getAvailabilityStatistics());
        locationsItem.setDescriptionList(chargingItem.getDescriptions());
        return locationsItem;
    }

    @Override
    public void onInfoClicked() {
        // Uses the stored context, so setContext must have been called before the info button is
        // clicked.
        Intent intent = new Intent(context, LegalActivity.class);
        context.startActivity(intent);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDetailPresenter(EvCoreChargingDetailPresenter presenter) {
        this.detailPresenter = presenter;
    }

    @Override
    public void onChargeStarted(final EmspStartCharge emspStartCharge) {
        // The provider id is compared ignoring case, so "dcs" also takes the lookup path below;
        // any other id lets the presenter run its own start.
        if (!"DCS".equalsIgnoreCase(emspStartCharge.getStartCharging().getProviderId())) {
            detailPresenter.startChargingSession(emspStartCharge);

        } else {
            String ciamId = preferences.getCiamId();
            // Written into the shared request object, so the start request sent later carries the
            // same ciamId.
            emspStartCharge.getStartCharging().setCiamId(ciamId);

            if (detailPresenter == null) {
                return;
            }
            detailPresenter.notifyChargingButton(true);

            // Shows the spinner; every outcome below hides it again through onChargeStopped.
            onConnectorClosed();

            chargingInProgress = true;
            String vin = preferences.getVin();

            // An already running session is shown instead of starting a new one.
            subscriptions.add(
                    repository.getChargingSession(vin, ciamId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ChargingStatus>() {
                                @Override
                                public void call(ChargingStatus chargingStatus) {
                                    // A missing reply or any responseStatus other than "SUCCESS",
                                    // compared ignoring case, ends with the communication-failed
                                    // banner and no start.
                                    if (chargingStatus != null && "SUCCESS".equalsIgnoreCase(chargingStatus.getResponseStatus())) {

                                        // No readable session means nothing is running, so the
                                        // start request goes out directly.
                                        if (CollectionUtils.isEmpty(chargingStatus.getActiveSession()) || chargingStatus.getActiveSession().get(0) == null
                                                || chargingStatus.getActiveSession().get(0).getStatus() == null) {
                                            // Remote-start state is cleared first;
                                            // startChargingRequest sets it to true again on
                                            // success.
                                            detailPresenter.updateRemoteStartState(false);
                                            startChargingRequest(emspStartCharge);
                                            return;
                                        }

                                        handleSessionStatus(chargingStatus, emspStartCharge);
                                    } else {
                                        showCommunicationError();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed lookup does not block charging: it is treated like
                                    // finding no session, and the start is still sent.
                                    detailPresenter.updateRemoteStartState(false);
                                    startChargingRequest(emspStartCharge);
                                }
                            }));
        }
    }

    @Override
    public void onLocationDetailReceived(EvCoreSendToCarLocationDetail sendToCarLocationDetail) {

        // When send-to-car is not enabled, the service dialog for the S2C_RIF feature is shown and
        // nothing is sent. If the dialog factory or the context is missing, this check is skipped
        // and the send goes ahead.
        if (!sendToCarEnabled && dialogFactory != null && context != null) {
            Enablement s2cEnablement = FeatureStatusUtil.getEnablement(locationMapView != null && locationMapView.getModel() != null
                    ? locationMapView.getModel().getFeatureEnablements() : null, Feature.FeatureName.S2C_RIF.name());
            dialogFactory.showServiceDialog(s2cEnablement, context, true);
            return;
        }

        // A detail without an address shows the send-to-car error instead. Latitude and longitude
        // arrive as strings and are parsed here, so a non-numeric value throws
        // NumberFormatException out of this callback.
        if (sendToCarLocationDetail != null && sendToCarLocationDetail.getAddress() != null) {
            String stationName = sendToCarLocationDetail.getName();
            String streetName = sendToCarLocationDetail.getAddress().getStreetName();
            String postalCode = sendToCarLocationDetail.getAddress().getPostalCode();
            String city = sendToCarLocationDetail.getAddress().getCity();
            String streetNumber = sendToCarLocationDetail.getAddress().getStreetNumber();
            StreetAddress streetAddress = new StreetAddress(streetName, streetNumber, city, postalCode);
            SendToCarLocation sendToCarLocation = new SendToCarLocation(
                    stationName, Double.parseDouble(sendToCarLocationDetail.getLatitude()),
                    Double.parseDouble(sendToCarLocationDetail.getLongitude()), streetAddress);
            // With no map presenter, which happens when the map view had no model when set, the
            // location is built but not sent.
            if (locationMapPresenter != null) {
                locationMapPresenter.sendToCar(sendToCarLocation);
            }
        } else {
            if (locationMapView != null) {
                locationMapView.showSendToCarError();
            }

        }
    }

    /**
     * Send-to-car state and the map presenter are read only when the view has a model; otherwise
     * both keep their earlier values.
     */
    public void setLocationMapView(LocationMapView locationMapView) {
        this.locationMapView = locationMapView;
        if (locationMapView != null && locationMapView.getModel() != null) {
            updateSendToCarState(locationMapView.getModel().getFeatureEnablements());
            this.locationMapPresenter = locationMapView.getPresenter();
        }
    }

    public void setActivitiesTracker(ActivitiesTracker activitiesTracker) {
        this.activitiesTracker = activitiesTracker;
    }

    public void setDialogFactory(ServiceDialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    public void setSpinner(LoadingSpinnerView spinner) {
        this.spinner = spinner;
    }

    /**
     * Gives the banner durations of 6000 and 0 ms; the 6000 matches the delay used in
     * scheduleBannerHide.
     */
    public void setBanner(InfoBanner banner) {
        this.banner = banner;
        if (banner != null) {
            banner.setDurations(6000L, 0L);
        }
    }

    @Override
    public void onSendToCarFailed(String errorMessage) {
        if (locationMapView != null) {
            locationMapView.showSendToCarError();
        }
    }

    /**
     * On success the presenter gets the tariff only when the data list is non-empty, so an empty
     * reply leaves it unchanged; a failure is logged and the presenter is told that the tariff is
     * unavailable.
     */
    public void loadPersonalTariff(String authToken, PersonalTariff request) {
        subscriptions.add(repository.getPersonalTariff(authToken, request).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PersonalTariffData>() {
                    @Override
                    public void call(PersonalTariffData personalTariffData) {
                        if (detailPresenter != null && personalTariffData != null && personalTariffData.getData() != null && !personalTariffData.getData().isEmpty()) {
                            detailPresenter.handleTariffData(personalTariffData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        detailPresenter.notifyTariffUnavailable();
                        Logger.error(throwable);
                    }
                }));
    }

    /**
     * Failures are only logged, and an empty or missing cost list is ignored, so the presenter
     * keeps what it already shows.
     */
    public void loadEstimatedCost(String authToken, EstimatedCost estimatedCostRequest) {
        subscriptions.add(

                repository.getEstimatedCost(authToken, estimatedCostRequest).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(estimatedCostResponse -> {
                            if (detailPresenter != null && estimatedCostResponse != null && estimatedCostResponse.getData() != null && !estimatedCostResponse.getData().isEmpty()) {
                                detailPresenter.showEstimatedCost(estimatedCostResponse);
                            }
                        }, Logger::error));
    }

    /**
     * Only the first residual-volume entry is passed to the presenter; failures are only logged.
     */
    public void loadResidualVolume(String authToken, ResidualVolume request) {
        subscriptions.add(
                repository.getResidualVolume(authToken, request).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(residualVolumeResponse -> {
                            if (detailPresenter != null && residualVolumeResponse != null && residualVolumeResponse.getData() != null && !residualVolumeResponse.getData().isEmpty()) {
                                detailPresenter.showResidualVolume(residualVolumeResponse.getData().get(0));
                            }
                        }, Logger::error));
    }

    /**
     * Takes just the first emission. A null status clears remote-start state and is still passed
     * on to the presenter; an error only clears remote-start state.
     */
    public void loadChargingStatus(String authToken, String ciamId) {
        subscriptions.add(repository.getChargingSession(authToken, ciamId).first().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChargingStatus>() {
                    @Override
                    public void call(ChargingStatus chargingStatus) {
                        if (chargingStatus == null) {
                            detailPresenter.updateRemoteStartState(false);
                        }
                        detailPresenter.onChargingStatus(chargingStatus);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        detailPresenter.updateRemoteStartState(false);
                    }
                }));
    }

    @Override
    public void onChargeError(RetrofitError error, boolean isQRCodeFlow) {
        try {
            handleErrorResponse(isQRCodeFlow, (EvCoreErrorResponse) error.getBodyAs(EvCoreErrorResponse.class));
        } catch (EvCoreRuntimeException exception) {
            onStatusUpdate(AppResources.getString(R.string.Ev_Emsp_Communication_Failed));
        }
    }

    @VisibleForTesting
    protected void handleErrorResponse(boolean isQRCodeFlow, EvCoreErrorResponse errorResponse) {
        if (errorResponse == null) {
            onStatusUpdate(AppResources.getString(R.string.Ev_Emsp_Communication_Failed));
            return;
        }

        if (errorResponse.getErrorCode().equals("328")) {
            detailPresenter.showRemoteStopNotSupported(true);
        } else if (errorResponse.getErrorCode().equals("316")) {
            detailPresenter.showNoContractDialog();
        } else if (errorResponse.getErrorCode().equals("306")) {
            if (isQRCodeFlow) {
                onStatusUpdate(AppResources.getString(R.string.Ev_Emsp_Selected_QR_Code_Unrecognized));
            } else {
                onStatusUpdate(AppResources.getString(R.string.Ev_Emsp_Selected_Charging_Point_Unrecognized));
            }
        } else if (errorResponse.getErrorCode().equals("307")) {
            // NAVINFO gets the stop-success text and every other provider the process-complete
            // text; either one is shown in the info style, and remote-start state is cleared.
            int id = "NAVINFO".equals(detailPresenter.getProviderName()) ? R.string.Ev_Emsp_Charging_Stop_Success : R.string.Ev_Emsp_Charging_Process_Complete;
            onSessionIdReceived(AppResources.getString(id));
            detailPresenter.updateRemoteStartState(false);
        } else {
            onStatusUpdate(errorResponse.getErrorMessage());
        }

    }

    @Override
    public void onPause() {
        if (activitiesTracker != null) {
            activitiesTracker.onActivityPaused();
        }
    }

    @Override
    public void onStatusUpdate(String message) {
        if (banner == null) {
            return;
        }
        banner.setRepresentationType(InfoBanner.Representation.WARNINGTOPVERTICAL);
        banner.show(message, false);
        scheduleBannerHide();
    }

    @Override
    public void onConnectorClosed() {
        if (spinner == null) {
            return;
        }
        spinner.show();
    }

    @Override
    public void onSessionIdReceived(String sessionId) {
        onChargeStopped();
        if (banner == null) {
            return;
        }
        banner.setRepresentationType(InfoBanner.Representation.INFOTOPVERTICAL);
        banner.show(sessionId, false);
        scheduleBannerHide();
    }

    @NonNull
    public ResidualVolume createResidualVolume(String stationType) {
        ResidualVolume residualVolume = new ResidualVolume();
        residualVolume.setCiamId(preferences.getCiamId());
        residualVolume.setProviderId(ProviderUtils.getProviderId(context, stationType));
        return residualVolume;
    }

    @Override
    public void onResume() {
        if (activitiesTracker == null) {
            return;
        }
        activitiesTracker.onActivityResumed();
    }

    @Override
    public void onChargeStopped() {
        if (spinner == null) {
            return;
        }
        spinner.hide();
    }

    @Override
    public void onChargeReset() {
        StopCharging stopChargingRequest = new StopCharging();
        stopChargingRequest.setCiamId(preferences.getCiamId());
        stopChargingRequest.setSessionId(detailPresenter.getSessionId());
        stopChargingRequest.setStatus("active");

        String vin = preferences.getVin();
        onConnectorClosed();

        subscriptions.add(
                repository.stopCharging(vin, stopChargingRequest).first().observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(chargingStatus -> {
                            onSessionIdReceived(chargingStatus.getMessage());
                            detailPresenter.updateRemoteStartState(false);
                            detailPresenter.openPaymentPage();
                        }, error -> {
                            detailPresenter.updateRemoteStartState(true);
                            handleError(error, false);
                        })
        );
    }

    /**
     * Reads the vin and ciamId at call time; the monitor resubscribes to the result to
     * poll.
     */
    public Observable<ChargingStatus> getChargingStatusStream() {
        return repository.getChargingSession(preferences.getVin(), preferences.getCiamId());
    }

    public boolean isChargingInProgress() {
        return chargingInProgress;
    }

    /**
     * clear unsubscribes every pending request but keeps the composite usable, so new requests can
     * still be added afterwards.
     */
    public void reset() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
        chargingInProgress = false;
    }
}
