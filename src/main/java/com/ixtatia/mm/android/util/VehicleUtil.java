package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Vehicle checks from identifiers: VIN/FIN validity, and the van series (V-Class), which has a
 * tailgate instead of a trunk lid. The model series is the start of the Baumuster and the
 * 4th to 6th character of the VIN.
 */
public class VehicleUtil {

    private static final String VAN_SERIES = "447";
    /** 17 letters and digits, without I, O and Q. Placeholder ids of ordered vehicles don't match. */
    private static final Pattern VIN_PATTERN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");

    private VehicleUtil() {
    }

    public static boolean isVClass(String baumuster) {
        return baumuster != null && baumuster.startsWith(VAN_SERIES);
    }

    public static boolean hasTailgate(String vin) {
        return vin != null && vin.length() >= 6 && vin.substring(3, 6).equals(VAN_SERIES);
    }

    /** Whether the VIN is one of a V-Class. */
    public static boolean checkVehicle(String vin) {
        return hasTailgate(vin);
    }

    public static boolean isValidVin(String vin) {
        return vin != null && VIN_PATTERN.matcher(vin).matches();
    }

    public static boolean isValid(String vin) {
        return isValidVin(vin);
    }

    public static boolean hasVehicles(List<CompactVehicle> vehicles) {
        return vehicles != null && !vehicles.isEmpty();
    }

    /** "Title (plate)", or the title, the plate or the FIN alone, whichever are there. */
    public static String getVehicleDescription(String title, String licensePlate, String fin) {
        boolean hasTitle = !Strings.isNullOrBlank(title);
        boolean hasPlate = !Strings.isNullOrBlank(licensePlate);
        if (hasTitle && hasPlate) {
            return title + " (" + licensePlate + ")";
        }
        if (hasTitle) {
            return title;
        }
        if (hasPlate) {
            return licensePlate;
        }
        return fin == null ? "" : fin;
    }

    public static String formatVehicleTitle(String title, String licensePlate, String fin) {
        return getVehicleDescription(title, licensePlate, fin);
    }

    /** Sorts by title, then by FIN; vehicles without title come last. */
    public static void sortVehicles(List<CompactVehicle> vehicles) {
        if (vehicles == null) {
            return;
        }
        Collections.sort(vehicles, Comparator
                .comparing(CompactVehicle::getVehicleTitle, Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER))
                .thenComparing(CompactVehicle::getFin, Comparator.nullsLast(Comparator.<String>naturalOrder())));
    }

    /** The FIN of the first vehicle, or null without vehicles. */
    public static String getDefaultFin(List<CompactVehicle> vehicles) {
        return hasVehicles(vehicles) ? vehicles.get(0).getFin() : null;
    }
}
