package com.ixtatia.companion.bluetooth.framework;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;

import com.ixtatia.companion.bluetooth.models.POIRequest;
import com.ixtatia.companion.bluetooth.parser.POIRequestParser;

import java.io.BufferedOutputStream;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * {@link AckManager} class deliver messages to the HeadUnit, If HU didn't send ACK in<br>
 * half a second the msg will be sent again, Upto 3 retries, Then the<br>
 * message will be deleted from queue.<br>
 * XML data will be queued in list, and by FIFO flow will be sent to the HeadUnit,<br>
 * with priority messages and binary data sent first.<br>
 */
class AckManager implements ProcessingMessageThread.AckInterface {
    private final String TAG = AckManager.class.getSimpleName();
    private final String TRANSACTION_ID_TAG = "transactionID";
    private final String MESSAGE_STRING_TAG = "messageString";
    private final String BINARY_ARRAY_TAG = "BinaryArray";
    private final int DONTCARE_ACK_ID = -999;
    private final String GPX_PREFIX = "<gpx:gpx";
    private final String POI_PREFIX = "<poi-request";
    private final String IMAGE_PREFIX = "<image-transfer ";

    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    private volatile LinkedList<Bundle> bundleQueue = new LinkedList<Bundle>();

    private ProcessingMessageThread processingMessageThread = null;

    private int lastCATransactionId;
    private int lastHUTransactionId;

    private int retryCounter = 0;

    private int idToWait = -1;
    private boolean shouldWait = false;

    public AckManager(BufferedOutputStream outToHu, BluetoothSocket bluetoothSocket) {

        if (null != bundleQueue)
            bundleQueue.clear();

        if(null != executor.getQueue())
            executor.getQueue().clear();

        processingMessageThread = new ProcessingMessageThread(this, outToHu, bluetoothSocket);
        processingMessageThread.start(); // start the processing of incoming
        // messages
    }

    @Override
    public void notifyContinueMessageQueue() {
        startSendingTheMsgToHU(DONTCARE_ACK_ID);
    }

    @Override
    public void notifyAndUpdateMessageQueue(int transactionId, String message,
            boolean isError) {
        addNewRequestBundleToQueue(transactionId, message, false);
    }

    private void addNewRequestBundleToQueue(int transactionId, String message, boolean priority) {
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_STRING_TAG, message);
        bundle.putInt(TRANSACTION_ID_TAG, transactionId);

        int size;
        // Only the queue is locked: ProcessingMessageThread calls in here holding its own lock, so
        // holding this manager's lock would deadlock against processIncomingMsg.
        synchronized (bundleQueue) {
            if(priority) {
                // Priority text bundles jump to the head of the queue.
                bundleQueue.addFirst(bundle);
            }
            else {
                bundleQueue.add(bundle);
            }
            size = bundleQueue.size();
        }
        MbLog.d(TAG, "<VH> Add new request ID: " + transactionId + " message " + message +
                " to bundle queue, current size: " + size);
        // A size of 1 means the queue was empty, so sending must start here. Otherwise the next
        // ACK or timeout drives it.
        if(size == 1) {
            startSendingTheMsgToHU(DONTCARE_ACK_ID); //no other message pending
        }
    }

    private void cancelRetryTimer() {
        if(executor != null) {
            executor.getQueue().clear();
        }
    }

    /**
     * it will clear the list and stop the thread
     */
    public void cancel() {
        bundleQueue.clear();
        processingMessageThread.cancel();
        executor.shutdownNow();
    }

    /**
     * Append another bundle to the end of the queue
     * @param message
     */
    protected void writeNewTransaction(byte[] message, boolean priority) {
        Bundle bundle = MessageFrame.getInstance().buildOutboundMessageWithNoChecksum(message);

        addNewRequestBundleToQueue(bundle.getInt(TRANSACTION_ID_TAG), bundle.getString
                (MESSAGE_STRING_TAG), priority);
    }

    /**
     * Append Binary byte array
     * @param message
     */
    public void writeNewBinaryTransaction(byte[] message) {
        Bundle bundle = MessageFrame.getInstance().buildOutboundBinaryMessage(message);
        // Binary bundles are always appended, never put in front. getHighPriorityBundle still
        // picks them ahead of plain XML.
        int size;
        synchronized (bundleQueue) {
            bundleQueue.add(bundle);
            size = bundleQueue.size();
        }
        if(size == 1) {
            startSendingTheMsgToHU(DONTCARE_ACK_ID); //no other message pending
        }
    }

    byte[] buildAckMessage(int transaction, boolean checkSumValue) {
        String checksum = (checkSumValue) ? "1" : "0";
        ArrayList<Byte> byteArray = new ArrayList<>();
        // The checksum text is always one character ("1" or "0"), so byteArr holds exactly 7
        // bytes.
        byte[] byteArr = new byte[checksum.length() + 6];
        byteArray.add(0, (byte) -1);
        byteArray.add(1, (byte) 5);
        byteArr[0] = -1;
        byteArr[1] = 5;

        byte[] len = intToByteArray(checksum.length());
        byteArray.add(2, len[2]);
        byteArray.add(3, len[3]);
        byteArr[2] = len[2];
        byteArr[3] = len[3];

        // Only the low 16 bits of the transaction id are sent. For example, 300 goes out as 0x01
        // 0x2C, and 70000 (0x11170) goes out as 0x11 0x70.
        byte[] id = intToByteArray(transaction);
        byteArray.add(4, id[2]);
        byteArray.add(5, id[3]);
        byteArr[4] = id[2];
        byteArr[5] = id[3];

        byteArray.add(6, Byte.valueOf(checksum));
        byteArr[6] = Byte.valueOf(checksum);

        // The CRC covers only the seven header and payload bytes in byteArr, and its low two bytes
        // are appended as bytes 7 and 8, so an ACK is always 9 bytes long.
        byte[] check = intToByteArray(CRC16.crc16(byteArr, 0, 17817));
        byteArray.add(7, check[2]);
        byteArray.add(8, check[3]);

        Byte[] toArray = byteArray.toArray(new Byte[byteArray.size()]);
        byte[] message = new byte[toArray.length];
        for (int i = 0; i < toArray.length; i++)
            message[i] = toArray[i];

        return message;
    }

    /**
     * Big-endian split, so callers take indexes 2 and 3 for the low 16 bits. For example, 258
     * becomes {0, 0, 1, 2}.
     */
    public byte[] intToByteArray(final int i) {
        return new byte[] {
                (byte) (i >>> 24),
                (byte) (i >>> 16),
                (byte) (i >>> 8),
                (byte) (i)
                };
    }

    /**
     * msgType is Message <VH> / ACK type,<br>
     * if it's ACK we need to notify the {@link #bundleQueue} using transactionID<br>
     * and we run again the sending of the next transaction.<br>
     */
    public synchronized void processIncomingMsg(Bundle bundle) {
        int newTx = bundle.getInt(TRANSACTION_ID_TAG);
        boolean checkSum = bundle.getBoolean("CheckSumResult");

        // A length above 1 marks a head-unit message. An ACK carries a single "1" or "0" payload.
        if (bundle.getInt("MessageLength") > 1) {
            // A repeat of the last accepted head-unit id is dropped without another ACK. The id is
            // recorded only after the ACK write succeeds and the checksum passed, so a resend
            // after a failed write or a failed checksum is handled again.
            if (newTx != lastHUTransactionId) {
                // The ACK is written even when the checksum failed, and it carries "0" so the head
                // unit resends. Only checked, non-empty messages are passed on.
                byte[] ackMessage = buildAckMessage(newTx, checkSum);
                boolean success = processingMessageThread.writeWithNoMessageFrame(ackMessage);

                if (success) {
                    if (checkSum) {
                        lastHUTransactionId = newTx;
                    }
                    String msg = bundle.getString(MESSAGE_STRING_TAG);
                    // The message is trimmed so whitespace-only content counts as empty.
                    msg = msg.trim();
                    MbLog.d(TAG, newTx + " Incoming <VH> message " + msg);
                    if (checkSum && msg.length() > 0) {
                        processingMessageThread.receiveBundle(bundle);
                    } else {
                        MbLog.e(TAG, "Invalid input");
                    }
                }
            }
        } else {
            // Cancel the timer if it was an ACK.
            cancelRetryTimer();

            // The binary wait is released by any ACK for the awaited id, whether it reports "1" or
            // "0".
            int ackId = newTx;
            if(isIdForBinaryData(ackId)) {
                releaseWaitForID(ackId);
            }

            String message = bundle.getString(MESSAGE_STRING_TAG);
            int transactionID = bundle.getInt(TRANSACTION_ID_TAG);

            MbLog.d(TAG, "Received ACK message: " + bundle.toString());
            if (message != null) {
                // "1" removes the bundle and the next bundle is sent at once. "0" allows up to 3
                // resends before the bundle is dropped, and then the next send is triggered with
                // this id.
                if (message.equalsIgnoreCase("1")) {
                    deleteBundleWithIdFromQueue(newTx);
                    transactionID = DONTCARE_ACK_ID;
                }
                else if (message.equalsIgnoreCase("0")) {
                    if(retryCounter < 3) {
                        retryCounter++;
                    }
                    else { //overflow, give up and start next pending transaction
                        deleteBundleWithIdFromQueue(newTx);
                    }
                }
                startSendingTheMsgToHU(transactionID);
            }
        }
    }

    /**
     * retryCounter resets only when the timer is armed for a different id than last time, so
     * resends of the same bundle keep counting.
     */
    private void startTimeoutTimer(final int currentCATransactionId) {
        if (lastCATransactionId != currentCATransactionId) {
            // new transaction -> reset retryCounter
            retryCounter = 0;
        }

        // The single-thread executor runs one timeout at a time. cancelRetryTimer clears pending
        // timeouts when an ACK arrives.
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (AckManager.this) {
                    // On timeout the bundle is retried up to 3 times and then dropped. shouldWait is
                    // cleared so a blocked binary send can go out again.
                    if(retryCounter < 3) {
                        cancelRetryTimer();
                        retryCounter++;
                    } else { //overflow, give up and start next pending transaction
                        deleteBundleWithIdFromQueue(currentCATransactionId);
                    }

                    shouldWait = false;
                    // DONTCARE_ACK_ID makes the head bundle be sent regardless of which ACK came last.
                    startSendingTheMsgToHU(DONTCARE_ACK_ID);
                }
            }
        }, 500, TimeUnit.MILLISECONDS); //if no ACK within half second, resend

        lastCATransactionId = currentCATransactionId;
    }

    private void deleteBundleWithIdFromQueue(int idToDelete) {
        try {
            Bundle bun;
            // Every bundle with a matching id is removed, and the retry count restarts for the
            // next transaction.
            synchronized (bundleQueue) {
                for(int i=0; i < bundleQueue.size(); i++) {
                    bun = bundleQueue.get(i);
                    if(bun != null && bun.getInt(TRANSACTION_ID_TAG) == idToDelete) {
                        bundleQueue.remove(bun);
                        retryCounter = 0;
                    }
                }
            }
        }
        catch(Exception e) {
            MbLog.e(TAG, e.toString());
        }
    }

    //checks whether any binary data is pending in the queue

    private boolean binaryWaitingInQueue() {
        boolean binaryWaiting = false;
        int queueSize = bundleQueue.size();
        for (int i = 0; i < queueSize; i++) {
            if(bundleQueue.get(i).containsKey(BINARY_ARRAY_TAG)) {
                binaryWaiting = true;
                break;
            }
        }
        return binaryWaiting;
    }

    /**
     * Returns the first bundle in queue order that is a gpx message, a SET_DESTINATION
     * poi-request, an image-transfer, or binary data. It returns null when none match or the list
     * changes during iteration.
     */
    private Bundle getHighPriorityBundle() {
        Bundle bundle = null;
        LinkedList<Bundle> q = bundleQueue;
        try {
            if (q != null) {
                for (Bundle b : bundleQueue) {
                    if (b.containsKey(MESSAGE_STRING_TAG)) {
                        String message = b.getString(MESSAGE_STRING_TAG);
                        if (message.startsWith(GPX_PREFIX)) {
                            bundle = b;
                            break;
                        }
                        if(message.startsWith(POI_PREFIX)) {
                            POIRequestParser parser = new POIRequestParser(message);
                            POIRequest poiRequest = parser.getRequest();
                            switch(poiRequest.getRequestType()) {
                                case SET_DESTINATION:
                                    bundle = b;
                                    break;
                                default:
                                    break;
                            }
                            if(bundle != null)
                                break;
                        }
                        // IMAGE_PREFIX includes a trailing space, so only "<image-transfer "
                        // followed by a space matches.
                        if(message.startsWith(IMAGE_PREFIX)) {
                            bundle = b;
                            break;
                        }
                    } else {
                        if (b.containsKey(BINARY_ARRAY_TAG)) {
                            bundle = b;
                            break;
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException cme) {
            MbLog.e(TAG, "ConcurrentModificationException " + cme.toString());
        }

        return bundle;
    }

    private void startSendingTheMsgToHU(int ackId) {
        // Nothing is sent while disconnected or when the queue is empty. Queued bundles wait for
        // the next add, ACK or timeout.
        if (bundleQueue != null &&
                MbConnectionManager.getInstance().isDeviceConnectedToHeadUnit() &&
                bundleQueue.size() > 0 &&
                processingMessageThread != null) {
            Bundle bundle;
            synchronized (bundleQueue) {
                bundle = getHighPriorityBundle();
                if(bundle == null) {
                    bundle = bundleQueue.peek();
                }
            }

            if(bundle != null) {
                int newTx = bundle.getInt(TRANSACTION_ID_TAG);

                if (bundle.containsKey(MESSAGE_STRING_TAG)) {
                    // A message is sent only on a don't-care trigger or when the ACK matches the
                    // bundle about to be sent.
                    if (ackId == DONTCARE_ACK_ID || ackId == newTx) { //only send if last message ack'd
                        byte[] messageToSend = bundle.getString(MESSAGE_STRING_TAG).getBytes();
                        processingMessageThread.writeNewTransaction(messageToSend, newTx);
                    }
                    else {
                        MbLog.e(TAG, "Not sending queue.peek() to HU, because ackId="+ackId+" queue.peek().tranId="+newTx);
                    }
                }
                else if(bundle.containsKey(BINARY_ARRAY_TAG)) { //Binary Image send
                    byte[] bytesToSend = bundle.getByteArray(BINARY_ARRAY_TAG);

                    // A binary bundle is held back while an earlier binary send still awaits its
                    // ACK.
                    if(!shoudWaitForId()) {
                        setWaitForAck(newTx);
                        MbLog.d(TAG, "<VH> Sending Binary to HU " + newTx);
                        processingMessageThread.writeBinaryData(bytesToSend);
                    }
                }

                // The timer is armed whenever a bundle was picked, even if the send was skipped,
                // so a later timeout retries it.
                startTimeoutTimer(newTx);
            }
        }
    }

    private void setWaitForAck(int id) {
        idToWait = id;
        shouldWait = true;
    }

    private boolean isIdForBinaryData(int ackId) {
        return ackId == idToWait;
    }

    private void releaseWaitForID(int ackId) {
        shouldWait = false;
        idToWait = -1;
    }

    private boolean shoudWaitForId() {
        // -1 means no binary ACK is awaited, whatever shouldWait says.
        return (idToWait == -1) ? false : shouldWait;
    }

    private void deleteAllBinaryInQueue() {
        int count = 0;
        Bundle bundle;
        for(int i=0; i<bundleQueue.size(); i++) {
            bundle = bundleQueue.get(count);
            if(bundle.containsKey(BINARY_ARRAY_TAG)) {
                bundleQueue.remove(bundle);
            }
            else if(bundle.containsKey(MESSAGE_STRING_TAG)) {
                count++;
            }
        }
    }

    /** Drops image-transfer messages and moves other XML messages to the end of the queue;
     * the last dropped image-transfer is put back in front if retries remain **/
    private LinkedList<Bundle> pushXMLToEndOfQueue(LinkedList<Bundle> bundleQueue) {
        Bundle bundle = null;
        for(int i=0; i<bundleQueue.size(); i++) {
            Bundle gpxTransfer = bundleQueue.get(0);
            if(gpxTransfer.containsKey(MESSAGE_STRING_TAG)) {
                String msg = gpxTransfer.getString(MESSAGE_STRING_TAG);
                if(msg.startsWith("<image-transfer")) {
                    bundleQueue.remove(gpxTransfer);
                    bundle = gpxTransfer; //The last image-transfer bundle found
                }
                else {
                    bundleQueue.remove(gpxTransfer);
                    bundleQueue.addLast(gpxTransfer);
                }
            }
        }
        if(retryCounter < 3 && bundle != null) {
            bundleQueue.addFirst(bundle);
        }

        return bundleQueue;
    }
}
