/*
 * Lists the three resize options for an image; ImageParams defaults to NONE.
 */
package com.ixtatia.mm.android.companion.util.imageparam;

public enum ResizeMethod {
    CENTER_CROP,
    SCALE,
    NONE
}
