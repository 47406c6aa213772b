/*
 * Downloads a static road-map image around a location and hands the decoded bitmap to a listener.
 * StaticMapImageDetails picks a zoom level and a longitude offset for the map center from the
 * telematics variant. DownloadStaticMapImageTask reads the first details object and builds a
 * static-map request sized to that variant's screen resolution. It opens the request with 5-second
 * timeouts, decodes the response, and reports success or failure through the listener from the
 * worker thread. The task's Boolean result matches whichever callback it called.
 */
package com.ixtatia.mm.android.companion.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.mm.android.companion.exception.CompanionException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class CompanionMapImageUtils {

    private static final String logTag = CompanionMapImageUtils.class.getSimpleName();

    /**
     * doInBackground calls one of these per run, on the AsyncTask worker thread, so any UI work
     * must be posted to the main thread by the implementation.
     */
    public interface ImageLoadingListener {
        /**
         * Called when the image has been loaded.
         */
        void onImageLoaded(@NonNull final Bitmap bitmapImage);

        /**
         * Called when the image could not be loaded, with the reason.
         */
        void onImageLoadFailed(@NonNull final String errorMessage);
    }

    public static class StaticMapImageDetails {

        /**
         * The task reads these fields directly, since nested classes share access within
         * CompanionMapImageUtils.
         */
        private LatLng location;
        private MbEnums.Telematics telematics;
        private int zoom;
        /**
         * Added only to the longitude of the map center; the marker stays on the true location.
         * With -0.0009 the center moves west, so the marker is drawn to the right of the image
         * center.
         */
        private double centerOffset;

        public StaticMapImageDetails(LatLng location, MbEnums.Telematics telematics) {
            this.location = location;
            this.telematics = telematics;

            // NTG5, NTG5_1 and NTG5_2E get zoom 18 with the offset. NTG5_5E and NTG5_5H get zoom
            // 18 without it. The NTG6 variants get zoom 19 only when their screen size is SS7 and
            // zoom 18 otherwise. Every other variant falls to zoom 18 without an offset.
            switch (telematics) {
                case NTG5_1:
                case NTG5_2E:
                case NTG5:
                    zoom = 18;
                    centerOffset = -0.0009;
                    break;
                case NTG5_5E:
                case NTG5_5H:
                    zoom = 18;
                    centerOffset = 0;
                    break;
                case NTG6H:
                case NTG6E:
                case NTG6M:

                    switch (telematics.getScreenSize()) {
                        case SS7:
                            zoom = 19;
                            centerOffset = 0;
                            break;
                        default:
                            zoom = 18;
                            centerOffset = 0;
                            break;
                    }

                    break;
                default:
                    zoom = 18;
                    centerOffset = 0;
                    break;
            }

        }
    }


    public static class DownloadStaticMapImageTask extends AsyncTask<StaticMapImageDetails, Void, Boolean> {

        private ImageLoadingListener listener;

        /**
         * The listener is stored before the check, but the throw means no task object ever exists
         * without one, so callers must handle CompanionException.
         */
        public DownloadStaticMapImageTask(ImageLoadingListener listener)
                throws CompanionException {
            this.listener = listener;

            if (listener == null)
                throw new CompanionException("Forgot to provide an ImageLoadingListener here.");
        }

        /**
         * Example: zoom 18, 800x480, latitude 48.1, longitude 11.5, offset -0.0009 gives
         * center=48.1,≈11.4991, size=800x480 and a marker at 48.1,11.5. %7C is the URL-encoded
         * pipe that separates the marker style from its position.
         */
        private static String buildStaticMapUrl(int zoom, int width, int height, double latitude, double longitude, double centerOffset) {
            StringBuilder staticMapUrl = new StringBuilder();
            staticMapUrl.append("https://maps.googleapis.com/maps/api/staticmap");
            staticMapUrl.append("?center=").append(latitude).append(",").append(longitude + centerOffset);
            staticMapUrl.append("&zoom=").append(zoom);
            staticMapUrl.append("&size=").append(width).append("x").append(height);
            staticMapUrl.append("&maptype=roadmap");
            staticMapUrl.append("&markers=color:pink%7C").append(latitude).append(",").append(longitude);
            staticMapUrl.append("&key=YOUR_API_KEY");

            // The API key is left out of the log
            Log.d(logTag, "Static map url: " + staticMapUrl.substring(0, staticMapUrl.indexOf("&key=")));

            return staticMapUrl.toString();
        }

        /**
         * Only the first details object is used; its zoom and offset were fixed when it was
         * constructed.
         */
        @Override
        protected Boolean doInBackground(StaticMapImageDetails... staticMapImageDetails) {
            StaticMapImageDetails details = staticMapImageDetails[0];
            LatLng location = details.location;
            // The map is requested at the variant's screen resolution.
            MbEnums.ScreenResolution poiResolution = details.telematics.getScreenResolution();

            // Without coordinates, the failure callback is called and no request is made.
            if (location != null) {
                double latitude = location.latitude, longitude = location.longitude;
                String staticMapUrl = buildStaticMapUrl(details.zoom, poiResolution.getWidth(), poiResolution.getHeight(), latitude, longitude, details.centerOffset);

                try {
                    URL url = new URL(staticMapUrl);
                    URLConnection connection = url.openConnection();
                    // A stalled connect or read ends after 5 seconds in an IOException, which is
                    // reported through the catch below.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    Bitmap bmp;
                    // try-with-resources closes the stream before any callback runs.
                    try (InputStream inputStream = connection.getInputStream()) {
                        bmp = BitmapFactory.decodeStream(inputStream);
                    }

                    // BitmapFactory returns null when the response bytes are not a decodable
                    // image.
                    if (bmp != null) {
                        // Cancellation is checked only after the download, so a cancelled task
                        // still fetches the image but reports failure instead of delivering it.
                        if (!isCancelled()) {
                            listener.onImageLoaded(bmp);
                            return true;
                        } else {
                            listener.onImageLoadFailed("Task is cancelled");
                            return false;
                        }
                    } else {
                        listener.onImageLoadFailed("Failed to download map image for location: " + latitude + ", " + longitude);
                        return false;
                    }

                } catch (IOException e) {
                    listener.onImageLoadFailed(e.getMessage());
                    return false;
                }
            } else {
                listener.onImageLoadFailed("Can't load map image without coordinates...");
                return false;
            }
        }
    }
}
