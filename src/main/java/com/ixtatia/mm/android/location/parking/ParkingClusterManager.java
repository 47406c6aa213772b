/*
 * Extends the maps utility ClusterManager for parking markers. It keeps its own list of every
 * added marker beside the base class, so it can diff incoming parking items against what is shown,
 * find markers by item id, and track one selected item. updateMarkers adds markers for new ids,
 * removes those whose id is gone, then reclusters. Selection changes flip a marker's selected flag
 * and ask the ParkingClusterRenderer to refresh its icon, falling back to a full recluster. The
 * renderer and algorithm setters cast to their parking types, so only those types may be set.
 */
package com.ixtatia.mm.android.location.parking;

import android.content.Context;

import com.ixtatia.mm.android.location.marker.NonHierarchicalDistanceBasedAlgorithm;
import com.ixtatia.mm.android.location.parking.model.ParkingItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.view.ClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ParkingClusterManager extends ClusterManager<ParkingMarker> {

    ParkingClusterRenderer renderer;
    NonHierarchicalDistanceBasedAlgorithm<ParkingMarker> algorithm;
    /**
     * Mirrors the items handed to the base class; the add and remove overrides keep it in step.
     */
    List<ParkingMarker> parkingMarkers = new ArrayList<>();
    /**
     * Survives removal of its marker, so a later updateMarkers re-selects it if an item with that
     * id returns.
     */
    String selectedItemId;

    GoogleMap.OnMarkerClickListener onMarkerClickListener;

    public ParkingClusterManager(Context context, GoogleMap googleMap) {
        super(context, googleMap);
        // Replaces the base class's renderer and algorithm with the parking-specific ones.
        init(context, googleMap);
    }

    public ParkingClusterManager(Context context, GoogleMap googleMap, MarkerManager markerManager) {
        super(context, googleMap, markerManager);
        init(context, googleMap);
    }

    private void init(Context context, GoogleMap googleMap) {
        renderer = new ParkingClusterRenderer(context, googleMap, this);
        setRenderer(renderer);
        algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
        setAlgorithm(algorithm);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        super.onCameraChange(cameraPosition);
        // renderer stays null until init assigns it.
        if (renderer != null) {
            renderer.updateZoomLevel(cameraPosition.zoom);
        }
    }

    @Override
    public void setRenderer(ClusterRenderer<ParkingMarker> renderer) {
        super.setRenderer(renderer);
        // Any renderer other than a ParkingClusterRenderer fails this cast with a
        // ClassCastException.
        this.renderer = (ParkingClusterRenderer) renderer;
    }

    @Override
    public void setAlgorithm(Algorithm<ParkingMarker> algorithm) {
        super.setAlgorithm(algorithm);
        this.algorithm = (NonHierarchicalDistanceBasedAlgorithm<ParkingMarker>) algorithm;
    }

    @Override
    public void addItem(ParkingMarker item) {
        parkingMarkers.add(item);
        super.addItem(item);
    }

    @Override
    public void addItems(Collection<ParkingMarker> items) {
        parkingMarkers.addAll(items);
        super.addItems(items);
    }

    @Override
    public void removeItem(ParkingMarker item) {
        parkingMarkers.remove(item);
        super.removeItem(item);
    }

    /**
     * Calls super.removeItem rather than the override, because the override would modify
     * parkingMarkers while this loop iterates it.
     */
    public void removeAllItems() {
        for (ParkingMarker item : parkingMarkers) {
            super.removeItem(item);
        }
        parkingMarkers.clear();
    }

    /**
     * Example: markers shown for A and B, incoming items B and C, so C gets a new marker, A's
     * marker is removed and B's is left untouched.
     */
    public void updateMarkers(List<ParkingItem> parkingItems) {
        List<ParkingItem> itemsToAdd = new ArrayList<>();
        List<ParkingMarker> itemsToRemove = new ArrayList<>();

        itemsToAdd.addAll(parkingItems);
        itemsToRemove.addAll(parkingMarkers);

        // Remove from the list of new items the ones we are already displaying
        // Remove from the list of old items the ones we are still displaying
        for (ParkingMarker parkingMarker : parkingMarkers) {
            for (ParkingItem parkingItem : parkingItems) {
                if (isMarkerForItem(parkingMarker, parkingItem)) {
                    itemsToAdd.remove(parkingItem);
                    itemsToRemove.remove(parkingMarker);
                    break;
                }
            }
        }

        // Add the new items
        for (ParkingItem item : itemsToAdd) {
            addItem(new ParkingMarker(item));
        }

        // Remove the items that are no longer in the list
        for (ParkingMarker item : itemsToRemove) {
            removeItem(item);
        }

        // Re-selecting restores the selection on freshly added markers and reclusters if the icon
        // could not be refreshed; added or removed markers show only after a recluster.
        if (selectedItemId != null) {
            selectParkingMarker(selectedItemId);
            // With a selection and no additions or removals, no recluster happens here beyond any
            // that selectParkingMarker triggers.
            if (!itemsToAdd.isEmpty() || !itemsToRemove.isEmpty()) {
                cluster();
            }
        } else {
            cluster();
        }
    }

    private boolean isMarkerForItem(ParkingMarker parkingMarker, ParkingItem parkingItem) {
        boolean isForItem = false;

        if (parkingMarker != null && parkingMarker.getParkingItem() != null) {
            // Compares the marker's own id with the item id; a null on either side never matches.
            String markerParkingItemId = parkingMarker.getId();
            String parkingItemId = parkingItem.id();
            if (markerParkingItemId != null && parkingItemId != null && markerParkingItemId.equals(parkingItemId)) {
                isForItem = true;
            }
        }

        return isForItem;
    }

    public ParkingMarker getSelectedParkingMarker() {
        ParkingMarker parkingMarker = null;

        // Markers with a null item or a null item id are skipped; the result is null when nothing
        // is selected or no marker matches.
        for (ParkingMarker marker : parkingMarkers) {
            ParkingItem parkingItem = marker.getParkingItem();
            if (parkingItem == null) {
                continue;
            }

            String parkingItemId = parkingItem.id();
            if (parkingItemId == null) {
                continue;
            }

            if (parkingItemId.equals(selectedItemId)) {
                parkingMarker = marker;
                break;
            }
        }

        return parkingMarker;
    }

    public void selectParkingMarker(String parkingItemId) {
        // First: remove the selected marker if there is one:
        unselectParkingMarker();

        // Mark the marker for the given item as selected (if there is one)
        selectedItemId = parkingItemId;
        ParkingMarker itemToSelect = getMarkerWithId(parkingItemId);
        if (itemToSelect != null) {
            itemToSelect.setSelected(true);
            // When refreshIcon reports false, a full cluster() redraws the marker instead.
            if (!renderer.refreshIcon(itemToSelect)) {
                cluster();
            }
        }
    }

    public void unselectParkingMarker() {
        // First: remove the selected marker if there is one:
        if (selectedItemId != null) {
            ParkingMarker selectedItem = getMarkerWithId(selectedItemId);
            // Clear the selection
            selectedItemId = null;
            if (selectedItem != null) {
                selectedItem.setSelected(false);
                if (!renderer.refreshIcon(selectedItem)) {
                    cluster();
                }
            }
        }
    }

    public ParkingMarker getMarkerWithId(String parkingItemId) {
        for (ParkingMarker parkingMarker : parkingMarkers) {
            // parkingItemId must be non-null, since equals is called on it.
            if (parkingItemId.equals(parkingMarker.getId())) {
                return parkingMarker;
            }
        }
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // We need to override this so that we can listen to user clicks
        // We call through to the method in ClusterManager so it can
        // continue dealing with the click
        if (onMarkerClickListener != null) {
            // The listener's return value is ignored; the base class result decides whether the
            // click is consumed.
            onMarkerClickListener.onMarkerClick(marker);
        }

        return super.onMarkerClick(marker);
    }

    public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }
}
