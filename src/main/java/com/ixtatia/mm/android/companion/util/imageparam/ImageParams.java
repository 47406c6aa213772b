package com.ixtatia.mm.android.companion.util.imageparam;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * No setters are generated, so an instance is fixed once constructed. Equality and hashing cover
 * all six fields, including roundedCornerParams.
 */
@Getter
@EqualsAndHashCode
@ToString
public class ImageParams {

    private int offsetLeft;

    private int offsetTop;

    private int width;

    private int height;

    @Nullable private RoundedCornerParams roundedCornerParams;

    @NonNull private ResizeMethod resizeMethod;

    /**
     * Creates an image param object with default resize type: {@link ResizeMethod#NONE}
     */
    public ImageParams() {
        // Only the resize method gets a default. Offsets and size stay 0 and roundedCornerParams
        // stays null.
        this.resizeMethod = ResizeMethod.NONE;
    }

    /**
     * Creates an image params object that requires offset left, top, with, height and resize method parameters.
     * @param offsetLeft the left offset of the image, relative to the given image container (canvas)
     * @param offsetTop the top offset of the image, relative to the given image container (canvas)
     * @param width the desired width of the image
     * @param height the desired height of the image
     * @param roundedCornerParams the params to control rounded corners of the image
     * @param resizeMethod can be one of {@link ResizeMethod#CENTER_CROP}, {@link ResizeMethod#SCALE} or {@link ResizeMethod#NONE}
     */
    public ImageParams(int offsetLeft, int offsetTop, int width, int height, @Nullable RoundedCornerParams roundedCornerParams, @NonNull ResizeMethod resizeMethod) {
        // The androidx @NonNull annotation is not enforced at runtime. Null is rejected here, so
        // resizeMethod is never null after either constructor.
        if (resizeMethod == null) {
            throw new NullPointerException("resizeMethod");
        }
        this.offsetLeft = offsetLeft;
        this.offsetTop = offsetTop;
        this.width = width;
        this.height = height;
        this.roundedCornerParams = roundedCornerParams;
        this.resizeMethod = resizeMethod;
    }
}
