/*
 * Picks the map-marker drawable for one realtime parking spot from two inputs. The position value
 * selects the degradation stage: 0 maps to the step2 image, 1 to step3, and any other value to the
 * base image. The isSelected flag then picks the selected variant of that image. drawableId, icon
 * and getMarkerOptions each repeat the same six-way choice, so any change to the mapping must be
 * made in all three. getMarkerOptions also writes the icon into the held MarkerOptions and returns
 * that same object rather than a copy.
 */
package com.ixtatia.mbparkingkit.realtime

import com.ixtatia.mbparkingkit.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

class RealtimeParkingMarker(internal var markerOptions: MarkerOptions, var isSelected: Boolean, var position : Int) {


    /**
     * Returns the resource id only; for example, position 1 with isSelected false gives
     * parking_realtime_annotation_step3, and position 5 or -1 falls through to the base image.
     */
    val drawableId: Int
        get() = if (position == 0) {
            if (isSelected)
                R.drawable.parking_realtime_annotation_step2_selected
            else
                R.drawable.parking_realtime_annotation_step2
        } else if (position == 1) {
            if (isSelected)
                R.drawable.parking_realtime_annotation_step3_selected
            else
                R.drawable.parking_realtime_annotation_step3
        } else {
            if (isSelected)
                R.drawable.parking_realtime_annotation_selected
            else
                R.drawable.parking_realtime_annotation
        }

    /**
     * Builds a new BitmapDescriptor on every read, using the same mapping as drawableId.
     */
    val icon: BitmapDescriptor
        get() {
            return if (position == 0)
            {
                if (isSelected)
                {
                    BitmapDescriptorFactory.fromResource(R.drawable.parking_realtime_annotation_step2_selected)
                }else
                {
                    BitmapDescriptorFactory.fromResource(R.drawable.parking_realtime_annotation_step2)
                }
            } else if (position == 1) {
                if (isSelected)
                {
                    BitmapDescriptorFactory.fromResource(R.drawable.parking_realtime_annotation_step3_selected)
                }else
                {
                    BitmapDescriptorFactory.fromResource(R.drawable.parking_realtime_annotation_step3)
                }
            } else
            {
                if (isSelected)
                {
                    BitmapDescriptorFactory.fromResource(R.drawable.parking_realtime_annotation_selected)
                }else
                {
                    BitmapDescriptorFactory.fromResource(R.drawable.parking_realtime_annotation)
                }
            }
        }

    fun getMarkerOptions(): MarkerOptions {
        val bitmapDescriptor = if (position == 0) {
            if (isSelected)
            {
                R.drawable.parking_realtime_annotation_step2_selected
            }else
            {
                R.drawable.parking_realtime_annotation_step2
            }
        } else if (position == 1) {
            if (isSelected)
            {
                R.drawable.parking_realtime_annotation_step3_selected
            }else
            {
                R.drawable.parking_realtime_annotation_step3
            }
        } else
        {
            if (isSelected)
            {
                R.drawable.parking_realtime_annotation_selected
            }else
            {
                R.drawable.parking_realtime_annotation
            }
        }


        // Changes the stored options in place, so the icon reflects isSelected and position as
        // they are at this call; later changes to either need another call.
        markerOptions.icon(BitmapDescriptorFactory.fromResource(bitmapDescriptor))
        return this.markerOptions
    }
}
