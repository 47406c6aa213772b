/*
 * Shows a list of charging points, each row with the point's name (plus a bracketed status label
 * when it is not available), a selection switch and a nested list of its connectors drawn by
 * ConnectorsAdapter. Selection is single-choice: toggling a switch runs setPointChecked, which
 * clears every other point, sets the toggled one and tells IAdapterCommListener whether a point is
 * now checked, after which the whole list is redrawn. The switch's tag carries the row position
 * that both switch listeners read back. The adapter keeps the caller's ChargingPoint list and
 * writes selection straight into its objects.
 */
package com.ixtatia.mbevcorekit.emsp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.view.fragments.IAdapterCommListener;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;
import com.ixtatia.mbevcorekit.model.Availability;
import com.ixtatia.mbevcorekit.util.OscarTextView;

import java.util.List;
import java.util.Locale;

public class ChargingPointAdapter extends RecyclerView.Adapter<ChargingPointAdapter.ConnectorViewHolder> {
    private Context context;
    private final IAdapterCommListener listener;

    /**
     * Held by reference from the constructor, so selection changes made here are visible to
     * whoever passed the list in.
     */
    private List<ChargingPoint> chargingPoints;

    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The tag is the Integer row position stored in onBindViewHolder.
            final int id = (int) compoundButton.getTag();
            if (compoundButton instanceof SwitchCompat) {
                SwitchCompat switchCompat = (SwitchCompat) compoundButton;
                boolean checked = switchCompat.isChecked();
                setPointChecked(id, checked);
                // Posting defers the redraw until this change callback has returned, so the list
                // is not rebuilt from inside the switch's own state change.
                new Handler(compoundButton.getContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    };


    public ChargingPointAdapter(Context context, IAdapterCommListener listener, List<ChargingPoint> points) {
        super();
        this.context = context;
        this.listener = listener;
        this.chargingPoints = points;
    }

    public ConnectorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent the item root's layout_ attributes from XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.charging_item, null);
        return new ConnectorViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ConnectorViewHolder viewHolder, int position) {
        ChargingPoint point = chargingPoints.get(position);
        // Stored on the switch so the listeners can map a toggle back to its point.
        viewHolder.toggle.setTag(position);
        //If Availability is not available then setting name with bracket
        if (!point.getAvailability().getStatus().equalsIgnoreCase(Availability.AvailabilityEnum.AVAILABLE.name())) {
            // For a point that is not available the title becomes name + " (" + label + ")", with
            // the label taken from string resources by getAvailabilityText.
            String status = getAvailabilityText(point.getAvailability());
            String text = point.getName() + " (" + status + ")";
            viewHolder.title.setText(text);
        } else {
            viewHolder.title.setText(point.getName());
        }

        // The switch is offered only for flagged points whose status is neither offline nor out of
        // order, both compared ignoring case; any other point gets a hidden switch, the
        // connector_done text colour and a non-clickable row.
        if (point.isFlagged() && !point.getAvailability().getStatus().equalsIgnoreCase(Availability.AvailabilityEnum.OFFLINE.name())
                && !point.getAvailability().getStatus().equalsIgnoreCase(Availability.AvailabilityEnum.OUTOFORDER.name()))
        {
            viewHolder.toggle.setVisibility(View.VISIBLE);
            // Views are recycled, so the colours and clickability saved in the holder are put
            // back; without this a row that once showed a disabled point would stay greyed.
            viewHolder.title.setTextColor(viewHolder.defaultTitleColors);
            viewHolder.itemLayout.setClickable(viewHolder.defaultItemClickable);
        } else {
            // INVISIBLE rather than GONE keeps the switch's space, so disabled rows keep the same
            // layout.
            viewHolder.toggle.setVisibility(View.INVISIBLE);
            viewHolder.title.setTextColor(context.getResources().getColor(R.color.connector_done));
            viewHolder.itemLayout.setClickable(false);
        }
        // Detaching the listener first stops setChecked on a recycled view from firing
        // setPointChecked and clearing the real selection.
        viewHolder.toggle.setOnCheckedChangeListener(null);
        viewHolder.toggle.setChecked(point.isSelected() ? true : false);
        viewHolder.toggle.setOnCheckedChangeListener(switchListener);

        // A new nested adapter and layout manager are built on each bind for that row's point.
        ConnectorsAdapter connectorsAdapter = new ConnectorsAdapter(context, point);
        viewHolder.connectorList.setAdapter(connectorsAdapter);
        viewHolder.connectorList.setLayoutManager(new LinearLayoutManager(context));
        updateDividerVisibility(position, viewHolder);
    }



    public int getItemCount() {
        return chargingPoints.size();
    }

    /**
     * Captures the title's text colours and the row's clickability at creation, before any bind
     * changes them, so onBindViewHolder can restore them.
     */
    public class ConnectorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ConnectorViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            connectorList = view.findViewById(R.id.rvConnectors);
            toggle = view.findViewById(R.id.ivButton);
            itemLayout = view.findViewById(R.id.charge_item);
            divider=view.findViewById(R.id.item_divider);
            defaultTitleColors = title.getTextColors();
            defaultItemClickable = itemLayout.isClickable();
            // Clicks on the switch also arrive here, so a tap reaches setPointChecked through both
            // this handler and the checked-change listener with the same state.
            toggle.setOnClickListener(this);

        }

        private OscarTextView title;
        private RecyclerView connectorList;
        private SwitchCompat toggle;
        private RelativeLayout itemLayout;
        private View divider;
        private ColorStateList defaultTitleColors;
        private boolean defaultItemClickable;

        @Override
        public void onClick(View compoundButton) {
            final int id = (int) compoundButton.getTag();
            if (compoundButton instanceof SwitchCompat) {
                SwitchCompat switchCompat = (SwitchCompat) compoundButton;
                setPointChecked(id, switchCompat.isChecked());
                // Unlike switchListener, this redraw runs at once rather than being posted.
                notifyDataSetChanged();
            }
        }
    }

    private String getAvailabilityText(Availability availability)
    {
        String status;
        // The status is matched against AvailabilityEnum constant names ignoring case, like the
        // checks in onBindViewHolder. A status that matches no constant shows the unknown label.
        Availability.AvailabilityEnum value;
        try {
            // Locale.ROOT keeps the uppercase mapping independent of the device language, so a
            // status such as "offline" maps to OFFLINE everywhere.
            value = Availability.AvailabilityEnum.valueOf(availability.getStatus().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return context.getResources().getString(R.string.Ev_Emsp_Unknown);
        }
        switch (value) {
            case AVAILABLE:
                status = context.getResources().getString(R.string.Ev_Emsp_Availabe);
                break;
            case CHARGING:
            // Charging and blocked points share the occupied label.
            case BLOCKED:
                status = context.getResources().getString(R.string.Ev_Emsp_Connector_Occupied);
                break;
            case INVALID:
                status = context.getResources().getString(R.string.Ev_Emsp_Invalid);
                break;
            case OFFLINE:
                status = context.getResources().getString(R.string.Ev_Emsp_Offline);
                break;
            case RESERVED:
                status = context.getResources().getString(R.string.Ev_Emsp_Reserved);
                break;
            case OUTOFORDER:
                status = context.getResources().getString(R.string.Ev_Emsp_Out_Of_Order);
                break;
            // Reached by enum constants without their own case above.
            default:
                status = context.getResources().getString(R.string.Ev_Emsp_Unknown);
                break;
        }
        return status;
    }

    private void updateDividerVisibility(int position, ConnectorViewHolder holder)
    {
        // For 3 items, position 2 gives 3 == 3 and hides the divider, so only the last row has
        // none.
        if(getItemCount()==position+1)
        {
            holder.divider.setVisibility(View.GONE);
        }
        else
        {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With points A, B, C and position 1 checked, A and C become unselected and B selected;
     * unchecking B leaves all three unselected. A position outside the list clears every point.
     */
    private void setPointChecked(int position, boolean checked){
        for(int i=0;i<chargingPoints.size();i++){
            if(i != position)
                chargingPoints.get(i).setSelected(false);
            else
                chargingPoints.get(i).setSelected(checked);
        }
        // The confirm state follows the toggled switch, so unchecking the selected point disables
        // it.
        listener.setConfirmEnabled(checked);
    }
}
