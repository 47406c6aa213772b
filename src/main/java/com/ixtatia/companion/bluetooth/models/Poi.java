package com.ixtatia.companion.bluetooth.models;

import android.graphics.Bitmap;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.framework.GpxWpt;

/**
 * A destination to send to the head unit, optionally with an image. Stored as JSON while the
 * head unit is not connected; the image and the position are not part of that JSON (the position
 * is stored beside it).
 */
public class Poi {

    private transient LatLng position;
    private GpxWpt waypoint;
    private transient Bitmap image;
    private int imageQuality;
    private Bitmap.CompressFormat imageFormat;

    public Poi(LatLng position, GpxWpt waypoint, Bitmap image, int imageQuality, Bitmap.CompressFormat imageFormat) {
        this.position = position;
        this.waypoint = waypoint;
        this.image = image;
        this.imageQuality = imageQuality;
        this.imageFormat = imageFormat;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public GpxWpt getWaypoint() {
        return waypoint;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public Bitmap.CompressFormat getImageFormat() {
        return imageFormat;
    }
}
