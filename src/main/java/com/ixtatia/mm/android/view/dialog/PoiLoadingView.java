package com.ixtatia.mm.android.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtatia.mm.android.R;

/**
 * A small notice on the map while places of one kind load ("Loading charging stations…").
 */
public class PoiLoadingView extends FrameLayout {

    private TextView textView;

    public PoiLoadingView(Context context) {
        super(context);
        init();
    }

    public PoiLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.poi_loading_view, this, true);
        textView = findViewById(R.id.poi_loading_text);
        setVisibility(GONE);
    }

    /** The kind of place is the map marker type, e.g. EVCORECHARGING. */
    public void show(Enum<?> type) {
        String kind = type == null ? "" : type.name().toLowerCase(java.util.Locale.ROOT).replace('_', ' ');
        textView.setText(getContext().getString(R.string.PoiLoadingView_Loading, kind));
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
