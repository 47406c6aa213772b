/*
 * Moves a GoogleMap camera to fit a list of points with padding, to a given CameraPosition, or
 * back to a remembered centre. Every path goes through moveTo, which stops any running animation,
 * then animates or jumps, and then forgets the remembered centre.
 */
package com.ixtatia.mm.android.location.util;

import com.ixtatia.mm.android.util.DPtoPXConverter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class MoveCamera
{
    /**
     * Padding around fitted bounds in dp, converted to pixels by the injected converter before
     * each use.
     */
    private static final int PADDING_DP = 100;
    /**
     * Set by setLastCenter and cleared by every moveTo, including the one moveToLastCenter makes,
     * so a stored centre is used at most once and is lost after any other move.
     */
    private LatLng lastCenter;
    private DPtoPXConverter dpToPXConverter;

    public MoveCamera(DPtoPXConverter dpToPXConverter)
    {
        this.dpToPXConverter = dpToPXConverter;
    }

    public void execute(GoogleMap googleMap, List<LatLng> latLngs)
    {
        int padding = getPaddingInPX(PADDING_DP);
        LatLngBounds latLngBounds = getLatLngBounds(latLngs);
        // With padding, newLatLngBounds needs the map view to have been laid out already,
        // otherwise the Maps API throws IllegalStateException.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);
        moveTo(googleMap, cameraUpdate, true, null);
    }

    public void execute(GoogleMap googleMap, CameraPosition cameraPosition)
    {
        moveTo(googleMap, CameraUpdateFactory.newCameraPosition(cameraPosition), false, null);
    }

    public void executeWithCallback(GoogleMap googleMap, List<LatLng> latLngs, GoogleMap.CancelableCallback callback)
    {
        int padding = getPaddingInPX(PADDING_DP);
        LatLngBounds latLngBounds = getLatLngBounds(latLngs);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);
        moveTo(googleMap, cameraUpdate, true, callback);
    }

    public void moveTo(GoogleMap googleMap, CameraUpdate cameraUpdate, boolean isAnimated, GoogleMap.CancelableCallback callback)
    {
        // Stopping first cancels any animation in flight, so its callback gets onCancel and the
        // earlier move cannot override this one.
        googleMap.stopAnimation();

        if(isAnimated)
        {
            googleMap.animateCamera(cameraUpdate, callback);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }

        lastCenter = null;
    }

    public void setLastCenter(LatLng latLng)
    {
        lastCenter = latLng;
    }

    /**
     * Does nothing when no centre is stored or it was cleared by an earlier move.
     */
    public void moveToLastCenter(GoogleMap googleMap, boolean isAnimated)
    {
        if(lastCenter != null)
            moveTo(googleMap, CameraUpdateFactory.newLatLng(lastCenter), isAnimated, null);
    }

    public int getPaddingInPX(int paddingInDP)
    {
        return dpToPXConverter.convert(paddingInDP);
    }

    /**
     * Two points (1,1) and (2,3) give bounds from southwest (1,1) to northeast (2,3); an empty
     * list makes build throw IllegalStateException because no point was included.
     */
    public LatLngBounds getLatLngBounds(List<LatLng> latLngs)
    {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs)
        {
            builder.include(latLng);
        }
        return builder.build();
    }

}
