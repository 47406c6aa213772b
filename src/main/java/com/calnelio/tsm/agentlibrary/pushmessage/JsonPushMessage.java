/*
 * Parses a JSON push body into a session request. A body whose purpose is
 * RemoteAdministrationSessionTriggering carries a hex TLV that is decoded and handed to
 * BinaryPushParser, and a SEIAgentJobRequest body yields a request holding its service id and
 * function call identifier. An optional JSON header must name ProvisioningLibrary as its target,
 * and its sender is copied onto TLV-based requests.
 */
package com.calnelio.tsm.agentlibrary.pushmessage;

import android.text.TextUtils;

import com.calnelio.tsm.agentlibrary.session.SessionRequest;
import com.calnelio.tsm.common.utils.FormatException;
import com.calnelio.tsm.common.utils.HexaUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message Example : {@code { "purpose":"RemoteAdministrationSessionTriggering", "tlv":"<hex TLV>" \}}
 * <br>
 * Message Example : {@code { "purpose":"SEIAgentJobRequest", "SEIServiceId":"THE_IDENTIFICATION_OF_A_SERVICE", "functionCallIdentifier":"THE_JOB_TO_PERFORM" \}}
 */
class JsonPushMessage implements PushMessage {

	private static final String TAG = JsonPushMessage.class.getName();

	private String json;
	private String target;

	public JsonPushMessage(String json) {
		this.json = json;
	}

	public JsonPushMessage(String json, String target) {
		this.json = json;
		this.target = target;
	}

	@Override
	public SessionRequest parse() {
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		SessionRequest result = null;
		try {

			JSONObject jsonObject = new JSONObject(json);
			String purpose = jsonObject.getString("purpose");

			// The header is checked before either purpose branch, so a push aimed at another
			// component returns null even when its body is valid; a missing target or purpose
			// makes getString throw JSONException, which the catch turns into null.
			if (target != null) {
				JSONObject targetObject = new JSONObject(target);
				if (!"ProvisioningLibrary".equalsIgnoreCase(targetObject.getString("target"))) {
					return null;
				}
			}

			if (purpose.equalsIgnoreCase("RemoteAdministrationSessionTriggering")
					&& jsonObject.has("tlv")) {
				// STK Push Message
				String hex = jsonObject.get("tlv").toString();
				if (!TextUtils.isEmpty(hex)) {
					byte[] binary = HexaUtils.hexaStrToByteArray(hex);
					BinaryPushParser parser = new BinaryPushParser(binary);
					result = parser.parse();

					// Only TLV-based requests get a sender, and optString gives null when the
					// header has no sender.
					if (target != null && result != null) {
						JSONObject targetObject = new JSONObject(target);
						String sender = targetObject.optString("sender", null);

						result.setSender(sender);
					}
				}
			} else if (purpose.equalsIgnoreCase("SEIAgentJobRequest")) {
				// SEI Job Request
				if (jsonObject.has("SEIServiceId")
						&& jsonObject.has("functionCallIdentifier")) {
					String serviceID = jsonObject.getString("SEIServiceId");
					String functionCallIdentifier = jsonObject.getString("functionCallIdentifier");

					result = new SessionRequest();
					result.setServiceId(serviceID);
					result.setFunctionCallIdentifier(functionCallIdentifier);
				}
			}

			if (result != null) {
				result.setPurpose(purpose);
			}
		} catch (FormatException | JSONException fe) {
			// malformed message: no request is returned
			result = null;
		}

		return result;
	}
}
