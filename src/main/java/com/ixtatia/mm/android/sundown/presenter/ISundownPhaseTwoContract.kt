/*
 * Declares the presenter call and listener callback for checking market enablement.
 */
package com.ixtatia.mm.android.sundown.presenter

interface ISundownPhaseTwoContract {

    interface ISundownPhaseTwoPresenter {
        fun checkMarketEnablement()
    }

    interface ISundownPhaseTwoListener {
        fun onMarketEnabled()
    }

}
