/*
 * Builds the welcome and POI bitmaps for the NTG5, NTG5_1 and NTG5_2E telematics variants by
 * painting onto new ARGB_8888 canvases with CompanionImageUtils and the inherited drawWelcome and
 * drawPoi helpers. Both create methods take their sizes, margins, text sizes and colours from the
 * inherited poiParams and welcomeParams objects, and setTelematics fills those objects for a given
 * variant. setTelematics therefore has to run before either create method if the layout is to
 * match the variant. A variant not handled here leaves both objects as they were. The POI image is
 * built in layers: the map or fallback icon first, then a blurred panel cut out of that map, then
 * the text.
 */
package com.ixtatia.mm.android.companion.util.imagecreator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.companion.util.CompanionImageUtils;
import com.ixtatia.mm.android.companion.util.CompanionPoiUtils;
import com.ixtatia.mm.android.companion.util.imageparam.ImageParams;
import com.ixtatia.mm.android.companion.util.imageparam.ResizeMethod;
import com.ixtatia.mm.android.util.AppResources;

public class Ntg5ImageCreator extends BaseHuImageCreator implements IHuImageCreator {
    @Override
    public Bitmap createWelcomeImage() {
        // The size comes from welcomeParams, so it is whatever the last setTelematics call wrote;
        // a zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap welcomeBitmap = Bitmap.createBitmap(welcomeParams.getImageWidth(), welcomeParams.getImageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(welcomeBitmap);

        // black background
        CompanionImageUtils.drawBorder(canvas, new RectF(0, 0, welcomeParams.getImageWidth(), welcomeParams.getImageHeight()),
                0, R.color.black, null);

        // The font is loaded on every call and handed to the inherited drawWelcome along with the
        // same canvas, so the text lands on top of the fill drawn just before.
        Typeface font = CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG5_DEMI);
        drawWelcome(canvas, font);

        return welcomeBitmap;
    }

    @Override
    public Bitmap createPoiImage(CompanionPoiUtils.PoiDetails poiDetails) {
        // Two-element array passed to drawPoi, holding 0 and the text top margin from poiParams
        // (for NTG5_1 and NTG5_2E that is 30 + 30 = 60).
        int[] bounds = {0, poiParams.getTextMarginTop()};

        Bitmap poiBitmap = Bitmap.createBitmap(poiParams.getImageWidth(), poiParams.getImageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poiBitmap);

        // map / map not available
        Bitmap mapBitmap = poiDetails.getImage();
        ImageParams mapParams;
        // With a map image, the map is center-cropped into the map rectangle, which both layouts
        // below set to the full POI resolution from (0,0), so the map becomes the backdrop of the
        // whole picture.
        if (mapBitmap != null) {
            mapParams = new ImageParams(
                    poiParams.getMapMarginLeft(),
                    poiParams.getMapMarginTop(),
                    poiParams.getMapWidth(),
                    poiParams.getMapHeight(),
                    null,
                    ResizeMethod.CENTER_CROP
            );

        } else {
            // show no able map
            CompanionImageUtils.drawBorder(canvas, new RectF(0, 0, poiParams.getImageWidth(), poiParams.getImageHeight()),
                    0, R.color.black, null);

            // With no map, the whole image is first filled black, then the fallback arrow resource
            // is decoded and scaled into the smaller icon rectangle, e.g. at (520,120) sized 132
            // by 150 for NTG5_1 and NTG5_2E.
            mapBitmap = BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.poi_map_na_arrow);
            mapParams = new ImageParams(
                    poiParams.getMapNotAvailableIconMarginLeft(),
                    poiParams.getMapNotAvailableIconMarginTop(),
                    poiParams.getMapNotAvailableIconWidth(),
                    poiParams.getMapNotAvailableIconHeight(),
                    null,
                    ResizeMethod.SCALE
            );
        }
        // The map must be drawn before the container step, because that step copies pixels back
        // out of poiBitmap and blurs what is already painted there.
        CompanionImageUtils.drawImage(canvas, mapBitmap, mapParams);

        // blurred container
        Bitmap containerBitmap = Bitmap.createBitmap(poiBitmap, poiParams.getContainerMarginLeft(), poiParams.getContainerMarginTop(),
                poiParams.getContainerWidth(), poiParams.getContainerHeight());
        // The region copied out of poiBitmap at the container rectangle is blurred with radius 8
        // and then drawn back at the same place with no resizing. The rectangle must lie fully
        // inside the image or Bitmap.createBitmap throws; e.g. NTG5_1 needs 5 + 458 and 30 + 362
        // to fit within the image width and height.
        containerBitmap = CompanionImageUtils.blur(containerBitmap, 8f);
        CompanionImageUtils.drawImage(canvas, containerBitmap, new ImageParams(
                poiParams.getContainerMarginLeft(),
                poiParams.getContainerMarginTop(),
                poiParams.getContainerWidth(),
                poiParams.getContainerHeight(),
                null,
                ResizeMethod.NONE
        ));

        // The container colour is drawn over the blurred region. RectF takes right and bottom
        // edges, so the width and height are added to the margins, e.g. NTG5 gives (9, 37, 559,
        // 437).
        CompanionImageUtils.drawBorder(canvas, new RectF(
                        poiParams.getContainerMarginLeft(),
                        poiParams.getContainerMarginTop(),
                        poiParams.getContainerMarginLeft() + poiParams.getContainerWidth(),
                        poiParams.getContainerMarginTop() + poiParams.getContainerHeight()),
                0, R.color.poi_container_color, null);

        // POI
        Typeface font = CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG5_DEMI);
        // Both fonts are loaded on every call and passed with bounds to drawPoi, which draws the
        // text over the map and the panel.
        Typeface fontLight = CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG5_REG);
        drawPoi(poiDetails, canvas, font, fontLight, bounds);

        return poiBitmap;
    }

    @Override
    public IHuImageCreator setTelematics(MbEnums.Telematics telematics) {
        // Returns this so the call can be chained, e.g. setTelematics(t).createPoiImage(d).
        applyTelematicsLayout(telematics);
        return this;
    }

    /**
     * Sets the layout fields of poiParams and welcomeParams. NTG5_1 and NTG5_2E share one layout
     * and NTG5 has its own. Inside each branch the order of the setters matters, because later
     * values are derived from earlier ones: the text margins read the container margins, and the
     * origin icon's left edge reads the text margin.
     */
    protected void applyTelematicsLayout(MbEnums.Telematics telematics) {
        if (telematics == MbEnums.Telematics.NTG5_1 || telematics == MbEnums.Telematics.NTG5_2E) {
            poiParams.setImageWidth(telematics.getPoiResolution().getWidth());
            poiParams.setImageHeight(telematics.getPoiResolution().getHeight());
            poiParams.setMapMarginLeft(0);
            poiParams.setMapMarginTop(0);
            poiParams.setMapWidth(telematics.getPoiResolution().getWidth());
            poiParams.setMapHeight(telematics.getPoiResolution().getHeight());
            poiParams.setMapNotAvailableIconMarginLeft(520);
            poiParams.setMapNotAvailableIconMarginTop(120);
            poiParams.setMapNotAvailableIconWidth(132);
            poiParams.setMapNotAvailableIconHeight(150);
            // Container panel for NTG5_1 and NTG5_2E spans x 5 to 463 and y 30 to 392.
            poiParams.setContainerMarginLeft(5);
            poiParams.setContainerMarginTop(30);
            poiParams.setContainerWidth(458);
            poiParams.setContainerHeight(362);
            // Text is inset 30 inside the container: top 30 + 30 = 60, left 5 + 30 = 35, max width
            // 458 - 30 - 30 = 398.
            poiParams.setTextMarginTop(poiParams.getContainerMarginTop() + 30);
            poiParams.setTextMarginLeft(poiParams.getContainerMarginLeft() + 30);
            poiParams.setTextMaxWidth(poiParams.getContainerWidth() - 30 - 30);
            poiParams.setTextLineSpacing(22);
            poiParams.setTextSizeName(32);
            poiParams.setTextSizeAddress(32);
            poiParams.setTextSizeOrigin(28);
            poiParams.setTextMaxLinesOrigin(5);
            poiParams.setTextMaxLinesFreeFormAddress(2);
            poiParams.setTextMaxLinesAddressStreetAndHouseNo(2);
            poiParams.setTextMaxLinesAddressCityStatePostalCode(1);
            poiParams.setTextMaxLinesName(1);
            poiParams.setTextColorNameAddress(AppResources.getColor(R.color.poi_text_color_star12));
            poiParams.setTextColorOrigin(AppResources.getColor(R.color.poi_text_color_origin_star12));
            // Derived as container height minus container top: 362 - 30 = 332.
            poiParams.setTextOriginMarginTop(poiParams.getContainerHeight() - poiParams.getContainerMarginTop());
            // 16 to the right of the text margin: 35 + 16 = 51.
            poiParams.setOriginIconMarginLeft(poiParams.getTextMarginLeft() + 16);
            poiParams.setOriginIconMarginTop(6);
            poiParams.setOriginIconWidth(15);
            poiParams.setOriginIconHeight(27);
            // The origin icon is decoded again on every call of this method and stored in
            // poiParams for drawPoi to use.
            poiParams.setOriginIcon(BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.poi_origin_phone));

            // get and adjust welcome image params
            welcomeParams.setImageWidth(telematics.getPoiResolution().getWidth());
            welcomeParams.setImageHeight(telematics.getPoiResolution().getHeight());
            welcomeParams.setWelcomeIcon(BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.welcome_icon_mma));
            welcomeParams.setIconMarginLeft(500);
            welcomeParams.setIconMarginTop(90);
            welcomeParams.setIconSize(200);
            welcomeParams.setWelcomeMessage(OscarApplication.getContext().getString(R.string.Companion_Welcome_Message));
            welcomeParams.setMessageMarginLeft(40);
            welcomeParams.setMessageMarginTop(110);
            // Integer division, so an odd width rounds down.
            welcomeParams.setMessageMaxWidth(telematics.getPoiResolution().getWidth() / 2); // 50%
            welcomeParams.setMessageMaxLines(3);
            welcomeParams.setMessageLineSpacing(16);
            welcomeParams.setMessageSize(38);
            welcomeParams.setMessageColor(AppResources.getColor(R.color.poi_text_color_star12));
        }

        // This is a separate if rather than else-if, but because the tested values differ, at most
        // one of the two branches runs for a given variant.
        if (telematics == MbEnums.Telematics.NTG5) {
            poiParams.setImageWidth(telematics.getPoiResolution().getWidth());
            poiParams.setImageHeight(telematics.getPoiResolution().getHeight());
            poiParams.setMapMarginLeft(0);
            poiParams.setMapMarginTop(0);
            poiParams.setMapWidth(telematics.getPoiResolution().getWidth());
            poiParams.setMapHeight(telematics.getPoiResolution().getHeight());
            poiParams.setMapNotAvailableIconMarginLeft(626);
            poiParams.setMapNotAvailableIconMarginTop(138);
            poiParams.setMapNotAvailableIconWidth(157);
            poiParams.setMapNotAvailableIconHeight(178);
            poiParams.setContainerMarginLeft(9);
            poiParams.setContainerMarginTop(37);
            poiParams.setContainerWidth(550);
            poiParams.setContainerHeight(400);
            // Same derivations as the branch above, with an inset of 35: left 9 + 35 = 44, top 37
            // + 35 = 72, max width 550 - 35 - 35 = 480.
            poiParams.setTextMarginLeft(poiParams.getContainerMarginLeft() + 35);
            poiParams.setTextMarginTop(poiParams.getContainerMarginTop() + 35);
            poiParams.setTextMaxWidth(poiParams.getContainerWidth() - 35 - 35);
            poiParams.setTextLineSpacing(24);
            poiParams.setTextSizeName(38);
            poiParams.setTextSizeAddress(38);
            poiParams.setTextSizeOrigin(32);
            poiParams.setTextMaxLinesOrigin(5);
            poiParams.setTextMaxLinesFreeFormAddress(2);
            poiParams.setTextMaxLinesAddressStreetAndHouseNo(2);
            poiParams.setTextMaxLinesAddressCityStatePostalCode(1);
            poiParams.setTextMaxLinesName(1);
            poiParams.setTextColorNameAddress(AppResources.getColor(R.color.poi_text_color_star12));
            poiParams.setTextColorOrigin(AppResources.getColor(R.color.poi_text_color_origin_star12));
            // 400 - 37 = 363.
            poiParams.setTextOriginMarginTop(poiParams.getContainerHeight() - poiParams.getContainerMarginTop());
            // 44 + 16 = 60.
            poiParams.setOriginIconMarginLeft(poiParams.getTextMarginLeft() + 16);
            poiParams.setOriginIconMarginTop(9);
            poiParams.setOriginIconWidth(15);
            poiParams.setOriginIconHeight(27);
            poiParams.setOriginIcon(BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.poi_origin_phone));

            // get and adjust welcome image params
            welcomeParams.setImageWidth(telematics.getPoiResolution().getWidth());
            welcomeParams.setImageHeight(telematics.getPoiResolution().getHeight());
            welcomeParams.setWelcomeIcon(BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.welcome_icon_mma));
            welcomeParams.setIconMarginLeft(640);
            welcomeParams.setIconMarginTop(90);
            welcomeParams.setIconSize(200);
            welcomeParams.setWelcomeMessage(OscarApplication.getContext().getString(R.string.Companion_Welcome_Message));
            welcomeParams.setMessageMarginLeft(60);
            welcomeParams.setMessageMarginTop(110);
            // One third of the width here, against one half for NTG5_1 and NTG5_2E; integer
            // division rounds down.
            welcomeParams.setMessageMaxWidth(telematics.getPoiResolution().getWidth() / 3);
            welcomeParams.setMessageMaxLines(3);
            welcomeParams.setMessageLineSpacing(16);
            welcomeParams.setMessageSize(38);
            welcomeParams.setMessageColor(AppResources.getColor(R.color.poi_text_color_star12));
        }
    }
}
