/*
 * Orders StatusItem objects by a fixed rank per concrete class, so sorting with this comparator
 * groups items by class in the sequence the static block registers them. The rank map is filled
 * once, when the class is initialised, and afterwards is only read by compare. compare looks up
 * each item's exact runtime class and subtracts the two ranks.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.status.statusitems.AuxHeatStatus;
import com.ixtatia.mm.android.status.statusitems.BrakeFluidStatus;
import com.ixtatia.mm.android.status.statusitems.BrakeLiningsStatus;
import com.ixtatia.mm.android.status.statusitems.CarAlarmStatus;
import com.ixtatia.mm.android.status.statusitems.ChargeStatus;
import com.ixtatia.mm.android.status.statusitems.CollisionAlarmStatus;
import com.ixtatia.mm.android.status.statusitems.ConnectedServiceStatus;
import com.ixtatia.mm.android.status.statusitems.CoolantStatus;
import com.ixtatia.mm.android.status.statusitems.DoorsStatus;
import com.ixtatia.mm.android.status.statusitems.EngineStatus;
import com.ixtatia.mm.android.status.statusitems.FuelStatus;
import com.ixtatia.mm.android.status.statusitems.HydrogenStatus;
import com.ixtatia.mm.android.status.statusitems.LastTripStatus;
import com.ixtatia.mm.android.status.statusitems.LockStatus;
import com.ixtatia.mm.android.status.statusitems.MainBatteryStatus;
import com.ixtatia.mm.android.status.statusitems.NextServiceStatus;
import com.ixtatia.mm.android.status.statusitems.ParkingBrakeStatus;
import com.ixtatia.mm.android.status.statusitems.PreconditionV2Status;
import com.ixtatia.mm.android.status.statusitems.RooftopStatus;
import com.ixtatia.mm.android.status.statusitems.StarterBatteryStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.status.statusitems.SunroofStatus;
import com.ixtatia.mm.android.status.statusitems.TirePressureStatus;
import com.ixtatia.mm.android.status.statusitems.TrunkStatus;
import com.ixtatia.mm.android.status.statusitems.WashFluidStatus;
import com.ixtatia.mm.android.status.statusitems.WindowStatus;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

class StatusItemComparator implements Comparator<StatusItem>, Serializable {

    // Display order of status item types: each type's index is its insertion position.
    private static Map<Class<? extends StatusItem>, Integer> typeIndices = new HashMap<>();

    static {
        // Each put uses the map's size before insertion, so ranks run 0, 1, 2 in line order.
        // NextServiceStatus gets 0, ChargeStatus 1, and ConnectedServiceStatus, the twenty-fifth
        // entry, gets 24. Registering a class twice leaves size unchanged, so that class would
        // share its new rank with the next newly added class.
        typeIndices.put(NextServiceStatus.class, typeIndices.size());

        typeIndices.put(ChargeStatus.class, typeIndices.size());
        typeIndices.put(FuelStatus.class, typeIndices.size());
        typeIndices.put(HydrogenStatus.class, typeIndices.size());
        typeIndices.put(EngineStatus.class, typeIndices.size());
        typeIndices.put(LockStatus.class, typeIndices.size());
        typeIndices.put(AuxHeatStatus.class, typeIndices.size());
        typeIndices.put(PreconditionV2Status.class, typeIndices.size());
        typeIndices.put(CarAlarmStatus.class, typeIndices.size());
        typeIndices.put(CollisionAlarmStatus.class, typeIndices.size());
        typeIndices.put(TirePressureStatus.class, typeIndices.size());
        typeIndices.put(StarterBatteryStatus.class, typeIndices.size());

        typeIndices.put(WindowStatus.class, typeIndices.size());
        typeIndices.put(SunroofStatus.class, typeIndices.size());

        typeIndices.put(LastTripStatus.class, typeIndices.size());
        typeIndices.put(BrakeLiningsStatus.class, typeIndices.size());
        typeIndices.put(BrakeFluidStatus.class, typeIndices.size());
        typeIndices.put(RooftopStatus.class, typeIndices.size());
        typeIndices.put(DoorsStatus.class, typeIndices.size());
        typeIndices.put(TrunkStatus.class, typeIndices.size());


        // MainBatteryStatus is rank 20, after TrunkStatus at 19. The blank lines between groups do
        // not affect ranking; only line order does.
        typeIndices.put(MainBatteryStatus.class, typeIndices.size());
        typeIndices.put(CoolantStatus.class, typeIndices.size());
        typeIndices.put(WashFluidStatus.class, typeIndices.size());
        typeIndices.put(ParkingBrakeStatus.class, typeIndices.size());

        // ConnectedServiceStatus ranks 24, after every other registered type, so its items always
        // sort to the end.
        typeIndices.put(ConnectedServiceStatus.class, typeIndices.size());
    }

    @Override
    public int compare(StatusItem statusItem, StatusItem statusItem2) {
        // Lookup is by exact runtime class, so a subclass of a registered type has no rank of its
        // own. In that case get returns null and unboxing into int throws NullPointerException, so
        // every concrete StatusItem class that gets sorted must appear in the static block.
        int pos1 = typeIndices.get(statusItem.getClass());
        int pos2 = typeIndices.get(statusItem2.getClass());
        // Ranks lie between 0 and 24, so this subtraction cannot overflow. For example, FuelStatus
        // (2) against LockStatus (5) gives -3, placing fuel first. Two items of the same class
        // give 0, and a stable sort such as List.sort keeps their original relative order.
        return pos1 - pos2;
    }

}
