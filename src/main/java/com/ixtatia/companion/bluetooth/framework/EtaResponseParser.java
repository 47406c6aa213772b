/*
 * Parses an eta-response XML message with SAX inside the constructor and keeps an EtaResponse that
 * holds the result type and the raw eta_time and eta_duration strings, which getResponse returns.
 * Without an eta-response element, or when parsing fails, getResponse returns null.
 */
package com.ixtatia.companion.bluetooth.framework;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.models.EtaResponse;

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

public class EtaResponseParser {
	private final String TAG = EtaResponseParser.class.getSimpleName();
	private String currentElement;
	private EtaResponse response;

	private class EtaResponseHandler extends DefaultHandler {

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

			// Any other element logs an error and leaves response as it was.
			if (currentElement.equals("eta-response")) {
				MbEnums.EtaResultType result = MbEnums.EtaResultType.NOT_AVAILABLE;
				// A missing or blank result stays NOT_AVAILABLE. Otherwise the untrimmed value
				// must match an EtaResultType constant name exactly; any other text throws
				// IllegalArgumentException, which the constructor's catches do not cover, so it
				// reaches the caller.
				if (attributes.getValue("result") != null && attributes.getValue("result").trim().length() > 0) {
					result = MbEnums.EtaResultType.valueOf(attributes.getValue("result"));
				}
				String eta_time = attributes.getValue("eta_time");
				String eta_duration = attributes.getValue("eta_duration");

				response = new EtaResponse(result, eta_time, eta_duration);
			} else {
				// Log some error
				MbLog.error(TAG, "Not found: eta-response");
			}
		}
	}

	/**
	 * Parse errors are only printed, and getBytes uses the platform default charset.
	 */
	public EtaResponseParser(String xmlMessage) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(new ByteArrayInputStream(xmlMessage.getBytes()), new EtaResponseHandler());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public EtaResponse getResponse() {
		return response;
	}

}
