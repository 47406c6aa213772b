/*
 * Drives the auxiliary heating screen through its listener. start subscribes to the command
 * manager's polling responses, and sendCommand runs a start or stop command; both paths set the
 * start, stop and send failure flags that the screen reads back. Polling responses for heating
 * commands also refresh the view model given to updateViewModel. The screen builds a status with
 * combineStatus and must pass it to animateButtons before handleStatus, because animateButtons
 * compares against lastStatus and only handleStatus stores it. stop drops every subscription.
 */
package com.ixtatia.mm.android.vha.controller;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.status.statusitems.CombinedAuxHeatStatus;
import com.ixtatia.mm.android.util.AuxHeatUtil;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;
import com.ixtatia.mm.android.vha.data.command.AuxHeatStartCommand;
import com.ixtatia.mm.android.vha.data.command.AuxHeatStopCommand;
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand;
import com.ixtatia.mm.android.vha.data.RemoteCommandViewModel;
import com.ixtatia.mm.android.vha.polling.AuxHeatCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PollingResponse;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * Starts, stops and extends auxiliary heating. It tells the screen when a command went out, when
 * the vehicle confirmed it and when a start or stop failed, and combines the heater state with a
 * running command into the status the screen shows.
 */
public class AuxHeatPresenter extends BasePresenter<IAuxHeatListener> {

    @Inject
    IVehicleCommandContract.ICommandManager commandManager;

    @Inject
    StatusListProducer statusListProducer;

    /**
     * Null until updateViewModel is called, and while null, polling data is not applied. The
     * viewModel parameters of isCommandAllowed and sendCommand shadow this field.
     */
    private RemoteCommandViewModel viewModel;
    /**
     * The status from the last handleStatus call. It is null before the first call, and
     * animateButtons and handleStatus compare each new status against it.
     */
    private CombinedAuxHeatStatus lastStatus;
    /**
     * Set when executing a command ends in an error. It is cleared by the next sendCommand, or
     * when handleStatus sees the status leave a sending-request state.
     */
    private boolean sendRequestFailed;
    private boolean startFailed;
    private boolean stopFailed;

    public AuxHeatPresenter(Context context, IAuxHeatListener listener) {
        super(context, listener);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void start() {
        AuxHeatUtil.init(statusListProducer);
        // Kept through addSubscription so that stop can cancel it. Errors are only logged, and
        // after one the stream ends, so no further responses are handled.
        addSubscription(commandManager.getPollingResponses()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(this::onPollingResponse, Logger::error));
        if (listener != null) {
            listener.onLoadingStarted();
        }
    }

    public void stop() {
        unsubscribeAll();
    }

    private void onPollingResponse(PollingResponse response) {
        if (response == null || !(response.getCommand() instanceof AuxHeatStartCommand
                || response.getCommand() instanceof AuxHeatStopCommand)) {
            return;
        }
        // Data is applied whether the command succeeded or failed, but only once a view model has
        // been set.
        if (response.getCommandResponse() != null && response.getCommandResponse().getData() != null && viewModel != null) {
            viewModel.updateFromData(response.getCommandResponse().getData());
        }
        if (response.isSuccessful()) {
            // A success clears both failure flags, not only the flag for its own command kind.
            // sendRequestFailed is left as it is.
            startFailed = false;
            stopFailed = false;
            if (listener != null) {
                listener.onCommandSucceeded();
            }
        } else {
            // Any heating command that is not a start counts as a stop, so an AuxHeatStopCommand
            // sets stopFailed.
            markFailed(response.getCommand() instanceof AuxHeatStartCommand);
        }
    }

    /**
     * Shared by failed polling responses, FAILED execution responses and execution errors. It sets
     * only the flag for its kind and then calls onLoadingStarted on the listener.
     */
    private void markFailed(boolean start) {
        if (start) {
            startFailed = true;
        } else {
            stopFailed = true;
        }
        if (listener != null) {
            listener.onLoadingStarted();
        }
    }

    /** True while a heating command of the vehicle is still running. */
    public boolean isCommandAllowed(CompositeVehicle vehicle, RemoteCommandViewModel viewModel) {
        if (vehicle == null) {
            return false;
        }
        VehicleCommandStatePoller poller = commandManager.getPoller(AuxHeatCommandStatePoller.class);
        // True only when the aux heat poller is registered and holds a feature state for the
        // vehicle's VIN.
        return poller != null && poller.getFeatureState(vehicle.getVin()) != null;
    }

    /** Sends the start or stop command for the vehicle of the view model. */
    public void sendCommand(BaseVehicleCommand command, RemoteCommandViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        command.setVin(viewModel.getVin());
        command.setLicense(viewModel.getLicense());
        command.setModel(viewModel.getModel());
        sendRequestFailed = false;
        // Captured before subscribing so that both callbacks know which flag to set. For example,
        // an AuxHeatStopCommand gives false and a failure marks stopFailed.
        final boolean start = command instanceof AuxHeatStartCommand;
        addSubscription(commandManager.executeCommand(command)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(response -> {
                    if (response != null && response.getStatus() == VehicleCommandResponseStatus.FAILED) {
                        markFailed(start);
                    }
                }, error -> {
                    Logger.error(error);
                    sendRequestFailed = true;
                    markFailed(start);
                }));
    }

    public boolean hasSendRequestFailed() {
        return sendRequestFailed;
    }

    public boolean hasStartFailed() {
        return startFailed;
    }

    public boolean hasStopFailed() {
        return stopFailed;
    }

    public void updateViewModel(RemoteCommandViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A running command decides the status (activating or deactivating); otherwise the heater's own
     * state does.
     */
    public CombinedAuxHeatStatus combineStatus(CompositeVehicle.FeatureState commandState, DynamicVehicleData.AuxHeat auxHeat) {
        // Example: ACTIVATING with an active heater gives EXTENDING, and with an inactive or
        // missing heater it gives ACTIVATING.
        if (commandState == CompositeVehicle.FeatureState.ACTIVATING) {
            return auxHeat != null && auxHeat.isActive() ? CombinedAuxHeatStatus.EXTENDING : CombinedAuxHeatStatus.ACTIVATING;
        }
        if (commandState == CompositeVehicle.FeatureState.DEACTIVATING) {
            return CombinedAuxHeatStatus.DEACTIVATING;
        }
        if (auxHeat == null) {
            return CombinedAuxHeatStatus.DEACTIVATED;
        }
        // Post run is checked before prepared and active, so a heater that is both post-run and
        // active shows POST_RUN_HEATING.
        if (auxHeat.isPostRun()) {
            return CombinedAuxHeatStatus.POST_RUN_HEATING;
        }
        if (auxHeat.isPrepared()) {
            return CombinedAuxHeatStatus.PREPARING;
        }
        return auxHeat.isActive() ? CombinedAuxHeatStatus.HEATING : CombinedAuxHeatStatus.DEACTIVATED;
    }

    /**
     * Moves the buttons when the status changes: the extend button comes in while heating runs and
     * goes when it stops.
     */
    public void animateButtons(CombinedAuxHeatStatus status, boolean deactivating) {
        // An unchanged status returns here. Calling handleStatus first would make status equal
        // lastStatus and skip every move. Once a status is stored, a null status throws on the
        // next line.
        if (listener == null || status == lastStatus) {
            return;
        }
        // deactivating overrides the status: HEATING with deactivating true counts as not running
        // and calls onCommandCancelled if heating ran before.
        boolean running = (status.isActive() || status.isPostRun()) && !deactivating;
        boolean wasRunning = lastStatus != null && (lastStatus.isActive() || lastStatus.isPostRun());
        if (running && !wasRunning) {
            listener.onCommandSent();
        } else if (!running && wasRunning) {
            listener.onCommandCancelled();
        }
    }

    /** Remembers the shown status; a settled status ends the failure of the last request. */
    public void handleStatus(CombinedAuxHeatStatus status) {
        // Only a move from a sending-request status to a settled one clears the flag. A null
        // status is stored without clearing anything.
        if (status != null && !status.isSendingRequest() && lastStatus != null && lastStatus.isSendingRequest()) {
            sendRequestFailed = false;
        }
        lastStatus = status;
    }
}
