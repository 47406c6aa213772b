/*
 * Loads, shows and saves unit settings, with UnitListProvider holding them locally and
 * SettingsRepository reaching the backend. attachView must run before showUnitList or
 * saveUnitSettings, because it sets the lateinit defaultCountryCode that both read. Backend calls
 * run as subscriptions on the base presenter's schedulers.
 */
package com.ixtatia.mm.android.settings.presenter

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.common.data.units.UserUnits
import com.ixtatia.mm.android.settings.SettingsRepository
import com.ixtatia.mm.android.settings.json.UnitSettingsItemModel
import com.ixtatia.mm.android.status.units.UnitListProvider
import com.ixtatia.mm.android.util.BasePresenter
import org.pmw.tinylog.Logger
import java.util.Locale
import javax.inject.Inject

class UnitSettingsPresenter : BasePresenter<IUnitSettingsContract.IUnitSettingsListener>(), IUnitSettingsContract.IUnitSettingsPresenter {
    @Inject
    lateinit var unitListProvider: UnitListProvider
    @Inject
    lateinit var settingsRepository: SettingsRepository
    /**
     * Country part of the default locale, e.g. "US" for en_US.
     */
    lateinit var defaultCountryCode: String

    /**
     * If the application or its component is null, nothing is injected and later use of the
     * lateinit fields throws.
     */
    override fun injectDependencies() {
        OscarApplication.getInstance()?.getOscarComponent()?.inject(this)
    }

    fun showUnitList() {
        val unitsList: ArrayList<UnitSettingsItemModel> = unitListProvider.getUnitList(defaultCountryCode)
        listener.onUnitListLoaded(unitsList)
    }

    /**
     * Failures are only logged, and success stores the units without any listener callback.
     */
    fun loadUnitDataFromBackend() {
        addSubscription(settingsRepository.loadUnits()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe({ units -> unitListProvider.setUserUnits(units) }, { Logger.error(it) }))
    }

    override fun attachView(listener: IUnitSettingsContract.IUnitSettingsListener?) {
        super.attachView(listener)
        val locale: Locale = Locale.getDefault()
        defaultCountryCode = locale.country
    }

    fun saveUnitSettings(unitsList: ArrayList<UnitSettingsItemModel>) {
        // The backend's returned units, not this local list, are what saveUnitsFor stores.
        val userUnits: UserUnits = unitListProvider.createUserUnits(unitsList, defaultCountryCode)
        addSubscription(settingsRepository.updateUnits(userUnits)
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe({ units -> saveUnitsFor(units) }, { error -> listener.onError(error) }))
    }

    private fun saveUnitsFor(units: UserUnits) {
        unitListProvider.setUserUnits(units)
        listener.onUnitSettingsSaved()
    }

}
