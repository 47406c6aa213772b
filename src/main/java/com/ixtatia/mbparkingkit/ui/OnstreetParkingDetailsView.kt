/*
 * Inflates the on-street details layout into this LinearLayout during construction and wires its
 * button so that a tap shows a short toast with the tapped view's id.
 */
package com.ixtatia.mbparkingkit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import com.ixtatia.mbparkingkit.R

class OnstreetParkingDetailsView : LinearLayout {
    private lateinit var onstreetButton: Button

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * This runs for each of the three constructors, so every construction path inflates the layout
     * and binds the button.
     */
    init {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.dc_layout_onstreet_parking_details, this)

        onstreetButton = view.findViewById<View>(R.id.onstreet_button) as Button
        onstreetButton.setOnClickListener {
            Toast.makeText(context, "ONSTREET BUTTON CLICK " + it.id, Toast.LENGTH_SHORT).show()
        }
    }
}
