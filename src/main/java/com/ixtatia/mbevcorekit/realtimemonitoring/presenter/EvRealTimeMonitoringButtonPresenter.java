package com.ixtatia.mbevcorekit.realtimemonitoring.presenter;

import android.content.res.Resources;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.util.DateUtil;

import java.util.Date;

/**
 * How long the running charging session has lasted, for the map's real-time button.
 */
public class EvRealTimeMonitoringButtonPresenter {

    private String startTime;

    /**
     * The session start as an ISO 8601 timestamp.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * The time from the start until now, e.g. "1 h 05 min"; "" when the start is not a timestamp
     * or lies in the future.
     */
    public String getFormattedChargeTime(Resources resources) {
        Date start = DateUtil.parseTimestamp(startTime);
        if (start == null || resources == null) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - start.getTime()) / 60000L;
        if (minutes < 0) {
            return "";
        }
        return resources.getString(R.string.Ev_Emsp_Real_Time_Charge_Time, (int) (minutes / 60), (int) (minutes % 60));
    }
}
