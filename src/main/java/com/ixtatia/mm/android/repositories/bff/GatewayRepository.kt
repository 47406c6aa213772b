/*
 * Routes data requests by VIN. A VIN that passes VehicleUtil.isValidVin is served from the
 * per-vehicle dashboard repository, and anything else from app-wide data in appDataRepository. It
 * also combines the compact vehicle list with vehicle data enablements into send-to-car states,
 * and clearAll resets both caching repositories.
 */
package com.ixtatia.mm.android.repositories.bff

import com.ixtatia.mm.android.repositories.bff.model.AppSections
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.repositories.bff.model.SendToCarState
import com.ixtatia.mm.android.repositories.bff.model.SendToCarStatus
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData
import com.ixtatia.mm.android.repositories.bff.model.User
import com.ixtatia.mm.android.repositories.bff.model.VehicleDataEnablements
import com.ixtatia.mm.android.util.VehicleUtil
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class GatewayRepository(private val appDataRepository: AppDataRepository, private val dashboardDataRepository: DashboardDataRepository, private val vehicleDataRepository: VehicleDataRepository) : IGatewayRepository {

    override fun getAppSections(vin: String): Observable<AppSections> {
        return if (!VehicleUtil.isValidVin(vin)){
            appDataRepository.getAppSections()
        }else{
            dashboardDataRepository.getAppSections(vin)
        }
    }

    override fun clearAll() {
        appDataRepository.clearAll()
        // Completing the dashboard subjects ends any open per-VIN subscriptions with onCompleted.
        dashboardDataRepository!!.completeAll()
    }

    override fun getCompactVehicles(): Observable<List<CompactVehicle>> {
        return appDataRepository.getCompactVehicles()
    }

    override fun getFeatureEnablements(vin: String?): Observable<List<FeatureEnablement>> {
        return if (!VehicleUtil.isValidVin(vin)){
            appDataRepository.getFeatureEnablements()
        }else{
            // The !! assumes that a VIN which passes isValidVin is non-null.
            dashboardDataRepository.getFeatureEnablements(vin!!)
        }
    }

    /**
     * Emits one map from vehicle to its send-to-car state on the main thread, and signals no
     * completion. Because it is a PublishSubject and the work starts here, a caller must subscribe
     * at once or it may miss the map.
     */
    fun loadS2CFilteredCompactVehicleList(): Observable<HashMap<CompactVehicle, SendToCarState>> {
        val resultSubject = PublishSubject.create<HashMap<CompactVehicle, SendToCarState>>()

        // toSingle needs the zip to emit exactly one pair and then complete. More pairs end in an
        // error, and without completion no result is produced.
        Observable.zip(appDataRepository.getCompactVehicles(), vehicleDataRepository.getVehicleDataEnablements()) { compactVehicleList: List<CompactVehicle>?, vehicleDataEnablements: VehicleDataEnablements? ->
            Pair(compactVehicleList, vehicleDataEnablements)
        }.toSingle()!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ vehiclesAndEnablements ->

            val statesByVehicle = LinkedHashMap<CompactVehicle, SendToCarState>()

            val compactVehicleList = vehiclesAndEnablements.first
            val sendToCarStatusList: List<SendToCarStatus>? = vehiclesAndEnablements.second?.sendToCarStatusList

            // Statuses are matched by comparing their vin to the vehicle's fin. Example: vehicles
            // A (fin X) and B (fin Y), with statuses X to s1 and X to s2, give {A: s2}. The later
            // match overwrites the earlier one, and B, which has no match, is left out. Insertion
            // order follows the vehicle list.
            compactVehicleList?.forEach { compactVehicle ->

                sendToCarStatusList?.apply {
                    filter { it.vin == compactVehicle.fin }
                            .forEach {
                                statesByVehicle.put(compactVehicle, it.status)
                            }
                }
            }

            resultSubject.onNext(statesByVehicle)
        }) { it -> resultSubject.onError(it) }

        return resultSubject

    }

    override fun getStaticVehicleData(vin: String): Observable<StaticVehicleData> {
        if(VehicleUtil.isValidVin(vin)){
            return dashboardDataRepository.getStaticVehicleData(vin)
        }else{
            // An invalid VIN fails at once here, rather than falling back to app data as the other
            // getters do.
            return Observable.error(Throwable("Invalid Vin"))
        }
    }

    override fun getUser(): Observable<User> {
        return appDataRepository.getUser()
    }

    /** The user loaded anew from the service (the cached app data are dropped first). */
    fun fetchUser(): Observable<User> {
        appDataRepository.clearAll()
        return appDataRepository.getUser()
    }

    /** The same as getFeatureEnablements. */
    fun getFeatureStatuses(vin: String): Observable<List<FeatureEnablement>> {
        return getFeatureEnablements(vin)
    }

}
