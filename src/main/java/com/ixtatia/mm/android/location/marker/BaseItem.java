package com.ixtatia.mm.android.location.marker;

/** An item a map marker shows (a parking spot, a charging station, a car ...). */
public interface BaseItem {

    String getId();
}
