/*
 * Defines the callbacks a unit-settings view receives (a loaded list, a finished save or an
 * error); the presenter side declares no methods.
 */
package com.ixtatia.mm.android.settings.presenter

import com.ixtatia.mm.android.settings.json.UnitSettingsItemModel

interface IUnitSettingsContract {
    interface IUnitSettingsPresenter {
    }

    interface IUnitSettingsListener {
        fun onUnitListLoaded(unitsList: ArrayList<UnitSettingsItemModel>)
        fun onUnitSettingsSaved()
        fun onError(throwable: Throwable)
    }
}
