package com.ixtatia.mm.android.dashboard.leafpage.warninglamps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.view.imageview.OscarImageView;
import com.ixtatia.mm.android.view.leafpagetemplate.contentviews.MmLeafPageContentView;
import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.IMmLeafPageContentViewModel;

import org.pmw.tinylog.Logger;

/**
 * View for the content part of a warning lamp leaf page.
 */
public class WarningLampContentView extends MmLeafPageContentView {

    private OscarImageView lampIcon;

    /**
     * Creates a new warning lamp content view.
     *
     * @param context a context object
     */
    public WarningLampContentView(final Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .leafpage_warninglamp, this, true);

        // The icon is looked up once here; bindViewModel relies on this field being set first.
        lampIcon = (OscarImageView) view.findViewById(R.id.warninglamp_icon);
    }

    @Override
    public void bindViewModel(IMmLeafPageContentViewModel viewModel) {
        // a model of another type is only logged
        try {
            // A model of any other type throws here and is caught below, which leaves the icon
            // untouched.
            final WarningLampContentViewModel model =
                    (WarningLampContentViewModel) viewModel;
            // apply values to view
            lampIcon.setImageResource(model.getImageResId());

            // Inactive models dim the icon; an active model restores full alpha.
            if (!model.isActive()) {
                lampIcon.setAlpha(0.8f);
            } else {
                lampIcon.setAlpha(1f);
            }

        } catch (ClassCastException actualModelCantCastException) {
            Logger.error(actualModelCantCastException);
        }
    }
}
