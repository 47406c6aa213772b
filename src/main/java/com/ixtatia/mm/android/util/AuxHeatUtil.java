package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.status.statusitems.AuxHeatStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import java.util.List;

/**
 * Finds the auxiliary heater status tile among the tiles the status list producer built last.
 * init hands it the producer; the screens call it before each push model is handled.
 */
public class AuxHeatUtil {

    private static StatusListProducer statusListProducer;

    private AuxHeatUtil() {
    }

    public static void init(StatusListProducer producer) {
        statusListProducer = producer;
    }

    /** The heater tile of the tiles built for the vehicle, or null when there is none. */
    public static AuxHeatStatus getAuxHeatStatus(CompositeVehicle vehicle) {
        if (vehicle == null || statusListProducer == null) {
            return null;
        }
        List<StatusItem> items = statusListProducer.getStatusItems();
        if (items == null) {
            return null;
        }
        for (StatusItem item : items) {
            if (item instanceof AuxHeatStatus) {
                return (AuxHeatStatus) item;
            }
        }
        return null;
    }
}
