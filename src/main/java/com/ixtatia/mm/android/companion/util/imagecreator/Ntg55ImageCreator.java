/*
 * Renders welcome and POI images for the NTG5_5E and NTG5_5H head units. setTelematics must be
 * called first: it fills the inherited poiParams and welcomeParams with fixed pixel layout for
 * those two variants. For any other variant it changes nothing, so the params keep their initial
 * values. createPoiImage draws either the supplied map or a tinted placeholder inside a bordered
 * box, then lets drawPoi add the address and origin text. createWelcomeImage delegates to
 * drawWelcome. Both allocate a new ARGB_8888 bitmap of the configured size.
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
import com.ixtatia.mm.android.companion.util.imageparam.BorderParams;
import com.ixtatia.mm.android.companion.util.imageparam.ImageParams;
import com.ixtatia.mm.android.companion.util.imageparam.ResizeMethod;
import com.ixtatia.mm.android.companion.util.imageparam.RoundedCornerParams;
import com.ixtatia.mm.android.util.AppResources;

public class Ntg55ImageCreator extends BaseHuImageCreator implements IHuImageCreator {

    /**
     * The bitmap size comes from welcomeParams, so it is only set after setTelematics received a
     * supported variant.
     */
    @Override
    public Bitmap createWelcomeImage() {
        Bitmap bitmap = Bitmap.createBitmap(welcomeParams.getImageWidth(), welcomeParams.getImageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Typeface messageTypeface = CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG5_5_REG);

        drawWelcome(canvas, messageTypeface);

        return bitmap;
    }

    @Override
    public Bitmap createPoiImage(CompanionPoiUtils.PoiDetails poiDetails) {
        Bitmap bitmap;
        Bitmap mapImage;
        // The second value is the text top margin, which drawPoi turns into the first block's top
        // (45 + 4 = 49 here).
        int[] bounds = {0, poiParams.getTextMarginTop()};
        ImageParams mapImageParams;
        Canvas canvas;

        // The tinted icon replaces the stored one, so drawPoi draws it in the origin text color.
        // Later calls start from the already tinted icon.
        Bitmap originIconOld = poiParams.getOriginIcon();
        Bitmap originIconNew = CompanionImageUtils.tint(originIconOld, poiParams.getTextColorOrigin());
        poiParams.setOriginIcon(originIconNew);

        bitmap = Bitmap.createBitmap(poiParams.getImageWidth(), poiParams.getImageHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        // A supplied map is center-cropped into the 550x430 box at (570, 60), rounding the corners
        // flagged true.
        if (poiDetails.getImage() != null) {
            mapImage = poiDetails.getImage();
            mapImageParams = new ImageParams(
                    poiParams.getMapMarginLeft(),
                    poiParams.getMapMarginTop(),
                    poiParams.getMapWidth(),
                    poiParams.getMapHeight(),
                    new RoundedCornerParams(true, false, false, true, poiParams.getMapCornerRadius()),
                    ResizeMethod.CENTER_CROP);
        } else {

            // Without a map, the box outline is drawn with the map corner radius and a 1F border
            // in the placeholder tint color.
            CompanionImageUtils.drawBorder(canvas,
                    new RectF(
                            poiParams.getMapMarginLeft(),
                            poiParams.getMapMarginTop(),
                            poiParams.getMapMarginLeft() + poiParams.getMapWidth(),
                            poiParams.getMapMarginTop() + poiParams.getMapHeight()),
                    poiParams.getMapCornerRadius(),
                    R.color.black,
                    new BorderParams(R.color.poi_icon_tint_color_55, 1F, poiParams.getMapCornerRadius()));
            int mapIconTint = AppResources.getColor(R.color.poi_icon_tint_color_55);

            // The placeholder arrow is decoded from a raw resource, tinted, and scaled to 178x202
            // at (771, 171). That spans x 771–949 and y 171–373, inside the box's 570–1120 by
            // 60–490.
            Bitmap mapImageNoResized = BitmapFactory.decodeResource(OscarApplication.getInstance().getResources(), R.raw.poi_map_na_arrow);
            mapImage = CompanionImageUtils.tint(mapImageNoResized, mapIconTint);

            mapImageParams = new ImageParams(
                    poiParams.getMapNotAvailableIconMarginLeft(),
                    poiParams.getMapNotAvailableIconMarginTop(),
                    poiParams.getMapNotAvailableIconWidth(),
                    poiParams.getMapNotAvailableIconHeight(),
                    null,
                    ResizeMethod.SCALE);
        }

        // Both branches end here with a bitmap and its placement.
        CompanionImageUtils.drawImage(canvas, mapImage, mapImageParams);

        // Both typefaces are the same regular font for this variant.
        Typeface nameAddressTypeface = CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG5_5_REG);
        Typeface originTypeface = CompanionImageUtils.loadTypeface(CompanionImageUtils.Font.NTG5_5_REG);

        drawPoi(poiDetails, canvas, nameAddressTypeface, originTypeface, bounds);

        return bitmap;
    }

    /**
     * Returns this, so configuration and creation can be chained.
     */
    @Override
    public IHuImageCreator setTelematics(MbEnums.Telematics telematics) {
        applyTelematicsParams(telematics);
        return this;
    }

    /**
     * Only NTG5_5E and NTG5_5H are handled; any other value leaves every parameter unchanged.
     */
    protected void applyTelematicsParams(MbEnums.Telematics telematics) {
        if (telematics == MbEnums.Telematics.NTG5_5E || telematics == MbEnums.Telematics.NTG5_5H) {

            // The POI image uses the variant's POI resolution, not its screen resolution.
            poiParams.setImageWidth(telematics.getPoiResolution().getWidth());
            poiParams.setImageHeight(telematics.getPoiResolution().getHeight());

            poiParams.setMapMarginLeft(570);
            poiParams.setMapMarginTop(60);
            poiParams.setMapWidth(550);
            poiParams.setMapHeight(430);
            poiParams.setMapNotAvailableIconMarginLeft(771);
            poiParams.setMapNotAvailableIconMarginTop(171);
            poiParams.setMapNotAvailableIconWidth(178);
            poiParams.setMapNotAvailableIconHeight(202);
            poiParams.setMapCornerRadius(8);


            // The text column spans x 75–495, leaving a 75-pixel gap before the map box at 570.
            poiParams.setTextMarginLeft(75);
            poiParams.setTextMarginTop(45);
            poiParams.setTextMaxWidth(420);
            poiParams.setTextLineSpacing(4);
            poiParams.setTextSizeName(48);
            poiParams.setTextSizeAddress(48);
            poiParams.setTextSizeOrigin(40);
            poiParams.setTextMaxLinesFreeFormAddress(5);
            poiParams.setTextMaxLinesName(2);
            poiParams.setTextMaxLinesAddressStreetAndHouseNo(2);
            poiParams.setTextMaxLinesAddressCityStatePostalCode(1);
            poiParams.setTextMaxLinesOrigin(1);
            poiParams.setTextColorNameAddress(AppResources.getColor(R.color.poi_text_color_55));
            poiParams.setTextColorOrigin(AppResources.getColor(R.color.poi_text_color_origin_55));
            // 60 + 430 - 40 = 450, which puts the origin row in the lower part of the map box's
            // height.
            poiParams.setTextOriginMarginTop(poiParams.getMapMarginTop() + poiParams.getMapHeight() - poiParams.getTextSizeOrigin());

            // 75 + 16 = 91; drawPoi adds this to the first bound returned for the origin label.
            poiParams.setOriginIconMarginLeft(poiParams.getTextMarginLeft() + 16);
            poiParams.setOriginIconMarginTop(9);
            poiParams.setOriginIconWidth(18);
            poiParams.setOriginIconHeight(32);
            // This icon is tinted and replaced on the first createPoiImage call.
            poiParams.setOriginIcon(BitmapFactory.decodeResource(OscarApplication.getInstance().getResources(), R.raw.poi_origin_phone));



            welcomeParams.setImageWidth(telematics.getPoiResolution().getWidth());
            welcomeParams.setImageHeight(telematics.getPoiResolution().getHeight());
            welcomeParams.setWelcomeIcon(BitmapFactory.decodeResource(OscarApplication.getInstance().getResources(), R.raw.welcome_icon_mma));
            // The 256-pixel square icon spans x 682–938 and y 120–376.
            welcomeParams.setIconMarginLeft(682);
            welcomeParams.setIconMarginTop(120);
            welcomeParams.setIconSize(256);
            welcomeParams.setWelcomeMessage(OscarApplication.getInstance().getString(R.string.Companion_Welcome_Message));
            welcomeParams.setMessageMarginLeft(72);
            welcomeParams.setMessageMarginTop(135);
            // One third of the POI width using integer division; a width of 1280 gives 426.
            welcomeParams.setMessageMaxWidth(telematics.getPoiResolution().getWidth() / 3);
            welcomeParams.setMessageMaxLines(3);
            welcomeParams.setMessageLineSpacing(0);
            welcomeParams.setMessageSize(48);
            welcomeParams.setMessageColor(AppResources.getColor(R.color.poi_text_color_55));
        }
    }
}
