/*
 * Declares a public class that has no members of its own.
 */
package com.ixtatia.mm.android.mbe;

public class MbeService {
}
