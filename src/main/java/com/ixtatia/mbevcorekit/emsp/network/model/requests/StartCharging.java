/*
 * Start-charging request data with Lombok-generated accessors and hand-written Parcel support. The
 * Parcel constructor and writeToParcel must keep the same field order, so fields added to one must
 * be added to the other.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * Body of the start-charging call. Parcelable, so it can travel inside an EmspStartCharge.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class StartCharging implements Parcelable {
    private String ciamId;
    private String countryCode;
    private String locationId;
    private String evseId;
    private String providerId;

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this restores it
     * for plain construction and for Jackson.
     */
    public StartCharging() {
    }

    /**
     * Reads back in the exact order writeToParcel writes. Swapping two reads would silently swap
     * those values, for example evseId and locationId.
     */
    protected StartCharging(Parcel in) {
        ciamId = in.readString();
        countryCode = in.readString();
        locationId = in.readString();
        evseId = in.readString();
        providerId = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ciamId);
        dest.writeString(countryCode);
        dest.writeString(locationId);
        dest.writeString(evseId);
        dest.writeString(providerId);
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Creator<StartCharging> CREATOR = new Creator<StartCharging>() {
        @Override
        public StartCharging createFromParcel(Parcel source) {
            return new StartCharging(source);
        }

        @Override
        public StartCharging[] newArray(int size) {
            return new StartCharging[size];
        }
    };
}
