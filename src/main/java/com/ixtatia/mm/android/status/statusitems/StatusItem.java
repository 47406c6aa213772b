/*
 * Defines what the dashboard needs from every status item: a click action, icons, texts, validity
 * flags, an attribute status and a presenter that turns these into colours. The nested Status enum
 * is the common vocabulary used by both the items and the presenter.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;

public interface StatusItem {

    View.OnClickListener getClickListener(final Activity activity);

    boolean isEnabled();

    int getIconResId();

    int getSetIconResId();

    boolean hasDetails();

    boolean isDataValid();

    int getAlertIconResId();

    @Nullable
    String getTitle();

    String getLabel();

    boolean isRefreshing();

    int getLabelResId();

    StatusItem.Status getStatus();

    @Nullable
    String getDescription();

    @Nullable
    String getWarningText();

    int getDetailResId();

    boolean isCompact();

    @Nullable
    String getFooterText();

    VehicleAttribute.VehicleAttributeStatus getAttributeStatus();

    @Nullable
    String getStatusText();

    /**
     * The presenter reads this item's status, details flag and attribute status to work out alpha
     * and colours.
     */
    StatusItemPresenter getPresenter();

    /**
     * Shared state vocabulary. Items map their data onto it, and StatusItemPresenter maps it onto
     * colours.
     */
    enum Status {
        WARNING,
        NORMAL,
        SET,
        IN_PROCESS,
        IN_PROCESS_ENABLING,
        IN_PROCESS_DISABLING,
        DISABLED,
        UNKNOWN,
        CHARGING,
        END_OF_CHARGE,
        CHARGE_FAILURE,
        PARTLY_DISCHARGED;

        /**
         * Exactly three constants count as in process: IN_PROCESS, IN_PROCESS_ENABLING and
         * IN_PROCESS_DISABLING.
         */
        public boolean isInProcess() {
            return this == IN_PROCESS_ENABLING
                || this == IN_PROCESS_DISABLING
                || this == IN_PROCESS;
        }

        public boolean isWarning() {
            return this == WARNING;
        }
    }
}
