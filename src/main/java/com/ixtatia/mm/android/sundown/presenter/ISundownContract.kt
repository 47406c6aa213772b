package com.ixtatia.mm.android.sundown.presenter

import android.net.Uri

/**
 * Contract between the sundown reminder screens and SundownPresenter.
 */
interface ISundownContract {

    interface ISundownPresenter {
        fun loadFeatureStatus()
    }

    interface ISundownListener {
        /** Shows the "more information" button, opening externalUrl, or hides it. */
        fun updateShowMoreButton(show: Boolean, externalUrl: Uri?)
    }
}
