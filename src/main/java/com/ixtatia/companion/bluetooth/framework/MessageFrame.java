package com.ixtatia.companion.bluetooth.framework;

import android.os.Bundle;

import com.ixtatia.companion.bluetooth.models.MessageFrameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to handle frame and un-frame message.
 */
class MessageFrame {

    public static final String TAG = "MessageFrame";
    private static MessageFrame messageFrameInstance = null;
    /**
     * Shared by all instances. IDs start at 8001 and every value fits the 2-byte transaction
     * field.
     */
    private static int clientTransactionID = 8000;
    /*
     * Start of Frame Constants
     */
    public static String startOfFrameConstant = "0xFF05";
    /**
     * Incoming frames pass the start check with either this marker or startOfFrameConstant.
     * buildOutboundMessage and buildOutboundBinaryMessage always write 0xFF05.
     */
    public static String responseStartOfFrameConstant = "0x0006";
    private ArrayList<Integer> transactionIdList = new ArrayList<Integer>();

    private MessageFrame() {
    }

    /**
     * Returns the singleton instance of this class.
     *
     * @return instance of this class.
     */
    public static synchronized MessageFrame getInstance() {
        // Synchronized lazy creation, so only one instance is ever made.
        if (messageFrameInstance == null) {
            messageFrameInstance = new MessageFrame();
        }
        return messageFrameInstance;
    }

    /**
     * Method will frame the outgoing message based upon frame configurations
     * Start Marker (2 bytes): 0xFF05
     * Data Length (2 bytes): this the length of the Data
     * Transaction ID (2 bytes): Unique ID on the message session
     * Data (N bytes): Data to be transmitted on BT
     * Checksum (2 bytes): CRC16 Checksum
     *
     * @param newMessage          String Message
     * @param clientTransactionID transactionID
     * @return byte array message.
     */
    public synchronized byte[] buildOutboundMessage(
            String newMessage,
            int clientTransactionID) {

        // get byte array of message
        byte[] byteMessage = newMessage.getBytes();
        // This is a byte count, not a character count: getBytes uses the default charset, so one
        // character can add several bytes. Only the low two bytes reach the length field, so the
        // payload must stay below 65536 bytes.
        int datalen = byteMessage.length;
        ArrayList<Byte> finalMessage = new ArrayList<Byte>();
        // Holds the 6-byte header plus data and no checksum slots, so it is exactly the CRC input.
        byte[] byteFinalMessage;

        // This will build the Frame (not including the Checksum at the end)
        byteFinalMessage = new byte[datalen + 6];

        // Build Start Marker

        finalMessage.add(0, (byte) 0xFF);
        byteFinalMessage[0] = (byte) 0xFF;

        finalMessage.add(1, (byte) 0x05);
        byteFinalMessage[1] = (byte) 0x05;

        // Get byte array of Length of message
        byte[] lengthBuffer = intToByteArray(datalen);

        // Add Data Length in 16 bit or rather 2 bytes, the last 2 bytes of a 4
        // byte int

        // Add Data Length
        finalMessage.add(2, lengthBuffer[2]);
        // intToByteArray is big-endian, so [2] and [3] are the high and low byte of the low 16
        // bits. A length of 300 (0x012C) is written as 0x01, 0x2C.
        byteFinalMessage[2] = lengthBuffer[2];

        finalMessage.add(3, lengthBuffer[3]);
        byteFinalMessage[3] = lengthBuffer[3];

        // Get byte array of transaction id
        byte[] transactionId = intToByteArray(clientTransactionID);

        // Add transaction ID
        // This is the passed in Transaction ID

        finalMessage.add(4, transactionId[2]);
        // Uses the passed-in ID, not the shared counter. Only its low 16 bits are sent.
        finalMessage.add(5, transactionId[3]);
        byteFinalMessage[4] = transactionId[2];
        byteFinalMessage[5] = transactionId[3];

        // Get the message bytes
        for (int i = 0; i < byteMessage.length; i++) {
            finalMessage.add(i + 6, byteMessage[i]);
            byteFinalMessage[i + 6] = byteMessage[i];
        }

        // Get CRC16 checksum
        byte[] checkSum = intToByteArray(ChecksumCalculator.computeCrc(byteFinalMessage, 0,
                17817));

        // Append CRC16 checksum to the final message
        finalMessage.add(finalMessage.size(), checkSum[2]);
        // The checksum covers header and data with the same 17817 argument that
        // processIncomingMessage checks against. It is appended high byte first, so the frame
        // totals datalen + 8 bytes.
        finalMessage.add(finalMessage.size(), checkSum[3]);

        // Concatenate
        Byte[] finalMessageBytes = new Byte[finalMessage.size()];
        finalMessage.toArray(finalMessageBytes);

        // Build byte[]
        byte[] concatMessage = new byte[finalMessageBytes.length];
        // Unboxes the list into the primitive array that is returned.
        for (int i = 0; i < finalMessageBytes.length; i++) {
            concatMessage[i] = finalMessageBytes[i];
        }

        return concatMessage;
    }

    /**
     * Method will construct the frame structure for outbound message.
     *
     * @param byteMessage Byte array message.
     * @return Bundle object.
     */
    public Bundle buildOutboundMessageWithNoChecksum(byte[] byteMessage) {

        Bundle bundle;
        // Empty input returns a Bundle with no transactionID key and consumes no ID. Non-empty
        // input uses up one ID.
        if (byteMessage.length > 0) {
            String newMessage = new String(byteMessage);
            int transactionID = getNewTransactionId();

            bundle = new Bundle();
            bundle.putString("messageString", newMessage);
            bundle.putInt("transactionID", transactionID);
            // Set to true here although no checksum is computed.
            bundle.putBoolean("CheckSumResult", true);
        } else {
            MbLog.error(TAG, "New message is empty");
            bundle = new Bundle();
        }
        return bundle;
    }

    /**
     * This Method will build the binary message.
     *
     * @param byteMessage byte message.
     * @return Bundle object
     */
    public synchronized Bundle buildOutboundBinaryMessage(byte[] byteMessage) {

		/*
         * Frame Structure <Frame Start><Data Length><Transaction
		 * ID><Data(Binary Data)><Checksum> // Data Frame Start Data Length
		 * Transaction ID Checksum 0xFF05 2 byte 2 byte CRC 16
		 */
        byte[] byteMessageWithFrame = new byte[byteMessage.length + 8];
        // This is the CRC input, header and data only. byteMessageWithFrame has two extra trailing
        // bytes for the checksum. An empty payload gives an 8-byte frame with length 0.
        byte[] bytesFrameTocalculateCheckSum = new byte[byteMessage.length + 6];

        // Insert Frame Start of Frame
        byteMessageWithFrame[0] = (byte) 0xFF;
        byteMessageWithFrame[1] = 0x05;
        bytesFrameTocalculateCheckSum[0] = (byte) 0xFF;
        bytesFrameTocalculateCheckSum[1] = 0x05;

        // Get byte array of Length of message
        byte[] lengthBuffer = intToByteArray(byteMessage.length);

        // Insert Data Length
        byteMessageWithFrame[2] = lengthBuffer[2];
        byteMessageWithFrame[3] = lengthBuffer[3];
        bytesFrameTocalculateCheckSum[2] = lengthBuffer[2];
        bytesFrameTocalculateCheckSum[3] = lengthBuffer[3];

		/*--Get Transaction id--*/
        int transactionID = getNewTransactionId();
        //Get byte array of transaction id
        byte[] transactionId = intToByteArray(transactionID);

        //Add transaction ID
        byteMessageWithFrame[4] = transactionId[2];
        byteMessageWithFrame[5] = transactionId[3];
        bytesFrameTocalculateCheckSum[4] = transactionId[2];
        bytesFrameTocalculateCheckSum[5] = transactionId[3];

        int offset = 0;
        for (int i = 0; i < byteMessage.length; i++) {
            offset = i + 6;
            byteMessageWithFrame[offset] = byteMessage[i];
            bytesFrameTocalculateCheckSum[offset] = byteMessage[i];
        }

        // Get CRC16 checksum
        byte[] byteCheckSum = intToByteArray(ChecksumCalculator.computeCrc(
                bytesFrameTocalculateCheckSum, 0, 17817));
        // The checksum fills the last two bytes, high byte first, with the same 17817 argument
        // that processIncomingMessage uses.
        int countMessage = byteMessageWithFrame.length;
        byteMessageWithFrame[countMessage - 2] = byteCheckSum[2];
        byteMessageWithFrame[countMessage - 1] = byteCheckSum[3];

        Bundle bundle = new Bundle();
        bundle.putByteArray("BinaryArray", byteMessageWithFrame);
        bundle.putInt("transactionID", transactionID);
        return bundle;
    }

    /**
     * This Method will unpack, validate and return the full incoming message payload
     * 1) Start of Frame Validation
     * 2) Length of Data
     * 3) Transaction ID
     * 4) Checksum Validation
     * 5) Get Payload
     *
     * @param byteMessage byte message
     * @return Bundle object.
     */
    public synchronized Bundle processIncomingMessage(byte[] byteMessage)
    {
        /*
         * Step 1: To check the Start of Frame for incoming message
		 */

        if (byteMessage.length < 8) {
            // 8 is the smallest frame: 6 header bytes plus 2 checksum bytes with no data.
            MbLog.error(TAG, "Incoming message too short, returning empty Bundle");
            return new Bundle();
        }
        // Compared as text, so the hex formatting must match the constants exactly, e.g. "0xFF05".
        String recievedStartOfFrame = "0x" + LibUtils.byteToHex(byteMessage[0])
                + LibUtils.byteToHex(byteMessage[1]);
        int lengthOfMessage = twoBytesToInt(byteMessage[2], byteMessage[3]);
        // Keeps the checksum bytes at 6 + length and 7 + length inside the array. Bytes beyond
        // them are ignored. For example, a 10-byte array allows a length of at most 2.
        if (lengthOfMessage > byteMessage.length - 8) {
            MbLog.error(TAG, "Data length exceeds incoming message size, returning empty Bundle");
            return new Bundle();
        }
        int transationId = twoBytesToInt(byteMessage[4], byteMessage[5]);
        int receivedCheckSum = twoBytesToInt(byteMessage[6 + lengthOfMessage],
                byteMessage[7 + lengthOfMessage]);
        // CRC input is the header plus data, without the received checksum bytes.
        byte[] tempByteMessage = new byte[lengthOfMessage + 6];
        for (int i = 0; i < lengthOfMessage + 6; i++) {
            tempByteMessage[i] = byteMessage[i];
        }
        // Checksum is calculated over the frame without the trailing checksum bytes.
        boolean checkSumResult = (receivedCheckSum == ChecksumCalculator.computeCrc(
                tempByteMessage, 0, 17817));
        // Accepted only with a matching checksum and either start marker. The checksum is computed
        // even when the marker is wrong.
        if ((checkSumResult)
                && (recievedStartOfFrame.equals(startOfFrameConstant))
                || (checkSumResult)
                && (recievedStartOfFrame.equals(responseStartOfFrameConstant))) {
            int countMessage = 0 + 6;
            byte[] spliceMessage = new byte[lengthOfMessage];
            try {
                while (countMessage < lengthOfMessage + 6) {
                    spliceMessage[countMessage - 6] = byteMessage[countMessage];
                    countMessage++;
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                return new Bundle();
            }

            String newMessage = new String(spliceMessage);

            // A single byte payload is delivered as its unsigned numeric value
            if (lengthOfMessage == 1) {
                // Masked so a byte of 0xC8 becomes "200" rather than "-56".
                int intMessage = (int) spliceMessage[0] & 0xFF;
                newMessage = "" + intMessage;
            }

            // Any failure path returns a Bundle with none of these keys.
            Bundle bundle = new Bundle();
            bundle.putString("messageString", newMessage);
            bundle.putBoolean("CheckSumResult", checkSumResult);
            bundle.putInt("MessageLength", lengthOfMessage);
            bundle.putInt("transactionID", transationId);
            return bundle;
        } else {
            MbLog.error(TAG, "Invalid start of frame, or invalid CRC returning empty Bundle");
            // Send empty bundle
            return new Bundle();
        }
    }

    /**
     * Needs at least 5 bytes although only 4 are read, and returns null when the list is shorter.
     * The length read here is not checked against the list size.
     */
    public static MessageFrameModel getTheMessageFrameDetails(List<Byte> byteMessage) {
        /*--Check for first 2 bytes and until it get length validate
        * the upcoming byte--*/
        MessageFrameModel incomingMessageFrame = null;
        if (byteMessage.size() > 4) {
            incomingMessageFrame = new MessageFrameModel();
            String receivedFrame = ("0x" + LibUtils.byteToHex(byteMessage.get(0))
                    + LibUtils.byteToHex(byteMessage.get(1)));
            int recievedMessageLength = twoBytesToInt(byteMessage.get(2),
                    byteMessage.get(3));
            incomingMessageFrame.setIncomingStartOfFrame(receivedFrame);
            incomingMessageFrame.setIncomingDatalen(recievedMessageLength);
        } else {
            MbLog.error(TAG, "Error get message with frame, insufficient size");
        }
        return incomingMessageFrame;
    }

    /**
     * Method to split integer into bytes.
     *
     * @param i integer
     * @return byte array message.
     */
    public byte[] intToByteArray(int i) {
        // Shifting and then casting keeps each byte's bits. 8001 (0x1F41) gives {0, 0, 0x1F,
        // 0x41}.
        return new byte[]{(byte) (i >>> 24), (byte) (i >>> 16),
                (byte) (i >>> 8), (byte) i};
    }

    /**
     * Method to build integer from 2 bytes.
     *
     * @param Byte1 Byte.
     * @param Byte0 Byte.
     * @return integer value.
     */
    public static int twoBytesToInt(byte Byte1, byte Byte0) {
        // Masking stops sign extension: (0xFF, 0xFF) gives 65535, not -1. The result is always 0
        // to 65535.
        return (Byte1 & 0xFF) << 8 | (Byte0 & 0xFF);
    }



    /**
     * This Method is for generate the new transaction id
     *
     * @return new transaction number
     */
    public synchronized int getNewTransactionId() {

        // After 65535 the counter wraps to 1, so 0 is never returned and every ID fits in two
        // bytes.
        if (clientTransactionID < 65535) {
            clientTransactionID = clientTransactionID + 1;
        } else {
            clientTransactionID = 1;
        }
        return clientTransactionID;
    }

    /**
     * Framing an image into valid frame
     *
     * @param messageHeader message header.
     * @param endOfBinary   endOfBinary value
     * @param byteMessage   byteMessage
     * @param offset        offset value
     * @param length        number of bytes of byteMessage to copy
     * @return byte array message
     */
    public byte[] framingBinaryDataPart(byte[] messageHeader, int endOfBinary,
                                        byte[] byteMessage, int offset, int length) {
        // Sized from byteMessage.length, not length. Only length bytes are copied, so any
        // remaining bytes stay zero, and length must not exceed byteMessage.length. This frame
        // carries no checksum.
        byte[] byteMessageWithFrame = new byte[byteMessage.length + 12];

        // Insert Frame Start of Frame
        byteMessageWithFrame[0] = 68;
        byteMessageWithFrame[1] = 65;
        byteMessageWithFrame[2] = 84;
        byteMessageWithFrame[3] = 65;

		/* -- Insert Header bytes -- */
        byteMessageWithFrame[4] = messageHeader[0];
        // messageHeader must hold at least 4 bytes.
        byteMessageWithFrame[5] = messageHeader[1];
        byteMessageWithFrame[6] = messageHeader[2];
        byteMessageWithFrame[7] = messageHeader[3];

        // Only the low 8 bits of offset and endOfBinary are kept, so offset 257 is written as 1.
        // offset is only a field: copying always starts at byteMessage[0].
        byteMessageWithFrame[8] = (byte) (offset & 0xFF);
        byteMessageWithFrame[9] = (byte) (endOfBinary & 0xFF);

        // Get byte array of Length of message
        byte[] lengthBuffer = intToByteArray(length);

        //Insert Length of binary data
        byteMessageWithFrame[10] = lengthBuffer[2];
        byteMessageWithFrame[11] = lengthBuffer[3];

        for (int i = 0; i < length; i++) {
            byteMessageWithFrame[i + 12] = byteMessage[i];
        }
        return byteMessageWithFrame;
    }


}
