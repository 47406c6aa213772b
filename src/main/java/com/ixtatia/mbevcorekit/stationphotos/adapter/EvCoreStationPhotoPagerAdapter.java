/*
 * Backs a ViewPager with one inflated photo page per item and loads each page's image through
 * ImageUtils, handing it the progress bar, the load listener and the photo. instantiateItem
 * inflates the page, and bindPage starts the load and adds the page to the container. destroyItem
 * clears the image for the same URL choice and removes the view. setItems refills the one list in
 * place, so the pager only sees new items after the adapter is set again, as
 * EvChargeStationPhotoView.refreshPhotos does.
 */
package com.ixtatia.mbevcorekit.stationphotos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;
import com.ixtatia.mbevcorekit.stationphotos.util.EvStationImageLoadListener;
import com.ixtatia.mbevcorekit.util.ImageUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.ArrayList;

public class EvCoreStationPhotoPagerAdapter extends PagerAdapter {

    /**
     * This field is never reassigned. setItems copies elements into it, so the caller's list and
     * this one are separate list objects.
     */
    private ArrayList<EvChargeStationPhotoDetails> items = new ArrayList<>();

    private EvStationImageLoadListener loadListener;

    public EvCoreStationPhotoPagerAdapter(EvStationImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    private void bindPage(@NonNull ViewGroup container, int position, View view) {
        if (view == null) return;
        ImageView photoView = view.findViewById(R.id.photo);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        // position must be below items.size(), or get throws.
        EvChargeStationPhotoDetails photo = items.get(position);
        // Prefer the thumbnail, fall back to the full image when no thumbnail is set
        String imageUrl = StringsUtil.isEmpty(photo.getThumbnailUrl()) ? photo.getImageUrl() : photo.getThumbnailUrl();
        ImageUtils.getInstance(view.getContext()).loadImage(imageUrl, photoView, progressBar, loadListener, photo);
        container.addView(view);
    }

    public void setItems(ArrayList<EvChargeStationPhotoDetails> items) {
        // this.items is never null, so only a null argument skips the update, and the previous
        // items stay.
        if (this.items != null && items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // If the list has shrunk since the page was created, nothing is cleared, but the view is
        // still removed below.
        if (items != null && items.size() > position) {
            EvChargeStationPhotoDetails photo = items.get(position);
            // This repeats bindPage's thumbnail-or-full choice, so clearImage gets the URL that
            // was loaded for this position.
            String imageUrl = StringsUtil.isEmpty(photo.getThumbnailUrl()) ? photo.getImageUrl() : photo.getThumbnailUrl();
            ImageUtils.getInstance(container.getContext()).clearImage(imageUrl, (ImageView) ((View) object).findViewById(R.id.photo));
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.ev_station_photo_page, container, false);
        bindPage(container, position, view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is the inflated view that instantiateItem returned, so an identity
        // comparison is enough.
        return view == object;
    }
}
