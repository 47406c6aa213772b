/*
 * Asks the sundown repository whether the current market is active and reacts only to the first
 * answer. The constructor attaches the listener at once. inject() fills the lateinit fields, so it
 * must run before checkMarketEnablement. A reply updates the stored sundown-inactive flag and, for
 * an active market, calls onMarketEnabled. Errors are only logged.
 */
package com.ixtatia.mm.android.sundown.presenter

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.sundown.SundownRepository
import com.ixtatia.mm.android.sundown.SundownResponse
import com.ixtatia.mm.android.sundown.presenter.ISundownPhaseTwoContract.ISundownPhaseTwoListener
import com.ixtatia.mm.android.sundown.presenter.ISundownPhaseTwoContract.ISundownPhaseTwoPresenter
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.LanguageHelper
import javax.inject.Inject
import org.pmw.tinylog.Logger

class SundownPhaseTwoPresenter(listener: ISundownPhaseTwoListener) : BasePresenter<ISundownPhaseTwoListener>(), ISundownPhaseTwoPresenter {

    @Inject
    lateinit var languageHelper: LanguageHelper

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var sundownRepository: SundownRepository

    init {
        attachListener(listener)
    }

    override fun inject() {
        OscarApplication.getInstance()?.getComponent()?.inject(this)
    }

    override fun checkMarketEnablement() {
        // The market language is passed to the repository as the country code.
        var countryCode = languageHelper.getMarketLanguage()

        sundownRepository
            .getSundownStatus(countryCode)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .first()
            .subscribe(
                {
                    validateResponse(it)
                },
                {
                    Logger.error(it.toString())
                }
            )
    }

    /**
     * A null response or null active flag leaves the stored preference untouched. For example,
     * active=false stores inactive=true and notifies no one, while active=true stores false and
     * calls onMarketEnabled.
     */
    private fun validateResponse(response: SundownResponse?) {
        if (response == null) return
        if (response.active == null) return

        appPreferences.setSundownInactive(response.active?.not() ?: false)

        if (response.active == true) {
            listener.onMarketEnabled()
        }
    }

}
