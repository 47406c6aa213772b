/*
 * Turns callback URLs sent from single-page web views into vehicle command objects. isCommandUrl
 * screens a URL by a fixed prefix. parseCommand reads the first two path segments, maps them
 * through the SpaPageName and SpaInputName label tables, and picks a command class from the page
 * and input pair. Unknown labels map to NONE, so an unrecognised URL yields null rather than an
 * exception.
 */
package com.ixtatia.mm.android.sso.helper;

import android.net.Uri;

import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand;
import com.ixtatia.mm.android.vha.data.command.DepartureTimeOnceCommand;
import com.ixtatia.mm.android.vha.data.command.DepartureTimeWeeklyCommand;
import com.ixtatia.mm.android.vha.data.command.MaxBatteryChargingCommand;
import com.ixtatia.mm.android.vha.data.command.TemperatureCommand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper to support URL-encoded commands triggered from SPA WebViews.
 */
public class UrlCommandParsingHelper {

    /**
     * Page identifiers as they appear in the first path segment; lookups match the label, not the
     * constant name.
     */
    public enum SpaPageName {
        NONE("none"),
        PAGE_CHARGING("charging_settings"),
        PAGE_DEPARTURE_TIME("departure_time"),
        PAGE_TEMPERATURE("temperature_settings");

        private final String label;

        SpaPageName(String label) {
            this.label = label;
        }

        /**
         * The lookup is an exact, case-sensitive HashMap get, so any miss, including a null label,
         * returns NONE.
         */
        public static SpaPageName fromLabel(String label) {
            SpaPageName name = nameLookup.get(label);
            return (name == null) ? NONE : name;
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * Keys come from toString(), so changing toString changes which strings fromLabel accepts;
         * the static block fills the map once all constants exist.
         */
        private static final Map<String, SpaPageName> nameLookup = new HashMap<>();

        static {
            for (SpaPageName name : SpaPageName.values()) {
                nameLookup.put(name.toString(), name);
            }
        }
    }

    /**
     * Input identifiers from the second path segment, looked up by label in the same way as
     * SpaPageName.
     */
    public enum SpaInputName {
        NONE("none"),
        INPUT_MAX_CHARGING_TEMPERATURE("MaxSOCSlider"),
        INPUT_DEPARTURE_RADIO("DepartureTimeModeRadio"),
        INPUT_DEPARTURE_ONCE("DepartureTimeSave"),
        INPUT_DEPARTURE_WEEKLY("WeekProfileSave"),
        INPUT_TEMPERATURE("SeatTemperatureSave");

        private final String label;

        SpaInputName(String label) {
            this.label = label;
        }

        public static SpaInputName fromLabel(String label) {
            SpaInputName name = nameLookup.get(label);
            return (name == null) ? NONE : name;
        }

        @Override
        public String toString() {
            return label;
        }

        private static final Map<String, SpaInputName> nameLookup = new HashMap<>();

        static {
            for (SpaInputName name : SpaInputName.values()) {
                nameLookup.put(name.toString(), name);
            }
        }
    }

    public boolean isCommandUrl(String url) {
        if (Uri.parse(url).getPath() == null) {
            return false;
        }
        return url.startsWith("spa-callback://command/");
    }

    public BaseVehicleCommand parseCommand(String url) {

        List<String> segments = Uri.parse(url).getPathSegments();
        if (segments.size() <= 1) {
            return null;
        }

        SpaPageName pageName = SpaPageName.fromLabel(segments.get(0));
        SpaInputName inputName = SpaInputName.fromLabel(segments.get(1));

        BaseVehicleCommand command;
        // Any pair not listed gives null; for example, "charging_settings" with
        // "SeatTemperatureSave" matches the charging page but not its input.
        switch (pageName) {
            case PAGE_CHARGING:
                command = SpaInputName.INPUT_MAX_CHARGING_TEMPERATURE.equals(inputName) ?
                        new MaxBatteryChargingCommand() : null;
                break;
            case PAGE_DEPARTURE_TIME:
                switch (inputName) {
                    // The radio-mode input and the once-save input both produce a one-time
                    // departure command.
                    case INPUT_DEPARTURE_RADIO:
                    case INPUT_DEPARTURE_ONCE:
                        command = new DepartureTimeOnceCommand();
                        break;
                    case INPUT_DEPARTURE_WEEKLY:
                        command = new DepartureTimeWeeklyCommand();
                        break;
                    default:
                        command = null;
                        break;
                }
                break;
            case PAGE_TEMPERATURE:
                command = SpaInputName.INPUT_TEMPERATURE.equals(inputName) ?
                        new TemperatureCommand() : null;
                break;
            case NONE:
            default:
                command = null;
                break;
        }
        return command;
    }
}
