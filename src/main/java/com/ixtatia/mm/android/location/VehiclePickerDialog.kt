/*
 * Shows the vehicle picker in place of a send-to-vehicle dialog, which it hides on create. That
 * dialog is shown again when this one is cancelled, closed by Cancel or confirmed by Choose. The
 * adapter reports taps to this dialog, which keeps only the last tapped vehicle, and Choose
 * forwards that vehicle to the previous dialog as the selection listener.
 */
package com.ixtatia.mm.android.location

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ListView
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.dashboard.listener.IVehicleSelectionListener
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle

class VehiclePickerDialog(private val previousDialog: BaseSendToVehicleDialog, private val vehicles: List<CompactVehicle>, private val selectedVin: String) : Dialog(previousDialog.getContext()), IVehicleSelectionListener {
    private var listView: ListView? = null
    private var adapter: VehiclePickerAdapter? = null
    private var selectionListener: IVehicleSelectionListener? = null
    private var selectedVehicle: CompactVehicle? = null


    private fun initAdapter() {
        adapter = VehiclePickerAdapter(previousDialog.ownerActivity)
        adapter?.setSelectionListener(this)
        adapter?.setVehicles(vehicles, selectedVin)
        listView?.adapter = adapter
        // Scrolls the list so the preselected row is in view.
        adapter?.selectedPosition?.let { listView?.setSelection(it) }
    }

    override fun onVehicleSelected(vehicle: CompactVehicle) {
        selectedVehicle = vehicle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectionListener = previousDialog
        previousDialog.hide()
        val root = LayoutInflater.from(context).inflate(R.layout.sharesheet_vehiclepicker, null)
        val cancelButton = root.findViewById<Button>(R.id.cancel_button)
        cancelButton.setOnClickListener {
            dismiss()
            previousDialog.show()
        }
        val chooseButton = root.findViewById<Button>(R.id.choose_button)
        chooseButton.setOnClickListener {
            // If no row was tapped, selectedVehicle is still null when it is forwarded.
            selectionListener?.onVehicleSelected(selectedVehicle)
            dismiss()
            previousDialog.show()
        }

        listView = root.findViewById<ListView>(R.id.vehicle_list)

        // listView must be assigned above before initAdapter runs, because initAdapter attaches
        // the adapter to it.
        initAdapter()
        setContentView(root)
        setOnCancelListener { previousDialog.show() }
    }
}
