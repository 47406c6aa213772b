/*
 * Connector model that merges several availability reports into one state. The constructor derives
 * the initial state from the given availability's status, and updateAvailability raises it only to
 * a higher-priority status. updateMaxPower likewise keeps the largest power seen. Counters for
 * started, completed and failed events are kept alongside a selection flag.
 */
package com.ixtatia.mbevcorekit.model;

import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.io.Serializable;

public class EmspConnectorDetail implements Serializable {
    private Availability.AvailabilityEnum availabilityState;
    private String id;
    private String name;
    private String type;
    private String description;
    private Double maxPower;
    private boolean active;
    private Availability availability;
    private boolean selected;
    private int startedCount;
    private int completedCount;
    private int failedCount;

    public EmspConnectorDetail(String id, String name, String type, String description, Double maxPower, Availability availability, boolean active) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
        this.maxPower = maxPower;
        this.active = active;
        this.availability = availability;
        // A null availability starts as AVAILABLE. Otherwise getStatus is never empty, so its text
        // (or INVALID) must match an enum constant name exactly, because valueOf throws
        // IllegalArgumentException for any other text.
        this.availabilityState = availability != null && !StringsUtil.isNullOrEmpty(availability.getStatus()) ? Availability.AvailabilityEnum.valueOf(availability.getStatus()) : Availability.AvailabilityEnum.AVAILABLE;
    }

    public Availability.AvailabilityEnum getAvailabilityState() {
        return this.availabilityState;
    }

    public void updateAvailability(Availability availability) {
        if (availability != null && !StringsUtil.isNullOrEmpty(availability.getStatus())) {
            // The stored availability is replaced by any report that has a status, even when the
            // state below stays unchanged.
            this.availability = availability;
            // The comparison is strict: from CHARGING (80), AVAILABLE (100) takes over, but
            // OFFLINE (5) or another CHARGING does not.
            if (this.availabilityState.getPriority() < Availability.AvailabilityEnum.valueOf(availability.getStatus()).getPriority()) {
                this.availabilityState = Availability.AvailabilityEnum.valueOf(availability.getStatus());
            }

        }
    }

    public void updateMaxPower(Double maxPower) {
        // Both values are unboxed here, so neither may be null; an equal or smaller value leaves
        // the stored maximum in place.
        if (this.maxPower >= maxPower) {
            return;
        }
        this.maxPower = maxPower;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCompletedCount() {
        return this.completedCount;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Double getMaxPower() {
        return this.maxPower;
    }

    public int getStartedCount() {
        return this.startedCount;
    }

    public void incrementCompleted() {
        ++this.completedCount;
    }

    public void incrementFailed() {
        ++this.failedCount;
    }

    public void incrementStarted() {
        ++this.startedCount;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isActive() {
        return this.active;
    }
}
