/*
 * Network access for vehicle data and commands. Each method asks RetrofitClientFactory for a VHS
 * Retrofit client as an Observable and chains the request onto it, so nothing is sent until the
 * returned stream is subscribed. The class also uses AppPreferences, whose force-refresh flag the
 * dynamic data fetch consumes. It keeps an in-memory map of generated ids per VIN, which SPA
 * commands reuse until clearGeneratedIds empties it.
 */
package com.ixtatia.mm.android.vehicle;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.model.ErrorResponseValidator;
import com.ixtatia.mm.android.util.RandomProvider;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleDataRoot;
import com.ixtatia.mm.android.vehicle.json.LocationResponse;
import com.ixtatia.mm.android.vha.data.command.VehicleCommand;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Completable;
import rx.Observable;

public class VehicleServiceRepository {

    /**
     * Maps each VIN to an id from RandomProvider; held only in memory, so the ids last only as
     * long as this repository instance.
     */
    private HashMap<String, String> generatedIds;
    private RandomProvider randomProvider;
    private AppPreferences preferences;
    private final RetrofitClientFactory retrofitClientFactory;

    public VehicleServiceRepository(final RetrofitClientFactory retrofitClientFactory, AppPreferences preferences) {
        this.retrofitClientFactory = retrofitClientFactory;
        this.generatedIds = new HashMap<>();
        this.randomProvider = new RandomProvider();
        this.preferences = preferences;
    }

    public Completable updateLicensePlate(final String vin, final String licensePlate) {
        Map<String, String> body = new HashMap<>();
        body.put("licensePlate", licensePlate);

        Observable<Object> observable = retrofitClientFactory.getClient(VHSRetrofitClient.class)
                .flatMap(vhsRetrofitClient -> vhsRetrofitClient.updateLicensePlate(vin, body));

        // first() takes the first emission and errors if the stream completes empty; the
        // Completable then discards the value.
        return Completable.fromObservable(observable.first());
    }

    @NonNull
    public Observable<VehicleCommandResponse> getCommandResponse(final VehicleCommand command) {
        return retrofitClientFactory.getClient(VHSRetrofitClient.class)
                .flatMap(client -> client.get(command.getVin(), command.getFeature(), command.getCommand()));
    }

    public Observable<DynamicVehicleDataRoot> getDynamicVehicleData(final String vin) {
        return retrofitClientFactory.getClient(VHSRetrofitClient.class)
                .flatMap(client -> {
                    // The flag is read and cleared when the request is built on subscription, so
                    // only the first fetch after it is set asks for a forced refresh; later
                    // fetches send false.
                    final boolean force = preferences.isForceRefresh();

                    if (force) {
                        preferences.setForceRefresh(false);
                    }
                    return client.getDynamicVehicleData(vin, force);
                });
    }

    @NonNull
    public Observable<LocationResponse> getVehicleLocation(final String vin, final double latitude, final double longitude) {
        // switchMap drops an earlier location request if the client Observable emits again. The
        // client method takes longitude before latitude, the reverse of this method's parameters.
        return retrofitClientFactory.getClient(VHSRetrofitClient.class)
                .switchMap(client -> client.getVehicleLocation(vin, longitude, latitude))
                .doOnNext(response -> {
                    // A response that arrives without a code is treated as success.
                    if (response.getCode() == null) {
                        response.setCode(LocationResponse.ReasonCode.SUCCESS);
                    }
                })
                .onErrorResumeNext(throwable -> {
                    // On failure the error is parsed into a LocationResponse; if that yields null,
                    // the original throwable is emitted unchanged.
                    LocationResponse locationResponse = new VHSErrorResponseParser(throwable)
                            .parseLocationResponse();
                    if (locationResponse != null) {
                        return Observable.just(locationResponse);
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }

    public void clearGeneratedIds() {
        generatedIds.clear();
    }

    /**
     * A null or empty VIN gives "" without touching the map. Otherwise the first call for a VIN
     * creates an id, and later calls return that same id until clearGeneratedIds runs.
     */
    public String getOrGenerateId(final String vin) {
        if (Strings.isNullOrEmpty(vin)) {
            return "";
        }

        if (generatedIds.isEmpty() || !generatedIds.containsKey(vin)) {
            String id = randomProvider.generateId();
            generatedIds.put(vin, id);
            return id;
        } else {
            return generatedIds.get(vin);
        }
    }

    @NonNull
    public Observable<VehicleCommandResponse> sendCommand(final VehicleCommand command) {
        final String vin = command.getVin();
        Observable<VehicleCommandResponse> observable;
        // SPA commands always send an id and a body, using "" when no body is set. Other commands
        // pick one of four post overloads, depending on which of body and PIN are non-null.
        if (command.isSpaCommand()) {
            observable = retrofitClientFactory.getClient(VHSRetrofitClient.class)
                    .flatMap(vhsRetrofitClient -> vhsRetrofitClient.postSpaCommand(vin, command.getFeature(), command.getCommand(), getOrGenerateId(vin),
                            command.getPostBody() == null ? "" : command.getPostBody()));
        } else {
            if (command.getPostBody() != null && command.getPin() != null) {
                observable = retrofitClientFactory.getClient(VHSRetrofitClient.class)
                        .flatMap(vhsRetrofitClient -> vhsRetrofitClient.post(vin, command.getFeature(), command.getCommand(), command.getPostBody(), command.getPin()));
            } else if (command.getPostBody() != null) {
                observable = retrofitClientFactory.getClient(VHSRetrofitClient.class)
                        .flatMap(vhsRetrofitClient -> vhsRetrofitClient.post(vin, command.getFeature(), command.getCommand(), command.getPostBody()));
            } else if (command.getPin() != null) {
                observable = retrofitClientFactory.getClient(VHSRetrofitClient.class)
                        .flatMap(vhsRetrofitClient -> vhsRetrofitClient.post(vin, command.getFeature(), command.getCommand(), command.getPin()));
            } else {
                observable = retrofitClientFactory.getClient(VHSRetrofitClient.class)
                        .flatMap(vhsRetrofitClient -> vhsRetrofitClient.post(vin, command.getFeature(), command.getCommand()));
            }
        }

        // Each failure is replaced by whatever ErrorResponseValidator.validate returns for it,
        // emitted as an error.
        return observable.onErrorResumeNext(throwable -> Observable.error(ErrorResponseValidator.validate(throwable)));
    }
}
