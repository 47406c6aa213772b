/*
 * Mutable bundle of position, wrapping limits, typeface, color and size for one block of text;
 * Lombok @Data adds the accessors.
 */
package com.ixtatia.mm.android.companion.util.imageparam;

import android.graphics.Typeface;

import androidx.annotation.ColorInt;

import lombok.Data;

@Data
public class TextParams {

    private int marginLeft;
    private int marginTop;
    private int maxLines;
    private int maxWidth;
    private int lineSpacing;
    private Typeface typeface;
    @ColorInt private int color;
    private int size;

}
