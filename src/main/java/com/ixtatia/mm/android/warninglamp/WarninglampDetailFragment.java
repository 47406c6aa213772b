/*
 * Shows the title, description and icon of the warning lamp that the hosting activity's presenter
 * holds as selected. injectDependencies fills the fields from the application component.
 * onCreateView then reads the selection from WarninglampActivity, so the fragment must be attached
 * to that activity, and the lamp chosen, before its view is built.
 */
package com.ixtatia.mm.android.warninglamp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

import javax.inject.Inject;

/**
 * What the selected warning lamp means.
 */
public class WarninglampDetailFragment extends BaseOscarFragment {

    @Inject
    ImageService imageService;
    @Inject
    AppPreferences appPreferences;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.warninglamp_detail_fragment, container, false);
        // The cast throws ClassCastException under any other activity; the selection is read once
        // here, so a later select does not refresh this view.
        WarninglampResponse.Warninglamp lamp = ((WarninglampActivity) getActivity()).getPresenter().getSelected();
        // With nothing selected the layout is returned as inflated, with no text or icon filled
        // in.
        if (lamp != null) {
            ((TextView) view.findViewById(R.id.warninglamp_title)).setText(lamp.getTitle());
            ((TextView) view.findViewById(R.id.warninglamp_description)).setText(lamp.getDescription());
            // Only lamps with an image URL are handed to imageService; otherwise the icon stays as
            // the layout defines it.
            if (lamp.getImageUrl() != null) {
                imageService.loadImage(lamp.getImageUrl(), (ImageView) view.findViewById(R.id.warninglamp_icon));
            }
        }
        return view;
    }
}
