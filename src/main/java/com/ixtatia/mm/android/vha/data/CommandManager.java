/*
 * Sends vehicle commands through a repository and hands each one to one of fourteen state pollers,
 * which follow its outcome afterwards. The constructor creates every poller with this manager as
 * its argument. findPoller then maps a command class, or a poller class, to that single poller
 * instance. executeCommand sends the command, checks the response status and reports success only
 * once the matching poller has accepted startPolling. Responses passed to onPollingResponse all go
 * into one shared PublishSubject, which observers read through getPollingResponses. stopPolling
 * stops every poller in the list at once.
 */
package com.ixtatia.mm.android.vha.data;

import com.annimon.stream.Stream;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.model.ErrorResponseValidator;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.command.AuxHeatConfigureCommand;
import com.ixtatia.mm.android.vha.data.command.AuxHeatStartCommand;
import com.ixtatia.mm.android.vha.data.command.AuxHeatStopCommand;
import com.ixtatia.mm.android.vha.data.command.CarAlarmInteriorCommand;
import com.ixtatia.mm.android.vha.data.command.CarAlarmStopCommand;
import com.ixtatia.mm.android.vha.data.command.CarAlarmTowCommand;
import com.ixtatia.mm.android.vha.data.command.DepartureTimeOnceCommand;
import com.ixtatia.mm.android.vha.data.command.DepartureTimeWeeklyCommand;
import com.ixtatia.mm.android.vha.data.command.DoorLockCommand;
import com.ixtatia.mm.android.vha.data.command.DoorUnlockCommand;
import com.ixtatia.mm.android.vha.data.command.InstantChargingCommand;
import com.ixtatia.mm.android.vha.data.command.MaxBatteryChargingCommand;
import com.ixtatia.mm.android.vha.data.command.PreconditionAtDepartureDisableCommand;
import com.ixtatia.mm.android.vha.data.command.PreconditionAtDepartureEnableCommand;
import com.ixtatia.mm.android.vha.data.command.PreconditionStartCommand;
import com.ixtatia.mm.android.vha.data.command.PreconditionStopCommand;
import com.ixtatia.mm.android.vha.data.command.RemoteEngineStartCommand;
import com.ixtatia.mm.android.vha.data.command.RemoteEngineStopCommand;
import com.ixtatia.mm.android.vha.data.command.TemperatureCommand;
import com.ixtatia.mm.android.vha.data.command.VehicleCommand;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;
import com.ixtatia.mm.android.vha.polling.AuxHeatCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.AuxHeatConfigureCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.CarAlarmCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.CarAlarmInteriorSensorCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.CarAlarmTowAwaySensorCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.DepartureTimeOnceCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.DepartureTimeWeeklyCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.DoorStatusCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.InstantChargeCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.MaxBatteryCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PollingResponse;
import com.ixtatia.mm.android.vha.polling.PrecondAtDepartureCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PreconditionCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.RemoteEngineCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.TemperatureCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

import java.util.ArrayList;
import java.util.List;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;

public class CommandManager implements IVehicleCommandContract.ICommandManager, IVehicleCommandContract.IVehicleCommandExecutor {

    /**
     * Holds the same fourteen instances as the typed fields below. stopPolling walks this list, so
     * a poller that is created but never added here would keep running after stopPolling.
     */
    private List<VehicleCommandStatePoller> pollers = new ArrayList<VehicleCommandStatePoller>();

    private final VehicleServiceRepository repository;
    private final AppPreferences preferences;

    /**
     * Created once in the constructor and shared by all pollers' responses. Nothing in this class
     * completes it, so subscriptions stay open until the subscriber leaves.
     */
    private PublishSubject<PollingResponse> responseSubject;
    /**
     * Each poller field is the single instance findPoller returns for its group of command
     * classes. Repeated commands of the same kind therefore reach the same poller and share its
     * state.
     */
    private AuxHeatCommandStatePoller auxHeatPoller;
    private AuxHeatConfigureCommandStatePoller auxHeatConfigurePoller;
    private DoorStatusCommandStatePoller doorStatusPoller;
    private PreconditionCommandStatePoller preconditionPoller;
    private CarAlarmCommandStatePoller carAlarmPoller;
    private CarAlarmInteriorSensorCommandStatePoller carAlarmInteriorSensorPoller;
    private CarAlarmTowAwaySensorCommandStatePoller carAlarmTowAwaySensorPoller;
    private RemoteEngineCommandStatePoller remoteEnginePoller;
    private TemperatureCommandStatePoller temperaturePoller;
    private MaxBatteryCommandStatePoller maxBatteryPoller;
    private InstantChargeCommandStatePoller instantChargePoller;
    private DepartureTimeOnceCommandStatePoller departureTimeOncePoller;
    private DepartureTimeWeeklyCommandStatePoller departureTimeWeeklyPoller;
    private PrecondAtDepartureCommandStatePoller precondAtDeparturePoller;

    /**
     * Every poller gets this manager as its constructor argument, so all of them share this one
     * repository, preferences object and response subject.
     */
    public CommandManager(VehicleServiceRepository repository, AppPreferences preferences) {
        this.repository = repository;
        this.preferences = preferences;

        // Pollers publish their responses through onPollingResponse into this subject,
        // which is exposed to observers via getPollingResponses.

        responseSubject = PublishSubject.create();

        // creates all pollers

        auxHeatPoller = new AuxHeatCommandStatePoller(this);
        auxHeatConfigurePoller = new AuxHeatConfigureCommandStatePoller(this);
        doorStatusPoller = new DoorStatusCommandStatePoller(this);
        preconditionPoller = new PreconditionCommandStatePoller(this);
        carAlarmPoller = new CarAlarmCommandStatePoller(this);
        carAlarmInteriorSensorPoller = new CarAlarmInteriorSensorCommandStatePoller(this);
        carAlarmTowAwaySensorPoller = new CarAlarmTowAwaySensorCommandStatePoller(this);
        remoteEnginePoller = new RemoteEngineCommandStatePoller(this);
        temperaturePoller = new TemperatureCommandStatePoller(this);
        maxBatteryPoller = new MaxBatteryCommandStatePoller(this);
        instantChargePoller = new InstantChargeCommandStatePoller(this);
        departureTimeOncePoller = new DepartureTimeOnceCommandStatePoller(this);
        departureTimeWeeklyPoller = new DepartureTimeWeeklyCommandStatePoller(this);
        precondAtDeparturePoller = new PrecondAtDepartureCommandStatePoller(this);

        // fills the pollers list, used by the manager to operate the pollers

        pollers.add(auxHeatPoller);
        pollers.add(auxHeatConfigurePoller);
        pollers.add(doorStatusPoller);
        pollers.add(preconditionPoller);
        pollers.add(carAlarmPoller);
        pollers.add(carAlarmInteriorSensorPoller);
        pollers.add(carAlarmTowAwaySensorPoller);
        pollers.add(remoteEnginePoller);
        pollers.add(temperaturePoller);
        pollers.add(maxBatteryPoller);
        pollers.add(instantChargePoller);
        pollers.add(departureTimeOncePoller);
        pollers.add(departureTimeWeeklyPoller);
        pollers.add(precondAtDeparturePoller);

    }

    /**
     * Compares with ==, so only the exact runtime class matches. A subclass of a listed command
     * does not match and falls through to the unhandled case in findPoller.
     */
    private boolean containsClass(Class c, Class[] classes) {
        for (Class listedClass : classes) {
            if (c == listedClass) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the groups top to bottom and returns the first match. Each group lists the poller's
     * own class plus the command classes it tracks, so getPoller works with either kind. For
     * example, DoorUnlockCommand.class matches the third group and returns doorStatusPoller. Both
     * PreconditionAtDepartureEnableCommand and PreconditionAtDepartureDisableCommand go to
     * precondAtDeparturePoller.
     */
    private VehicleCommandStatePoller findPoller(Class c) {

        if (containsClass(c, new Class[]{AuxHeatCommandStatePoller.class,
                AuxHeatStartCommand.class,
                AuxHeatStopCommand.class})) {
            return auxHeatPoller;
        }

        if (containsClass(c, new Class[]{AuxHeatConfigureCommandStatePoller.class,
                AuxHeatConfigureCommand.class})) {
            return auxHeatConfigurePoller;
        }

        if (containsClass(c, new Class[]{DoorStatusCommandStatePoller.class,
                DoorLockCommand.class,
                DoorUnlockCommand.class})) {
            return doorStatusPoller;
        }

        if (containsClass(c, new Class[]{PreconditionCommandStatePoller.class,
                PreconditionStartCommand.class,
                PreconditionStopCommand.class})) {
            return preconditionPoller;
        }

        if (containsClass(c, new Class[]{CarAlarmCommandStatePoller.class,
                CarAlarmStopCommand.class})) {
            return carAlarmPoller;
        }

        if (containsClass(c, new Class[]{CarAlarmInteriorSensorCommandStatePoller.class,
                CarAlarmInteriorCommand.class})) {
            return carAlarmInteriorSensorPoller;
        }

        if (containsClass(c, new Class[]{CarAlarmTowAwaySensorCommandStatePoller.class,
                CarAlarmTowCommand.class})) {
            return carAlarmTowAwaySensorPoller;
        }

        if (containsClass(c, new Class[]{RemoteEngineCommandStatePoller.class,
                RemoteEngineStartCommand.class,
                RemoteEngineStopCommand.class})) {
            return remoteEnginePoller;
        }

        if (containsClass(c, new Class[]{TemperatureCommandStatePoller.class,
                TemperatureCommand.class})) {
            return temperaturePoller;
        }

        if (containsClass(c, new Class[]{MaxBatteryCommandStatePoller.class,
                MaxBatteryChargingCommand.class})) {
            return maxBatteryPoller;
        }

        if (containsClass(c, new Class[]{InstantChargeCommandStatePoller.class,
                InstantChargingCommand.class})) {
            return instantChargePoller;
        }

        if (containsClass(c, new Class[]{DepartureTimeOnceCommandStatePoller.class,
                DepartureTimeOnceCommand.class})) {
            return departureTimeOncePoller;
        }

        if (containsClass(c, new Class[]{DepartureTimeWeeklyCommandStatePoller.class,
                DepartureTimeWeeklyCommand.class})) {
            return departureTimeWeeklyPoller;
        }

        if (containsClass(c, new Class[]{PrecondAtDepartureCommandStatePoller.class,
                PreconditionAtDepartureDisableCommand.class,
                PreconditionAtDepartureEnableCommand.class})) {
            return precondAtDeparturePoller;
        }

        // The exception is only logged, never thrown, and null is returned. Callers must handle
        // null; executeAndPoll turns it into an error.
        Logger.error(new UnsupportedOperationException("Unhandled vehicle command or polling class: " + c.getSimpleName()));
        return null;
    }

    /**
     * Executes the vehicle command and starts polling the vehicle command state
     */
    private Single<VehicleCommandResponse> executeAndPoll(VehicleCommand command) {

        // In RxJava 1, Single.create runs this lambda on each subscription, so every subscriber to
        // the returned Single sends the command to the repository again. Transport errors are
        // passed through ErrorResponseValidator.validate before they reach the subscriber.
        return Single.create(suscriber -> repository.sendCommand(command).subscribe(response -> {
            // The lookup uses the command's runtime class, so the command must be one of the exact
            // classes listed in findPoller.
            VehicleCommandStatePoller poller = findPoller(command.getClass());

            // A missing poller or a null response both end in an error made from a bare Throwable
            // with no message. In that case no polling starts.
            if (poller != null && response != null) {
                // A FAILED status is reported to the poller through onCommandFailed and never
                // starts polling. The caller receives an error instead of the response.
                if (response.getStatus() == VehicleCommandResponseStatus.FAILED) {
                    poller.onCommandFailed(command, response);
                    suscriber.onError(new Throwable());
                    return;
                }
                // Success needs the poller to accept the command. If startPolling returns false,
                // the caller gets an error even though the repository delivered a non-failed
                // response.
                if(poller.startPolling(command)) {
                    suscriber.onSuccess(response);
                } else {
                    suscriber.onError(new Throwable());
                }
            } else {
                suscriber.onError(new Throwable());
            }
        }, error -> suscriber.onError(ErrorResponseValidator.validate(error))));
    }

    @Override
    public VehicleCommandStatePoller getPoller(Class c) {
        // Accepts either a poller class or a command class. It returns null, after logging, for
        // any class findPoller does not list.
        return findPoller(c);
    }

    @Override
    public Observable<VehicleCommandResponse> sendCommand(VehicleCommand command) {
        // Returns the repository's getCommandResponse stream directly, with no poller lookup and
        // no status check. This is a different repository call from the sendCommand used in
        // executeAndPoll.
        return repository.getCommandResponse(command);
    }

    @Override
    public void stopPolling() {
        // Stops all fourteen pollers from the list. It does not complete responseSubject, so
        // existing subscribers stay attached.
        Stream.of(pollers).forEach(VehicleCommandStatePoller::stopPolling);
    }

    @Override
    public void onPollingResponse(PollingResponse pollingResponse) {
        // Emits on whichever thread the caller uses, and only subscribers already attached receive
        // it.
        responseSubject.onNext(pollingResponse);
    }

    @Override
    public Observable<PollingResponse> getPollingResponses() {
        // Hands out the subject itself, typed as an Observable, so all callers share one stream.
        return responseSubject;
    }

    /**
     * Executes a vehicle command and starts a polling mechanism to track the vehicle command's state.
     *
     * @param vehicleCommand Command to be executed
     * @return the result of the execution of the command
     */
    @Override
    public Single<VehicleCommandResponse> executeCommand(VehicleCommand vehicleCommand) {
        // Nothing is sent until the returned Single is subscribed, and each further subscription
        // sends the command again.
        return executeAndPoll(vehicleCommand);
    }

    @Override
    public long getPollingInterval() {
        // Read from preferences on every call, so a changed setting takes effect on the next read.
        return preferences.getCommandPollingInterval();
    }
}
