/*
 * Renders one status row. bind reads a StatusItem and its StatusItemPresenter and sets the title,
 * the icon or battery gauge, the footer, the dimming, the trailing decoration and the click
 * listener. The trailing area ends in one of four states: an in-process spinner, a chevron, an
 * external-link icon, or nothing. Because RecyclerView reuses holders, each branch sets the
 * visibility and spinner state of the views it governs rather than relying on layout defaults.
 * ButterKnife fills the view fields in the constructor, and rotation runs through the shared
 * RotateAnimationProvider.
 */
package com.ixtatia.mm.android.status.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.custom.view.DashboardItemBatteryProgressBar;
import com.ixtatia.mm.android.status.statusitems.ChargeStatus;
import com.ixtatia.mm.android.status.statusitems.ParkingBrakeStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.status.statusitems.StatusItemPresenter;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.RotateAnimationProvider;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.RippleProvider;

public class StatusViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the ButterKnife binder can assign them. They are null before the
     * constructor's bind and after unbind.
     */
    TextView header;
    TextView subHeader;
    ImageView image;
    DashboardItemBatteryProgressBar batteryProgress;
    LinearLayout statusListItemRippleLayer;
    ImageView decorationIcon;
    View statusInProcess;
    View statusInProcessClickable;

    private final RotateAnimationProvider rotateAnimationProvider;

    public StatusViewHolder(View itemView, RotateAnimationProvider rotateAnimationProvider) {
        super(itemView);
        this.rotateAnimationProvider = rotateAnimationProvider;
        // Fills the fields above from itemView. bind dereferences them without null checks, so the
        // row layout must contain every bound id.
        ButterKnife.bind(this, itemView);
    }

    public void bind(StatusItem item, Activity activity) {
        StatusItemPresenter presenter = item.getPresenter();

        header.setText(item.getTitle());
        // Disabled items replace the icon color with the presenter's divider color.
        header.setTextColor(presenter.getIconColor());
        if(!item.isEnabled()) {
            header.setTextColor(presenter.getDividerColor());
        }

        int iconResId;
        // Any status not listed falls back to the detail resource id, so a new status value shows
        // that icon until it gets its own case.
        switch (item.getStatus()) {
            case SET:
                iconResId = item.getSetIconResId();
                break;
            case IN_PROCESS:
            case IN_PROCESS_ENABLING:
                iconResId = item.getIconResId();
                break;
            case IN_PROCESS_DISABLING:
                iconResId = item.getAlertIconResId();
                break;
            default:
                iconResId = item.getDetailResId();
                break;
        }

        Drawable icon = AppResources.getDrawable(activity, iconResId);
        // This is an exact class comparison, so a subclass of ChargeStatus takes the else branch
        // and never shows the gauge.
        if (item.getClass() == ChargeStatus.class) {
            ChargeStatus chargeStatus = (ChargeStatus) item;

            // With clima control enabled, the battery gauge takes the image's place and is given
            // the battery state and charge percent.
            if (chargeStatus.isClimaControlEnabled()) {
                image.setVisibility(View.GONE);
                batteryProgress.setVisibility(View.VISIBLE);
                batteryProgress.setState(chargeStatus.getBatteryStatus());
                batteryProgress.setProgress(chargeStatus.getChargePercent());
            } else {
                image.setVisibility(View.VISIBLE);
                batteryProgress.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.VISIBLE);
            batteryProgress.setVisibility(View.GONE);
        }

        // Drawable alpha runs from 0 to 255. A ParkingBrakeStatus with a null attribute status
        // gets the fixed 150; every other item gets the presenter's icon alpha.
        icon.setAlpha(item instanceof ParkingBrakeStatus && item.getAttributeStatus() == null ? 150 : presenter.getIconAlpha());
        image.setImageDrawable(icon);

        if (!item.isEnabled()) {
            // Disabled rows dim the image to the presenter's dimmed alpha, and enabled rows set it
            // to 255, so a reused row does not stay dim.
            image.setAlpha(presenter.getDimmedAlpha());
        } else {
            image.setImageAlpha(255);
        }

        subHeader.setTextColor(presenter.getStatusColor());
        subHeader.setText(item.getFooterText());
        // A null or empty footer hides the subheader so it takes no space.
        subHeader.setVisibility(Strings.isNullOrEmpty(item.getFooterText()) ? View.GONE : View.VISIBLE);
        if (!item.isEnabled()) {
            // The dimmed alpha is on the 0 to 255 scale but View alpha runs from 0 to 1, so it is
            // divided by 255; for example, 128 gives about 0.5.
            subHeader.setAlpha((float) presenter.getDimmedAlpha() / 255);
        } else {
            subHeader.setAlpha(1.0f);
        }

        // The in-process check comes first, so an in-process item shows a spinner even when its
        // data is valid or it is refreshing.
        if (item.getStatus().isInProcess()) {
            // With details, the clickable spinner and the decoration icon show; without details,
            // the plain spinner shows and the icon hides. The other spinner is stopped first so
            // that only one rotates, and the ripple is off in both cases.
            if (item.hasDetails()) {
                stopAnimation(statusInProcess);
                statusInProcess.setVisibility(View.GONE);
                startAnimation(statusInProcessClickable);
                statusInProcessClickable.setVisibility(View.VISIBLE);
                decorationIcon.setVisibility(View.VISIBLE);
            } else {
                stopAnimation(statusInProcessClickable);
                statusInProcessClickable.setVisibility(View.GONE);
                startAnimation(statusInProcess);
                statusInProcess.setVisibility(View.VISIBLE);
                decorationIcon.setVisibility(View.GONE);
            }
            RippleProvider.disableRipple(statusListItemRippleLayer);
        } else if (item.isDataValid()) {
            showChevron(activity);
        } else if (item.isRefreshing()) {
            showExternalLink(activity);
        } else {
            resetState();
        }

        decorationIcon.setImageAlpha(presenter.getIconAlpha());

        // Disabled rows dim the decoration icon; enabled rows make it fully opaque.
        if (!item.isEnabled()) {
            decorationIcon.setImageAlpha(presenter.getDimmedAlpha());
        } else {
            decorationIcon.setImageAlpha(255);
        }

        // The listener is replaced on each bind, so a reused row never keeps the previous item's
        // listener.
        itemView.setOnClickListener(item.getClickListener(activity));
    }

    /**
     * Differs from showExternalLink only in the drawable. Both stop and hide both spinners, show
     * the decoration icon and turn the ripple back on.
     */
    private void showChevron(Activity activity) {
        stopAnimation(statusInProcess);
        stopAnimation(statusInProcessClickable);

        statusInProcess.setVisibility(View.GONE);
        statusInProcessClickable.setVisibility(View.GONE);
        decorationIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_list_chevron));
        decorationIcon.setVisibility(View.VISIBLE);

        RippleProvider.enableRipple(statusListItemRippleLayer);
    }

    private void showExternalLink(Activity activity) {
        stopAnimation(statusInProcess);
        stopAnimation(statusInProcessClickable);

        statusInProcess.setVisibility(View.GONE);
        statusInProcessClickable.setVisibility(View.GONE);
        decorationIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_external_link));
        decorationIcon.setVisibility(View.VISIBLE);

        RippleProvider.enableRipple(statusListItemRippleLayer);
    }

    /**
     * Leaves a bare row with no spinner, no decoration icon and no ripple.
     */
    private void resetState() {
        stopAnimation(statusInProcess);
        stopAnimation(statusInProcessClickable);

        statusInProcess.setVisibility(View.GONE);
        statusInProcessClickable.setVisibility(View.GONE);
        decorationIcon.setVisibility(View.GONE);

        RippleProvider.disableRipple(statusListItemRippleLayer);
    }

    private void startAnimation(View view) {
        // Every spinner gets the same startRotation argument, 1200.
        rotateAnimationProvider.startRotation(1200, view);
    }

    private void stopAnimation(View view) {
        rotateAnimationProvider.stopRotation(view);
    }
}
