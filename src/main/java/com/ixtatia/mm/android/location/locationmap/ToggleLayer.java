/*
 * Shows four map-layer toggle buttons and acts as the view side of a TogglePresenter. Construction
 * inflates the layout, binds the buttons and injects the settings and tracker. After setPresenter,
 * each button click logs an analytics event and passes the matching ToggleType to the presenter.
 * Calls arriving through the ToggleView methods change one button's drawable, visibility or
 * disabled look, chosen by a switch on ToggleType.
 */
package com.ixtatia.mm.android.location.locationmap;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.analytics.AnalyticsTracker;
import com.ixtatia.mm.android.location.locationmap.toggle.ToggleView;
import com.ixtatia.mm.android.location.locationmap.toggle.TogglePresenter;
import com.ixtatia.mm.android.location.model.toggle.ToggleType;
import com.ixtatia.mm.android.settings.FeatureSettings;

import javax.inject.Inject;

public class ToggleLayer extends LinearLayout implements ToggleView {

    /**
     * This stays null until setPresenter runs, and every click handler calls it, so setPresenter
     * must come before the buttons can be tapped.
     */
    private TogglePresenter presenter;
    /**
     * These fields are filled by ButterKnife.bind in initView and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.toggle_parking_button) ImageButton toggleParkingButton;
    @BindView(R.id.toggle_mytaxi_button) ImageButton toggleMyTaxiButton;
    @BindView(R.id.toggle_car2go_button) ImageButton toggleCar2goButton;
    @BindView(R.id.toggle_ev_charging_button) ImageButton toggleEvChargingButton;
    @Inject FeatureSettings settings;
    @Inject AnalyticsTracker tracker;

    public ToggleLayer(Context context) {
        super(context);
        initView();
    }

    public ToggleLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ToggleLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * start is called at once on the new presenter, so any view calls it makes during start
     * already find the buttons bound.
     */
    public void setPresenter(TogglePresenter presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    /**
     * The layout must be inflated into this view before bind, because bind looks up the buttons
     * among its children. Injection comes last and sets settings and tracker. The cast requires
     * the application context to be an OscarApplication.
     */
    private void initView() {
        inflate(getContext(), R.layout.location_toggle_layer, this);
        ButterKnife.bind(this);
        ((OscarApplication) getContext().getApplicationContext()).getViewComponent().inject(this);
    }

    @OnClick(R.id.toggle_parking_button)
    public void toggleParkingButtonClicked() {
        // The setting is read before the presenter is called, so true logs the deactivated text
        // and false logs the activated one.
        tracker.trackEvent(settings.isParkingToggleOn() ? "Parking toggle deactivated" : "Parking toggle activated");
        presenter.onToggleClicked(ToggleType.PARKING);
    }

    @OnClick(R.id.toggle_mytaxi_button)
    public void toggleMyTaxiButtonClicked() {
        presenter.onToggleClicked(ToggleType.MYTAXI);
        // the presenter has already switched the state, so the current value is logged
        tracker.trackEvent(settings.isMyTaxiToggleOn() ? "Mytaxi toggle activated" : "Mytaxi toggle deactivated");
    }

    @OnClick(R.id.toggle_ev_charging_button)
    public void setToggleEvChargingButtonClicked() {
        // This follows the same pattern as parking: a true setting, read before the presenter
        // call, logs deactivation.
        tracker.trackEvent(settings.isEvChargingToggleOn() ? "Ev charging toggle deactivated" : "Ev charging toggle activated");
        presenter.onToggleClicked(ToggleType.EVCHARGING);
    }

    @OnClick(R.id.toggle_car2go_button)
    public void toggleCar2goButtonClicked() {
        tracker.trackEvent(settings.isCar2goToggleOn() ? "Car2go toggle deactivated" : "Car2go toggle activated");
        presenter.onToggleClicked(ToggleType.CAR2GO);
    }

    /**
     * Maps a type to its button and its on and off drawables. For example, (true, CAR2GO) gives
     * toggleCar2goButton the icon_car2go_toggle_on background. A type outside the four cases
     * changes nothing.
     */
    private void updateToggle(boolean state, ToggleType toggleType) {

        switch (toggleType) {
            case PARKING:
                setButtonBackground(state, toggleParkingButton, R.drawable.icon_parking_toggle_on, R.drawable.icon_parking_toggle_off);
                break;
            case CAR2GO:
                setButtonBackground(state, toggleCar2goButton, R.drawable.icon_car2go_toggle_on, R.drawable.icon_car2go_toggle_off);
                break;
            case MYTAXI:
                setButtonBackground(state, toggleMyTaxiButton, R.drawable.icon_my_taxi_toggle_on, R.drawable.icon_my_taxi_toggle_off);
                break;
            case EVCHARGING:
                setButtonBackground(state, toggleEvChargingButton, R.drawable.icon_charging_toggle_on, R.drawable.icon_charging_toggle_off);
                break;
            default:
                break;
        }
    }

    private void setButtonBackground(boolean state, ImageButton button, @DrawableRes int activeImage,
                                     @DrawableRes int inactiveImage) {
        if (state) {
            button.setBackground(getResources().getDrawable(activeImage));
        } else {
            button.setBackground(getResources().getDrawable(inactiveImage));
        }
    }

    /**
     * GONE also removes the button from the layout, so the remaining buttons close the gap, unlike
     * INVISIBLE.
     */
    private void setViewVisible(View view, boolean visible) {
        if (visible)
            view.setVisibility(VISIBLE);
        else
            view.setVisibility(GONE);
    }

    @Override
    public void setToggleState(ToggleType toggleType, boolean state) {
        updateToggle(state, toggleType);
    }

    @Override
    public void setToggleVisible(ToggleType toggle, boolean visible) {
        // The button stays null for a type outside the four cases, and the check below then skips
        // the visibility change.
        ImageButton button = null;

        switch (toggle) {
            case PARKING:
                button = toggleParkingButton;
                break;
            case CAR2GO:
                button = toggleCar2goButton;
                break;
            case MYTAXI:
                button = toggleMyTaxiButton;
                break;
            case EVCHARGING:
                button = toggleEvChargingButton;
                break;
            default:
                break;
        }
        if (button != null) {
            setViewVisible(button, visible);
        }
    }

    /**
     * Only PARKING and EVCHARGING have a disabled drawable, so any other type leaves its button
     * unchanged. A later setToggleState replaces the disabled background.
     */
    @Override
    public void setToggleDisabled(ToggleType toggle) {
        if (toggle == ToggleType.PARKING) {
            toggleParkingButton.setBackgroundResource(R.drawable.icon_parking_toggle_disabled);
        } else if (toggle == ToggleType.EVCHARGING) {
            toggleEvChargingButton.setBackgroundResource(R.drawable.icon_charging_toggle_disabled);
        }
    }

}
