/*
 * Shared base for vehicle status tiles. Each update method turns one boolean attribute into a
 * NORMAL, WARNING or UNKNOWN status and appends the attribute statuses of related values to a
 * list, which getAttributeStatus aggregates into one status. getStatus, the text getters and the
 * icon getters read that pair together with the phenotype, which defaults to ACTIVATED and decides
 * whether data is shown at all. Subclasses supply icons and strings through the abstract getters
 * and call an update method from their constructor before any getter is used.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.IValueWithVehicleAttributeStatus;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseStatusItem implements StatusItem {

    /**
     * Memo for getCachedText; filled on the first call and never cleared.
     */
    private String cachedText;

    /**
     * Result of the last update call; getStatus returns it only when the phenotype is ACTIVATED
     * and the status list exists.
     */
    private Status status;
    Phenotype phenotype = Phenotype.ACTIVATED;
    protected final CompositeVehicle vehicle;
    /**
     * Created on the first add; null means no update has run, which getStatus reports as DISABLED.
     * Entries may be null for values that carry no status.
     */
    protected List<VehicleAttributeStatus> statuses;

    BaseStatusItem(final CompositeVehicle vehicle, @Nullable Phenotype phenotype) {
        this.vehicle = vehicle;
        if (phenotype != null) {
            this.phenotype = phenotype;
        }
    }

    /**
     * Each value adds one entry, even a null value or one without a status, so every value passed
     * counts toward the aggregate; a null array adds nothing.
     */
    private void addStatuses(IValueWithVehicleAttributeStatus[] values) {
        if (values != null) {
            Stream.of(values).forEach(value -> {
                VehicleAttributeStatus statusFromAttribute = null;
                if (value != null && value.getVehicleAttributeStatus() != null) {
                    statusFromAttribute = value.getVehicleAttributeStatus();
                }
                if (statuses == null) {
                    statuses = new LinkedList<>();
                }
                statuses.add(statusFromAttribute);
            });
        }
    }

    private boolean isAttributeValid(VehicleAttribute attribute) {
        return attribute != null && attribute.getStatus() != null
                && attribute.getStatus() == VehicleAttributeStatus.VALID && attribute.getValue() != null;
    }

    /**
     * VALID with true gives WARNING and VALID with false gives NORMAL. A null attribute, a null
     * value, or an INVALID, NOT_RECEIVED or PENDING_CHANGE status gives UNKNOWN regardless of the
     * value.
     */
    private void setStatusFromAttribute(VehicleAttribute<Boolean> attribute) {
        this.status = (attribute == null || attribute.getValue() == null
                || attribute.getStatus() == VehicleAttributeStatus.INVALID
                || attribute.getStatus() == VehicleAttributeStatus.NOT_RECEIVED
                || attribute.getStatus() == VehicleAttributeStatus.PENDING_CHANGE) ?
                Status.UNKNOWN : attribute.getValue() ? Status.WARNING : Status.NORMAL;
    }

    /**
     * A missing battery attribute counts as 0, the same default passed to getValidOrDefault.
     */
    protected int getBatteryValue(CompositeVehicle vehicle) {
        return vehicle.getBatteryStatus() != null ? vehicle.getBatteryStatus().getValidOrDefault(0) : 0;
    }

    @Override
    public View.OnClickListener getClickListener(Activity activity) {
        // The flag is true when the aggregate is anything but INVALID, including null, or when the
        // feature is not activated; no click action is passed.
        return new ClickHandlerFactory(activity, false, null).getListenerFor(phenotype, getStatus(), getAttributeStatus() != VehicleAttributeStatus.INVALID || phenotype != Phenotype.ACTIVATED);
    }

    @Override
    public VehicleAttributeStatus getAttributeStatus() {
        if (statuses == null) {
            return null;
        }
        // The whole list is aggregated on each call, so the result reflects every status added so
        // far.
        return VehicleAttribute.Companion.aggregate(statuses.toArray(new VehicleAttributeStatus[]{}));
    }

    @Override
    public int getDetailResId() {
        // Same rule as getLabelResId: the active icon appears only for valid, warning, activated
        // data.
        if(getAttributeStatus() == VehicleAttributeStatus.VALID && getStatus().isWarning() && phenotype == Phenotype.ACTIVATED) {
            return getActiveIconRes();
        }
        return getIconRes();
    }

    /**
     * Non-activated items show no-data or not-signed text. Activated items show no data when
     * invalid or UNKNOWN, the given text on warning, and otherwise the subclass's getNoDataResId
     * string, which for the warning lamps is their OK text.
     */
    String getStatusText(int warningTextRes) {
        String text;
        if (phenotype != Phenotype.ACTIVATED) {
            if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
                text = AppResources.getString(R.string.Global_NoData);
            } else {
                text = AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
            }
        } else {
            if (getAttributeStatus() == VehicleAttributeStatus.INVALID || getStatus() == Status.UNKNOWN) {
                text = AppResources.getString(R.string.Global_NoData);
            } else {
                if (getStatus().isWarning()){
                    text = AppResources.getString(warningTextRes);
                } else {
                    text = AppResources.getString(getNoDataResId());
                }
            }
        }
        return text;
    }

    public void updateWithAttribute(VehicleAttribute<Boolean> attr, IValueWithVehicleAttributeStatus... values) {
        setStatusFromAttribute(attr);
        addStatuses(values);
    }

    /**
     * Status follows the value as if it were valid; the flag decides whether the added entry is
     * VALID or INVALID, so false can pull the aggregate toward invalid while the tile status still
     * follows the value.
     */
    public void setValue(Boolean value, boolean set) {
        setStatusFromAttribute(new VehicleAttribute<>(VehicleAttributeStatus.VALID, value));
        if (set) {
            addStatuses(new IValueWithVehicleAttributeStatus[]{new VehicleAttribute(VehicleAttributeStatus.VALID, null)});
        } else {
            addStatuses(new IValueWithVehicleAttributeStatus[]{new VehicleAttribute(VehicleAttributeStatus.INVALID, null)});
        }
    }

    public void setValueWithStatuses(Boolean value, IValueWithVehicleAttributeStatus... statuses) {
        setStatusFromAttribute(new VehicleAttribute<>(VehicleAttributeStatus.VALID, value));
        addStatuses(statuses);
    }

    /**
     * With no arguments only the aggregate is checked, since allMatch on an empty stream is true.
     */
    boolean areAllValid(VehicleAttribute... values) {
        return getAttributeStatus() == VehicleAttributeStatus.VALID
                && Stream.of(values).map((Function<VehicleAttribute, Boolean>) value -> isAttributeValid(value))
                .allMatch((Predicate<Boolean>) value -> value);
    }

    @Override
    public String getWarningText() {
        return null;
    }

    /**
     * When the attribute is not valid and non-null, its value is overwritten with false on the
     * caller's object. A null value under a status outside INVALID, NOT_RECEIVED and
     * PENDING_CHANGE then maps to NORMAL instead of UNKNOWN.
     */
    public void updateBoolean(VehicleAttribute<Boolean> attr, IValueWithVehicleAttributeStatus... values) {
        if(attr != null) {
            if(!attr.isValidAndNotNull()) {
                attr.setValue(false);
            }
        }
        setStatusFromAttribute(attr);

        addStatuses(values);
    }

    String getItemStatusText() {
        return getStatusText(R.string.VehicleStatus_Warning);
    }

    @Override
    public String getFooterText() {
        return getItemStatusText();
    }

    @Override
    public int getIconResId() {
        // Throws unless overridden; AuxHeatStatus supplies its own.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getSetIconResId() {
        return getIconRes();
    }

    abstract int getIconRes();

    abstract int getNoDataResId();

    abstract int getShortTitleResId();

    abstract int getActiveIconRes();

    @Override
    public StatusItemPresenter getPresenter() {
        return new StatusItemPresenter(this);
    }

    @Override
    public Status getStatus() {
        // Non-activated items read NORMAL, and an item never updated reads DISABLED, before the
        // stored status is consulted.
        if (phenotype != Phenotype.ACTIVATED) {
            return Status.NORMAL;
        } else if (getAttributeStatus() == null) {
            return Status.DISABLED;
        }
        return status;
    }

    @Override
    public boolean hasDetails() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public String getStatusText() {
        return getItemStatusText();
    }

    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public String getLabel() {
        return AppResources.getString(getShortTitleResId());
    }

    @Override
    public int getLabelResId() {
        if (getAttributeStatus() == VehicleAttributeStatus.VALID && getStatus().isWarning() && phenotype == Phenotype.ACTIVATED) {
            return getActiveIconRes();
        }
        return  getIconRes();
    }

    @Override
    public boolean isDataValid() {
        return false;
    }

    @Override
    public int getAlertIconResId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTitle() {
        return AppResources.getString(getShortTitleResId());
    }

    /**
     * An empty string means activated data that is neither invalid nor UNKNOWN; because the result
     * is kept, later updates do not change it.
     */
    String getCachedText() {
        if(cachedText != null) {
            return cachedText;
        } else {
            cachedText = "";
            if (phenotype == Phenotype.ACTIVATED) {
                if(getAttributeStatus() == VehicleAttributeStatus.INVALID || getStatus() == Status.UNKNOWN) {
                        cachedText = AppResources.getString(R.string.Global_NoData);
                }
            } else if (phenotype == Phenotype.DEACTIVATED_MESSAGE_UNKNOWN) {
                cachedText = AppResources.getString(R.string.Global_NoData);
            } else {
                cachedText = AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
            }
            return cachedText;
        }
    }

    public boolean isAttributeStatusValid() {
        return getAttributeStatus() == VehicleAttributeStatus.VALID;
    }
}
