/*
 * Shows station photos in a pager with a dot indicator, reading the list from a presenter passed
 * to setEvChargeStationPresenter. refreshPhotos copies the presenter's list into the adapter and
 * re-attaches the adapter. The view is also the adapter's load listener, so onImageLoadFailed
 * removes the failed photo from the presenter's list and refreshes. Once no photos are left, it
 * hides the whole container. The presenter must be set before refreshPhotos has any effect.
 */
package com.ixtatia.mbevcorekit.stationphotos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.stationphotos.adapter.EvCoreStationPhotoPagerAdapter;
import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;
import com.ixtatia.mbevcorekit.stationphotos.presenter.EvChargeStationPhotoPresenter;
import com.ixtatia.mbevcorekit.stationphotos.util.EvStationImageLoadListener;
import com.ixtatia.mbevcorekit.view.EvCoreViewPagerIndicator;
import com.ixtatia.mbevcorekit.view.WrapContentHeightViewPager;

import java.util.ArrayList;

public class EvChargeStationPhotoView extends LinearLayout implements EvStationImageLoadListener {

    private EvChargeStationPhotoPresenter presenter;

    private EvCoreStationPhotoPagerAdapter pagerAdapter;

    private WrapContentHeightViewPager viewPager;

    private EvCoreViewPagerIndicator indicator;

    private View rootContainer;

    public EvChargeStationPhotoView(Context context) {
        super(context);
        initViews();
    }

    public EvChargeStationPhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EvChargeStationPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as root attaches the inflated layout as children of this view.
        View root = LinearLayout.inflate(getContext(), R.layout.ev_station_photo_view, this);
        rootContainer = root.findViewById(R.id.root_container);
        viewPager = root.findViewById(R.id.station_photo_viewpager);
        indicator = root.findViewById(R.id.station_photo_dot_view);
        // The view registers itself as the listener, so failed loads come back to
        // onImageLoadFailed.
        pagerAdapter = new EvCoreStationPhotoPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    public void refreshPhotos(){
        // With no presenter or no list, nothing changes, including the container's visibility.
        if (presenter == null || presenter.getPhotos() == null) return;
        rootContainer.setVisibility(View.VISIBLE);
        pagerAdapter.setItems(presenter.getPhotos());
        int size = presenter.getPhotos().size();
        // Setting the adapter again makes the pager drop its old pages and rebuild them from the
        // refreshed list.
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // Dots appear only for two or more photos. For example, size 1 or 0 hides the indicator.
        indicator.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onImageLoadFailed(EvChargeStationPhotoDetails photo) {
        if (photo == null || presenter == null) return;
        ArrayList<EvChargeStationPhotoDetails> photos = presenter.getPhotos();
        if (photos == null || photos.isEmpty()) return;
        // contains and remove match by the photo class's equals.
        if (!photos.contains(photo)) return;
        photos.remove(photo);
        refreshPhotos();
        // refreshPhotos has just made the container visible, so hiding it for an empty list has to
        // happen after that call.
        if (photos.isEmpty()) {
            rootContainer.setVisibility(GONE);
        }
    }

    public void setEvChargeStationPresenter(EvChargeStationPhotoPresenter presenter) {
        this.presenter = presenter;
    }
}
