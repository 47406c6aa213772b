/*
 * Declares an empty holder class with no members.
 */
package com.ixtatia.mm.android.gemalto;

public class SEConstants {

}
