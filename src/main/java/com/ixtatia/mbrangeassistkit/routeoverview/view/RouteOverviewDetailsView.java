package com.ixtatia.mbrangeassistkit.routeoverview.view;

import android.content.Context;
import android.location.Address;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixtatia.mbrangeassistkit.routing.model.ChargeStationData;
import com.ixtatia.mbrangeassistkit.sendtocar.IEvRangeAssistSendToCar;
import com.ixtatia.mm.android.R;

import java.util.List;

/**
 * The route overview tab of a range assist route: where the car starts, one line per charging stop
 * with the expected state of charge on arrival, and the send-to-car button.
 */
public class RouteOverviewDetailsView extends LinearLayout {

    private View header;
    private TextView carAddressView;
    private TextView stopsView;
    private Button sendToCarButton;
    private IEvRangeAssistSendToCar sendToCarListener;

    public RouteOverviewDetailsView(Context context) {
        super(context);
        initViews();
    }

    public RouteOverviewDetailsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RouteOverviewDetailsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.route_overview_details_view, this);
        header = findViewById(R.id.route_overview_header);
        carAddressView = findViewById(R.id.route_overview_car_address);
        stopsView = findViewById(R.id.route_overview_stops);
        sendToCarButton = findViewById(R.id.route_overview_send_to_car);
        sendToCarButton.setOnClickListener(view -> {
            if (sendToCarListener != null) {
                sendToCarListener.sendToCarRequested();
            }
        });
    }

    public void setSendToCarListener(IEvRangeAssistSendToCar sendToCarListener) {
        this.sendToCarListener = sendToCarListener;
    }

    /**
     * Shows the car's address text, or the first line of the geocoded address when the text is
     * empty.
     */
    public void setCarAddress(String address, Address geoAddress, boolean sendToCarVisible) {
        String text = address;
        if ((text == null || text.isEmpty()) && geoAddress != null && geoAddress.getMaxAddressLineIndex() >= 0) {
            text = geoAddress.getAddressLine(0);
        }
        carAddressView.setText(text == null || text.isEmpty() ? getContext().getString(R.string.Global_NoData) : text);
        sendToCarButton.setVisibility(sendToCarVisible ? VISIBLE : GONE);
    }

    /**
     * Lists the charging stops; null or none shows the no-stops text.
     */
    public void updateRouteOverviewData(List<ChargeStationData> stops, boolean sendToCarVisible) {
        sendToCarButton.setVisibility(sendToCarVisible ? VISIBLE : GONE);
        if (stops == null || stops.isEmpty()) {
            stopsView.setText(R.string.Ev_Range_Assist_No_Charging_Stops);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (ChargeStationData stop : stops) {
            if (text.length() > 0) {
                text.append("\n");
            }
            String name = stop.getName() == null || stop.getName().isEmpty() ? stop.getLocationId() : stop.getName();
            text.append(name == null ? getContext().getString(R.string.Global_NoData) : name);
            if (stop.getArrivalSoc() != null) {
                text.append(" (").append(getContext().getString(R.string.Ev_Range_Assist_Arrival_Soc, stop.getArrivalSoc())).append(")");
            }
        }
        stopsView.setText(text.toString());
    }

    /**
     * Height of the header measured from the top of the parent, so it includes what the parent
     * shows above this view (its tab bar).
     */
    public int getHeaderHeight() {
        return getTop() + header.getBottom();
    }

    /**
     * Height of this view's own header.
     */
    public int getHeaderHeightWithoutMoovel() {
        return header.getBottom();
    }
}
