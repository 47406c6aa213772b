/*
 * Contract between the drawer's presenter and its view: DrawerPresenter implements
 * IDrawerPresenter and reports the results of its requests through the IDrawerListener it is bound
 * to.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import com.ixtatia.mm.android.features.json.UserGroup;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;

import java.util.List;

public interface IDrawerContract {
    interface IDrawerPresenter {
        void refreshData();

        void clearFeatureCache();

        void loadStaticVehicleData();

        void selectVehicle(CompactVehicle vehicle);

        void attachListener(IDrawerContract.IDrawerListener listener);

        void checkUserRating(UserGroup userGroup);

        /**
         * DrawerPresenter applies notifyOn to every notification flag of each standard vehicle,
         * except the battery-charging and Bluetooth flags, which also need their features
         * activated.
         */
        void loadVehicleSettings(boolean notifyOn, String selectedVin);

        /**
         * DrawerPresenter loads the status for the fin already stored and uses this argument only
         * on failure, storing it as the selected fin again.
         */
        void refreshFeatureStatus(String selectedVin);

        void pollCommandStatus();

        void stop();

        void loadVehicleList();

        void loadNewsfeedSetting();
    }

    interface IDrawerListener {
        void onCommandSucceeded();

        void showUserGroupState(UserGroup group, boolean ordered, boolean showServiceAgreementsPrompt);

        void showProductsEnabled(Boolean enabled);

        /**
         * DrawerPresenter passes (true, false) for a due phase-0 reminder, (false, true) for a due
         * phase-1 reminder, and (false, false) when neither is due.
         */
        void showReminderPrompt(Boolean enabled, Boolean phase1);

        void showErrorWithRetry(Throwable e, Runnable retry);

        void showFeatureFlags(boolean bluetoothLongRangeUnlock, boolean bluetoothShortRangeUnlock, boolean enableExportVehicleLog);

        void showNewsEnabled(Boolean enabled);

        void showVehicles(List<CompactVehicle> vehicles, String lastVin);

        void showMobilityEnabled(Boolean enabled);

        void showLoadError(Throwable e);

        void showRatingDialog();

        void showCommandError(Throwable error);

        void showVehicleSelectError(Throwable e);

        void showSettingsError();

        void showAddVehicleEnabled(boolean hasFeature);

        void setNewsfeedVisible(boolean newsfeedEnabled);
    }
}
