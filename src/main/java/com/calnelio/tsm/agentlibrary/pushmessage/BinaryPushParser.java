package com.calnelio.tsm.agentlibrary.pushmessage;

import com.calnelio.tsm.agentlibrary.session.SessionRequest;
import com.calnelio.tsm.agentlibrary.util.ByteArrayReader;

/**
 * This class is in charge of parsing a binary push message
 */
class BinaryPushParser {

	private static final String TAG = BinaryPushParser.class.getName();

	/**
	 * Tag Definitions
	 */
	private static final int TAG_PUSH_MESSAGE = 0x81;
	private static final int TAG_SECURE_ID = 0x8A;
	private static final int TAG_PUSH_COMMAND = 0x89;
	private static final int TAG_TOKEN = 0x8C;

	// Time Tag
	private static final int TAG_TIME = 0x86;
	private static final int TAG_TIME_UUSERIALNUMBER = 0;
	private static final int TAG_TIME_ULOCALTIME = 4;

	/** The binary representation of the push message received */
	private byte[] data;

	/**
	 * Current tag, -1 when parsing stopped
	 **/
	private int messageType = -1;

	/** The parsed result */
	private String url = "";
	private long retryCount = 0;
	private long retryDelay = 0;

	private ByteArrayReader reader;
	private int headerOffset = -1;

	/**
	 * Creates a new BinaryPushParser instance.
	 * 
	 * @param data the binary representation of the push message received
	 */
	BinaryPushParser(byte[] data) {
		this.data = data;
	}


	/**
	 * Parse the data received
	 * 
	 * @return session request, or {@code null} if the message could not be parsed
	 */
	final SessionRequest parse() {
		boolean parsingOK = false;
		int tag;
		int varLength;

		reader = new ByteArrayReader(data);
		tag = messageType = reader.readUnsignedByte();
		try {
			if (messageType == TAG_PUSH_MESSAGE) {
				parsingOK = true;

				while ((messageType != -1) && parsingOK) {
					boolean skipValue = true;

					varLength = reader.readBerLength();
					headerOffset = reader.getPosition();

					if (varLength < 0) {
						messageType = -1;
						parsingOK = false;

						break;
					}

					switch (tag) {

					case TAG_PUSH_MESSAGE:
						int remaining = data.length - headerOffset;

						// The message tag must span the rest of the data
						if (remaining == varLength) {
							parsingOK = true;
						} else {
							parsingOK = false;
						}

						// nested tags follow
						skipValue = false;
						break;
					case 0x83:
					case TAG_PUSH_COMMAND:
						// nested tags follow
						skipValue = false;
						break;
					case TAG_TIME:
						retryCount = ByteArrayReader.readUnsignedInt(data, headerOffset + TAG_TIME_UUSERIALNUMBER, 2);
						retryDelay = 1000L * (3600 * ByteArrayReader.readUnsignedInt(data, headerOffset + TAG_TIME_ULOCALTIME, 1) + 60 * ByteArrayReader.readUnsignedInt(data,
								headerOffset + TAG_TIME_ULOCALTIME + 1, 1) + ByteArrayReader.readUnsignedInt(data, headerOffset
										+ TAG_TIME_ULOCALTIME + 2, 1));
						break;
					case TAG_SECURE_ID:
					case 0x8B:
						break;
					case TAG_TOKEN:
						url = ByteArrayReader.decodeString(data, headerOffset, varLength);
						break;
					default:
						// unknown tag: the message is rejected
						parsingOK = false;
						break;
					}

					if (skipValue) {
						reader.skipBytes(varLength);
					}

					tag = messageType = reader.readUnsignedByte();
				}
			}
		} finally {
			reader.clear();
		}

		SessionRequest request = null;
		if (parsingOK) {
			request = new SessionRequest();
			request.setUrl(url);
			request.setRetryCount(retryCount);
			request.setRetryDelay(retryDelay);
		}

		return request;
	}
}
