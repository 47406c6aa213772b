/*
 * Builds the leaf-page view model for the window page from the presenter's current vehicle. A
 * WindowStatus supplies the title, footer, description and warning state. Its per-window texts and
 * closed flags, together with the static baumuster, go into a WindowContentViewModel for
 * WindowContentView.
 */
package com.ixtatia.mm.android.dashboard.leafpage.window

import com.ixtatia.mm.android.status.statusitems.WindowStatus
import com.ixtatia.mm.android.util.VehicleUtil
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.IMmLeafPageFragmentContract
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.MmRootLeafPageFragmentPresenter
import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.MmLeafPageViewModel

class WindowPresenter(listener: IMmLeafPageFragmentContract.IMmLeafPageFragmentListener) : MmRootLeafPageFragmentPresenter(listener) {

    override fun getPresenterName(): String = "WindowActivity"

    override fun getViewModel(): MmLeafPageViewModel {
        val viewModel = MmLeafPageViewModel()
        val vehicle = this.vehicle
        // With no vehicle, the returned view model is empty and nothing is set on it.
        if (vehicle != null) {
            // The closed flags are passed where the view expects hide flags, so a window reported
            // closed gets an INVISIBLE row. windowsClosed == true turns null into false, so the
            // all-rows flag is never null here.
            val status = WindowStatus(vehicle, null, null)
            viewModel.setTitle(status.title)
            viewModel.setFooterText(status.footerText)
            viewModel.setStatusDescription(status.statusDescription)
            // Status type 1 marks a warning, and 2 marks any other status.
            viewModel.setStatusType(if (status.status.isWarning) 1 else 2)
            // Arguments are positional: per window its text then its closed flag, front-left
            // to rear-right, then the all-closed flag (it hides the rows) and the rear-unavailable flag.
            viewModel.setContentViewModel(WindowContentViewModel(
                    staticVehicleData.baumuster,
                    status.frontLeftText,
                    status.frontLeftClosed,
                    status.frontRightText,
                    status.frontRightClosed,
                    status.rearLeftText,
                    status.rearLeftClosed,
                    status.rearRightText,
                    status.rearRightClosed,
                    status.windowsClosed == true,
                    status.rearWindowsUnavailable,
                    VehicleUtil.isVClass(staticVehicleData.baumuster)
            ))
        }
        return viewModel
    }
}
