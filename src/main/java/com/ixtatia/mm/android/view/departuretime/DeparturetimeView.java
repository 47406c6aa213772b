package com.ixtatia.mm.android.view.departuretime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.R;

/**
 * The departure time part of the preconditioning screen: a title and an info line. An active info
 * is shown highlighted; with a listener the info line opens more details; a disabled one is
 * faded.
 */
public class DeparturetimeView extends LinearLayout {

    private TextView titleView;
    private TextView infoView;

    public DeparturetimeView(Context context) {
        super(context);
        init();
    }

    public DeparturetimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.departure_time_view, this, true);
        titleView = findViewById(R.id.departure_time_title);
        infoView = findViewById(R.id.departure_time_info);
    }

    public void setDepartureTitle(String title) {
        titleView.setText(title);
    }

    public void setDepartureInfo(boolean active, String info, View.OnClickListener onInfoClick) {
        setDepartureInfoEnabled(active, info, onInfoClick, true);
    }

    public void setDepartureInfoEnabled(boolean active, String info, View.OnClickListener onInfoClick, boolean enabled) {
        infoView.setText(info);
        infoView.setTextColor(ContextCompat.getColor(getContext(), active ? R.color.mainYellow : R.color.white));
        infoView.setOnClickListener(enabled ? onInfoClick : null);
        infoView.setClickable(enabled && onInfoClick != null);
        infoView.setAlpha(enabled ? 1f : 0.4f);
    }
}
