/*
 * Wraps raw push bytes and turns them into a session request by handing them to BinaryPushParser,
 * while a null array yields null without any parsing.
 */
package com.calnelio.tsm.agentlibrary.pushmessage;

import com.calnelio.tsm.agentlibrary.session.SessionRequest;

class BinaryPushMessage implements PushMessage {

	private static final String TAG = BinaryPushMessage.class.getName();

	private byte[] data;

	public BinaryPushMessage(byte[] data) {
		this.data = data;
	}

	@Override
	public SessionRequest parse() {
		BinaryPushParser parser;
		SessionRequest result;

		result = null;
		if (data != null) {
			parser = new BinaryPushParser(data);
			result = parser.parse();
		}

		return result;
	}
}
