/*
 * Holds the mutable state of one doughnut chart: a label string, an optional percentage, optional
 * distance text and a warning flag, with equality, hashing and a readable string form that are all
 * based on these values.
 */
package com.ixtatia.mm.android.status.charging

class DoughnutChartModel(
        var doughnutChartLabel: String = "",
        var percent: Int? = null,
        var distanceString: String? = "",
        var isWarning: Boolean = false) {

    /**
     * Compares all four fields, and they are var, so changing a field after the model is stored in
     * a hash-based collection changes its equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DoughnutChartModel) return false

        if (doughnutChartLabel != other.doughnutChartLabel) return false
        if (percent != other.percent) return false
        if (distanceString != other.distanceString) return false
        if (isWarning != other.isWarning) return false

        return true
    }

    /**
     * Folds the fields together with the multiplier 31, counting a null percent or distance as 0
     * and the warning flag as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = doughnutChartLabel.hashCode()
        result = 31 * result + (percent?.hashCode() ?: 0)
        result = 31 * result + (distanceString?.hashCode() ?: 0)
        result = 31 * result + (if (isWarning) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DoughnutChartModel(" +
                "doughnutChartLabel=$doughnutChartLabel, " +
                "percent=$percent, " +
                "distanceString=$distanceString, " +
                "isWarning=$isWarning)"
    }


    enum class DoughnutChartLabel {
        NONE,
        JOURNEY_CONTINUES,
        AT_DEPARTURE_TIME,
        BATTERY_CHARGING_END_TIME_NO_DATA,
        BATTERY_CHARGING_END_TIME_WITH_TIME,
        EQ_CONTINUE_DRIVING,
        CURRENT_STATUS
    }
}
