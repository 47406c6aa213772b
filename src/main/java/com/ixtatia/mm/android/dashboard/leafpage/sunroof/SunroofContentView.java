/*
 * Content view for the sunroof leaf page that shows only a car image. inflateLayout adds the
 * layout to this view and binds the image field. updateView then loads an image keyed on the view
 * model's baumuster value and shows a fixed drawable when no model is given.
 */
package com.ixtatia.mm.android.dashboard.leafpage.sunroof;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.view.leafpagetemplate.contentviews.MmLeafPageContentView;
import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.IMmLeafPageContentViewModel;

import javax.inject.Inject;

public class SunroofContentView extends MmLeafPageContentView {

    ImageView carImageView;
    @Inject ImageService imageService;

    public SunroofContentView(Context context) {
        super(context);
        // imageService is set only here, after super(context) returns, so updateView depends on
        // construction having finished.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate returns the root, which is this view, so
        // ButterKnife binds into this SunroofContentView.
        View view = inflater.inflate(R.layout.leafpage_sunroof, this, true);
        ButterKnife.bind(view);
    }

    @Override
    public void updateView(IMmLeafPageContentViewModel contentViewModel) {
        // The cast throws ClassCastException for any other view model type; null passes the cast
        // and takes the fallback branch.
        SunroofContentViewModel viewModel = (SunroofContentViewModel) contentViewModel;
        if (viewModel != null) {
            // The same car_locks drawable as in the null branch is passed as the last argument.
            imageService.loadImage(carImageView, viewModel.getBaumuster(), "lock", R.drawable.car_locks);
        } else {
            carImageView.setImageResource(R.drawable.car_locks);
        }
    }
}
