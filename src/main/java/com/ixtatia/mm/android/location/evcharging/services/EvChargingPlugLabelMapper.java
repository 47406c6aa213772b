/*
 * Turns a raw plug description into a localized plug-type label. It upper-cases the input and
 * tests it against known plug names in a fixed order, and the first match wins.
 */
package com.ixtatia.mm.android.location.evcharging.services;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;

public class EvChargingPlugLabelMapper {

    /**
     * Both sides are upper-cased, so matching ignores case, and a null label throws
     * NullPointerException. For example, "iec 62196-2 type 2 combo (mennekes)" contains the combo
     * text but not "TYPE 2 (MENNEKES)", so it skips the Mode 3 branch and gets the Mode 4 label.
     */
    public static String getPlugLabel(String plugLabel) {

        int resId;

        plugLabel = plugLabel.toUpperCase();

        if (plugLabel.contains("Inductive".toUpperCase())) {
            resId = R.string.POI_ElectricChargingStation_Plug_Inductive;
        } else if (plugLabel.contains("industrial".toUpperCase())) {
            resId = R.string.POI_ElectricChargingStation_Plug_Industrial;
        } else if (plugLabel.contains("Domestic plug".toUpperCase())) {
            resId = R.string.POI_ElectricChargingStation_Plug_Mode_2;
        } else if (plugLabel.contains("IEC 62196-2 type 1 (SAE J1772)".toUpperCase())) {
            // Both Mode 3 branches return at once instead of setting resId; the result is the same
            // as through the shared return below.
            return AppResources.getString(R.string.POI_ElectricChargingStation_Plug_Mode_3);
        } else if (plugLabel.contains("IEC 62196-2 type 2 (Mennekes)".toUpperCase())
                || plugLabel.contains("IEC 62196-2 type 3 (SCAME)".toUpperCase())) {
            return AppResources.getString(R.string.POI_ElectricChargingStation_Plug_Mode_3);
        } else if (plugLabel.contains("IEC 62196-2 type 1 combo (SAE J1772)".toUpperCase())
                || plugLabel.contains("IEC 62196-2 type 2 combo (Mennekes)".toUpperCase())
                || plugLabel.contains("JEVS G 105 (CHAdeMO)".toUpperCase())) {
            resId = R.string.POI_ElectricChargingStation_Plug_Mode_4;
        } else {
            // A label that matches nothing gives an empty string, not null.
            return "";
        }

        return AppResources.getString(resId);
    }

}
