package com.ixtatia.mm.android.companion.util.imageparam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;

import lombok.Data;

@Data
public class PoiImageParams {

    /**
     * Width of the entire POI image.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Top and left offset for the map image, relative to the top and left side of the POI image canvas
     */
    private int mapMarginLeft;
    private int mapMarginTop;
    /**
     * Size of the MAP background.
     */
    private int mapWidth;
    private int mapHeight;
    private int mapCornerRadius;
    /**
     * Top and left offset for the "Map not available" icon, relative to the top and left side of the MAP background (not the POI image canvas),
     * the top and left side of the MAP background is the zero point.
     */
    private int mapNotAvailableIconMarginLeft;
    /**
     * The icon's canvas position is the map margin plus this margin. For example, mapMarginLeft 20
     * and an icon margin of 30 place the icon 50 from the canvas left.
     */
    private int mapNotAvailableIconMarginTop;
    /**
     * Size of the "Map not available" icon
     */
    private int mapNotAvailableIconWidth;
    private int mapNotAvailableIconHeight;
    /**
     * Top and left offset for the container, relative to the top and left side of the POI image canvas
     */
    private int containerMarginLeft;
    private int containerMarginTop;
    /**
     * Size of the POI text container, including name, address and origin. Map image will not be part of this container
     */
    private int containerWidth;
    private int containerHeight;
    /**
     * Top and left offset for the text content in the POI text container, relative to the top and left side of the POI image canvas
     */
    private int textMarginLeft;
    /**
     * These are relative to the canvas, not the container. With containerMarginLeft 10 and
     * textMarginLeft 24, the text sits 14 inside the container.
     */
    private int textMarginTop;
    /**
     * Maximum allowed width for any text item in the POI text container, including name, address and origin
     */
    private int textMaxWidth;
    /**
     * Spacing between lines in name/address/origin text
     */
    private int textLineSpacing;
    /**
     * Size of the POI name text
     */
    private int textSizeName;
    /**
     * Size of the POI address text
     */
    private int textSizeAddress;
    /**
     * Size of the POI origin text
     */
    private int textSizeOrigin;
    /**
     * Maximum lines allowed for free-form address
     */
    private int textMaxLinesFreeFormAddress;
    /**
     * If POI name text is too long, max lines allowed
     */
    private int textMaxLinesName;
    /**
     * Maximum lines allowed for address street and house number, if available
     */
    private int textMaxLinesAddressStreetAndHouseNo;
    /**
     * Maximum lines allowed for address city, state and postal code, if available
     */
    private int textMaxLinesAddressCityStatePostalCode;
    /**
     * Maximum lines allowed for POI origin text
     */
    private int textMaxLinesOrigin;
    /**
     * Margin between last line of name/address text and origin text
     */
    private int textOriginMarginTop;
    /**
     * Name and address text color
     */
    @ColorInt private int textColorNameAddress;
    /**
     * Origin text color
     */
    @ColorInt private int textColorOrigin;
    /**
     * Offset for POI origin icon to the top of the origin text layout
     */
    private int originIconMarginLeft;
    private int originIconMarginTop;
    /**
     * Size of the POI origin icon
     */
    private int originIconWidth;
    private int originIconHeight;
    /**
     * The POI origin icon
     */
    @NonNull private Bitmap originIcon;

    public PoiImageParams() {
        // The origin icon is decoded eagerly so originIcon is set from construction. This requires
        // the application context to be available already, and each new instance decodes its own
        // bitmap.
        this.originIcon = BitmapFactory.decodeResource(OscarApplication.getAppContext().getResources(), R.raw.poi_origin_phone);
    }

}
