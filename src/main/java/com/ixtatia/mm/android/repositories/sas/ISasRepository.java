package com.ixtatia.mm.android.repositories.sas;

/**
 * Finds and keeps the image address of vehicles.
 */
public interface ISasRepository {

    void clearCache();

    void loadVehicleImageUrl(String finOrVin);
}
