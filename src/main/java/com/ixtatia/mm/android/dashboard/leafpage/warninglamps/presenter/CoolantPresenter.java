/*
 * Builds the coolant leaf page view model from the low coolant level warning of the inherited
 * vehicle. The description text, the service appointment command and the details link come from
 * the base class. The resulting page is in a warning state with a service button, an ok state, or
 * a no-data state.
 */
package com.ixtatia.mm.android.dashboard.leafpage.warninglamps.presenter;

import android.content.Context;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.leafpage.warninglamps.WarningLampContentViewModel;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.view.leafpagetemplate.presenter.IMmLeafPageFragmentContract;
import com.ixtatia.mm.android.view.leafpagetemplate.viewmodel.MmLeafPageViewModel;

/**
 * Presentation logic for the coolant leaf page.
 */
public class CoolantPresenter extends BaseWarningLampLeafPagePresenter {

    public CoolantPresenter(IMmLeafPageFragmentContract.IMmLeafPageFragmentListener listener, Context context) {
        super(listener, context);
    }

    @Override
    public String getPresenterName() {
        // Returns the localized text of this page's identifier resource.
        return AppResources.getString(R.string.leafpage_coolant_identifier);
    }

    @Override
    public MmLeafPageViewModel getViewModel() {
        MmLeafPageViewModel leafPageModel = new MmLeafPageViewModel();
        WarningLampContentViewModel contentViewModel = new WarningLampContentViewModel();
        leafPageModel.setTitle(AppResources.getString(R.string.VehicleStatus_Coolant));

        // When no vehicle is present, the model is returned at once with the title, the no-data
        // status and an inactive regular icon; no description, button or link is set.
        if (this.vehicle == null) {
            contentViewModel.setImageResId(R.drawable.ic_coolant_regular_leafpage);
            contentViewModel.setActive(false);
            leafPageModel.setStatus(4); // no data
            leafPageModel.setStatusText(AppResources.getString(R.string.Global_NoData));
            leafPageModel.setContentViewModel(contentViewModel);
            return leafPageModel;
        }

        String description = "";
        Boolean hideOwnersManual = false;
        // Example: when the warning is valid and true, the page gets status 1, the warning icon,
        // the low status text and the appointment button; the description starts with the warning
        // sentence.
        if (this.vehicle.getWarningCoolantLevelLow().isValidAndNotNull()) {
            contentViewModel.setActive(true);
            description += buildDescription(true, vehicle.getWarningCoolantLevelLow().getValue());
            // A null value reads as false here, which selects the ok branch.
            if (this.vehicle.getWarningCoolantLevelLow().getOrDefault(false)) {
                leafPageModel.setStatus(1); // warning
                leafPageModel.setStatusText(AppResources.getString(R.string
                        .VehicleStatus_WarningLamp_Low));
                contentViewModel.setImageResId(R.drawable.ic_coolant_warning_leafpage);
                leafPageModel.setButtonText(AppResources.getString(R.string.VehicleStatus_WarningLamp_Button_ServiceAppointment));
                leafPageModel.setButtonCommand(createServiceAppointmentCommand());
            } else {
                contentViewModel.setImageResId(R.drawable.ic_coolant_regular_leafpage);
                leafPageModel.setStatus(2); // ok
                leafPageModel.setStatusText(AppResources.getString(R.string
                        .VehicleStatus_WarningLamp_Ok));
                // The ok state carries no button, and no command is attached to it.
                leafPageModel.setButtonText(null);
            }
        } else {
            contentViewModel.setImageResId(R.drawable.ic_coolant_regular_leafpage);
            leafPageModel.setStatus(4); // no data
            leafPageModel.setStatusText(AppResources.getString(R.string.Global_NoData));
            leafPageModel.setButtonText(null);
            contentViewModel.setActive(false);
            // buildDescription does not read its second argument when valueValid is false, so the
            // result is just the general text.
            description += buildDescription(false, hideOwnersManual);
        }

        leafPageModel.setContentViewModel(contentViewModel);
        leafPageModel.setDescription(description);
        leafPageModel.setLinkText(AppResources.getString(R.string.VehicleStatus_WarningLamp_Description_OwnersManual));

        // The details link is active only if the warning lamp response was loaded when this model
        // was built; a model built earlier keeps the gray, span-less link.
        int linkColor = R.color.secondaryGray50;
        if (warninglampLoaded) {
            linkColor = R.color.mainYellow;
            leafPageModel.setLinkSpan(createDetailsLink());
        }

        leafPageModel.setLinkColor(linkColor);
        return leafPageModel;
    }
}
