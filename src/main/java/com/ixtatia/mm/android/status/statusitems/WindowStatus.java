/*
 * Turns a CompositeVehicle's window attributes into a dashboard status tile with a headline, a
 * description, an icon and per-window texts. The constructor reads the leaf-page enablement and
 * the aggregate windows-closed attribute once, and hands an inverted open flag to the base class.
 * When getCachedText is empty, getItemStatusText first fills the rear-unavailable flag and the
 * four per-window text and closed pairs through getWindowText. It then maps the aggregate value to
 * the headline, the description and closed. The click listener can run openLeafScreen, which acts
 * only while the leaf page is enabled, and isDataValid also requires that flag.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.IValueWithVehicleAttributeStatus;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.view.leafpagetemplate.util.MmLeafScreenFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Status tile for the vehicle's windows. The per-window texts and flags and closed stay null until
 * getItemStatusText takes its data path. Later calls that hit the cache leave them as they were.
 */
public class WindowStatus extends CollapsibleStatusItem {
    /**
     * Set by getItemStatusText from the aggregate value: true only for CLOSED and false for every
     * other value. The no-data branch leaves it unchanged.
     */
    private Boolean closed;
    /**
     * Set in getItemStatusText from areRearWindowsUnavailable, and stays null until that data path
     * runs.
     */
    private Boolean rearWindowsUnavailable;
    /**
     * Set once in the constructor and never updated, so it reflects the vehicle as it was at
     * construction. It is null when the vehicle or its aggregate attribute is null; otherwise it
     * is isClosed of getValidOrDefault with CLOSED as the fallback.
     */
    private Boolean windowsClosed;
    /**
     * Texts and closed flags for the four windows are filled in pairs from getWindowText. A flag
     * is true only when its window's attribute is VALID and CLOSED.
     */
    private String frontLeftText;
    private String frontRightText;
    private String rearLeftText;
    private String rearRightText;
    private Boolean frontLeftClosed;
    private Boolean frontRightClosed;
    private Boolean rearLeftClosed;
    private Boolean rearRightClosed;
    /**
     * Written on every call that misses the cache, the no-data branch included, so after one such
     * call it is never null.
     */
    private String statusDescription;
    /**
     * True only when the feature list reports WINDOW_LEAF_PAGE as ACTIVATED. It is fixed at
     * construction and read by both openLeafScreen and isDataValid.
     */
    private boolean leafPageEnabled;

    public WindowStatus(CompositeVehicle compositeVehicle, Phenotype phenotype, List<FeatureEnablement> features) {
        super(compositeVehicle, phenotype);
        // Calling equals on the constant keeps a null enablement from throwing: null or any value
        // other than ACTIVATED gives false.
        leafPageEnabled = Enablement.ACTIVATED.equals(FeatureStatusUtil.getEnablement(features, Feature.FeatureName.WINDOW_LEAF_PAGE.name()));
        // Example: with no vehicle, or a vehicle without the aggregate attribute, windowsClosed is
        // null, and the next step passes null on instead of an inverted flag.
        windowsClosed = compositeVehicle != null && compositeVehicle.getVehicleWindowsClosed() != null ? compositeVehicle.getVehicleWindowsClosed().getValidOrDefault(DynamicVehicleData.WindowStatus.CLOSED).isClosed() : null;
        if (compositeVehicle != null) {
            // Value and attribute status reach the base class only when there is a vehicle. With a
            // null vehicle the base keeps its initial state. The value is inverted, as for doors
            // and trunk: true means open, the warning.
            super.setValueWithStatuses(windowsClosed == null ? null : !windowsClosed, new IValueWithVehicleAttributeStatus[]{compositeVehicle.getVehicleWindowsClosed()});
        }
    }

    /**
     * True only when the aggregate window attribute exists and carries a value. getItemStatusText
     * switches on that value, and a switch on a null enum throws.
     */
    private boolean hasWindowsClosedState() {
        return vehicle.getVehicleWindowsClosed() != null && vehicle.getVehicleWindowsClosed().getValue() != null;
    }

    /**
     * Gate for both the data path of getItemStatusText and the status-based icon choice. It needs
     * the base class to report a valid attribute status and an enabled item.
     */
    private boolean isWindowStatusActive() {
        return isAttributeStatusValid() && isEnabled();
    }

    /**
     * Both rear windows must be present, carry a value and report NOT_AVAILABLE. Example: rear
     * left NOT_AVAILABLE with rear right VALID gives false, as does a rear window whose attribute
     * is null.
     */
    private boolean areRearWindowsUnavailable() {
        return vehicle.getVehicleWindowStateRearRight() != null
                && vehicle.getVehicleWindowStateRearRight().getValue() != null
                && vehicle.getVehicleWindowStateRearRight().getStatus() == VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE
                && vehicle.getVehicleWindowStateRearLeft() != null
                && vehicle.getVehicleWindowStateRearLeft().getValue() != null
                && vehicle.getVehicleWindowStateRearLeft().getStatus() == VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE;
    }

    /**
     * Maps one window attribute to its label and a closed flag. The switch runs only after
     * isAttributeValid, so it never sees a null value, and the flag is true only for CLOSED.
     */
    private Pair<String, Boolean> getWindowText(VehicleAttribute<DynamicVehicleData.WindowStatus> window) {
        if (isAttributeValid(window)) {
            switch (window.getValue()) {
                case CLOSED:
                    return new Pair<>(AppResources.getString(R.string.VehicleStatus_Windows_Closed), true);
                // Airing gets its own ventilation label yet still counts as not closed.
                case AIRING_POSITION:
                    return new Pair<>(AppResources.getString(R.string.VehicleStatus_Windows_Single_Window_Ventilation_Position), false);
                case OPENED:
                // These four states share the single-window open label.
                case INTERMEDIATE_POSITION:
                case OTHER_AIRING_POSITION:
                case RUNNING:
                    return new Pair<>(AppResources.getString(R.string.VehicleStatus_Windows_Single_Window_Open), false);
                // Any other enum constant falls back to the unknown label, as an invalid attribute
                // does below.
                default:
                    return new Pair<>(AppResources.getString(R.string.VehicleStatus_Windows_State_Unknown), false);
            }
        }
        // Reached for a null attribute, a null value, or any status other than VALID.
        return new Pair<>(AppResources.getString(R.string.VehicleStatus_Windows_State_Unknown), false);
    }

    /**
     * Does nothing while the leaf page is disabled. Otherwise it asks MmLeafScreenFactory for an
     * intent built from a one-entry list.
     */
    private void openLeafScreen(Activity activity) {
        if (!leafPageEnabled) {
            return;
        }

        ArrayList<Integer> leafs = new ArrayList<>();
        leafs.add(9);
        new MmLeafScreenFactory().createIntent(activity, leafs);
    }

    /**
     * Null-safe: checks the attribute, then its value, then requires status VALID. NOT_AVAILABLE
     * or any other status fails.
     */
    private boolean isAttributeValid(VehicleAttribute<DynamicVehicleData.WindowStatus> state) {
        return state != null && state.getValue() != null && state.getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;
    }

    public Boolean getFrontLeftClosed() {
        return frontLeftClosed;
    }

    public Boolean getFrontRightClosed() {
        return frontRightClosed;
    }

    public Boolean getRearLeftClosed() {
        return rearLeftClosed;
    }

    public Boolean getRearRightClosed() {
        return rearRightClosed;
    }

    public Boolean getClosed() {
        return closed;
    }

    public Boolean getRearWindowsUnavailable() {
        return rearWindowsUnavailable;
    }

    public Boolean getWindowsClosed() {
        return windowsClosed;
    }

    public String getFrontLeftText() {
        return frontLeftText;
    }

    public String getFrontRightText() {
        return frontRightText;
    }

    public String getRearLeftText() {
        return rearLeftText;
    }

    public String getRearRightText() {
        return rearRightText;
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // The lambda captures the activity and reads leafPageEnabled only when it runs.
        // ClickHandlerFactory picks the listener from the phenotype, the current status, and
        // whether the attribute status is exactly VALID.
        return new ClickHandlerFactory(activity, true, () -> openLeafScreen(activity))
                .getListenerFor(phenotype, getStatus(), getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID);
    }

    @Override
    public boolean isDataValid() {
        // With the leaf-page feature not activated, this is false even when the window data itself
        // is active.
        return isWindowStatusActive() && leafPageEnabled;
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_Windows;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_window_closed_regular_dashboard;
    }

    @Override
    int getActiveIconRes() {
        // Reads the aggregate with CLOSED as fallback and checks airing first. Only an airing
        // status selects the ventilate icon; a closed status, any other status and the inactive
        // case all return the open-warning drawable.
        if (isWindowStatusActive()) {
            DynamicVehicleData.WindowStatus windowStatus = vehicle.getVehicleWindowsClosed().getOrDefault(DynamicVehicleData.WindowStatus.CLOSED);
            if (windowStatus.isAiring()) {
                return R.drawable.ic_window_ventilate_warning_dashboard;
            } else if (windowStatus.isClosed()) {
                return R.drawable.ic_window_open_warning_dashboard;
            }
        }
        return R.drawable.ic_window_open_warning_dashboard;
    }

    @Override
    int getNoDataResId() {
        return 0;
    }

    @Override
    String getItemStatusText() {
        // A non-empty cached text is returned as is, and no field is recomputed. The getters then
        // still hold the values from the last uncached call.
        if (!getCachedText().isEmpty()) {
            return getCachedText();
        } else {
            // hasWindowsClosedState keeps the switch below from receiving a null enum. Both checks
            // must hold before any per-window field is written.
            if (isWindowStatusActive() && hasWindowsClosedState()) {
                // Per-window fields are filled before the aggregate switch, so every branch of
                // that switch leaves them current.
                rearWindowsUnavailable = areRearWindowsUnavailable();
                // The same Pair variable serves all four windows; each result is copied into its
                // fields before the next call replaces it.
                Pair<String, Boolean> window = getWindowText(vehicle.getVehicleWindowStateFrontLeft());
                frontLeftText = window.first;
                frontLeftClosed = window.second;

                window = getWindowText(vehicle.getVehicleWindowStateFrontRight());
                frontRightText = window.first;
                frontRightClosed = window.second;

                window = getWindowText(vehicle.getVehicleWindowStateRearLeft());
                rearLeftText = window.first;
                rearLeftClosed = window.second;

                window = getWindowText(vehicle.getVehicleWindowStateRearRight());
                rearRightText = window.first;
                rearRightClosed = window.second;

                DynamicVehicleData.WindowStatus windowStatus = vehicle.getVehicleWindowsClosed().getValue();

                // Example: an aggregate AIRING_POSITION gives closed false, the ventilation
                // description and the ventilation headline. A front-left window that reports
                // CLOSED still gets frontLeftClosed true.
                switch (windowStatus) {
                    case CLOSED:
                        statusDescription = AppResources.getString(R.string.VehicleStatus_Windows_Closed_Description);
                        // The only branch that sets closed to true.
                        closed = true;
                        return AppResources.getString(R.string.VehicleStatus_Windows_Closed);
                    // Grouped as in getWindowText, so aggregate and single-window texts agree on
                    // which states count as open.
                    case OPENED:
                    case INTERMEDIATE_POSITION:
                    case OTHER_AIRING_POSITION:
                    case RUNNING:
                        closed = false;
                        statusDescription = AppResources.getString(R.string.VehicleStatus_Windows_Open_Description);
                        return AppResources.getString(R.string.VehicleStatus_Windows_Open);
                    case AIRING_POSITION:
                        closed = false;
                        statusDescription = AppResources.getString(R.string.VehicleStatus_Windows_Ventilation_Position_Description);
                        return AppResources.getString(R.string.VehicleStatus_Windows_Ventilation_Position);
                    // Other enum constants get the unknown description and the global no-data
                    // headline, with closed false.
                    default:
                        closed = false;
                        statusDescription = AppResources.getString(R.string.VehicleStatus_Windows_State_Unknown);
                        return AppResources.getString(R.string.Global_NoData);
                }
            } else {
                // Inactive item or no aggregate value: only statusDescription changes. closed,
                // rearWindowsUnavailable and the per-window fields keep their last values, or stay
                // null if no data path has run yet.
                statusDescription = AppResources.getString(R.string.VehicleStatus_Windows_State_Unknown);
                return AppResources.getString(R.string.Global_NoData);
            }
        }
    }

    public String getStatusDescription() {
        return statusDescription;
    }
}
