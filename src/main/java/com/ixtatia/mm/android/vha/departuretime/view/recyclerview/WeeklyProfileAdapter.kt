/*
 * Turns a map of departure times to weekday lists into RecyclerView rows, with one row per map
 * entry in the map's iteration order. Each row shows the formatted time and the sorted short
 * weekday names. Tapping a row opens AddDepartureTimeWeeklyProfileActivity for a result, passing
 * that profile's weekday ordinals, its time and the shared profile count.
 */
package com.ixtatia.mm.android.vha.departuretime.view.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.departuretime.view.AddDepartureTimeWeeklyProfileActivity

class WeeklyProfileAdapter(mutableMapWeekdayProfile: Map<Long, List<DynamicVehicleData.Weekday>>, private val profilesCount:Int) : RecyclerView.Adapter<WeeklyProfileViewHolder>() {
    /**
     * Filled once in init and never changed afterwards, so getItemCount stays the same for the
     * adapter's whole life.
     */
    private val profiles: MutableList<WeeklyProfileModel> = mutableListOf()

    init {
        for ((key, value) in mutableMapWeekdayProfile) {
            profiles.add(WeeklyProfileModel(key, value))
        }
    }

    /**
     * Maps each Weekday enum constant to its ordinal, keeping list order, so the activity receives
     * a primitive int array.
     */
    private fun List<DynamicVehicleData.Weekday>.toWeekdayOrdinals(): IntArray {
        val list: MutableList<Int> = mutableListOf()
        for (weekday in this) {
            list += weekday.ordinal
        }
        return list.toIntArray()
    }

    override fun onBindViewHolder(holder: WeeklyProfileViewHolder, position: Int) {
        val profileModel = profiles[position]
        holder.titleView?.text = TimeUtil.formatTime(profileModel.time, true, true)
        // sorted() orders by enum ordinal, so days appear in declaration order whatever order the
        // map held them in. A trailing period is removed from each short name before joining.
        holder.subtitleView?.text = profileModel.weekdays.sorted().joinToString(", ") {
            TimeUtil.getShortWeekdays(it).removeSuffix(".")
        }
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            val dayList = profileModel.weekdays.toWeekdayOrdinals()
            AddDepartureTimeWeeklyProfileActivity.startForResult(context, REQUEST_CODE_CHECK_DEPARTURE_TIME_WEEKLY_PROFILE, dayList, profilesCount,profileModel.time)
        }
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    companion object {
        const val REQUEST_CODE_CHECK_DEPARTURE_TIME_WEEKLY_PROFILE = 101
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeeklyProfileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_weekly_profile, parent, false)
        return WeeklyProfileViewHolder(view)
    }
}
