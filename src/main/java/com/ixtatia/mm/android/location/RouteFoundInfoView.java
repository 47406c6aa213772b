/*
 * Inflates the route-info layout into this frame and binds its views. It then fills the header,
 * the send-to-car success message and, when the model enables it, the travel time, and wires the
 * dismiss button to the listener passed in.
 */
package com.ixtatia.mm.android.location;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ViewHelpers;

public class RouteFoundInfoView extends FrameLayout {
    @BindView(R.id.dismiss_info_panel) TextView dismissInfoPanel;
    @BindView(R.id.info_header) TextView infoHeader;
    @BindView(R.id.info_message) TextView infoMessage;
    @BindView(R.id.travel_type_icon) ImageView travelTypeIcon;
    @BindView(R.id.destination_travel_time) TextView destinationTravelTime;

    public RouteFoundInfoView(Context context, OnClickListener dismissOnClickListener, final LocationMapViewModel model) {
        super(context, null);
        inflate(context, R.layout.view_route_info, this);
        ButterKnife.bind(this);

        // When the flag is off, the travel-time text and icon keep whatever the layout defines.
        if (model.isTrackingStateHUEnabled()) {
            destinationTravelTime.setText(formatSecondsToMinutes(model.getTravelTimeInSeconds()));
            ViewHelpers.setBoldFont(destinationTravelTime);
            travelTypeIcon.setBackgroundResource(R.drawable.icon_traffic_time);
        }

        infoHeader.setText(model.getDestinationHeaderText());
        ViewHelpers.setBoldFont(infoHeader);
        infoMessage.setText(AppResources.getString(R.string.SendToCar_SuccessMessage_Android));
        dismissInfoPanel.setVisibility(View.VISIBLE);
        dismissInfoPanel.setOnClickListener(dismissOnClickListener);
    }

    /**
     * Splits seconds into whole hours and remaining whole minutes, dropping leftover seconds. For
     * example, 3725 gives 1 hour and 2 minutes and uses the with-hours string, while 1800 gives 0
     * hours and the 30-minute string, and 59 shows 0 minutes.
     */
    private String formatSecondsToMinutes(int seconds) {
        int hours = (int) Math.floor(seconds / 3600f);
        int minutes = (int) Math.floor(seconds % 3600 / 60f);
        String timeStr;

        if (hours > 0) {
            timeStr = AppResources.getString(R.string.Location_WalkETA_WithHours_Android, hours, minutes);
        } else {
            timeStr = AppResources.getString(R.string.Location_WalkETA_Android, minutes);
        }

        return timeStr;
    }
}
