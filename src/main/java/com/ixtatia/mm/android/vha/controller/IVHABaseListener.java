/*
 * Base listener with a single callback for updated vehicle data.
 */
package com.ixtatia.mm.android.vha.controller;

public interface IVHABaseListener {
	void onDataUpdated();
}
