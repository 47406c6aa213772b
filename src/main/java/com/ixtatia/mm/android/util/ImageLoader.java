/*
 * Adapts the older screens' image calls to ImageService, which it receives by injection; it passes
 * plain-address loads and vehicle loads straight on, and sets the default car drawable itself.
 */
package com.ixtatia.mm.android.util;

import android.widget.ImageView;

import com.ixtatia.mm.android.R;

import javax.inject.Inject;

/**
 * The image loading of the older screens, done by the ImageService.
 */
public class ImageLoader {

    private final ImageService imageService;

    @Inject
    public ImageLoader(ImageService imageService) {
        this.imageService = imageService;
    }

    public void loadImage(String url, ImageView imageView) {
        imageService.loadImage(url, imageView);
    }

    public void loadCarImage(ImageView imageView, String urlOrVehicleId, String variant, int defaultRes) {
        // ImageService ignores a null view, and for a vehicle load it shows defaultRes before any
        // loading starts.
        imageService.loadCarImage(imageView, urlOrVehicleId, variant, defaultRes);
    }

    public void loadPlaceholder(ImageView imageView) {
        imageView.setImageResource(R.drawable.img_default_car);
    }
}
