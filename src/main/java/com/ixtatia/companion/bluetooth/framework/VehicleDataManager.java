package com.ixtatia.companion.bluetooth.framework;

import androidx.annotation.VisibleForTesting;

public class VehicleDataManager {

    private static VehicleDataManager instance = null;

    /**
     * Static VehicleDatabaseHelper class holds database reference
     */
    static VehicleDatabaseHelper database;

    /**
     * HU ID variable stores HU ID value meant to read data from database using it.
     * This value is set when method withHuId() method is called
     */
    String huId;

    private VehicleDataManager() {
    }

    /**
     * Static method withHuId() sets HuID and creates a database reference
     * @param huId HU ID to read data for
     */

    public static VehicleDataManager withHuId(String huId) {


        if (instance == null) {
            instance =  new VehicleDataManager();
        }
        if (database == null) {
            BluetoothSession.getInstance();
            database = VehicleDatabaseHelper.getInstance(BluetoothSession.getContext());
        }

        instance.huId = huId;

        return instance;
    }

    /**
     * Returns telematics data related to the HU ID set by calling withHuId()
     */
    public String getVehicleData() {


        if ( huId == null ) {
            return null;
        }

        if(database == null ) {
            throw new NullPointerException("Call withHuId() to open an access to Vehicle database");
        }

        return database.getTelematics(huId);

    }


    /**
     * Static method to close database reference.
     */
    public static void close() {
       database = null;
    }

    @VisibleForTesting
    protected enum VehicleLine {

        NOT_AVAILABLE,
        UNDEFINED,
        BR231,
        BR212,
        BR222,
        BR205,
        BR166,
        BR207,
        BR217,
        BR232,
        BR213,
        BR238,
        BR173,
        BR190,
        BR257,
        BR218,
        BR447,
        BR253,
        BR292,
        OTHER
    }

}
