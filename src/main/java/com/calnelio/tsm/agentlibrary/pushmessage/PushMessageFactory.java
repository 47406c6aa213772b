package com.calnelio.tsm.agentlibrary.pushmessage;

public class PushMessageFactory {

	/**
	 * Creates a new instance of {@link PushMessage} object
	 * 
	 * @param pushMessage The push message (JSON formatted)
	 * @return a new instance of {@link PushMessage}
	 */
	@Deprecated
	public static PushMessage createPushMessage(String pushMessage) {
		return new JsonPushMessage(pushMessage);
	}

	/**
	 * Creates a new instance of {@link PushMessage} object
	 * @param body
	 *        The push message (JSON formatted)
	 * @param header
	 *        A property header containing a {@code target} field.
	 *        This field is used to discriminate which PUSH goes to which component.
	 *        <p>
	 *        Example: {@code {"target":"ProvisioningLibrary"}}
	 * @return a new instance of {@link PushMessage}
	 */
	public static PushMessage createPushMessage(String body, String header) {
		return new JsonPushMessage(body, header);
	}

	/**
	 * Creates a new instance of {@link PushMessage} object
	 * 
	 * @param pushMessage The push message (binary formatted)
	 * @return a new instance of {@link PushMessage}
	 */
	public static PushMessage createPushMessage(byte[] pushMessage) {
		return new BinaryPushMessage(pushMessage);
	}
}
