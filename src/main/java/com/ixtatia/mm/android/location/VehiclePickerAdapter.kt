/*
 * Binds vehicles to picker rows that show a formatted title, an image from the injected
 * ImageService and a checkmark on the row at selectedPosition. setVehicles replaces the list,
 * selects the row whose fin equals the current VIN and rebinds. A row tap moves selectedPosition,
 * rebinds all rows and reports the vehicle to the listener given to setSelectionListener.
 */
package com.ixtatia.mm.android.location

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.TextView
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.dashboard.listener.IVehicleSelectionListener
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle
import com.ixtatia.mm.android.util.ImageService
import com.ixtatia.mm.android.util.VehicleUtil
import javax.inject.Inject

internal class VehiclePickerAdapter(private val activity: Activity) : BaseAdapter(), ListAdapter {
    @Inject
    lateinit var imageService: ImageService

    private var listener: IVehicleSelectionListener? = null
    private var vehicles: List<CompactVehicle>? = null
    var selectedPosition: Int = 0
        private set

    init {
        val app = OscarApplication.getInstance()
        app.appComponent.inject(this)
    }

    fun setSelectionListener(listener: IVehicleSelectionListener) {
        this.listener = listener
    }

    fun setVehicles(items: List<CompactVehicle>, currentVin: String) {
        this.vehicles = items
        // Resetting first means that when no fin equals currentVin the first row is selected; with
        // items [A, B] and B matching, selectedPosition becomes 1.
        this.selectedPosition = 0
        vehicles?.filter { it.fin == currentVin }?.forEach {
            selectedPosition = items.indexOf(it)
        }
        notifyDataSetChanged()
    }

    private fun loadVehicleImage(url: String?, imageView: ImageView) {
        activity.runOnUiThread { imageService.loadImage(url, imageView, R.drawable.img_default_car) }
    }

    override fun getCount(): Int = vehicles?.size ?: 0

    override fun getItem(position: Int): CompactVehicle? = vehicles?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEmpty(): Boolean = vehicles?.isEmpty() == true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as is, so the checkmark, click listener and padding below are
        // set again on every call.
        val rowView: View = convertView ?: activity.layoutInflater.inflate(R.layout.sharesheet_vehiclepicker_item, parent, false)
        val vehicle = getItem(position)
        val title = rowView.findViewById<TextView>(R.id.vehiclepicker_item_title)
        val carImage = rowView.findViewById<ImageView>(R.id.vehicle_image)
        val checkmark = rowView.findViewById<ImageView>(R.id.vehicle_selected_checkmark)

        title.text = VehicleUtil.formatVehicleTitle(vehicle?.vehicleTitle, vehicle?.licensePlate, vehicle?.fin)

        loadVehicleImage(vehicle?.imageUrl, carImage)

        if (position == selectedPosition) {
            checkmark.visibility = View.VISIBLE
        } else {
            checkmark.visibility = View.GONE

        }
        // The checkmark is shown at once, and notifyDataSetChanged then rebinds all rows so the
        // previously selected one hides its mark.
        rowView.setOnClickListener {
            selectedPosition = position
            checkmark.visibility = View.VISIBLE
            notifyDataSetChanged()
            listener?.onVehicleSelected(vehicle)
        }

        // Every row but the last gets bottom spacing
        if (position < (vehicles?.let { it.size - 1 } ?: 0)) {
            // setPadding takes pixels, so with three vehicles rows 0 and 1 get 16 px at the bottom
            // and row 2 gets none.
            rowView.setPadding(0, 0, 0, 16)
        } else {
            rowView.setPadding(0, 0, 0, 0)
        }

        return rowView
    }
}
