package com.ixtatia.mm.android.vha.polling;

import com.ixtatia.mm.android.vha.data.command.VehicleCommand;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;

/**
 * What a poller publishes when it stops tracking a command: the command, the last state response
 * the backend gave for it (null when none arrived) and how the polling ended.
 */
public class PollingResponse {

    public enum PollingResponseStatus {
        SUCCESS, FAILED, TIMEOUT
    }

    private final VehicleCommand command;
    private final VehicleCommandResponse commandResponse;
    private final PollingResponseStatus status;

    public PollingResponse(VehicleCommand command, VehicleCommandResponse commandResponse, PollingResponseStatus status) {
        this.command = command;
        this.commandResponse = commandResponse;
        this.status = status;
    }

    public VehicleCommand getCommand() {
        return command;
    }

    public VehicleCommandResponse getCommandResponse() {
        return commandResponse;
    }

    public PollingResponseStatus getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        return status == PollingResponseStatus.SUCCESS;
    }
}
