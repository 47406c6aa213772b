package com.ixtatia.mm.android.vha;

import android.view.View;
import android.view.ViewGroup;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.data.RemoteCommandViewModel;

import kotlin.Pair;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the remote command screens with their own layout (auxiliary heating): while the screen
 * is shown it keeps the selected vehicle in {@link #vehicleStore} and its command view model up to
 * date, and lets {@link #refreshUi()} show them.
 */
public abstract class RemoteCommandActivity extends RemoteCommandRevealAnimationActivity {

    /** The selected vehicle as last loaded. */
    protected final VehicleStore vehicleStore = new VehicleStore();

    @Override
    protected void inject() {
        injectDependencies();
    }

    protected void injectDependencies() {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadVehicle();
    }

    private void loadVehicle() {
        if (compositeDataStore == null || compositeDataStore.getCompositeUserStream() == null) {
            return;
        }
        addSubscription(Observable.combineLatest(compositeDataStore.getCompositeUserStream(),
                        gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    CompositeVehicle vehicle = pair.getFirst().getSelectedVehicle();
                    vehicleStore.setVehicle(vehicle);
                    if (vehicle != null) {
                        RemoteCommandViewModel viewModel = RemoteCommandViewModel.fromVehicle(vehicle, pair.getSecond());
                        viewModel.setHasPin(pair.getFirst().getUserData() != null && pair.getFirst().getUserData().getHavingPin());
                        onViewModelUpdated(viewModel);
                    }
                }, Logger::error));
    }

    @Override
    void refreshViews() {
        refreshUi();
    }

    /** Shows the current vehicle and view model. */
    void refreshUi() {
    }

    /** The held button's reveal is complete: the command is about to run. */
    protected void handleReveal() {
        onRevealStopped();
    }

    @Override
    View createView(ViewGroup parent, int position) {
        return createCustomView(parent, R.layout.remote_command_basic_view);
    }

    /** A page of the screen's own make; null when the screen has no pages. */
    View createCustomView(ViewGroup parent, int layoutId) {
        return null;
    }

    /**
     * A departure time slot (1 to 3) was chosen for the heater: the view model takes the
     * selection and the screen shows it. The times themselves are sent from the departure times
     * screen.
     */
    void sendTimeCommand(boolean selected, int timeSlot) {
        if (commandViewModel == null) {
            return;
        }
        DynamicVehicleData.AuxHeatTimeSelection[] selections = DynamicVehicleData.AuxHeatTimeSelection.values();
        DynamicVehicleData.AuxHeatTimeSelection selection = selected && timeSlot > 0 && timeSlot < selections.length
                ? selections[timeSlot]
                : DynamicVehicleData.AuxHeatTimeSelection.NO_TIME_ACTIVE;
        commandViewModel.setAuxHeatTimeSelection(new VehicleAttribute<>(VehicleAttribute.VehicleAttributeStatus.VALID, selection));
        refreshUi();
    }

    /** The time of the chosen slot changed; the selection stays as it is shown. */
    void changeTimeCommand(boolean selected, int timeSlot) {
        sendTimeCommand(selected, timeSlot);
    }

    /** Registers for push messages again, so the result of a sent command reaches the app. */
    protected void refreshPushRegistration() {
        if (oAuthService != null && oAuthService.isAuthenticated()) {
            pushRegistration.refresh();
        }
    }

    /** Holds the selected vehicle of the screen. */
    public static class VehicleStore {
        private CompositeVehicle vehicle;

        public CompositeVehicle getVehicle() {
            return vehicle;
        }

        void setVehicle(CompositeVehicle vehicle) {
            this.vehicle = vehicle;
        }
    }
}
