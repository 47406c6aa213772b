/*
 * Caches per-VIN slices of one dashboard response so several screens share its network call. Each
 * getter returns a long-lived BehaviorSubject for the VIN. Subscribing to it triggers an update
 * method, which joins or starts a load through loadDashboardData and pushes its slice of the
 * response into that subject. Loads are ReplaySubjects per VIN, reused while in flight and
 * replaced after they finish, so each subscription after a finished load fetches again.
 * completeAll ends and drops the slice subjects but leaves the loads as they are.
 */
package com.ixtatia.mm.android.repositories.bff

import com.ixtatia.mm.android.repositories.bff.model.AppSections
import com.ixtatia.mm.android.repositories.bff.model.DashboardData
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData
import com.ixtatia.mm.android.repositories.bff.model.UserVehicleState
import com.ixtatia.mm.android.repositories.retrofitclients.DashboardDataRetrofitClient
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor
import org.pmw.tinylog.Logger
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import rx.subjects.ReplaySubject

class DashboardDataRepository(private val retrofitExecutor: DynamicRetrofitClientExecutor<DashboardDataRetrofitClient>) {

  /**
   * In-flight requests keyed by VIN. A subject stays here after it terminates and is replaced on
   * the next load. It replays the answer to a caller that subscribes after it arrived.
   */
  private var loadingSubjects = HashMap<String, ReplaySubject<DashboardData>>()
  /**
   * Slice caches, one subject per VIN and per slice; entries are added only by the
   * recreateIfNecessary methods and removed only by completeAll.
   */
  private val staticVehicleDataSubjects = HashMap<String, BehaviorSubject<StaticVehicleData>>()
  private val appSectionsSubjects = HashMap<String, BehaviorSubject<AppSections>>()
  private val featureEnablementsSubjects = HashMap<String, BehaviorSubject<List<FeatureEnablement>>>()
  private val userVehicleStateSubjects = HashMap<String, BehaviorSubject<UserVehicleState>>()


  /**
   * Returns the same subject for a VIN until completeAll clears it or it errors, so every subscriber
   * shares its latest cached value.
   */
  private fun recreateIfNecessaryAppSections(vin: String): BehaviorSubject<AppSections> {

    if (appSectionsSubjects[vin] != null && !(appSectionsSubjects.get(vin)!!.hasThrowable())) {
      return appSectionsSubjects[vin]!!
    }

    // Replacing the subject is what allows a retry: a BehaviorSubject holding an error would
    // replay that error to anyone who joins later.
    appSectionsSubjects.put(vin, BehaviorSubject.create())
    return appSectionsSubjects[vin]!!
  }


  private fun recreateIfNecessaryFeatureEnablements(vin: String): BehaviorSubject<List<FeatureEnablement>> {
    if (featureEnablementsSubjects[vin] != null && !(featureEnablementsSubjects.get(vin)!!.hasThrowable())) {
      return featureEnablementsSubjects[vin]!!
    }

    featureEnablementsSubjects.put(vin, BehaviorSubject.create())
    return featureEnablementsSubjects[vin]!!
  }

  private fun recreateIfNecessaryStaticVehicleData(vin: String): BehaviorSubject<StaticVehicleData> {

    if (staticVehicleDataSubjects[vin] != null && !(staticVehicleDataSubjects.get(vin)!!.hasThrowable())) {
      return staticVehicleDataSubjects[vin]!!
    }

    staticVehicleDataSubjects.put(vin, BehaviorSubject.create())
    return staticVehicleDataSubjects[vin]!!
  }


  /**
   * Unlike the three methods above, this reuses the stored subject even when it has ended with an
   * error, and creates one only when none is stored.
   */
  private fun recreateIfNecessaryUserVehicleState(vin: String): BehaviorSubject<UserVehicleState> {

    if (userVehicleStateSubjects[vin] != null) {
      return userVehicleStateSubjects[vin]!!
    }

    userVehicleStateSubjects.put(vin, BehaviorSubject.create())
    return userVehicleStateSubjects[vin]!!
  }

  /**
   * Example: two calls for VIN V before the response arrives get the same subject, and only the
   * first reaches the network. A call made after that subject completed or errored creates a new
   * subject and a new request.
   */
  private fun loadDashboardData(vin: String): ReplaySubject<DashboardData> {


    // The check and the put share the lock, so two threads cannot both start a request for one
    // VIN; the request itself starts outside the lock.
    synchronized(this) {

      if (loadingSubjects[vin] != null && !(loadingSubjects.get(vin)!!.hasCompleted()) && !(loadingSubjects.get(vin)!!.hasThrowable())) return loadingSubjects[vin]!!
      else loadingSubjects.put(vin, ReplaySubject.create())

    }
    // Declared first so the completion callback can refer to it. If the executor completes
    // synchronously, it is still null at that point and the unsubscribe is skipped.
    var subscription: Subscription? = null

    subscription = retrofitExecutor.execute { client ->
      client.loadDashboardData(vin)

    }.doOnNext {
      loadingSubjects[vin]?.onNext(it)
    }.doOnNext {
      // Completing right after the first item leaves the load with exactly one value and marks it
      // finished, so the next load replaces it.
      loadingSubjects[vin]?.onCompleted()
    }.doOnError {
      loadingSubjects[vin]?.onError(it)
    }.doOnCompleted({ subscription?.unsubscribe() })
        .subscribe({ Logger.debug("DashboardData successfully loaded") }, { Logger.error(it) })


    return loadingSubjects[vin]!!
  }

  /**
   * Runs for each subscriber of the app sections subject; the guard skips the load if completeAll
   * removed that subject in the meantime. Each call pushes its own value, so two subscribers
   * joining one in-flight load cause two emissions. The value is null when metaData is missing.
   */
  private fun updateAppSections(vin:String) {

    if(appSectionsSubjects[vin] != null && appSectionsSubjects.get(vin)?.hasCompleted() == false){
      var subscription: Subscription? = null
      subscription = loadDashboardData(vin)
          .subscribe({ dashboardData -> recreateIfNecessaryAppSections(vin).onNext(dashboardData.metaData?.appSections)},
                  { e -> recreateIfNecessaryAppSections(vin).onError(e) },
                  ({ subscription?.unsubscribe() }))
    }

  }

  private fun updateFeatureEnablements(vin:String) {

    if(featureEnablementsSubjects[vin] != null && featureEnablementsSubjects.get(vin)?.hasCompleted() == false){

      var subscription: Subscription? = null

      subscription = loadDashboardData(vin)
          .subscribe({ dashboardData -> recreateIfNecessaryFeatureEnablements(vin).onNext(dashboardData.metaData?.featureEnablements) },
              { e -> recreateIfNecessaryFeatureEnablements(vin).onError(e) },
              ({ subscription?.unsubscribe() }))
    }
  }

  /**
   * Unlike the other slices, this reads staticVehicleData from the top level of the response, not
   * from metaData.
   */
  private fun updateStaticVehicleData(vin:String) {

    if(staticVehicleDataSubjects[vin] != null && staticVehicleDataSubjects.get(vin)?.hasCompleted() == false){

      var subscription: Subscription? = null

      subscription = loadDashboardData(vin)
          .subscribe({ dashboardData -> recreateIfNecessaryStaticVehicleData(vin).onNext(dashboardData.staticVehicleData) },
              { e -> recreateIfNecessaryStaticVehicleData(vin).onError(e) },
              ({ subscription?.unsubscribe() }))
    }
  }

  private fun updateUserVehicleState(vin:String) {

    if(userVehicleStateSubjects[vin] != null && userVehicleStateSubjects.get(vin)?.hasCompleted() == false){

      var subscription: Subscription? = null

      subscription = loadDashboardData(vin)
          .subscribe({ dashboardData -> recreateIfNecessaryUserVehicleState(vin).onNext(dashboardData.metaData?.userVehicleState) },
              { e -> recreateIfNecessaryUserVehicleState(vin).onError(e) },
              ({ subscription?.unsubscribe() }))
    }
  }

  /**
   * Subscribing, not calling, triggers the load; existing subscribers also receive the values that
   * later subscriptions fetch.
   */
  fun getAppSections(vin:String): Observable<AppSections> {
    return  recreateIfNecessaryAppSections(vin).doOnSubscribe { updateAppSections(vin) }

  }

  /**
   * Current subscribers get onCompleted, and the next getter call builds a new subject. A load
   * still in flight keeps running; its update then creates a fresh subject for the VIN and stores
   * the value there, for the next getter call to return.
   */
  fun completeAll(){
    staticVehicleDataSubjects.values.forEach(BehaviorSubject<StaticVehicleData>::onCompleted)
    staticVehicleDataSubjects.clear()
    appSectionsSubjects.values.forEach(BehaviorSubject<AppSections>::onCompleted)
    appSectionsSubjects.clear()
    featureEnablementsSubjects.values.forEach(BehaviorSubject<List<FeatureEnablement>>::onCompleted)
    featureEnablementsSubjects.clear()
    userVehicleStateSubjects.values.forEach(BehaviorSubject<UserVehicleState>::onCompleted)
    userVehicleStateSubjects.clear()
  }

  fun getFeatureEnablements(vin:String): Observable<List<FeatureEnablement>> {

    return recreateIfNecessaryFeatureEnablements(vin).doOnSubscribe { updateFeatureEnablements(vin) }

  }

  fun getStaticVehicleData(vin:String): Observable<StaticVehicleData> {

    return recreateIfNecessaryStaticVehicleData(vin).doOnSubscribe { updateStaticVehicleData(vin) }

  }

}
