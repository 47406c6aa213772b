package com.ixtatia.mm.android.location.marker;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The cluster manager of one marker layer of OscarMapView (one per BaseMarker.Type). Besides the
 * library's clustering it keeps the id of the selected marker: the markers with that id are flagged
 * selected, so their icon (BaseMarker.getIconState) shows the selection, also for markers added
 * after the selection.
 *
 * OscarMapView hands it to the map as camera-change listener, so it also implements the (older)
 * GoogleMap.OnCameraChangeListener and reclusters there as on camera idle.
 */
public class BaseClusterManager<T extends BaseMarker> extends ClusterManager<T>
        implements GoogleMap.OnCameraChangeListener {

    private final List<T> markers = new ArrayList<>();
    private String selectedId;

    public BaseClusterManager(Context context, GoogleMap map, MarkerManager markerManager) {
        super(context, map, markerManager);
        setAlgorithm(new NonHierarchicalDistanceBasedAlgorithm<T>());
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        onCameraIdle();
    }

    @Override
    public void addItem(T item) {
        markSelection(item);
        markers.add(item);
        super.addItem(item);
    }

    @Override
    public void addItems(Collection<T> items) {
        for (T item : items) {
            markSelection(item);
        }
        markers.addAll(items);
        super.addItems(items);
    }

    @Override
    public void removeItem(T item) {
        markers.remove(item);
        super.removeItem(item);
    }

    @Override
    public void clearItems() {
        markers.clear();
        super.clearItems();
    }

    /** The id of the selected marker, or null when none is selected. */
    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Selects the markers with the given id (null clears the selection) and redraws the icons of
     * the markers whose state changed.
     */
    public void setSelectedId(String id) {
        selectedId = id;
        for (T marker : markers) {
            boolean selected = id != null && id.equals(marker.getId());
            if (marker.isSelected() != selected) {
                marker.setSelected(selected);
                refreshIcon(marker);
            }
        }
    }

    public void clearSelection() {
        setSelectedId(null);
    }

    /** The markers currently held, in the order they were added. */
    public List<T> getMarkers() {
        return new ArrayList<>(markers);
    }

    private void markSelection(T item) {
        item.setSelected(selectedId != null && selectedId.equals(item.getId()));
    }

    /** Sets the icon of the drawn map marker of the item, when it is drawn on its own. */
    private void refreshIcon(T item) {
        ClusterRenderer<T> renderer = getRenderer();
        if (renderer instanceof DefaultClusterRenderer) {
            Marker marker = ((DefaultClusterRenderer<T>) renderer).getMarker(item);
            if (marker != null) {
                marker.setIcon(item.getIcon());
            }
        }
    }
}
