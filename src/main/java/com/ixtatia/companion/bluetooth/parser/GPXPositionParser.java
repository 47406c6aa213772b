package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.framework.GpxWpt;

/**
 * Parses the waypoint of a GPX message: latitude and longitude of gpx:wpt and its gpx:name.
 */
public class GPXPositionParser extends XmlMessageParser {

    public GPXPositionParser(String xmlMessage) {
        super(xmlMessage);
    }

    public GpxWpt parse() {
        GpxWpt wpt = new GpxWpt();
        wpt.setLatitude(attribute("wpt", "lat"));
        wpt.setLongitude(attribute("wpt", "lon"));
        wpt.setName(text("name"));
        wpt.setDescription(text("cmt"));
        return wpt;
    }
}
