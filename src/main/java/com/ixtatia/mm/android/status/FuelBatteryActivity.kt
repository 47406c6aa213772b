/*
 * Shows the fuel, battery and hydrogen tabs in a ViewPager that contains only the tabs enabled for
 * the current VIN. onCreate reads the start page, VIN and close behaviour from the intent and
 * stores the VIN in preferences. onResume fetches the most recent user once, takes its selected
 * vehicle, then loads the feature enablements and builds the adapter. The requested page is mapped
 * to its index among the enabled tabs, and onPause records the current page.
 */
package com.ixtatia.mm.android.status

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.dashboard.DrawerActivity
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.status.fuel.FuelFragment
import com.ixtatia.mm.android.status.hydrogen.HydrogenFragment
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.user.CompositeUser
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.NetworkFailureToastHandler
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import javax.inject.Inject
import org.pmw.tinylog.Logger
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * [FuelBatteryActivity] is the Fuel / Battery view.
 */
class FuelBatteryActivity : BaseAuthenticatedActivity() {
    /**
     * Once this is set, subscribeVehicle returns early, so later resumes do not rebuild the tabs.
     */
    private var vehicle: CompositeVehicle? = null
    /**
     * Starts as the requested tab index, limited to 0 to 2. onPause overwrites it with the pager's
     * current item.
     */
    private var currentPage = 0
    /**
     * Set only from the intent extra, which createIntent always sets to true.
     */
    private var openDashboardOnClose = false
    /**
     * Kept so onDestroy can cancel the enablement request.
     */
    private var featureSubscription: Subscription? = null

    @Inject lateinit var toastHandler: NetworkFailureToastHandler
    @Inject lateinit var unitProvider: UnitProvider
    @Inject lateinit var appPreferences: AppPreferences

    /**
     * Examples: a request for 1 becomes 0 when the first adapter item is a FuelFragment, and 2
     * becomes 1 when the second is a HydrogenFragment. Any other request is returned unchanged.
     */
    private fun adjustPosition(mAdapter: FuelBatteryCustomAdapter, position: Int): Int {
        var newPosition = position
    /*
     * The adapter only holds the tabs which are enabled, so the requested position
     * is mapped to the position of the intended tab
     * */
        if (newPosition == 1 && mAdapter.getItem(0) is FuelFragment) {
            newPosition = 0
    } else if (newPosition == 2 && mAdapter.getItem(1) is HydrogenFragment) {
            newPosition = 1
    }
        return newPosition
    }

    private fun loadFeatureTabs() {
        var vin = appPreferences.currentVin
        // first() takes one emission and then completes. Errors are passed to the network-failure
        // toast handler and no adapter is set.
        featureSubscription = gatewayRepository.getFeatureEnablements(vin)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .first()
            .subscribe(Action1 { enablements ->
                val mAdapter = FuelBatteryCustomAdapter(
                        supportFragmentManager,
                        vehicle,
                        enablements)
                findViewById<ViewPager>(R.id.view_pager).adapter = mAdapter
                findViewById<ViewPager>(R.id.view_pager).currentItem = adjustPosition(mAdapter, currentPage)
                // The page indicator is shown only when more than one tab is enabled.
                if (mAdapter.count > 1) {
                    findViewById<ViewPagerIndicator>(R.id.view_pager_indicator).visibility = View.VISIBLE
                    findViewById<ViewPagerIndicator>(R.id.view_pager_indicator).setViewPager(findViewById<ViewPager>(R.id.view_pager))
                } else {
                    findViewById<ViewPagerIndicator>(R.id.view_pager_indicator).visibility = View.GONE
                }

            }, Action1 {
                toastHandler.call(it)
            })
    }

    override fun setupLayout() {
        val applicationComponent = OscarApplication.getInstance().appComponent
        applicationComponent.inject(this)
    }

    private fun subscribeVehicle() {
        // Returns when there is no store or user source, or when a vehicle is already loaded.
        if (compositeDataStore == null || compositeDataStore!!.mostRecentUserIfNotNull == null || vehicle != null) {
            Logger.error("compositeDataStore or getMostRecentUserIfNotNull() is null!")
            return
        }

        val compositeUserObservable = compositeDataStore!!.mostRecentUserIfNotNull
                .first()
        addSubscription(compositeUserObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Action1<CompositeUser> { user ->
                            vehicle = user.selectedVehicle
                            // Runs only after the vehicle is set, because the adapter is built
                            // with it.
                            loadFeatureTabs()
                        },
                        Action1<Throwable> { error ->
                            Logger.error(error)
                        }
                ))
    }

    override fun onBackPressed() {

        // When opened through createIntent, back opens the dashboard and finishes this activity
        // instead of popping it.
        if (openDashboardOnClose) {
            DrawerActivity.start(this, DrawerViewModel().openDashboard(true))
            finish()
        } else {
            super.onBackPressed()
            // The slide-down exit reverses the slide-up entry used by start.
            overridePendingTransition(R.anim.stay, R.anim.slide_down)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set default page position based on passed in parameter, default to first tab
        val intent = this.intent
        val extra = intent.extras
        // Without extras, currentPage stays 0 and the stored VIN is left as it is.
        if (extra != null) {
            currentPage = extra.getInt("startPosition", 0)
            val vin = getIntent().getStringExtra("VEHICLE_VIN")
            if (!Strings.isNullOrEmpty(vin)) {
                // Saved here so loadFeatureTabs, which reads currentVin, fetches enablements for
                // this vehicle.
                appPreferences.saveCurrentVin(vin)
            }
            // For example, a startPosition of 5 is rejected and the page falls back to 0.
            if (!isValidStartPosition(currentPage)) {
                currentPage = 0
            }
        }
        openDashboardOnClose = getIntent().getBooleanExtra(OPEN_DASHBOARD_ON_CLOSE_EVENT, false)
        setContentView(R.layout.activity_fuel_battery)
        // The close button follows the same path as back, including the dashboard redirect.
        findViewById<View>(R.id.close_button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    private fun isValidStartPosition(page: Int) = listOf<Int>(0,1,2).contains(page)

    public override fun onPause() {
        super.onPause()
        currentPage = findViewById<ViewPager>(R.id.view_pager).currentItem
    }

    public override fun onResume() {
        super.onResume()
        // Subscribing on every resume relies on the vehicle check in subscribeVehicle to avoid
        // reloading.
        subscribeVehicle()
    }

    override fun onDestroy() {
        // Cancels a pending enablement request so its callback cannot reach views after
        // destruction.
        featureSubscription?.unsubscribe()
        super.onDestroy()
    }

    fun setDimmed(isDim: Boolean) {
        if (isDim) {
            // Dims the overlay with a translucent black background; false makes it transparent
            // again.
            findViewById<View>(R.id.dim_layout).setBackgroundColor(AppResources.getColor(R.color.black_35))
        } else {
            findViewById<View>(R.id.dim_layout).setBackgroundColor(AppResources.getColor(R.color.transparent_0))
        }
    }

    companion object {
        private val OPEN_DASHBOARD_ON_CLOSE_EVENT = "openDashboardOnCloseEvent"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this activity. A negative
         * startPosition is left out, so onCreate falls back to 0, and a blank VIN is not stored.
         */
        fun createIntent(context: Context, affectedVin: String, startPosition: Int): Intent {
            val intent = Intent(context, FuelBatteryActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (startPosition >= 0) {
                intent.putExtra("startPosition", startPosition)
            }
            if(!Strings.isNullOrBlank(affectedVin)){
                intent.putExtra("VEHICLE_VIN", affectedVin)
            }
            intent.putExtra(OPEN_DASHBOARD_ON_CLOSE_EVENT, true)
            return intent
        }

        /**
         * Always passes startPosition and plays the slide-up entry animation on the calling
         * activity.
         */
        fun start(activity: Activity, vehicleId: String, startPosition: Int) {
            val intent = Intent(OscarApplication.getInstance(), FuelBatteryActivity::class.java)

            intent.putExtra("startPosition", startPosition)
            intent.putExtra("vehicle-id", vehicleId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_up, R.anim.stay)
        }
    }
}
