/*
 * Derives opacity and text colours for a StatusItem's views from the item's status and
 * availability. The item is queried again on every call, so results follow any change in what the
 * item returns.
 */
package com.ixtatia.mm.android.status.statuus;

import android.graphics.Color;
import androidx.core.graphics.ColorUtils;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.status.statuus.StatusItem.Status;
import com.ixtatia.mm.android.util.AppResources;

public class StatusItemPresenter {

    private final StatusItem statusItem;

    public StatusItemPresenter(StatusItem statusItem) {
        this.statusItem = statusItem;
    }

    public int getAlpha() {
        // Dims when the status is IN_PROCESS, DISABLED, READ_ONLY or UNKNOWN, or when the
        // availability is INVALID. For example, NORMAL with INVALID gives 150, and WARNING with
        // VALID gives 255. CHARGING is not dimmed.
        boolean shouldDim = shouldDimBasedOnStatus(statusItem.getStatus()) || shouldDimBasedOnAvailability();
        return shouldDim ? StatusItem.PARTIAL_OPACITY : StatusItem.FULL_OPACITY;
    }

    private boolean shouldDimBasedOnStatus(Status status) {
        return status == Status.IN_PROCESS || status == Status.DISABLED || status == Status.READ_ONLY || status == Status.UNKNOWN;
    }

    protected boolean shouldDimBasedOnAvailability() {
        return statusItem.getAvailability() == VehicleAvailability.Availability.INVALID;
    }

    public int getLabelTextColor() {
        // A warning label uses the cherry colour. Any other status uses the header's white at the
        // item's alpha.
        return statusItem.getStatus() == Status.WARNING ? AppResources.getColor(R.color.cherry) : getHeaderTextColor();
    }

    public int getHeaderTextColor() {
        return ColorUtils.setAlphaComponent(Color.WHITE, getAlpha());
    }

    public int getSubHeaderTextColor() {
        int textColor;
        // NextServiceStatus always reports NORMAL, so its overdue state is read from isOverdue
        // instead. This alpha ignores getAlpha, so a dimmed item can still get a fully opaque
        // sub-header.
        if (statusItem instanceof NextServiceStatus) {
            // make next service sub-header white if it is overdue on service
            final int alpha = ((NextServiceStatus) statusItem).isOverdue() ? StatusItem.FULL_OPACITY : StatusItem.PARTIAL_OPACITY;
            textColor = ColorUtils.setAlphaComponent(Color.WHITE, alpha);
        } else {
            // Make all non-next-service sub-headers white if they are a warning
            final int alpha = statusItem.getStatus() != Status.WARNING ? StatusItem.PARTIAL_OPACITY : StatusItem.FULL_OPACITY;
            textColor = ColorUtils.setAlphaComponent(Color.WHITE, alpha);
        }
        return textColor;
    }

    public StatusItem getStatusItem() {
        return statusItem;
    }
}
