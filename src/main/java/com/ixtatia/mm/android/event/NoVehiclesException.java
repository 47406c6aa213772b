/*
 * Checked exception with no message, fields or constructors of its own.
 */
package com.ixtatia.mm.android.event;

public class NoVehiclesException extends Exception {
}
