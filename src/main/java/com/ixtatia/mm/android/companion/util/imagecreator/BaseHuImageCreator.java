/*
 * Drawing shared by head-unit image creators: a welcome screen made of an icon and a message, and
 * the text side of a POI card. Subclasses fill poiParams and welcomeParams with their variant's
 * layout and create the canvas before calling drawWelcome or drawPoi. Both methods only read those
 * objects. drawPoi stacks address text blocks top to bottom, using the bounds each drawText call
 * returns to place the next block. It then draws the origin label at a fixed top and places the
 * origin icon relative to the bounds returned for that label.
 */
package com.ixtatia.mm.android.companion.util.imagecreator;

import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.companion.util.CompanionAddress;
import com.ixtatia.mm.android.companion.util.CompanionImageUtils;
import com.ixtatia.mm.android.companion.util.CompanionPoiUtils;
import com.ixtatia.mm.android.companion.util.imageparam.ImageParams;
import com.ixtatia.mm.android.companion.util.imageparam.PoiImageParams;
import com.ixtatia.mm.android.companion.util.imageparam.ResizeMethod;
import com.ixtatia.mm.android.companion.util.imageparam.TextParams;
import com.ixtatia.mm.android.companion.util.imageparam.WelcomeImageParams;

class BaseHuImageCreator {

    /**
     * Each creator instance owns its own parameter objects, so layout set for one instance does
     * not affect another.
     */
    protected PoiImageParams poiParams = new PoiImageParams();
    protected WelcomeImageParams welcomeParams = new WelcomeImageParams();


    /**
     * The icon is drawn as a square of iconSize on both sides, scaled, with no rounded corners;
     * the message is drawn afterwards with welcomeParams' text settings.
     */
    protected void drawWelcome(@NonNull Canvas canvas, @NonNull Typeface messageTypeface) {
        CompanionImageUtils.drawImage(canvas, welcomeParams.getWelcomeIcon(), new ImageParams(
                welcomeParams.getIconMarginLeft(),
                welcomeParams.getIconMarginTop(),
                welcomeParams.getIconSize(),
                welcomeParams.getIconSize(),
                null,
                ResizeMethod.SCALE));

        TextParams textParams = new TextParams();
        textParams.setMarginLeft(welcomeParams.getMessageMarginLeft());
        textParams.setMarginTop(welcomeParams.getMessageMarginTop());
        textParams.setMaxWidth(welcomeParams.getMessageMaxWidth());
        textParams.setMaxLines(welcomeParams.getMessageMaxLines());
        textParams.setLineSpacing(welcomeParams.getMessageLineSpacing());
        textParams.setTypeface(messageTypeface);
        textParams.setSize(welcomeParams.getMessageSize());
        textParams.setColor(welcomeParams.getMessageColor());

        CompanionImageUtils.drawText(canvas,
                welcomeParams.getWelcomeMessage(),
                textParams);
    }


    /**
     * bounds must hold at least two values; the second one, plus line spacing, is the top of the
     * first text block. With Ntg55's {0, 45} and spacing 4, the first block starts at 49. A
     * formatted address draws up to three blocks: name, street and city line. An empty block is
     * skipped and does not move the next one down.
     */
    protected void drawPoi(@NonNull CompanionPoiUtils.PoiDetails poiDetails, @NonNull Canvas canvas, @NonNull Typeface nameAddressTypeface, @NonNull Typeface originTypeface, @NonNull int[] bounds) {
        CompanionAddress address = poiDetails.getCompanionAddress();

        TextParams textParams;

        // Each formatted block has its own line cap; the name uses the name text size, and the
        // street and city blocks use the address size.
        if (address.isFormatted()) {

            if (!TextUtils.isEmpty(address.getLine12())) {
                textParams = new TextParams();
                textParams.setMarginLeft(poiParams.getTextMarginLeft());
                textParams.setMarginTop(bounds[1] + poiParams.getTextLineSpacing());
                textParams.setMaxWidth(poiParams.getTextMaxWidth());
                textParams.setMaxLines(poiParams.getTextMaxLinesName());
                textParams.setLineSpacing(poiParams.getTextLineSpacing());
                textParams.setTypeface(nameAddressTypeface);
                textParams.setSize(poiParams.getTextSizeName());
                textParams.setColor(poiParams.getTextColorNameAddress());

                // Reassigning bounds makes the next block start below however many lines this one
                // wrapped to.
                bounds = CompanionImageUtils.drawText(canvas,
                        address.getLine12(),
                        textParams);
            }

            if (!TextUtils.isEmpty(address.getLine34())) {
                textParams = new TextParams();
                textParams.setMarginLeft(poiParams.getTextMarginLeft());
                textParams.setMarginTop(bounds[1] + poiParams.getTextLineSpacing());
                textParams.setMaxWidth(poiParams.getTextMaxWidth());
                textParams.setMaxLines(poiParams.getTextMaxLinesAddressStreetAndHouseNo());
                textParams.setLineSpacing(poiParams.getTextLineSpacing());
                textParams.setTypeface(nameAddressTypeface);
                textParams.setSize(poiParams.getTextSizeAddress());
                textParams.setColor(poiParams.getTextColorNameAddress());

                bounds = CompanionImageUtils.drawText(canvas,
                        address.getLine34(),
                        textParams);
            }

            if (!TextUtils.isEmpty(address.getLine56())) {
                textParams = new TextParams();
                textParams.setMarginLeft(poiParams.getTextMarginLeft());
                textParams.setMarginTop(bounds[1] + poiParams.getTextLineSpacing());
                textParams.setMaxWidth(poiParams.getTextMaxWidth());
                textParams.setMaxLines(poiParams.getTextMaxLinesAddressCityStatePostalCode());
                textParams.setLineSpacing(poiParams.getTextLineSpacing());
                textParams.setTypeface(nameAddressTypeface);
                textParams.setSize(poiParams.getTextSizeAddress());
                textParams.setColor(poiParams.getTextColorNameAddress());

                // The returned bounds are ignored, since the origin row below uses a fixed top
                // rather than stacking.
                CompanionImageUtils.drawText(canvas,
                        address.getLine56(),
                        textParams);
            }

        } else if (!TextUtils.isEmpty(address.getLine12())) {
            textParams = new TextParams();
            textParams.setMarginTop(bounds[1] + poiParams.getTextLineSpacing());
            textParams.setMarginLeft(poiParams.getTextMarginLeft());
            textParams.setMaxWidth(poiParams.getTextMaxWidth());
            textParams.setMaxLines(poiParams.getTextMaxLinesFreeFormAddress());
            textParams.setLineSpacing(poiParams.getTextLineSpacing());
            textParams.setTypeface(nameAddressTypeface);
            textParams.setSize(poiParams.getTextSizeAddress());
            textParams.setColor(poiParams.getTextColorNameAddress());

            CompanionImageUtils.drawText(canvas,
                    address.getLine12(),
                    textParams);
        }


        // The origin row is drawn even when no address text was drawn, at TextOriginMarginTop
        // regardless of how tall the address blocks grew.
        textParams = new TextParams();
        textParams.setMarginLeft(poiParams.getTextMarginLeft());
        textParams.setMarginTop(poiParams.getTextOriginMarginTop());
        textParams.setMaxWidth(poiParams.getTextMaxWidth());
        textParams.setMaxLines(poiParams.getTextMaxLinesOrigin());
        textParams.setLineSpacing(poiParams.getTextLineSpacing());
        textParams.setTypeface(originTypeface);
        textParams.setSize(poiParams.getTextSizeOrigin());
        textParams.setColor(poiParams.getTextColorOrigin());

        // bounds now comes from the origin label and feeds the icon position below.
        bounds = CompanionImageUtils.drawText(canvas,
                OscarApplication.getInstance().getString(R.string.Companion_SentFrom_Android),
                textParams);

        // The icon's left is the label's first returned value plus originIconMarginLeft. Its top
        // is the label's top plus originIconMarginTop.
        CompanionImageUtils.drawImage(canvas, poiParams.getOriginIcon(), new ImageParams(
                bounds[0] + poiParams.getOriginIconMarginLeft(),
                poiParams.getTextOriginMarginTop() + poiParams.getOriginIconMarginTop(),
                poiParams.getOriginIconWidth(),
                poiParams.getOriginIconHeight(),
                null,
                ResizeMethod.SCALE));
    }
}
