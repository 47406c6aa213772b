/*
 * Test leaf page presenter whose view model holds fixed title, value and footer strings from
 * resources and ignores the loaded vehicle data.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.presenter;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.MmLeafPageViewModel;

public class MmTestFragmentPresenter extends MmRootLeafPageFragmentPresenter {

    public MmTestFragmentPresenter(IMmLeafPageFragmentContract.IMmLeafPageFragmentListener listener) {
        super(listener);
    }

    @Override
    public MmLeafPageViewModel getViewModel() {
        // A new model is built on every call, so each caller gets its own instance.
        MmLeafPageViewModel model = new MmLeafPageViewModel();
        model.setTitle(AppResources.getString(R.string.leafpage_test_string_test));
        model.setValue(AppResources.getString(R.string.leafpage_test_string_value));
        model.setFooter(AppResources.getString(R.string.leafpage_test_string_footer));
        return model;
    }

    @Override
    protected String getPresenterName() {
        // This name is passed to staleDataMonitor.startMonitoring when start() runs.
        return "Test Presenter";
    }
}
