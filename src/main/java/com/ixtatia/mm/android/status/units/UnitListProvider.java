/*
 * Builds the unit settings list and reads it back. getUnitList turns each user unit enum into a
 * group of UnitSettingsItemModel entries and marks the unit in use; createUserUnits reads the
 * selected item of each group back into a UserUnits, and setUserUnits stores that through
 * AppPreferences. Items carry the enum constant's name as their unit, which is how createUserUnits
 * maps them back to constants with Enum.valueOf.
 */
package com.ixtatia.mm.android.status.units;

import com.ixtatia.mm.android.common.data.units.UserUnits;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.json.UnitSettingsItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of the unit settings: one group per kind of unit, one item per unit, the unit in use
 * selected (the user's saved choice, else the default of the country). Saved choices are kept in
 * the preferences.
 */
public class UnitListProvider {

    /**
     * Group keys shared by getUnitList and createUserUnits; an item is found again only when its
     * group string equals one of these exactly.
     */
    static final String GROUP_SPEED_DISTANCE = "speedDistance";
    static final String GROUP_TEMPERATURE = "temperature";
    static final String GROUP_TIRE_PRESSURE = "tirePressure";
    static final String GROUP_CONSUMPTION_CO = "consumptionCo";
    static final String GROUP_CONSUMPTION_EV = "consumptionEv";
    static final String GROUP_CONSUMPTION_GAS = "consumptionGas";

    private final AppPreferences appPreferences;

    public UnitListProvider(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    /**
     * Groups are added in a fixed order, speed and distance first and gas consumption last, and
     * each call builds a new list from the current preferences.
     */
    public ArrayList<UnitSettingsItemModel> getUnitList(String countryCode) {
        ArrayList<UnitSettingsItemModel> items = new ArrayList<>();
        addGroup(items, GROUP_SPEED_DISTANCE, UserUnits.UserSpeedDistanceUnit.values(),
                inUse(appPreferences.getUserSpeedDistanceUnit(), UserUnits.speedDistanceUnitForCountry(countryCode)));
        addGroup(items, GROUP_TEMPERATURE, UserUnits.UserTempUnit.values(),
                inUse(appPreferences.getUserTempUnit(), UserUnits.tempUnitForCountry(countryCode)));
        addGroup(items, GROUP_TIRE_PRESSURE, UserUnits.UserTirePressureUnit.values(),
                inUse(appPreferences.getUserTirePressureUnit(), UserUnits.tirePressureUnitForCountry(countryCode)));
        addGroup(items, GROUP_CONSUMPTION_CO, UserUnits.UserConsumptionUnitCo.values(),
                inUse(appPreferences.getUserConsumptionUnitCo(), UserUnits.consumptionUnitCoForCountry(countryCode)));
        addGroup(items, GROUP_CONSUMPTION_EV, UserUnits.UserConsumptionUnitEv.values(),
                inUse(appPreferences.getUserConsumptionUnitEv(), UserUnits.consumptionUnitEvForCountry(countryCode)));
        addGroup(items, GROUP_CONSUMPTION_GAS, UserUnits.UserConsumptionUnitGas.values(),
                inUse(appPreferences.getUserConsumptionUnitGas(), UserUnits.consumptionUnitGasForCountry(countryCode)));
        return items;
    }

    /**
     * The units selected in the list; a group with nothing selected takes the country's default.
     */
    public UserUnits createUserUnits(List<UnitSettingsItemModel> items, String countryCode) {
        // Each argument reads one group of items and falls back to that group's country default.
        return new UserUnits(
                selected(items, GROUP_SPEED_DISTANCE, UserUnits.UserSpeedDistanceUnit.class, UserUnits.speedDistanceUnitForCountry(countryCode)),
                selected(items, GROUP_TEMPERATURE, UserUnits.UserTempUnit.class, UserUnits.tempUnitForCountry(countryCode)),
                selected(items, GROUP_TIRE_PRESSURE, UserUnits.UserTirePressureUnit.class, UserUnits.tirePressureUnitForCountry(countryCode)),
                selected(items, GROUP_CONSUMPTION_CO, UserUnits.UserConsumptionUnitCo.class, UserUnits.consumptionUnitCoForCountry(countryCode)),
                selected(items, GROUP_CONSUMPTION_EV, UserUnits.UserConsumptionUnitEv.class, UserUnits.consumptionUnitEvForCountry(countryCode)),
                selected(items, GROUP_CONSUMPTION_GAS, UserUnits.UserConsumptionUnitGas.class, UserUnits.consumptionUnitGasForCountry(countryCode)));
    }

    public void setUserUnits(UserUnits units) {
        // Stores the whole set of units at once.
        appPreferences.setUserUnits(units);
    }

    private static <E extends Enum<E>> E inUse(E saved, E countryDefault) {
        // A missing saved choice, or a saved constant named UNKNOWN, counts as no choice, so the
        // country's default is used instead.
        return saved == null || "UNKNOWN".equals(saved.name()) ? countryDefault : saved;
    }

    private static <E extends Enum<E>> void addGroup(List<UnitSettingsItemModel> items, String group, E[] units, E selected) {
        // Every constant but UNKNOWN becomes one item; only the constant identical to selected is
        // marked, so a group has at most one marked item, and none when selected is null or
        // UNKNOWN.
        for (E unit : units) {
            if (!"UNKNOWN".equals(unit.name())) {
                items.add(new UnitSettingsItemModel(group, unit.name(), title(unit), unit == selected));
            }
        }
    }

    private static <E extends Enum<E>> E selected(List<UnitSettingsItemModel> items, String group, Class<E> type, E countryDefault) {
        // The first selected item of the group wins when several are selected; with none the
        // country default is returned. Enum.valueOf throws IllegalArgumentException when the
        // item's unit name is not a constant of type.
        for (UnitSettingsItemModel item : items) {
            if (group.equals(item.getGroup()) && item.isSelected()) {
                return Enum.valueOf(type, item.getUnit());
            }
        }
        return countryDefault;
    }

    private static String title(Enum<?> unit) {
        // Matches on the constant name alone, so one label serves that name in any enum; a name
        // not listed is shown as it is.
        switch (unit.name()) {
            case "KMH_AND_KM": return "km/h, km";
            case "MPH_AND_MI": return "mph, mi";
            case "CELSIUS": return "°C";
            case "FAHRENHEIT": return "°F";
            case "KPA": return "kPa";
            case "BAR": return "bar";
            case "PSI": return "psi";
            case "LITERS_PER_100KM": return "l/100 km";
            case "KM_PER_L": return "km/l";
            case "MPG_UK": return "mpg (UK)";
            case "MPG_US": return "mpg (US)";
            case "KWH_PER_100KM": return "kWh/100 km";
            case "KWH_PER_100MI": return "kWh/100 mi";
            case "KM_PER_KWH": return "km/kWh";
            case "MPKWH": return "mi/kWh";
            case "MPGE": return "MPGe";
            case "KG_PER_100KM": return "kg/100 km";
            case "KM_PER_KG": return "km/kg";
            case "MPKG": return "mi/kg";
            default: return unit.name();
        }
    }
}
