/*
 * Manages five marker-type toggle buttons on the location map and passes their taps to a
 * PoiPresenter. initViews inflates the layout, binds the buttons and their click methods, then
 * injects AppPreferences. Each click method hands one BaseMarker.Type to the presenter. The
 * IPoiServiceListener callbacks onToggle, updateButtonVisibility and showDisabledIcon restyle the
 * matching button or show and hide it. The preferences, read by getToggleState, decide whether
 * switching a layer off clears all markers.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.VisibleForTesting;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.locationmap.presenter.IPoiServiceListener;
import com.ixtatia.mm.android.location.locationmap.presenter.PoiPresenter;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.settings.AppPreferences;

import javax.inject.Inject;

public class ToggleLayerLeft extends AbstractBaseToggleLayer implements IPoiServiceListener {

    /**
     * Filled in initViews. getToggleState reads it, so that method, and any switch-off in
     * setButtonBackground while a presenter is set, needs initViews to have run first.
     */
    @Inject
    AppPreferences preferences;

    /**
     * The five buttons are filled by ButterKnife.bind in initViews and set back to null by the
     * binder's unbind. The callbacks below use them without null checks.
     */
    ImageButton toggleParkingButton;

    ImageButton toggleMyTaxiButton;

    ImageButton toggleCar2goButton;

    ImageButton toggleEvChargingButton;

    ImageButton toggleEvCoreChargingButton;

    public ToggleLayerLeft(Context context) {
        super(context);
    }

    public ToggleLayerLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleLayerLeft(final Context context, final AttributeSet attrs, final int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    protected void setViewVisibility(View view, boolean isVisible){
        // GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(PoiPresenter presenter) {
        // Stores the presenter and asks it to sync preferences. The click handlers below do
        // nothing until this has run.
        this.presenter = presenter;
        presenter.syncPreferences();
    }

    @Override
    public void showDisabledIcon(BaseMarker.Type markerType) {
        // Only three types have a disabled look; MYTAXI, CAR2GO and any other type leave the
        // buttons unchanged. Both charging types share one disabled drawable.
        if (markerType == BaseMarker.Type.PARKING) {
            toggleParkingButton.setBackgroundResource(R.drawable.icon_parking_toggle_disabled);
        } else if (markerType == BaseMarker.Type.EVCHARGING) {
            toggleEvChargingButton.setBackgroundResource(R.drawable.icon_charging_toggle_disabled);
        } else if (markerType == BaseMarker.Type.EVCORECHARGING) {
            toggleEvCoreChargingButton.setBackgroundResource(R.drawable.icon_charging_toggle_disabled);
        }
    }

    @Override
    public void updateButtonVisibility(BaseMarker.Type markerType, boolean show) {
        // Stays null for types with no button here, and the check below then turns the call into a
        // no-op.
        ImageButton buttonToUpdate = null;
        switch(markerType) {
            case PARKING:
                buttonToUpdate = toggleParkingButton;
                break;
            case MYTAXI:
                buttonToUpdate = toggleMyTaxiButton;
                break;
            case CAR2GO:
                buttonToUpdate = toggleCar2goButton;
                break;
            case EVCHARGING:
                buttonToUpdate = toggleEvChargingButton;
                // Keeps the two charging buttons from showing together. While the core button is
                // VISIBLE, a request to show the plain charging button becomes a hide, so
                // EVCHARGING with show=true ends with that button GONE.
                if((toggleEvCoreChargingButton.getVisibility() == View.VISIBLE ))
                    show = false;
                break;
            case EVCORECHARGING:
                buttonToUpdate = toggleEvCoreChargingButton;
                // Showing the core button hides the plain one first. Hiding the core button does
                // not bring the plain one back; that takes a later EVCHARGING call.
                if(show) {
                    setViewVisibility(toggleEvChargingButton, false);
                }
                break;
            default:
                break;
        }

        if (buttonToUpdate != null) {
            setViewVisibility(buttonToUpdate, show);
        }

    }

    /**
     * Sets the on or off drawable. Switching off also clears all markers, but only when a
     * presenter is set and getToggleState reports every toggle preference off. For example,
     * turning parking off while another type's preference is still on keeps the markers. The
     * outcome therefore depends on whether this type's preference was written before the call.
     */
    protected void setButtonBackground(boolean on, ImageButton button, int onBackground, int offBackground) {
        if (on) {
            button.setBackground(getResources().getDrawable(onBackground));
        } else {
            button.setBackground(getResources().getDrawable(offBackground));
            if (presenter != null && !getToggleState()) {
                presenter.clearMarkers();
            }
        }
    }

    @Override
    protected void applyToggle(final boolean on, final BaseMarker.Type markerType) {
        // Types without a case here, such as RANGE_ON_MAP, fall through the switch and change
        // nothing.
        switch (markerType) {
            case PARKING:
                setButtonBackground(on, toggleParkingButton, R.drawable.icon_parking_toggle_on,
                        R.drawable.icon_parking_toggle_off);
                break;
            case CAR2GO:
                setButtonBackground(on, toggleCar2goButton, R.drawable.icon_car2go_toggle_on,
                        R.drawable.icon_car2go_toggle_off);
                break;
            case EVCHARGING:
                setButtonBackground(on, toggleEvChargingButton, R.drawable.icon_charging_toggle_on,
                        R.drawable.icon_charging_toggle_off);
                break;
            case EVCORECHARGING:
                setButtonBackground(on, toggleEvCoreChargingButton, R.drawable.icon_charging_toggle_on,
                        R.drawable.icon_charging_toggle_off);
                break;
            case MYTAXI:
                setButtonBackground(on, toggleMyTaxiButton, R.drawable.icon_freenow_toggle_on,
                        R.drawable.icon_freenow_toggle_off);
                break;
        }
    }

    @Override
    public void onToggle(final BaseMarker.Type markerType, final boolean isSelected) {
        // Only swaps the argument order: the presenter's selected flag becomes the on state for
        // applyToggle.
        applyToggle(isSelected, markerType);
    }

    @Override
    protected void initViews() {
        // The order matters. The layout must be inflated before ButterKnife.bind can find the five
        // button ids, and injection must supply preferences before getToggleState can read them.
        inflate(getContext(), R.layout.location_toggle_layer, this);
        ButterKnife.bind(this);
        final OscarApplication app = (OscarApplication) getContext().getApplicationContext();
        app.getAppComponent().inject(this);

    }


    @VisibleForTesting
    @Override
    public boolean getToggleState() {
        // True when at least one of the five layer preferences is on; setButtonBackground negates
        // this before clearing markers.
        return preferences.isParkingToggleOn() || preferences.isMyTaxiToggleOn() || preferences.isCar2goToggleOn()
                || preferences.isEvChargingToggleOn() || preferences.isEvCoreChargingToggleOn();
    }

    public void setToggleEvChargingButtonClicked() {
        // Each click handler does nothing until setPresenter has run; after that it passes its
        // single marker type to the presenter.
        if (presenter != null) {
            presenter.onMarkerTypeSelected(BaseMarker.Type.EVCHARGING);
        }
    }

    public void setToggleEvCoreChargingButtonClicked() {
        if (presenter != null) {
            presenter.onMarkerTypeSelected(BaseMarker.Type.EVCORECHARGING);
        }
    }

    public void toggleCar2goButtonClicked() {
        if (presenter != null) {
            presenter.onMarkerTypeSelected(BaseMarker.Type.CAR2GO);
        }
    }

    public void toggleMyTaxiButtonClicked() {
        if (presenter != null) {
            presenter.onMarkerTypeSelected(BaseMarker.Type.MYTAXI);
        }
    }

    public void toggleParkingButtonClicked() {
        if (presenter != null) {
            presenter.onMarkerTypeSelected(BaseMarker.Type.PARKING);
        }
    }
}
