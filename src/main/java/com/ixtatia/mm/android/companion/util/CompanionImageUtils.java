/*
 * Bitmap helpers for building per-telematics welcome and POI images. createBackground and
 * createPoiImage pick the creator registered for the telematics generation from a lazily built
 * map, where several generations share one creator and setTelematics tells it which generation is
 * drawing. drawImage, drawBorder and drawText paint onto a caller's Canvas, taking sizes, offsets
 * and colors from parameter objects, and drawImage resizes and rounds corners before placing the
 * bitmap. blur, tint and createThumbnail return new bitmaps, and loadTypeface reads the fonts
 * named in Font from the app's assets.
 */
package com.ixtatia.mm.android.companion.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.companion.util.imagecreator.IHuImageCreator;
import com.ixtatia.mm.android.companion.util.imagecreator.Ntg55ImageCreator;
import com.ixtatia.mm.android.companion.util.imagecreator.Ntg5ImageCreator;
import com.ixtatia.mm.android.companion.util.imagecreator.Ntg6ImageCreator;
import com.ixtatia.mm.android.companion.util.imageparam.BorderParams;
import com.ixtatia.mm.android.companion.util.imageparam.ImageParams;
import com.ixtatia.mm.android.companion.util.imageparam.RoundedCornerParams;
import com.ixtatia.mm.android.companion.util.imageparam.TextParams;

import java.util.HashMap;
import java.util.Map;

public class CompanionImageUtils {

    /**
     * PNG is lossless, so compressed images keep exact pixels and transparency.
     */
    public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    /**
     * Null until initCreators runs; it is filled once and shared by all later calls.
     */
    private static Map<MbEnums.Telematics, IHuImageCreator> creatorsByTelematics;

    /**
     * Each constant names a font file that loadTypeface reads from the assets' fonts folder.
     */
    public enum Font {
        NTG5_DEMI("mb222_ic_demi_it_v1_1.ttf"),
        NTG5_REG("mb222_ic_reg_it_v1_1.ttf"),
        NTG5_5_DEMI("mb213demi_it-global_v3_0.ttf"),
        NTG5_5_REG("mb213reg_it-global_v3_0.ttf"),
        NTG6_LIGHT("mb177light_global_cc_v1_51.ttf");

        private String fileName;

        Font(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }


    /**
     * Runs a RenderScript Gaussian blur: allocations are built from bitmap copies, the intrinsic
     * writes into the output allocation, and that is copied back into outBmp. The radius must lie
     * in ScriptIntrinsicBlur's accepted range, above 0 and at most 25.
     */
    public static Bitmap blur(Bitmap srcBmp, float radius) {
        Bitmap inBmp = Bitmap.createBitmap(srcBmp);
        Bitmap outBmp = Bitmap.createBitmap(inBmp);

        //Create the renderscript
        RenderScript renderScript = RenderScript.create(OscarApplication.getInstance().getApplicationContext());

        //Create script to carry the task
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        //Create Allocation to receive input
        Allocation in = Allocation.createFromBitmap(renderScript, inBmp);
        // The script was created with the U8_4 element, four 8-bit channels per pixel as in
        // ARGB_8888 bitmaps, so both allocations must match that layout.
        Allocation out = Allocation.createFromBitmap(renderScript, outBmp);

        //Set blur radius
        script.setRadius(radius);

        //Set input allocation
        script.setInput(in);

        //Perform the blurring
        script.forEach(out);

        // Without this copy, outBmp would not hold the blurred pixels.
        out.copyTo(outBmp);

        // Each call creates its own RenderScript context and objects, so they are all destroyed
        // here; the returned bitmap does not depend on them.
        in.destroy();
        out.destroy();
        script.destroy();
        renderScript.destroy();

        return outBmp;
    }



    /**
     * SRC_IN keeps each source pixel's alpha and replaces its color, so an icon becomes a
     * one-color silhouette: an opaque pixel takes the full color, a half-transparent one takes the
     * color at half alpha, and a transparent one stays transparent.
     */
    public static Bitmap tint(Bitmap srcBmp, int color) {
        Paint paint = new Paint();
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);

        // The result goes into a new ARGB_8888 bitmap of the same size, so the source is left
        // unchanged.
        Bitmap outBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBmp);
        canvas.drawBitmap(srcBmp, 0, 0, paint);

        return outBmp;
    }

    /**
     * Scales to cover width by height and crops the excess around the center, keeping the aspect
     * ratio.
     */
    public static Bitmap createThumbnail(Bitmap srcBitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(srcBitmap, width, height);
    }

    /**
     * Builds an alpha mask and draws the source through it: the rounded rectangle is opaque
     * inside, each quarter whose corner stays square is filled back in, and SRC_IN keeps source
     * pixels only where the mask is opaque.
     */
    private static Bitmap roundCorners(Bitmap srcBitmap, RoundedCornerParams params) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        Bitmap roundedCornersBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(roundedCornersBitmap);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, params.getRoundingPx(), params.getRoundingPx(), paint);

        // Fill the quarters whose corner stays square
        if (!params.isRoundTopLeft()) {
            // Quarters split at width/2 and height/2 with integer division; for width 101 the
            // halves are 0 to 50 and 50 to 101, so they meet with no gap.
            canvas.drawRect(0, 0, width/2, height/2, paint);
        }

        if (!params.isRoundTopRight()) {
            canvas.drawRect(width/2, 0, width, height/2, paint);
        }

        if (!params.isRoundBottomRight()) {
            canvas.drawRect(width/2, height/2, width, height, paint);
        }

        if (!params.isRoundBottomLeft()) {
            canvas.drawRect(0, height/2, width/2, height, paint);
        }

        // The mode is set only after the mask shapes, which need normal drawing onto the empty
        // bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, rect, rect, paint);

        return roundedCornersBitmap;
    }

    /**
     * initCreators must run before the map is read. A telematics value without an entry yields
     * null, and the chained call then throws NullPointerException.
     */
    public static Bitmap createBackground(MbEnums.Telematics telematics) {
        initCreators();
        // One creator serves several generations, e.g. NTG5, NTG5_1 and NTG5_2E, so setTelematics
        // is called before every image.
        return creatorsByTelematics.get(telematics)
                .setTelematics(telematics)
                .createWelcomeImage();
    }

    public static Bitmap createPoiImage(MbEnums.Telematics telematics, CompanionPoiUtils.PoiDetails poiDetails) {
        initCreators();
        return creatorsByTelematics.get(telematics)
                .setTelematics(telematics)
                .createPoiImage(poiDetails);
    }

    /**
     * Each call creates a new Typeface from the path fonts/ plus the enum's file name, e.g.
     * fonts/mb222_ic_reg_it_v1_1.ttf for NTG5_REG.
     */
    public static Typeface loadTypeface(Font font) {
        return Typeface.createFromAsset(OscarApplication.getInstance().getAssets(), "fonts/" + font.getFileName());
    }

    /**
     * Builds the map only on the first call; three creator instances cover the eight listed
     * generations.
     */
    private static void initCreators() {
        if (creatorsByTelematics == null) {
            creatorsByTelematics = new HashMap<>();

            Ntg5ImageCreator ntg5ImageCreator = new Ntg5ImageCreator();
            Ntg55ImageCreator ntg55ImageCreator = new Ntg55ImageCreator();
            Ntg6ImageCreator ntg6ImageCreator = new Ntg6ImageCreator();

            creatorsByTelematics.put(MbEnums.Telematics.NTG5, ntg5ImageCreator);
            creatorsByTelematics.put(MbEnums.Telematics.NTG5_1, ntg5ImageCreator);
            creatorsByTelematics.put(MbEnums.Telematics.NTG5_2E, ntg5ImageCreator);
            creatorsByTelematics.put(MbEnums.Telematics.NTG5_5E, ntg55ImageCreator);
            creatorsByTelematics.put(MbEnums.Telematics.NTG5_5H, ntg55ImageCreator);
            creatorsByTelematics.put(MbEnums.Telematics.NTG6E, ntg6ImageCreator);
            creatorsByTelematics.put(MbEnums.Telematics.NTG6M, ntg6ImageCreator);
            creatorsByTelematics.put(MbEnums.Telematics.NTG6H, ntg6ImageCreator);
        }
    }

    public static void drawImage(Canvas canvas, Bitmap imageToDraw, ImageParams imageParams) {
        Bitmap outBitmap = imageToDraw;

        // SCALE stretches to the exact size and ignores the aspect ratio; CENTER_CROP keeps the
        // aspect ratio and crops. Any other resize method draws the bitmap at its own size.
        switch (imageParams.getResizeMethod()) {
            case SCALE:
                outBitmap = scaleBitmap(imageToDraw, imageParams.getWidth(), imageParams.getHeight());
                break;
            case CENTER_CROP:
                outBitmap = createThumbnail(imageToDraw, imageParams.getWidth(), imageParams.getHeight());
                break;
        }

        RoundedCornerParams roundedCornerParams = imageParams.getRoundedCornerParams();
        // Corners are rounded after resizing, so the rounding radius is in pixels of the final
        // image.
        if (roundedCornerParams != null && roundedCornerParams.hasRoundedCorners()) {
            outBitmap = roundCorners(outBitmap, imageParams.getRoundedCornerParams());
        }

        // With a null paint the bitmap is drawn with default settings, its top-left corner at the
        // given offsets.
        canvas.drawBitmap(
                outBitmap,
                imageParams.getOffsetLeft(),
                imageParams.getOffsetTop(),
                null
        );
    }

    /**
     * fillColor and the border color are resource ids resolved through the app's resources, not
     * color values. The fill is drawn first and the border stroked over its outline, with half the
     * stroke width falling outside the boundary.
     */
    public static void drawBorder(Canvas canvas, RectF boundary, float radius, int fillColor, BorderParams borderParams) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setColor(OscarApplication.getInstance().getResources().getColor(fillColor));
        canvas.drawRoundRect(boundary, radius, radius, paint);

        // Without border params, only the fill is drawn.
        if (borderParams != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderParams.getBorderWidth());
            paint.setColor(OscarApplication.getInstance().getResources().getColor(borderParams.getBorderColorResId()));
            canvas.drawRoundRect(
                    boundary,
                    radius,
                    radius,
                    paint
            );
        }
    }

    /**
     * Lays the text out in an offscreen TextView to get wrapping, line spacing and an end ellipsis
     * beyond maxLines, then draws the view's drawing cache at the margins.
     */
    public static int[] drawText(Canvas canvas, String text, TextParams textParams) {
        TextView tv = new TextView(OscarApplication.getInstance());
        tv.setDrawingCacheEnabled(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLineSpacing(textParams.getLineSpacing(), 1.0f);
        tv.setMaxLines(textParams.getMaxLines());
        tv.setMaxWidth(textParams.getMaxWidth());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textParams.getSize());
        tv.setTypeface(textParams.getTypeface());
        tv.setTextColor(textParams.getColor());
        // UNSPECIFIED lets the view choose its own size, still capped by setMaxWidth; layout must
        // follow measure so the drawing cache has a size.
        tv.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        Bitmap textBitmap = tv.getDrawingCache();

        // For marginTop 10 and two lines of line height 24, the returned bottom is 10 + 2*24 = 58.
        canvas.drawBitmap(
                textBitmap,
                textParams.getMarginLeft(),
                textParams.getMarginTop(),
                null
        );

        // Width of the drawn text and the bottom position of its last line
        return new int[]{
                textBitmap.getWidth(),
                textParams.getMarginTop() + tv.getLineCount()*tv.getLineHeight()
        };
    }

    /**
     * With filter false, pixels are sampled from the nearest source pixel without smoothing.
     */
    private static Bitmap scaleBitmap(Bitmap srcBitmap, int width, int height) {
        return Bitmap.createScaledBitmap(srcBitmap, width, height, false);
    }
}
