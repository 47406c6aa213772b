/*
 * Contract that each vehicle status entry implements for the dashboard and the status list: its
 * status and availability, icons, labels, click behaviour and detail-screen flag, plus a presenter
 * that derives colours from these. The two opacity constants are alpha values that
 * StatusItemPresenter applies to white text.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;

public interface StatusItem {

    /**
     * Alpha on the 0 to 255 scale used by ColorUtils.setAlphaComponent. 255 is opaque, and 150
     * marks dimmed items and secondary text.
     */
    int FULL_OPACITY = 255;
    int PARTIAL_OPACITY = 150;

    boolean isAvailabilityValid();

    Status getStatus();

    int getDashboardDrawableId();

    int getStatusListDrawableId();

    @Nullable
    String getIconText();

    String getTopLabel();

    @Nullable
    String getBottomLabel();

    @Nullable
    String getHeader();

    @Nullable
    String getSubHeader();

    VehicleAvailability.Availability getAvailability();

    View.OnClickListener getClickListener(Activity activity);

    boolean hasLeafActivity();

    boolean isCollapsible();

    @Nullable
    String getNumOfWarnings();

    StatusItemPresenter getPresenter();

    enum Status {
        WARNING,
        NORMAL,
        IN_PROCESS,
        DISABLED,
        READ_ONLY,
        UNKNOWN,
        CHARGING;

        /**
         * Only WARNING counts as a warning. IN_PROCESS, DISABLED and the other values do not.
         */
        public boolean isWarning() {
            return this == WARNING;
        }
    }
}
