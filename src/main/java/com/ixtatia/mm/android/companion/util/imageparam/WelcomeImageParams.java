/*
 * Mutable layout settings for a welcome image: canvas size, the icon's position and size, and the
 * message text's position, wrapping, size, color and content.
 */
package com.ixtatia.mm.android.companion.util.imageparam;

import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class WelcomeImageParams {

    private int imageWidth;
    private int imageHeight;

    private int iconMarginLeft;
    private int iconMarginTop;
    private int iconSize;

    private int messageMarginLeft;
    private int messageMarginTop;
    private int messageMaxWidth;
    private int messageMaxLines;
    private int messageLineSpacing;
    /**
     * size of the welcome message text.
     */
    private int messageSize;
    /**
     * color of the welcome message text.
     */
    @ColorInt private int messageColor;
    /**
     * Welcome icon image
     */
    @NonNull private Bitmap welcomeIcon;

    @NonNull private String welcomeMessage;

}
