/*
 * Looks up the day-name label and check icon of one weekday row once, so the adapter can update
 * them on bind and on tap.
 */
package com.ixtatia.mm.android.vha.departuretime.view.recyclerview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtatia.mm.android.R

class WeekDaysViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val dayNameView : TextView? = itemView.findViewById<View>(R.id.day_name) as TextView
    val checkButton : ImageView? = itemView.findViewById<View>(R.id.day_check_button) as ImageView
}
