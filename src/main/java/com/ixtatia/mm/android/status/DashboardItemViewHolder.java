/*
 * Renders one dashboard status tile in a RecyclerView. The constructor binds the layout's views
 * through ButterKnife, and bind fills in the labels, icon, battery bar, warning count and click
 * handling from a StatusItem and its presenter. bind then calls updateStatusBackground, which
 * picks a tile background by status, dims it for disabled or unknown items, and starts or stops
 * the spinner for in-process states. bind sets both the shown and the hidden case of each optional
 * view, so a reused holder does not keep views left visible by its previous item.
 */
package com.ixtatia.mm.android.status;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.custom.view.DashboardItemBatteryProgressBar;
import com.ixtatia.mm.android.status.statusitems.ChargeStatus;
import com.ixtatia.mm.android.status.statusitems.DashboardSummaryStatus;
import com.ixtatia.mm.android.status.statusitems.LockStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.status.statusitems.StatusItemPresenter;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

public class DashboardItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * These view fields are assigned by the ViewBinder in the same package during
     * ButterKnife.bind, which is why they are package-visible.
     */
    TextView topLabel;

    TextView bottomLabel;

    ImageView image;

    DashboardItemBatteryProgressBar batteryProgress;

    OscarTextView numOfWarnings;

    TextView iconText;

    View statusContainer;

    View statusInProcess;

    /**
     * Starts and stops the rotation of the statusInProcess view.
     */
    private RotateAnimationProvider rotateAnimations;

    public DashboardItemViewHolder(View itemView, RotateAnimationProvider rotateAnimations) {
        super(itemView);
        this.rotateAnimations = rotateAnimations;
        // Must run after super(itemView); every view field stays null until this binding
        // completes.
        ButterKnife.bind(this, itemView);
    }

    private void startProgressAnimation() {
        rotateAnimations.startRotation(1200, statusInProcess);
    }

    private void stopProgressAnimation() {
        rotateAnimations.stopRotation(statusInProcess);
    }

    private void updateStatusBackground(StatusItem item, final Activity activity) {
        // Each call loads three fresh drawables and mutates them, so setAlpha changes only these
        // copies and not the state shared with other users of the same resource.
        Drawable backgroundDrawable = activity.getResources().getDrawable(R.drawable.button_dash_empty);
        backgroundDrawable.mutate();

        Drawable backgroundGreenDrawable = activity.getResources().getDrawable(R.drawable.button_dash_empty_green);
        backgroundGreenDrawable.mutate();

        Drawable backgroundWarningDrawable = activity.getResources().getDrawable(R.drawable.button_dash_empty_warning);
        backgroundWarningDrawable.mutate();

        // The default branch throws, so a Status value added without a case here makes bind crash.
        switch (item.getStatus()) {
            case SET:
            case IN_PROCESS:
            case IN_PROCESS_ENABLING:
            case NORMAL:
            case PARTLY_DISCHARGED:
                // Dimmed only when the item is disabled; an enabled item keeps the freshly loaded
                // drawable's alpha.
                if (!item.isEnabled()) {
                    backgroundDrawable.setAlpha(item.getPresenter().getDimmedAlpha());
                    statusContainer.setBackground(backgroundDrawable);
                } else {
                    statusContainer.setBackground(backgroundDrawable);
                }
                break;
            case IN_PROCESS_DISABLING:
            case WARNING:
            case CHARGE_FAILURE:
                if (!item.isEnabled()) {
                    backgroundWarningDrawable.setAlpha(item.getPresenter().getDimmedAlpha());
                }
                statusContainer.setBackground(backgroundWarningDrawable);
                break;

            // UNKNOWN and DISABLED are dimmed whether or not the item is enabled.
            case UNKNOWN:
            case DISABLED:
                backgroundDrawable.setAlpha(item.getPresenter().getDimmedAlpha());
                statusContainer.setBackground(backgroundDrawable);
                break;
            case CHARGING:
            case END_OF_CHARGE:
                if (!item.isEnabled()) {
                    backgroundGreenDrawable.setAlpha(item.getPresenter().getDimmedAlpha());
                    statusContainer.setBackground(backgroundGreenDrawable);
                } else {
                    statusContainer.setBackground(backgroundGreenDrawable);
                }
                break;
            default:
                throw new RuntimeException("Unhandled case: " + item.getStatus());
        }

        // animation handling
        if (item.getStatus().isInProcess()) {
            startProgressAnimation();
            statusInProcess.setVisibility(View.VISIBLE);
        } else {
            statusInProcess.setVisibility(View.GONE);
            stopProgressAnimation();
        }

        // keep this highest order
        if (item.getClass() == LockStatus.class) {
            if (!item.getStatus().isInProcess()) {
                Drawable backgroundLockDrawable = activity.getResources().getDrawable(((LockStatus) item).getButtonBackgroundRes());
                backgroundLockDrawable.mutate();
                if (item.getStatus() == StatusItem.Status.DISABLED || item.getStatus()  == StatusItem.Status.UNKNOWN) {
                    backgroundLockDrawable.setAlpha(item.getPresenter().getDimmedAlpha());
                }
                statusContainer.setBackground(backgroundLockDrawable);
            }
        }
    }


    public void bind(final StatusItem item, final Activity activity) {
        final StatusItemPresenter presenter = item.getPresenter();

        topLabel.setText(item.getLabel());
        bottomLabel.setText(item.getStatusText());

        int drawableId;
        // Icon choice: SET uses the set icon, IN_PROCESS and IN_PROCESS_ENABLING the normal icon,
        // IN_PROCESS_DISABLING the alert icon, and every other status, such as WARNING or
        // CHARGING, the label resource.
        switch (item.getStatus()) {
            case SET:
                drawableId = item.getSetIconResId();
                break;
            case IN_PROCESS:
            case IN_PROCESS_ENABLING:
                drawableId = item.getIconResId();
                break;
            case IN_PROCESS_DISABLING:
                drawableId = item.getAlertIconResId();
                break;
            default:
                drawableId = item.getLabelResId();
                break;
        }

        Drawable iconDrawable = AppResources.getDrawable(activity, drawableId);
        // Reset to true on every bind, then turned off only for a summary tile whose warning text
        // is non-empty.
        image.setAdjustViewBounds(true);
        if (item.getClass() == DashboardSummaryStatus.class) {
            if (!Strings.isNullOrEmpty(item.getWarningText())) {
                image.setAdjustViewBounds(false);
            }
        }
        iconDrawable.setAlpha(presenter.getIconAlpha());
        image.setImageDrawable(iconDrawable);

        // The battery bar replaces the icon only for a ChargeStatus with isClimaControlEnabled
        // true; every other item shows the icon and hides the bar.
        if (item.getClass() == ChargeStatus.class) {
            ChargeStatus chargeItem = (ChargeStatus) item;
            if (chargeItem.isClimaControlEnabled()) {
                image.setVisibility(View.GONE);
                batteryProgress.setVisibility(View.VISIBLE);
                batteryProgress.setState(chargeItem.getBatteryStatus());
                batteryProgress.setProgress(chargeItem.getChargePercent());
                batteryProgress.setAlpha(presenter.getIconAlpha());
            } else {
                image.setVisibility(View.VISIBLE);
                batteryProgress.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.VISIBLE);
            batteryProgress.setVisibility(View.GONE);
        }

        // The tag joins a fixed prefix with the item's simple class name, for example
        // "StatusItem_LockStatus".
        itemView.setTag("StatusItem_" + item.getClass().getSimpleName());
        itemView.setOnClickListener(item.getClickListener(activity));

        // deal with the warningBar
        if (item.getClass() == DashboardSummaryStatus.class) {
            numOfWarnings.setVisibility(View.VISIBLE);
            numOfWarnings.setText(item.getWarningText());
            numOfWarnings.setTextColor(AppResources.getColor(R.color.mainRed));
        } else {
            numOfWarnings.setVisibility(View.GONE);
        }

        iconText.setText(item.getDescription());
        iconText.setTextColor(presenter.getTitleColor());

        updateStatusBackground(item, activity);

        // Full colour and image alpha 255 need all three conditions: status is not DISABLED,
        // status is not UNKNOWN, and the item is enabled. Any failure gives the divider colour and
        // the presenter's dimmed alpha.
        if (item.getStatus() != StatusItem.Status.DISABLED && item.getStatus()  != StatusItem.Status.UNKNOWN && item.isEnabled()) {
            topLabel.setTextColor(presenter.getDefaultColor());
            bottomLabel.setTextColor(presenter.getDefaultColor());
            image.setAlpha(255);
        } else {
            topLabel.setTextColor(presenter.getDividerColor());
            bottomLabel.setTextColor(presenter.getDividerColor());
            image.setAlpha(presenter.getDimmedAlpha());
        }
    }
}
