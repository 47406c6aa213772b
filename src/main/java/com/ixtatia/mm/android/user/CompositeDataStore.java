package com.ixtatia.mm.android.user;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.User;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.CompositeVehicleMapper;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleDataRoot;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import retrofit.RetrofitError;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the current composite user (user data plus mapped vehicle) and pushes it to subscribers
 * through a BehaviorSubject. That subject replays the latest value to each new subscriber.
 */
public class CompositeDataStore {
  @Inject AppPreferences appPreferences;
  @Inject CompositeVehicleMapper compositeVehicleMapper;
  @Inject GatewayRepository gatewayRepository;
  @Inject VehicleServiceRepository vehicleServiceRepository;
  @Inject NetworkFailureToastHandler networkFailureToastHandler;
  @Inject IVehicleCommandContract.ICommandManager commandManager;

  private CompositeSubscription subscriptions = new CompositeSubscription();
  private BehaviorSubject<CompositeUser> userSubject = BehaviorSubject.create();
  private boolean loading = false;
  private DynamicVehicleDataRoot cachedVehicleDataRoot = null;
  private CompositeUser compositeUser;
  private User user;
  private int publishCount = 0;

  /**
   * Injection is skipped when no application instance exists. In that case commandManager stays
   * null and no command-response subscription is set up.
   */
  public CompositeDataStore() {
    if (OscarApplication.getInstance() != null) {
      OscarApplication.getInstance().getComponent().inject(this);
    }
    subscribeToCommandResponses();
  }

  /**
   * Every publish path ends the loading state, so loadUser can start a new fetch afterwards.
   */
  private void publishCompositeUser(CompositeUser compositeUser) {
    this.compositeUser = compositeUser;
    publishCount++;
    userSubject.onNext(compositeUser);
    loading = false;
    Logger.debug("requestCompositeUser called");
  }

  private void mergeDynamicData(DynamicVehicleData dynamicVehicleData) {
    if (dynamicVehicleData == null) {
      return;
    }

    // The new root combines the fresh data with the aggregated data of the previously cached root,
    // if there is one.
    DynamicVehicleDataRoot vehicleDataRoot =
        new DynamicVehicleDataRoot(
            dynamicVehicleData,
            cachedVehicleDataRoot != null ? cachedVehicleDataRoot.getAggregatedVehicleData() : null);

    // Without a loaded user nothing is published, and the new root is not cached either.
    if (user == null) {
      Logger.info("User data are missing. Dynamic data of polling won't be merged into CompositeDataStore!");
      return;
    }

    cacheRootAndBuild(user, vehicleDataRoot);
  }

  /**
   * The cached user, user data and vehicle data root are cleared. The subject keeps its last value for existing subscribers.
   */
  public void reset() {
    compositeUser = null;
    user = null;
    cachedVehicleDataRoot = null;
    vehicleServiceRepository.clearGeneratedIds();
  }

  public Observable<CompositeUser> getCompositeUserStream() {
    return userSubject;
  }

  /**
   * A cached user is returned as a one-shot value. Otherwise the first value of a new or already
   * running load is taken.
   */
  public Observable<CompositeUser> getCompositeUser() {
    if (compositeUser != null) {
      return Observable.fromCallable(() -> compositeUser);
    } else {
      final int countBefore = publishCount;
      return loadUser().filter(u -> publishCount > countBefore).first();
    }
  }

  public Observable<CompositeUser> observeCompositeUser() {
    return getCompositeUserStream();
  }

  /** The selected vehicle of the last published user, or null. */
  public CompositeVehicle getSelectedVehicle() {
    return compositeUser != null ? compositeUser.getSelectedVehicle() : null;
  }

  /** The last published user, or null when none is known yet. */
  public Observable<CompositeUser> getMostRecentUserIfNotNull() {
    return compositeUser != null ? Observable.just(compositeUser) : null;
  }

  /** Loads the user anew (joining a load that runs). */
  public Observable<CompositeUser> requestCompositeUser() {
    return loadUser();
  }

  public Observable<CompositeUser> refreshCompositeUser() {
    return loadUser();
  }

  public Observable<CompositeUser> loadUser() {
    // don't start a new fetch request if one is already active
    if (loading) {
      // A caller joining a running load gets the same subject, which will emit that load's result.
      return userSubject;
    }

    try {
      loading = true;
      gatewayRepository
          .getUser()
          .first()
          .subscribe(
              user -> {
                this.user = user;
                onUserLoaded(user);
              },
              e -> {
                this.user = null;
                onStreamError(e);
              });
    } catch (Throwable e) {
      loading = false;
      onStreamError(e);
    }

    return userSubject;
  }

  private void onUserLoaded(User userData) {
    // Without a selected VIN, null is published so that waiting subscribers still receive a value.
    if (Strings.isNullOrEmpty(appPreferences.getVin())) {
      publishCompositeUser(null);
      loading = false;
      return;
    }

    loadDynamicData(userData);
  }

  private void loadDynamicData(User userData) {
    // With no stored user state the previous composite user is republished, and it may be null.
    // Loading is reset so a later call can retry.
    if (Strings.isNullOrEmpty(appPreferences.getUserState())) {
      Logger.debug("current user state empty");
      publishCompositeUser(compositeUser);
      loading = false;
      return;
    }

    // Dynamic data is fetched only when the user state enables the feature and the VIN does not
    // contain "ORDEREDVEHICLE".
    boolean isUserGrantedRemoteStart =
        FeatureStatusUtil.isFeatureEnabled(UserState.valueOf(appPreferences.getUserState()))
            && !appPreferences.getVin().contains("ORDEREDVEHICLE");

    if (!isUserGrantedRemoteStart) {
      // Otherwise the vehicle is mapped with no dynamic data.
      buildCompositeUser(userData, null);
      loading = false;
      return;
    }

    vehicleServiceRepository
        .getDynamicVehicleData(appPreferences.getVin())
        .toSingle()
        .subscribe(
            (dynamicVehicleDataRoot) -> {
              cacheRootAndBuild(userData, dynamicVehicleDataRoot);
            },
            (e) -> handleFetchError(e, userData));
  }

  private void handleFetchError(Throwable e, User userData) {
    if (e instanceof RetrofitError) {
      RetrofitError retrofitError = (RetrofitError) e;

      // A status code of 304 means that the data didnt change since the last polling.
      if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == HttpURLConnection.HTTP_NOT_MODIFIED) {
        Logger.info("HTTP status code was 304. Not proceeding with this data.");

        // Composite user requested externally still needs to be pushed
        // If available, fetch mapping using cached vehicle data
        if (cachedVehicleDataRoot != null) {
          // Passing a null new root makes cacheRootAndBuild reuse the cached root.
          cacheRootAndBuild(userData, null);
        } else {
          // With nothing cached, the previous composite user is republished, and it may be null.
          publishCompositeUser(compositeUser);
        }
        return;
      }
    }

    Logger.error(
        "Could not fetch Dynamic Vehicle Data from VHS for current VIN. No Dynamic Data will be added to the current vehicle",
        e);
    networkFailureToastHandler.showConnectionError();

    // Other errors still republish the previous composite user, so subscribers waiting on first()
    // receive a value.
    publishCompositeUser(compositeUser);
  }

  /**
   * A null root keeps the existing cache instead of overwriting it.
   */
  private void cacheRootAndBuild(User userData, DynamicVehicleDataRoot newVehicleDataRoot) {
    if (newVehicleDataRoot != null) {
      cachedVehicleDataRoot = newVehicleDataRoot;
    }
    buildCompositeUser(userData, cachedVehicleDataRoot);
  }

  private void buildCompositeUser(User userData, DynamicVehicleDataRoot dynamicVehicleDataRoot) {
    try {
      CompositeVehicle compositeVehicle = compositeVehicleMapper.map(appPreferences.getVin(), dynamicVehicleDataRoot);
      publishCompositeUser(new CompositeUser(compositeVehicle, userData));
    } catch (Exception e) {
      loading = false;

      // the mapping failure is logged and passed to subscribers of the old subject

      // clear cache and start a new subject
      gatewayRepository.clearAll();
      // Subscribers of the old subject receive the error. They must fetch the stream again
      // to see later users.
      onStreamError(e);
      Logger.error("Failure when trying to merge user- and dynamic vehicle-data: ", e.getMessage());
    }
  }

  private void onStreamError(Throwable e) {

    try {
      loading = false;
      // A subject cannot emit after onError, so it is replaced. The catch absorbs an exception
      // thrown when a subscriber has no error handler.
      BehaviorSubject<CompositeUser> failedSubject = userSubject;

      // start a new subject
      userSubject = BehaviorSubject.create();
      failedSubject.onError(e);
    } catch (Exception internalException) {
      Logger.debug("OnErrorNotImplementedException thrown in CompositeDataStore: ", internalException.getMessage());
    }
  }

  protected void subscribeToCommandResponses() {
    if (this.commandManager == null) {
      return;
    }

    // When a vehicle command succeeded new dynamic vehicle data is available and will be added in the
    // existing composite user object.
    subscriptions.add(
        this.commandManager
            .getPollingResponses()
            .subscribe(
                (pollingResponse) -> {
                  // Only successful commands for the currently selected VIN are merged.
                  if (pollingResponse != null
                      && pollingResponse.getCommand() != null
                      && pollingResponse.getCommand().getVin().equals(appPreferences.getVin())
                      && pollingResponse.getCommandResponse() != null
                      && pollingResponse.getCommandResponse().getStatus() == VehicleCommandResponseStatus.SUCCESS) {
                    mergeDynamicData(pollingResponse.getCommandResponse().getData());
                  }
                },
                (throwable) -> {
                }));
  }
}
