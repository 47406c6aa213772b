/*
 * Manages the phone side of a Bluetooth link to a head unit through one lazily created singleton.
 * connectToHu runs ConnectionOperation, which waits for the headset profile and requests a profile
 * proxy. profileServiceListener then picks supported devices and starts ServiceBindThread, which
 * binds ConnectionService or, once it is bound, retries connect after a delay; serviceConnection
 * calls connectToHu again after binding. Request methods store a one-shot listener and send a
 * serialized message, and the matching on...Response method calls that listener and clears it.
 * Images go out as framed chunks, and the static imageTransferInProgress flag makes sendPoi queue
 * POIs until onImageAck sends them.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.CallStatusResponse;
import com.ixtatia.companion.bluetooth.models.EtaRequest;
import com.ixtatia.companion.bluetooth.models.GPXDMessage;
import com.ixtatia.companion.bluetooth.models.ImageTransfer;
import com.ixtatia.companion.bluetooth.models.NavigationStateResponse;
import com.ixtatia.companion.bluetooth.models.POIRequest;
import com.ixtatia.companion.bluetooth.models.Poi;
import com.ixtatia.companion.bluetooth.models.Popup;
import com.ixtatia.companion.bluetooth.models.RequestGenericPopUp;
import com.ixtatia.companion.bluetooth.models.VehicleDataRequest;
import com.ixtatia.companion.bluetooth.models.VehicleModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <h1>MB Connection Manager</h1>
 * MbConnectionManager for managing the connection between the head unit and the phone app
 *
 *
 */
public class MbConnectionManager {
    private static final String TAG = "MbConnectionManager";
    /**
     * Static, so it is shared by every instance. It is set true once an image header is sent and
     * cleared by onImageAck or an ack listener; while it is true, sendPoi queues POIs instead of
     * sending them.
     */
    public static boolean imageTransferInProgress = false;
    /**
     * One-shot: requestEta stores it and onEtaResponse clears it after use, so a second requestEta
     * before the reply replaces the first caller.
     */
    public EtaResponseListener etaListener;
    /**
     * Set by requestCurrentLocation even when the request cannot be sent, and cleared by
     * onLocationResponse after its one delivery.
     */
    @VisibleForTesting
    protected LocationRequestResponseListener currentLocationListener;
    /**
     * Kept apart from currentLocationListener so that a destination request and a position request
     * can be pending at the same time; cleared by onCurrentDestinationResponse.
     */
    @VisibleForTesting
    protected LocationRequestResponseListener currentDestinationListener;
    /**
     * Used once by onNavigationStateResponse and then cleared.
     */
    @VisibleForTesting
    protected NavigationStateResponseListener navigationStateListener;
    /**
     * Used once by onSpeedResponse and then set back to null.
     */
    @VisibleForTesting
    protected VehicleSpeedListener speedListener;
    /**
     * Pending image acks, each paired with its ack id. connectToHu recreates the list empty, so it
     * is null until the first connect and any pending listeners are dropped on reconnect.
     */
    @VisibleForTesting
    protected ArrayList<ImageTransferObject> imageTransferObjects;
    /**
     * Filled in ConnectionOperation.doInBackground from the local Bluetooth adapter's name, so
     * getHuName returns null until a connection attempt has run.
     */
    @VisibleForTesting
    protected String huName;
    /**
     * One-thread pool that runs ConnectionOperation; connectToHu replaces it each time, and
     * disconnect shuts it down and nulls it.
     */
    @VisibleForTesting
    protected ExecutorService executor;
    /**
     * The HU Connection Service.
     */
    @VisibleForTesting
    protected ConnectionService connectionService;
    /**
     * A flag that indicates the outgoing connection is in progress.
     */
    @VisibleForTesting
    protected boolean connectionInProgress;
    /**
     * True from the moment a ServiceBindThread is built. It goes back to false only after a
     * successful connect or after the bind retries run out.
     */
    @VisibleForTesting
    protected boolean deviceBinding;
    /**
     * The queued pois.
     */
    @VisibleForTesting
    protected ArrayList<Poi> queuedPois = null;
    /**
     * Counts connect retries after a failed ConnectionOperation. onConnectionResult allows one
     * retry, and disconnect sets the count back to zero.
     */
    @VisibleForTesting
    protected int connectTrialCount;
    /**
     * True between serviceConnection's connected and disconnected callbacks, and cleared by
     * disconnect; the request methods send nothing while it is false.
     */
    boolean serviceConnected = false;
    /**
     * HU status change listener.
     */
    private IHuStatusChangeListener huStatusListener;
    /**
     * Counts consecutive ServiceBindThread runs that found the service already bound; the sixth
     * such run gives up and resets the count.
     */
    private int bindRetryCount;
    /**
     * I am a service listener that gets triggered when the Bluetooth Service is connected for tracking Device.
     */
    BluetoothProfile.ServiceListener profileServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceDisconnected(final int profile) {
        }

        @Override
        public void onServiceConnected(final int profile, final BluetoothProfile proxy) {

            // Each connected headset device whose name matches a supported head unit marks the
            // session initialized and starts a device connection. An exception for one device is
            // logged so the loop still reaches the rest, and the proxy is closed after the loop.
            for (final BluetoothDevice device : proxy.getConnectedDevices()) {
                try {
                    if (isSupportedDevice(device)) {
                        MbLog.debug(TAG, "serviceListener onServiceConnected");
                        BluetoothSession.getInstance().setInitialized(true);
                        startDeviceConnection(device);
                    }
                } catch (Exception e) {
                    MbLog.error(TAG, "BluetoothProfile.ServiceListener error:" + e.getMessage());
                }
            }

            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
        }
    };
    /**
     * The Single Thread Executor.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * I am a service connection class that listens to the bluetooth background service.
     * Once the bluetooth service is disconnected or connected, we callback to this object
     * with the changes
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        // Runs after the bindService call in ServiceBindThread succeeds. It stores the bound
        // ConnectionService and calls connectToHu again, which returns at once if the session is
        // already authenticated.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            ConnectionService.BluetoothBinder binder = (ConnectionService.BluetoothBinder) service;
            connectionService = binder.getService();
            serviceConnected = true;
            MbLog.debug(TAG, "As BT Android Service is currently bound, trying to connect the Socket");
            connectToHu();
        }

        // Only clears the flag; connectionService keeps its reference.
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            MbLog.debug(TAG, "MB Bluetooth lib service disconnected");
            serviceConnected = false;
        }
    };
    /**
     * Size in bytes of each write to connectionService when sendImage or sendImageWithFallback
     * splits a framed image part.
     */
    private int chunkSize = 4992;
    private static MbConnectionManager instance = null;

    /**
     * Default Constructor to prevent instantiation.
     */
    @VisibleForTesting
    protected MbConnectionManager() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static MbConnectionManager getInstance() {
        // Created lazily on the first call without locking, and logging is switched on only at
        // that point.
        if (instance == null) {
            instance = new MbConnectionManager();
            MbLog.setEnabled(true);
        }

        return instance;
    }

    /**
     * Send socket connected broadcast.
     *
     * @param status the status
     */
    @VisibleForTesting
    protected void sendSocketConnectedBroadcast(final int status) {
        // The status goes in the extra. The only value this class passes is 0, from
        // onConnectionResult after its retry and from ServiceBindThread after its retries run out.
        final Intent intent = new Intent("mb_bluetooth_INTENT_ACTION_SOCKET_CONNECTED");
        intent.putExtra("mb_bluetooth_INTENT_EXTRA_SOCKET_CONNECTED", status);
        LibFramework.getContext().sendBroadcast(intent);
    }

    /**
     * Start device connection.
     *
     * @param device the device
     */
    synchronized void startDeviceConnection(BluetoothDevice device) {
        // An authenticated session needs no new device connection, so nothing is bound or
        // recorded.
        if (BluetoothSession.getInstance().isAuthenticated()) {
            return;
        }

        // The thread binds or reconnects the service off the caller's thread. The address is
        // stored right after the thread starts, not after it finishes.
        new ServiceBindThread(device).start();

        BluetoothSession.getInstance().setBluetoothAddress(device.getAddress());
    }

    /**
     * Send Image job by breaking down image-bytes into frames and delaying messages till last frame is sent.
     *
     * @param bitmapFormat the bitmap format
     * @param bitmap       the bitmap
     * @param imageBytes   the image bytes
     * @param imageHash    the image hash
     * @param transactId   the transact id
     */
    @VisibleForTesting
    protected synchronized void sendImage(Bitmap.CompressFormat bitmapFormat, final Bitmap bitmap, final byte[] imageBytes, final String imageHash, final String transactId) {
        // With a null bitmap nothing is sent. Otherwise one ImageTransfer header announces the
        // format, byte length, part count, hash and hex ack id. The bytes are then split with a
        // size of 65000, and each part is wrapped by buildHeaderFrame with its position and the
        // total and written in chunkSize pieces.
        if (bitmap != null) {
            final byte[] jobAckBytes = LibUtils.hexToBytes(transactId);
            final List<byte[]> imageFrames = LibUtils.splitIntoChunks(imageBytes, 65000);
            int totalSize = imageFrames.size();

            ImageTransfer imageTransfer = new ImageTransfer(bitmapFormat.name(), imageBytes.length, totalSize, imageHash, LibUtils.bytesToHex(jobAckBytes));
            connectionService.sendBytes(imageTransfer.serialize().getBytes());
            // Set only after the header is sent. It stays true until an ack reaches onImageAck or
            // an ack listener, so later sendPoi calls are queued.
            imageTransferInProgress = true;

            // Transmit Frames
            int position = 0;

            while (position < imageFrames.size()) {
                final byte[] frame = imageFrames.get(position);
                // Pre-increment makes positions 1-based: with three parts they are 1, 2 and 3,
                // each sent with totalSize 3.
                int positionInSequence = ++position;

                final byte[] msg = MessageFrameCodec.getInstance().buildHeaderFrame(jobAckBytes, totalSize, frame, positionInSequence, frame.length);
                // Each framed part is written in pieces of chunkSize bytes, in order, through
                // writeBytes rather than sendBytes.
                final List<byte[]> smallFrames = LibUtils.splitIntoChunks(msg, chunkSize);
                int smallFramePosition = 0;

                while (smallFramePosition < smallFrames.size()) {
                    final byte[] smallFrame = smallFrames.get(smallFramePosition);
                    connectionService.writeBytes(smallFrame);

                    ++smallFramePosition;
                }
            }
        }
    }

    /**
     * Send Image job by breaking down image-bytes into frames and delaying messages till last frame is sent.
     *
     * @param bitmapFormat   the bitmap format
     * @param bitmap         the bitmap
     * @param imageBytes     the image bytes
     * @param imageHash      the image hash
     * @param transactId     the transact id
     * @param imageSendIndex the destination position used when there is no image
     * @param sendPoiRequest the send poi request
     */
    @VisibleForTesting
    protected synchronized void sendImageWithFallback(Bitmap.CompressFormat bitmapFormat, final Bitmap bitmap, final byte[] imageBytes, final String imageHash,
                                                      final String transactId, final LatLng imageSendIndex, final GpxWpt sendPoiRequest) {

        // Uses the same framing as sendImage when a bitmap is given. With a null bitmap the image
        // is skipped and the destination is sent directly, with transactId as its request id.
        if (bitmap != null) {
            final byte[] jobAckBytes = LibUtils.hexToBytes(transactId);
            final List<byte[]> imageFrames = LibUtils.splitIntoChunks(imageBytes, 65000);
            int totalSize = imageFrames.size();

            ImageTransfer imageTransfer = new ImageTransfer(bitmapFormat.name(), imageBytes.length, totalSize, imageHash, LibUtils.bytesToHex(jobAckBytes));
            connectionService.sendBytes(imageTransfer.serialize().getBytes());
            imageTransferInProgress = true;

            // Transmit Frames
            int position = 0;

            while (position < imageFrames.size()) {
                final byte[] frame = imageFrames.get(position);
                int positionInSequence = ++position;

                final byte[] msg = MessageFrameCodec.getInstance().buildHeaderFrame(jobAckBytes, totalSize, frame, positionInSequence, frame.length);
                final List<byte[]> smallFrames = LibUtils.splitIntoChunks(msg, chunkSize);
                int smallFramePosition = 0;

                while (smallFramePosition < smallFrames.size()) {
                    final byte[] smallFrame = smallFrames.get(smallFramePosition);
                    connectionService.writeBytes(smallFrame);

                    ++smallFramePosition;
                }
            }
        } else {
            MbLog.error(TAG, "No image to send");
            sendDestination(imageSendIndex, sendPoiRequest, transactId);
        }
    }

    /**
     * Sets destination.
     *
     * @param destinationPosition the destination position
     * @param sendPoiRequest      the send poi request
     */
    @VisibleForTesting
    protected void setDestination(LatLng destinationPosition, GpxWpt sendPoiRequest) {
        // No request id: the POIRequest goes out with a null id, unlike the image path, which
        // passes the ack id.
        sendDestination(destinationPosition, sendPoiRequest, null);
    }

    /**
     * Send destination.
     *
     * @param destinationPosition the destination position
     * @param sendPoiRequest      the send poi request
     * @param requestId           the request id
     */
    @VisibleForTesting
    protected void sendDestination(LatLng destinationPosition, GpxWpt sendPoiRequest, final String requestId) {
        // The POIRequest must go before the GPXDMessage that carries the waypoint. Both are sent
        // only when the waypoint is non-null, while the position is saved to the session in either
        // case.
        POIRequest poiMessage = new POIRequest(MbEnums.RequestType.SET_DESTINATION, MbEnums.ActionType.ACTIVATE, requestId);

        if (sendPoiRequest != null) {
            MbLog.debug(TAG, "<VH> Adding POIRequest to first in queue");
            connectionService.sendBytes(poiMessage.serialize().getBytes());

            MbLog.debug(TAG, "<VH> Adding GPXDMessage to first in queue");
            GPXDMessage gpxdMessage = new GPXDMessage(sendPoiRequest);
            connectionService.sendBytes(gpxdMessage.serialize().getBytes());
            // Stored in a static field of VehicleSessionThread, so the last destination sent
            // replaces any earlier one.
            VehicleSessionThread.destinationPosition = destinationPosition;
        } else {
            MbLog.error(TAG, "GpxWpt destination is null");
        }

        BluetoothSession.getInstance().saveDestination(destinationPosition);
    }

    /**
     * On current destination response.
     *
     * @param currentDestination the current destination
     * @param label              the label
     */
    void onCurrentDestinationResponse(LatLng currentDestination, String label) {
        // One-shot delivery: a null destination is logged rather than passed on, and the listener
        // is cleared either way, so a second reply with no new request only logs an error.
        if (currentDestinationListener != null) {
            if (currentDestination != null) {
                currentDestinationListener.onResponse(currentDestination, label);
            } else {
                MbLog.error(TAG, "Current destination is null");
            }
            currentDestinationListener = null;
        } else {
            MbLog.error(TAG, "currentDestinationListener is null");
        }
    }

    /**
     * On eta response.
     *
     * @param result   the result
     * @param distance the distance
     * @param time     the time
     */
    void onEtaResponse(MbEnums.EtaResultType result, String distance, String time) {
        // Unlike the other response handlers, a reply with no registered listener is ignored
        // without logging. A null result drops the listener without a callback.
        if (etaListener != null) {
            if (result != null) {
                etaListener.onEta(result, distance, time);
            } else {
                MbLog.error(TAG, "No ETA response, connection error");
            }
            etaListener = null;
        }
    }

    /**
     * Request VEHICLE data.
     *
     * @param type the type
     */
    public void requestVehicleData(MbEnums.VehicleDataType type) {
        // Needs both a bound service and an authenticated session, otherwise the request is only
        // logged. No listener is kept for the reply.
        if (serviceConnected) {
            if (BluetoothSession.getInstance().isAuthenticated()) {
                VehicleDataRequest vehicleDataRequest = new VehicleDataRequest(type);
                connectionService.sendBytes(vehicleDataRequest.serialize().getBytes());
            } else {
                MbLog.debug(TAG, "No authentication to request vehicle data type : " + type);
            }
        } else {
            MbLog.error(TAG, "Service not connected for VehicleData type : " + type);
        }
    }

    /**
     * Set the Hu Status Change Listener.
     *
     * @param listener the listener
     */
    public void setHuStatusChangeListener(IHuStatusChangeListener listener) {
        this.huStatusListener = listener;
    }

    /**
     * Request estimated time of arrival and distance to destination.
     *
     * @param listener the listener
     */
    public void requestEta(EtaResponseListener listener) {
        // Stored before the checks, so even when nothing is sent the listener stays registered and
        // would receive a later ETA reply.
        etaListener = listener;
        if (serviceConnected) {
            if (BluetoothSession.getInstance().isAuthenticated()) {
                EtaRequest etaRequest = new EtaRequest();
                connectionService.sendBytes(etaRequest.serialize().getBytes());
            } else {
                MbLog.error(TAG, "App is not authenticated : requestETA");
            }
        } else {
            MbLog.error(TAG, "MB Service not connected : requestETA");
        }
    }

    /**
     * Request Current destination of Navigation.
     *
     * @param listener the location listener with lat-lng coordinates
     */
    public void requestCurrentDestination(LocationRequestResponseListener listener) {
        // Same order as requestEta: the listener is replaced first, then a GET_CURRENT_DESTINATION
        // request is sent only when the service is bound and the session authenticated.
        currentDestinationListener = listener;

        if (serviceConnected) {
            if (BluetoothSession.getInstance().isAuthenticated()) {
                POIRequest poiMessage = new POIRequest(MbEnums.RequestType.GET_CURRENT_DESTINATION);
                connectionService.sendBytes(poiMessage.serialize().getBytes());
            } else {
                MbLog.error(TAG, "App not authenticated, request current navigation destination incomplete");
            }
        } else {
            MbLog.error(TAG, "MB Service not connected");
        }
    }

    /**
     * On navigation state response.
     *
     * @param result the result
     */
    void onNavigationStateResponse(NavigationStateResponse result) {
        // Same one-shot delivery as onCurrentDestinationResponse, for navigation state.
        if (navigationStateListener != null) {
            if (result != null) {
                navigationStateListener.onResponse(result);
            } else {
                MbLog.error(TAG, "Current location is null");
            }
            navigationStateListener = null;
        } else {
            MbLog.error(TAG, "NavigationStateResponseListener is null");
        }
    }

    /**
     * Sends a POI to navigation, without any callback.
     *
     * @param sendPoi          the Poi to send to navigation
     * @param applicationId    String unique to application that will be used to send to correct profile
     */
    public void sendPoi(Poi sendPoi, final String applicationId) {

        // Passed to sendImageTransfer as its last argument. There a failed transfer compares it
        // with the NTG5_1 telematics value to decide whether to fall back to a plain destination.
        final String protocol = VehicleDataManager.withHuId(applicationId).getVehicleData();

        // Four random bytes in hex serve as the image ack id and, after a successful transfer, as
        // the destination request id.
        String poiId = LibUtils.bytesToHex(getInstance().generateRandomBytes());

        if (BluetoothSession.getInstance().isAuthenticated()) {
            // While an image is in flight the POI is queued; onImageAck sends queued POIs one per
            // ack, oldest first.
            if (imageTransferInProgress) {
                // Queue POI up
                MbLog.debug(TAG, "Queueing up POIs to send");
                if (queuedPois == null) {
                    queuedPois = new ArrayList<>();
                }

                queuedPois.add(sendPoi);
            } else {
                if (sendPoi.getImage() != null) {
                    // Creating Byte array output stream for storing image bytes
                    final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    sendPoi.getImage().compress(sendPoi.getImageFormat(), sendPoi.getImageQuality(), outputStream);
                    byte[] imageBytes = outputStream.toByteArray();
                    String hash = RipemdHasher.getInstance().hashBytes(imageBytes);
                    long executionTime = System.currentTimeMillis();
                    // The frames go out first, then the ack listener is registered under poiId. On
                    // a successful ack it sends the destination with poiId as the request id.
                    sendImageWithFallback(sendPoi.getImageFormat(), sendPoi.getImage(), imageBytes, hash, poiId, sendPoi.getPosition(), sendPoi.getWaypoint());
                    sendImageTransfer(imageBytes, executionTime, poiId, sendPoi.getPosition(), sendPoi.getWaypoint(), applicationId, protocol);

                } else {
                    // Send POI, no image
                    setDestination(sendPoi.getPosition(), sendPoi.getWaypoint());
                }
            }
        } else {
            MbLog.error(TAG, "App not authenticated, save image and POI to send once connected");
            // When the session is not authenticated, the POI is handed to the session together
            // with the application id rather than queued here.
            BluetoothSession.getInstance().sendPoi(applicationId, sendPoi);
        }
    }

    /**
     * Send a popup to the head unit.
     *
     * @param hmiPopup         the hmi popup
     * @param responseListener the response listener
     */
    public void sendPopup(Popup hmiPopup, TransactionResponseListener responseListener) {
        // When the service has not been bound yet, nothing happens at all and the listener is
        // never called.
        if (connectionService != null) {
            // The popup and its image get separate random ids, and the caller's listener is tied
            // to popupId, not to the image.
            final String popupId = LibUtils.bytesToHex(LibUtils.randomBytes(4));
            final Bitmap bitmap = hmiPopup.getImage();

            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(hmiPopup.getImageFormat(), hmiPopup.getImageQuality(), outputStream);
                byte[] imageBytes = outputStream.toByteArray();
                String hash = RipemdHasher.getInstance().hashBytes(imageBytes);

                final String imageID = LibUtils.bytesToHex(MbConnectionManager.getInstance().generateRandomBytes());
                final long startTime = System.currentTimeMillis();
                Bitmap.CompressFormat format = hmiPopup.getImageFormat();
                // The image frames are written here, before the ack listener and the image
                // transaction below are registered.
                sendImage(format, bitmap, imageBytes, hash, imageID);
                final byte[] bytes = imageBytes;

                // On ack the flag is cleared and connectionService.flushDelayedMessages is called
                // whatever the status; the transfer time is logged only on success.
                ImageTransferObject imageTransferObject = new ImageTransferObject(imageID, new ImageTransferAckListener() {
                    @Override
                    public void onAck(boolean status) {
                        imageTransferInProgress = false;

                        if (status) {
                            logImageTransferTime(bytes, startTime);
                        }

                        connectionService.flushDelayedMessages();
                    }
                });

                imageTransferObjects.add(imageTransferObject);

                // The popup itself is sent only after the head unit answers this image transaction
                // with exactly TRUE. Any other non-null answer logs an error and a null answer
                // does nothing, so responseListener is then never called.
                BluetoothSession.getInstance().addTransaction(new TransactionResponseObject(imageID, new TransactionResponseListener() {
                    @Override
                    public void onTransactionResponse(String res) {
                        if (res != null) {
                            if (res.equals("TRUE")) {
                                MbLog.debug(TAG, "Successfully sending image");

                                BluetoothSession.getInstance().addTransaction(new TransactionResponseObject(popupId, responseListener));
                                RequestGenericPopUp templateRequest = new RequestGenericPopUp(popupId, hmiPopup.getTitle(), hmiPopup.getText(), imageID, hmiPopup.getTimeout());

                                // A button is added only when the button and its label are
                                // non-null. The third button is set before the first and second,
                                // and the no-image branch repeats the same checks.
                                if (hmiPopup.getThirdButton() != null && hmiPopup.getThirdButton().getLabel() != null) {
                                    templateRequest.setThirdButton(hmiPopup.getThirdButton().getLabel(), hmiPopup.getThirdButton().getId(), hmiPopup.getThirdButton().getAction());
                                }

                                // Button-1
                                if (hmiPopup.getFirstButton() != null && hmiPopup.getFirstButton().getLabel() != null) {
                                    templateRequest.setFirstButton(hmiPopup.getFirstButton().getLabel(), hmiPopup.getFirstButton().getId(), hmiPopup.getFirstButton().getAction());
                                }

                                // Button-2
                                if (hmiPopup.getSecondButton() != null && hmiPopup.getSecondButton().getLabel() != null) {
                                    templateRequest.setSecondButton(hmiPopup.getSecondButton().getLabel(), hmiPopup.getSecondButton().getId(), hmiPopup.getSecondButton().getAction());
                                }

                                connectionService.sendBytes(templateRequest.serialize().getBytes());
                            } else {
                                MbLog.error(TAG, "Failed sending popup image");
                            }
                        }
                    }
                }));
            } else {
                // Without an image the transaction is registered before sending, with a null image
                // id, so a reply can be matched to responseListener.
                BluetoothSession.getInstance().addTransaction(new TransactionResponseObject(popupId, responseListener));
                RequestGenericPopUp templateRequest = new RequestGenericPopUp(popupId, hmiPopup.getTitle(), hmiPopup.getText(), null, hmiPopup.getTimeout());

                if (hmiPopup.getThirdButton() != null && hmiPopup.getThirdButton().getLabel() != null) {
                    templateRequest.setThirdButton(hmiPopup.getThirdButton().getLabel(), hmiPopup.getThirdButton().getId(), hmiPopup.getThirdButton().getAction());
                }

                // Button-1
                if (hmiPopup.getFirstButton() != null && hmiPopup.getFirstButton().getLabel() != null) {
                    templateRequest.setFirstButton(hmiPopup.getFirstButton().getLabel(), hmiPopup.getFirstButton().getId(), hmiPopup.getFirstButton().getAction());
                }

                // Button-2
                if (hmiPopup.getSecondButton() != null && hmiPopup.getSecondButton().getLabel() != null) {
                    templateRequest.setSecondButton(hmiPopup.getSecondButton().getLabel(), hmiPopup.getSecondButton().getId(), hmiPopup.getSecondButton().getAction());
                }

                connectionService.sendBytes(templateRequest.serialize().getBytes());
            }
        }
    }

    /**
     * Notify HU Status
     *
     * @param model               the model
     * @param result              the result
     * @param isAuthenticated the is authenticated
     */
    public void notifyVehicleModel(VehicleModel model, boolean result, boolean isAuthenticated) {
        // Vehicle model updates are dropped when no status listener is set.
        if (huStatusListener == null) {
            return;
        }

        huStatusListener.onVehicleDataChanged(model, result, isAuthenticated);
    }

    /**
     * On speed response.
     *
     * @param currentSpeed the current speed
     */
    void onSpeedResponse(String currentSpeed) {
        // One-shot like the other handlers: used once for a non-null speed, then cleared.
        if (speedListener != null) {
            if (currentSpeed != null) {
                speedListener.onSpeed(currentSpeed);
            } else {
                MbLog.error(TAG, "Current speed is null");
            }

            speedListener = null;
        } else {
            MbLog.error(TAG, "tempSpeedListener is null");
        }
    }

    /**
     * On image ack.
     *
     * @param id      the id
     * @param success the success
     */
    void onImageAck(String id, boolean success) {
        // The flag is cleared before the ack listeners run and before a queued POI is sent, so
        // sendPoi sends that POI instead of queueing it again.
        imageTransferInProgress = false;

        if (imageTransferObjects != null) {
            for (int i = 0; i < imageTransferObjects.size(); i ++) {
                ImageTransferObject obj = imageTransferObjects.get(i);

                // Ids match ignoring case. A matched entry's listener runs with the ack status,
                // and then the entry is removed.
                if (obj.getAckId().equalsIgnoreCase(id)) {
                    // Ack received, continue
                    MbLog.debug(TAG, "<VH> Found image ack listener " + id);
                    obj.getListener().onAck(success);
                    imageTransferObjects.remove(obj);
                }
            }
        }

        if (queuedPois != null) {
            MbLog.debug(TAG, "Found queued up POI to send, still sending binary? " + imageTransferInProgress);
            // The cached vehicle serves as the application id. For a queue [A, B], this ack sends
            // A, which sets the flag again if A has an image, and the queue keeps [B] until the
            // next ack, after which the list becomes null.
            Poi sendPoi = queuedPois.get(0);
            sendPoi(sendPoi, BluetoothSession.getInstance().getCachedVehicle());
            queuedPois.remove(sendPoi);

            if (queuedPois.size() == 0) {
                queuedPois = null;
            }
        }
    }

    /**
     * Log image transfer time.
     *
     * @param imageBytes the image bytes
     * @param startTime  the start time
     */
    void logImageTransferTime(byte[] imageBytes, long startTime) {
        // Bytes divided by milliseconds reads as kB/s: 130000 bytes in 100 ms logs 130 kB and 1300
        // kB/s, both by integer division.
        long executionTime = System.currentTimeMillis() - startTime;
        long size = (imageBytes.length / executionTime);
        String log = "Image (" + imageBytes.length / 1000 + " kB) sent in " + executionTime + " ms with " + size + " kB/s";

        // The same text is broadcast under the TOAST_LOG action and written to the debug log.
        Intent intent = new Intent("mb_bluetooth_TOAST_LOG");
        intent.putExtra("mb_bluetooth_TOAST_LOG_MESSAGE", log);
        LibFramework.getContext().sendBroadcast(intent);
        MbLog.debug(TAG, log);
    }

    /**
     * Send image transfer.
     *
     * @param imageBytes       the image bytes
     * @param executionTime    the execution time
     * @param ackId            the ack id
     * @param tempPosition     the temp position
     * @param sendPoiRequest   the send poi request
     * @param protocol         the protocol
     * @param huPoiFileVersion the hu poi file version
     */
    @VisibleForTesting
    protected void sendImageTransfer(final byte[] imageBytes, final long executionTime, final String ackId,
                                     final LatLng tempPosition, final GpxWpt sendPoiRequest, final String protocol, final String huPoiFileVersion) {

        // Only registers an ack listener under ackId and sends nothing itself. On success the
        // destination goes out with ackId as the request id. On failure it stops when
        // huPoiFileVersion equals the NTG5_1 value, and otherwise sends the destination with
        // protocol as the request id.
        MbLog.debug(TAG, "<VH> Start Image Transfer Listener " + ackId);
        ImageTransferObject imageTransferObject = new ImageTransferObject(ackId, new ImageTransferAckListener() {
            @Override
            public void onAck(boolean status) {
                // executionTime is the start timestamp taken in sendPoi, so this difference covers
                // framing, sending and waiting for the ack.
                final long transferTime = System.currentTimeMillis() - executionTime;
                MbLog.debug(TAG, "<VH> BINARY IMAGE TRANSFER TIME: " + transferTime + " ms");

                imageTransferInProgress = false;

                if (status) {
                    logImageTransferTime(imageBytes, executionTime);
                    MbLog.debug(TAG, "<VH> Image transfer is successful " + ackId);
                    sendDestination(tempPosition, sendPoiRequest, ackId);

                } else {
                    if (huPoiFileVersion.equalsIgnoreCase(MbEnums.Telematics.NTG5_1.getValue())) {
                        MbLog.debug(TAG, "<VH> Image transfer failed, stop sending ");
                    } else {
                        MbLog.debug(TAG, "<VH> Image transfer failed, sending normal POI ");
                        sendDestination(tempPosition, sendPoiRequest, protocol);
                    }
                }

                // Called after every ack, success or failure, once the destination decision is
                // made.
                connectionService.flushDelayedMessages();
            }
        });

        // Precondition: connectToHu has run, so that the list exists.
        imageTransferObjects.add(imageTransferObject);
    }

    /**
     * On vehicle location received
     *
     * @param latLng         the vehicle location
     * @param vehicleAddress the vehicle address
     */
    void onLocationResponse(LatLng latLng, String vehicleAddress) {
        // Same one-shot rule as the other handlers: a null location is logged, and the listener is
        // cleared whether or not it was called.
        if (currentLocationListener != null) {
            if (latLng != null) {
                currentLocationListener.onResponse(latLng, vehicleAddress);
            } else {
                MbLog.error(TAG, "Current location is null");
            }
            currentLocationListener = null;
        } else {
            MbLog.error(TAG, "LocationRequestResponseListener is null");
        }
    }

    /**
     * Send location request.
     *
     * @param locationReqListener the location req listener
     */
    public void requestCurrentLocation(LocationRequestResponseListener locationReqListener) {
        // The listener is replaced first, so a second call before the reply overrides the first. A
        // GET_CURRENT_POSITION request goes out only when the service is bound and the session
        // authenticated.
        currentLocationListener = locationReqListener;
        if (serviceConnected) {
            if (BluetoothSession.getInstance().isAuthenticated()) {
                POIRequest poiMessage = new POIRequest(MbEnums.RequestType.GET_CURRENT_POSITION);
                connectionService.sendBytes(poiMessage.serialize().getBytes());
            } else {
                MbLog.debug(TAG, "No authentication to request vehicle CurrentLocation for Listener");
            }
        } else {
            MbLog.error(TAG, "Service not connected");
        }
    }

    /**
     * Reset destination for supplied Vehicle Id
     *
     * @param vehicleId the vehicle id
     */
    public void resetDestination(final String vehicleId) {
        // Does nothing without a local store or when the vehicle id is unknown. Otherwise it flags
        // the vehicle in the session through forgetDevice and then overwrites its stored hashed
        // pin.
        VehicleDatabaseHelper localStore = BluetoothSession.getInstance().getLocalStore();

        if (localStore == null) {
            return;
        }

        final boolean hasVehicle = localStore.hasVehicle(vehicleId);

        if (!hasVehicle) {
            return;
        }

        forgetDevice(vehicleId);
        localStore.updateHashedPin(vehicleId, "0000000000000000000000000000000000000000");
    }

    /**
     * Is supported device boolean.
     *
     * @param device the device
     * @return the boolean
     */
    public boolean isSupportedDevice(BluetoothDevice device) {
        // Prefix match on the Bluetooth name: a device is supported when its name starts with the
        // description of any SupportedHu. A null device or an empty name is rejected.
        if (device == null) {
            return false;
        }

        String name = device.getName();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        for (final MbEnums.SupportedHu hu : MbEnums.SupportedHu.values()) {
            if (name.startsWith(hu.getDescription())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generate random bytes byte [ ].
     *
     * @return the byte [ ]
     */
    public byte[] generateRandomBytes() {
        // Four random bytes, used here as image and POI ids after hex encoding.
        return LibUtils.randomBytes(4);
    }

    /**
     * Disconnect.
     */
    public void disconnect() {
        MbLog.debug(TAG, "Disconnecting framework connection");
        // Clears the selected transaction, then stops and unbinds the service only when it is
        // bound. The IllegalArgumentException that unbindService throws for an unregistered
        // connection is logged rather than propagated.
        BluetoothSession.getInstance().clearSelectedTransaction();

        try {
            if (serviceConnected) {
                if (connectionService != null) {
                    MbLog.debug(TAG, "Cancel connection service");
                    connectionService.disconnect();
                }

                serviceConnected = false;
                MbLog.debug(TAG, "Unbind bluetooth ServiceConnection");
                BluetoothSession.getInstance();
                BluetoothSession.getContext().unbindService(serviceConnection);
            }
        } catch (IllegalArgumentException e) {
            MbLog.error(TAG, "Error in disconnecting HU" + ": " + e.toString());
        }

        // Session state, the connect executor and the retry count are reset whatever happened
        // above, so the next connectToHu gets its one retry again.
        BluetoothSession.getInstance().setInitialized(false);

        if (executor != null) {
            executor.shutdown();
            executor = null;
        }

        connectTrialCount = 0;
    }

    /**
     * Forget device.
     *
     * @param vehicleId the vehicle id
     */
    public void forgetDevice(final String vehicleId) {
        // Only sets a flag on the session for this vehicle id; no connection is closed here.
        BluetoothSession.getInstance().setFlag(vehicleId);
    }

    /**
     * Gets HU name.
     *
     * @return the HU name
     */
    public String getHuName() {
        return huName;
    }

    /**
     * Notify HU message
     *
     * @param message the message
     */
    public void notifyHuMessage(String message) {
        if (huStatusListener == null) {
            return;
        }

        huStatusListener.onTextReceived(message);
    }

    /**
     * Is app authenticated
     *
     * @return Current framework session result is authenticated
     */
    public boolean isAuthenticated() {
        return BluetoothSession.getInstance().isAuthenticated();
    }

    /**
     * Returns current framework initialized status
     *
     * @return true if current framework session is initialized
     */
    public boolean isSessionActive() {
        return BluetoothSession.getInstance().isInitialized();
    }

    /**
     * Whether or not to escape special characters prior to transmission.
     *
     * @return boolean True if enabled, False otherwise
     */
    public boolean isEscapeSpecialCharsHotfixEnabled() {
        // Defaults to true when the preference has never been stored.
        return PreferenceStore.getInstance().getBoolean("HOTFIX_ESCAPE_SPECIAL_CHARACTERS", true);
    }

    /**
     * Call to reset the current connection state.
     */
    public void resetConnectionState() {
        // Clears the in-progress flag so connectToHu can start a new ConnectionOperation.
        // doInBackground also calls this when the headset profile is not connected.
        connectionInProgress = false;
        BluetoothSession.getInstance().setApplicationName(null);
    }

    /**
     * Forwards readiness to the status listener if one is set, otherwise drops it.
     */
    public void notifyHuReady() {
        if (huStatusListener == null) {
            return;
        }

        huStatusListener.onHuStatusChanged();
    }

    /**
     * Should be called only if not connected
     * Starts App to HU connection.
     */
    public synchronized void connectToHu() {
        // Does nothing once authenticated. Otherwise it shuts down the old executor and discards
        // pending image acks and the selected transaction, even when a connection is already in
        // progress. A new ConnectionOperation starts only when none is running.
        if (isAuthenticated()) {
            return;
        }

        // Reset thread pool if it already exists
        if (executor != null) {
            MbLog.debug(TAG, "Shutting down thread pool");
            executor.shutdown();
            executor = null;
        }

        imageTransferObjects = new ArrayList<>();
        BluetoothSession.getInstance().clearSelectedTransaction();

        if (!connectionInProgress) {

            try {
                connectionInProgress = true;
                MbLog.debug(TAG, "Start Head Unit Connection");

                // Auth state is reset before the background operation runs, so isAuthenticated
                // reads false until something sets it again.
                BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_NOT_AUTHENTICATED);

                executor = Executors.newFixedThreadPool(1);
                new ConnectionOperation().executeOnExecutor(executor, new Void[] {null});
            } catch (RejectedExecutionException exc) {
                // A rejected task would otherwise leave the flag set and make every later
                // connectToHu skip the connection.
                connectionInProgress = false;
                MbLog.error(TAG, "Couldn't start HeadUnit connection: " + exc.getMessage());
            }
        }
    }

    /**
     * Connect an application with the HU
     *
     *
     */
    class ConnectionOperation extends AsyncTask<Void, Void, Boolean> {

        /**
         * Connect Background operation method.
         *
         * @param voids the voids
         * @return {@code true} if the connection has been established, {@code false} otherwise
         */
        @Override
        protected Boolean doInBackground(final Void... voids) {
            // Returns whether getProfileProxy accepted the request, not whether a device is
            // connected; the device connection itself continues in profileServiceListener.
            MbLog.debug(TAG, "ConnectionOperation started...");

            BluetoothAdapter bluetoothAdapter = null;
            // BluetoothManager exists from API level 18; older devices use the default adapter.
            if (Build.VERSION.SDK_INT >= 18) {
                BluetoothSession.getInstance();
                BluetoothManager bluetoothManager = (BluetoothManager) BluetoothSession.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
            } else {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            }

            huName = bluetoothAdapter.getName();

            try {
                // Check the current headset connection state
                int connectionState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);

                // The headset check is retried once after 6000 ms. If it is still not connected,
                // the connection state is reset and false is returned.
                if (connectionState != BluetoothProfile.STATE_CONNECTED) {
                    // Wait a few seconds and check again
                    Thread.sleep(6000);
                    connectionState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                }

                // Connected? Continue with the connection process by getting a proxy...
                if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                    BluetoothSession.getInstance();
                    return bluetoothAdapter.getProfileProxy(BluetoothSession.getContext(), profileServiceListener, BluetoothProfile.HEADSET);
                } else {
                    resetConnectionState();
                }
            } catch (final Exception ex) {
                // Any exception, including an interrupted sleep, is logged and ends in false.
                MbLog.error(TAG, "ConnectionOperation failed: " + ex.getMessage());
            }
            // Connection failed...
            return false;
        }

        /**
         * On connection result.
         *
         * @param result {@code true} if the connection has been established, {@code false} otherwise
         */
        protected void onConnectionResult(final Boolean result) {
            // Trace: a first failure with count 0 sets it to 1 and calls connectToHu again. A
            // second failure, or any result once the count is 1, broadcasts status 0. A first
            // success leaves the count at 0 and sends nothing.
            connectionInProgress = false;
            // Initialized mirrors whether the profile proxy was requested.
            BluetoothSession.getInstance().setInitialized(result);

            MbLog.debug(TAG, "Profile proxy " + (result ? "connected" : "not connected trial count " + connectTrialCount));
            if (!result && connectTrialCount < 1) {
                connectTrialCount++;
                connectToHu();
            } else if (connectTrialCount == 1) {
                sendSocketConnectedBroadcast(0);
            }
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // Runs on the main thread after doInBackground returns.
            onConnectionResult(result);
        }
    }

    /**
     * One run per device connection start. It binds ConnectionService if it is not bound yet;
     * otherwise it shuts the current service down and retries connect(device) after a delay.
     */
    class ServiceBindThread extends Thread {
        private BluetoothDevice device;

        public ServiceBindThread(BluetoothDevice device) {
            this.device = device;
            // Set on construction, before the thread starts.
            deviceBinding = true;
        }

        @Override
        public void run() {
            if (serviceConnected) {
                // Trace: runs 1 to 5 with the service bound each try connect after 3000 ms. On the
                // sixth consecutive run the count is 6, so it gives up, resets to zero and
                // broadcasts status 0.
                bindRetryCount++;

                if (connectionService != null) {
                    connectionService.shutdown();
                }

                // A fresh one-thread scheduler per run, which its own task shuts down once the
                // attempt is done.
                ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
                executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (bindRetryCount < 6) {
                            if (getOuterManager().connectionService.connect(device)) {
                                bindRetryCount = 0;
                                deviceBinding = false;
                            } else {
                                // A failed connect restarts the whole connect chain rather than
                                // retrying here.
                                connectToHu();
                            }
                        } else {
                            bindRetryCount = 0;
                            deviceBinding = false;
                            sendSocketConnectedBroadcast(0);
                        }
                        executor.shutdown();
                    }
                }, 3000, TimeUnit.MILLISECONDS);
            } else {
                // Bind service
                MbLog.debug(TAG, "Binding service now");

                BluetoothSession.getInstance();
                Context context = BluetoothSession.getContext();
                Intent connectionIntent = new Intent(context, ConnectionService.class);
                // The device travels in the bind intent, and the result arrives in
                // serviceConnection.onServiceConnected; BIND_AUTO_CREATE creates the service if it
                // is not running.
                connectionIntent.putExtra("ConnectionService.BLUETOOTH_DEVICE", device);

                BluetoothSession.getInstance();
                BluetoothSession.getContext().bindService(connectionIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }

        /**
         * Reaches the enclosing manager explicitly from inside the anonymous Runnable.
         */
        final MbConnectionManager getOuterManager() {
            return MbConnectionManager.this;
        }
    }

    /**
     * The interface Location request response listener.
     */
    public interface LocationRequestResponseListener {
        /**
         * Called only with a non-null position. The second value is the vehicle address for a
         * location request and the label for a destination request.
         */
        void onResponse(LatLng latLng, String vehicleAddress);
    }

    /**
     * The interface Navigation status request response listener.
     */
    public interface NavigationStateResponseListener {
        void onResponse(NavigationStateResponse result);
    }

    /**
     * The type Enable status.
     */
    public class EnableStatus {
    }

    /**
     * The interface Vehicle speed listener.
     */
    public interface VehicleSpeedListener {
        void onSpeed(String currentSpeed);
    }

    /**
     * The interface Eta response listener.
     */
    public interface EtaResponseListener {
        void onEta(MbEnums.EtaResultType result, String distance, String time);
    }

    /**
     * The interface Call status listener.
     */
    public interface CallStatusListener {
        void onCallStatus(CallStatusResponse response);
    }

    /**
     * The interface Transaction response listener.
     */
    public interface TransactionResponseListener {
        /**
         * Receives the head unit's raw string reply for a registered transaction id; the popup
         * image path treats exactly TRUE as success.
         */
        void onTransactionResponse(String response);
    }

    /**
     * The interface Image transfer ack listener.
     */
    protected interface ImageTransferAckListener {
        /**
         * status is the success flag passed to onImageAck.
         */
        void onAck(boolean status);
    }

    /**
     * The type Image transfer object.
     */
    public static class ImageTransferObject {
        /**
         * Compared case-insensitively with incoming ack ids in onImageAck.
         */
        private String ackId;
        private ImageTransferAckListener listener;

        protected ImageTransferObject(String ackId, ImageTransferAckListener listener) {
            this.ackId = ackId;
            this.listener = listener;
        }

        protected String getAckId() {
            return ackId;
        }

        protected ImageTransferAckListener getListener() {
            return listener;
        }
    }

    /**
     * The type Transaction response object.
     */
    @VisibleForTesting
    protected static class TransactionResponseObject {
        /**
         * The id the session uses to route a reply to listener; in this class it is always a
         * random hex id from a popup or its image.
         */
        private String transactionId;
        private TransactionResponseListener listener;

        protected TransactionResponseObject(String transactionId, TransactionResponseListener listener) {
            this.transactionId = transactionId;
            this.listener = listener;
        }

        protected String getTransactionId() {
            return transactionId;
        }

        protected TransactionResponseListener getListener() {
            return listener;
        }
    }
}
