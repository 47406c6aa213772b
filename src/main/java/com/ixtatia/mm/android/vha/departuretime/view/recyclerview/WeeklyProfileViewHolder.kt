/*
 * Holds the title and subtitle TextViews of an item_weekly_profile row, found once at construction
 * so WeeklyProfileAdapter can bind them without searching again.
 */
package com.ixtatia.mm.android.vha.departuretime.view.recyclerview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mm.android.R

class WeeklyProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView? = itemView.findViewById<View>(R.id.list_item_title) as TextView
    val subtitleView: TextView? = itemView.findViewById<View>(R.id.list_item_subtitle) as TextView
}
