package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;
import com.ixtatia.mm.android.vha.data.command.VehicleCommand;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;

/**
 * Tracks the commands of one command family, one pending command per VIN. After a command was
 * accepted, the poller asks the executor for the command's state every polling interval until the
 * backend reports SUCCESS or FAILED, or MAX_POLLS polls went by; the outcome is published through
 * the executor as a {@link PollingResponse}. While paused, ticks are skipped and the command stays
 * pending.
 */
public abstract class VehicleCommandStatePoller {

    /** Polls of one command before it counts as timed out. */
    static final int MAX_POLLS = 30;

    private final IVehicleCommandContract.IVehicleCommandExecutor executor;
    private final Map<String, VehicleCommand> pendingCommands = new HashMap<>();
    private final Map<String, Subscription> subscriptions = new HashMap<>();
    private volatile boolean paused;

    protected VehicleCommandStatePoller(IVehicleCommandContract.IVehicleCommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Starts tracking the command, replacing a command of this family still pending for the same
     * VIN. Returns false for a command without VIN.
     */
    public boolean startPolling(VehicleCommand command) {
        if (command == null || Strings.isNullOrEmpty(command.getVin())) {
            return false;
        }
        final String vin = command.getVin();
        synchronized (this) {
            unsubscribe(vin);
            pendingCommands.put(vin, command);
        }
        final int[] polls = {0};
        Subscription subscription = Observable.interval(executor.getPollingInterval(), TimeUnit.MILLISECONDS)
                .filter(tick -> !paused)
                .concatMap(tick -> executor.sendCommand(command)
                        .onErrorResumeNext(error -> {
                            Logger.warn("Polling the state of " + command.getFeature() + "/" + command.getCommand() + " failed: " + error);
                            return Observable.<VehicleCommandResponse>just(null);
                        })
                        .take(1))
                .subscribe(response -> {
                    polls[0]++;
                    if (response != null && response.getStatus() == VehicleCommandResponseStatus.SUCCESS) {
                        finish(command, response, PollingResponse.PollingResponseStatus.SUCCESS);
                    } else if (response != null && response.getStatus() == VehicleCommandResponseStatus.FAILED) {
                        finish(command, response, PollingResponse.PollingResponseStatus.FAILED);
                    } else if (polls[0] >= MAX_POLLS) {
                        finish(command, response, PollingResponse.PollingResponseStatus.TIMEOUT);
                    }
                }, error -> finish(command, null, PollingResponse.PollingResponseStatus.FAILED));
        synchronized (this) {
            if (pendingCommands.get(vin) == command) {
                subscriptions.put(vin, subscription);
            } else {
                subscription.unsubscribe();
            }
        }
        return true;
    }

    /** The backend refused the command: it is not polled, and the failure is published. */
    public void onCommandFailed(VehicleCommand command, VehicleCommandResponse response) {
        if (command != null && command.getVin() != null) {
            synchronized (this) {
                if (pendingCommands.get(command.getVin()) == command) {
                    unsubscribe(command.getVin());
                    pendingCommands.remove(command.getVin());
                }
            }
        }
        executor.onPollingResponse(new PollingResponse(command, response, PollingResponse.PollingResponseStatus.FAILED));
    }

    /** Stops polling every pending command of this family; they are no longer pending. */
    public synchronized void stopPolling() {
        for (Subscription subscription : subscriptions.values()) {
            subscription.unsubscribe();
        }
        subscriptions.clear();
        pendingCommands.clear();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The command of this family pending for the VIN, or null. */
    public synchronized VehicleCommand getPendingCommand(String vin) {
        return vin == null ? null : pendingCommands.get(vin);
    }

    /** The state the pending command of the VIN moves its feature to, or null when none is pending. */
    public CompositeVehicle.FeatureState getFeatureState(String vin) {
        VehicleCommand command = getPendingCommand(vin);
        return command == null ? null : command.getFeaturePollingState();
    }

    private void finish(VehicleCommand command, VehicleCommandResponse response, PollingResponse.PollingResponseStatus status) {
        synchronized (this) {
            if (pendingCommands.get(command.getVin()) != command) {
                return;
            }
            unsubscribe(command.getVin());
            pendingCommands.remove(command.getVin());
        }
        executor.onPollingResponse(new PollingResponse(command, response, status));
    }

    private void unsubscribe(String vin) {
        Subscription subscription = subscriptions.remove(vin);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
