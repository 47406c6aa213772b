/*
 * Sends queued messages to the head unit one at a time through a VehicleSessionThread and drives
 * acknowledgement and retry. Outgoing text and binary bundles wait in the bundles list. sendNext
 * picks GPX, set-destination POI, image and binary bundles ahead of the rest, writes one, and
 * schedules a 500 ms timeout that retries it. Incoming bundles arrive in onIncomingBundle: data
 * messages are answered with an ack frame and passed on, while acks remove or retry a queued
 * bundle. The list is locked on itself; the retry and ack fields change under this writer's lock
 * in the timeout task and in onIncomingBundle.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import com.ixtatia.companion.bluetooth.models.POIRequest;
import com.ixtatia.companion.bluetooth.parser.POIRequestParser;

import java.io.BufferedOutputStream;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Handle Writing Messages
 */
class MessageWriter implements VehicleSessionThread.SessionCallback {

    private final String tag = MessageWriter.class.getSimpleName();
    protected @VisibleForTesting final String KEY_TRANSACTION_ID = "transactionID";
    protected @VisibleForTesting final String KEY_MESSAGE = "messageString";
    private final String KEY_BINARY = "BinaryArray";
    /**
     * Sentinel passed to sendNext meaning no specific id was acknowledged, so a text bundle is
     * written whatever its id.
     */
    private final int NO_ACK_ID = -999;
    private final String GPX_PREFIX = "<gpx:gpx";
    private final String POI_PREFIX = "<poi-request";
    private final String IMAGE_PREFIX = "<image-transfer ";

    /**
     * A single thread runs the ack timeouts; clearScheduled empties its queue, which cancels
     * timeouts that have not run yet.
     */
    ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);

    /**
     * Id of the last scheduled timeout; scheduling a timeout for a different id restarts
     * retryCount at zero.
     */
    private int lastScheduledId = 0;
    /**
     * Id of the last data message answered with an ack; a message that repeats this id gets no
     * second ack and is not passed on.
     */
    protected @VisibleForTesting int lastReceivedId;

    protected volatile @VisibleForTesting
    LinkedList<Bundle> bundles = new LinkedList<>();
    protected @VisibleForTesting
    VehicleSessionThread sender = null;
    protected @VisibleForTesting
    int retryCount = 0;

    /**
     * -1 means no binary send is waiting for an ack; only markAwaitingAck sets a real id.
     */
    protected @VisibleForTesting
    int pendingAckId = -1;
    protected @VisibleForTesting
    boolean awaitingAck = false;

    /**
     * Starts the session thread at once, so its callbacks may arrive before this constructor
     * returns.
     */
    public MessageWriter(BufferedOutputStream stream, BluetoothSocket socket) {

        if (bundles != null) {
            bundles.clear();
        }
        if(scheduler.getQueue() != null) scheduler.getQueue().clear();

        sender = new VehicleSessionThread(this, stream, socket);
        sender.start();

    }

    private void clearScheduled(){
        if(scheduler!= null){
            scheduler.getQueue().clear();
        }
    }

    /**
     * Scans in queue order and returns the first match, so among the four preferred kinds the
     * earliest position wins: with [plain text, POI search, GPX] queued, the GPX bundle is
     * returned. Null makes the caller fall back to the head of the queue. Every POI request is
     * parsed in full on each scan, and the caller holds the bundles lock.
     */
    private Bundle nextBundleToSend() {
        // Pick GPX, set-destination POI, image transfer or binary bundles
        // before the rest of the queue.
        if (bundles != null) {
            try {
                for (Bundle b : bundles) {
                    Object message;
                    if (b.containsKey(KEY_MESSAGE)) {
                        message = b.getString(KEY_MESSAGE);
                        if (((String) message).startsWith(GPX_PREFIX)) {
                            return b;
                        }

                        //If message is poi-request type and if it is a setDestination type
                        // return that bundle
                        if (((String) message).startsWith(POI_PREFIX)) {

                            POIRequestParser returnParser = new POIRequestParser((String) message);
                            POIRequest poiRequest = returnParser.parse();

                            switch (poiRequest.getRequestType()) {
                                case SET_DESTINATION:
                                    return b;
                                default:
                                    break;
                            }
                        }
                        if (((String) message).startsWith(IMAGE_PREFIX)) return b;
                    } else if (b.containsKey(KEY_BINARY)) {
                        return b;
                    }
                }
            } catch (ConcurrentModificationException e) {
                MbLog.error(tag, "ConcurrentModificationException " + e.toString());
            }
        }
        return null;
    }

    /**
     * With no ack, each timeout counts one retry and resends; once retryCount has reached 3, the
     * next timeout drops the bundle. A bundle first sent with retryCount 0 is therefore written
     * once plus three retries and is removed on the fourth timeout, about 2 s later.
     */
    private void scheduleAckTimeout(final int ackId) {
        if (lastScheduledId != ackId) {
            // Reset retries counters
            retryCount = 0;
        }

        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (MessageWriter.this) {

                    if (retryCount < 3) {
                        // Cancels the other queued timeouts so that only the one sendNext
                        // schedules next is live.
                        clearScheduled();
                        retryCount++;
                    } else {
                        removeBundle(ackId);
                    }

                    // Clearing the flag lets a waiting binary bundle be written again on the
                    // resend.
                    awaitingAck = false;
                    sendNext(NO_ACK_ID);
                }
            }
        }, 500, TimeUnit.MILLISECONDS);
        lastScheduledId = ackId;
    }

    /**
     * A set flag counts only while a pending id is recorded.
     */
    private boolean isAwaitingAck() {
        if (pendingAckId == -1) return false;
        return awaitingAck;
    }


    /**
     * Matches on KEY_TRANSACTION_ID, where getInt gives 0 for a bundle without that key. A removal
     * resets retryCount so the next bundle starts fresh.
     */
    private void removeBundle(int tranId) {
        try {
            synchronized (bundles) {
                for (int i = 0; i < bundles.size(); i++) {
                    Bundle b = bundles.get(i);
                    if (b != null && b.getInt(KEY_TRANSACTION_ID) == tranId) {
                        bundles.remove(b);
                        retryCount = 0;
                    }
                }
            }
        } catch (Exception e) {
            MbLog.error(tag, e.toString());
        }
    }

    /**
     * Does nothing when the session is inactive or the queue is empty, and the chosen bundle stays
     * queued until an ack or the retry limit removes it. A text bundle is written only when ackId
     * is NO_ACK_ID or equals its own id. After a "0" ack for id 5 with 5 still at the head, 5 is
     * resent at once. After a "1" ack removes 5 and 6 is next, 6 is not written here but by the
     * timeout or onFinished call that follows.
     */
    private void sendNext(int ackId) {

        if (bundles == null) return;

        if (!MbConnectionManager.getInstance().isSessionActive()) {
            return;
        }

        if (bundles.size() > 0 && sender != null) {

            Bundle nextBundle;
            synchronized (bundles) {
                nextBundle = nextBundleToSend();
                if ( nextBundle == null )
                    nextBundle = bundles.peek();
            }

            if ( nextBundle == null )
                return;

            int transId = nextBundle.getInt(KEY_TRANSACTION_ID);

            if (nextBundle.containsKey(KEY_MESSAGE)) {

                byte[] message;
                if (ackId == NO_ACK_ID || ackId == transId) {
                    // Transform string to bytes
                    message = nextBundle.getString(KEY_MESSAGE).getBytes();
                    sender.writeTransaction(message, transId);

                } else {
                    MbLog.error(tag, "Not sending queue.peek() to HU, because ackId=" + ackId + " queue.peek().tranId=" + transId);
                }

            } else if (nextBundle.containsKey(KEY_BINARY)) {

                byte[] message = nextBundle.getByteArray(KEY_BINARY);

                // A binary bundle is written only when no earlier binary send is still waiting for
                // its ack.
                if (!isAwaitingAck()) {
                    markAwaitingAck(transId);
                    MbLog.debug(tag, "<VH> Sending Binary to HU " + transId);
                    sender.writeBinary(message);
                }
            }

            // A timeout is scheduled even when nothing was written, and its sendNext(NO_ACK_ID)
            // then writes the skipped text bundle 500 ms later.
            scheduleAckTimeout(transId);
        }
    }

    /**
     * Called by the session thread; continues the queue without a specific acknowledged id.
     */
    @Override
    public void onFinished() {
        sendNext(NO_ACK_ID);
    }

    @Override
    public void onMessage(int transId, String msg, boolean priority) {
        enqueueMessage(transId, msg, priority);
    }


    /**
     * A MessageLength above 1 marks a data message; anything else is treated as an ack whose body
     * is a single digit. This method runs under this writer's lock, which the timeout task also
     * uses.
     */
    synchronized public void onIncomingBundle(Bundle bundle) {

        int transId = bundle.getInt(KEY_TRANSACTION_ID);
        boolean checksumOk = bundle.getBoolean("CheckSumResult");
        int messageLength = bundle.getInt("MessageLength");
        if (messageLength > 1) { // This means that HU sent us a data message
            if (transId != lastReceivedId) {

                byte[] ackFrame = buildAckFrame(transId, checksumOk); // This is the ack for the particular HU request

                // lastReceivedId advances only after the ack is written, so if the write fails, a
                // resend of the same id is handled again.
                if (sender.writeMessage(ackFrame)) { // Only handle the message if the ack could be written
                    lastReceivedId = transId;

                    String receivedMessage = bundle.getString(KEY_MESSAGE).trim();

                    // Read the message coming from VH
                    MbLog.debug(tag, transId + " Incoming <VH> message " + receivedMessage);

                    if (checksumOk && receivedMessage.length() > 0) {
                        // Handle only valid responses from HU
                        sender.enqueueBundle(bundle);// This is incoming message from VH
                    } else {
                        MbLog.error(tag, "Invalid input");
                    }
                }
            }
        } else { // This means that HU sent us a ack message
            // Any ack cancels the queued timeouts. "1" removes the bundle with that id; "0" counts
            // a retry and removes the bundle once three retries are used. sendNext then runs with
            // the acked id. Any other body removes nothing but still calls sendNext, while a null
            // body sends nothing.
            clearScheduled();
            if ( isPendingAck(transId)) {
                clearAwaitingAck(transId);
            }
            String ack = bundle.getString(KEY_MESSAGE);
            int tranId = bundle.getInt(KEY_TRANSACTION_ID);
            MbLog.debug(tag, "Received ACK message: " + bundle.toString());
            if (ack != null) {
                if (ack.equalsIgnoreCase("1")) {
                    removeBundle(transId);
                } else if (ack.equalsIgnoreCase("0")) {
                    if (retryCount < 3) {
                        retryCount++;
                    } else {
                        removeBundle(transId);
                    }
                }

                sendNext(tranId);
            }

        }
    }

    /**
     * Appends a binary frame built by MessageFrameCodec at the tail. Sending is started only when
     * the queue was empty; otherwise the ack and timeout chain reaches this bundle.
     */
    public void enqueueEncoded(byte[] binary) {
        Bundle b = MessageFrameCodec.getInstance().buildBinaryFrame(binary);
        int size;
        synchronized (bundles) {
            bundles.add(b);
            size = bundles.size();
        }
        if (size == 1) { // Only one element
            sendNext(NO_ACK_ID);
        }
    }


    /**
     * Wraps the bytes through MessageFrameCodec as a text bundle, then queues it under the id and
     * message that bundle carries.
     */
    protected @VisibleForTesting
    void enqueueEncodedWithPriority(byte[] binary, boolean priority) {
        Bundle b = MessageFrameCodec.getInstance().wrapMessage(binary);
        int tranId = b.getInt(KEY_TRANSACTION_ID);
        String message = b.getString(KEY_MESSAGE);
        enqueueMessage(tranId, message, priority);
    }


    /**
     * Big-endian: 0x01020304 gives {1, 2, 3, 4}.
     */
    public byte[] intToBytes(int my_int) {
        return new byte[]{(byte) (my_int >>> 24), (byte) (my_int >>> 16), (byte) (my_int >>> 8), (byte) my_int};
    }

    /**
     * Builds a 9-byte frame: 0xFF, then 5, then the ack length as two bytes (0x00 0x01), then the
     * low 16 bits of tranId, then the ack byte, and finally the low 16 bits of a CRC over the
     * first 7 bytes with initial value 0 and polynomial 17817. For tranId 300 the id bytes are
     * 0x01 0x2C; ids above 65535 lose their high bits.
     */
    byte[] buildAckFrame(final int tranId, final boolean isChecksumOK) {

        final String ack;
        if (isChecksumOK) {
            ack = "1";
        } else {
            ack = "0";
        }

        List<Byte> frame;
        frame = new ArrayList<>();

        // Frame without CRC: 2 bytes for type and version, 2 bytes for length, 2 bytes for transID, then the ack value
        final byte[] buffer = new byte[(ack.length() + 6)];

        // ---------- Type Value
        frame.add(0, (byte) 0xff);
        buffer[0] = (byte) 0xff;

        // ---------- Version Value
        frame.add(1, (byte) 5);
        buffer[1] = (byte) 5;

        // ---------- Length Value
        byte[] length = intToBytes(ack.length());
        frame.add(2, length[2]);
        buffer[2] = length[2];
        frame.add(3, length[3]);
        buffer[3] = length[3];

        // ---------- Transaction ID Value
        byte[] transactionIdBytes = intToBytes(tranId);
        frame.add(4, transactionIdBytes[2]);
        buffer[4] = transactionIdBytes[2];
        frame.add(5, transactionIdBytes[3]);
        buffer[5] = transactionIdBytes[3];

        // ---------- ACK Value
        frame.add(6, Byte.valueOf(ack));
        // Byte.valueOf parses the decimal string, so the stored byte is the value 1 or 0, not a
        // character code.
        buffer[6] = Byte.valueOf(ack);

        // ---------- CRC, computed over the frame above
        byte[] crcBytes = intToBytes(ChecksumCalculator.computeCrc(buffer, 0, 17817));
        frame.add(7, crcBytes[2]);
        frame.add(8, crcBytes[3]);

        // Unboxes the list into the returned byte[]; buffer holds only the 7 bytes used as CRC
        // input.
        Byte[] byteArray = new Byte[frame.size()];
        frame.toArray(byteArray);

        byte[] values = new byte[byteArray.length];
        for (int x=0; x<byteArray.length; x++) values[x] = byteArray[x];

        return values;
    }


    /**
     * Empties the queue, stops the scheduler along with timeouts already queued, then disconnects
     * the session thread.
     */
    public void reset() {
        bundles.clear();
        scheduler.shutdownNow();
        sender.disconnect();
    }


    protected @VisibleForTesting
    void markAwaitingAck(int transId) {
        pendingAckId = transId;
        awaitingAck = true;
    }


    /**
     * A priority message goes to the head, so sendNext picks it next unless a preferred kind is
     * queued. A send is triggered only when the queue was empty before this message.
     */
    protected @VisibleForTesting
    void enqueueMessage(int tranId, String message, boolean priority) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        bundle.putInt(KEY_TRANSACTION_ID, tranId);
        int bundleQueue;
        // Only the list is locked: the session thread calls in here holding its own lock, so
        // holding this writer's lock would deadlock against onIncomingBundle.
        synchronized (bundles) {
            if (priority) {
                bundles.addFirst(bundle);
            } else {
                bundles.add(bundle);
            }
            bundleQueue = bundles.size();
        }
        MbLog.debug(tag, "<VH> Add new request ID: " + tranId + " message " + message + " to bundle queue, current size: " + bundleQueue);

        if (bundleQueue == 1) { // Only one element
            sendNext(NO_ACK_ID);
        }
    }


    /**
     * Matches only an id set by markAwaitingAck, which sendNext calls for binary sends.
     */
    protected @VisibleForTesting
    boolean isPendingAck(int transId) {
        return transId == pendingAckId;
    }


    protected @VisibleForTesting
    void clearAwaitingAck(int transId) {
        awaitingAck = false;
        pendingAckId = -1;
    }
}
