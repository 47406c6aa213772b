/*
 * Builds the view model for the sunroof leaf page from the presenter's current vehicle. When a
 * vehicle is present, SunroofStatus supplies the headline, subline and details, the open flag
 * becomes the status state, and a content model carries the baumuster value. Without a vehicle, an
 * empty view model with no content model is returned.
 */
package com.ixtatia.mm.android.dashboard.leafpage.sunroof;

import com.ixtatia.mm.android.status.statusitems.SunroofStatus;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.IMmLeafPageFragmentContract;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.MmRootLeafPageFragmentPresenter;
import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.MmLeafPageViewModel;

public class SunroofPresenter extends MmRootLeafPageFragmentPresenter
{
    public SunroofPresenter(IMmLeafPageFragmentContract.IMmLeafPageFragmentListener listener)
    {
        super(listener);
    }

    @Override
    public MmLeafPageViewModel getViewModel()
    {
        MmLeafPageViewModel viewModel = new MmLeafPageViewModel();
        SunroofContentViewModel contentViewModel = new SunroofContentViewModel();

        // The inherited vehicle field is copied to a local so the null check and every later read
        // use the same reference.
        CompositeVehicle vehicle = this.vehicle;
        if (vehicle != null) {
            final SunroofStatus sunroofStatus = new SunroofStatus(vehicle, null, null);

            viewModel.setHeadline(sunroofStatus.getHeadline());
            viewModel.setSubline(sunroofStatus.getSubline());

            // The state code is 1 when SunroofStatus reports the roof open and 2 in every other
            // case.
            final int state = sunroofStatus.isOpen()
                ? 1
                : 2;
            viewModel.setStatusState(state);

            // staticVehicleData comes from the base presenter and is read only in this branch,
            // where a vehicle is present.
            contentViewModel.setBaumuster(staticVehicleData.getBaumuster());
            viewModel.setContentViewModel(contentViewModel);
            viewModel.setDetails(sunroofStatus.getDetails());
        }
        return viewModel;
    }

    @Override
    protected String getPresenterName()
    {
        // The base class reads this name.
        return "SunroofActivity";
    }
}
