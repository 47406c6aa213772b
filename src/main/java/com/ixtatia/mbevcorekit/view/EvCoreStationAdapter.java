/*
 * Renders one flat list of StationsItem in which header entries and station entries sit side by
 * side, told apart by their StationItemEnum. getItemViewType picks the header layout or the item
 * layout. onBindViewHolder fills the title for a header, or the station id, the shared operator
 * name and the free-point count for a station. One view holder class serves both layouts and looks
 * up the same three text views. The list is kept as passed in, so its owner must call the notify
 * methods after changing it.
 */
package com.ixtatia.mbevcorekit.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.model.Availability;
import com.ixtatia.mbevcorekit.model.EVSEsItem;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.List;

/**
 * The station list of a location with several stations: header rows (available / occupied) and
 * one row per station with its name, operator and free charging points. Tapping a station row
 * reports the station to the listener.
 */
public class EvCoreStationAdapter extends RecyclerView.Adapter<EvCoreStationAdapter.StationViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_STATION = 1;

    private final Context context;
    private final List<StationsItem> stations;
    /**
     * One operator name for the whole location, shown on every station row.
     */
    private final String operatorName;
    private final IEvCoreStationListItemClickListener clickListener;

    public EvCoreStationAdapter(Context context, List<StationsItem> stations, String operatorName,
                                IEvCoreStationListItemClickListener clickListener) {
        this.context = context;
        this.stations = stations;
        this.operatorName = operatorName;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry whose enum is not STATIONHEADER becomes a station row.
        return stations.get(position).getStationItemEnum() == StationsItem.StationItemEnum.STATIONHEADER ? TYPE_HEADER : TYPE_STATION;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.ev_station_list_header : R.layout.ev_station_list_item;
        return new StationViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        final StationsItem station = stations.get(position);
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.titleView.setText(station.getHeaderTitle());
            // Clears any click handler on a header, so tapping a header reports nothing.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // A blank or whitespace-only station id shows the unknown-name text.
        holder.titleView.setText(StringsUtil.isEmpty(station.getStationId())
                ? context.getString(R.string.Ev_Emsp_Unknown_Name) : station.getStationId());
        holder.operatorView.setText(operatorName);
        // The format arguments are the free count, then the total. For example, three EVSEs with
        // one AVAILABLE give 1 and 3. Null EVSE entries still count toward the total.
        holder.availabilityView.setText(context.getString(R.string.Ev_Emsp_Free_Charging_Points,
                countAvailable(station), station.getEVSEs() == null ? 0 : station.getEVSEs().size()));
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onStationSelected(station);
            }
        });
    }

    /**
     * Counts EVSEs whose status matches AVAILABLE's text exactly, case included. Null EVSEs and
     * null availabilities are skipped, and a null EVSE list gives 0.
     */
    private int countAvailable(StationsItem station) {
        int count = 0;
        if (station.getEVSEs() != null) {
            for (EVSEsItem evse : station.getEVSEs()) {
                if (evse != null && evse.getAvailability() != null
                        && Availability.AvailabilityEnum.AVAILABLE.toString().equals(evse.getAvailability().getStatus())) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return stations == null ? 0 : stations.size();
    }

    static class StationViewHolder extends RecyclerView.ViewHolder {
        final OscarTextView titleView;
        final OscarTextView operatorView;
        final OscarTextView availabilityView;

        StationViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txv_station_title);
            operatorView = view.findViewById(R.id.txv_station_operator);
            availabilityView = view.findViewById(R.id.txv_station_availability);
        }
    }
}
