/*
 * Declares an empty public utility class with no members.
 */
package com.ixtatia.companion.bluetooth.util;

public class VehicleDataHelper {
}
