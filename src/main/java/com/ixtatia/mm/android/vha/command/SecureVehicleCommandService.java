package com.ixtatia.mm.android.vha.command;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.command.SecureVehicleCommand;
import com.ixtatia.mm.android.vha.data.command.VehicleCommand;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.AsyncSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the one command that waits for its PIN (a screen sets it, the PIN screen adds the PIN and
 * sends it) and hands the outcome of every send to whoever listens: the current command's accepted
 * response on {@link #getCommandResponses()} (one answer, then the end), failures as Throwable items on
 * {@link #getCommandErrors()}.
 * One instance is shared by the whole app.
 */
public class SecureVehicleCommandService {

    private final IVehicleCommandContract.ICommandManager commandManager;
    /** The response of the current command; each command set gets a new one. */
    private AsyncSubject<VehicleCommandResponse> responses = AsyncSubject.create();
    private final PublishSubject<Throwable> errors = PublishSubject.create();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Subscription responseSubscription;
    private VehicleCommand currentCommand;
    /** The outcome of the secure command that waits for its PIN. */
    private AsyncSubject<VehicleCommandResponse> waitingResult;

    public SecureVehicleCommandService(IVehicleCommandContract.ICommandManager commandManager) {
        this.commandManager = commandManager;
    }

    public synchronized void setCommand(VehicleCommand command) {
        this.currentCommand = command;
        this.waitingResult = null;
        this.responses = AsyncSubject.create();
    }

    public synchronized VehicleCommand getCurrentCommand() {
        return currentCommand;
    }

    /** Replaces (and ends) the subscription of the screen that waits for the current command. */
    public synchronized void setResponseSubscription(Subscription subscription) {
        removeResponseSubscription(responseSubscription);
        responseSubscription = subscription;
    }

    public synchronized void removeResponseSubscription(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
            if (subscription == responseSubscription) {
                responseSubscription = null;
            }
        }
    }

    public synchronized void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /** Sets the command and sends it. */
    public Observable<VehicleCommandResponse> sendCommand(VehicleCommand command) {
        setCommand(command);
        return sendCommand();
    }

    /**
     * Sends the current command (with its PIN, if one was set); a secure command without its PIN
     * waits until the PIN screen sets it and sends it. The returned observable replays the outcome
     * to late subscribers; the outcome also goes to the response or error stream.
     */
    public Observable<VehicleCommandResponse> sendCommand() {
        final VehicleCommand command = getCurrentCommand();
        final AsyncSubject<VehicleCommandResponse> result;
        final AsyncSubject<VehicleCommandResponse> commandResponses;
        synchronized (this) {
            if (command instanceof SecureVehicleCommand && command.getPin() == null) {
                if (waitingResult == null) {
                    waitingResult = AsyncSubject.create();
                }
                return waitingResult;
            }
            result = waitingResult != null ? waitingResult : AsyncSubject.create();
            waitingResult = null;
            commandResponses = responses;
        }
        if (command == null) {
            IllegalStateException error = new IllegalStateException("No command to send");
            errors.onNext(error);
            result.onError(error);
            return result;
        }
        addSubscription(commandManager.executeCommand(command)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    commandResponses.onNext(response);
                    commandResponses.onCompleted();
                    result.onNext(response);
                    result.onCompleted();
                }, error -> {
                    errors.onNext(error);
                    result.onError(error);
                }));
        return result;
    }

    public synchronized Observable<VehicleCommandResponse> getCommandResponses() {
        return responses;
    }

    public Observable<Throwable> getCommandErrors() {
        return errors;
    }

    /** The current command was sent: it no longer waits for a PIN. */
    public synchronized void completeCommand() {
        currentCommand = null;
    }

    /** Drops the waiting command and stops telling its screen about it. */
    public synchronized void cancelCommand() {
        currentCommand = null;
        waitingResult = null;
        removeResponseSubscription(responseSubscription);
    }

    /** Ends every subscription made through this service and drops the waiting command. */
    public synchronized void release() {
        cancelCommand();
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }
}
