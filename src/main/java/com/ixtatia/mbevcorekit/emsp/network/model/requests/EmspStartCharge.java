/*
 * Parcelable start-charge request carrying the start details, a charging flag and a session id, so
 * it can pass between Android components.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.requests;

import android.os.Parcel;
import android.os.Parcelable;

public class EmspStartCharge implements Parcelable
{
    private StartCharging startCharging;
    private boolean charging;
    private String sessionId;

    public EmspStartCharge()
    {
    }

    public StartCharging getStartCharging()
    {
        return startCharging;
    }

    public void setStartCharging(StartCharging startCharging)
    {
        this.startCharging = startCharging;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public void setCharging(boolean charging)
    {
        this.charging = charging;
    }

    public boolean isCharging()
    {
        return charging;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: start details, the charging
     * flag as one byte, then the session id. Changing one side requires the same change in the
     * other.
     */
    protected EmspStartCharge(Parcel in)
    {
        startCharging = in.readParcelable(StartCharging.class.getClassLoader());
        charging = in.readByte() != 0;
        sessionId = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(startCharging, 0);
        // The boolean is stored as a byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        dest.writeByte((byte) (charging ? 1 : 0));
        dest.writeString(sessionId);
    }
    public static final Creator<EmspStartCharge> CREATOR = new Creator<EmspStartCharge>()
    {

        @Override
        public EmspStartCharge createFromParcel(Parcel source)
        {
            return new EmspStartCharge(source);
        }

        @Override
        public EmspStartCharge[] newArray(int size)
        {
            return new EmspStartCharge[size];
        }

    };

}
