/*
 * Adapter for a checklist of weekdays that tracks which ones are checked and enforces a cap on
 * selections. The constructor builds one row per weekday whose value is not -1, checks those
 * listed in days, and keeps copies as the baseline for hasChanges. Row taps flip the model in
 * place, adjust a running selectedCount that began at profilesCount, and notify the optional
 * ChangeListener. A tap that would check a day once the count has reached 21 shows a dialog
 * instead.
 */
package com.ixtatia.mm.android.vha.departuretime.view.recyclerview

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData

class WeekDaysAdapter(days:IntArray, profilesCount : Int, changeListener: ChangeListener) : RecyclerView.Adapter<WeekDaysViewHolder>(){


    private val items = ArrayList<WeekDayModel>()
    /**
     * Holds separate copies, so toggling isChecked in items never alters this baseline.
     */
    private var initialItems = mutableListOf<WeekDayModel>()
    private val changeListener: ChangeListener? = changeListener
    /**
     * Starts at profilesCount, not at the number of days checked in this list, and moves by one
     * per tap.
     */
    private var selectedCount : Int = 0
    init {
        for (item in DynamicVehicleData.Weekday.values()) {
            if (item.value != -1) {
                val model = WeekDayModel(days.contains(item.value), item)
                items.add(model)
                initialItems.add(model.copy())
            }
        }
        selectedCount = profilesCount
    }

    fun hasChanges() : Boolean{
        // Data class equality compares each row's flag and day in order, so checking and then
        // unchecking the same day counts as no change.
        return !items.equals(initialItems)
    }

    var selectedCountValue : Int
        get() = selectedCount
        set(value) { selectedCount = value }


    /** How many weekdays are selected. */
    fun getSelectedCount(): Int = getSelectedWeekdays().size

    /**
     * Returns the enum ordinal of each checked day in list order, not its value field.
     */
    fun getSelectedWeekdays(): IntArray {
        val selectedWeekdays = mutableListOf<Int>()
        items.filter { it.isChecked }.forEach { it ->
            selectedWeekdays.add(it.dayName.ordinal)
        }
        return selectedWeekdays.toIntArray()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDaysViewHolder  {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.add_weekday_item, parent, false)
        return WeekDaysViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WeekDaysViewHolder, position: Int) {
        val model = items[position]
        holder.dayNameView?.text = TimeUtil.getWeekdayName(model.dayName)

        holder.checkButton?.setVisibility(if (model.isChecked) View.VISIBLE else View.GONE)

        bindClickListener(holder, model,position)

    }

    private fun bindClickListener(holder: WeekDaysViewHolder, model: WeekDayModel,position: Int) {
        // Example: with selectedCount at 21, tapping a checked row still unchecks it and drops the
        // count to 20, while tapping an unchecked row only opens the dialog.
        holder.itemView?.setOnClickListener {
            when {
                model.isChecked -> {
                    // Updates the model and the row's view directly, without calling
                    // notifyItemChanged.
                    items[position].isChecked = false
                    holder.checkButton?.visibility = View.GONE
                    selectedCount--
                    notifyChangeListener()
                }
                selectedCount >= 21 -> {
                    showOverMaxSelectionDialog(holder.itemView.context)
                }
                else -> {
                    items[position].isChecked = true
                    holder.checkButton?.visibility = View.VISIBLE
                    selectedCount++
                    notifyChangeListener()
                }
            }
        }
    }

    private fun showOverMaxSelectionDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(AppResources.getString(R.string.DepartureTimeWeekly_ConfiguredProfiles_OverMaxSelection_Title))
        builder.setMessage(AppResources.getString(R.string.DepartureTimeWeekly_ConfiguredProfiles_OverMaxSelection_Message))
        builder.setNegativeButton(AppResources.getString(R.string.Okay)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    private fun notifyChangeListener() = changeListener?.onChanged()

    interface ChangeListener{
        fun onChanged()
    }
}
