package com.ixtatia.mm.android.vehicle.json;

import com.ixtatia.mm.android.status.attribute.VehicleAttributeStatusHolder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Wrapper JSON object for values of the vehicle status and vehicle state responses.  In addition to a strictly typed value, the status
 * is also received, indicating if the current value is valid.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VehicleAttribute<T> implements VehicleAttributeStatusHolder {
    /**
     * Jackson maps these by constant name.
     */
    public enum Status {
        VALID,
        NOT_RECEIVED,
        PENDING_CHANGE,
        INVALID,
        NOT_AVAILABLE
    }

    @JsonProperty("status")
    private Status status;

    @JsonProperty("value")
    private T value;

    public VehicleAttribute(final Status status, final T value) {
        this.status = status;
        this.value = value;
    }

    public Status getStatus() {
        // A missing status is reported as INVALID, so this never returns null. The null checks in
        // the methods below therefore always pass.
        return status != null ? status : Status.INVALID;
    }

    public T getValue() {
        return value;
    }

    public void setValue(final T value) {
        this.value = value;
    }

    @Override
    public Status getVehicleAttributeStatus() {
        return getStatus();
    }

    public boolean isValid() {
        return getStatus() != null && getStatus() == Status.VALID;
    }

    public boolean areValueAndStatusNotNull() {
        // Because status is never null, this is true exactly when value is non-null.
        return getStatus() != null && getValue() != null;
    }

    public boolean isValidAndNotNull() {
        return getStatus() != null && getStatus() == Status.VALID && getValue() != null;
    }


    /**
     * Returns a status representing the condensed multiple statuses provided
     *
     * @param statuses statuses to be resolved into single
     * @return Status.INVALID if any of the statuses are null or Invalid or the list is null, else Status.VALID.
     */
    public static Status condense(Status... statuses) {
        // Only a null array, a null element or INVALID gives INVALID. NOT_RECEIVED, PENDING_CHANGE
        // and NOT_AVAILABLE all count as VALID. For example, (VALID, NOT_AVAILABLE) gives VALID,
        // (VALID, null) gives INVALID, and an empty call gives VALID.
        Status resolvedStatus = Status.VALID;
        if (statuses != null) {
            final List<Status> compileStatuses = Arrays.asList(statuses);
            if (compileStatuses.contains(null)) {
                resolvedStatus = Status.INVALID;
            } else if (compileStatuses.contains(Status.INVALID)) {
                resolvedStatus = Status.INVALID;
            }
        } else {
            resolvedStatus = Status.INVALID;
        }
        return resolvedStatus;
    }
}
