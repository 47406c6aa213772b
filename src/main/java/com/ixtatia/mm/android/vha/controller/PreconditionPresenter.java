/*
 * Drives the preconditioning screen: it builds a PreconditionCommandViewModel from vehicle data,
 * sends precondition start or stop commands through SecureVehicleCommandService, and turns command
 * and polling results into callbacks on the precondition listener. The vehicle accepted by
 * createViewModel is kept in the vehicle field, and every status method (departure time, departure
 * profile, range assist, temperature points, charging) reads from it, so toggle only reports real
 * data after createViewModel has run. Pollers obtained from the command manager tell, per VIN,
 * whether precondition, departure-time or temperature commands are still pending. start pauses the
 * precondition poller, and stop resumes it and resubscribes to polling responses, replacing any
 * earlier subscription.
 */
package com.ixtatia.mm.android.vha.controller;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.common.data.units.TemperatureUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.status.charging.presenter.EvUtils;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DateFormatUtils;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.TimeUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.PreconditionCommandViewModel;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand;
import com.ixtatia.mm.android.vha.data.command.PreconditionStartCommand;
import com.ixtatia.mm.android.vha.data.command.PreconditionStopCommand;
import com.ixtatia.mm.android.vha.data.json.PrecondPostBody;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;
import com.ixtatia.mm.android.vha.polling.DepartureTimeOnceCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.DepartureTimeWeeklyCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PollingResponse;
import com.ixtatia.mm.android.vha.polling.PreconditionCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.TemperatureCommandStatePoller;

import java.text.ParseException;
import java.util.Calendar;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;

public class PreconditionPresenter
        extends RemoteCommandPresenter
        implements IPreconditionListenerContract.IRemotePreconditionPresenter {

    /**
     * Picks the command the view offers. When the second flag is false the invalid-ignition type
     * wins whatever the active state; otherwise an active preconditioning offers TURN_OFF and an
     * inactive one TURN_ON, e.g. (true, true) gives TURN_OFF. createViewModel passes the
     * send-allowed flag here, which is true when the ignition is off.
     */
    private PreconditionCommandViewModel.CommandInformationType getCommandInformationType(boolean isActive, boolean ignitionOn) {
        if (!ignitionOn) {
            return PreconditionCommandViewModel.CommandInformationType.INVALID_IGNITION_IS_ON;
        }

        return isActive ?
                PreconditionCommandViewModel.CommandInformationType.TURN_OFF :
                PreconditionCommandViewModel.CommandInformationType.TURN_ON;
    }

    /**
     * True only when a current model exists, has its stop flag set (the state onCommandFailed
     * leaves), and the new model has the same precondition state; createViewModel then keeps the
     * old model so an unchanged refresh does not overwrite the failure display.
     */
    private boolean isSameCommandModel(final PreconditionCommandViewModel commandModel) {
        return getViewModel() != null
                && getViewModel().getStopRequested()
                && commandModel.getPreconditionState() == getViewModel().getPreconditionState();
    }

    @Override
    protected PreconditionCommandViewModel createViewModel(CompositeVehicle vehicle, StaticVehicleData staticVehicleData) {
        // Evaluated before this.vehicle is replaced, so it reflects the poller state for the
        // previously stored vehicle; on the first call it is false because vehicle is still null.
        boolean isPreconditionActive = isPreconditionCommandActive();

        // while a precondition command is pending, keep the last known vehicle state
        CompositeVehicle commandActiveVehicle = vehicle;
        if (isPreconditionActive && this.vehicle != null) {
            commandActiveVehicle = this.vehicle;
        }

        PreconditionCommandViewModel vm = PreconditionCommandViewModel.fromVehicle(commandActiveVehicle, staticVehicleData);
        // Send permission always follows the incoming vehicle's ignition, even when the stored
        // vehicle supplies the rest of the model.
        vm.setSendAllowed(isIgnitionOff(vehicle.getIgnitionState()));
        vm.setCommandType(getCommandInformationType(vm.isPreconditionActive(), vm.getSendAllowed()));

        if (isSameCommandModel(vm)) {
            return getViewModel();
        }

        // The start flag mirrors whether a command is in flight, so a pending state survives model
        // rebuilds.
        vm.setStartRequested(isPreconditionActive);
        // From here on the stored vehicle feeds all departure, temperature, range-assist and
        // charging callbacks.
        this.vehicle = commandActiveVehicle;
        return vm;
    }

    /**
     * Kind of the last command sent by refresh; read only to word the error log in
     * subscribeToEngineCommand.
     */
    enum CurrentCommandType {
        STOP, START, NONE
    }

    /**
     * Set by loadConfigurationUrls; stays null until that request succeeds and is passed to the
     * listener as is.
     */
    private String temperatureSettingsUrl;

    /**
     * Cached after the first successful lookup so checkTemperatureFeature queries the gateway only
     * once per presenter.
     */
    private Enablement temperatureEnablement;

    @Inject
    ImageService imageService;
    @Inject
    IVehicleCommandContract.ICommandManager commandManager;
    @Inject
    SecureVehicleCommandService secureCommandService;
    @Inject
    RetrofitClientFactory retrofitClientFactory;

    @Inject
    UnitProvider unitProvider;

    @Inject
    GatewayRepository featureGatewayRepository;

    private CurrentCommandType currentCommand = CurrentCommandType.NONE;
    private CompositeVehicle vehicle;
    /**
     * Kept so subscribeToCommandResponses can unsubscribe the previous polling subscription before
     * creating a new one.
     */
    private Subscription commandSubscription;

    private PreconditionCommandStatePoller preconditionPoller;
    private DepartureTimeOnceCommandStatePoller departureTimeOncePoller;
    private DepartureTimeWeeklyCommandStatePoller departureTimeWeeklyPoller;
    private TemperatureCommandStatePoller temperaturePoller;
    private String departureTimeSettingsUrl;

    public PreconditionPresenter(IRemoteCommandContract.IRemoteCommandListener listener, String vehicleVin) {
        super(listener);

        // Pollers are looked up from commandManager, so it must already be injected when this
        // constructor body runs; each result is cast to the concrete poller type requested.
        this.preconditionPoller = (PreconditionCommandStatePoller) commandManager.getPoller(PreconditionCommandStatePoller.class);
        this.departureTimeOncePoller = (DepartureTimeOnceCommandStatePoller) commandManager.getPoller(DepartureTimeOnceCommandStatePoller.class);
        this.departureTimeWeeklyPoller = (DepartureTimeWeeklyCommandStatePoller) commandManager.getPoller(DepartureTimeWeeklyCommandStatePoller.class);
        this.temperaturePoller = (TemperatureCommandStatePoller) commandManager.getPoller(TemperatureCommandStatePoller.class);

        // A null or empty VIN leaves the stored selection unchanged; checkTemperatureFeature and
        // loadConfigurationUrls later read the VIN from preferences.
        if (!Strings.isEmpty(vehicleVin)) {
            appPreferences.setSelectedVin(vehicleVin);
        }
    }

    /**
     * Does nothing without a listener. Otherwise sets inactive so hideLoading stops touching the
     * model, clears start and sets stop (the flag getTemperatureText reports as failure), pushes
     * the model and then calls onReset, in that order.
     */
    private void onCommandFailed() {
        if (getRemoteListener() != null) {
            inactive = true;
            getViewModel().setStartRequested(false);
            getViewModel().setStopRequested(true);
            getRemoteListener().onViewModelUpdated(getViewModel());
            getRemoteListener().onReset();
        }
    }

    /**
     * Skipped while inactive is set so a failure state is not undone; subscribeToEngineCommand
     * clears inactive when a non-failed response arrives.
     */
    private void hideLoading() {
        if (inactive) {
            return;
        }

        if (getViewModel() != null) {
            getViewModel().setStartRequested(false);
        }
    }

    /**
     * Only ON and START count as on; a missing attribute, a missing value and every other state
     * count as off, which allows sending.
     */
    private boolean isIgnitionOff(VehicleAttribute<DynamicVehicleData.IgnitionState> ignitionState) {
        if (ignitionState == null || ignitionState.getValue() == null) {
            // if ignition is not available, we shall assume that it is off
            return true;
        }

        switch (ignitionState.getValue()) {
            case ON:
            case START:
                return false;
            default:
                return true;
        }
    }

    /**
     * Callers ensure a model exists. Null duration gives the no-data text; a duration of 1 or
     * less, including zero, is shown as "1"; e.g. 12 is formatted as "12" into the
     * remaining-minutes string.
     */
    private String getRemainingMinutesText() {
        if (getViewModel().getDuration() == null) {
            return AppResources.getString(R.string.Global_NoData);
        }

        if (getViewModel().getDuration().intValue() <= 1) {
            return AppResources.getFormattedString(R.string.VehicleStatus_PreConditioning_Minutes_Remaining, new Object[]{"1"});
        } else {
            return AppResources.getFormattedString(R.string.VehicleStatus_PreConditioning_Minutes_Remaining,
                    new Object[]{getViewModel().getDuration().toString()});
        }
    }

    /**
     * The failure flag takes precedence over the precondition state, and states not listed fall
     * back to the no-data text.
     */
    @Override
    public String getTemperatureText() {
        if (getViewModel() == null) {
            return AppResources.getString(R.string.Global_NoData);
        }
        if (getViewModel().getStopRequested()) {
            return AppResources.getString(R.string.Command_Execution_Failed_Status);
        }
        switch (getViewModel().getPreconditionState()) {
            case INACTIVE:
                return AppResources.getString(R.string.VehicleStatus_PreConditioning_Inactive);
            case ACTIVE:
                return AppResources.getString(R.string.VehicleStatus_PreConditioning_Active);
            case ACTIVE_SHOW_MINUTES:
                return getRemainingMinutesText();
            case SET:
                return AppResources.getString(R.string.VehicleStatus_PreConditioning_Set);
            default:
                return AppResources.getString(R.string.Global_NoData);
        }
    }

    /**
     * Pauses the precondition poller; stop resumes it.
     */
    @Override
    public void start() {
        preconditionPoller.setPaused(true);
    }

    @Override
    public void stop() {
        // With no command pending the start flag is cleared before polling resumes; the
        // resubscription replaces any earlier polling subscription.
        if (!isPreconditionCommandActive()) {
            hideLoading();
        }

        preconditionPoller.setPaused(false);
        subscribeToCommandResponses();
    }

    /**
     * Marks a start as requested before asking the service to cancel, then pushes the updated
     * model to the listener.
     */
    @Override
    public void cancel() {
        getViewModel().setStartRequested(true);
        secureCommandService.cancelCommand();
        getRemoteListener().onViewModelUpdated(getViewModel());
    }

    /**
     * Sends a stop command when preconditioning is active and otherwise a start command, copying
     * VIN, license and model from the current model, which must exist.
     */
    @Override
    public void refresh() {
        BaseVehicleCommand command;

        if (getViewModel().isPreconditionActive()) {
            command = new PreconditionStopCommand(EvUtils.LeafPageVersion.V2);
        } else {
            Calendar calendar = Calendar.getInstance();
            // start time in minutes of the day, 15 minutes from now
            int currentTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) + 15) % (24 * 60);
            command = new PreconditionStartCommand(new PrecondPostBody(currentTime), EvUtils.LeafPageVersion.V2);
        }

        command.setVin(getViewModel().getVin());
        command.setLicense(getViewModel().getLicense());
        command.setModel(getViewModel().getModel());

        // Recorded only for the log line written on stream errors.
        currentCommand = command instanceof PreconditionStopCommand ? CurrentCommandType.STOP : CurrentCommandType.START;

        // The command is sent first; the merged error and response subscription is then handed to
        // the service to hold.
        secureCommandService.sendCommand(command);
        secureCommandService.addSubscription(subscribeToEngineCommand());
        // toSingle errors unless the response stream emits exactly one item; a success is ignored
        // and any error reports code 0 through onTimeChanged.
        secureCommandService.getCommandResponses().toSingle()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe((engineCommandStatus) -> {

                }, (Throwable throwable) ->
                        getRemoteListener().onTimeChanged(0)
                );
    }


    /**
     * Merges the service's error and response streams. A Throwable item triggers onCommandFailed;
     * a response that is not FAILED, or arrives with no listener, clears inactive so hideLoading
     * works again; a FAILED response forwards its error code to onTimeChanged. Items of other
     * types are ignored, and a stream error is logged and treated as failure.
     */
    private Subscription subscribeToEngineCommand() {
        return Observable.merge(secureCommandService.getCommandErrors(), secureCommandService.getCommandResponses())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe((Object o) -> {
                    if (o instanceof Throwable) {
                        onCommandFailed();
                    } else if (o instanceof VehicleCommandResponse) {
                        final VehicleCommandResponse engineCommandResponse = (VehicleCommandResponse) o;
                        if (engineCommandResponse == null ||
                                engineCommandResponse.getStatus() != VehicleCommandResponseStatus.FAILED ||
                                getRemoteListener() == null) {
                            inactive = false;
                        } else {
                            getRemoteListener().onTimeChanged(engineCommandResponse.getErrorCode());
                        }
                    }
                }, (Throwable t) -> {
                    Logger.error("error on remote engine command " + (currentCommand == CurrentCommandType.START ? "start" : "stop"));
                    onCommandFailed();
                });
    }

    private PreconditionCommandViewModel getViewModel() {
        return (PreconditionCommandViewModel) commandViewModel;
    }

    private IPreconditionListenerContract.IRemotePreconditionListener getRemoteListener() {
        return (IPreconditionListenerContract.IRemotePreconditionListener) listener;
    }

    /**
     * Only the transitional ACTIVATING and DEACTIVATING states count as pending; a missing
     * vehicle, poller or state gives false.
     */
    private boolean isPreconditionCommandActive() {
        if (vehicle == null || preconditionPoller == null) {
            return false;
        }

        CompositeVehicle.FeatureState state = preconditionPoller.getFeatureState(vehicle.getVin());
        if (state == null) {
            return false;
        }

        if (state == CompositeVehicle.FeatureState.ACTIVATING || state == CompositeVehicle.FeatureState.DEACTIVATING) {
            return true;
        }

        return false;

    }

    /**
     * Unlike the precondition check, any non-null state from either departure poller counts as
     * active.
     */
    private boolean isDepartureTimerActive() {
        if (departureTimeOncePoller == null || departureTimeWeeklyPoller == null || vehicle == null) {
            return false;
        }

        if (departureTimeOncePoller.getFeatureState(vehicle.getVin()) != null
                || departureTimeWeeklyPoller.getFeatureState(vehicle.getVin()) != null) {
            return true;
        }

        return false;
    }

    /**
     * Any non-null temperature poller state counts as active; a missing poller or vehicle gives
     * false.
     */
    private boolean isTemperatureCommandActive() {
        if (temperaturePoller == null || vehicle == null) {
            return false;
        }

        CompositeVehicle.FeatureState temperatureActive = temperaturePoller.getFeatureState(vehicle.getVin());

        if (temperatureActive != null) {
            return true;
        }

        return false;
    }

    /**
     * Only precondition start and stop commands are handled; a null response just ends loading,
     * and a stream error is treated as command failure. The subscription is also registered with
     * the base presenter through addSubscription.
     */
    private void subscribeToCommandResponses() {
        if (commandSubscription != null) {
            commandSubscription.unsubscribe();
        }
        commandSubscription = commandManager.getPollingResponses()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(pollingResponse -> {
                    if (pollingResponse != null) {
                        if (pollingResponse.getCommand() instanceof PreconditionStartCommand || pollingResponse.getCommand() instanceof PreconditionStopCommand) {
                            handlePollingResponse(pollingResponse);
                        }
                    } else {
                        hideLoading();
                    }
                }, error -> {
                    onCommandFailed();
                    Logger.error(error.toString());
                });

        addSubscription(commandSubscription);
    }

    /**
     * Success or a missing command response ends loading; otherwise the response's error code is
     * forwarded to the listener.
     */
    private void handlePollingResponse(PollingResponse response) {
        if (response.isSuccessful() || response.getCommandResponse() == null) {
            hideLoading();
            return;
        }

        if (getRemoteListener() != null) {
            getRemoteListener().onTimeChanged(response.getCommandResponse().getErrorCode());
        }
    }

    /**
     * Returns an empty string on missing data or a parse failure, so callers can concatenate the
     * result.
     */
    public String getDepartureTimeText() {
        if (vehicle == null || vehicle.getDeparturetime() == null || vehicle.getDeparturetime().getValue() == null) {
            return "";
        }

        try {
            return DateFormatUtils.formatTime(vehicle.getDeparturetime().getValue());
        } catch (ParseException e) {
            Logger.error("Date could not be parsed!", e);
            return "";
        }

    }

    private String getDepartureWeekdayText() {
        if (vehicle == null || vehicle.getDepartureTimeWeekday() == null || vehicle.getDepartureTimeWeekday().getValue() == null) {
            return "";
        }

        return TimeUtil.getWeekdayName(vehicle.getDepartureTimeWeekday().getValue());
    }

    /**
     * trim drops the joining space when a part is empty; e.g. weekday "" and time "08:30" give "
     * 08:30", returned as "08:30", and two empty parts give "".
     */
    public String getDepartureText() {
        String time = getDepartureWeekdayText() + " " + getDepartureTimeText();
        return time.trim();
    }

    /**
     * A missing vehicle or an invalid or missing attribute yields IGNORE, which updateRangeAssist
     * reports as onDisabled.
     */
    private DynamicVehicleData.EvRangeAssistStatus getEvRangeAssistStatus() {
        if (vehicle == null || !isValid(vehicle.getEvRangeAssistStatus())) {
            return DynamicVehicleData.EvRangeAssistStatus.IGNORE;
        }
        return vehicle.getEvRangeAssistStatus().getValue();
    }

    /**
     * Statuses not listed send no callback.
     */
    private void updateRangeAssist() {
        switch (getEvRangeAssistStatus()) {
            case IGNORE:
                getRemoteListener().onDisabled();
                break;
            case INSTANTCHARGING:
                getRemoteListener().onStarted();
                break;
            case VALID:
            case DRIVE_ON_SOC_VALID:
                getRemoteListener().onCancelled();
                break;
            default:
                break;
        }
    }

    /**
     * The raw attribute value is taken as Celsius; the callers below convert it to the unit chosen
     * in unitProvider. Callers guard against a null attribute.
     */
    private ValueWithTemperature toTemperatureValue(VehicleAttribute<Float> attribute) {
        return new ValueWithTemperature(attribute.getValue(), attribute.getStatus(), TemperatureUnit.CELSIUS);
    }

    private ValueWithTemperature getMinTemperatureValue() {
        if (vehicle == null || vehicle.getMinTemperaturePointsValue() == null) {
            return null;
        }

        return ValueWithTemperature.Companion.convert(toTemperatureValue(vehicle.getMinTemperaturePointsValue()), unitProvider.getTemperatureUnit());

    }

    private ValueWithTemperature getMaxTemperatureValue() {
        if (vehicle == null || vehicle.getMaxTemperaturePointsValue() == null) {
            return null;
        }

        return ValueWithTemperature.Companion.convert(toTemperatureValue(vehicle.getMaxTemperaturePointsValue()), unitProvider.getTemperatureUnit());
    }

    /**
     * Missing state data is reported through onStatusChanged, the same as unmatched values. Each
     * branch passes whether a departure-time command is pending plus the settings URL.
     */
    private void updateDepartureTimeState() {
        if (vehicle == null || vehicle.getDepartureTimeStateMMABE() == null
                || vehicle.getDepartureTimeStateMMABE().getValue() == null) {
            getRemoteListener().onStatusChanged(isDepartureTimerActive(), departureTimeSettingsUrl);
            return;
        }

        switch (vehicle.getDepartureTimeStateMMABE().getValue()) {
            case VALUE_WITH_DAY:
                getRemoteListener().onDetailsUpdated(isDepartureTimerActive(), departureTimeSettingsUrl, getDepartureText());
                break;
            case VALUE_WITHOUT_DAY:
                getRemoteListener().onMessageChanged(isDepartureTimerActive(), departureTimeSettingsUrl, getDepartureTimeText());
                break;
            default:
                getRemoteListener().onStatusChanged(isDepartureTimerActive(), departureTimeSettingsUrl);
                break;
            // Switch labels match by value, so SETTING still reaches this branch even though
            // default is written before it.
            case SETTING:
                getRemoteListener().onStateUpdated(isDepartureTimerActive(), departureTimeSettingsUrl);
                break;
        }
    }

    /**
     * Sends nothing when the profile is missing; while a departure-time command is pending
     * onUpdating is sent whatever the profile.
     */
    private void updateDepartureProfile() {
        if (vehicle == null || vehicle.getDepartureProfileMMABE() == null
                || vehicle.getDepartureProfileMMABE().getValue() == null) {
            return;
        }

        if (isDepartureTimerActive()) {
            getRemoteListener().onUpdating();
            return;
        }

        switch (vehicle.getDepartureProfileMMABE().getValue()) {
            case WEEKLY_DEPARTURE: {
                getRemoteListener().onEnabled();
                break;
            }
            case NO_DEPARTURE:
            case SINGLE_DEPARTURE: {
                getRemoteListener().onUpdating();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Missing or unmatched states fall back to onToggleChanged; SINGLE passes only the minimum
     * value and RANGE both, each converted to the user's unit.
     */
    private void updateTemperaturePoints(boolean isFeatureEnabled) {
        if (vehicle == null || vehicle.getTemperaturePointsState() == null
                || vehicle.getTemperaturePointsState().getValue() == null) {
            getRemoteListener().onToggleChanged(isTemperatureCommandActive(), isFeatureEnabled);
            return;
        }

        switch (vehicle.getTemperaturePointsState().getValue()) {
            case SINGLE:
                getRemoteListener().onTemperatureChanged(isTemperatureCommandActive(), temperatureSettingsUrl, getMinTemperatureValue(), isFeatureEnabled);
                break;
            case RANGE:
                getRemoteListener().onTemperaturesChanged(isTemperatureCommandActive(), temperatureSettingsUrl, getMinTemperatureValue(),
                        getMaxTemperatureValue(), isFeatureEnabled);
                break;
            case SET:
                getRemoteListener().onFlagChanged(isTemperatureCommandActive(), temperatureSettingsUrl, isFeatureEnabled);
                break;
            default:
                getRemoteListener().onToggleChanged(isTemperatureCommandActive(), isFeatureEnabled);
        }
    }

    /**
     * With the enablement cached the listener is updated at once; otherwise the first enablement
     * list is fetched and the update happens on reply. On error the feature is reported disabled
     * and the cache stays null, so the next call asks again.
     */
    private void checkTemperatureFeature() {
        if (temperatureEnablement != null) {
            updateTemperaturePoints(temperatureEnablement.equals(Enablement.ACTIVATED));
        } else {
            addSubscription(featureGatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin()).first()
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(featuresList -> {
                                temperatureEnablement = FeatureStatusUtil.getEnablement(featuresList, Feature.FeatureName.TEMPERATURE_SEAT_CLIMATE_CONTROL.name());
                                updateTemperaturePoints(temperatureEnablement.equals(Enablement.ACTIVATED));
                            },
                            error -> {
                                Logger.error(" Failed to check the feature status", error);
                                updateTemperaturePoints(false);
                            }));

        }
    }

    /**
     * Asynchronous and run last in toggle, so callbacks made earlier in the same toggle use URLs
     * from an earlier load (null on the first). A null configuration or URL set leaves the
     * previous URLs unchanged; errors are only logged.
     */
    private void loadConfigurationUrls() {
        addSubscription(retrofitClientFactory.getConfigurationRepository().getConfiguration(appPreferences.getSelectedVin())
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(configuration -> {
                    if (configuration == null || configuration.getUrls() == null) {
                        return;
                    }

                    departureTimeSettingsUrl = configuration.getUrls().getZevDepartureTimeSettingsSpaUrl();
                    temperatureSettingsUrl = configuration.getUrls().getZevTemperatureSettingsSpaUrl();
                },
                Logger::error));
    }

    /**
     * Missing flag, flag value or profile attribute gives onStopped. A true flag gives onRefreshed
     * whatever the profile; otherwise single or weekly departure gives onFailure, no departure
     * gives onSuccess, and any other profile value sends nothing.
     */
    private void updatePrecondAtDeparture() {
        if (vehicle == null || vehicle.getPrecondAtdeparture() == null || vehicle.getPrecondAtdeparture().getValue() == null ||
                vehicle.getDepartureProfileMMABE() == null) {
            getRemoteListener().onStopped();
            return;
        }

        boolean isPrecond = vehicle.getPrecondAtdeparture().getValue();
        DynamicVehicleData.DepartureProfileMMABE profile = vehicle.getDepartureProfileMMABE().getValue();
        if (isPrecond) {
            getRemoteListener().onRefreshed();
        } else if (profile == DynamicVehicleData.DepartureProfileMMABE.SINGLE_DEPARTURE ||
                profile == DynamicVehicleData.DepartureProfileMMABE.WEEKLY_DEPARTURE) {
            getRemoteListener().onFailure();
        } else if (profile == DynamicVehicleData.DepartureProfileMMABE.NO_DEPARTURE) {
            getRemoteListener().onSuccess();
        }
    }

    /**
     * No callback when charging status is missing; only VEHICLE_CHARGING maps to onIdle and every
     * other status to onPending.
     */
    private void updateChargingState() {
        if (vehicle == null || vehicle.getElectricChargingStatus() == null || vehicle.getElectricChargingStatus().getValue() == null)
            return;
        DynamicVehicleData.ElectricChargingStatus chargingStatus = vehicle.getElectricChargingStatus().getValue();
        if (chargingStatus == DynamicVehicleData.ElectricChargingStatus.VEHICLE_CHARGING) {
            getRemoteListener().onIdle();
        } else {
            getRemoteListener().onPending();
        }
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Sends one round of status callbacks for the stored vehicle; the configuration reload comes
     * last, so it only affects later calls.
     */
    @Override
    public void toggle() {
        updateDepartureTimeState();
        updateDepartureProfile();
        updateRangeAssist();
        checkTemperatureFeature();
        updatePrecondAtDeparture();
        updateChargingState();
        loadConfigurationUrls();
    }

    /**
     * False when no model exists yet.
     */
    @Override
    public Boolean isEnabled() {
        if (getViewModel() == null) {
            return false;
        }
        return getViewModel().isPreconditionActive();
    }

    /** A present attribute with a valid value. */
    private static boolean isValid(VehicleAttribute<?> attribute) {
        return attribute != null && attribute.isValid();
    }
}
