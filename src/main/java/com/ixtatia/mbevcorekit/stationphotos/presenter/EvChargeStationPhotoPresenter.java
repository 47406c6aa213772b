/*
 * Holds the photo list for EvChargeStationPhotoView. The getter returns the same list instance,
 * and the view removes failed photos from it in place.
 */
package com.ixtatia.mbevcorekit.stationphotos.presenter;

import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;

import java.util.ArrayList;

public class EvChargeStationPhotoPresenter {

    private ArrayList<EvChargeStationPhotoDetails> photos;

    public ArrayList<EvChargeStationPhotoDetails> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<EvChargeStationPhotoDetails> photos) {
        this.photos = photos;
    }
}
