/*
 * Feeds a RecyclerView from a flat list of models that are each a section header, a transaction
 * row or a no-transactions placeholder. getItemViewType turns each model's viewType into the code
 * 0, 1 or 2, and onCreateViewHolder inflates the layout for that code. onBindViewHolder then casts
 * the holder by checking the model's viewType again, so the two mappings must stay in step or the
 * cast fails. Transaction rows show an address built from the parking space, a start–end time
 * range in device time, a price and an icon chosen by application name. Item holders read the
 * click listener set by setItemClickListener when a click happens.
 */
package com.ixtatia.mbparkingkit.transactions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.DateUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * items is read by position on every count, type and bind call; context supplies colors, the today
 * label and the device's 24-hour setting.
 */
class ParkingTransactionAdapter(private val items: ArrayList<ParkingTransactionHeaderItemModel>, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setItemClickListener is called, and clicks on item rows do nothing while it
     * is null.
     */
    private var clickListener: OnItemClickListener? = null

    /**
     * Returns "" for null, empty or unparseable input and the localized now text for the literal
     * "now". A timestamp on the current local day becomes the today label plus the time; any other
     * day becomes month, day and time, all in the device's zone.
     */
    private fun formatTime(utcDateString: String?, is24HourForamt: Boolean): String {
        if (utcDateString.isNullOrEmpty()) {
            return ""
        }
        if (utcDateString == "now") {
            return AppResources.getString(R.string.parking_transaction_now)
        }
        // The pattern needs a literal Z right after the seconds, so input with fractional seconds
        // or a numeric offset throws ParseException and ends up as "".
        val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Makes the parsed fields count as UTC rather than device time.
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val date = utcFormat.parse(utcDateString)
            val dateFormatted =
                if (is24HourForamt) SimpleDateFormat("MMM dd, HH:mm") else SimpleDateFormat("MMM dd, hh:mm a")
            // Shifts the shown time into the device's zone before formatting.
            dateFormatted.timeZone = TimeZone.getDefault()
            val formattedDate = dateFormatted.format(date)

            // The formatted text has no year, so parsing it back gives a date in 1970. It is only
            // used to reformat the time.
            val dateFromFormattedDate = if (is24HourForamt) {
                SimpleDateFormat("MMM dd, HH:mm").parse(formattedDate)
            } else {
                SimpleDateFormat("MMM dd, hh:mm a").parse(formattedDate)
            }
            val currentDate = Date()
            // Including the year keeps the same month and day of another year from counting as
            // today.
            val dateCheckFormat = SimpleDateFormat("yyyy MMM dd")

            // Compares year, month and day of the original instant in the device's zone.
            val isToday = dateCheckFormat.format(date) == dateCheckFormat.format(currentDate)
            if (isToday) {
                val todayDateFormatted =
                    if (is24HourForamt) SimpleDateFormat("HH:mm") else SimpleDateFormat("hh:mm a")
                // The reparsed value and this format both use the default zone, so the hour and
                // minute match those in formattedDate.
                return "${context.getString(R.string.parking_today)}, ${todayDateFormatted.format(dateFromFormattedDate)}"
            }
            formattedDate
        } catch (e: ParseException) {
            ""
        }
    }


    /**
     * Joins the street, zip code and city that are non-empty, with ", " only between parts that
     * are present. For example, an empty street with zip "12345" and city "X" gives "12345, X",
     * and all empty gives "".
     */
    private fun getAddress(transactionItem: ParkingTransaction?): String {
        if (transactionItem == null)
            return ""
        val address = StringBuilder("")
        if (!transactionItem.parkingSpace.parkingSpaceAddress.street.isNullOrEmpty())
            address.append(transactionItem.parkingSpace.parkingSpaceAddress.street)
        if (!transactionItem.parkingSpace.parkingSpaceAddress.zipCode.isNullOrEmpty()) {
            if (address.isNotEmpty()) address.append(", ")
            address.append(transactionItem.parkingSpace.parkingSpaceAddress.zipCode)
        }
        if (!transactionItem.parkingSpace.parkingSpaceAddress.city.isNullOrEmpty()) {
            if (address.isNotEmpty()) address.append(", ")
            address.append(transactionItem.parkingSpace.parkingSpaceAddress.city)
        }
        return address.toString()
    }

    override fun getItemCount() = items.size


    /**
     * Codes 0, 1 and 2 must match the cases in onCreateViewHolder; any viewType other than HEADER
     * or ITEM is treated as the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].viewType == ParkingTransactionActivity.ViewType.HEADER -> {
                0
            }
            items[position].viewType == ParkingTransactionActivity.ViewType.ITEM -> {
                1
            }
            else -> {
                2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ParkingTransactionHeaderItemModel?
        item = items[position]
        val transactionItem = item.transactionItem
        val isHeader = item.viewType == ParkingTransactionActivity.ViewType.HEADER
        if (isHeader) {
            val myHolder: MyHeaderViewHolder = holder as MyHeaderViewHolder
            // A header value other than these three constants leaves the text as it was when the
            // holder was last bound.
            if (item.header == ParkingTransactionActivity.NOW) {
                myHolder.header.text = AppResources.getString(R.string.parking_transaction_now)
            }
            if (item.header == ParkingTransactionActivity.UPCOMING) {
                myHolder.header.text = AppResources.getString(R.string.parking_transaction_upcoming)
            }
            if (item.header == ParkingTransactionActivity.PAST) {
                myHolder.header.text = AppResources.getString(R.string.parking_transaction_past)
            }
        } else {
            if (item.viewType == ParkingTransactionActivity.ViewType.ITEM) {
                val myItemHolder = holder as MyItemViewHolder
                // ITEM rows need a non-null transactionItem, because the !! throws on null.
                myItemHolder.address.text = getAddress(transactionItem!!)
                // The address gets full white only when transactionType equals "NOW", ignoring
                // case; every other type uses white_50.
                var color = R.color.white_50
                if ("NOW".equals(
                        transactionItem.transactionType,
                        true
                    )
                ) {
                    color = R.color.white
                }
                myItemHolder.address.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color
                    )
                )

                // The setting is read on each bind, so a change to the device setting shows up the
                // next time a row is bound.
                val is24Hour = DateUtil.isDevice24HourFormat(context)
                val startTime = formatTime(transactionItem.startTime, is24Hour)
                val endTime = formatTime(transactionItem.endTime, is24Hour)
                // With both times present the text is "start - end", with neither it is the
                // no-data text, and with only one it is that time alone, since the other is "".
                when {
                    !startTime.isNullOrEmpty() && !endTime.isNullOrEmpty() -> myItemHolder.duration.text =
                        "${startTime} - $endTime"
                    startTime.isNullOrEmpty() && endTime.isNullOrEmpty() -> myItemHolder.duration.text =
                        AppResources.getString(R.string.Global_NoData)
                    else -> myItemHolder.duration.text =
                        "$startTime$endTime"
                }

                if (transactionItem.priceText.isNullOrEmpty())
                    myItemHolder.price.text = AppResources.getString(R.string.Global_NoData)
                else
                    myItemHolder.price.text = "${transactionItem.priceText}"

                // Application names are compared ignoring case; a name that is neither Offstreet
                // nor Onstreet keeps whatever image the recycled holder had.
                if ("Offstreet".equals(
                        transactionItem.applicationName,
                        true
                    )
                )
                    myItemHolder.image.setImageResource(R.drawable.address_space)

                if ("Onstreet".equals(
                        transactionItem.applicationName,
                        true
                    )
                )
                    myItemHolder.image.setImageResource(R.drawable.address_onstreet)
            } else {
                val myHolder: MyNoTransactionsViewHolder = holder as MyNoTransactionsViewHolder
                myHolder.noItem.text = AppResources.getString(R.string.Parking_No_Transactions)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val headerView = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.parking_transaction_header, parent, false)
                MyHeaderViewHolder(headerView)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.parking_transaction_item, parent, false)
                MyItemViewHolder(itemView)
            }
            else -> {
                // Every code other than 0 and 1 gets the no-transactions layout.
                val headerView = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.parking_transaction_no_item, parent, false)
                MyNoTransactionsViewHolder(headerView)
            }
        }

    }

    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        this.clickListener = itemClickListener
    }

    /**
     * The holder registers itself as the click handler for its whole row view.
     */
    inner class MyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var address: TextView = itemView.findViewById(R.id.parking_address)
        var duration: TextView = itemView.findViewById(R.id.parking_duration)
        var price: TextView = itemView.findViewById(R.id.parking_price)
        var image: ImageView = itemView.findViewById(R.id.image_parking_transaction)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Passes adapterPosition, which RecyclerView gives as NO_POSITION while the row has no
         * current position in the adapter.
         */
        override fun onClick(v: View?) {
            if (clickListener != null) {
                clickListener!!.onClick(v!!, adapterPosition)
            }
        }
    }

    /**
     * Holds the single text view that onBindViewHolder fills with the now, upcoming or past
     * section title.
     */
    inner class MyHeaderViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView) {
        var header: TextView = headerView.findViewById(R.id.text_header)
    }

    /**
     * Holds the text view that onBindViewHolder fills with the no-transactions message.
     */
    inner class MyNoTransactionsViewHolder(headerView: View) : RecyclerView.ViewHolder(headerView) {
        var noItem: TextView = headerView.findViewById(R.id.text_no_item)
    }

}
