/*
 * Loads the feature enablements for the stored current VIN. It then tells the listener whether to
 * show the more-info button and which URL that button opens. Only the first emitted list is used,
 * and its result arrives on the observe scheduler. If loading fails, the button is hidden and no
 * URL is passed.
 */
package com.ixtatia.mm.android.sundown.presenter

import android.net.Uri
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.features.json.Feature
import com.ixtatia.mm.android.repositories.bff.GatewayRepository
import com.ixtatia.mm.android.repositories.bff.model.Enablement
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.FeatureStatusUtil
import javax.inject.Inject
import org.pmw.tinylog.Logger

class SundownPresenter : BasePresenter<ISundownContract.ISundownListener>(), ISundownContract.ISundownPresenter {

    @Inject
    lateinit var gatewayRepository: GatewayRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    override fun inject() {
        val component = OscarApplication.getInstance()?.getComponent()
        component?.inject(this)
    }

    override fun loadFeatureStatus() {
        val currentVin = appPreferences.currentVin
        // Each outcome ends in one updateShowMoreButton call, either from applyFeatures or from
        // logError.
        subscribe(gatewayRepository.getFeatureEnablements(currentVin)
                .first()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                        { applyFeatures(it) },
                        { logError(it) }
                )
        )
    }

    private fun applyFeatures(features: List<FeatureEnablement>) {
        // The button shows only when MYCAR_INFO_BUTTON is ACTIVATED. The stored info URL is parsed
        // and passed whether or not the button shows.
        val showInfoButton = FeatureStatusUtil.getEnablement(features, Feature.FeatureName.MYCAR_INFO_BUTTON.name) == Enablement.ACTIVATED
        listener.updateShowMoreButton(showInfoButton, Uri.parse(appPreferences.getInfoButtonUrl()))
    }

    private fun logError(it: Throwable) {
        Logger.error("Error while loading FeatureStatus", it)
        // On failure the Uri argument is null, so the listener has to accept null.
        listener.updateShowMoreButton(false, null)
    }
}
