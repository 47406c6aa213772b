/*
 * Runs one Bluetooth session with a vehicle head unit. A background loop takes queued bundles of
 * incoming XML-like messages and sends each to a handler chosen by its leading tag. Replies go out
 * either through a SessionCallback or straight to the socket's output stream, each followed by a
 * zero byte. Authentication is a state machine spread over handleAuthRequest, handleAuthAck and
 * sendAuthResponse: the first two store an auth state on BluetoothSession, and sendAuthResponse
 * then acts on whichever state is stored, so the state must be set before it runs. Other handlers
 * update the vehicle store, the static destination and ignition fields, or pending transactions,
 * and several broadcast intents to the app's own package; a Timer bounds the pairing steps, and
 * disconnect stops the loop and closes the socket and stream.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.AuthRequest;
import com.ixtatia.companion.bluetooth.models.AuthResponse;
import com.ixtatia.companion.bluetooth.models.CallResponse;
import com.ixtatia.companion.bluetooth.models.EtaAck;
import com.ixtatia.companion.bluetooth.models.EtaResponse;
import com.ixtatia.companion.bluetooth.models.EventUpdateIgnitionAck;
import com.ixtatia.companion.bluetooth.models.EventUpdateNavigation;
import com.ixtatia.companion.bluetooth.models.EventUpdateVehicleData;
import com.ixtatia.companion.bluetooth.models.GenericPopUpResponse;
import com.ixtatia.companion.bluetooth.models.ImageTransferAck;
import com.ixtatia.companion.bluetooth.models.NavigationStateResponse;
import com.ixtatia.companion.bluetooth.models.POIAck;
import com.ixtatia.companion.bluetooth.models.Poi;
import com.ixtatia.companion.bluetooth.models.VehicleDataResponse;
import com.ixtatia.companion.bluetooth.models.VehicleModel;
import com.ixtatia.companion.bluetooth.parser.CallResponseParser;
import com.ixtatia.companion.bluetooth.parser.EventUpdateNavigationParser;
import com.ixtatia.companion.bluetooth.parser.EventUpdateVehicleDataParser;
import com.ixtatia.companion.bluetooth.parser.EventUpdateVehicleDestinationParser;
import com.ixtatia.companion.bluetooth.parser.EventUpdateVehiclePositionParser;
import com.ixtatia.companion.bluetooth.parser.GPXPositionParser;
import com.ixtatia.companion.bluetooth.parser.ImageTransferAckParser;
import com.ixtatia.companion.bluetooth.parser.LocationMessageParser;
import com.ixtatia.companion.bluetooth.parser.ResponseGenericPopUpParser;
import com.ixtatia.companion.bluetooth.parser.VehicleDataResponseParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private and built around a connection that is already open; its run loop only does work
 * once the thread is started, and producers feed it through enqueueBundle.
 */
class VehicleSessionThread extends Thread {

    private final int timeoutMs = 60000;

    /**
     * Both prefixes are matched with startsWith in processMessage; they differ right after
     * "<call-", so neither one captures the other's messages.
     */
    private final String callResponsePrefix = "<call-response";
    private final String callStatusPrefix = "<call-status-response";

    /**
     * Set from the bundle's transactionID in run() just before that bundle's message is processed.
     */
    private int transactionId;
    /**
     * Static, so every instance shares it: holds the last parsed vehicle-data event, which
     * handleIgnitionEvent attaches to its broadcast; null until the first event arrives.
     */
    public static EventUpdateVehicleData lastVehicleUpdate;
    @VisibleForTesting
    protected String ignitionStatus;

    @VisibleForTesting
    protected BufferedOutputStream output;
    BluetoothSocket socket;
    /**
     * Set when a poi-response answers a current-destination request without NO_DESTINATION, and
     * cleared by sendDestinationInfo; together with positionRequested it decides where
     * processMessage sends a plain XML location message.
     */
    public boolean destinationRequested = false;
    /**
     * Static destination shared by all instances; written by sendDestinationInfo and by the
     * destination listeners, cleared by clearDestination, and attached to ignition broadcasts.
     */
    public static LatLng destinationPosition;
    public static String destinationInfo;
    @VisibleForTesting
    protected LatLng currentPosition;
    /**
     * Set by sendAuthResponse in the VERIFY_KEY, ENTER_PIN and VERIFY_PIN states. handleAuthAck
     * stores it on success and the decline branch saves it with the vehicle, so those only see a
     * value after one of those responses.
     */
    String pin;
    @VisibleForTesting
    protected SessionCallback callback;
    /**
     * Static flag, true only after an IGN_ACC ignition event; every ignition event first resets it
     * to false.
     */
    public static boolean accessoryMode;
    /**
     * Per-vehicle store, keyed in this class by the session's application name; the constructor
     * fills it from the shared VehicleDatabaseHelper instance.
     */
    VehicleDatabaseHelper vehicleStore = null;
    private String tag = VehicleSessionThread.class.getSimpleName();
    /**
     * Loop condition for run(); disconnect sets it false, and nothing in this class sets it back.
     */
    @VisibleForTesting
    protected boolean running = true;
    /**
     * Set when a poi-response answers GET_CURRENT_POSITION and cleared once a location is reported
     * or NO_GPS arrives, so only one location response goes out per request.
     */
    @VisibleForTesting
    protected boolean positionRequested = false;
    /**
     * Null when no timer is active; startAuthTimeout creates it on demand, and cancelTimer cancels
     * it and nulls it again.
     */
    @VisibleForTesting
    protected Timer timer = null;
    /**
     * Starts at 331,000 ms and is lowered to 60,000 ms when the head unit asks for PIN entry.
     */
    @VisibleForTesting
    protected int pairingTimeoutMs = 331000;
    /**
     * True once an ENTER_PIN request arrives in this session; the success broadcast and
     * notifyVehicleModel pass it on as the first-authentication flag.
     */
    @VisibleForTesting
    protected boolean newVehicle = false;
    /**
     * Incoming bundles waiting for run(); every access in enqueueBundle and run() holds this
     * object's monitor.
     */
    @VisibleForTesting
    protected LinkedList<Bundle> pendingMessages;

    /**
     * Field initializers have already run here, so pendingMessages and vehicleStore are still
     * null; the store is taken from VehicleDatabaseHelper's shared instance and the queue starts
     * out empty.
     */
    VehicleSessionThread(SessionCallback callback, BufferedOutputStream output, BluetoothSocket socket) {
        if (pendingMessages != null) {
            pendingMessages.clear();
        }
        newVehicle = false;
        if (vehicleStore == null) {
            vehicleStore = VehicleDatabaseHelper.getInstance(LibFramework.getContext());
        }
        pendingMessages = new LinkedList<>();
        this.output = output;
        this.socket = socket;
        this.callback = callback;
    }

    /**
     * Static reset of the shared destination; called on ignition lock and on a cancelled
     * navigation event.
     */
    public static void clearDestination() {
        destinationPosition = null;
        destinationInfo = null;
    }

    /**
     * The order matters: the state is stored first because sendAuthResponse reads it back from
     * BluetoothSession to choose its reply.
     */
    private void notifyAuthState(MbEnums.AuthState authState) {
        BluetoothSession.getInstance().setAuthState(authState);
        sendAuthResponse();
    }

    /**
     * Phases are told apart by substring tests on the raw text; the parsed request is used only
     * for its vehicle id in the VERIFY_KEY phase. Any exception, such as a null request in that
     * phase, is logged and the message is dropped.
     */
    private void handleAuthRequest(String data) {

        try {
            AuthRequest authRequest = new AuthRequestParser(data).getRequest();

            // A NEGOTIATE_PARAMS message has its telematics attribute read by parseTelematics; a
            // value it cannot map comes back as NOT_SUPPORTED and ends the session below.
            if (data.contains("phase=\"NEGOTIATE_PARAMS")) {
                MbEnums.Telematics hu = parseTelematics(data);
                MbLog.debug(tag, "Starting auth process with HU: " + hu.getValue());
                // Both the connection manager and this thread are shut down, and no auth response
                // is sent for this phase.
                if (hu == MbEnums.Telematics.NOT_SUPPORTED ||
                        hu == MbEnums.Telematics.NTG6E) {
                    MbConnectionManager.getInstance().disconnect();
                    disconnect();
                    MbLog.debug(tag, "HU not supported, shutting down auth process...");
                    return;
                }

                notifyAuthState(MbEnums.AuthState.AUTH_NEG_PARAMS);
                MbLog.debug(tag, "HU supported, continuing auth process...");

            } else if (data.contains("phase=\"VERIFY_KEY")) {

                // Without a vehicle id the method returns early, so nothing is sent and the auth
                // state stays as it was.
                if (authRequest.getVehicleId() == null) return;

                // The store holds the enabled flag as the text TRUE or FALSE; a null flag is
                // treated like TRUE. Only this path and ENTER_PIN start the 30-second auth
                // timeout.
                String enabled = vehicleStore.getEnabled(authRequest.getVehicleId());
                if (enabled == null || enabled.equals("TRUE")) {
                    notifyAuthState(MbEnums.AuthState.AUTH_VERIFY_KEY);
                    startAuthTimeout();
                    return;
                }

                // A known vehicle that was disabled is refused
                if (vehicleStore.hasVehicle(authRequest.getVehicleId())) {
                    // The refused vehicle's model is built from the current BluetoothSession
                    // values, then broadcast and passed to the manager with authorized status
                    // false before both sides disconnect.
                    VehicleModel vehicle =
                            new VehicleModel(BluetoothSession.getInstance().getApplicationName(),
                                    BluetoothSession.getInstance().getSessionToken(),
                                    BluetoothSession.getInstance().getToken(),
                                    BluetoothSession.getInstance().getTelematics().getValue(),
                                    BluetoothSession.getInstance().getTelematics().getScreenSize().getInches(),
                                    BluetoothSession.getInstance().getPin(),
                                    BluetoothSession.getInstance().getNonce());

                    Intent new_vehicle_intent = new Intent();
                    new_vehicle_intent.setAction(
                            "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_INTENT_ACTION");
                    new_vehicle_intent.putExtra(
                            "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEWLY_AUTHORIZED_VEHICLE",
                            vehicle);
                    new_vehicle_intent.putExtra(
                            "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_AUTHORIZED_STATUS",
                            false);
                    new_vehicle_intent.setPackage(
                            BluetoothSession.getInstance().getContext().getPackageName());
                    BluetoothSession.getInstance().getContext().sendBroadcast(new_vehicle_intent);

                    MbConnectionManager.getInstance().notifyVehicleModel(vehicle, false, false);
                    MbLog.debug(tag, "<VH> Send broadcast due to denial at VERIFY_KEY");

                    MbConnectionManager.getInstance().disconnect();
                    disconnect();
                    return;
                }

                // Reached when the flag is neither null nor TRUE and the store does not report the
                // vehicle; verification goes on without the timeout.
                notifyAuthState(MbEnums.AuthState.AUTH_VERIFY_KEY);

            } else if (data.contains("ENTER_PIN")) {
                // Marks a first-time pairing; sendAuthResponse later puts this flag into the
                // success broadcast and notifyVehicleModel call.
                newVehicle = true;
                MbLog.error(this.tag, "<VH> Set new vehicle " + newVehicle);
                pairingTimeoutMs = 60000;
                notifyAuthState(MbEnums.AuthState.AUTH_ENTER_PIN);
                startAuthTimeout();
                return;
            } else if (data.contains("VERIFY_PIN")) {
                notifyAuthState(MbEnums.AuthState.AUTH_VERIFY_PIN);
            }
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Maps the ack to an auth state and lets sendAuthResponse act on it. processMessage cancels
     * the auth timer before calling this, so any ack stops a pending timeout decline.
     */
    private void handleAuthAck(String data) {

        try {
            // INVALID_PIN is tested before result="TRUE, so an ack that carries both is handled as
            // a wrong PIN.
            if (data.contains("INVALID_PIN")) {
                BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_INVALID_PIN);
                sendAuthResponse();
            } else if (data.contains("result=\"TRUE")) {
                // The state is set before the store calls so that sendAuthResponse, at the end of
                // this branch, takes its success path. The vehicle is saved from session values,
                // then updateHashedPin records the pin field left by the earlier auth response.
                BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_SUCC_FINISHED);
                vehicleStore.saveVehicle(BluetoothSession.getInstance().getApplicationName(),
                        BluetoothSession.getInstance().getSessionToken(),
                        BluetoothSession.getInstance().getToken(),
                        BluetoothSession.getInstance().getTelematics().getValue(),
                        String.valueOf(BluetoothSession.getInstance().getTelematics().getScreenSize()
                                .getInches()),
                        BluetoothSession.getInstance().getPin(),
                        BluetoothSession.getInstance().getNonce(), null, null);
                vehicleStore.updateHashedPin(BluetoothSession.getInstance().getApplicationName(),
                        pin);
                sendAuthResponse();
            } else if (data.contains("reason=\"DISPLAY_PIN")) {
                BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_DISPLAY_PIN);
                sendAuthResponse();
            } else if (data.contains("reason=\"TOO_MANY_CONNECTIONS")) {
                BluetoothSession.getInstance().setAuthState(
                        MbEnums.AuthState.AUTH_TOO_MANY_CONNECTIONS);
                sendAuthResponse();
            } else if (data.contains("reason=\"INVALID_KEY")) {
                BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_INVALID_KEY);
                sendAuthResponse();
            } else if (data.contains("reason=\"VERIFY FAILED")) {
                BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_VERIFY_FAILED);
                sendAuthResponse();
            } else if (data.contains("reason=\"APP_NOT_SUPPORTED")) {
                BluetoothSession.getInstance().setAuthState(
                        MbEnums.AuthState.AUTH_APP_NOT_SUPPORTED);
                sendAuthResponse();
            } else if (data.contains("reason=\"DECLINED_BY_USER")) {
                BluetoothSession.getInstance().setAuthState(
                        MbEnums.AuthState.AUTH_DECLINED_BY_USER);
                sendAuthResponse();
            } else if (data.contains("Switch_Off")) {
            }
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Timer.cancel drops every task scheduled on it, so the auth timeout and the delayed info
     * requests both stop. Nulling the field lets startAuthTimeout build a fresh Timer, because a
     * cancelled Timer throws IllegalStateException on schedule.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stores one vehicle-data value under the session's application name according to its type. It
     * then acknowledges the message, broadcasts the raw text and passes it to the connection
     * manager; unlisted types skip the store but still get all three.
     */
    private void handleVehicleDataResponse(String data) {
        try {
            VehicleDataResponse vehicleDataResponse = new VehicleDataResponseParser(data).getResponse();
            // A null parse result returns before the ack, the broadcast and the manager call.
            if (vehicleDataResponse == null) return;

            String response = vehicleDataResponse.getData();

            switch (vehicleDataResponse.getType()) {
                case VIN_INFO:
                    // Blank or whitespace-only VIN data is replaced by a fixed fallback string, so
                    // an update is always written.
                    if (response != null && response.trim().length() > 0) {
                        vehicleStore.updateVin(BluetoothSession.getInstance().getApplicationName(),
                                response);
                    } else {
                        vehicleStore.updateVin(BluetoothSession.getInstance().getApplicationName(),
                                "000000000000");
                    }
                    break;
                case FUEL_TANK_INFO:
                    vehicleStore.updateFuelLevel(BluetoothSession.getInstance().getApplicationName(),
                            response);
                    break;
                case TIRE_PRESSURE_INFO:
                    vehicleStore.updateTirePressure(
                            BluetoothSession.getInstance().getApplicationName(), response);
                    break;
                case ODOMETER_INFO:
                    vehicleStore.updateOdometer(BluetoothSession.getInstance().getApplicationName(),
                            response);
                    break;
                case MAINTENANCE_INFO:
                    vehicleStore.updateMaintenanceInfo(
                            BluetoothSession.getInstance().getApplicationName(),
                            response);
                    break;
                case RANGE_INFO:
                    vehicleStore.updateRangeInfo(
                            BluetoothSession.getInstance().getApplicationName(),
                            response);
                    break;
                // Temperature and speed is the only type that is also passed to the connection
                // manager.
                case TEMP_SPEED_INFO:
                    vehicleStore.updateTempSpeedInfo(
                            BluetoothSession.getInstance().getApplicationName(),
                            response);
                    MbConnectionManager.getInstance().onSpeedResponse(response);
                    break;
                case HYBRID_INFO:
                    vehicleStore.updateHybridInfo(
                            BluetoothSession.getInstance().getApplicationName(),
                            response);
                    break;
                case TRIP_COMP_INFO:
                    vehicleStore.updateTripCompInfo(
                            BluetoothSession.getInstance().getApplicationName(),
                            response);
                    break;
                case HU_LANG_INFO:
                    vehicleStore.updateHuLangInfo(
                            BluetoothSession.getInstance().getApplicationName(),
                            response);
                    break;
                case COUNTRY_INFO:
                    vehicleStore.updateCountryInfo(
                            BluetoothSession.getInstance().getApplicationName(),
                            response);
                    break;
                default:
                    break;
            }

            // The ack is built by a second parser over the same text and sent through
            // deliverMessage, so the callback gets ack=true.
            deliverMessage(new VehicleDataResponseParser(data).getAck().toXml().getBytes());

            // Broadcasts the untouched message text, limited to this app's package by setPackage.
            Intent intent = new Intent();
            intent.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.REQUEST_VEHICLE_DATA_BROADCAST");
            intent.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.REQUEST_VEHICLE_DATA_RESPONSE",
                    data);

            intent.setPackage(BluetoothSession.getContext().getPackageName());
            BluetoothSession.getContext().sendBroadcast(intent);

            MbConnectionManager.getInstance().notifyHuMessage(data);
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Looks the transaction up by the response's numeric id written as text, reports the state's
     * result name and then removes the transaction. If findTransaction yields null, the
     * getListener call throws and the catch block only logs it.
     */
    private void handleCallResponse(String msg) {
        try {
            CallResponse response = new CallResponseParser(msg).parse();
            String id = Integer.toString(response.id);
            MbConnectionManager.TransactionResponseObject transaction =
                    BluetoothSession.getInstance().findTransaction(id);
            transaction.getListener().onTransactionResponse(response.state.getResultName());
            BluetoothSession.getInstance().removeTransaction(
                    BluetoothSession.getInstance().findTransaction(id));
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Call-status messages are not matched by id: the whole message text goes to the currently
     * selected transaction's listener, which is then removed and deselected.
     */
    private void handleCallStatusResponse(String status) {
        try {
            if (BluetoothSession.getInstance().hasSelectedTransaction()) {
                MbConnectionManager.TransactionResponseObject transaction = BluetoothSession
                        .getInstance().getSelectedTransaction();

                if (transaction == null) return;

                transaction.getListener().onTransactionResponse(status);
                BluetoothSession.getInstance().removeTransaction(transaction);
                BluetoothSession.getInstance().clearSelectedTransaction();
            }
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Only a TRUE result is acknowledged, and that ack goes out raw; every parsed response, TRUE
     * or not, reaches onEtaResponse with its arrival time and distance.
     */
    private void handleEtaResponse(String message) {
        try {
            EtaResponse response = new EtaResponseParser(message).getResponse();
            if (response == null) return;

            if (response.getResultType() == MbEnums.EtaResultType.TRUE) {
                EtaAck ack = new EtaAck(MbEnums.EtaResultType.TRUE);
                deliverRawMessage(ack.toXml().getBytes());
            }

            MbConnectionManager.getInstance().onEtaResponse(response.getResultType(),
                    response.getArrivalTime(), response.getDistance());

        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Only records which request the head unit has answered; the location itself arrives in a
     * later GPX or XML message, and processMessage reads these flags to route it.
     */
    private void handlePoiResponse(String msg) {
        try {
            if (msg.contains("request=\"GET_CURRENT_POSITION")) {
                positionRequested = true;
            } else if (msg.contains("request=\"GET_CURRENT_DESTINATION")) {
                if (!msg.contains("NO_DESTINATION")) {
                    destinationRequested = true;
                }
            } else if (msg.contains("request=\"GET_WAYPOINTS")) {

            }
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Broadcasts the ignition state and, for OFF, ON and ACC, the saved car location, last
     * vehicle-data event and shared destination; it also asks the manager for a fresh car
     * location.
     */
    private void handleIgnitionEvent(String msg) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.INTENT_ACTION_CAR_IGN_STATUS");
            // Reset first; only the IGN_ACC branch, and the recomputation below, can set it true
            // again.
            accessoryMode = false;

            // The reply reaches saveCarLocation only through this listener; the broadcast below
            // reads getCarLocation directly when it is built.
            MbConnectionManager.getInstance().requestCurrentLocation(new MbConnectionManager.LocationRequestResponseListener() {
                @Override
                public void onResponse(LatLng position, String info) {
                    BluetoothSession.getInstance().saveCarLocation(position);
                }
            });

            // Only IGN_OFF is acknowledged and switches the session into debug mode; IGN_LOCK
            // clears the shared destination.
            if (msg.contains("state=\"IGN_OFF")) {
                ignitionStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_OFF";
                EventUpdateIgnitionAck ack = new EventUpdateIgnitionAck(MbEnums.EventIgnitionState.OFF);
                deliverRawMessage(ack.toXml().getBytes());
                BluetoothSession.getInstance().setDebugMode(true);
            } else if (msg.contains("state=\"IGN_ON")) {
                ignitionStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ON";
            } else if (msg.contains("state=\"IGN_ACC")) {
                ignitionStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ACC";
                accessoryMode = true;
            } else if (msg.contains("state=\"IGN_LOCK")) {
                ignitionStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_LOCK";
                clearDestination();
            } else {
                ignitionStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_UNKNOWN";
            }

            // Every branch above assigns ignitionStatus, so this check always passes.
            if (ignitionStatus != null) {
                intent.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.INTENT_EXTRA_CAR_IGN_STATUS",
                        ignitionStatus);

                // These == tests compare references. They hold because ignitionStatus was just
                // assigned from identical string literals, which Java interns to a single
                // instance.
                if (ignitionStatus == "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_OFF"
                        || ignitionStatus == "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ON"
                        || ignitionStatus == "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ACC") {
                    // Recomputed from the chosen status, so it is true only for IGN_ACC; IGN_LOCK
                    // and unknown states send the status extra alone.
                    accessoryMode = ignitionStatus == "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ACC";
                    intent.putExtra("mb_bluetooth_INTENT_EXTRA_UPDATE_VEHICLE_POSITION",
                            BluetoothSession.getInstance().getCarLocation());
                    intent.putExtra("mb_bluetooth_INTENT_EXTRA_EVENT_UPDATE_VEHICLE_DATA",
                            lastVehicleUpdate);
                    intent.putExtra("mb_bluetooth_INTENT_EXTRA_DESTINATION_POSITION",
                            destinationPosition);
                    intent.putExtra("mb_bluetooth_INTENT_EXTRA_DESTINATION_INFO", destinationInfo);
                }
                intent.setPackage(BluetoothSession.getInstance().getContext().getPackageName());
                BluetoothSession.getInstance().getContext().sendBroadcast(intent);
            }

        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * ACTIVE refreshes ETA and destination through resetLocationListeners, CANCELLED clears the
     * shared destination, and RESTARTED refreshes only the destination. The raw message is
     * broadcast even when parsing yields null or another state.
     */
    private void handleNavigationEvent(String msg) {
        try {
            EventUpdateNavigation event = new EventUpdateNavigationParser(msg).parse();

            if (event != null) {
                if (event.getState() == MbEnums.UpdateState.ACTIVE) {
                    resetLocationListeners();
                } else if (event.getState() == MbEnums.UpdateState.CANCELLED) {
                    clearDestination();
                } else if (event.getState() == MbEnums.UpdateState.RESTARTED) {
                    MbConnectionManager.getInstance().requestCurrentDestination(new MbConnectionManager.LocationRequestResponseListener() {
                        @Override
                        public void onResponse(LatLng position, String info) {
                            destinationPosition = position;
                            destinationInfo = info;
                        }
                    });
                }
            }

            Intent intent = new Intent();
            intent.setAction("mb_bluetooth_INTENT_ACTION_EVENT_UPDATE_NAVIGATION");
            intent.putExtra("mb_bluetooth_INTENT_EXTRA_EVENT_UPDATE_NAVIGATION", msg);
            intent.setPackage(BluetoothSession.getInstance().getContext().getPackageName());
            BluetoothSession.getInstance().getContext().sendBroadcast(intent);
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Overwrites the static lastVehicleUpdate with whatever parse returns; if parsing throws, the
     * previous value stays.
     */
    private void handleVehicleDataEvent(String msg) {
        try {
            EventUpdateVehicleData event = new EventUpdateVehicleDataParser(msg).parse();
            lastVehicleUpdate = event;
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Reports the ack's success flag to the manager by transaction id, then to the matching
     * transaction's listener as TRUE or FALSE. The transaction is removed only when it has a
     * listener; this method has no try block of its own.
     */
    private void handleImageTransferAck(String msg) {
        ImageTransferAck event = new ImageTransferAckParser(msg).parse();

        if (event != null) {
            boolean result = event.isSuccess();
            MbLog.debug(tag, "<VH> On image transfer ack " + event.getTransactionId() + " result " + result);
            MbConnectionManager.getInstance().onImageAck(event.getTransactionId(), result);

            MbConnectionManager.TransactionResponseObject transaction =
                    BluetoothSession.getInstance().findTransaction(event.getTransactionId());
            // Returning here skips callback.onFinished; it still runs when the event is null or
            // when a transaction was found.
            if (transaction == null) return;

            MbConnectionManager.TransactionResponseListener listener = transaction.getListener();
            if (listener != null) {
                listener.onTransactionResponse(result ? "TRUE" : "FALSE");
                BluetoothSession.getInstance().removeTransaction(transaction);
            }
        }

        if (callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Clears destinationRequested before parsing, so later XML location messages are no longer
     * routed here. Builds JSON shaped like {"name":…,"address":{"city":…},"eta":{"time":…}},
     * leaving out null fields, then stores it with the position in the static fields and sends
     * both to the manager.
     */
    private void sendDestinationInfo(String msg) {
        destinationRequested = false;

        LocationMessageParser parser = new LocationMessageParser(msg);
        LatLng position = parser.getPosition();

        JSONObject obj = new JSONObject();
        try {
            obj.put("name", parser.getName());

            JSONObject address = new JSONObject();
            if (parser.getCity() != null)
                address.put("city", parser.getCity());

            if (parser.getCountry() != null)
                address.put("country", parser.getCountry());

            if (parser.getHouseNumber() != null)
                address.put("houseNo", parser.getHouseNumber());

            if (parser.getState() != null)
                address.put("state", parser.getState());

            if (parser.getStreet() != null)
                address.put("street", parser.getStreet());

            if (parser.getZip() != null)
                address.put("zip", parser.getZip());

            // Written after country under the same key, so when both are present the country code
            // replaces the country name.
            if (parser.getCountryCode() != null)
                address.put("country", parser.getCountryCode());

            obj.put("address", address);

            JSONObject eta = new JSONObject();
            if (parser.getTime() != null)
                eta.put("time", parser.getTime());

            if (parser.getDistance() != null)
                eta.put("distance", parser.getDistance());

            if (parser.getValue() != null)
                eta.put("value", parser.getValue());

            obj.put("eta", eta);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        destinationInfo = obj.toString();
        destinationPosition = position;
        MbConnectionManager.getInstance().onCurrentDestinationResponse(position, obj.toString());
    }

    /**
     * Finds the first space-separated token containing telematics and maps the text between its
     * first pair of quotes through Telematics.fromValue. For example, the token telematics="X"
     * gives X; no such token, or no quotes in it, gives NOT_SUPPORTED.
     */
    @VisibleForTesting
    protected MbEnums.Telematics parseTelematics(String input) {
        if (input.contains("telematics")) {
            // Splitting on spaces means a quoted value that contains a space is cut off at that
            // space.
            String[] xmlLines = input.split(" ");
            for (String line : xmlLines) {
                if (line.contains("telematics")) {
                    // The non-greedy group stops at the first closing quote, so in
                    // telematics="X"/> group 1 is X.
                    Pattern pattern = Pattern.compile("\"(.*?)\"");
                    Matcher matcher = pattern.matcher(line);
                    return matcher.find() ? MbEnums.Telematics.fromValue(matcher.group(1)) :
                            MbEnums.Telematics.NOT_SUPPORTED;
                }
            }
        }

        return MbEnums.Telematics.NOT_SUPPORTED;
    }

    /**
     * Synchronized on this, like the peek and remove in run(), so producer threads and the session
     * loop never touch the list at the same time.
     */
    public synchronized void enqueueBundle(Bundle bundle) {
        pendingMessages.add(bundle);
    }

    /**
     * Takes a fresh id from MessageFrameCodec's shared counter and hands the text to the callback
     * with ack=true; deliverRawMessage does the same with ack=false. Both need a non-null
     * callback.
     */
    public void deliverMessage(byte[] data) {
        callback.onMessage(MessageFrameCodec.getInstance().nextTransactionId(),
                new String(data), true);
    }

    /**
     * Frames the text with the given id through MessageFrameCodec, writes the frame and a
     * terminating zero byte, and flushes. Being synchronized keeps frames written from different
     * threads from interleaving on the stream.
     */
    public synchronized void writeTransaction(byte[] data, int transactionId) {
        try {
            long time = System.nanoTime();

            String message = new String(data);
            MbLog.debug(tag, "<VH> Sending new message: " + message);
            byte[] frame = MessageFrameCodec.getInstance().buildFrame(message, transactionId);
            output.write(frame);
            output.write(0);

            output.flush();

            long endTime = System.nanoTime();
            // Dividing the nanoTime difference by 1,000,000 gives whole milliseconds; for example,
            // 2,500,000 ns is logged as 2.
            long duration = (endTime - time) / 1000000;
            MbLog.debug(tag, "Elapsed time writing new transaction: " + duration + " miliseconds");
        } catch (SocketException e) {
            BluetoothSession.getInstance().appendDebugMessage(SocketException.class.getSimpleName(),
                    e.toString());
            MbLog.error(tag, e.toString());
            disconnect();
        } catch (IOException e) {
            BluetoothSession.getInstance().appendDebugMessage(IOException.class.getSimpleName(),
                    e.toString());
            MbLog.error(tag, e.toString());
            disconnect();
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    @VisibleForTesting
    protected void startAuthTimeout() {
        if (timer == null) {
            timer = new Timer();
        }

        // Without an answer in time the pairing counts as declined
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                notifyAuthState(MbEnums.AuthState.AUTH_DECLINED_BY_USER);
            }
        }, 30000);
    }

    @VisibleForTesting
    protected synchronized void processMessage(String message) {
        message = message.trim();
        MbLog.debug(tag, "<VH> Process message " + message);
        if (message != null) {
            if (message.startsWith("<auth-request")) {
                handleAuthRequest(message);
            } else if (message.startsWith("<auth-ack")) {
                // Stopping the timeout before handling means any ack, success or failure, prevents
                // the delayed decline.
                cancelTimer();
                handleAuthAck(message);
            } else if (message.startsWith("<event-update-ignition")) {
                handleIgnitionEvent(message);
            } else if (message.startsWith("<poi-response")) {
                handlePoiResponse(message);

                // A NO_GPS answer withdraws the position request, so the next location message is
                // not reported as its reply.
                if (message.contains("NO_GPS")) {
                    positionRequested = false;
                }
            } else if (message.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>")) {
                sendDestinationInfo(message);
            } else if (message.startsWith("<vehicle-data-response")) {
                handleVehicleDataResponse(message);
            } else if (message.startsWith("<event-update-navigation")) {
                handleNavigationEvent(message);
            } else if (message.startsWith("<event-update-vehicle-position")) {
                handleVehiclePositionEvent(message);
            } else if (message.startsWith("<event-update-vehicle-destination")) {
                handleVehicleDestinationEvent(message);
            } else if (message.startsWith("<eta-response")) {
                handleEtaResponse(message);
            } else if (message.startsWith("<event-update-vehicle-data")) {
                handleVehicleDataEvent(message);
            } else if (message.equalsIgnoreCase("<poi-request request=\"GET_CURRENT_POSITION\" format=\"GPXD\" />") ||
                    message.equalsIgnoreCase("<vehicle-data-request request=\"VIN_INFO\" />")) {
                deliverRawMessage(message.getBytes());
            } else if (message.contains("<navigation-state-response state=\"ACTIVE\" />")) {
                MbConnectionManager.getInstance().onNavigationStateResponse(
                        new NavigationStateResponse(MbEnums.UpdateState.ACTIVE));
            } else if (message.startsWith("<image-transfer-ack")) {
                handleImageTransferAck(message);
            } else if (message.startsWith("<gpx")) {
                try {
                    // A gpx:name element marks a destination, which is saved to the session and
                    // acknowledged as GET_CURRENT_DESTINATION; without one, the waypoint is taken
                    // as the car's position.
                    if (message.contains("<gpx:name")) {
                        GPXPositionParser parser = new GPXPositionParser(message);
                        GpxWpt location = parser.parse();
                        try {
                            // Coordinates are parsed from text; a malformed number skips the save,
                            // but the ack below is still sent.
                            currentPosition = new LatLng(Double.parseDouble(location.getLatitude()),
                                    Double.parseDouble(location.getLongitude()));
                            BluetoothSession.getInstance().saveDestination(currentPosition);
                        } catch (Exception ignored) {

                        }
                        POIAck ack = new POIAck(MbEnums.POIRequestType.GET_CURRENT_DESTINATION,
                                null);
                        deliverMessage(ack.toXml().getBytes());
                    } else {
                        try {
                            LocationMessageParser parser = new LocationMessageParser(message);
                            LatLng position = parser.getPosition();
                            BluetoothSession.getInstance().saveCarLocation(position);
                            // Only a pending position request gets a location response, and
                            // clearing the flag keeps the next report from being sent as one.
                            if (positionRequested) {
                                MbConnectionManager.getInstance().onLocationResponse(position, null);
                                positionRequested = false;
                            }
                        } catch (Exception ignored) {

                        }
                        POIAck ack = new POIAck(MbEnums.POIRequestType.GET_CURRENT_POSITION, null);
                        deliverMessage(ack.toXml().getBytes());
                    }
                } catch (Exception e) {
                    MbLog.error(tag, "GPX Error " + e.toString());
                }
            } else if (message.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Gpx:gpx") ||
                    message.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")) {
                try {
                    LocationMessageParser parser = new LocationMessageParser(message);
                    LatLng location = parser.getPosition();
                    // The two flags choose the route. Position only gives a location response plus
                    // an ack, destination only goes to sendDestinationInfo, and neither or both
                    // just update the saved car location.
                    if (!destinationRequested && positionRequested) {
                        try {
                            positionRequested = false;
                            BluetoothSession.getInstance().saveCarLocation(location);
                            MbConnectionManager.getInstance().onLocationResponse(location, null);
                        } catch (Exception e) {
                            MbLog.error(tag, "Error parsing current Car Location " + e.toString());
                        }
                        POIAck ack = new POIAck(MbEnums.POIRequestType.GET_CURRENT_POSITION, null);
                        deliverMessage(ack.toXml().getBytes());
                    } else if (destinationRequested && !positionRequested) {
                        sendDestinationInfo(message);
                    } else {
                        BluetoothSession.getInstance().saveCarLocation(location);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (message.startsWith("<poi-ack")) {

            } else if (message.startsWith("<response-generic-pop-up") ||
                    message.startsWith("<return-generic-pop-up")) {
                // Pop-up replies are matched to transactions by id; a null parse or an unknown id
                // returns without any reply.
                GenericPopUpResponse response = new ResponseGenericPopUpParser(message).parse();
                if (response == null) return;

                MbConnectionManager.TransactionResponseObject transaction =
                        BluetoothSession.getInstance().findTransaction(response.getTransactionId());

                if (transaction == null) return;

                MbConnectionManager.TransactionResponseListener listener =
                        transaction.getListener();
                String result = response.getResult();
                if (listener != null && result != null && result != null) {
                    listener.onTransactionResponse(result);

                    // The transaction ends only once the pop-up is gone
                    if (result.contains("Button") ||
                            result.contains("Invisible") ||
                            result.contains("Auto Dismiss")) {
                        BluetoothSession.getInstance().removeTransaction(transaction);
                    }
                }
            } else if (message.startsWith(callResponsePrefix)) {
                handleCallResponse(message);
            } else if (message.startsWith(callStatusPrefix)) {
                handleCallStatusResponse(message);
            } else {
                // Unmatched messages are only logged; nothing is sent back.
                MbLog.error(tag, "Error in process");
            }
        } else {
            MbLog.error(tag, "Invalid input");
        }
    }

    public void deliverRawMessage(byte[] data) {
        callback.onMessage(MessageFrameCodec.getInstance().nextTransactionId(),
                new String(data), false);
    }

    /**
     * Asks for a new ETA and a new destination; the destination listener overwrites the static
     * destination fields. Called when navigation becomes active and 6 seconds after a successful
     * authentication.
     */
    void resetLocationListeners() {
        MbConnectionManager.getInstance().requestEta(null);
        MbConnectionManager.getInstance().requestCurrentDestination(
                new MbConnectionManager.LocationRequestResponseListener() {
                    @Override
                    public void onResponse(LatLng position, String info) {
                        destinationPosition = position;
                        destinationInfo = info;
                    }
                });
    }

    @VisibleForTesting
    protected void handleVehiclePositionEvent(String msg) {
        try {
            EventUpdateVehiclePositionParser parser = new EventUpdateVehiclePositionParser(msg);
            parser.parse();
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Writes raw bytes plus a zero byte without framing. Unlike the other writers it is not
     * synchronized and never disconnects: every failure is logged and returns false.
     */
    public boolean writeMessage(byte[] data) {
        try {
            output.write(data);
            output.write(0);
            output.flush();
            return true;
        } catch (SocketException e) {
            MbLog.error(tag, e.toString());
            return false;
        } catch (IOException e) {
            MbLog.error(tag, e.toString());
            return false;
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
            return false;
        }
    }

    /**
     * Acts on the auth state already stored in BluetoothSession and is synchronized, so a call
     * from the timeout's Timer thread waits for any running message. The local bluetoothAddress
     * holds the session's application name, the key for every store call here, and states not
     * listed send nothing.
     */
    synchronized void sendAuthResponse() {
        String bluetoothAddress = BluetoothSession.getInstance().getApplicationName();
        String localAddress = LibUtils.getLocalAddress();
        String otherAddress = LibUtils.getOtherAddress();
        AuthResponse response;
        switch (BluetoothSession.getInstance().getAuthState()) {
            case AUTH_NEG_PARAMS:
                // Without a device id nothing is sent, and initDeviceInfo is not called either.
                if (BluetoothSession.getInstance().getDeviceId() == null) break;
                LibUtils.initDeviceInfo();
                response = new AuthResponse(MbEnums.AuthPhaseType.NEGOTIATE_PARAMS,
                        BluetoothSession.getInstance().getDeviceId(),
                        MbConnectionManager.getInstance().getHuName(), localAddress, "");

                deliverRawMessage(response.build().toString().getBytes());
                break;
            case AUTH_VERIFY_KEY:
                pin = vehicleStore.getHashedPin(bluetoothAddress);
                // With no stored hash, pin falls back to a fixed default so the field is never
                // null after this branch.
                if (pin == null) {
                    pin = "000";
                }
                // The key response needs a Bluetooth address, but the connection-status broadcast
                // below goes out either way.
                if (BluetoothSession.getInstance().getBluetoothAddress() != null) {
                    String authKey = RipemdHasher.getInstance().hashWithKey(
                            BluetoothSession.getInstance().getBluetoothAddress());
                    response = new AuthResponse(MbEnums.AuthPhaseType.VERIFY_KEY,
                            BluetoothSession.getInstance().getDeviceId(), authKey, localAddress,
                            BluetoothSession.getInstance().getApplicationId(), otherAddress);
                    deliverRawMessage(response.build().toString().getBytes());
                }
                Intent intent = new Intent();
                intent.setAction(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_CONNECTION_STATUS_ACTION");
                intent.putExtra(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_CONNECTION_IDENTIFIER_EXTRA",
                        bluetoothAddress);
                intent.setPackage(BluetoothSession.getInstance().getContext().getPackageName());
                BluetoothSession.getInstance().getContext().sendBroadcast(intent);
                break;
            case AUTH_NOT_AUTHENTICATED:
                BluetoothSession.getInstance().dispatchAuthFailure(
                        MbEnums.AuthState.AUTH_NOT_AUTHENTICATED);
                break;
            case AUTH_ENTER_PIN:
                // computeVehiclePin derives the value from the session token and Bluetooth
                // address, and it stays in pin so that handleAuthAck can store it on success.
                pin = computeVehiclePin();
                response = new AuthResponse(MbEnums.AuthPhaseType.ENTER_PIN,
                        BluetoothSession.getInstance().getDeviceId(), pin, localAddress);
                deliverRawMessage(response.build().toString().getBytes());
                break;
            case AUTH_TOO_MANY_CONNECTIONS:
                BluetoothSession.getInstance().dispatchAuthFailure(
                        MbEnums.AuthState.AUTH_TOO_MANY_CONNECTIONS);
                break;
            case AUTH_INVALID_KEY:
            case AUTH_INVALID_PIN:
            case AUTH_VERIFY_FAILED:
                // Reconnect to the head unit after a short pause
                MbConnectionManager.getInstance().disconnect();
                try {
                    // Thread.sleep pauses the calling thread for 3 seconds while this synchronized
                    // method still holds the monitor, so other threads cannot enter
                    // processMessage, enqueueBundle or the queue blocks in run() until it returns.
                    sleep(3000);
                } catch (InterruptedException e) {
                    MbLog.error(tag, e.toString());
                }
                MbConnectionManager.getInstance().connectToHu();
                // The failure is dispatched with whatever state getAuthState returns after the
                // reconnect call.
                BluetoothSession.getInstance().dispatchAuthFailure(
                        BluetoothSession.getInstance().getAuthState());
                break;
            case AUTH_APP_NOT_SUPPORTED:
                BluetoothSession.getInstance().dispatchAuthFailure(
                        MbEnums.AuthState.AUTH_APP_NOT_SUPPORTED);
                break;
            case AUTH_VERIFY_PIN:
                pin = vehicleStore.getHashedPin(bluetoothAddress);
                if (pin != null) {
                    // The hash combines the Bluetooth address with the stored pin; the response
                    // carries it with the device id.
                    String pinKey = RipemdHasher.getInstance().hashConcatenated(
                            BluetoothSession.getInstance().getBluetoothAddress(), pin);
                    response = new AuthResponse(MbEnums.AuthPhaseType.VERIFY_PIN,
                            BluetoothSession.getInstance().getDeviceId(), pinKey, null);
                    deliverRawMessage(response.build().toString().getBytes());
                } else {
                    String pinKey = RipemdHasher.getInstance().hashConcatenated(
                            BluetoothSession.getInstance().getBluetoothAddress(), pin);
                    response = new AuthResponse(MbEnums.AuthPhaseType.VERIFY_PIN,
                            BluetoothSession.getInstance().getDeviceId(), pinKey, null);
                    deliverRawMessage(response.build().toString().getBytes());
                }
                break;
            // Saves the vehicle with the current pin and marks it FALSE, the flag a later
            // VERIFY_KEY reads through getEnabled. It then broadcasts and reports the vehicle with
            // authorized status false and dispatches the failure.
            case AUTH_DECLINED_BY_USER:
                VehicleModel vehicle =
                        new VehicleModel(bluetoothAddress,
                                BluetoothSession.getInstance().getSessionToken(),
                                BluetoothSession.getInstance().getToken(),
                                BluetoothSession.getInstance().getTelematics().getValue(),
                                BluetoothSession.getInstance().getTelematics().getScreenSize().getInches(),
                                BluetoothSession.getInstance().getPin(),
                                BluetoothSession.getInstance().getNonce());

                vehicleStore.saveVehicleModel(vehicle, pin);
                vehicleStore.updateEnabled(bluetoothAddress,
                        "FALSE");

                Intent new_vehicle_intent = new Intent();
                new_vehicle_intent.setAction(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_INTENT_ACTION");
                new_vehicle_intent.putExtra(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEWLY_AUTHORIZED_VEHICLE",
                        vehicle);
                new_vehicle_intent.putExtra(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_AUTHORIZED_STATUS",
                        false);
                new_vehicle_intent.setPackage(
                        BluetoothSession.getInstance().getContext().getPackageName());
                BluetoothSession.getInstance().getContext().sendBroadcast(new_vehicle_intent);

                MbConnectionManager.getInstance().notifyVehicleModel(vehicle, false, false);

                BluetoothSession.getInstance().dispatchAuthFailure(
                        MbEnums.AuthState.AUTH_DECLINED_BY_USER);
                break;
            case AUTH_SUCC_FINISHED:
                BluetoothSession.getInstance().dispatchAuthState(
                        MbEnums.AuthState.AUTH_SUCC_FINISHED);
                // Re-enables the vehicle after success, undoing an earlier decline for the same
                // application name.
                if (bluetoothAddress != null) {
                    vehicleStore.updateEnabled(bluetoothAddress,
                            "TRUE");
                }

                // The VIN is requested only when none is stored; handleVehicleDataResponse saves
                // the answer.
                if (vehicleStore.getVin(bluetoothAddress) == null) {
                    MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.VIN_INFO);
                }

                MbConnectionManager.getInstance().requestCurrentLocation(
                        new MbConnectionManager.LocationRequestResponseListener() {
                            @Override
                            public void onResponse(LatLng position, String info) {
                                BluetoothSession.getInstance().saveCarLocation(position);
                            }
                        });
                VehicleModel authorizedVehicle =
                        new VehicleModel(bluetoothAddress,
                                BluetoothSession.getInstance().getSessionToken(),
                                BluetoothSession.getInstance().getToken(),
                                BluetoothSession.getInstance().getTelematics().getValue(),
                                BluetoothSession.getInstance().getTelematics().getScreenSize().getInches(),
                                BluetoothSession.getInstance().getPin(),
                                BluetoothSession.getInstance().getNonce());

                Intent new_vehicle_intent_auth_success = new Intent();
                new_vehicle_intent_auth_success.setAction(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_INTENT_ACTION");
                new_vehicle_intent_auth_success.putExtra(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEWLY_AUTHORIZED_VEHICLE",
                        authorizedVehicle);
                new_vehicle_intent_auth_success.putExtra(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_AUTHORIZED_STATUS",
                        true);
                new_vehicle_intent_auth_success.putExtra(
                        "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_FIRST_AUTHENTICATION",
                        newVehicle);

                MbLog.error(tag, "<VH> Is new vehicle " + newVehicle);

                new_vehicle_intent_auth_success.setPackage(
                        BluetoothSession.getContext().getPackageName());
                BluetoothSession.getContext().sendBroadcast(
                        new_vehicle_intent_auth_success);

                // The same model goes to the manager with authorized true and the newVehicle flag
                // set during this session's ENTER_PIN step.
                MbConnectionManager.getInstance().notifyVehicleModel(authorizedVehicle, true, newVehicle);

                // The field gets a new Timer whose task, after 6,000 ms, refreshes ETA and
                // destination and requests language and country data; those answers come back
                // through handleVehicleDataResponse.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        MbLog.debug(tag, "<VH> Delayed additional info requests");
                        resetLocationListeners();
                        MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.HU_LANG_INFO);
                        MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.COUNTRY_INFO);
                    }
                }, 6000);

                // A POI stored while disconnected is sent now and then cleared
                String poiJSON = BluetoothSession.getInstance().readPreference(bluetoothAddress);
                String positionString = BluetoothSession.getInstance().readSetting(bluetoothAddress);
                if (!TextUtils.isEmpty(poiJSON)) {
                    try {
                        Poi poi = new Gson().fromJson(poiJSON, Poi.class);
                        // A blank stored position leaves the POI without one. The finally block
                        // clears the pending POI even when the JSON is malformed, so a bad entry
                        // is not sent again on the next success.
                        poi.setPosition(!TextUtils.isEmpty(positionString) ?
                                LibUtils.parsePosition(positionString) : null);
                        MbConnectionManager.getInstance().sendPoi(poi, bluetoothAddress);
                    } catch (JsonSyntaxException ignored) {
                    } finally {
                        BluetoothSession.getInstance().savePendingPoi(bluetoothAddress, null);
                    }
                }
                break;
        }
    }

    @VisibleForTesting
    protected void handleVehicleDestinationEvent(String msg) {
        try {
            EventUpdateVehicleDestinationParser parser =
                    new EventUpdateVehicleDestinationParser(msg);
            parser.parse();
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Writes raw bytes plus a zero byte like writeMessage, but while holding the monitor. A
     * SocketException, caught before the wider IOException, is only recorded and logged; other
     * IOExceptions disconnect through the connection manager rather than through this thread's
     * disconnect.
     */
    public synchronized void writeBinary(byte[] data) {
        try {
            long time = System.nanoTime();
            output.write(data);
            output.write(0);
            output.flush();
            long endTime = System.nanoTime();
            long duration = (endTime - time) / 1000000;
            MbLog.debug(tag, "Elapsed time writing new binary: " + duration + " miliseconds");
        } catch (SocketException e) {
            BluetoothSession.getInstance().appendDebugMessage(SocketException.class.getSimpleName(),
                    e.toString());
            MbLog.error(tag, e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            BluetoothSession.getInstance().appendDebugMessage(IOException.class.getSimpleName(),
                    e.toString());
            MbLog.error(tag, e.toString());

            MbConnectionManager.getInstance().disconnect();
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    // The PIN seed depends on the version reported by the session
    @VisibleForTesting
    protected String computeVehiclePin() {
        String buildVersion = BluetoothSession.getInstance().getSessionToken();
        String hash;
        String version;

        // Switching on a null token throws NullPointerException. For example, token 1.4.2 selects
        // seed 8154 and buildPinKey makes KEY_PART_1 8 KEY_PART_2 1 KEY_PART_3 5 KEY_PART_4 4 run
        // together, which is then hashed with the Bluetooth address. Token 1.4 selects 1234, and
        // any other token selects 5678.
        switch (buildVersion) {
            case "1.4.1":
                version = "8154";
                break;
            case "1.4.2":
                version = "8154";
                break;
            case "1.4.3":
                version = "8154";
                break;
            case "1.4.4":
                version = "8154";
                break;
            case "1.4":
                version = "1234";
                break;
            default:
                version = "5678";
        }

        String key = buildPinKey(version);
        hash = RipemdHasher.getInstance().hashConcatenated(
                BluetoothSession.getInstance().getBluetoothAddress(), key);
        return hash;
    }

    // Interleaves the four seed digits with fixed key parts
    private String buildPinKey(String data) {
        // The seed needs at least four characters, or the indexing throws
        // ArrayIndexOutOfBoundsException; any characters past the fourth are ignored.
        char[] chars = data.toCharArray();

        StringBuilder builder = new StringBuilder();
        builder.append("KEY_PART_1").
                append(chars[0]).append("KEY_PART_2").
                append(chars[1]).append("KEY_PART_3").
                append(chars[2]).append("KEY_PART_4").
                append(chars[3]);

        return builder.toString();
    }

    /**
     * Cancels the timer, marks the session unauthenticated without sending a response, empties the
     * queue and ends the run loop, then closes the socket and the stream. Each close has its own
     * catch, so a failure closing the socket does not stop the stream from closing.
     */
    public void disconnect() {
        cancelTimer();
        BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_NOT_AUTHENTICATED);
        pendingMessages.clear();
        running = false;

        try {
            socket.close();
        } catch (IOException e) {
            MbLog.error(tag, e.toString());
        }

        try {
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
            MbLog.error(tag, e.toString());
        }
    }

    @Override
    public void run() {
        super.run();
        // Polls the queue until disconnected
        while (running) {
            try {
                Bundle bundle;
                synchronized (this) {
                    bundle = pendingMessages.peek();
                }
                // Peek and remove happen in separate synchronized blocks. Only a bundle carrying
                // messageString, transactionID and CheckSumResult is removed and processed.
                if (bundle != null) {
                    if (bundle.containsKey("messageString") &&
                            bundle.containsKey("transactionID") &&
                            bundle.containsKey("CheckSumResult")) {
                        synchronized (this) {
                            pendingMessages.remove(bundle);
                        }
                        transactionId = bundle.getInt("transactionID");
                        processMessage(bundle.getString("messageString"));
                    } else {
                        MbLog.error(tag, "Failed to process input");
                    }
                }
            } catch (ConcurrentModificationException e) {
                // Logged, and the loop goes on to its next pass.
                MbLog.error(tag, e.toString());
            }
        }
    }

    /**
     * onMessage receives outgoing text with a transaction id and the ack flag, true from
     * deliverMessage and false from deliverRawMessage; onFinished is called after an
     * image-transfer ack is handled.
     */
    interface SessionCallback {
        void onMessage(int transactionId, String message, boolean ack);

        void onFinished();
    }
}
