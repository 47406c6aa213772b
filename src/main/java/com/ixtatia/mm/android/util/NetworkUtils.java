package com.ixtatia.mm.android.util;

/**
 * Network helpers of the app; the component hands it to the classes that need them.
 */
public class NetworkUtils {
}
