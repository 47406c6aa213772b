/*
 * Holds a route summary and its legs, and flattens the legs' coordinates into one point list.
 */
package com.ixtatia.mm.android.data.mbe.json;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Route {
	RouteSummary summary;
	List<Leg> legs;
	public Route(){}
	public Route(RouteSummary summary, List<Leg> legs) {
		this.summary = summary;
		this.legs = legs;
	}

	public RouteSummary getSummary() {
		return summary;
	}

	public List<Leg> getLegs() {
		return legs;
	}

	/**
	 * Points are appended leg by leg in list order, and null legs give an empty list rather than
	 * null.
	 */
	public List<LatLng> getAllPoints() {
		List<LatLng> points = new ArrayList<>();
		if (legs != null) {
			for (Leg leg: legs) {
				points.addAll(leg.getLatLngPoints());
			}
		}
		return points;
	}
}
