package com.ixtatia.mm.android.vha.data;

/**
 * The commands of the vehicle health API: a feature and the command's name.
 */
public enum VhaCommand {
    DOORS_LOCK(VhaFeature.DOORS, "lock"),
    DOORS_UNLOCK(VhaFeature.DOORS, "unlock"),
    AUX_HEAT_START(VhaFeature.AUX_HEAT, "start"),
    AUX_HEAT_STOP(VhaFeature.AUX_HEAT, "stop");

    private final VhaFeature feature;
    private final String commandName;

    VhaCommand(VhaFeature feature, String commandName) {
        this.feature = feature;
        this.commandName = commandName;
    }

    public VhaFeature getFeature() {
        return feature;
    }

    public String getCommandName() {
        return commandName;
    }

    /** The command of the feature and command names, or null when there is none. */
    public static VhaCommand fromString(String featureName, String commandName) {
        for (VhaCommand command : values()) {
            if (command.feature.getFeatureName().equals(featureName) && command.commandName.equals(commandName)) {
                return command;
            }
        }
        return null;
    }
}
