/*
 * Parses an auth-request XML message with SAX, copies each non-empty attribute into the
 * BluetoothSession singleton, and builds an AuthRequest from the raw attribute values. All the
 * work happens in the constructor: it runs the parser, the inner handler's startElement writes
 * into the outer request field, and getRequest then returns that field. If parsing fails or no
 * auth-request element is seen, getRequest returns null. If several auth-request elements appear,
 * the last one wins.
 */
package com.ixtatia.companion.bluetooth.framework;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.AuthRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AuthRequestParser {
	private final String TAG = AuthRequestParser.class.getSimpleName();
	private String currentElement;
	private AuthRequest request;

	private class AuthRequestHandler extends DefaultHandler {

		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// External entities are never loaded
			return new InputSource(new StringReader(""));
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			currentElement = "";
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) {
			currentElement = qName;

			// Every other element, including any child of auth-request, takes the else branch and
			// logs an error.
			if (currentElement.equals("auth-request")) {
				String rcaId = attributes.getValue("rca-id");
				String version = attributes.getValue("version");
				String telematics = attributes.getValue("telematics");
				String screenSize = attributes.getValue("screen-size");
				// A missing or unknown phase leaves phaseType null.
				MbEnums.AuthPhaseType phaseType = null;
				String phase = attributes.getValue("phase");
				if (phase != null) {
					try {
						// valueOf needs the exact constant name, case included, so a value in any
						// other casing also leaves phaseType null.
						phaseType = MbEnums.AuthPhaseType.valueOf(phase);
					} catch (IllegalArgumentException iAE) {
						// Phase stays null when the value is not known
					}
				}
				String challenge = attributes.getValue("challenge");
				String carLine = attributes.getValue("car-line");
				String vehicleLine = attributes.getValue("vline");
				String bodyStyle = attributes.getValue("bstyle");
				String huIdentifier = attributes.getValue("huIdentifier");

				// Each session setter runs only for a present, non-empty value, so an absent
				// attribute keeps whatever the session held from an earlier message, while the
				// AuthRequest below still receives the raw null or empty value.
				if (version != null && version.length() > 0) {
					BluetoothSession.getInstance().setVersion(version);
				}
				if (rcaId != null && rcaId.length() > 0) {
					BluetoothSession.getInstance().setRcaId(rcaId);
				}
				if (challenge != null && challenge.length() > 0) {
					BluetoothSession.getInstance().setChallenge(challenge);
				}
				if (carLine != null && carLine.length() > 0) {
					BluetoothSession.getInstance().setCarLine(carLine);
				}
				if (telematics != null && telematics.length() > 0) {
					BluetoothSession.getInstance().setTelematics(MbEnums.Telematics.fromValue(telematics));
				}
				// The size is applied to whatever Telematics the session now holds, which is the
				// one just set when the telematics attribute is present; with no Telematics in the
				// session the size is dropped. For example screen-size="10" sets 10 inches, and
				// "ten" sets 0.
				if (screenSize != null && screenSize.length() > 0) {
					int size = 0;
					try {
						size = Integer.parseInt(screenSize);
					} catch (NumberFormatException nFE) {
						// Size stays 0 when the value is not a number
					}
					MbEnums.Telematics tlm = BluetoothSession.getInstance().getTelematics();
					if (tlm != null) {
						tlm.setScreenInches(size);
						BluetoothSession.getInstance().setTelematics(tlm);
					}
				}
				if (vehicleLine != null && vehicleLine.length() > 0) {
					BluetoothSession.getInstance().setVehicleLine(vehicleLine);
				}
				
				if (bodyStyle != null && bodyStyle.length() > 0) {
					BluetoothSession.getInstance().setBodyStyle(bodyStyle);
				}
				
				if (huIdentifier != null && huIdentifier.length() > 0) {
					BluetoothSession.getInstance().setHuIdentifier("" + huIdentifier);
				}

				
				if (phaseType != null) {
					BluetoothSession.getInstance().setAuthPhase(phaseType);
				}
				request = new AuthRequest(phaseType, version, rcaId, challenge, carLine, telematics, vehicleLine, bodyStyle, huIdentifier);
			} else {
				// Log some error
				MbLog.error(TAG, "Error, not found: auth-request");
			}
		}
	}

	/**
	 * Parsing is synchronous. getBytes uses the platform default charset, and a parser or I/O
	 * failure is only printed, leaving request null.
	 */
	public AuthRequestParser(String xmlMessage) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(new ByteArrayInputStream(xmlMessage.getBytes()), new AuthRequestHandler());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public AuthRequest getRequest() {
		return request;
	}

}
