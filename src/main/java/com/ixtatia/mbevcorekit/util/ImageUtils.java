/*
 * A single shared instance wraps one Picasso and loads URLs into image views, showing the progress
 * bar while a load runs and hiding it when the load succeeds or fails. An empty URL and a failed
 * load both end in the listener's onImageLoadFailed with the same photo, so callers handle both
 * cases alike. clearImage cancels a pending load for a view before blanking the view.
 */
package com.ixtatia.mbevcorekit.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;
import com.ixtatia.mbevcorekit.stationphotos.util.EvStationImageLoadListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads station photos into image views with Picasso.
 */
public final class ImageUtils {

    private static ImageUtils instance;

    private final Picasso picasso;

    private ImageUtils(Context context) {
        // Picasso gets the application context when there is one, so the shared instance keeps
        // that context rather than the calling screen's context.
        this.picasso = Picasso.with(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static synchronized ImageUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageUtils(context);
        }
        return instance;
    }

    /**
     * Shows the progress bar until the image is loaded. A failed or empty URL hides it and reports
     * the photo to the listener.
     */
    public void loadImage(String url, ImageView imageView, ProgressBar progressBar,
                          EvStationImageLoadListener listener, EvChargeStationPhotoDetails photo) {
        if (imageView == null) {
            return;
        }
        // A URL made only of whitespace counts as empty here because StringsUtil.isEmpty trims, so
        // no request is made for it.
        if (StringsUtil.isEmpty(url)) {
            hide(progressBar);
            if (listener != null) {
                listener.onImageLoadFailed(photo);
            }
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        picasso.load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                hide(progressBar);
            }

            @Override
            public void onError() {
                hide(progressBar);
                if (listener != null) {
                    listener.onImageLoadFailed(photo);
                }
            }
        });
    }

    /**
     * Cancels a running load into the view and removes its image.
     */
    public void clearImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Cancelling first stops a pending load from setting its image after the view has been
        // blanked.
        picasso.cancelRequest(imageView);
        imageView.setImageDrawable(null);
    }

    private static void hide(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
