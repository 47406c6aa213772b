package com.ixtatia.mm.android.vha.controller;

/**
 * DepartureTimesPresenter calls onTimesSaved on every view refresh, not only after a save.
 */
public interface IDepartureTimesListener extends IVHABaseListener{
	void onTimesSaved();
	
	void onTimesRefreshed();
	
	void hideProgress();
	
	void showBatteryWarning();

	void showDepartureTimes();

	void showEditMode();
	
	void onTimeUpdated(int index);

	/** A time of the list was edited, added or removed. */
	void onTimesChanged();
	
	void showTimeCount(int size);
	
	void setSaveEnabled(boolean isEnabled);

	void showProgress();
	
	void showError();
}
