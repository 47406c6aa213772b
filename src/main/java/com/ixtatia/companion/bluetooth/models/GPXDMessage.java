/*
 * Serialises one waypoint into a GPX 1.1 document in two steps. First the wpt element is built
 * from the waypoint's latitude, longitude, name, description and optional extension. Then it is
 * nested as the only child of the gpx root, which declares the GPX and gpxd namespaces and takes
 * its creator from the waypoint's generator.
 */
package com.ixtatia.companion.bluetooth.models;

import com.ixtatia.companion.bluetooth.framework.GpxWpt;

/**
 * A GPX document with one waypoint, the destination sent after a SET_DESTINATION poi-request.
 */
public class GPXDMessage {

    private static final String GPX_NAMESPACE = "http://www.topografix.com/GPX/1/1";
    /**
     * Namespace bound to the gpxd prefix that the extension's Activity and Address elements use.
     */
    private static final String GPXD_NAMESPACE = "urn:companion:gpxd";

    private final GpxWpt waypoint;

    public GPXDMessage(GpxWpt waypoint) {
        this.waypoint = waypoint;
    }

    public String serialize() {
        // The extensions element is built only when the waypoint has an extension; otherwise null
        // is passed to child.
        String wpt = new Xml(ModelConstants.GPX_WPT_TAG)
                .attr("lat", waypoint.getLatitude())
                .attr("lon", waypoint.getLongitude())
                .text(ModelConstants.GPX_NAME_TAG, waypoint.getName())
                .text(ModelConstants.GPX_CMT_TAG, waypoint.getDescription())
                .child(waypoint.getExtension() != null
                        ? new Xml(ModelConstants.GPX_EXTENSIONS_TAG).child(waypoint.getExtension().toXml()).build()
                        : null)
                .build();
        return new Xml(ModelConstants.GPX_GPX_TAG)
                .attr(ModelConstants.XMLNS_GPX_TAG, GPX_NAMESPACE)
                .attr(ModelConstants.XMLNS_GPXD_TAG, GPXD_NAMESPACE)
                .attr("version", "1.1")
                .attr("creator", waypoint.getGenerator())
                .child(wpt)
                .build();
    }
}
