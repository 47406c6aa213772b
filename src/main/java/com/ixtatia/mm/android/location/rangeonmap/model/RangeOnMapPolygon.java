/*
 * Holds one polygon for a range-on-map view: an integer factor, the outline as a list of
 * coordinates and a traffic flag, read from and written to JSON under the same property names,
 * with unknown properties ignored. Instances sort by factor and are equal only when all three
 * fields match. They can also turn their outline into map LatLng points for drawing.
 */
package com.ixtatia.mm.android.location.rangeonmap.model;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties( ignoreUnknown = true )
public class RangeOnMapPolygon implements Serializable, Comparable<RangeOnMapPolygon> {

    /**
     * The JSON property names match the field names, so serialized output uses the same keys that
     * deserialization expects.
     */
    @JsonProperty( "factor" )
    private int factor;

    @JsonProperty( "shapePoints" )
    private List<RangeOnMapCoordinate> shapePoints;

    @JsonProperty( "useTraffic" )
    private boolean useTraffic;

    /**
     * Lets Jackson create an empty instance and then fill the fields by property name. Until then
     * shapePoints is null and the other fields are zero or false.
     */
    public RangeOnMapPolygon() {
    }

    public RangeOnMapPolygon( final int factor, final List<RangeOnMapCoordinate> shapePoints, final boolean useTraffic ) {
        this.factor = factor;
        // The list reference is stored as given, so later changes the caller makes to that list
        // show up in this polygon.
        this.shapePoints = shapePoints;
        this.useTraffic = useTraffic;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it can refuse equality
     * with a plain instance and keep equals symmetric.
     */
    protected boolean canEqual( final Object other ) {
        return other instanceof RangeOnMapPolygon;
    }

    @Override
    public int compareTo( @NonNull final RangeOnMapPolygon poly ) {
        // Orders ascending by factor. For example, factor 2 compared with factor 5 gives -3, so
        // the factor-2 polygon sorts first.
        return factor - poly.getFactor();
    }

    @Override
    public boolean equals( final Object o ) {
        if ( o == this ) {
            return true;
        }
        if ( !( o instanceof RangeOnMapPolygon ) ) {
            return false;
        }
        final RangeOnMapPolygon other = (RangeOnMapPolygon)o;
        if ( !other.canEqual( this ) ) {
            return false;
        }
        if ( this.getFactor() != other.getFactor() ) {
            return false;
        }
        final List<RangeOnMapCoordinate> thisShapePoints = this.getShapePoints();
        final List<RangeOnMapCoordinate> otherShapePoints = other.getShapePoints();
        // Two null outlines count as equal. Otherwise the lists are compared with List.equals,
        // which checks the elements in order.
        if ( thisShapePoints == null ? otherShapePoints != null : !thisShapePoints.equals( otherShapePoints ) ) {
            return false;
        }
        if ( this.isUseTraffic() != other.isUseTraffic() ) {
            return false;
        }
        return true;
    }

    public int getFactor() {
        return factor;
    }

    public List<RangeOnMapCoordinate> getShapePoints() {
        return shapePoints;
    }

    /**
     * Builds a new list on each call, so edits to the result never reach the stored coordinates. A
     * null outline yields an empty list.
     */
    public List<LatLng> getShapePointsLntLngArrayList() {
        final List<LatLng> listOfShapePoints = new ArrayList<>();

        if ( shapePoints == null ) {
            return listOfShapePoints;
        }

        for ( final RangeOnMapCoordinate coordinate : shapePoints ) {
            listOfShapePoints.add( new LatLng( coordinate.getLat(), coordinate.getLng() ) );
        }

        return listOfShapePoints;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields that equals compares, so equal objects get equal hashes.
        // Example: factor 3, a null list (which adds 43) and traffic true (which adds 79, false
        // adds 97) give ((1*59+3)*59+43)*59+79 = 218438.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getFactor();
        final List<RangeOnMapCoordinate> currentShapePoints = this.getShapePoints();
        result = result * PRIME + ( currentShapePoints == null ? 43 : currentShapePoints.hashCode() );
        result = result * PRIME + ( this.isUseTraffic() ? 79 : 97 );
        return result;
    }

    public boolean isUseTraffic() {
        return useTraffic;
    }

    public void setFactor( final int factor ) {
        this.factor = factor;
    }

    public void setShapePoints( final List<RangeOnMapCoordinate> shapePoints ) {
        this.shapePoints = shapePoints;
    }

    public void setUseTraffic( final boolean useTraffic ) {
        this.useTraffic = useTraffic;
    }

    @Override
    public String toString() {
        return "RangeOnMapPolygon(factor=" + this.getFactor() + ", shapePoints=" + this.getShapePoints()
               + ", useTraffic=" + this.isUseTraffic() + ")";
    }
}
