/*
 * Shows the user's parking transactions as one scrolling list split into now, upcoming and past
 * sections, and opens a detail dialog when a transaction is tapped. Whenever the window gains
 * focus, getData asks OffstreetDataProvider for bookings and passes this activity as the listener;
 * getTransactions then hands the three result lists to setData. setData either shows the
 * empty-state text or rebuilds the shared parkingTransactionsHeaderItem list through
 * addHeaderOrItems and attaches a fresh adapter. The tap handler reads that same list by adapter
 * position, so the list and the adapter must stay in step. Toolbar, profile and legal actions are
 * sent out as broadcasts rather than started here.
 */
package com.ixtatia.mbparkingkit.transactions

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.offstreet.OffstreetDataProvider
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener
import com.ixtatia.mbparkingkit.listeners.IMMCPLinkOutListener
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener
import com.ixtatia.mbparkingkit.offstreet.model.CheckBookingPrerequisites
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData
import com.ixtatia.mbparkingkit.offstreet.ui.OffstreetCreateBookingDialog
import com.ixtatia.mbparkingkit.onstreet.listeners.IOnstreetCheckPaymentPermissionListener
import com.ixtatia.mbparkingkit.onstreet.model.OnStreetPermission
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetPaymentData
import com.ixtatia.mbparkingkit.onstreet.ui.OnstreetStartParkingDialog
import com.ixtatia.mbparkingkit.ui.CircleBadgeView
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mbparkingkit.util.ParkingPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as the listener for its own views, the list adapter, the data provider and both detail
 * dialogs, which is why it implements so many callback interfaces.
 */
class ParkingTransactionActivity : AppCompatActivity(), IParkingTransactions, View.OnClickListener,
        OnItemClickListener, IOffstreetCheckBookingPermissionListener,
        IOnstreetCheckPaymentPermissionListener, ILegalProfileActivityListener,
        IMMCPLinkOutListener {

    /**
     * Section keys. They become both the header value of each section and the transactionType
     * written onto its items. Because they are var, reassigning one also changes the string that
     * addHeaderOrItems compares against.
     */
    companion object {
        var NOW = "NOW"
        var PAST = "PAST"
        var UPCOMING = "UPCOMING"
    }

    private var appPreference: ParkingPreferences? = null
    private var offstreetDataProvider: OffstreetDataProvider? = null
    /**
     * Flat list that backs the adapter, with header, item and no-item rows in display order. The
     * tap handler indexes it by adapter position, so it is replaced only in setData, just before a
     * new adapter is attached.
     */
    private var parkingTransactionsHeaderItem: ArrayList<ParkingTransactionHeaderItemModel> = ArrayList()
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var onstreetStartParkingDialog: OnstreetStartParkingDialog? = null
    private var offstreetCreateBookingDialog: OffstreetCreateBookingDialog? = null
    private var tvNoTransactions: TextView? = null
    private var txtProfileIconCircleBadge: CircleBadgeView? = null
    private var imgProfile: ImageView? = null
    private var imageViewInfo: ImageView? = null
    private var imageViewClose: ImageView? = null
    @VisibleForTesting
    var tvTitle: TextView? = null

    /**
     * Tags each row in the flat list as a section header, a transaction, or a placeholder for an
     * empty section.
     */
    enum class ViewType {
        HEADER, ITEM, NO_ITEM
    }

    /**
     * Binds every view before anything else runs, because later methods dereference these fields
     * with !!. No data is loaded here; the first load comes from onWindowFocusChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parking_transaction)

        // AppResources must be initialised before AppResources.getString sets the title below.
        AppResources.iniAppResources(this)
        appPreference = ParkingPreferences.getInstance(this)

        tvTitle = findViewById(R.id.toolbar_leafpage_title)
        imageViewClose = findViewById(R.id.toolbar_leafpage_close_button)
        imageViewInfo = findViewById(R.id.toolbar_leafpage_info_button)

        swipeRefreshLayout = findViewById(R.id.simpleSwipeRefreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        tvNoTransactions = findViewById(R.id.text_no_transactions)
        imgProfile = findViewById(R.id.toolbar_profile)
        txtProfileIconCircleBadge = findViewById(R.id.circle_badge)

        // The badge count is read once at creation and is not refreshed on later reloads.
        txtProfileIconCircleBadge!!.counter = appPreference!!.profileMessageCount

        tvTitle!!.setTypeface(null, Typeface.BOLD)
        tvTitle!!.text = AppResources.getString(R.string.parking_transactions)
        tvNoTransactions!!.setTypeface(null, Typeface.BOLD)

        imageViewClose!!.setOnClickListener(this)
        imageViewInfo!!.setOnClickListener(this)
        imgProfile!!.setOnClickListener(this)
        val linearLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView!!.layoutManager = linearLayoutManager
        // Pull-to-refresh reruns the same request as a focus change.
        swipeRefreshLayout!!.setOnRefreshListener { getData() }

        // Created last, yet still before any focus change, so getData always finds a provider.
        offstreetDataProvider = OffstreetDataProvider(this)
    }

    override fun onResume() {
        super.onResume()
        // Announces lifecycle changes under fixed action strings so other components can react
        // while this screen is in the foreground.
        sendBroadcast(Intent("parking_transaction_activity_onResume"))
    }

    override fun onPause() {
        super.onPause()
        sendBroadcast(Intent("parking_transaction_activity_onPause"))
    }

    /**
     * Reloads on every gain of focus, including when a detail dialog closes over this activity, so
     * the list reflects bookings or payments made in that dialog.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) getData()
    }

    @VisibleForTesting
    fun getData() {
        // Starts the spinner. setData always stops it, on both the empty path and the list path.
        isLayoutRefreshing(true)
        // Each filter array holds a single comma-joined string rather than separate entries. The
        // request is stamped with currentUTCTime, which is empty if formatting fails.
        offstreetDataProvider!!.getBookings(this,
                arrayOf("OFFSTREET,ONSTREET"),
                arrayOf("BOOKED,ONGOING,ENDED"),
                arrayOf("PAST,CURRENT,UPCOMING"),
                0,
                50,
                "",
                "",
                currentUTCTime)
    }

    override fun getTransactions(parkingTransactions: ParkingTransactions) {
        setData(parkingTransactions.currentTransactions, parkingTransactions.upcomingTransactions,
                parkingTransactions.pastTransactions)
    }

    /**
     * The nested checks show the empty state only when all three lists are null or empty. For
     * example, with current and upcoming empty and one past transaction, the list gets five rows:
     * NOW header and placeholder, UPCOMING header and placeholder, then PAST header and the item.
     */
    @VisibleForTesting
    fun setData(currentParkingTransactionArray: ArrayList<ParkingTransaction>?,
                upcomingParkingTransactionArray: ArrayList<ParkingTransaction>?,
                pastParkingTransactionArray: ArrayList<ParkingTransaction>?) {
        if (currentParkingTransactionArray == null || currentParkingTransactionArray.isEmpty()) {
            if (upcomingParkingTransactionArray == null || upcomingParkingTransactionArray.isEmpty()) {
                if (pastParkingTransactionArray == null || pastParkingTransactionArray.isEmpty()) {
                    swipeRefreshLayout!!.visibility = View.GONE
                    tvNoTransactions!!.visibility = View.VISIBLE
                    isLayoutRefreshing(false)
                    return
                }
            }
        }
        swipeRefreshLayout!!.visibility = View.VISIBLE
        tvNoTransactions!!.visibility = View.GONE
        // Cleared first so that repeated refreshes do not append duplicate rows to the previous
        // result.
        parkingTransactionsHeaderItem.clear()
        addHeaderOrItems(currentParkingTransactionArray, NOW)
        addHeaderOrItems(upcomingParkingTransactionArray, UPCOMING)
        addHeaderOrItems(pastParkingTransactionArray, PAST)

        // A new adapter is built on every load instead of notifying the old one, so the scroll
        // position resets.
        val parkingTransactionAdapter = ParkingTransactionAdapter(parkingTransactionsHeaderItem, this)
        recyclerView!!.adapter = parkingTransactionAdapter
        parkingTransactionAdapter.setItemClickListener(this)
        isLayoutRefreshing(false)
    }

    /**
     * Always adds the section header, then either one NO_ITEM placeholder or one ITEM row per
     * transaction in the given order. It mutates the passed transactions, setting transactionType
     * to the section key.
     */
    @VisibleForTesting
    fun addHeaderOrItems(parkingTransactionArray: ArrayList<ParkingTransaction>?, header: String) {
        val headerModel = ParkingTransactionHeaderItemModel()
        headerModel.header = header
        headerModel.transactionItem = null
        headerModel.viewType = ViewType.HEADER
        parkingTransactionsHeaderItem.add(headerModel)
        if (parkingTransactionArray == null || parkingTransactionArray.isEmpty()) {
            val noItemModel = ParkingTransactionHeaderItemModel()
            noItemModel.header = "NoItem"
            noItemModel.transactionItem = null
            noItemModel.viewType = ViewType.NO_ITEM
            parkingTransactionsHeaderItem.add(noItemModel)
        } else {
            val last = parkingTransactionArray.size - 1
            if (last >= 0) {
                for (i in 0..last) {
                    // The endTime change is made in place on the shared transaction object, so a
                    // dialog opened from this row later receives "now" as its end time.
                    if (header == NOW) {
                        parkingTransactionArray[i].transactionType = NOW
                        // Ongoing non-offstreet sessions have no fixed end, shown as "now"
                        if (parkingTransactionArray[i].applicationName.isNotEmpty()) if (parkingTransactionArray[i].applicationName != "Offstreet") parkingTransactionArray[i].endTime = "now"
                    }
                    if (header == UPCOMING) parkingTransactionArray[i].transactionType = UPCOMING
                    if (header == PAST) parkingTransactionArray[i].transactionType = PAST
                    val itemModel = ParkingTransactionHeaderItemModel()
                    itemModel.header = "Item"
                    itemModel.transactionItem = parkingTransactionArray[i]
                    itemModel.viewType = ViewType.ITEM
                    parkingTransactionsHeaderItem.add(itemModel)
                }
            }
        }
    }

    /**
     * The info and profile buttons send the same broadcasts as launchLegalActivity and
     * launchProfileActivity.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.toolbar_leafpage_close_button -> finish()
            R.id.toolbar_leafpage_info_button -> sendBroadcast(Intent("start_legal"))
            R.id.toolbar_profile -> sendBroadcast(Intent("open_profile"))
        }
    }

    /**
     * Closes the onstreet dialog once payment finishes. The regained focus then triggers a reload
     * through onWindowFocusChanged.
     */
    override fun onPaymentCompleted() {
        if (onstreetStartParkingDialog != null) {
            if (onstreetStartParkingDialog!!.isShowing) onstreetStartParkingDialog!!.dismiss()
        }
    }

    /**
     * Same as onPaymentCompleted, but for the offstreet booking dialog.
     */
    override fun onBookingCompleted() {
        if (offstreetCreateBookingDialog != null) {
            if (offstreetCreateBookingDialog!!.isShowing) offstreetCreateBookingDialog!!.dismiss()
        }
    }

    /**
     * Relies on the adapter calling this only for ITEM rows, because header and placeholder rows
     * carry a null transactionItem and the !! below would throw on them.
     */
    override fun onClick(itemView: View, position: Int) {
        // An applicationName of exactly "Offstreet" opens the booking dialog. Any other value,
        // including an empty one, opens the onstreet parking dialog.
        val dialog: Dialog = if (parkingTransactionsHeaderItem.get(position).transactionItem!!.applicationName == "Offstreet") {
            // Copies the space name, address, times, duration, price, garage id, cancellation
            // time, booking id, status, section type and PDF URL from the tapped transaction. The
            // remaining arguments are fixed literals passed as they stand.
            val offstreetBookingData = OffstreetBookingData(
                    "normal",
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceName,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceAddress.street,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceAddress.city,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceAddress.zipCode,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceAddress.country,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.startTime,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.endTime,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.duration,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.priceText,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.garageId,
                    "1",
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.cancelByUTCTime,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.externalBookingId,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.transactionStatus,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.transactionType,
                    parkingTransactionsHeaderItem.get(position).transactionItem!!.confirmationPDFURL,
                    "",
                    "",
                    0,
                    "")
            // Kept in a field so onBookingCompleted can dismiss it later. This activity is passed
            // as both context and listener.
            offstreetCreateBookingDialog = OffstreetCreateBookingDialog(this,
                    offstreetBookingData,
                    this,
                    OffstreetCreateBookingDialog.ClassType.TRANSACTION_LIST_VIEW,
                    this)
            offstreetCreateBookingDialog!!
        } else {
            // Built from the tapped transaction's address, price, duration, garage id, section
            // type and times. The empty strings are passed as they stand.
            val onstreetPaymentData =
                    OnstreetPaymentData(
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceAddress.street,
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceAddress.city,
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceAddress.zipCode,
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.parkingSpaceAddress.country,
                            "",
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.priceText,
                            "",
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.duration,
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.parkingSpace.garageId,
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.transactionType,
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.startTime,
                            parkingTransactionsHeaderItem.get(position).transactionItem!!.endTime)
            // Kept in a field so onPaymentCompleted can dismiss it later. The activity fills the
            // context and all three listener roles.
            onstreetStartParkingDialog = OnstreetStartParkingDialog(this,
                    onstreetPaymentData,
                    OnstreetStartParkingDialog.ClassType.TRANSACTION_LIST_VIEW,
                    this,
                    this,
                    this)
            onstreetStartParkingDialog!!
        }
        // Both branches yield a Dialog, so one show call covers either type.
        dialog.show()
    }

    /**
     * Formats the current instant in UTC, with a literal Z and 24-hour time. For example, 9:05:07
     * p.m. UTC gives a time part of "T21:05:07Z". Locale.US keeps the digits ASCII, and any
     * exception yields an empty string.
     */
    private val currentUTCTime:
            String
        get() {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                return sdf.format(Date())
            } catch (e: Exception) {
                return ""
            }
        }

    /**
     * The single place that toggles the pull-to-refresh spinner.
     */
    private fun isLayoutRefreshing(isRefreshing: Boolean) {
        swipeRefreshLayout!!.isRefreshing = isRefreshing
    }

    /**
     * Required by the onstreet permission listener interface; this screen takes no action on the
     * result.
     */
    override fun onPaymentPermissionResult(permission: OnStreetPermission,
                                           onstreetPaymentData: OnstreetPaymentData) {
    }

    override fun onPaymentPermissionError(message: String) {
    }

    /**
     * Required by the offstreet booking listener interface; this screen takes no action on the
     * result.
     */
    override fun onCheckBookingPrerequisitesSuccess(data: OffstreetBookingData,
                                                    checkBookingPrerequisites: CheckBookingPrerequisites) {
    }

    override fun onCheckBookingPermissionError(message: String) {
    }

    /**
     * Any reported error ends the screen rather than leaving a stale or empty list.
     */
    override fun onError(message: String) {
        showErrorMessage(message)
    }

    /**
     * The toast stays visible after finish because it is not tied to the activity's window.
     */
    private fun showErrorMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Required by the link-out listener interface; nothing is opened from this screen.
     */
    override fun onClickLinkOut(url: String?) {
    }

    /**
     * Uses the same action string as the toolbar profile button, so both paths are handled by the
     * same receiver.
     */
    override fun launchProfileActivity() {
        sendBroadcast(Intent("open_profile"))
    }

    /**
     * Uses the same action string as the toolbar info button.
     */
    override fun launchLegalActivity() {
        sendBroadcast(Intent("start_legal"))
    }
}
