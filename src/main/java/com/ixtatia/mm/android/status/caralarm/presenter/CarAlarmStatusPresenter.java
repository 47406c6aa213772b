/*
 * Sends a stop-car-alarm command for the selected vehicle and reports the outcome to its listener.
 * stopCarAlarm reads the first static-data emission for the selected VIN and fills a
 * CarAlarmStopCommand with the VIN, license plate and model. It then hands the command to
 * sendCommand, which runs it through the command manager.
 */
package com.ixtatia.mm.android.status.caralarm.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand;
import com.ixtatia.mm.android.vha.data.command.CarAlarmStopCommand;
import com.ixtatia.mm.android.vha.data.command.VehicleCommand;

import javax.inject.Inject;

public class CarAlarmStatusPresenter extends BasePresenter<ICarAlarmStatusContract.ICarAlarmStatusListener> implements
        ICarAlarmStatusContract.ICarAlarmStatusPresenter {

	@Inject
	IVehicleCommandContract.ICommandManager commandManager;
	@Inject
	GatewayRepository gatewayRepository;
	@Inject
	AppPreferences appPreferences;

	public CarAlarmStatusPresenter(Context context, ICarAlarmStatusContract.ICarAlarmStatusListener l) {
		super(context, l);
	}

	@Override
	protected void injectDependencies() {
		OscarApplication.getInstance().getAppComponent().inject(this);
	}

	private void sendCommand(VehicleCommand command) {
		// The response collapses to a failed flag that is true only for a non-null response with
		// status FAILED, so a null response or any other status counts as success. For example,
		// FAILED leads to onError with the not-accepted message.
		addSubscription(commandManager.executeCommand(command)
				.map(response -> response != null && response.getStatus() == VehicleCommandResponseStatus.FAILED)
				.subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(isFailed -> {
					if (isFailed) {
						listener.onError(new Exception("Vehicle command not accepted"));
					} else {
						listener.onSuccess();
					}
				}, throwable -> {
					listener.onError(throwable);
				}));
	}

	public void stopCarAlarm() {
		addSubscription(gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin())
				.first()
				.observeOn(observeScheduler)
				.subscribeOn(subscribeScheduler)
				.subscribe(
						data -> {
							// A null data item is reported as an error and no command is sent.
							if (data != null) {
								BaseVehicleCommand command = new CarAlarmStopCommand();
								command.setVin(appPreferences.getSelectedVin());
								command.setLicense(data.getLicensePlate());
								command.setModel(data.getModel());
								// Adds a nested subscription from inside this callback.
								sendCommand(command);
							} else {
								listener.onError(new Throwable("Could not fetch vehicle data"));
							}
						},
						throwable -> listener.onError(throwable)
				));
	}
}
