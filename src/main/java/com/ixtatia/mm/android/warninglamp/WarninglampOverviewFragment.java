/*
 * Builds one row per warning lamp held by the hosting WarninglampActivity's presenter, and a
 * tapped row hands its lamp to activity.showDetail. injectDependencies fills the fields from the
 * application component before the view is built. onCreateView needs the fragment attached to a
 * WarninglampActivity, since it casts getActivity() and reads the list from its presenter.
 */
package com.ixtatia.mm.android.warninglamp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.BaseOscarFragment;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

import java.util.List;

import javax.inject.Inject;

/**
 * The list of the vehicle's warning lamps; a tap opens the lamp's explanation.
 */
public class WarninglampOverviewFragment extends BaseOscarFragment {

    @Inject
    ImageService imageService;
    @Inject
    AppPreferences appPreferences;
    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.warninglamp_overview_fragment, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.warninglamp_list);
        TextView empty = (TextView) view.findViewById(R.id.warninglamp_empty);
        WarninglampActivity activity = (WarninglampActivity) getActivity();
        List<WarninglampResponse.Warninglamp> lamps = activity.getPresenter().getWarninglamps();
        // The presenter returns an empty list instead of null when it has no response, so isEmpty
        // needs no null check; the message shows only for zero lamps.
        empty.setVisibility(lamps.isEmpty() ? View.VISIBLE : View.GONE);
        for (WarninglampResponse.Warninglamp lamp : lamps) {
            // Passing list as the parent with attachToRoot false gives the row the LinearLayout's
            // layout params; addView below attaches it.
            View item = inflater.inflate(R.layout.warninglamp_list_item, list, false);
            ((TextView) item.findViewById(R.id.warninglamp_title)).setText(lamp.getTitle());
            ImageView icon = (ImageView) item.findViewById(R.id.warninglamp_icon);
            // Rows for lamps without an image URL keep the icon as the layout inflates it.
            if (lamp.getImageUrl() != null) {
                imageService.loadImage(lamp.getImageUrl(), icon);
            }
            // The lambda captures this iteration's lamp, so each row opens its own lamp: with
            // three lamps, tapping the second row passes the second object.
            item.setOnClickListener(v -> activity.showDetail(lamp));
            // Rows are added in iteration order, so the screen shows the lamps in the order the
            // response lists them.
            list.addView(item);
        }
        return view;
    }
}
