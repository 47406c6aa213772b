/*
 * Every bitmap icon comes from drawCircle, which paints a filled circle on a new ARGB bitmap sized
 * in dp and scaled by screen density, with optional centred white text. Selected icons grow by 30%
 * and get a yellow outer ring. Cluster icons use a 40 dp base and single markers 28 dp. Colour
 * follows the layer, and for charging points the availability status; getIconResourceId alone
 * returns a drawable id instead of drawing.
 */
package com.ixtatia.mm.android.location.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ixtatia.mbevcorekit.util.PoiUtils;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.marker.BaseMarker;

/**
 * Draws the icons of the map: round markers in the colour of their layer (larger and with a
 * yellow ring when selected) and round cluster icons that show the number of markers.
 */
public class ClusterIconHelper {

    private static final int CAR2GO_COLOR = Color.rgb(0, 160, 225);
    private static final int MYTAXI_COLOR = Color.rgb(250, 190, 0);
    private static final int PARKING_COLOR = Color.rgb(0, 120, 215);
    private static final int PARKING_FULL_COLOR = Color.rgb(140, 140, 140);
    private static final int CHARGING_COLOR = Color.rgb(0, 170, 90);
    private static final int CHARGING_BUSY_COLOR = Color.rgb(220, 60, 50);
    private static final int UNKNOWN_COLOR = Color.rgb(140, 140, 140);
    private static final int SELECTED_RING_COLOR = Color.rgb(255, 210, 0);

    /**
     * Used by the single-marker methods; the cluster methods take their own Context argument
     * instead.
     */
    private final Context context;

    public ClusterIconHelper(Context context) {
        this.context = context;
    }

    public Bitmap createClusterIcon(int clusterSize, Context context) {
        // Example: clusterSize 125 gives the text "125", which is longer than two characters, so
        // drawCircle uses the smaller 0.7 text scale.
        return drawCircle(context, CAR2GO_COLOR, false, String.valueOf(clusterSize), 40);
    }

    public Bitmap getMyTaxiClusterIcon(int clusterSize, Context context) {
        return drawCircle(context, MYTAXI_COLOR, false, String.valueOf(clusterSize), 40);
    }

    public Bitmap getParkingClusterIcon(int bucket, Context context) {
        // Shows a bucket followed by a plus sign, so 10 becomes "10+" rather than an exact count.
        return drawCircle(context, PARKING_COLOR, false, bucket + "+", 40);
    }

    public Bitmap getEvChargingClusterIcon(int clusterSize, Context context) {
        return drawCircle(context, CHARGING_COLOR, false, String.valueOf(clusterSize), 40);
    }

    /** The car sharing marker. */
    public Bitmap getIcon(BaseMarker.IconState iconState) {
        return drawCircle(context, CAR2GO_COLOR, iconState == BaseMarker.IconState.SELECTED, "C", 28);
    }

    public Bitmap getMyTaxiIcon(boolean selected) {
        return drawCircle(context, MYTAXI_COLOR, selected, "T", 28);
    }

    /** Grey when not available; "A" when parking is automated, "R" for a roof deck, else "P". */
    public Bitmap getParkingMarkerBitmap(boolean available, boolean selected, boolean autoEnabled, boolean roofSurface) {
        // autoEnabled wins over roofSurface when both are true.
        String text = autoEnabled ? "A" : roofSurface ? "R" : "P";
        return drawCircle(context, available ? PARKING_COLOR : PARKING_FULL_COLOR, selected, text, 28);
    }

    /** The drawable of the charging point marker. */
    public int getIconResourceId(BaseMarker.IconState iconState) {
        return iconState == BaseMarker.IconState.SELECTED ? R.drawable.icon_charging_pin_selected
                : R.drawable.icon_charging_pin;
    }

    /** A charging location: green when a point is free, red when none is, grey when unknown. */
    public Bitmap createIcon(boolean selected, PoiUtils.Status status) {
        return drawCircle(context, statusColor(status), selected, "", 28);
    }

    /** A charging location with count stations. */
    public Bitmap createIcon(boolean selected, PoiUtils.Status status, int count) {
        return drawCircle(context, statusColor(status), selected, String.valueOf(count), 28);
    }

    private int statusColor(PoiUtils.Status status) {
        // Any status other than ENABLE or DISABLE, null included, falls through to grey.
        if (status == PoiUtils.Status.ENABLE) {
            return CHARGING_COLOR;
        }
        return status == PoiUtils.Status.DISABLE ? CHARGING_BUSY_COLOR : UNKNOWN_COLOR;
    }

    private Bitmap drawCircle(Context context, int color, boolean selected, String text, int sizeDp) {
        // Without a context, the size falls back to raw pixels at density 1.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        // Example: 28 dp selected at density 2 gives round(28 * 1.3 * 2) = round(72.8) = 73 px.
        int size = Math.round((selected ? sizeDp * 1.3f : sizeDp) * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = size / 2f;
        if (selected) {
            paint.setColor(SELECTED_RING_COLOR);
            // The ring is a full-size circle, and the coloured circle drawn next at a radius 3 dp
            // smaller leaves a 3 dp ring visible.
            canvas.drawCircle(radius, radius, radius, paint);
            radius -= 3 * density;
        }
        paint.setColor(color);
        // Uses size / 2 as the centre rather than radius, because radius may have been reduced for
        // the ring.
        canvas.drawCircle(size / 2f, size / 2f, radius, paint);
        if (text != null && !text.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // Text size follows the possibly shrunken radius, and strings over two characters get
            // 0.7 instead of 0.9 so they fit.
            paint.setTextSize(radius * (text.length() > 2 ? 0.7f : 0.9f));
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
            // vertically on the circle.
            float y = size / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, size / 2f, y, paint);
        }
        return bitmap;
    }
}
