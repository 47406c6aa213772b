/*
 * Mutable holder with public fields for three account-wide flags, plus a per-vehicle list matched
 * by vin string; the list starts empty rather than null.
 */
package com.ixtatia.mm.android.data.mbe.json;

import java.util.ArrayList;
import java.util.List;

public class Settings {
	public boolean notifyOnNewsfeed;
	public boolean notifyOnTraffic;
	public boolean trackAppUsage;

	public List<VehicleSettings> vehicleSettings = new ArrayList<>();

	public static class VehicleSettings {
		public String vin;
		public boolean notifyOnUnlocked;
		public boolean lastMileNavigation;

		public VehicleSettings() {
		}

		public VehicleSettings(String vin) {
			this.vin = vin;
			this.notifyOnUnlocked = false;
			this.lastMileNavigation = false;
		}

		/**
		 * Scans in order and returns the first entry whose vin equals the given one, or null if
		 * none matches; vin must be non-null because equals is called on it.
		 */
		public static VehicleSettings findSettingsForVin(String vin, List<VehicleSettings> vehicleSettings) {
			VehicleSettings settings = null;
			for (VehicleSettings vehicleSettings1 : vehicleSettings) {
				if (vin.equals(vehicleSettings1.vin)) {
					settings = vehicleSettings1;
					break;
				}
			}
			return settings;
		}
	}
}
