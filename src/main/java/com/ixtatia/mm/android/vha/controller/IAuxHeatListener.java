/*
 * Callbacks for auxiliary-heating work: vehicle data updates, loading, time selection and changes,
 * command progress and results, errors and dialog visibility.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

public interface IAuxHeatListener{
	void onVehicleDataUpdated(DynamicVehicleData data);
	
	void onLoadingStarted();
	
	void onTimeSelected(int index);
	
	void onTimeChanged(int position);
	
	void onCommandSent();
	
	void onErrorMessage(String message);
	
	void onCommandSucceeded();
	
	void onCommandCancelled();
	
	void onShowDialog();
	
	void onHideDialog();
}
