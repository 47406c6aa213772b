package com.ixtatia.mm.android.vha.controller;

import android.transition.AutoTransition;
import android.transition.Transition;

import com.ixtatia.mm.android.vha.DepartureTimesActivity;
import com.ixtatia.mm.android.vha.DepartureTimesAdapter;
import com.ixtatia.mm.android.vha.data.DepartureTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hands the departure times to the adapter and keeps the "add" row right: in edit mode the list
 * ends with one add row while fewer than {@link #MAX_TIMES} times are set, otherwise it has none.
 */
public class DepartureTimesAdapterController {

    /** The vehicle keeps at most three departure times. */
    public static final int MAX_TIMES = 3;

    private DepartureTimesAdapter adapter;
    private final Transition transition = new AutoTransition();

    public void setAdapter(DepartureTimesAdapter adapter) {
        this.adapter = adapter;
    }

    public DepartureTimesAdapter getAdapter() {
        return adapter;
    }

    /** Starts with an empty list until the vehicle's times are loaded. */
    public void initialize() {
        if (adapter != null) {
            adapter.setTimes(new ArrayList<>());
        }
    }

    /** Shows the times (a copy of the list) in default mode. */
    public void setTimes(List<DepartureTime> times) {
        if (adapter != null) {
            adapter.setTimes(copy(times));
        }
    }

    /** Shows the times again after an edit ended. */
    public void resetTimes(List<DepartureTime> times) {
        setTimes(times);
    }

    /** Shows the times for editing. */
    public void setEditableTimes(List<DepartureTime> times) {
        if (adapter != null) {
            adapter.setEditTimes(copy(times));
        }
    }

    /** Adds or removes the add row of the list for the mode. */
    public void prepareTimes(List<DepartureTime> times, DepartureTimesActivity.DepartureTimesMode mode) {
        int count = 0;
        for (Iterator<DepartureTime> it = times.iterator(); it.hasNext(); ) {
            if (it.next().getStatus() == DepartureTime.DepartureTimeStatus.ADD) {
                it.remove();
            } else {
                count++;
            }
        }
        if (mode == DepartureTimesActivity.DepartureTimesMode.EDIT && count < MAX_TIMES) {
            times.add(new DepartureTime(-1, 0, DepartureTime.DepartureTimeStatus.ADD));
        }
    }

    /** The transition of rows expanding, collapsing and moving. */
    public Transition getTransition() {
        return transition;
    }

    private static List<DepartureTime> copy(List<DepartureTime> times) {
        return times == null ? new ArrayList<>() : new ArrayList<>(times);
    }
}
