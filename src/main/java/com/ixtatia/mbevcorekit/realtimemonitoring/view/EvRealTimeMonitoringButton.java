package com.ixtatia.mbevcorekit.realtimemonitoring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.realtimemonitoring.presenter.EvRealTimeMonitoringButtonPresenter;
import com.ixtatia.mbevcorekit.util.StringsUtil;
import com.ixtatia.mbevcorekit.view.OscarTextView;

/**
 * The type Ev real time monitoring button.
 */
public class EvRealTimeMonitoringButton extends LinearLayout {
    /**
     * The presenter is created once in init, so it exists for every constructor path before
     * setChargeTime runs.
     */
    private EvRealTimeMonitoringButtonPresenter presenter;
    private OscarTextView chargeTimeText;

    /**
     * Instantiates a new Ev real time monitoring button.
     *
     * @param context the context
     */
    public EvRealTimeMonitoringButton(Context context) {
        super(context);
        init();
    }

    /**
     * Instantiates a new Ev real time monitoring button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public EvRealTimeMonitoringButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Instantiates a new Ev real time monitoring button.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public EvRealTimeMonitoringButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with this view as parent makes the returned root this view itself; every
     * constructor calls this, so the text view exists before setChargeTime.
     */
    private void init() {
        final ViewGroup rootView = (ViewGroup) LinearLayout.inflate(getContext(), R.layout.ev_real_time_monitoring_button, this);
        this.chargeTimeText = rootView.findViewById(R.id.real_time_charge_time);

        this.presenter = new EvRealTimeMonitoringButtonPresenter();
    }

    /**
     * Sets the charge time on the button views
     *
     * @param isoDateTime if the string charge time is not null presenter formats and computes the time for display
     *                    from <b>starttime</b> to <b>current time</b>
     */
    public void setChargeTime(String isoDateTime) {
        // A null start time leaves the current text untouched rather than showing the no-data
        // placeholder.
        if (presenter == null || isoDateTime == null) {
            return;
        }
        presenter.setStartTime(isoDateTime);
        // The time is measured from the given start up to now, so the shown text is only current
        // as of this call.
        final String formattedChargeTime = presenter.getFormattedChargeTime(getResources());
        // An empty formatted result falls back to the no-data string instead of a blank label.
        chargeTimeText.setText(StringsUtil.isEmpty(formattedChargeTime) ? getResources().getString(R.string.Global_NoData) : formattedChargeTime);
    }
}
