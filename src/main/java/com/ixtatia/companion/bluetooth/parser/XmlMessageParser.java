package com.ixtatia.companion.bluetooth.parser;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one XML message of the head unit in the constructor: the attributes of the first element
 * of each name and the text of each element, names without their namespace prefix. A message
 * that is not well-formed yields what was read up to the error.
 */
abstract class XmlMessageParser {

    private final Map<String, Map<String, String>> attributes = new HashMap<>();
    private final Map<String, String> texts = new HashMap<>();
    private String rootElement;

    XmlMessageParser(String xmlMessage) {
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(
                    new ByteArrayInputStream(xmlMessage.trim().getBytes("UTF-8")), new Handler());
        } catch (Exception e) {
            // Keeps what was read before the error
        }
    }

    private static String localName(String qName) {
        int colon = qName.indexOf(':');
        return colon >= 0 ? qName.substring(colon + 1) : qName;
    }

    /** An attribute of the first element (the message element itself). */
    String rootAttribute(String name) {
        return rootElement == null ? null : attribute(rootElement, name);
    }

    /** An attribute of the first element with the given name, or null. */
    String attribute(String element, String name) {
        Map<String, String> values = attributes.get(element);
        return values == null ? null : values.get(name);
    }

    /** All attributes of the first element. */
    Map<String, String> rootAttributes() {
        Map<String, String> values = rootElement == null ? null : attributes.get(rootElement);
        return values == null ? new HashMap<String, String>() : values;
    }

    /** The trimmed text of the last element with the given name, or null. */
    String text(String element) {
        return texts.get(element);
    }

    static <E extends Enum<E>> E toEnum(Class<E> type, String value, E fallback) {
        if (value == null) return fallback;
        try {
            return Enum.valueOf(type, value.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private class Handler extends DefaultHandler {
        private final StringBuilder text = new StringBuilder();

        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            // External entities are never loaded
            return new InputSource(new StringReader(""));
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) {
            String name = localName(qName);
            if (rootElement == null) {
                rootElement = name;
            }
            if (!attributes.containsKey(name)) {
                Map<String, String> values = new HashMap<>();
                for (int i = 0; i < atts.getLength(); i++) {
                    values.put(localName(atts.getQName(i)), atts.getValue(i));
                }
                attributes.put(name, values);
            }
            text.setLength(0);
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            String value = text.toString().trim();
            if (value.length() > 0) {
                texts.put(localName(qName), value);
            }
            text.setLength(0);
        }
    }
}
