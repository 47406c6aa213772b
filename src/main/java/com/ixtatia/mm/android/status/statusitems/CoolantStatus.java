/*
 * Coolant-level tile built from the vehicle's low-coolant warning attribute, which is passed to
 * updateBoolean as both arguments. Taps go through a ClickHandlerFactory with warnings enabled,
 * and the data counts as valid only when the attribute status is exactly VALID. The activated
 * action builds a leaf-screen intent for a single entry.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.view.leafpagetemplate.util.MmLeafScreenFactory;

import java.util.ArrayList;

public class CoolantStatus extends CollapsibleStatusItem {

    public CoolantStatus(final CompositeVehicle vehicle, final Phenotype phenotype) {
        super(vehicle, phenotype);
        super.updateBoolean(vehicle.getWarningCoolantLevelLow(), vehicle.getWarningCoolantLevelLow());
    }

    private void openLeafScreen(Activity activity) {
        // createIntent takes a list, and this item always opens exactly one entry.
        ArrayList<Integer> leafList = new ArrayList<>();
        leafList.add(7);
        new MmLeafScreenFactory().createIntent(activity, leafList);
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        final ClickHandlerFactory factory = new ClickHandlerFactory(activity, true, () -> openLeafScreen(activity));
        // Valid data leads to a phenotype dialog or the leaf-screen action. Any status other than
        // VALID, such as NOT_AVAILABLE, counts as invalid and gives a warning dialog only when
        // getStatus is WARNING.
        return factory.getListenerFor(phenotype, getStatus(), getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID);
    }

    @Override
    public boolean isDataValid() {
        return getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID;
    }

    @Override
    public String getTitle() {
        return AppResources.getString(R.string.VehicleStatus_Coolant);
    }

    @Override
    int getNoDataResId() {
        return R.string.VehicleStatus_WarningLamp_Ok;
    }

    @Override
    String getItemStatusText() {
        // Passes the low-coolant text to the base getStatusText, while getNoDataResId supplies the
        // OK text.
        return super.getStatusText(R.string.VehicleStatus_WarningLamp_Low);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_Coolant_Short;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_coolant;
    }

    @Override
    int getActiveIconRes() {
        // Warning variant of the icon; getIconRes returns the plain one.
        return R.drawable.icon_dash_coolant_warning;
    }
}
