/*
 * Empty holder class with no members.
 */
package com.ixtatia.mbevcorekit.emsp.network;

public class Constants
{
}
