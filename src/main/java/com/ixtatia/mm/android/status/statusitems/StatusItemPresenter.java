/*
 * Turns a status item's state into display alpha and colours. The icon and title colours are white
 * with an alpha: faded when the item is inactive or its attribute data is invalid, and fully
 * opaque otherwise. The status colour is picked from the item's Status, its details flag and
 * whether it is enabled.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.util.AppResources;

public class StatusItemPresenter {

    private final StatusItem statusItem;

    public StatusItemPresenter(final StatusItem statusItem) {
        this.statusItem = statusItem;
    }

    /**
     * Because && binds tighter than ||, an in-process status makes the item inactive only when it
     * has no details. DISABLED and UNKNOWN always make it inactive.
     */
    private boolean isInactive(final StatusItem.Status status) {
        return status.isInProcess() && !this.statusItem.hasDetails()
            || status == StatusItem.Status.DISABLED
            || status == StatusItem.Status.UNKNOWN;
    }

    public int getIconAlpha() {
        // 150 dims the icon and 255 is fully opaque.
        return isInactive(this.statusItem.getStatus()) || isInvalidData() ? 150 : 255;
    }

    public int getDimmedAlpha() {
        return 150;
    }

    public int getIconColor() {
        final int white = Color.WHITE;
        final int alpha = getIconAlpha();

        // For example, an alpha of 150 gives white with an alpha byte of 0x96, that is 0x96FFFFFF.
        return ColorUtils.setAlphaComponent(white, alpha);
    }

    public int getTitleColor() {
        return getDefaultColor();
    }

    public int getDefaultColor() {
        return getIconColor();
    }

    public int getDividerColor() {
        return AppResources.getColor(R.color.white_30);
    }

    /**
     * Starts from mainYellow. UNKNOWN uses the faded yellow. In-process statuses use the faded
     * yellow only when the item has no details. CHARGING and END_OF_CHARGE are mint only when the
     * item is enabled and yellow otherwise. CHARGE_FAILURE and WARNING are red. Any other status
     * stays yellow.
     */
    public int getStatusColor() {
        int colorId = R.color.mainYellow;
        int dynamicColor = AppResources.getColor(colorId);

        switch (this.statusItem.getStatus()) {
            case UNKNOWN:
                return AppResources.getColor(R.color.mainYellow_30);
            case IN_PROCESS_DISABLING:
            case IN_PROCESS_ENABLING:
            case IN_PROCESS:
                return !this.statusItem.hasDetails() ?
                    AppResources.getColor(R.color.mainYellow_30) :
                    AppResources.getColor(R.color.mainYellow);
            case CHARGING:
            case END_OF_CHARGE:
                if (statusItem.isEnabled()) {
                    colorId = R.color.mint;
                    break;
                }
                return dynamicColor;
            case CHARGE_FAILURE:
            case WARNING:
                colorId = R.color.mainRed;
        }

        // The colour is looked up again because the switch may have changed colorId without
        // returning.
        dynamicColor = AppResources.getColor(colorId);

        return dynamicColor;
    }

    protected boolean isInvalidData() {
        // Exactly four attribute statuses count as invalid data, and any of them dims the icon
        // through getIconAlpha.
        return statusItem.getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.INVALID ||
            statusItem.getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.PENDING_CHANGE ||
            statusItem.getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.NOT_RECEIVED ||
            statusItem.getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE;
    }
}
