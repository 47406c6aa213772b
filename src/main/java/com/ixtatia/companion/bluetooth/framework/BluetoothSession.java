package com.ixtatia.companion.bluetooth.framework;

import android.content.Context;
import android.content.Intent;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.Poi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the one session with the head unit: the context, the connection and authentication
 * state, what the head unit told about itself in its auth-request, the last known car position and
 * destination, and the transactions that wait for an answer.
 * <p>
 * The values of the auth-request are read back under the names the session thread uses for them:
 * the head unit identifier is the application name, the software version the session token, the
 * car line the token, the rca-id the device id, the vehicle line the PIN and the body style the
 * nonce.
 */
public class BluetoothSession {

    private static final String TAG = "BluetoothSession";
    private static final String POSITION_KEY_PREFIX = "PENDING_POI_POSITION_";
    private static BluetoothSession instance;
    private static Context context;

    private boolean initialized;
    private boolean debugMode;
    private MbEnums.AuthState authState = MbEnums.AuthState.AUTH_NOT_AUTHENTICATED;
    private MbEnums.AuthPhaseType authPhase;
    private MbEnums.SupportedMarket market;
    private MbEnums.Telematics telematics;
    private String bluetoothAddress;
    private String huIdentifier;
    private String version;
    private String carLine;
    private String rcaId;
    private String challenge;
    private String vehicleLine;
    private String bodyStyle;
    private LatLng carLocation;
    private LatLng destination;
    private final List<MbConnectionManager.TransactionResponseObject> transactions = new ArrayList<>();

    private BluetoothSession() {
    }

    public static synchronized BluetoothSession getInstance() {
        if (instance == null) {
            instance = new BluetoothSession();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public void setContext(Context c) {
        context = c;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public MbEnums.AuthState getAuthState() {
        return authState;
    }

    public void setAuthState(MbEnums.AuthState authState) {
        this.authState = authState;
    }

    public boolean isAuthenticated() {
        return authState == MbEnums.AuthState.AUTH_SUCC_FINISHED;
    }

    public void setAuthPhase(MbEnums.AuthPhaseType authPhase) {
        this.authPhase = authPhase;
    }

    /**
     * Reports a reached authentication state to the app: a broadcast with the state, then the HU
     * status listener.
     */
    public void dispatchAuthState(MbEnums.AuthState state) {
        notifyAuthState(state, false);
    }

    /**
     * Reports a failed authentication to the app, the same way as {@link #dispatchAuthState}.
     */
    public void dispatchAuthFailure(MbEnums.AuthState state) {
        notifyAuthState(state, true);
    }

    private void notifyAuthState(MbEnums.AuthState state, boolean failed) {
        authState = state;
        if (context != null) {
            Intent intent = new Intent("mb_bluetooth_INTENT_ACTION_AUTH_STATE");
            intent.putExtra("mb_bluetooth_INTENT_EXTRA_AUTH_STATE", state.name());
            intent.putExtra("mb_bluetooth_INTENT_EXTRA_AUTH_FAILED", failed);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
        MbConnectionManager.getInstance().notifyHuReady();
    }

    public MbEnums.SupportedMarket getMarket() {
        return market;
    }

    public void setMarket(MbEnums.SupportedMarket market) {
        this.market = market;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    /** The head unit identifier. */
    public String getApplicationName() {
        return huIdentifier;
    }

    public void setApplicationName(String huIdentifier) {
        this.huIdentifier = huIdentifier;
    }

    public void setHuIdentifier(String huIdentifier) {
        this.huIdentifier = huIdentifier;
    }

    /** The head unit of this session, the one queued POIs go to. */
    public String getCachedVehicle() {
        return huIdentifier;
    }

    /** The head unit software version. */
    public String getSessionToken() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The car line. */
    public String getToken() {
        return carLine;
    }

    public void setCarLine(String carLine) {
        this.carLine = carLine;
    }

    /** The rca-id of the head unit. */
    public String getDeviceId() {
        return rcaId;
    }

    public void setRcaId(String rcaId) {
        this.rcaId = rcaId;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    /** The vehicle line. */
    public String getPin() {
        return vehicleLine;
    }

    public void setVehicleLine(String vehicleLine) {
        this.vehicleLine = vehicleLine;
    }

    /** The body style. */
    public String getNonce() {
        return bodyStyle;
    }

    public void setBodyStyle(String bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public MbEnums.Telematics getTelematics() {
        return telematics;
    }

    public void setTelematics(MbEnums.Telematics telematics) {
        this.telematics = telematics;
    }

    /** The id under which the head unit keeps this app's profile: the app's package name. */
    public String getApplicationId() {
        return context != null ? context.getPackageName() : null;
    }

    public LatLng getCarLocation() {
        return carLocation;
    }

    public void saveCarLocation(LatLng carLocation) {
        this.carLocation = carLocation;
    }

    public void saveDestination(LatLng destination) {
        this.destination = destination;
    }

    public VehicleDatabaseHelper getLocalStore() {
        return VehicleDatabaseHelper.getInstance(context);
    }

    /**
     * Marks the vehicle as not enabled, so the session refuses it at its next VERIFY_KEY.
     */
    public void setFlag(String vehicleId) {
        VehicleDatabaseHelper store = getLocalStore();
        if (store != null) {
            store.updateEnabled(vehicleId, "FALSE");
        }
    }

    /**
     * Keeps a POI for a head unit that is not authenticated yet; it is sent once the head unit
     * finishes authentication. The position is stored beside the POI as "latitude,longitude".
     */
    public void sendPoi(String vehicleId, Poi poi) {
        savePendingPoi(vehicleId, new Gson().toJson(poi));
        LatLng position = poi.getPosition();
        PreferenceStore.getInstance().putString(POSITION_KEY_PREFIX + vehicleId,
                position != null ? position.latitude + "," + position.longitude : null);
    }

    /** The JSON of the POI kept for the vehicle, or null. */
    public String readPreference(String vehicleId) {
        VehicleDatabaseHelper store = getLocalStore();
        return store != null && vehicleId != null ? store.getPoiToSend(vehicleId) : null;
    }

    /** The position of the POI kept for the vehicle, as "latitude,longitude", or null. */
    public String readSetting(String vehicleId) {
        return PreferenceStore.getInstance().getString(POSITION_KEY_PREFIX + vehicleId, null);
    }

    public void savePendingPoi(String vehicleId, String poiJson) {
        VehicleDatabaseHelper store = getLocalStore();
        if (store != null && vehicleId != null) {
            store.updatePoiToSend(vehicleId, poiJson, null);
        }
    }

    public synchronized void addTransaction(MbConnectionManager.TransactionResponseObject transaction) {
        transactions.add(transaction);
    }

    public synchronized MbConnectionManager.TransactionResponseObject findTransaction(String transactionId) {
        for (MbConnectionManager.TransactionResponseObject transaction : transactions) {
            if (transaction.getTransactionId() != null && transaction.getTransactionId().equalsIgnoreCase(transactionId)) {
                return transaction;
            }
        }
        return null;
    }

    public synchronized void removeTransaction(MbConnectionManager.TransactionResponseObject transaction) {
        transactions.remove(transaction);
    }

    /**
     * Answers without an id (call status) go to the latest transaction still waiting.
     */
    public synchronized boolean hasSelectedTransaction() {
        return !transactions.isEmpty();
    }

    public synchronized MbConnectionManager.TransactionResponseObject getSelectedTransaction() {
        return transactions.isEmpty() ? null : transactions.get(transactions.size() - 1);
    }

    /** Drops every waiting transaction, so stale answers find no listener. */
    public synchronized void clearSelectedTransaction() {
        transactions.clear();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Keeps a connection error in the library log while debug mode is on. */
    public void appendDebugMessage(String tag, String message) {
        if (debugMode) {
            Logger.getInstance().addEntry(TAG + " " + tag, "DEBUG", message);
        }
    }
}
