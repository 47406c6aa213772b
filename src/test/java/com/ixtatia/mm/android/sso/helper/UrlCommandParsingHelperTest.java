package com.ixtatia.mm.android.sso.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.vha.data.command.DepartureTimeOnceCommand;
import com.ixtatia.mm.android.vha.data.command.DepartureTimeWeeklyCommand;
import com.ixtatia.mm.android.vha.data.command.MaxBatteryChargingCommand;
import com.ixtatia.mm.android.vha.data.command.TemperatureCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlCommandParsingHelperTest {

    private final UrlCommandParsingHelper helper = new UrlCommandParsingHelper();

    /**
     * Returns null when the helper parses no command, so expected and missing commands compare the
     * same way.
     */
    private Class<?> commandOf(String pageAndInput) {
        Object command = helper.parseCommand("spa-callback://command/" + pageAndInput);
        return command == null ? null : command.getClass();
    }

    @Test
    public void eachPageInputPairBecomesItsCommandAndOthersNone() {
        assertEquals(MaxBatteryChargingCommand.class, commandOf("charging_settings/MaxSOCSlider"));
        // Two inputs on the departure-time page, the mode radio and save, map to the same one-off
        // command.
        assertEquals(DepartureTimeOnceCommand.class, commandOf("departure_time/DepartureTimeModeRadio"));
        assertEquals(DepartureTimeOnceCommand.class, commandOf("departure_time/DepartureTimeSave"));
        assertEquals(DepartureTimeWeeklyCommand.class, commandOf("departure_time/WeekProfileSave"));
        assertEquals(TemperatureCommand.class, commandOf("temperature_settings/SeatTemperatureSave"));

        // A known input under the wrong page gives no command, so the page and input are matched
        // as a pair.
        assertNull(commandOf("charging_settings/DepartureTimeSave"));
        assertNull(commandOf("temperature_settings/MaxSOCSlider"));
        // The match is case-sensitive: lower-case weekprofilesave is not WeekProfileSave.
        assertNull(commandOf("departure_time/weekprofilesave"));
        // A page with no input part gives no command.
        assertNull(commandOf("departure_time"));
    }

    @Test
    public void onlySpaCallbacksAreCommandUrls() {
        assertTrue(helper.isCommandUrl("spa-callback://command/departure_time/DepartureTimeSave"));
        // The callback text buried inside an https address is not a command URL; it must start the
        // URL.
        assertFalse(helper.isCommandUrl("https://portal.example/spa-callback://command/x/y"));
    }
}
