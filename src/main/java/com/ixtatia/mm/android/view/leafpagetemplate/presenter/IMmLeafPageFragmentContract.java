/*
 * Pairs the presenter a leaf page fragment starts, stops and asks for a view model with the
 * callback fired when vehicle data arrives.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.presenter;

import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.MmLeafPageViewModel;

public interface IMmLeafPageFragmentContract {
    interface IMmLeafPageFragmentPresenter {
        void stop();

        void start();

        MmLeafPageViewModel getViewModel();
    }

    interface IMmLeafPageFragmentListener {
        void onVehicleDataReady();
    }
}
