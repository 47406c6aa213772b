/*
 * Builds the welcome and POI bitmaps for the NTG6E, NTG6M and NTG6H telematics variants on new
 * ARGB_8888 canvases, using CompanionImageUtils and the inherited drawWelcome and drawPoi helpers.
 * Unlike the NTG5 layout, nothing fills a background. The map also sits in its own rectangle
 * beside the text, with some corners rounded, and there is no blurred panel. setTelematics picks
 * the layout from the variant's screen size and writes it into the shared poiParams and
 * welcomeParams objects, which both create methods read, so setTelematics must run first.
 * createPoiImage also writes a tinted origin icon back into poiParams before it draws.
 */
package com.ixtatia.mm.android.companion.util.imagecreator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.companion.util.CompanionImageUtils;
import com.ixtatia.mm.android.companion.util.CompanionPoiUtils;
import com.ixtatia.mm.android.companion.util.imageparam.ImageParams;
import com.ixtatia.mm.android.companion.util.imageparam.ResizeMethod;
import com.ixtatia.mm.android.companion.util.imageparam.RoundedCornerParams;
import com.ixtatia.mm.android.util.AppResources;

public class Ntg6ImageCreator extends BaseHuImageCreator implements IHuImageCreator {
    @Override
    public Bitmap createWelcomeImage() {
        // A new bitmap starts fully transparent, and no background is drawn here, so only what
        // drawWelcome paints shows.
        Bitmap welcomeBitmap = Bitmap.createBitmap(welcomeParams.getImageWidth(), welcomeParams.getImageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(welcomeBitmap);

        // The light font is loaded on every call and handed to drawWelcome.
        Typeface font = CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG6_LIGHT);
        drawWelcome(canvas, font);

        return welcomeBitmap;
    }

    @Override
    public Bitmap createPoiImage(CompanionPoiUtils.PoiDetails poiDetails) {
        // Two-element array for drawPoi, holding 0 and the text top margin: 95 for SS7, or 45 for
        // SS123 and SS1025.
        int[] bounds = {0, poiParams.getTextMarginTop()};
        // Replaces the stored origin icon with the result of tinting it in the origin text colour,
        // so drawPoi gets the tinted icon. The replacement stays until applyTelematicsLayout
        // decodes the resource again, so a second call without it tints the result of the first.
        poiParams.setOriginIcon(CompanionImageUtils.tint(
                poiParams.getOriginIcon(), poiParams.getTextColorOrigin()));

        Bitmap poiBitmap = Bitmap.createBitmap(poiParams.getImageWidth(), poiParams.getImageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poiBitmap);

        // map / map not available
        Bitmap mapBitmap;
        ImageParams mapParams;
        // With a map, the image is center-cropped into the map rectangle with corner radius
        // getMapCornerRadius (8 in both layouts). Only the first and last of the four corner flags
        // are true. For SS7 the map spans x 480 to 960 and y 95 to 385.
        if (poiDetails.getImage() != null) {
            mapBitmap = poiDetails.getImage();
            mapParams = new ImageParams(
                    poiParams.getMapMarginLeft(),
                    poiParams.getMapMarginTop(),
                    poiParams.getMapWidth(),
                    poiParams.getMapHeight(),
                    new RoundedCornerParams(true, false, false, true, poiParams.getMapCornerRadius()),
                    ResizeMethod.CENTER_CROP
            );

        } else {
            // show no able map
            mapBitmap = CompanionImageUtils.tint(
                    BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.poi_map_na_arrow),
                    AppResources.getColor(R.color.poi_icon_tint_color_6));
            // With no map, the fallback arrow is decoded, tinted with poi_icon_tint_color_6 and
            // scaled into the icon rectangle, e.g. at (652,147) sized 132 by 150 for SS7; the rest
            // of the image stays transparent.
            mapParams = new ImageParams(
                    poiParams.getMapNotAvailableIconMarginLeft(),
                    poiParams.getMapNotAvailableIconMarginTop(),
                    poiParams.getMapNotAvailableIconWidth(),
                    poiParams.getMapNotAvailableIconHeight(),
                    null,
                    ResizeMethod.SCALE
            );
        }
        // The map or icon is drawn before the text, so drawPoi paints over it wherever they
        // overlap.
        CompanionImageUtils.drawImage(canvas, mapBitmap, mapParams);

        // POI
        Typeface font = CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG6_LIGHT);
        // The same light font is passed as both font arguments, so all POI text uses it; it is
        // loaded twice per call.
        drawPoi(poiDetails, canvas, font, CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG6_LIGHT), bounds);

        return poiBitmap;
    }

    @Override
    public IHuImageCreator setTelematics(MbEnums.Telematics telematics) {
        // Returns this so the call can be chained with a create method.
        applyTelematicsLayout(telematics);
        return this;
    }

    protected void applyTelematicsLayout(MbEnums.Telematics telematics) {
        // Only NTG6E, NTG6M and NTG6H change anything; any other variant returns with both
        // parameter objects as they were.
        if (telematics == MbEnums.Telematics.NTG6E || telematics == MbEnums.Telematics.NTG6M ||
                telematics == MbEnums.Telematics.NTG6H) {
            // The switch has no default, so a screen size other than SS7, SS123 or SS1025 also
            // leaves the parameters unchanged.
            switch (telematics.getScreenSize()) {
                case SS7:
                    poiParams.setImageWidth(telematics.getPoiResolution().getWidth());
                    poiParams.setImageHeight(telematics.getPoiResolution().getHeight());
                    poiParams.setMapMarginLeft(480);
                    poiParams.setMapMarginTop(95);
                    poiParams.setMapWidth(480);
                    poiParams.setMapHeight(290);
                    poiParams.setMapNotAvailableIconMarginLeft(652);
                    poiParams.setMapNotAvailableIconMarginTop(147);
                    poiParams.setMapNotAvailableIconWidth(132);
                    poiParams.setMapNotAvailableIconHeight(150);
                    poiParams.setMapCornerRadius(8);
                    // The text column runs from x 60 to 60 + 360 = 420, left of the map, which
                    // starts at 480.
                    poiParams.setTextMarginLeft(60);
                    poiParams.setTextMarginTop(95);
                    poiParams.setTextMaxWidth(360);
                    poiParams.setTextLineSpacing(0);
                    poiParams.setTextSizeName(38);
                    poiParams.setTextSizeAddress(38);
                    poiParams.setTextSizeOrigin(32);
                    poiParams.setTextMaxLinesOrigin(5);
                    poiParams.setTextMaxLinesFreeFormAddress(2);
                    poiParams.setTextMaxLinesAddressStreetAndHouseNo(2);
                    poiParams.setTextMaxLinesAddressCityStatePostalCode(1);
                    poiParams.setTextMaxLinesName(1);
                    poiParams.setTextColorNameAddress(AppResources.getColor(R.color.poi_text_color_6));
                    poiParams.setTextColorOrigin(AppResources.getColor(R.color.poi_text_color_origin_6));
                    // Map bottom minus the origin text size: 95 + 290 - 32 = 353.
                    poiParams.setTextOriginMarginTop(poiParams.getMapMarginTop() + poiParams.getMapHeight() - poiParams.getTextSizeOrigin());
                    // 60 + 16 = 76; the same value results in the SS123 and SS1025 layout.
                    poiParams.setOriginIconMarginLeft(poiParams.getTextMarginLeft() + 16);
                    poiParams.setOriginIconMarginTop(9);
                    poiParams.setOriginIconWidth(15);
                    poiParams.setOriginIconHeight(27);
                    // Decoding here restores the untinted icon that createPoiImage replaces with a
                    // tinted one.
                    poiParams.setOriginIcon(BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.poi_origin_phone));

                    // get and adjust welcome image params
                    welcomeParams.setImageWidth(telematics.getPoiResolution().getWidth());
                    welcomeParams.setImageHeight(telematics.getPoiResolution().getHeight());
                    welcomeParams.setWelcomeIcon(BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.welcome_icon_mma));
                    welcomeParams.setIconMarginLeft(610);
                    welcomeParams.setIconMarginTop(102);
                    welcomeParams.setIconSize(256);
                    welcomeParams.setWelcomeMessage(OscarApplication.getContext().getString(R.string.Companion_Welcome_Message));
                    welcomeParams.setMessageMarginLeft(45);
                    welcomeParams.setMessageMarginTop(115);
                    // Integer division: one third of the POI width, rounded down.
                    welcomeParams.setMessageMaxWidth(telematics.getPoiResolution().getWidth() / 3);
                    welcomeParams.setMessageMaxLines(3);
                    welcomeParams.setMessageLineSpacing(0);
                    welcomeParams.setMessageSize(50);
                    welcomeParams.setMessageColor(AppResources.getColor(R.color.poi_text_color_6));
                    break;
                // SS123 and SS1025 fall through to one shared layout with larger text, map and
                // icons than SS7.
                case SS123:
                case SS1025:
                    poiParams.setImageWidth(telematics.getPoiResolution().getWidth());
                    poiParams.setImageHeight(telematics.getPoiResolution().getHeight());
                    poiParams.setMapMarginLeft(620);
                    poiParams.setMapMarginTop(45);
                    poiParams.setMapWidth(620);
                    poiParams.setMapHeight(390);
                    poiParams.setMapNotAvailableIconMarginLeft(842);
                    poiParams.setMapNotAvailableIconMarginTop(147);
                    poiParams.setMapNotAvailableIconWidth(178);
                    poiParams.setMapNotAvailableIconHeight(202);
                    poiParams.setMapCornerRadius(8);
                    poiParams.setTextMarginLeft(60);
                    poiParams.setTextMarginTop(45);
                    // The text column runs from 60 to 560, left of the map, which spans x 620 to
                    // 1240 and y 45 to 435.
                    poiParams.setTextMaxWidth(500);
                    poiParams.setTextLineSpacing(0);
                    poiParams.setTextSizeName(50);
                    poiParams.setTextSizeAddress(50);
                    poiParams.setTextSizeOrigin(44);
                    poiParams.setTextMaxLinesOrigin(5);
                    poiParams.setTextMaxLinesFreeFormAddress(2);
                    poiParams.setTextMaxLinesAddressStreetAndHouseNo(2);
                    poiParams.setTextMaxLinesAddressCityStatePostalCode(1);
                    poiParams.setTextMaxLinesName(1);
                    poiParams.setTextColorNameAddress(AppResources.getColor(R.color.poi_text_color_6));
                    poiParams.setTextColorOrigin(AppResources.getColor(R.color.poi_text_color_origin_6));
                    // 45 + 390 - 44 = 391.
                    poiParams.setTextOriginMarginTop(poiParams.getMapMarginTop() + poiParams.getMapHeight() - poiParams.getTextSizeOrigin());
                    poiParams.setOriginIconMarginLeft(poiParams.getTextMarginLeft() + 16);
                    poiParams.setOriginIconMarginTop(11);
                    poiParams.setOriginIconWidth(22);
                    poiParams.setOriginIconHeight(40);
                    poiParams.setOriginIcon(BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.poi_origin_phone));

                    // get and adjust welcome image params
                    welcomeParams.setImageWidth(telematics.getPoiResolution().getWidth());
                    welcomeParams.setImageHeight(telematics.getPoiResolution().getHeight());
                    welcomeParams.setWelcomeIcon(BitmapFactory.decodeResource(OscarApplication.getContext().getResources(), R.raw.welcome_icon_mma));
                    welcomeParams.setIconMarginLeft(786);
                    welcomeParams.setIconMarginTop(100);
                    welcomeParams.setIconSize(280);
                    welcomeParams.setWelcomeMessage(OscarApplication.getContext().getString(R.string.Companion_Welcome_Message));
                    welcomeParams.setMessageMarginLeft(60);
                    welcomeParams.setMessageMarginTop(110);
                    // One third of the POI width again, rounded down by integer division.
                    welcomeParams.setMessageMaxWidth(telematics.getPoiResolution().getWidth() / 3);
                    welcomeParams.setMessageMaxLines(3);
                    welcomeParams.setMessageLineSpacing(0);
                    welcomeParams.setMessageSize(52);
                    welcomeParams.setMessageColor(AppResources.getColor(R.color.poi_text_color_6));
                    break;
            }
        }
    }
}
