package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.vha.data.command.VehicleCommand;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;
import com.ixtatia.mm.android.vha.polling.PollingResponse;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

import rx.Observable;
import rx.Single;

public interface IVehicleCommandContract {

    interface ICommandManager {
        /**
         * Accepts a poller class or a command class. Returns null when the class maps to no
         * poller.
         */
        VehicleCommandStatePoller getPoller(Class queryClass);

        void stopPolling();

        /**
         * Returns the Subject where all poller responses are published. Polling responses which
         * were published before registration won't be notified to the subscriber.
         *
         * @see PollingResponse
         *
         * @return Observable subject receiving poller responses
         */
        Observable<PollingResponse> getPollingResponses();

        Single<VehicleCommandResponse> executeCommand(VehicleCommand vehicleCommand);

    }

    interface IVehicleCommandExecutor {
        /**
         * Pollers use this side. CommandManager passes itself to each poller it creates.
         */
        Observable<VehicleCommandResponse> sendCommand(VehicleCommand command);

        void onPollingResponse(PollingResponse pollingResponse);

        long getPollingInterval();

    }
}
