/*
 * Presents the connected-service entry as a status item that cannot be collapsed, built from fixed
 * string and drawable resources. Its own status text is empty, and the footer carries
 * itemStatusText from the base class instead.
 */
package com.ixtatia.mm.android.status.statusitems

import android.app.Activity
import android.view.View
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.features.json.Phenotype
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.ServiceDialogFactory
import com.ixtatia.mm.android.vehicle.CompositeVehicle

class ConnectedServiceStatus(vehicle: CompositeVehicle, connectedServicePhenotype: Phenotype) : UncollapsibleStatusItem(vehicle, connectedServicePhenotype) {

    /**
     * With no data the item shows the dashboard service-activation title, not the shorter
     * notification title that getShortTitleResId returns.
     */
    override fun getNoDataResId(): Int =
        dashboardTitleResource

    override fun getShortTitleResId(): Int =
        notificationTitleResource

    override fun getIconRes(): Int =
        activeIconResource

    /**
     * inactiveIconResource resolves to activeIconResource, so the base class gets the same
     * drawable from both icon getters.
     */
    override fun getActiveIconRes(): Int =
        inactiveIconResource

    /**
     * Always reports refreshing with empty status text; the footer shows itemStatusText instead.
     */
    override fun isRefreshing(): Boolean =
        true

    override fun getStatusText(): String =
        ""

    override fun getFooterText(): String =
        itemStatusText

    val dashboardTitleResource: Int
        get() = R.string.Dashboard_Service_Activation_Title

    val notificationTitleResource: Int
        get() = R.string.Settings_ServiceStatusNotification_Title

    override fun getClickListener(activity: Activity?): View.OnClickListener? {
        // A null activity yields no listener. Otherwise a tap shows the notification title
        // together with the manage-account message.
        if (activity != null) {
            return View.OnClickListener {
                ServiceDialogFactory().showDialog(activity, AppResources.getString(notificationTitleResource), AppResources.getString(R.string.Manage_Account_Message))
            }
        }
        return null
    }

    val activeIconResource: Int
        get() = R.drawable.ic_see_all_service_2nd

    val inactiveIconResource: Int
        get() = activeIconResource

    init {
        this.setValue(false, true)
    }
}
