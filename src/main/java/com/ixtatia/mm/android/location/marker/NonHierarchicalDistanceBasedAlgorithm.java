/*
 * Groups map items into clusters by screen distance, without keeping any hierarchy between zoom
 * levels. Items are wrapped in QuadItem, which projects the position once into the unit square.
 * Each wrapper is stored both in an ordered list and in a point quad tree, and every method that
 * touches them takes a lock on the tree. getClusters walks the list in insertion order. Each
 * unvisited item seeds a cluster from a square range search in the tree, and items that several
 * searches find are moved to the nearest seed.
 */
package com.ixtatia.mm.android.location.marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.google.maps.android.quadtree.PointQuadTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    /**
     * A projection with world width 1.0 maps every LatLng into the unit square, which is why the
     * quad tree is built over 0..1 on both axes.
     */
    private static final SphericalMercatorProjection projection = new SphericalMercatorProjection(1.0D);
    /**
     * Insertion order of this list decides which items seed clusters in getClusters; the quad tree
     * holds the same wrappers and answers the range searches.
     */
    private final Collection<NonHierarchicalDistanceBasedAlgorithm.QuadItem<T>> items;
    private final PointQuadTree<NonHierarchicalDistanceBasedAlgorithm.QuadItem<T>> quadTree;

    public NonHierarchicalDistanceBasedAlgorithm() {
        this.items = new ArrayList();
        this.quadTree = new PointQuadTree(0.0D, 1.0D, 0.0D, 1.0D);
    }

    /**
     * Squared distance is only ever compared with other squared distances, so no square root is
     * needed.
     */
    private double distanceSquared(Point a, Point b) {
        return (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y);
    }

    /**
     * Builds a square of side span centred on p, e.g. span 0.2 around (0.5, 0.5) gives 0.4..0.6 on
     * both axes.
     */
    private Bounds createBoundsFromSpan(Point p, double span) {
        double halfSpan = span / 2.0D;
        return new Bounds(p.x - halfSpan, p.x + halfSpan, p.y - halfSpan, p.y + halfSpan);
    }

    @Override
    public Collection<T> getItems() {
        ArrayList items = new ArrayList();
        // The same lock guards items and quadTree in every method, so the list and the tree are
        // never seen out of step.
        synchronized (this.quadTree) {
            Iterator itemIterator = this.items.iterator();

            while (itemIterator.hasNext()) {
                NonHierarchicalDistanceBasedAlgorithm.QuadItem qi = (NonHierarchicalDistanceBasedAlgorithm.QuadItem) itemIterator.next();
                items.add(qi.clusterItem);
            }

            return items;
        }
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(double zoom) {
        // Zoom is truncated, so 10.9 clusters exactly like 10.
        int discreteZoom = (int) zoom;
        // The span halves with each zoom step: zoom 0 gives 70 / 1 / 256 ≈ 0.273 units, and zoom
        // 10 gives 70 / 1024 / 256 ≈ 0.000267 units of the unit square.
        double zoomSpecificSpan = 70.0D / Math.pow(2.0D, (double) discreteZoom) / 256.0D;
        // visitedCandidates stops placed items from seeding a cluster, distanceToCluster holds
        // each item's squared distance to its current seed, and itemToCluster holds that cluster.
        HashSet visitedCandidates = new HashSet();
        HashSet results = new HashSet();
        HashMap distanceToCluster = new HashMap();
        HashMap itemToCluster = new HashMap();
        synchronized (this.quadTree) {
            Iterator candidateIterator = this.items.iterator();

            while (true) {
                NonHierarchicalDistanceBasedAlgorithm.QuadItem candidate;
                do {
                    if (!candidateIterator.hasNext()) {
                        return results;
                    }

                    candidate = (NonHierarchicalDistanceBasedAlgorithm.QuadItem) candidateIterator.next();
                } while (visitedCandidates.contains(candidate));

                Bounds searchBounds = this.createBoundsFromSpan(candidate.getPoint(), zoomSpecificSpan);
                Collection clusterItems = this.quadTree.search(searchBounds);
                Object cluster;
                NonHierarchicalDistanceBasedAlgorithm.QuadItem sparseClusters;
                // When the search finds only the candidate, the QuadItem itself is returned as a
                // one-item cluster, recorded at distance 0 so no farther seed can take it.
                if (clusterItems.size() == 1) {
                    cluster = candidate;
                    results.add(candidate);
                    visitedCandidates.add(candidate);
                    distanceToCluster.put(candidate, Double.valueOf(0.0D));
                } else {
                    // Otherwise a new cluster is anchored at the candidate's position and each
                    // found item joins it unless its current seed is strictly closer: an item at
                    // squared distance 4 from an earlier seed and 1 from this one moves here, and
                    // a tie also moves it.
                    cluster = new StaticCluster(candidate.clusterItem.getPosition());
                    results.add(cluster);
                    Iterator clusterItemIterator = clusterItems.iterator();

                    while (clusterItemIterator.hasNext()) {
                        sparseClusters = (NonHierarchicalDistanceBasedAlgorithm.QuadItem) clusterItemIterator.next();
                        Double clusterLatLng = (Double) distanceToCluster.get(sparseClusters);
                        double distance = this.distanceSquared(sparseClusters.getPoint(), candidate.getPoint());
                        // A moved item is removed from its previous StaticCluster so it sits in
                        // one cluster only; that shrunken cluster stays in results.
                        if (clusterLatLng != null) {
                            if (clusterLatLng.doubleValue() < distance) {
                                continue;
                            }

                            ((StaticCluster) itemToCluster.get(sparseClusters)).remove(sparseClusters.clusterItem);
                        }

                        distanceToCluster.put(sparseClusters, Double.valueOf(distance));
                        ((StaticCluster) cluster).add(sparseClusters.clusterItem);
                        itemToCluster.put(sparseClusters, cluster);
                    }

                    // Every found item is marked visited, including those kept by a closer seed,
                    // so none of them seeds a cluster later.
                    visitedCandidates.addAll(clusterItems);
                }
            }
        }
    }

    @Override
    public void removeItem(T item) {
        // A fresh wrapper finds the stored one because QuadItem equality and hashing use only the
        // wrapped item.
        NonHierarchicalDistanceBasedAlgorithm.QuadItem p = new NonHierarchicalDistanceBasedAlgorithm.QuadItem(item);
        synchronized (this.quadTree) {
            try {
                // A NullPointerException from either removal is caught and ignored, so the method
                // returns normally.
                this.items.remove(p);
                this.quadTree.remove(p);
            } catch (NullPointerException e) {
                ;
            }

        }
    }

    @Override
    public void clearItems() {
        synchronized (this.quadTree) {
            this.items.clear();
            this.quadTree.clear();
        }
    }

    @Override
    public void addItems(Collection<T> items) {
        // Each item takes the lock separately, so another thread can observe part of a batch.
        Iterator itemIterator = items.iterator();

        while (itemIterator.hasNext()) {
            T item = (T) itemIterator.next();
            this.addItem(item);
        }

    }

    public void addItem(T item) {
        // The projection is computed in the constructor, outside the lock.
        NonHierarchicalDistanceBasedAlgorithm.QuadItem quadItem = new NonHierarchicalDistanceBasedAlgorithm.QuadItem(item);
        synchronized (this.quadTree) {
            this.items.add(quadItem);
            this.quadTree.add(quadItem);
        }
    }

    /**
     * One object serves both as a quad tree entry and as a ready-made cluster of size one, which
     * getClusters returns directly for isolated items.
     */
    private static class QuadItem<T extends ClusterItem> implements PointQuadTree.Item, Cluster<T> {
        private final T clusterItem;
        private final Point point;
        private final LatLng position;
        private Set<T> mSingletonSet;

        private QuadItem(T item) {
            this.clusterItem = item;
            this.position = this.clusterItem.getPosition();
            this.point = NonHierarchicalDistanceBasedAlgorithm.projection.toPoint(this.position);
            this.mSingletonSet = Collections.singleton(this.clusterItem);
        }

        @Override
        public Set<T> getItems() {
            return this.mSingletonSet;
        }

        @Override
        public Point getPoint() {
            return this.point;
        }

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public boolean equals(Object other) {
            // Equality depends only on the wrapped item, which lets removeItem match a wrapper it
            // has just built.
            return !(other instanceof NonHierarchicalDistanceBasedAlgorithm.QuadItem) ? false : ((NonHierarchicalDistanceBasedAlgorithm.QuadItem) other).clusterItem.equals(this.clusterItem);
        }

        @Override
        public LatLng getPosition() {
            return this.position;
        }

        @Override
        public int hashCode() {
            return this.clusterItem.hashCode();
        }
    }
}
