/*
 * Holds one GPX waypoint as strings plus an optional WptExtension, with value equality over its
 * fields. creator and generator are filled from LibUtils when an instance is built and have no
 * setters, so waypoints built under a different app label or generator never compare equal. equals
 * and hashCode cover the same seven fields, so they stay consistent, and changing a field through
 * a setter changes the hash code too.
 */
package com.ixtatia.companion.bluetooth.framework;

import com.ixtatia.companion.bluetooth.models.WptExtension;

/**
 * Simplified data structure of a GPX waypoint.
 */
public class GpxWpt {

	private String longitude;

	private String latitude;
	private String name;
	/**
	 * Computed from BluetoothSession's context each time a waypoint is constructed, by either
	 * constructor.
	 */
	private String creator = LibUtils.getAppLabel(BluetoothSession.getContext());
	private String description;
	private WptExtension extension;

	private String generator = LibUtils.getGenerator();

	/**
	 * Obtain location name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set location specific extension
	 */
	public void setExtension(WptExtension extension) {
		this.extension = extension;
	}

	/**
	 * Set the location name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getGenerator() {
		return generator;
	}

	/**
	 * Set the latitude
	 */
	public void setLatitude(String la) {
		this.latitude = la;
	}

	/**
	 * Obtain the latitude
	 */
	public String getLatitude() {
		return latitude;
	}

	/**
	 * Set location description
	 */
	public void setDescription(String d) {
		this.description = d;
	}

	/**
	 * Get location description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set longitude
	 */
	public void setLongitude(String lon) {
		this.longitude = lon;
	}

	/**
	 * Obtain longitude
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * In this constructor latitude comes before longitude, the reverse of the field order.
	 */
	public GpxWpt(String latitude, String longitude, String name, String description, WptExtension extension) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		this.name = name;
		this.description = description;
		this.extension = extension;
	}

	public GpxWpt(){
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means an instance never equals an instance of a subclass.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		// Each field is compared null-safely: two nulls match, and a null against a value does
		// not.
		GpxWpt other = (GpxWpt) obj;
		if (latitude == null) {
			if (other.latitude != null) {
				return false;
			}
		} else if (!latitude.equals(other.latitude)) {
			return false;
		}
		if (longitude == null) {
			if (other.longitude != null) {
				return false;
			}
		} else if (!longitude.equals(other.longitude)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		if (creator == null) {
			if (other.creator != null) {
				return false;
			}
		} else if (!creator.equals(other.creator)) {
			return false;
		}
		if (generator == null) {
			if (other.generator != null) {
				return false;
			}
		} else if (!generator.equals(other.generator)) {
			return false;
		}
		if (description == null) {
			if (other.description != null) {
				return false;
			}
		} else if (!description.equals(other.description)) {
			return false;
		}
		if (extension == null) {
			if (other.extension != null) {
				return false;
			}
		} else if (!extension.equals(other.extension)) {
			return false;
		}
		return true;
	}

	public WptExtension getExtension() {
		return extension;
	}

	@Override
	public int hashCode() {
		// Example: if all seven fields were null, result would go 1, 17, 289, and so on up to 17^7
		// = 410338673; with real string hashes the sum overflows and wraps, as int arithmetic
		// does.
		final int prime = 17;
		int result = 1;
		result = prime * result
				+ ((latitude == null) ? 0 : latitude.hashCode());
		result = prime * result
				+ ((longitude == null) ? 0 : longitude.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((creator == null) ? 0 : creator.hashCode());
		result = prime * result
				+ ((generator == null) ? 0 : generator.hashCode());
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime * result
				+ ((extension == null) ? 0 : extension.hashCode());
		return result;
	}


}
