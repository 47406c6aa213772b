/*
 * Holds two route travel times, one with traffic and one without; the empty constructor leaves
 * both at zero.
 */
package com.ixtatia.mm.android.data.mbe.json;

public class RouteSummary {
	private int travelTimeInSeconds;
	private int travelTimeWithoutTraffic;

	public RouteSummary() {
	}

	public RouteSummary(int travelTimeInSeconds, int travelTimeWithoutTraffic) {
		this.travelTimeInSeconds = travelTimeInSeconds;
		this.travelTimeWithoutTraffic = travelTimeWithoutTraffic;
	}

	public int getTravelTimeInSeconds() {
		return travelTimeInSeconds;
	}

	public int getTravelTimeWithoutTraffic() {
		return travelTimeWithoutTraffic;
	}
}
