/*
 * Lists every vehicle except the currently selected one, with selectedIndex marking the entry left
 * out of the backing list. setVehicles replaces the data and finds the selected vehicle by VIN,
 * then getCount, getItem and the click handler shift list positions past that index. A click moves
 * the selection, refreshes the list and passes the vehicle to the listener, and images load
 * through the injected ImageService on the UI thread.
 */
package com.ixtatia.mm.android.dashboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.listener.IVehicleSelectionListener;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.Strings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VehicleListViewAdapter extends BaseAdapter implements ListAdapter {

    private List<CompactVehicle> vehicles = new ArrayList<>();
    /**
     * Index into vehicles of the entry hidden from the list; it defaults to the first vehicle.
     */
    private int selectedIndex = 0;
    private Activity activity;
    private IVehicleSelectionListener selectionListener;

    @Inject
    ImageService imageService;

    public VehicleListViewAdapter(Activity activity) {
        this.activity = activity;

        // Fills imageService, which getView needs before any image can load.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    private void loadImage(final String url, final ImageView imageView) {
        activity.runOnUiThread(() -> imageService.loadImage(url, imageView, R.drawable.img_default_car));
    }

    public void setSelectionListener(IVehicleSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setVehicles(List<CompactVehicle> vehicles, String currentVin) {
        // Copies the list so later changes to the caller's list do not alter what the adapter
        // shows.
        this.vehicles = new ArrayList<>(vehicles);
        selectedIndex = 0;
        if (currentVin != null) {
            // The loop does not stop at a match, so if several vehicles share the VIN the last one
            // wins; with no match or a null VIN the first vehicle stays selected.
            for (int i = 0; i < this.vehicles.size(); i++) {
                if (this.vehicles.get(i).getFin().equals(currentVin)) {
                    selectedIndex = i;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One fewer than the number of vehicles, because the selected vehicle is not shown.
        return this.vehicles.size() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions before the selected index map straight through and later ones skip it: with
        // three vehicles and selectedIndex 1, position 0 gives vehicle 0 and position 1 gives
        // vehicle 2.
        return vehicles.get(position < selectedIndex ? position : position + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            view = layoutInflater.inflate(R.layout.vehicle_list_item, parent, false);
        }

        final CompactVehicle vehicle = (CompactVehicle) getItem(position);

        TextView vehicleNickNameView = view.findViewById(R.id.vehicle_list_item_title);
        TextView licensePlateView = view.findViewById(R.id.vehicle_list_item_license);
        ImageView imageView = view.findViewById(R.id.vehicle_list_item_image);

        if (vehicle != null) {
            if (Strings.isNullOrEmpty(vehicle.getVehicleTitle())) {
                // With no title, the license plate takes the title line and the second line is
                // cleared, so a recycled view keeps no old plate.
                vehicleNickNameView.setText(vehicle.getLicensePlate());
                licensePlateView.setText("");
            } else {
                vehicleNickNameView.setText(vehicle.getVehicleTitle());
                licensePlateView.setText(vehicle.getLicensePlate());
            }

            loadImage(vehicle.getImageUrl(), imageView);
        }

        view.setOnClickListener(v -> {
            // Uses the same mapping as getItem to turn the clicked position into an index in
            // vehicles, so after the refresh the clicked vehicle is the one hidden from the list.
            selectedIndex = position < selectedIndex ? position : position + 1;
            notifyDataSetChanged();
            if (selectionListener != null) {
                selectionListener.onVehicleSelected(vehicle);
            }
        });
        return view;
    }
}
