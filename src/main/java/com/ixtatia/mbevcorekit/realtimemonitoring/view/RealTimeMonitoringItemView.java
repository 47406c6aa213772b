package com.ixtatia.mbevcorekit.realtimemonitoring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.realtimemonitoring.model.EvRealTimeMonitoringItemDetail;
import com.ixtatia.mbevcorekit.util.OscarTextView;
import com.ixtatia.mbevcorekit.util.StringsUtil;

/**
 * The type Real time monitoring item view.
 */
public class RealTimeMonitoringItemView extends LinearLayout {
    private EvRealTimeMonitoringItemDetail detail;
    private OscarTextView titleText;
    private OscarTextView valueText;
    private ImageView iconImage;

    /**
     * Instantiates a new Real time monitoring item view.
     *
     * @param context the context
     */
    public RealTimeMonitoringItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Instantiates a new Real time monitoring item view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public RealTimeMonitoringItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Instantiates a new Real time monitoring item view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public RealTimeMonitoringItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        ViewGroup view = (ViewGroup) LinearLayout.inflate(getContext(), R.layout.ev_real_time_monitoring_item_view, this);
        titleText = view.findViewById(R.id.real_time_item_title);
        valueText = view.findViewById(R.id.real_time_item_value);
        iconImage = view.findViewById(R.id.real_time_item_image);
    }

    /**
     * Refresh all the asigned real time monitoring detail in the view holders. The method will
     * do nothing if the asigned detail is null. If the detail's value is null or empty, the
     * valueText view holder is left unchanged
     */
    public void refresh() {
        // Nothing is drawn until setRealTimeMonitoringDetail has supplied a detail.
        if (detail == null) {
            return;
        }
        // Icon and title are always rewritten from the detail, unlike the value below.
        iconImage.setImageResource(detail.getIconResId());
        titleText.setText(detail.getTitle());
        // Checking toString() lets any CharSequence value be tested for emptiness. A null or empty
        // value keeps the previously shown reading, so a refresh never blanks a known value.
        if (detail.getValue() != null && !StringsUtil.isEmpty(detail.getValue().toString())) {
            valueText.setText(detail.getValue());
        }
    }

    /**
     * Sets real time monitoring detail to be rendered by the item view.
     *
     * @param detail Real time monitoring detail
     */
    public void setRealTimeMonitoringDetail(EvRealTimeMonitoringItemDetail detail) {
        // This only stores the detail. refresh must be called afterwards to draw it.
        this.detail = detail;
    }
}
