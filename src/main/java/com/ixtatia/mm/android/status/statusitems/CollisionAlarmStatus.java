/*
 * Builds the collision-alarm tile from vehicle data read once in the constructor: the alarm flag,
 * the last alarm time when the flag is set, and the battery state. On an activated item, a
 * critical battery state replaces the normal tap with an info dialog. Otherwise a
 * ClickHandlerFactory decides the tap, and its activated action opens the SSO web view at webUrl.
 * Status and footer text prefer cached text, then fall back in turn to no data, the formatted
 * last-alarm time, or the ready text.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DateFormatUtils;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CollisionAlarmStatus extends UncollapsibleStatusItem {

    private final VehicleAttribute<Boolean> collisionAlarmAttribute;
    /**
     * Set only when the alarm flag is true and its timestamp is valid and not null; otherwise it
     * stays null, which hasRecordedAlarm checks.
     */
    private DateTime lastAlarmTime;

    private int batteryState;
    private String webUrl;

    public CollisionAlarmStatus(final CompositeVehicle vehicle, final Phenotype phenotype, final String webUrl) {
        super(vehicle, phenotype);

        this.webUrl = webUrl;
        this.collisionAlarmAttribute = vehicle.getCollisionAlarmHappened();

        if (this.collisionAlarmAttribute != null && this.collisionAlarmAttribute.isValidAndNotNull()) {
            if (this.collisionAlarmAttribute.getValidOrDefault(Boolean.FALSE) && vehicle.getCollisionAlarmTimestamp().isValidAndNotNull()) {
                // The 0L default is only a fallback, because the guard above has already checked
                // that the timestamp is valid and not null.
                final long epoch = vehicle.getCollisionAlarmTimestamp().getOrDefault(0L);
                lastAlarmTime = new DateTime(DateFormatUtils.fromTimestamp(epoch), DateTimeZone.getDefault());
            }

            // Gives the base class a new attribute that carries the alarm's status with a false
            // value, together with the real attribute; this happens only when the alarm attribute
            // is valid and not null.
            super.updateWithAttribute(new VehicleAttribute<>(this.collisionAlarmAttribute.getStatus(), false), this.collisionAlarmAttribute);
        }

        // A critical battery state (2) disables the SSO link.
        batteryState = getBatteryValue(vehicle);

    }

    private boolean hasRecordedAlarm() {
        return collisionAlarmAttribute != null && collisionAlarmAttribute.getValidOrDefault(Boolean.FALSE) && lastAlarmTime != null;
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // Checked before the factory, so a critical battery shows the info dialog even where the
        // normal path would return no listener.
        if (phenotype == Phenotype.ACTIVATED && batteryState == 2) {
            return v -> new ServiceDialogFactory().showInfoDialog(activity, AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                    AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
        }

        final ClickHandlerFactory factory = new ClickHandlerFactory(activity, true, () -> {
            SSOWebViewActivity.launchForResult(activity, new SSOWebViewConfiguration(webUrl, getShortTitleResId(), 1));
        });
        // getStatus here is only DISABLED or NORMAL, never WARNING, so invalid data always gives
        // null. Valid data on an ACTIVATED item launches the SSO view unless the status counts as
        // in process.
        return factory.getListenerFor(phenotype, getStatus(), areAllValid(collisionAlarmAttribute));
    }

    @Override
    public String getFooterText() {
        // Cached text takes priority. The footer then shows getItemStatusText, not the cached text
        // itself.
        if (!getCachedText().equals("")) {
            return getItemStatusText();
        }

        // Reached only when no text is cached; missing or invalid data takes priority over a
        // recorded alarm.
        if (collisionAlarmAttribute == null || !collisionAlarmAttribute.isValidAndNotNull()) {
            return AppResources.getString(R.string.Global_NoData);
        } else if (hasRecordedAlarm()) {
            return AppResources.getString(R.string.VehicleStatus_CollisionAlarm_LastAlarm) + " " + DateFormatUtils.formatDateTime(lastAlarmTime);
        } else {
            return AppResources.getString(getNoDataResId());
        }
    }

    @Override
    public Status getStatus() {
        return phenotype != Phenotype.ACTIVATED ? Status.DISABLED : Status.NORMAL;
    }

    @Override
    public boolean isEnabled() {
        // Uses the same critical value of 2 that switches the tap to the battery info dialog.
        return batteryState != 2 && phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public String getStatusText() {
        // Unlike getFooterText, this returns the cached text itself.
        if (!getCachedText().equals("")) {
            return getCachedText();
        }

        if (collisionAlarmAttribute == null || !collisionAlarmAttribute.isValidAndNotNull()) {
            return AppResources.getString(R.string.Global_NoData);
        } else if (hasRecordedAlarm()) {
            // Shows only the formatted time; getFooterText adds the last-alarm label in front of
            // it.
            return DateFormatUtils.formatDateTime(lastAlarmTime);
        } else {
            return AppResources.getString(getNoDataResId());
        }
    }

    @Override
    public boolean isRefreshing() {
        // Depends only on the alarm attribute and the phenotype, not on the battery state.
        return collisionAlarmAttribute != null && collisionAlarmAttribute.isValidAndNotNull() && phenotype == Phenotype.ACTIVATED;
    }

    @Override
    int getNoDataResId() {
        return R.string.VehicleStatus_CollisionAlarm_Ready;
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_CollisionAlarm;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_collision_alarm;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_dash_collision_alarm;
    }
}
