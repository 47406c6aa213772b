/*
 * Puts images into ImageViews through Picasso, and shows a placeholder drawable when the address
 * is empty and while loading. Vehicle loads first show the default drawable. An http(s) address is
 * then loaded directly. Any other value is treated as a vehicle id: SasRetrofitClient resolves it
 * to an address on an io thread, and the result is loaded on the main thread through the same
 * placeholder path. CircleTransformation crops the loaded bitmap to a circle for the round vehicle
 * image.
 */
package com.ixtatia.mm.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.repositories.sas.SasRetrofitClient;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads images into views with Picasso. Vehicle images are given either as an image address or
 * as the vehicle's FIN/VIN; for the latter the address is asked from the vehicle image service
 * (SAS). While loading, and when there is no image, the given default drawable is shown; the
 * image variant (e.g. "lock", "heat_on") picks that default at the caller.
 */
public class ImageService {

    private final Context context;
    private final RetrofitClientFactory retrofitClientFactory;
    private final AppPreferences appPreferences;

    public ImageService(Context context, RetrofitClientFactory retrofitClientFactory, AppPreferences appPreferences) {
        this.context = context;
        this.retrofitClientFactory = retrofitClientFactory;
        this.appPreferences = appPreferences;
    }

    private Picasso picasso() {
        // The factory's configured Picasso is preferred; without a factory, or when it returns
        // none, the default instance for the context is used.
        Picasso picasso = retrofitClientFactory != null ? retrofitClientFactory.getPicasso() : null;
        return picasso != null ? picasso : Picasso.with(context);
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, R.drawable.img_default_car);
    }

    public void loadImage(String url, ImageView imageView, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        // An empty address skips Picasso and sets the placeholder at once, so the view never keeps
        // a previous image.
        if (Strings.isNullOrEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        // The same drawable serves as placeholder and error image, so a failed download leaves the
        // placeholder visible.
        picasso().load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /** The vehicle image for an image address or a FIN/VIN (see the class comment). */
    public void loadImage(ImageView imageView, String urlOrVehicleId, String variant, int defaultRes) {
        if (imageView == null) {
            return;
        }
        // The default is set before the lookup so that a reused view doesn't show its previous
        // vehicle while the address is resolved.
        imageView.setImageResource(defaultRes);
        if (Strings.isNullOrEmpty(urlOrVehicleId)) {
            return;
        }
        if (urlOrVehicleId.startsWith("http://") || urlOrVehicleId.startsWith("https://")) {
            loadImage(urlOrVehicleId, imageView, defaultRes);
            return;
        }
        // first() keeps only the first address returned. Work runs on the io scheduler and the
        // result is delivered on the main thread because the view must be touched there. On error
        // only a log entry is written, so the view keeps defaultRes.
        retrofitClientFactory.getRetrofitClient(SasRetrofitClient.class)
                .flatMap(client -> client.getVehicleImageUrl(urlOrVehicleId))
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> loadImage(model.getUrl(), imageView, defaultRes),
                        e -> Logger.error(e, "No " + variant + " image for the vehicle"));
    }

    public void loadCarImage(ImageView imageView, String urlOrVehicleId, String variant, int defaultRes) {
        loadImage(imageView, urlOrVehicleId, variant, defaultRes);
    }

    public void loadVehicleImage(ImageView imageView, String urlOrVehicleId, String variant, int defaultRes) {
        loadImage(imageView, urlOrVehicleId, variant, defaultRes);
    }

    public void setVehicleImageWithCircularTransformation(String url, ImageView imageView) {
        if (Strings.isNullOrEmpty(url)) {
            setPlaceholder(imageView);
            return;
        }
        picasso().load(url).placeholder(R.drawable.img_default_car).transform(new CircleTransformation()).into(imageView);
    }

    public void setPlaceholder(ImageView imageView) {
        imageView.setImageResource(R.drawable.img_default_car);
    }

    public void clear(ImageView imageView) {
        // The pending request is cancelled first so that a late download can't refill the view
        // after it has been cleared.
        picasso().cancelRequest(imageView);
        imageView.setImageDrawable(null);
    }

    /** Crops the image to the largest centred circle. */
    static class CircleTransformation implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            // For a 300×200 bitmap, size is 200 and the crop starts at x 50, y 0, giving the
            // centred 200×200 square.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                    (source.getHeight() - size) / 2, size, size);
            // createBitmap may hand back the source itself when the crop covers it whole, and
            // recycling it then would also recycle the square.
            if (square != source) {
                source.recycle();
            }
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            // The circle is centred with radius size/2 and filled from the clamped shader, so the
            // corners stay transparent in the ARGB_8888 result.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            square.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key, so a circle-cropped image is cached apart
            // from the plain one.
            return "circle";
        }
    }
}
