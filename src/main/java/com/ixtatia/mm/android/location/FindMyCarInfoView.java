/*
 * Panel that shows the walking time to the car and starts walking navigation to it when tapped.
 * The constructor inflates its layout, binds views through ButterKnife, fills texts and the icon
 * from the LocationMapViewModel, and captures the car position for the click handler. Nothing is
 * updated after construction.
 */
package com.ixtatia.mm.android.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ViewHelpers;
import com.ixtatia.mm.android.view.RippleProvider;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class FindMyCarInfoView extends RelativeLayout {
  @BindView(R.id.dismiss_info_panel)         ImageButton dismissInfoPanel;
  @BindView(R.id.info_panel)                 View findCarInfoPanel;
  @BindView(R.id.destination_travel_time)    TextView destinationTravelTime;
  @BindView(R.id.travel_type_icon)           ImageView travelTypeIcon;
  @BindView(R.id.info_header)                TextView infoHeader;
  @BindView(R.id.info_message)               TextView infoMessage;
  @BindView(R.id.destination_travel_time_without_traffic)  TextView travelTimeWithoutTraffic;

  /**
   * Creates a new {@code FindMyCarInfoView} showing the walking time to the car. Clicking the view
   * starts walking navigation to the car location.
   *  @param context  Context for retrieving resources and layouts
   * @param attrs    AttributeSet
   * @param model    The Map viewmodel.
   */
  public FindMyCarInfoView(Context context, AttributeSet attrs, LocationMapViewModel model) {
    super(context, attrs);
    inflate(context, R.layout.view_find_car_info, this);
    // Binding must follow inflate, since the annotated fields are looked up among the inflated
    // children.
    ButterKnife.bind(this);

    String destinationTravelTimeText;
    // A null walking time puts the no-data text inside the ETA string.
    if (model.getWalkingTimeInSeconds() == null) {
      destinationTravelTimeText = AppResources.getString(
          R.string.Location_WalkETA_Android,
          AppResources.getString(R.string.Global_NoData));
    } else {
      // Seconds become whole minutes by integer division, e.g. 150 seconds shows as 2 and 59
      // seconds as 0.
      destinationTravelTimeText = AppResources.getString(
          R.string.Location_WalkETA_Android,
          Integer.toString(model.getWalkingTimeInSeconds() / 60));
    }

    destinationTravelTime.setText(destinationTravelTimeText);
    ViewHelpers.setBoldFont(destinationTravelTime);

    infoHeader.setText(R.string.Location_WalkingDirectionsHeader_Android);
    ViewHelpers.setBoldFont(infoHeader);
    infoMessage.setText(R.string.Location_WalkingDirectionsText_Android);
    travelTypeIcon.setBackgroundResource(R.drawable.icon_walking);
    // The layout also holds a dismiss button and a time-without-traffic field; this view hides
    // both.
    dismissInfoPanel.setVisibility(View.GONE);
    travelTimeWithoutTraffic.setVisibility(View.GONE);

    // The car location is read once here, so later changes to the model do not reach the click
    // handler.
    final LatLng destination = model.getCarLocation();
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH,
            "google.navigation:q=%s,%s&mode=w", destination.latitude, destination.longitude));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        getContext().startActivity(mapIntent);
      }
    });

    // Ripple feedback is installed on the inner info panel, not on this view itself.
    RippleProvider.installRipple(findCarInfoPanel, R.drawable.ripple_midnight);
  }

}
