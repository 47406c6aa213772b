package com.ixtatia.companion.bluetooth.models;

/**
 * Builds the small XML messages sent to the head unit: one element with attributes, optionally
 * with child content. Attribute and text values are escaped; null attributes are left out.
 */
final class Xml {

    private final StringBuilder builder = new StringBuilder();
    private final String tag;
    private boolean open = true;

    Xml(String tag) {
        this.tag = tag;
        builder.append('<').append(tag);
    }

    Xml attr(String name, Object value) {
        if (value != null) {
            builder.append(' ').append(name).append("=\"").append(escape(String.valueOf(value))).append('"');
        }
        return this;
    }

    /** Appends already built XML as child content. */
    Xml child(String xml) {
        if (xml == null) return this;
        closeStart();
        builder.append(xml);
        return this;
    }

    /** Appends a child element holding escaped text; a null text adds nothing. */
    Xml text(String childTag, String text) {
        if (text == null) return this;
        closeStart();
        builder.append('<').append(childTag).append('>').append(escape(text)).append("</").append(childTag).append('>');
        return this;
    }

    private void closeStart() {
        if (open) {
            builder.append('>');
            open = false;
        }
    }

    String build() {
        return open ? builder + " />" : builder + "</" + tag + ">";
    }

    static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
