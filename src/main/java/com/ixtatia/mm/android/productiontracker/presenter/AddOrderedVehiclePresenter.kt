package com.ixtatia.mm.android.productiontracker.presenter

import android.content.Context
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.features.FeatureStatusRepository
import com.ixtatia.mm.android.productiontracker.OMSErrorResponse
import com.ixtatia.mm.android.productiontracker.OrderManagementRepository
import com.ixtatia.mm.android.productiontracker.model.ComsResponse
import com.ixtatia.mm.android.productiontracker.model.OrderContent
import com.ixtatia.mm.android.productiontracker.model.OrderIdentifier
import com.ixtatia.mm.android.repositories.bff.GatewayRepository
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.user.CompositeDataStore
import com.ixtatia.mm.android.user.UserServiceRepository
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.subscribeSafely
import org.pmw.tinylog.Logger
import javax.inject.Inject

class AddOrderedVehiclePresenter(context: Context?, listener: IAddOrderedVehicleListener) :
    BasePresenter<IAddOrderedVehicleListener>(context, listener), IAddOrderedVehiclePresenter {

    @Inject
    lateinit var orderManagementRepository: OrderManagementRepository

    @Inject
    lateinit var compositeDataStore: CompositeDataStore

    @Inject
    lateinit var userServiceRepository: UserServiceRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var gatewayRepository: GatewayRepository

    @Inject
    lateinit var featureStatusRepository: FeatureStatusRepository

    override fun inject() {
        OscarApplication.getInstance()?.component?.inject(this)
    }

    /**
     * Iterates through [ComsResponse] and passes the first non-empty info text
     * of the link order vehicle page to the listener.
     */
    private fun showOrderInfoText(response: ComsResponse?) {
        // A null response is ignored and the listener is not called.
        response ?: return

        // Only the first non-empty text is passed on. If none exists, the listener is not called.
        for (orderContent: OrderContent in response.orderContent) {
            val infoText = orderContent.linkOrderVehiclePage.infoText
            if (!infoText.isNullOrEmpty()) {
                listener.onVehicleAdded(orderContent.linkOrderVehiclePage.infoText)
                break
            }
        }
    }

    // pass response errors to the view, with the OMS error code if there is one
    private fun handleError(e: Throwable) {
        // Only OMS errors carry a code. For any other failure the listener gets a null code and
        // just the message.
        val code = if (e is OMSErrorResponse) {
            e.code
        } else {
            null
        }
        listener.onOrderError(code, e.message)
    }

    private fun storeOrderedVehicle(name: String){
        //store the ordered model name only if none is stored yet
        if(Strings.isEmpty(appPreferences.orderedVehicle)) {
            // The name is stored with a prefix, e.g. "E 300" becomes "ORDEREDVEHICLEE 300".
            appPreferences.orderedVehicle = "ORDEREDVEHICLE" + name
        }
        listener.onOrderSuccess()
    }

    private fun sendSuccess(name: String) {
        // The caches are cleared before the reload so that the user data, the composite user, the
        // vehicle list and the feature status (which the drawer then shows) are requested anew
        // after the order was connected.
        orderManagementRepository.clearCache()
        userServiceRepository.clearCache()
        gatewayRepository.clearAll()
        featureStatusRepository.reset()
        val userObservable = userServiceRepository.loadUserData(true)
        // Success is reported once, after the user data and then the composite user load (the
        // store's stream goes on with every later load). Failures in either step never reach the
        // listener.
        addSubscription(subscribeSafely(userObservable, {
            val compositeUserObservable = compositeDataStore.loadUser().first()
            addSubscription(subscribeSafely(compositeUserObservable,
                    successFunc = { storeOrderedVehicle(name) }))
        }))
    }

    override fun sendOrderToOMS(orderNumber: Long, dateOfOrder: String, name: String) {
        val observable = orderManagementRepository.connectToOrder(
            OrderIdentifier(
                orderNumber,
                dateOfOrder,
                name
            )
        )
        addSubscription(
            subscribeSafely(
                observable,
                successFunc = { sendSuccess(name) },
                errorFunc = { handleError(it) })
        )
    }

    override fun fetchOrderConnectionInfoText(deviceLanguage: String) {
        val observable = userServiceRepository.loadUserData(false)
        addSubscription(
                subscribeSafely(
                        observable,
                        successFunc = { userData ->
                            val orderManagementObservable = orderManagementRepository.fetchOrders(userData.ciamId, userData.accountCountryCode)
                            addSubscription(subscribeSafely(
                                    orderManagementObservable,
                                    successFunc = { response -> showOrderInfoText(response) },
                                    errorFunc = { Logger.debug("Failure while fetching COMS API: ", it) }))},
                        errorFunc = { it -> Logger.debug("Failure while fetching UserService API: ", it) })
        )
    }

}
