/*
 * Wraps a NumberPicker wheel whose internal values 1..10 stand for 10 % steps, shown through the
 * ten labels of pickerValues, together with two clickable top labels. Callers narrow the lower end
 * with setMinSocValue, preselect a value with setSelectedMaxSocValue and read the choice back with
 * getPickedMaxSoc. Each of these converts between percent and picker value by a factor of 10. The
 * layout is inflated in init, so every findViewById call relies on that having run first.
 */
package com.ixtatia.mm.android.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixtatia.mm.android.R
import com.shawnlin.numberpicker.NumberPicker

class MaxSocPicker(ctx: Context, attrs: AttributeSet? = null) : RelativeLayout(ctx, attrs) {

    private val pickerValues = listOf("10 %", "20 %", "30 %", "40 %", "50 %", "60 %", "70 %", "80 %", "90 %", "100 %")

    /**
     * Starts outside the list's index range, so the first call to setMinSocValue with an index
     * of 0 or above always rebuilds the picker.
     */
    private var minIndex = 10

    fun setTopLabels(topLeftText: String, topRightText: String) {
        findViewById<TextView>(R.id.txt_topLeft).text = topLeftText
        findViewById<TextView>(R.id.txt_topRight).text = topRightText
    }

    fun setCallbacks(topLeftClickCallback: () -> Unit, topRightClickCallback: () -> Unit) {
        findViewById<TextView>(R.id.txt_topLeft).setOnClickListener { topLeftClickCallback() }
        findViewById<TextView>(R.id.txt_topRight).setOnClickListener { topRightClickCallback() }
    }

    /**
     * Picker value 8 reads back as 80, which matches the label "80 %".
     */
    fun getPickedMaxSoc(): Int {
        val picker = findViewById<NumberPicker>(R.id.number_picker)
        return picker.value * 10
    }

    fun setMinSocValue(minSoc: Int) {
        // For example, minSoc 30 gives index 2, labels "30 %".."100 %" and range 3..10: 8 labels
        // for 8 values. minSoc below 10 gives an index below 0 and changes nothing.
        val index = minSoc / 10 - 1
        // An unchanged index skips the rebuild, so repeated calls with the same minimum leave the
        // picker as it is.
        if (index != minIndex && index >= 0) {
            val prevValues = pickerValues.subList(index, pickerValues.size)
            val picker = findViewById<NumberPicker>(R.id.number_picker)
            // Labels are cleared before the range moves and set again after it, so the range never
            // changes while the old, longer label array is attached.
            picker.displayedValues = null
            picker.maxValue = 10
            picker.minValue = minSoc / 10
            picker.displayedValues = prevValues.toTypedArray()
            minIndex = index
        }
    }

    /**
     * Integer division drops the units digit: 75 selects value 7, which is shown as "70 %".
     */
    fun setSelectedMaxSocValue(maxSoc: Int) {
        val picker = findViewById<NumberPicker>(R.id.number_picker)
        picker.value = maxSoc / 10
    }

    init {
        inflate(context, R.layout.max_soc_picker, this)

        val picker = findViewById<NumberPicker>(R.id.number_picker)
        picker.run {
            minValue = 1
            maxValue = 10
            displayedValues = pickerValues.toTypedArray()
            setDividerColor(ContextCompat.getColor(picker.context, android.R.color.transparent))
            setDividerColorResource(android.R.color.transparent)
            setTextColor(ContextCompat.getColor(picker.context, R.color.soc_basic_40))
            setWheelItemCount(3)
            setDividerDistance(16)
            setFadingEdgeEnabled(false)
            setSelectedTextColor(ContextCompat.getColor(picker.context, R.color.soc_max))
            setTextSize(26F)
            setSelectedTextSize(34F)
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }
}
