/*
 * A LinearLayout that inflates ev_charging_detail_view into itself and shows a station id and
 * description taken from an EvCoreChargingListItemPresenter. The presenter must be set through its
 * setter before updateView; updateView does nothing while it is null, and setting it does not
 * redraw by itself.
 */
package com.ixtatia.mbevcorekit.emsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.presenter.EvCoreChargingListItemPresenter;

public class EvCoreChargingListItemView extends LinearLayout
{
    private TextView titleView;

    private TextView descriptionView;

    private EvCoreChargingListItemPresenter presenter;


    /**
     * Each constructor calls initView, so the children exist whether the view is built in code or
     * from XML.
     */
    public EvCoreChargingListItemView(Context context)
    {
        super(context);
        initView();
    }

    public EvCoreChargingListItemView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public EvCoreChargingListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView()
    {
        // Passing this as root attaches the layout to this view, so the lookups below search its
        // children.
        View view = inflate(getContext(), R.layout.ev_charging_detail_view, this);
        titleView = view.findViewById(R.id.ev_title);
        descriptionView = view.findViewById(R.id.ev_description);

    }

    /**
     * Needs a prior call to setEvCoreChargingListItemPresenter; call again after changing the
     * presenter.
     */
    public void updateView()
    {
        if(presenter==null)
        {
            return;
        }

        if(titleView!=null)
        {
            titleView.setText(presenter.getStationId());
        }

        if(descriptionView!=null)
        {
            descriptionView.setText(presenter.getDescriptionText());
        }
    }

    public void setEvCoreChargingListItemPresenter(EvCoreChargingListItemPresenter presenter)
    {
        this.presenter = presenter;
    }
}
