package com.ixtatia.mm.android.status.model;

/**
 * The trips of the last-trip screen: since start, since the last reset and, when vehicle tracking
 * is on, the last journey (since the last ignition).
 */
public class LastTripsViewModel {

    private LastTrip startTrip;
    private LastTrip resetTrip;
    private LastTrip lastJourney;

    public LastTrip getSinceStart() {
        return startTrip;
    }

    public void setStartTrip(LastTrip startTrip) {
        this.startTrip = startTrip;
    }

    public LastTrip getSinceReset() {
        return resetTrip;
    }

    public void setResetTrip(LastTrip resetTrip) {
        this.resetTrip = resetTrip;
    }

    public LastTrip getSinceLastIgnition() {
        return lastJourney;
    }

    public void setLastJourney(LastTrip lastJourney) {
        this.lastJourney = lastJourney;
    }
}
