/*
 * Checked exception with no message or fields, signalling a routing failure.
 */
package com.ixtatia.mm.android.data.mbe.json;

public class RoutingException extends Exception {
}
