/*
 * One tile showing a facility's icon and label. The model is stored by setSurroundingInfoDetail
 * and applied only when bindDetail runs, which EvSurroundingInfoView calls right after setting
 * every tile's model.
 */
package com.ixtatia.mbevcorekit.surroundinginfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.surroundinginfo.model.EvSurroundingInfoModel;

public class EvSurroundingInfoItemView extends LinearLayout {

    private EvSurroundingInfoModel detail;

    private ImageView iconView;
    private TextView titleView;

    public EvSurroundingInfoItemView(Context context) {
        super(context);
        initViews();
    }

    public EvSurroundingInfoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EvSurroundingInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The item layout is inflated with this view as its parent, so the icon and title views
        // are its children.
        View root = LinearLayout.inflate(getContext(), R.layout.ev_surrounding_info_item_view, this);
        iconView = root.findViewById(R.id.surrounding_info_image_view);
        titleView = root.findViewById(R.id.surrounding_info_title);
    }

    public void bindDetail() {
        // A null model, or one without a SurroundingInfo, returns early. The tile keeps the icon
        // and text from any earlier bind, and the parent view decides its visibility.
        if (detail == null || detail.getSurroundingInfo() == null || iconView == null || titleView == null)
            return;
        iconView.setImageResource(detail.getIconRes());
        titleView.setText(detail.getLabel());
    }

    public void setSurroundingInfoDetail(EvSurroundingInfoModel detail) {
        this.detail = detail;
    }
}
