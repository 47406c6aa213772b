package com.ixtatia.mm.android.location.locationmap.toggle;

import com.ixtatia.mm.android.location.model.toggle.ToggleType;
import com.ixtatia.mm.android.settings.AppPreferences;

/**
 * Keeps the on/off state of the map's layer toggles in the preferences (the same values
 * FeatureSettings reads) and shows it on the ToggleView. Every toggle is visible; a clicked toggle
 * flips its stored state and the view shows the new one.
 */
public class TogglePresenter {

    private final ToggleView view;
    private final AppPreferences preferences;

    public TogglePresenter(ToggleView view, AppPreferences preferences) {
        this.view = view;
        this.preferences = preferences;
    }

    /** Shows every toggle with its stored state. */
    public void start() {
        for (ToggleType type : ToggleType.values()) {
            view.setToggleVisible(type, true);
            view.setToggleState(type, isOn(type));
        }
    }

    /** Flips the stored state of the toggle and shows the new state. */
    public void onToggleClicked(ToggleType type) {
        boolean state = !isOn(type);
        setOn(type, state);
        view.setToggleState(type, state);
    }

    public boolean isOn(ToggleType type) {
        switch (type) {
            case PARKING:
                return preferences.isParkingChecked();
            case CAR2GO:
                return preferences.isCar2goChecked();
            case MYTAXI:
                return preferences.isMyTaxiChecked();
            case EVCHARGING:
                return preferences.isEvChargingChecked();
            default:
                return false;
        }
    }

    private void setOn(ToggleType type, boolean state) {
        switch (type) {
            case PARKING:
                preferences.setParkingChecked(state);
                break;
            case CAR2GO:
                preferences.setCar2goChecked(state);
                break;
            case MYTAXI:
                preferences.setMyTaxiChecked(state);
                break;
            case EVCHARGING:
                preferences.setEvChargingChecked(state);
                break;
            default:
                break;
        }
    }
}
