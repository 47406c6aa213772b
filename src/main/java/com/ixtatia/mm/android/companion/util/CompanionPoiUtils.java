/*
 * Turns an app location into a GPX waypoint for the car and sends POIs with rendered images to a
 * head unit. toGpxWpt passes each address field and the name through sanitizeForCar. That step
 * replaces a fixed set of special characters with spaces only while the connection manager's
 * escape hotfix flag is on. PoiDetails and PoiWithImageParams carry the data into
 * SendPoiWithImageTask. The task renders the POI image off the main thread, sends it to the
 * vehicle's device through MbConnectionManager, and returns the rendered bitmap.
 */
package com.ixtatia.mm.android.companion.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.framework.GpxWpt;
import com.ixtatia.companion.bluetooth.framework.MbConnectionManager;
import com.ixtatia.companion.bluetooth.models.GpxdActivity;
import com.ixtatia.companion.bluetooth.models.GpxdAddress;
import com.ixtatia.companion.bluetooth.models.Poi;
import com.ixtatia.companion.bluetooth.models.VehicleModel;
import com.ixtatia.companion.bluetooth.models.WptExtension;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.StreetAddress;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public class CompanionPoiUtils {

    /**
     * The city is passed for two consecutive address arguments, and one address field is left
     * null. Coordinates become strings via String.valueOf, so 48.1 becomes "48.1". The activity
     * and extension are built from fixed literal values for every location.
     */
    public static GpxWpt toGpxWpt(SendToCarLocation sendToCarLocation) {

        final StreetAddress address = sendToCarLocation.getAddress();
        GpxdAddress gpxdAddress = new GpxdAddress("ISO",
                sanitizeForCar(address.getCountry()),
                sanitizeForCar(address.getState()),
                sanitizeForCar(address.getCity()),
                sanitizeForCar(address.getCity()),
                sanitizeForCar(address.getStreetName()),
                null,
                sanitizeForCar(address.getStreetNumber()),
                sanitizeForCar(address.getPostalCode()));

        GpxdActivity gpxdActivity = new GpxdActivity("ACTIVE", "VALUE", "LEVEL", "UNIT");
        WptExtension wptExtension = new WptExtension("ICONID", "CATEGORY", gpxdActivity, true, gpxdAddress, null);

        return new GpxWpt(String.valueOf(sendToCarLocation.getLatitude()), String.valueOf(sendToCarLocation.getLongitude()), sanitizeForCar(sendToCarLocation.getName()), null, wptExtension);
    }

    /**
     * Null or empty input, or a disabled hotfix flag, returns the argument as is. Otherwise every
     * occurrence of each listed character becomes one space, so "A&B-C" becomes "A B C" and the
     * length is unchanged.
     */
    private static String sanitizeForCar(String stringToSanitize) {
        if((!MbConnectionManager.getInstance().isEscapeSpecialCharsHotfixEnabled()) || TextUtils.isEmpty(stringToSanitize)) {
            return stringToSanitize;
        }

        String[] replacementArray = {"\\","^","$","*","+","?","|","&","<",">","-"};
        String substitutionString = " ";
        String hotFixedString = stringToSanitize;

        boolean hasChanged = false;
        for(String replacement : replacementArray) {
            // String.replace matches literally, so characters such as ^, $ and * are not treated
            // as regex syntax.
            if(hotFixedString.contains(replacement)) {
                hotFixedString=hotFixedString.replace(replacement,substitutionString);
                hasChanged=true;
            }
        }

        if(hasChanged) {
            stringToSanitize = hotFixedString;
        }
        return stringToSanitize;
    }

    public enum Origin {
        PHONE, WEAR
    }

    /**
     * Fields are set only in the constructor; Lombok adds getters, equals/hashCode and toString
     * over all six fields.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    public static class PoiDetails {

        private LatLng destination;
        private GpxWpt destinationDetails;
        private CompanionAddress companionAddress;
        private Bitmap image;
        /**
         * Passed unchanged into the Poi together with CompanionImageUtils.COMPRESS_FORMAT.
         */
        private int imageQuality;
        private Origin origin;

        public PoiDetails(LatLng destination, GpxWpt destinationDetails, CompanionAddress companionAddress, Bitmap image, int imageQuality, Origin origin) {
            this.destination = destination;
            this.destinationDetails = destinationDetails;
            this.companionAddress = companionAddress;
            this.image = image;
            this.imageQuality = imageQuality;
            this.origin = origin;
        }
    }


    /**
     * Rendering and sending both run on the AsyncTask worker thread. The returned image reaches
     * onPostExecute, which is not overridden here.
     */
    public static class SendPoiWithImageTask extends AsyncTask<PoiWithImageParams, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(PoiWithImageParams... poiParams) {

            final PoiDetails poiDetails = poiParams[0].poiDetails;
            final VehicleModel hu = poiParams[0].hu;

            // The image is built from the vehicle's telematics first, because the Poi being sent
            // carries it.
            Bitmap image = CompanionImageUtils.createPoiImage(hu.getTelematics(),poiDetails);

            MbConnectionManager.getInstance().sendPoi(
                    new Poi(poiDetails.destination, poiDetails.destinationDetails, image, poiDetails.imageQuality, CompanionImageUtils.COMPRESS_FORMAT),
                    hu.getDevice());

            return image;
        }
    }


    /**
     * The task reads these package-private fields directly rather than through the Lombok getters.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    public static class PoiWithImageParams {
        PoiDetails poiDetails;
        VehicleModel hu;

        public PoiWithImageParams(PoiDetails poiDetails, VehicleModel hu) {
            this.poiDetails = poiDetails;
            this.hu = hu;
        }
    }
}
