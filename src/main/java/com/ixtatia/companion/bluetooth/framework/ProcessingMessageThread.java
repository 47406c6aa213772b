/*
 * Runs a worker thread that takes head unit (HU) messages off a queue, sends each to a handler
 * chosen by its leading tag, and answers over a Bluetooth socket stream. Producers add Bundles
 * through receiveBundle; run takes them in FIFO order and passes the text to processMessage.
 * Authentication is a state machine: HU requests and acks set the auth state in DataStore, then
 * processAuth acts on it, with a Timer for a 30-second decline timeout and delayed follow-up
 * requests. Replies go through write or writeFirst to the AckInterface callback. Destination and
 * vehicle data live in static fields, and cancel stops the loop and closes the socket.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.R;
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
 * A Thread subclass, so the owner must call start() and later cancel(); the two public entry
 * points, receiveBundle and the write methods, may be called from other threads.
 */
class ProcessingMessageThread extends Thread {

    /**
     * Polling period in milliseconds (one minute) for the slower vehicle-data tasks; it also
     * replaces HIGH_FREQUENCY_INTERVAL once the HU asks for a PIN.
     */
    private final int LOW_FREQUENCY_INTERVAL = 60000;
    /**
     * Prefix that selects onCallResponse in processMessage; it is tested after
     * CALL_STATUS_RESPONSE_HEADER would match nothing else, because the two prefixes differ after
     * "<call-".
     */
    private final String CALL_RESPONSE_HEADER = "<call-response";
    private final String CALL_STATUS_RESPONSE_HEADER = "<call-status-response";
    private String TAG = ProcessingMessageThread.class.getSimpleName();
    /**
     * volatile so that cancel(), called from another thread or a Timer thread, stops the run loop
     * on its next check.
     */
    private volatile boolean running = true;
    /**
     * Holds the last ignition action string chosen in onEventUpdateIgnition; it is always one of
     * the literals assigned there.
     */
    private String engineStatus;

    /**
     * Last parsed vehicle-data event, written by onEventUpdateVehicleData and attached to ignition
     * broadcasts; being static, it outlives this thread and is shared with any other instance.
     */
    public static EventUpdateVehicleData update;

    /**
     * Set when the HU announces a GET_CURRENT_POSITION poi-response, so the next position payload
     * is reported as the answer to a location request; cleared once reported or when the response
     * says NO_GPS.
     */
    private boolean currentLocationIsComing = false;
    /**
     * Last destination parsed from a GPX waypoint with a name element; it is also copied into
     * DataStore.
     */
    private LatLng mPOIDestination;
    /**
     * One Timer shared by the decline timeout, the post-auth delayed requests and the polling
     * tasks; cancelAndResetTimer cancels all of them at once.
     */
    private Timer timer = null;
    /**
     * Fixed-rate period for destination and tire, range, trip and hybrid polling, starting at
     * 331000 ms and set to 60000 ms after an ENTER_PIN request; the value is read only when the
     * tasks are scheduled.
     */
    private int HIGH_FREQUENCY_INTERVAL = 331000;
    /**
     * True only when the HU asked for a PIN during this connection, which marks the vehicle as
     * newly paired in the success broadcast.
     */
    private boolean isVehicleFirstAuthentication = false;

    /**
     * FIFO of incoming message bundles; every access locks on the list itself, because
     * receiveBundle, run and cancel run on different threads.
     */
    private LinkedList<Bundle> messageBundleQueue;
    BluetoothSocket bluetoothSocket;
    private BufferedOutputStream mOutputStream;

    /**
     * Transaction number of the bundle now being processed, set by run just before processMessage.
     */
    private int transactionID;

    /**
     * Current navigation destination and its JSON description, filled by updateDestinationInfo or
     * by destination request callbacks, and cleared by resetDestinationDetails on IGN_LOCK or a
     * cancelled route.
     */
    public static LatLng drivingDestination = null;
    public static String drivingDestinationJSONObject = null;
    /**
     * True only while the last ignition state was IGN_ACC; onEventUpdateIgnition sets it false
     * first and then recomputes it.
     */
    public static boolean shouldSendIgnOffBroadcast = false;
    VehicleDatabaseHelper vehicleDatabase = null;
    /**
     * Hashed PIN kept across auth phases: "000" at VERIFY_KEY, the fresh hash at ENTER_PIN, the
     * stored hash at VERIFY_PIN; it is saved to the database on a TRUE auth-ack or with a declined
     * vehicle.
     */
    String initialHashedPin;

    private AckInterface ackManagerCallback;
    /**
     * Set by a GET_CURRENT_DESTINATION poi-response that carries a destination, so the following
     * XML payload is parsed as destination info; updateDestinationInfo clears it.
     */
    public boolean currentDestinationIsComing = false;

    /**
     * Callback into the owner's outgoing queue: notifyAndUpdateMessageQueue receives a new
     * transaction id, the message text and whether it should go ahead of queued messages, and
     * notifyContinueMessageQueue is called after an image-transfer ack.
     */
    interface AckInterface {
        void notifyAndUpdateMessageQueue(int transactionID, String message, boolean sendFirst);
        void notifyContinueMessageQueue();
    }

    /**
     * Keeps the stream and socket that cancel later closes; the output stream is used for direct
     * writes, and all queued replies go through the callback instead.
     */
    ProcessingMessageThread(AckInterface callback, BufferedOutputStream outputStream, BluetoothSocket clientSocket) {
        isVehicleFirstAuthentication = false;
        // The database helper is a singleton obtained from the library's application context; both
        // null checks always pass in a new instance.
        if (vehicleDatabase == null)
            vehicleDatabase = VehicleDatabaseHelper.getInstance(LibFramework.getAppContext());
        if (messageBundleQueue == null)
            messageBundleQueue = new LinkedList<>();

        mOutputStream = outputStream;
        bluetoothSocket = clientSocket;
        ackManagerCallback = callback;
    }

    /**
     * Clears both static destination fields; called on IGN_LOCK and on a CANCELLED navigation
     * event, so the next ignition broadcast carries null destination extras.
     */
    public static void resetDestinationDetails() {
        drivingDestination = null;
        drivingDestinationJSONObject = null;
    }

    @Override
    public void run() {
        // Thread.run() with no Runnable does nothing, so the loop below is the whole body.
        super.run();

        // Polls the queue without blocking or sleeping; the loop ends only after cancel sets
        // running to false.
        while (running) {
            try {
                Bundle pulledBundle;
                // Peeks under the lock so the head is read safely while receiveBundle appends, and
                // releases it before the slow message handling.
                synchronized (messageBundleQueue) {
                    pulledBundle = messageBundleQueue.peek();
                }
                if (pulledBundle != null) {
                    // A bundle is taken off the queue only when it has all three keys; one missing
                    // a key is logged and stays at the head.
                    if (pulledBundle.containsKey("messageString") && pulledBundle.containsKey("transactionID") && pulledBundle.containsKey("CheckSumResult")) {
                        synchronized (messageBundleQueue) {
                            // Removed before processing, so a handler that throws does not cause
                            // the same message to run again.
                            messageBundleQueue.remove(pulledBundle);
                        }
                        transactionID = pulledBundle.getInt("transactionID");
                        processMessage(pulledBundle.getString("messageString"));
                    } else {
                        MbLog.e(TAG, "Failed to process input");
                    }
                }
            } catch (ConcurrentModificationException e) {
                MbLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Reads the telematics attribute by splitting on spaces and taking the first double-quoted
     * value in the first token that contains "telematics". For example, a token telematics="ABC"
     * yields "ABC", which is then looked up by code name. A message without the word, or a token
     * without quotes, gives NOT_SUPPORTED, and a value containing a space is cut at that space.
     */
    private MbEnums.Telematics getTelematics(String message) {
        String cutMessage;
        if (message.contains("telematics")) {
            String[] splitString = message.split(" ");
            for (String aSplitString : splitString) {
                if (aSplitString.contains("telematics")) {
                    cutMessage = aSplitString;
                    // The reluctant ".*?" stops at the second quote, so only the first quoted
                    // value in the token is used.
                    Pattern pattern = Pattern.compile("\"(.*?)\"");
                    Matcher matcher = pattern.matcher(cutMessage);
                    if (matcher.find()) {
                        return MbEnums.Telematics.getByCodeName(matcher.group(1));
                    } else {
                        return MbEnums.Telematics.NOT_SUPPORTED;
                    }
                }
            }
        }
        return MbEnums.Telematics.NOT_SUPPORTED;
    }

    /**
     * Updates auth status in data store and starts auth process again.
     *
     * @param authState Authentication status of current connection.
     */
    private void updateAuthStateAndProcessAuth(MbEnums.AuthState authState) {
        // The state must be stored before processAuth, because processAuth switches on the value
        // it reads back from DataStore.
        DataStore.getInstance().setAuthState(authState);
        processAuth();
    }

    /**
     * Dispatches an input message from the HU to its handler.
     *
     * @param message Input message to process.
     */
    private synchronized void processMessage(String message) {
        message = message.trim();
        MbLog.d(TAG, "<VH> Process message " + message);
        if (message != null) {
            //Auth-request
            if (message.startsWith("<auth-request")) {
                respondToAuthRequest(message);
                //Auth-ack
            } else if (message.startsWith("<auth-ack")) {
                // Any auth-ack cancels the pending 30-second decline timer and every other task on
                // the shared Timer before the ack is handled.
                cancelAndResetTimer();
                respondToAuthAck(message);
            } else if (message.startsWith("<event-update-ignition")) {
                onEventUpdateIgnition(message);
            } else if (message.startsWith("<poi-response")) {
                onPOIResponse(message);
                // A position response that reports NO_GPS will not be followed by a position
                // payload, so the pending-location flag set by onPOIResponse is cleared again.
                if (message.contains("NO_GPS")) {
                    currentLocationIsComing = false;
                }
            } else if (message.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>")) {
                updateDestinationInfo(message);
            } else if (message.startsWith("<vehicle-data-response")) {
                respondToVehicleData(message);
            } else if (message.startsWith("<event-update-navigation")) {
                onEventUpdateNavigation(message);
            } else if (message.startsWith("<event-update-vehicle-position")) {
                onEventUpdateVehiclePosition(message);
            } else if (message.startsWith("<event-update-vehicle-destination")) {
                onEventUpdateVehicleDestination(message);
            } else if (message.startsWith("<eta-response")) {
                onEtaResponse(message);
            } else if (message.startsWith("<event-update-vehicle-data")) {
                onEventUpdateVehicleData(message);
            } else if (message.equalsIgnoreCase("<poi-request request=\"GET_CURRENT_POSITION\" format=\"GPXD\" />")) {
                write(message.getBytes());
            } else if (message.equalsIgnoreCase("<vehicle-data-request request=\"VIN_INFO\" />")) {
                write(message.getBytes());
            } else if (message.contains("<navigation-state-response state=\"ACTIVE\" />")) {
                MbConnectionManager.getInstance().sendCurrentCurrentNavigationState(new NavigationStateResponse(MbEnums.UpdateState.ACTIVE));
            } else if (message.startsWith("<image-transfer-ack")) {
                onImageTransferAck(message);
            } else if (message.startsWith("<gpx ")) {
                try {
                    // A waypoint with a name element is treated as the destination answer; any
                    // other GPX is treated as the car's position. Each path ends by queueing a POI
                    // ack ahead of other messages with writeFirst.
                    if (message.contains("<gpx:name")) {
                        GpxWpt gpxWayPoint = new GPXPositionParser(message).getGpxWayPoint();
                        try {
                            // Coordinate parse errors are swallowed so that the ack below is still
                            // sent.
                            mPOIDestination = new LatLng(Double.parseDouble(gpxWayPoint.getLat()), Double.parseDouble(gpxWayPoint.getLng()));
                            DataStore.getInstance().setDestinationLocation(mPOIDestination);
                        } catch (Exception ignored) {
                        }
                        writeFirst(new POIAck(MbEnums.POIRequestType.GET_CURRENT_DESTINATION, null).writeXml().getBytes());
                    } else {
                        try {
                            final LatLng currentCarLocation;
                            LocationMessageParser parser = new LocationMessageParser(message);
                            currentCarLocation = parser.getLocationLatLng();
                            DataStore.getInstance().setCarLocation(currentCarLocation);
                            // The position is always stored, but reported to the manager as a
                            // location answer only when a GET_CURRENT_POSITION response announced
                            // it.
                            if (currentLocationIsComing) {
                                MbConnectionManager.getInstance().sendCurrentLocationResponse(currentCarLocation, null);
                                currentLocationIsComing = false;
                            }
                        } catch (Exception ignored) {
                        }

                        writeFirst(new POIAck(MbEnums.POIRequestType.GET_CURRENT_POSITION, null).writeXml().getBytes());
                    }

                } catch (Exception e) {
                    MbLog.e(TAG, "GPX Error " + e.toString());
                }
            } else if (message.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Gpx:gpx") || message.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")) {
                try {
                    LatLng currentCarLoc;
                    LocationMessageParser parser = new LocationMessageParser(message);
                    currentCarLoc = parser.getLocationLatLng();

                    if (!currentDestinationIsComing && currentLocationIsComing) {
                        try {
                            currentLocationIsComing = false;
                            LatLng carLocation = currentCarLoc;
                            DataStore.getInstance().setCarLocation(carLocation);
                            MbConnectionManager.getInstance().sendCurrentLocationResponse(carLocation, null);
                        } catch (Exception e) {
                            MbLog.e(TAG, "Error parsing current Car Location " + e.toString());
                        }
                        writeFirst(new POIAck(MbEnums.POIRequestType.GET_CURRENT_POSITION, null).writeXml().getBytes());
                    } else {
                        if (currentDestinationIsComing && !currentLocationIsComing) {
                            updateDestinationInfo(message);
                        } else {
                            DataStore.getInstance().setCarLocation(currentCarLoc);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!message.startsWith("<poi-ack")) {
                if (message.startsWith("<response-generic-pop-up") || message.startsWith("<return-generic-pop-up")) {
                    GenericPopUpResponse genericPopUpResponse = new ResponseGenericPopUpParser(message).getResponse();
                    if (genericPopUpResponse != null) {
                        // The pop-up result is matched to its request through the transaction id
                        // kept in DataStore.
                        MbConnectionManager.TransactionResponseObject transactionResponseObject = DataStore.getInstance().getTransactionObject(genericPopUpResponse.getId());
                        if (transactionResponseObject != null) {
                            MbConnectionManager.TransactionResponseListener transactionListener = transactionResponseObject.getListener();
                            String result = genericPopUpResponse.getResult();
                            if (transactionListener != null && result != null && result != null) {
                                transactionListener.onTransactionResponse(result);
                                // The transaction is removed only for results containing "Button",
                                // "Invisible" or "Auto Dismiss"; other results leave it
                                // registered, so the same listener can receive later results for
                                // that pop-up.
                                if (result.contains("Button") || result.contains("Invisible") || result.contains("Auto Dismiss")) {
                                    DataStore.getInstance().removeTransaction(transactionResponseObject);
                                }
                            }
                        }
                    }
                } else if (message.startsWith(CALL_RESPONSE_HEADER)) {
                    onCallResponse(message);
                } else if (message.startsWith(CALL_STATUS_RESPONSE_HEADER)) {
                    onCallStatusResponse(message);
                } else {
                    MbLog.e(TAG, "Error in process");
                }
            }
        } else {
            MbLog.e(TAG, "Invalid input");
        }
    }

    /**
     * Parses and updates auth status message from HU.
     */
    private void respondToAuthRequest(String message) {
        try {
            AuthRequest auth = new AuthRequestParser(message).getAuthRequest();
            if (message.contains("phase=\"NEGOTIATE_PARAMS")) {
                MbEnums.Telematics telematics = getTelematics(message);
                MbLog.d(TAG, "Starting auth process with HU: " + telematics.getCodeName());
                // A telematics value of NOT_SUPPORTED or NTG6E ends the connection: the manager
                // disconnects and cancel stops this thread and closes the socket.
                if (telematics == MbEnums.Telematics.NOT_SUPPORTED || telematics == MbEnums.Telematics.NTG6E) {
                    MbConnectionManager.getInstance().disconnect();
                    cancel();
                    MbLog.d(TAG, "HU not supported, shutting down auth process...");
                } else {
                    updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_NEG_PARAMS);
                    MbLog.d(TAG, "HU supported, continuing auth process...");
                }
            } else if (message.contains("phase=\"VERIFY_KEY")) {
                if (auth.getHuIdentifier() != null) {
                    // Enable status "TRUE" or no stored status lets the VERIFY_KEY step continue
                    // and starts the decline timeout; any other stored value ends the connection
                    // if the HU is already in the database.
                    String authorization = vehicleDatabase.getVehicleEnableStatus(auth.getHuIdentifier());
                    if ((authorization != null) && !authorization.equals("TRUE")) {

                        if (vehicleDatabase.checkIfHUExist(auth.getHuIdentifier())) {
                            // The model is built from DataStore values for the current HU, not
                            // from the parsed request, and sent as not authorized before
                            // disconnecting.
                            VehicleModel mvehicleModel = new VehicleModel(DataStore.getInstance().getHuIdentifier(), DataStore.getInstance().getVersion(), DataStore.getInstance().getCarLine(), DataStore.getInstance().getTelematics().getCodeName(), DataStore.getInstance().getTelematics().getScreenSize().getDiagonalSize(), DataStore.getInstance().getVLine(), DataStore.getInstance().getBstyle());
                            Intent broadcast = new Intent();
                            broadcast.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_INTENT_ACTION");
                            broadcast.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEWLY_AUTHORIZED_VEHICLE", mvehicleModel);
                            broadcast.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_AUTHORIZED_STATUS", false);
                            broadcast.setPackage(DataStore.getInstance().getAppContext().getPackageName());
                            DataStore.getInstance().getAppContext().sendBroadcast(broadcast);
                            MbLog.d(TAG, "<VH> Send broadcast due to denial at VERIFY_KEY");
                            MbConnectionManager.getInstance().disconnect();
                            cancel();
                        } else {
                            updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_VERIFY_KEY);
                        }
                    } else {
                        updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_VERIFY_KEY);
                        // The 30-second timer moves the state to AUTH_DECLINED_BY_USER unless an
                        // auth-ack cancels it first.
                        startTimerSendingUserDeclined();
                    }
                }
            } else if (message.contains("ENTER_PIN")) {
                // Marks this connection as a first pairing, which the success broadcast in
                // processAuth reports.
                isVehicleFirstAuthentication = true;
                MbLog.e(TAG, "<VH> Set new vehicle " + isVehicleFirstAuthentication);
                // From here on, polling scheduled by requestVehicleData uses the one-minute period
                // instead of 331000 ms.
                HIGH_FREQUENCY_INTERVAL = LOW_FREQUENCY_INTERVAL;
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_ENTER_PIN);
                startTimerSendingUserDeclined();
            } else if (message.contains("VERIFY_PIN")) {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_VERIFY_PIN);
            }
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Schedules a one-shot task after 30000 ms that moves auth to AUTH_DECLINED_BY_USER and runs
     * processAuth on the Timer thread. It reuses the shared Timer, creating one only if none
     * exists.
     */
    private void startTimerSendingUserDeclined() {
        if (timer == null)
            timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_DECLINED_BY_USER);
            }
        }, 30000);
    }

    /**
     * A cancelled java.util.Timer cannot accept new tasks, so the field is nulled so that the next
     * scheduler creates a new one.
     */
    private void cancelAndResetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Parses and updates auth status message from HU.
     */
    private void respondToAuthAck(String message) {
        try {
            if (message.contains("INVALID_PIN")) {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_INVALID_PIN);
            } else if (message.contains("result=\"TRUE")) {
                // Sets the state directly, then stores the vehicle and its hashed PIN before
                // processAuth runs, so processAuth's database reads and enable-status update find
                // the new row.
                DataStore.getInstance().setAuthState(MbEnums.AuthState.AUTH_SUCC_FINISHED);
                vehicleDatabase.insertVehicle(
                        DataStore.getInstance().getHuIdentifier(),
                        DataStore.getInstance().getVersion(),
                        DataStore.getInstance().getCarLine(),
                        DataStore.getInstance().getTelematics().getCodeName(),
                        String.valueOf(DataStore.getInstance().getTelematics().getScreenSize().getDiagonalSize()),
                        DataStore.getInstance().getVLine(),
                        DataStore.getInstance().getBstyle(), null, null);
                // initialHashedPin here is whatever the earlier processAuth phase left: the
                // ENTER_PIN hash, the stored VERIFY_PIN hash, or "000" after VERIFY_KEY.
                vehicleDatabase.updateVehicleHashedPin(DataStore.getInstance().getHuIdentifier(), initialHashedPin);
                processAuth();
            } else if (message.contains("reason=\"DISPLAY_PIN")) {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_DISPLAY_PIN);
            } else if (message.contains("reason=\"TOO_MANY_CONNECTIONS")) {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_TOO_MANY_CONNECTIONS);
            } else if (message.contains("reason=\"INVALID_KEY")) {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_INVALID_KEY);
            } else if (message.contains("reason=\"VERIFY FAILED")) {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_VERIFY_FAILED);
            } else if (message.contains("reason=\"APP_NOT_SUPPORTED")) {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_APP_NOT_SUPPORTED);
            } else if (message.contains("reason=\"DECLINED_BY_USER")) {
                updateAuthStateAndProcessAuth(MbEnums.AuthState.AUTH_DECLINED_BY_USER);
            } else if (message.contains("Switch_Off")) {

            }
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Parses the response, stores its value in the database column named by its type for the
     * current HU, acks it ahead of queued messages, then broadcasts the raw XML within the app. A
     * null parse result skips all three steps. A null type makes the enum switch throw, so the
     * exception is logged and no ack or broadcast is sent.
     */
    private void respondToVehicleData(String message) {
        try {
            VehicleDataResponse response = new VehicleDataResponseParser(message).getVehicleDataResponse();

            if (response != null) {
                String result = response.getResponse();

                MbEnums.VehicleDataType type = response.getType();

                switch (type) {
                    case VIN_INFO:
                        // A blank or missing VIN is stored as a fixed placeholder string, so the
                        // VIN column is never left empty after a VIN_INFO reply.
                        if (result != null && result.trim().length() > 0) {
                            vehicleDatabase.updateVehicleVin(DataStore.getInstance().getHuIdentifier(), result);
                        } else {
                            vehicleDatabase.updateVehicleVin(DataStore.getInstance().getHuIdentifier(), "000000000000");
                        }
                        break;
                    case FUEL_TANK_INFO:
                        vehicleDatabase.updateVehicleFuelLevel(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                    case TIRE_PRESSURE_INFO:
                        vehicleDatabase.updateVehicleTirePressure(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                    case ODOMETER_INFO:
                        vehicleDatabase.updateVehicleOdometer(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                    case MAINTENANCE_INFO:
                        vehicleDatabase.updateVehicleMaintenanceInfo(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                    case RANGE_INFO:
                        vehicleDatabase.updateVehicleRangeInfo(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                    case TEMP_SPEED_INFO:
                        vehicleDatabase.updateVehicleTempSpeedInfo(DataStore.getInstance().getHuIdentifier(), result);
                        // Temperature and speed data is the only type also pushed at once to the
                        // connection manager.
                        MbConnectionManager.getInstance().sendTempSpeedResponse(result);
                        break;
                    case HYBRID_INFO:
                        vehicleDatabase.updateVehicleHybridInfo(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                    case TRIP_COMP_INFO:
                        vehicleDatabase.updateVehicleTripCompInfo(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                    case HU_LANG_INFO:
                        vehicleDatabase.updateVehicleHuLangInfo(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                    case COUNTRY_INFO:
                        vehicleDatabase.updateVehicleCountryInfo(DataStore.getInstance().getHuIdentifier(), result);
                        break;
                }
                // The message is parsed again to build the ack, and writeFirst places it before
                // other queued messages.
                writeFirst(new VehicleDataResponseParser(message).getVehicleDataAck().writeXml().getBytes());

                Intent responseIntent = new Intent();
                responseIntent.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.REQUEST_VEHICLE_DATA_BROADCAST");
                responseIntent.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.REQUEST_VEHICLE_DATA_RESPONSE", message);
                responseIntent.setPackage(DataStore.getAppContext().getPackageName());
                DataStore.getAppContext().sendBroadcast(responseIntent);
            }
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Converts the numeric request id to a string to look up the pending transaction, passes the
     * call status result to its listener and removes the transaction. A missing transaction or
     * listener throws, and the exception is only logged.
     */
    private void onCallResponse(String message) {
        try {
            CallResponse callResponse = new CallResponseParser(message).getCallResponse();
            String requestId = Integer.toString(callResponse.request);

            MbConnectionManager.TransactionResponseObject transactionResponseObject = DataStore.getInstance().getTransactionObject(requestId);
            MbConnectionManager.TransactionResponseListener transactionListener = transactionResponseObject.getListener();
            transactionListener.onTransactionResponse(callResponse.status.getResult());
            DataStore.getInstance().removeTransaction(DataStore.getInstance().getTransactionObject(requestId));

        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Status responses are passed on as raw XML, and only while DataStore says a call-status
     * request is waiting; the waiting flag is cleared after delivery, so one request receives one
     * status.
     */
    private void onCallStatusResponse(String message) {
        try {
            if (DataStore.getInstance().isWaitingForCallStatus()) {
                MbConnectionManager.TransactionResponseObject transactionResponseObject = DataStore.getInstance().getCallStatusRequestTransactionObject();
                if (transactionResponseObject != null) {
                    MbConnectionManager.TransactionResponseListener transactionListener = transactionResponseObject.getListener();
                    transactionListener.onTransactionResponse(message);
                    DataStore.getInstance().removeTransaction(transactionResponseObject);
                    DataStore.getInstance().setNoWaitForCallStatus();
                }
            }
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Parses eta response message from HU.
     */
    private void onEtaResponse(String message) {
        try {
            EtaResponse mResponse = new EtaResponseParser(message).getEtaResponse();
            if (mResponse != null) {
                if (mResponse.getEtaResultType() == MbEnums.EtaResultType.TRUE) {
                    write(new EtaAck(MbEnums.EtaResultType.TRUE).writeXml().getBytes());
                }
                MbConnectionManager.getInstance().sendETARespose(mResponse.getEtaResultType(), mResponse.getEtaTime(), mResponse.getEtaDuration());
            }
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Parses poi response message from HU.
     */
    private void onPOIResponse(String message) {
        try {
            if (message.contains("request=\"GET_CURRENT_POSITION")) {
                currentLocationIsComing = true;
            } else if (message.contains("request=\"GET_CURRENT_DESTINATION")) {
                if (!message.contains("NO_DESTINATION")) {
                    currentDestinationIsComing = true;
                }
            } else if (message.contains("request=\"GET_WAYPOINTS")) {
            }
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Parses and updates event ignition message from HU.
     */
    private void onEventUpdateIgnition(String message) {
        try {
            Intent ingintent = new Intent();
            ingintent.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.INTENT_ACTION_CAR_IGN_STATUS");
            shouldSendIgnOffBroadcast = false;
            // The reply arrives later through the callback, so the location added to this
            // broadcast is the one already stored in DataStore.
            MbConnectionManager.getInstance().requestVehicleCurrentLocation(new MbConnectionManager.LocationRequestResponseListener() {
                @Override
                public void onResponse(LatLng latlng, String info) {
                    DataStore.getInstance().setCarLocation(latlng);
                }
            });
            if (message.contains("state=\"IGN_OFF")) {
                engineStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_OFF";
                write(new EventUpdateIgnitionAck(MbEnums.EventIgnitionState.OFF).writeXml().getBytes());
                DataStore.getInstance().setHUOff(true);
            } else if (message.contains("state=\"IGN_ON")) {
                engineStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ON";

            } else if (message.contains("state=\"IGN_ACC")) {
                engineStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ACC";
                shouldSendIgnOffBroadcast = true;
            } else if (message.contains("state=\"IGN_LOCK")) {
                engineStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_LOCK";
                resetDestinationDetails();
            } else {
                engineStatus = "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_UNKNOWN";
            }

            if (engineStatus != null) {
                ingintent.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.INTENT_EXTRA_CAR_IGN_STATUS", engineStatus);
                // Identity comparison works because engineStatus is always assigned one of these
                // same string literals, which Java interns. Only OFF, ON and ACC broadcasts carry
                // position, vehicle data and destination extras.
                if (engineStatus == "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_OFF"
                        || engineStatus == "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ON"
                        || engineStatus == "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ACC") {
                    // Recomputed here so the flag is true only for ACC, matching the assignment in
                    // the branch above.
                    shouldSendIgnOffBroadcast = engineStatus == "com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_IGN_ACC";
                    LatLng currentLocation = DataStore.getInstance().getCarLocation();
                    ingintent.putExtra("mb_bluetooth_INTENT_EXTRA_UPDATE_VEHICLE_POSITION", currentLocation);
                    ingintent.putExtra("mb_bluetooth_INTENT_EXTRA_EVENT_UPDATE_VEHICLE_DATA", update);
                    ingintent.putExtra("mb_bluetooth_INTENT_EXTRA_DESTINATION_POSITION", drivingDestination);
                    ingintent.putExtra("mb_bluetooth_INTENT_EXTRA_DESTINATION_INFO", drivingDestinationJSONObject);
                }
                ingintent.setPackage(DataStore.getInstance().getAppContext().getPackageName());
                DataStore.getInstance().getAppContext().sendBroadcast(ingintent);
            }
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }

    }

    /**
     * Parses and updates event navigation message from HU.
     */
    private void onEventUpdateNavigation(String message) {
        try {
            EventUpdateNavigation mEventUpdateNavigation = new EventUpdateNavigationParser(message).getEventUpdateNavigation();
            if (mEventUpdateNavigation != null) {
                if (mEventUpdateNavigation.getEventUpdateState() == MbEnums.UpdateState.ACTIVE) {
                    askHuForETAandCurrentDestination();
                } else if (mEventUpdateNavigation.getEventUpdateState() == MbEnums.UpdateState.CANCELLED) {
                    resetDestinationDetails();
                } else if (mEventUpdateNavigation.getEventUpdateState() == MbEnums.UpdateState.RESTARTED) {
                    MbConnectionManager.getInstance().requestCurrentNavigationDestination(new MbConnectionManager.LocationRequestResponseListener() {
                        @Override
                        public void onResponse(LatLng latlng, String info) {
                            drivingDestination = latlng;
                            drivingDestinationJSONObject = info;
                        }
                    });
                }
            }
            Intent broadCast = new Intent();
            broadCast.setAction("mb_bluetooth_INTENT_ACTION_EVENT_UPDATE_NAVIGATION");
            broadCast.putExtra("mb_bluetooth_INTENT_EXTRA_EVENT_UPDATE_NAVIGATION", message);
            broadCast.setPackage(DataStore.getInstance().getAppContext().getPackageName());
            DataStore.getInstance().getAppContext().sendBroadcast(broadCast);
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Parses and updates event vehicle position message from HU.
     */
    private void onEventUpdateVehiclePosition(String message) {
        try {
            new EventUpdateVehiclePositionParser(message).getEventUpdateVehiclePosition();
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Parses and updates event vehicle destination message from HU.
     */
    private void onEventUpdateVehicleDestination(String message) {
        try {
            new EventUpdateVehicleDestinationParser(message).getEventUpdateVehicleDestination();
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }


    /**
     * Parses and updates event vehicle data message from HU.
     */
    private void onEventUpdateVehicleData(String message) {
        try {
            update = new EventUpdateVehicleDataParser(message).getEventUpdateVehicleData();
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Call back for image transfer ack from HU.
     */
    private void onImageTransferAck(String message) {
        ImageTransferAck imageTransferAck = new ImageTransferAckParser(message).getImageTransferAck();
        if (imageTransferAck != null) {
            boolean result = imageTransferAck.isSuccessful();
            MbLog.d(TAG, "<VH> On image transfer ack " + imageTransferAck.getImgId() + " result " + result);
            MbConnectionManager.getInstance().sendImageTransferAck(imageTransferAck.getImgId(), result);

            MbConnectionManager.TransactionResponseObject transactionResponseObject = DataStore.getInstance().getTransactionObject(imageTransferAck.getImgId());

            if(transactionResponseObject == null) {
                return;
            }
            MbConnectionManager.TransactionResponseListener transactionListener = transactionResponseObject.getListener();
            if (transactionListener != null) {
                transactionListener.onTransactionResponse(result ?  "TRUE" : "FALSE");
                DataStore.getInstance().removeTransaction(transactionResponseObject);
            }

        }
        if (ackManagerCallback != null) {
            ackManagerCallback.notifyContinueMessageQueue();
        }
    }

    /**
     * Sends an ETA request with no listener, so the answer arrives through onEtaResponse, and a
     * destination request whose callback overwrites the static destination fields.
     */
    void askHuForETAandCurrentDestination() {
        // Handle ETA
        MbConnectionManager.getInstance().requestETA(null);
        // Handle current Destination
        MbConnectionManager.getInstance().requestCurrentNavigationDestination(new MbConnectionManager.LocationRequestResponseListener() {
            @Override
            public void onResponse(LatLng latlng, String info) {
                drivingDestination = latlng;
                drivingDestinationJSONObject = info;
            }
        });
    }

    /**
     * Acts on the current auth state: answers the HU or reports the auth result.
     */
    synchronized void processAuth() {
        final String vin = DataStore.getInstance().getHuIdentifier();
        String appName = DataStore.getAppContext().getString(R.string.app_feature_name);
        String btAppName = DataStore.getAppContext().getString(R.string.bt_app_name);
        switch (DataStore.getInstance().getAuthState()) {

            case AUTH_NEG_PARAMS:
                // Without an RCA id no NEGOTIATE_PARAMS answer is sent, and the handshake does not
                // move forward.
                if (DataStore.getInstance().getRcaId() != null) {

                    LibUtils.getDeviceName();
                    String deviceName = MbConnectionManager.getInstance().getDeviceName();
                    write(new AuthResponse(MbEnums.AuthPhaseType.NEGOTIATE_PARAMS, DataStore.getInstance().getRcaId(), deviceName, appName, "").writeXml().toString().getBytes());
                }
                break;
            case AUTH_VERIFY_KEY:
                // Reset on every VERIFY_KEY, so a later TRUE ack without a PIN phase stores "000"
                // as the vehicle's hashed PIN.
                initialHashedPin = "000";
                // The challenge answer comes from DigestHelper; the connection-status broadcast
                // below is sent whether or not a challenge was present.
                if (DataStore.getInstance().getChallenge() != null) {
                    String challenge = DigestHelper.getInstance().createResponseToChallenge(DataStore.getInstance().getChallenge());
                    write(new AuthResponse(MbEnums.AuthPhaseType.VERIFY_KEY, DataStore.getInstance().getRcaId(), challenge, appName, DataStore.getInstance().getApplicationId(), btAppName).writeXml().toString().getBytes());
                }

                Intent conected = new Intent();
                conected.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_CONNECTION_STATUS_ACTION");
                conected.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.VEHICLE_CONNECTION_IDENTIFIER_EXTRA", vin);
                conected.setPackage(DataStore.getInstance().getAppContext().getPackageName());
                DataStore.getInstance().getAppContext().sendBroadcast(conected);

                break;
            case AUTH_ENTER_PIN:
                // The hash depends on the HU version and the current challenge, and is kept so a
                // later TRUE ack can save it.
                String pin = createHashPin();
                initialHashedPin = pin;
                write(new AuthResponse(MbEnums.AuthPhaseType.ENTER_PIN, DataStore.getInstance().getRcaId(), pin, appName).writeXml().toString().getBytes());
                break;
            case AUTH_VERIFY_PIN:
                // The stored hash is combined with this session's challenge, so the raw PIN hash
                // itself is not sent.
                initialHashedPin = vehicleDatabase.getVehicleHashedPin(vin);
                if (initialHashedPin != null) {
                    String createHash = DigestHelper.getInstance().createHashForPin(DataStore.getInstance().getChallenge(), initialHashedPin);
                    write(new AuthResponse(MbEnums.AuthPhaseType.VERIFY_PIN, DataStore.getInstance().getRcaId(), createHash, null).writeXml().toString().getBytes());
                } else {
                    String createHash = DigestHelper.getInstance().createHashForPin(DataStore.getInstance().getChallenge(), initialHashedPin);
                    write(new AuthResponse(MbEnums.AuthPhaseType.VERIFY_PIN, DataStore.getInstance().getRcaId(), createHash, null).writeXml().toString().getBytes());
                }

                break;
            case AUTH_SUCC_FINISHED:

                // Success steps run in this order: report success, enable the vehicle, request the
                // VIN if none is stored, request the position, broadcast the authorized vehicle,
                // schedule delayed requests, and send any pending POI.
                DataStore.getInstance().returnAuthCallbackSuccess(MbEnums.AuthState.AUTH_SUCC_FINISHED);
                if (vin != null) {
                    vehicleDatabase.updateVehicleEnableStatus(vin, "TRUE");
                }

                if (vehicleDatabase.getVehicleVin(vin) == null) {
                    MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.VIN_INFO);
                }

                MbConnectionManager.getInstance().requestVehicleCurrentLocation(new MbConnectionManager.LocationRequestResponseListener() {
                    @Override
                    public void onResponse(LatLng latlng, String info) {
                        DataStore.getInstance().setCarLocation(latlng);
                    }
                });

                VehicleModel vehicleModel = new VehicleModel(vin, DataStore.getInstance().getVersion(), DataStore.getInstance().getCarLine(), DataStore.getInstance().getTelematics().getCodeName(), DataStore.getInstance().getTelematics().getScreenSize().getDiagonalSize(), DataStore.getInstance().getVLine(), DataStore.getInstance().getBstyle());

                if (vehicleModel != null) {
                    Intent broadcast = new Intent();
                    broadcast.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_INTENT_ACTION");
                    broadcast.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEWLY_AUTHORIZED_VEHICLE", vehicleModel);
                    broadcast.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_AUTHORIZED_STATUS", true);
                    broadcast.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_FIRST_AUTHENTICATION", isVehicleFirstAuthentication);
                    MbLog.e(TAG, "<VH> Is new vehicle " + isVehicleFirstAuthentication);
                    broadcast.setPackage(DataStore.getAppContext().getPackageName());
                    DataStore.getAppContext().sendBroadcast(broadcast);
                }

                // Follow-up ETA, destination, language and country requests wait 6000 ms after
                // success. This assigns a new Timer to the shared field, and cancelAndResetTimer
                // or cancel would stop this task too.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        MbLog.d(TAG, "<VH> Delayed additional info requests");
                        askHuForETAandCurrentDestination();
                        MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.HU_LANG_INFO);
                        MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.COUNTRY_INFO);
                    }
                }, 6000);

                // Autoconnect POI send
                String poiJson = DataStore.getInstance().getPoiToSend(vin);
                String poiImageString = DataStore.getInstance().getImageToSend(vin);
                // A POI saved for this vehicle while it was offline is sent now; the finally
                // clears it even when the JSON fails to parse, so a bad entry is not tried again.
                if (!TextUtils.isEmpty(poiJson)) {
                    try {
                        Poi poi = new Gson().fromJson(poiJson, Poi.class);
                        poi.setImage((!TextUtils.isEmpty(poiImageString)) ? LibUtils.convertStringToBitmap(poiImageString) : null);
                        MbConnectionManager.getInstance().sendPoi(poi, vin);
                    } catch (JsonSyntaxException ignored) {
                    } finally {
                        DataStore.getInstance().setPoiToSend(vin, null);
                    }
                }

                break;
            case AUTH_NOT_AUTHENTICATED:
                DataStore.getInstance().returnAuthCallbackFail(MbEnums.AuthState.AUTH_NOT_AUTHENTICATED);
                break;
            case AUTH_TOO_MANY_CONNECTIONS:
                DataStore.getInstance().returnAuthCallbackFail(MbEnums.AuthState.AUTH_TOO_MANY_CONNECTIONS);
                break;
            case AUTH_APP_NOT_SUPPORTED:
                DataStore.getInstance().returnAuthCallbackFail(MbEnums.AuthState.AUTH_APP_NOT_SUPPORTED);
                break;
            case AUTH_INVALID_PIN:
            case AUTH_INVALID_KEY:
            case AUTH_VERIFY_FAILED:
                // Disconnects, waits 3000 ms while holding this object's lock, which blocks
                // processMessage meanwhile, starts a new head-unit connection and then reports the
                // failure state.
                MbConnectionManager.getInstance().disconnect();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    MbLog.e(TAG, e.toString());
                }
                MbConnectionManager.getInstance().startHeadUnitConnection();
                DataStore.getInstance().returnAuthCallbackFail(DataStore.getInstance().getAuthState());
                break;
            case AUTH_DECLINED_BY_USER:
                // A declined vehicle is still saved, with its current hashed PIN, and marked
                // "FALSE" so that the next VERIFY_KEY ends the connection instead of asking again.
                VehicleModel mvehicleModel = new VehicleModel(vin, DataStore.getInstance().getVersion(), DataStore.getInstance().getCarLine(), DataStore.getInstance().getTelematics().getCodeName(), DataStore.getInstance().getTelematics().getScreenSize().getDiagonalSize(), DataStore.getInstance().getVLine(), DataStore.getInstance().getBstyle());
                vehicleDatabase.insertVehicle(mvehicleModel, initialHashedPin);

                vehicleDatabase.updateVehicleEnableStatus(vin, "FALSE");
                if (mvehicleModel != null) {
                    Intent broadcast = new Intent();
                    broadcast.setAction("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_INTENT_ACTION");
                    broadcast.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEWLY_AUTHORIZED_VEHICLE", mvehicleModel);
                    broadcast.putExtra("com.mbrdna.mercedes_benz.mb_bluetoothlib.framework.MbConnectionManager.NEW_VEHICLE_AUTHORIZED_STATUS", false);
                    broadcast.setPackage(DataStore.getInstance().getAppContext().getPackageName());
                    DataStore.getInstance().getAppContext().sendBroadcast(broadcast);
                }
                DataStore.getInstance().returnAuthCallbackFail(MbEnums.AuthState.AUTH_DECLINED_BY_USER);
                break;
        }
    }

    /**
     * Takes a fresh transaction id and asks the callback to put the message ahead of queued ones;
     * used for acks that must follow the HU message they answer.
     */
    public void writeFirst(byte[] bytes) {
        ackManagerCallback.notifyAndUpdateMessageQueue(MessageFrame.getInstance().getNewTransactionId(), new String(bytes), true);
    }

    /**
     * Same as writeFirst, but the message goes to the end of the outgoing queue.
     */
    public void write(byte[] bytes) {
        ackManagerCallback.notifyAndUpdateMessageQueue(MessageFrame.getInstance().getNewTransactionId(), new String(bytes), false);
    }

    /**
     * Writes the bytes without a message frame, followed by a single zero byte as terminator, and
     * flushes. Returns true on success and false after any exception, which is only logged.
     */
    public boolean writeWithNoMessageFrame(byte[] bytes) {
        boolean isWriteSuccessful = true;
        try {
            mOutputStream.write(bytes);
            mOutputStream.write(0);
            mOutputStream.flush();
        } catch (SocketException e) {
            isWriteSuccessful = !isWriteSuccessful;
            MbLog.e(TAG, e.toString());
        } catch (IOException e) {
            isWriteSuccessful = !isWriteSuccessful;
            MbLog.e(TAG, e.toString());
        } catch (Exception e) {
            isWriteSuccessful = !isWriteSuccessful;
            MbLog.e(TAG, e.toString());
        }
        return isWriteSuccessful;
    }

    /**
     * Builds the framed message with MessageFrame for the given transaction number, writes it with
     * a trailing zero byte and flushes, logging the time taken in whole milliseconds, e.g.
     * 12,500,000 ns gives 12. Socket and I/O errors are recorded in DataStore's debug list and
     * stop this thread through cancel; other exceptions are only logged.
     */
    public synchronized void writeNewTransaction(byte[] mByteArray, int transactionNumber) {
        try {
            long startTime = System.nanoTime();
            String received = new String(mByteArray);
            MbLog.d(TAG, "<VH> Sending new message: " + received);
            byte[] completeMessage = MessageFrame.getInstance().buildOutboundMessage(received, transactionNumber);
            mOutputStream.write(completeMessage);
            mOutputStream.write(0);
            mOutputStream.flush();
            long endTime = System.nanoTime();
            long duration = (endTime - startTime);
            Log.d(TAG, "Elapsed time writing new transaction: " + (duration / 1000000) + " miliseconds");
        } catch (SocketException e) {
            DataStore.getInstance().addDebug(SocketException.class.getSimpleName(), e.toString());
            MbLog.e(TAG, e.toString());
            cancel();
        } catch (IOException e) {
            DataStore.getInstance().addDebug(IOException.class.getSimpleName(), e.toString());
            MbLog.e(TAG, e.toString());
            cancel();
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Writes raw binary data with the same zero terminator but no frame. Unlike
     * writeNewTransaction, a socket or I/O failure here disconnects through the connection manager
     * rather than calling cancel.
     */
    public synchronized void writeBinaryData(byte[] binaryData) {
        try {
            long startTime = System.nanoTime();
            mOutputStream.write(binaryData);
            mOutputStream.write(0);
            mOutputStream.flush();
            long endTime = System.nanoTime();
            long duration = (endTime - startTime);
            Log.d(TAG, "Elapsed time writing new binary: " + (duration / 1000000) + " miliseconds");
        } catch (SocketException e) {
            DataStore.getInstance().addDebug(SocketException.class.getSimpleName(), e.toString());
            MbLog.e(TAG, e.toString());
            MbConnectionManager.getInstance().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            DataStore.getInstance().addDebug(IOException.class.getSimpleName(), e.toString());
            MbLog.e(TAG, e.toString());
            MbConnectionManager.getInstance().disconnect();
        } catch (Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Picks a four-digit PIN string by HU version: versions 1.4.1 to 1.4.4 share one, "1.4" has
     * its own and any other version uses the default. The PIN is expanded by splitThePin and
     * hashed with the current challenge.
     */
    private String createHashPin() {
        String pin;
        switch (DataStore.getInstance().getVersion()) {
            case "1.4.1":
            case "1.4.2":
            case "1.4.3":
            case "1.4.4":
                pin = "8154";
                break;
            case "1.4":
                pin = "1234";
                break;
            default:
                pin = "5678";
                break;
        }
        return DigestHelper.getInstance().createHashForPin(DataStore.getInstance().getChallenge(), splitThePin(pin));
    }

    /**
     * Appends one PIN character to each of four fixed prefixes and joins them, so a four-character
     * PIN such as "5678" gives four segments ending in 5, 6, 7 and 8. The PIN must have at least
     * four characters, or the array access throws.
     */
    private String splitThePin(String pin) {
        char[] pinArray = pin.toCharArray();
        String pin2 = "483C06DD0";
        String pin3 = "821ABEC70";
        String pin4 = "9524E36B0";
        String pin5 = "A97FF0510";
        pin2 = pin2 + pinArray[0];
        pin3 = pin3 + pinArray[1];
        pin4 = pin4 + pinArray[2];
        pin5 = pin5 + pinArray[3];
        return pin2 + pin3 + pin4 + pin5;
    }

    /**
     * Schedules six fixed-rate tasks on the shared Timer, staggered at 1 to 6 seconds so the
     * requests do not all start together. Destination, tire/range and trip/hybrid use
     * HIGH_FREQUENCY_INTERVAL as read now, maintenance/odometer and fuel use one minute, and
     * position runs every 5 seconds.
     */
    private void requestVehicleData() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MbConnectionManager.getInstance().requestCurrentNavigationDestination();
            }
        }, 1000, HIGH_FREQUENCY_INTERVAL);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.TIRE_PRESSURE_INFO);
                MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.RANGE_INFO);
            }
        }, 2000, HIGH_FREQUENCY_INTERVAL);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.TRIP_COMP_INFO);
                MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.HYBRID_INFO);
            }
        }, 3000, HIGH_FREQUENCY_INTERVAL);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.MAINTENANCE_INFO);
                MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.ODOMETER_INFO);
            }
        }, 4000, LOW_FREQUENCY_INTERVAL);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MbConnectionManager.getInstance().requestVehicleData(MbEnums.VehicleDataType.FUEL_TANK_INFO);
            }
        }, 5000, LOW_FREQUENCY_INTERVAL);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Skips the position poll while a GET_CURRENT_POSITION answer is still expected,
                // so a polled reply does not take the place of the requested one.
                if (!currentLocationIsComing) {
                    MbConnectionManager.getInstance().requestVehicleCurrentLocation(new MbConnectionManager.LocationRequestResponseListener() {
                        @Override
                        public void onResponse(LatLng latlng, String info) {
                            DataStore.getInstance().setCarLocation(latlng);
                        }

                    });
                }
            }
        }, 6000, 5000);
    }


    /**
     * Stops the Timer tasks, resets the auth state, drops queued input, stops the run loop, then
     * closes the socket and stream; each close failure is logged without stopping the other.
     */
    public void cancel() {
        cancelAndResetTimer();
        DataStore.getInstance().setAuthState(MbEnums.AuthState.AUTH_NOT_AUTHENTICATED);
        synchronized (messageBundleQueue) {
            messageBundleQueue.clear();
        }
        running = false;
        try {
            bluetoothSocket.close();
        } catch (IOException e) {
            MbLog.e(TAG, e.toString());
        }

        try {
            if (mOutputStream != null) {
                mOutputStream.close();
            }
        } catch (IOException e) {
            MbLog.e(TAG, e.toString());
        }
    }

    /**
     * Appends to the queue tail under the queue lock; run reads from the head, so messages are
     * handled in arrival order.
     */
    public synchronized void receiveBundle(Bundle bundle) {
        synchronized (messageBundleQueue) {
            messageBundleQueue.add(bundle);
        }
    }

    /**
     * Clears the pending-destination flag, parses the position and address, and builds JSON like
     * {"name":..,"address":{"city":..,"zip":..},"eta":{"time":..,"distance":..,"value":..}},
     * skipping null fields. The result is stored in the static destination fields and sent to the
     * manager.
     */
    private void updateDestinationInfo(String message) {
        currentDestinationIsComing = false;
        LocationMessageParser parser = new LocationMessageParser(message);
        LatLng destinationLoc = null;
        destinationLoc = parser.getLocationLatLng();

        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("name", parser.getLocationName());
            JSONObject mAddress = new JSONObject();
            if (parser.getCity() != null) {
                mAddress.put("city", parser.getCity());
            }
            if (parser.getCountry() != null) {
                mAddress.put("country", parser.getCountry());
            }
            if (parser.getHouseNo() != null) {
                mAddress.put("houseNo", parser.getHouseNo());
            }
            if (parser.getState() != null) {
                mAddress.put("state", parser.getState());
            }
            if (parser.getStreet() != null) {
                mAddress.put("street", parser.getStreet());
            }
            if (parser.getZip() != null) {
                mAddress.put("zip", parser.getZip());
            }
            // Added after country under the same key, so when both exist the ISO value replaces
            // the country name.
            if (parser.getIso() != null) {
                mAddress.put("country", parser.getIso());
            }
            mJsonObject.put("address", mAddress);
            JSONObject etaJSON = new JSONObject();
            if (parser.getTime() != null) {
                etaJSON.put("time", parser.getTime());
            }
            if (parser.getUnit() != null) {
                // The "distance" key holds the parser's unit value, and the number goes under
                // "value".
                etaJSON.put("distance", parser.getUnit());
            }
            if (parser.getValue() != null) {
                etaJSON.put("value", parser.getValue());
            }
            mJsonObject.put("eta", etaJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        drivingDestinationJSONObject = mJsonObject.toString();
        drivingDestination = destinationLoc;
        MbConnectionManager.getInstance().sendEventUpdateNavigationResponse(destinationLoc, mJsonObject.toString());
    }

}
