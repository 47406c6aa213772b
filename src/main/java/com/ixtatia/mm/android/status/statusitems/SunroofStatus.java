/*
 * Turns the vehicle's sunroof position into a collapsible dashboard status item with a title,
 * status text, footer and icon; for a lifted roof it also reads the sunroof event. The constructor
 * fixes two flags once. The first is whether the roof counts as open, which it hands to the base
 * class along with the sunroof attribute. The second is whether the sunroof leaf page toggle is
 * activated. getItemStatusText both returns the state text and stores the matching footer, so
 * getDetails only reflects the state after that text has been built. The toggle gates both the
 * click listener and isDataValid.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class SunroofStatus extends CollapsibleStatusItem {

    /**
     * Set once in the constructor and returned by isOpen; false when the vehicle or its sunroof
     * attribute is null.
     */
    private boolean isCritical;
    private boolean isLeafPageEnabled;
    @Setter
    private String footer;

    ///////////////////////////////////////////
    // CONSTRUCTORS
    //////////////////////////////////////////

    public SunroofStatus(CompositeVehicle vehicle, Phenotype phenotype, List<FeatureEnablement> featureEnablements) {
        super(vehicle, phenotype);

        // TILT_SLIDE_SUNROOF_CLOSED is passed as the default, so a value that cannot be used
        // counts as closed and the flag stays false.
        this.isCritical = vehicle != null && vehicle.getSunroofStatus() != null &&
                vehicle.getSunroofStatus().getValidOrDefault(DynamicVehicleData.SunroofStatus.TILT_SLIDE_SUNROOF_CLOSED).isOpen();

        // Calling equals on the constant means a null enablement from the lookup yields false
        // instead of throwing.
        this.isLeafPageEnabled = Enablement.ACTIVATED.equals(FeatureStatusUtil.getEnablement(featureEnablements, Feature.FeatureName.REMOTE_STATUS_SUNROOF_LEAF_PAGE_TOGGLE.name()));

        // With a null vehicle the base class keeps the state its constructor gave it; isCritical
        // is already false in that case.
        if (vehicle != null) {
            super.setValueWithStatuses(this.isCritical, vehicle.getSunroofStatus());
        }
    }


    ///////////////////////////////////////////
    // GETTERS
    //////////////////////////////////////////


    @Override
    int getNoDataResId() {
        return 0;
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_Sunroof;
    }

    @Override
    int getIconRes() {
        return R.drawable.ic_sunroof_closed_regular_dashboard;
    }

    /**
     * Lifted is tested before open, so a value that reports both gets the lifted icon; an inactive
     * item or a closed roof falls through to the generic warning icon.
     */
    @Override
    int getActiveIconRes() {
        if (isActiveAndEnabled()) {
            if (vehicle.getSunroofStatus().getOrDefault(DynamicVehicleData.SunroofStatus.TILT_SLIDE_SUNROOF_CLOSED).isLifted()) {
                return R.drawable.ic_sunroof_lifted_warning_dashboard;
            } else if (vehicle.getSunroofStatus().getOrDefault(DynamicVehicleData.SunroofStatus.TILT_SLIDE_SUNROOF_CLOSED).isOpen()) {
                return R.drawable.ic_sunroof_open_warning_dashboard;
            }
        }
        return R.drawable.icon_dash_sunroof_warning;
    }

    @Override
    public View.OnClickListener getClickListener(Activity activity) {
        // Without the leaf page toggle the item has no click action at all; otherwise
        // ClickHandlerFactory picks the listener from phenotype, status and whether the attribute
        // is VALID.
        if (!isLeafPageEnabled) {
            return null;
        }

        boolean vehicleAttributeStatus = getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;
        return new ClickHandlerFactory(activity, true, () -> openLeafScreen(activity))
                .getListenerFor(phenotype, getStatus(), vehicleAttributeStatus);
    }

    /** The leaf page's texts: the title, the state (which also sets the footer) and the footer. */
    public String getHeadline() {
        return getTitle();
    }

    public String getSubline() {
        return getItemStatusText();
    }

    /**
     * The footer field starts as null and is only written by getItemStatusText or the Lombok
     * setter, so reading it earlier returns null.
     */
    public String getDetails() {
        return getFooter();
    }

    /** A valid value that is not closed. */
    public boolean isOpen() {
        return isCritical;
    }

    /**
     * Requires both a valid, enabled attribute and the activated leaf page toggle; if either
     * fails, the data is invalid.
     */
    @Override
    public boolean isDataValid() {
        return isActiveAndEnabled() && isLeafPageEnabled;
    }


    @Override
    String getItemStatusText() {
        // Cached text wins and returns early, so on that path the footer is not updated.
        if (!getCachedText().isEmpty()) {
            return getCachedText();
        }
        int statusResId;

        // Branches are tried in the order lifted, open, closed. For example, a lifted roof gives
        // the default ventilation status and a footer from getVentilationPositionDescription. A
        // value that is none of the three, or a missing or inactive attribute, gives Global_NoData
        // with the unknown description.
        if (isActiveAndEnabled() && hasSunroofStatus()) {

            // Ventilation position
            if (vehicle.getSunroofStatus().getOrDefault(DynamicVehicleData.SunroofStatus.TILT_SLIDE_SUNROOF_CLOSED).isLifted()) {
                this.setFooter(getVentilationPositionDescription());
                statusResId = R.string.VehicleStatus_Sunroof_Ventilation_Position_Default;

            }
            // Open
            else if (vehicle.getSunroofStatus().getOrDefault(DynamicVehicleData.SunroofStatus.TILT_SLIDE_SUNROOF_CLOSED).isOpen()) {
                this.setFooter(AppResources.getString(R.string.VehicleStatus_Sunroof_Open_Description));
                statusResId = R.string.VehicleStatus_Sunroof_Open;
            }
            // Closed
            else if (vehicle.getSunroofStatus().getOrDefault(DynamicVehicleData.SunroofStatus.TILT_SLIDE_SUNROOF_CLOSED).isClosed()) {
                this.setFooter(AppResources.getString(R.string.VehicleStatus_Sunroof_Closed_Description));
                statusResId = R.string.VehicleStatus_Sunroof_Closed;

            } else {
                this.setFooter(AppResources.getString(R.string.VehicleStatus_Sunroof_Unknown_Description));
                this.setFooter(AppResources.getString(R.string.VehicleStatus_Sunroof_Unknown_Description));
                statusResId = R.string.Global_NoData;
            }

        } else {
            this.setFooter(AppResources.getString(R.string.VehicleStatus_Sunroof_Unknown_Description));
            statusResId = R.string.Global_NoData;
        }

        return AppResources.getString(statusResId);

    }

    ///////////////////////////////////////////
    // HELPERS
    //////////////////////////////////////////
    private String getVentilationPositionDescription() {

        int statusResId;

        // Rain tilt is checked before rain stroke; an event that is absent, null, not VALID, or
        // matches neither falls back to the default ventilation description.
        if (hasSunroofEvent())  {
            if (vehicle.getSunroofEvent().getOrDefault(DynamicVehicleData.SunroofEvent.NOT_ACTIVE).isRainTilt()) {
                statusResId = R.string.VehicleStatus_Sunroof_Ventilation_Position_Rain_Tilt_Description;
            } else if (vehicle.getSunroofEvent().getOrDefault(DynamicVehicleData.SunroofEvent.NOT_ACTIVE).isRainStroke()) {
                statusResId = R.string.VehicleStatus_Sunroof_Ventilation_Position_Rain_Stroke_Description;
            } else {
                statusResId = R.string.VehicleStatus_Sunroof_Ventilation_Position_Default_Description;
            }

        } else {
            statusResId = R.string.VehicleStatus_Sunroof_Ventilation_Position_Default_Description;
        }

        return AppResources.getString(statusResId);
    }

    private boolean isActiveAndEnabled() {
        return isAttributeStatusValid() && isEnabled();
    }

    /**
     * Requires the attribute, its value and a VALID status; hasSunroofStatus below checks only
     * that the attribute and its value are present.
     */
    private boolean hasSunroofEvent() {

        return vehicle.getSunroofEvent() != null
                && vehicle.getSunroofEvent().getValue() != null
                && vehicle.getSunroofEvent().getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;

    }

    private boolean hasSunroofStatus() {
        return vehicle.getSunroofStatus() != null && vehicle.getSunroofStatus().getValue() != null;
    }

    /**
     * Builds a one-element badge list and hands it, with the activity, to
     * MmLeafScreenFactory.createIntent.
     */
    private void openLeafScreen(Activity activity) {
        ArrayList<Integer> badgesIds = new ArrayList<>();
        badgesIds.add(5);
        new MmLeafScreenFactory().createIntent(activity, badgesIds);
    }

}
