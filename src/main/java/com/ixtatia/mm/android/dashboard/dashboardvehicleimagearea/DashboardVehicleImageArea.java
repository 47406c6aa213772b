/*
 * A dashboard header that shows the selected vehicle's image, name, license plate, odometer and
 * electric range, plus settings and vehicle-switcher buttons. init inflates the layout, binds the
 * views and injects services in that order, because its placeholder step needs both views and
 * imageService. setVehicleData is the main entry point: it pushes each view-model value to its
 * setter and stores the VIN that a later settings click passes on. Distances are converted to the
 * user's unit and formatted by the injected providers, and a zero value marked INVALID is built
 * whenever the source value is null.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.model.VehicleImageAreaViewModel;
import com.ixtatia.mm.android.dashboard.util.Fader;
import com.ixtatia.mm.android.settings.CarSettingsActivity;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import javax.inject.Inject;

public class DashboardVehicleImageArea extends RelativeLayout {

    /**
     * Stays null when the context is not an Activity; the click handlers pass it on as it is.
     */
    private Activity activity;

    /**
     * Set by setVehicleData or setCurrentVin and read only when the settings button is clicked.
     */
    private String currentVin;

    ImageView carImageView;

    OscarTextView vehicleName;

    TextView licenseTextView;

    TextView odometerLabelTextView;

    TextView odometerTextView;

    TextView vehicleRangeElectric;

    View settingsButton;

    View vehicleSwitcherButton;

    @Inject
    MeasurementProvider measurementProvider;

    @Inject
    UnitProvider unitProvider;

    @Inject
    ImageService imageService;

    /**
     * One-element array holding the alpha value passed to Fader.fade for the odometer text; no
     * code here changes it from 255.
     */
    private final int[] fadeAlpha = new int[] {255};

    public DashboardVehicleImageArea(Context context) {
        super(context);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        init();
    }

    public DashboardVehicleImageArea(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        init();
    }

    public DashboardVehicleImageArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dashboard_hero, this);
        ButterKnife.bind(this);
        OscarApplication.getInstance().getAppComponent().inject(this);

        // The placeholder is set only when the layout gave the image no drawable, so a drawable
        // declared in the layout is kept.
        if (carImageView.getDrawable() == null)
        {
            imageService.setPlaceholder(carImageView);
        }

    }

    /**
     * Opens car settings for the last VIN set, or passes null if no view model has been applied
     * yet.
     */
    public void onSettingsButtonClick() {
        CarSettingsActivity.start(activity, currentVin);
    }

    public void setCarImage(String carImage) {
        imageService.loadImage(carImage, carImageView);
    }

    public void setCarSettingsButtonVisibility(int visibility) {
        settingsButton.setVisibility(visibility);
    }

    public void setCurrentVin(String currentVin) {
        this.currentVin = currentVin;
    }

    /**
     * The visibility flag decides first: when it is false the view is hidden with GONE and nothing
     * is formatted. Otherwise the value is converted to the current distance unit, or a zero
     * distance with INVALID status in that unit is built if the value is null, and the formatting
     * of the invalid case is left to measurementProvider.
     */
    void setElectricRangeValue(VehicleImageAreaViewModel viewModel)
    {
        ValueWithDistance vehicleAttribute = viewModel.getElectricRangeValue();
        if (!viewModel.isElectricRangeVisible())
        {
            vehicleRangeElectric.setVisibility(GONE);
            return;
        }

        vehicleRangeElectric.setVisibility(VISIBLE);
        ValueWithDistance valueWithDistance = vehicleAttribute != null
                ? ValueWithDistance.Companion.convertTo(vehicleAttribute, unitProvider.getDistanceUnit())
                : new ValueWithDistance(0D, VehicleAttribute.VehicleAttributeStatus.INVALID, unitProvider.getDistanceUnit());

        String value = this.measurementProvider.format(valueWithDistance, false);

        // The formatted distance fills the argument of the localized range string.
        vehicleRangeElectric.setText(AppResources.getString(R.string.VehicleStatus_ElectricRange_Android, value));
    }

    public void setImageOnLongClickListener(View.OnLongClickListener listener){
        carImageView.setOnLongClickListener(listener);
    }

    /**
     * A null or empty plate hides the view with GONE; otherwise the view is shown and its text
     * set, so a later non-empty plate makes it reappear.
     */
    public void setLicensePlate(String licensePlate) {
        if (Strings.isNullOrEmpty(licensePlate)) {
            licenseTextView.setVisibility(GONE);
        } else {
            licenseTextView.setVisibility(VISIBLE);
            licenseTextView.setText(licensePlate);
        }
    }

    /**
     * A null distance becomes a zero value with INVALID status in the user's unit, so the odometer
     * is always formatted and never left holding stale text.
     */
    void setOdometerValue(ValueWithDistance odometerDistance) {
        ValueWithDistance valueToConvert = odometerDistance != null
                ? ValueWithDistance.Companion.convertTo(odometerDistance, unitProvider.getDistanceUnit())
                : new ValueWithDistance(0D, VehicleAttribute.VehicleAttributeStatus.INVALID, unitProvider.getDistanceUnit());

        String value = this.measurementProvider.format(valueToConvert, false);
        // The color is read from the view itself, so the fade is applied to whatever color the
        // previous call left there.
        int color = odometerTextView.getCurrentTextColor();
        color = Fader.fade(color, fadeAlpha[0]);
        odometerTextView.setTextColor(color);
        odometerTextView.setText(value);
    }

    /**
     * The label and the value share one visibility, so the label never shows without its value.
     */
    public void setOdometerVisibility(int visibility) {
        odometerLabelTextView.setVisibility(visibility);
        odometerTextView.setVisibility(visibility);
    }

    /**
     * A null view model leaves every view unchanged. The VIN is stored first, so a settings click
     * after this call uses the new vehicle.
     */
    public void setVehicleData(VehicleImageAreaViewModel viewModel) {
        if (viewModel == null) return;

        setCurrentVin(viewModel.getVin());
        setOdometerValue(viewModel.getOdometerValue());
        setCarImage(viewModel.getCarImage());
        setLicensePlate(viewModel.getLicensePlate());
        setVehicleTitle(viewModel.getVehicleTitle());
        setElectricRangeValue(viewModel);
    }

    /**
     * Click handler for the vehicle switcher button. It opens the drawer on the vehicle list and
     * needs a DrawerActivity host, or the cast throws.
     */
    public void setVehicleListButton() {
        ((DrawerActivity) activity).openVehicleList();
    }

    public void setVehicleSwitcherButtonVisibility(int visibility) {
        vehicleSwitcherButton.setVisibility(visibility);
    }

    /**
     * A null nickname keeps the previous title instead of clearing it.
     */
    public void setVehicleTitle(String nickname) {
        if (nickname != null) {
            vehicleName.setText(nickname);
        }
    }
}
