/*
 * Reports whether a string parses as an int: "42" gives true, while "4.2", an out-of-range value
 * or null gives false.
 */
package com.ixtatia.mm.android.util;

public class IntegerUtils {

    public static boolean isInteger(String str) {
        boolean result = false;
        try {
            Integer.parseInt(str);
            result = true;
        } catch (NumberFormatException | NullPointerException nfex) {
            //no need for anything here
        }
        return result;
    }

}
