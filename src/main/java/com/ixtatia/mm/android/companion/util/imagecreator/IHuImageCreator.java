/*
 * Builds a welcome bitmap and a POI bitmap for a head unit; setTelematics configures the layout
 * for a variant and returns the creator for chaining.
 */
package com.ixtatia.mm.android.companion.util.imagecreator;

import android.graphics.Bitmap;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.mm.android.companion.util.CompanionPoiUtils;

public interface IHuImageCreator {

    Bitmap createWelcomeImage();

    Bitmap createPoiImage(CompanionPoiUtils.PoiDetails poiDetails);

    IHuImageCreator setTelematics(MbEnums.Telematics telematics);
}
