/*
 * Shows the pressure of each of the four tires, a status title and subtitle, and the time of the
 * last measurement. onCreate inflates the layout, binds the views and creates a
 * TirePressurePresenter that is given this activity as its listener. onResume starts vehicle
 * observation and the stale data monitor, and onPause stops both. Each onDataUpdated callback
 * redraws the whole screen from the presenter through updateViews, which fills one row per tire
 * through updatePressureRow.
 */
package com.ixtatia.mm.android.status;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithPressure;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DateFormatUtils;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vha.controller.IVHABaseListener;
import com.ixtatia.mm.android.vha.controller.TirePressurePresenter;

import javax.inject.Inject;

import kotlin.Pair;

/**
 * Implements IVHABaseListener so the presenter can call back with onDataUpdated whenever new
 * vehicle data arrives.
 */
public class TirePressureActivity extends BaseAuthenticatedActivity implements IVHABaseListener {

    View leftFrontLine;
    TextView leftFrontTirePressureLabel;
    TextView leftFrontTirePressureUnitLabel;
    View rightFrontLine;
    TextView rightFrontTirePressureLabel;
    TextView rightFrontTirePressureUnitLabel;
    View leftRearLine;
    TextView leftRearTirePressureLabel;
    TextView leftRearTirePressureUnitLabel;
    View rightRearLine;
    TextView rightRearTirePressureLabel;
    TextView rightRearTirePressureUnitLabel;

    ImageView imgLeftFrontFail;
    ImageView imgRightFrontFail;
    ImageView imgLeftRearFail;
    ImageView imgRightRearFail;

    ImageView carImage;

    ImageView closeButton;

    TextView lastTirePressureMeasurementView;

    TextView tireStatusView;
    TextView txtTireStatusSubTitle;

    /**
     * Both injected fields are set by the app component in setupLayout, and both must be set
     * before onResume and the first redraw use them.
     */
    @Inject StaleDataMonitor staleDataMonitor;
    @Inject MeasurementProvider measurementProvider;

    /**
     * Created in onCreate, so any lifecycle method or callback that runs before onCreate would
     * find it null.
     */
    protected TirePressurePresenter presenter;

    /**
     * The intent is built with the application context, and FLAG_ACTIVITY_NEW_TASK is added to it.
     * The screen slides up while the caller stays in place; back and close reverse this with
     * slide_down.
     */
    public static void start(Activity openingActivity) {
        Intent intent = new Intent(OscarApplication.getInstance(), TirePressureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openingActivity.startActivity(intent);
        openingActivity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    /**
     * Draws one tire row: a marked tire turns its text and line red and shows its fail icon, while
     * an unmarked tire is drawn white with the icon hidden.
     */
    private void updatePressureRow(TextView label,
                                   TextView unitLabel,
                                   View pressureLine,
                                   ImageView pressureFailImage,
                                   ValueWithPressure tirePressureValue,
                                   boolean isTireMarked) {
        // Text color is read through getResources while the line color below goes through
        // AppResources; both pick mainRed or white from the same flag.
        int textColor = getResources().getColor(isTireMarked ? R.color.mainRed : R.color.white);

        // The provider returns the number and the unit as two separate strings, which go to the
        // label and the unit label respectively.
        Pair<String, String> pressureLabels =
                measurementProvider.formatPressure(tirePressureValue);
        int lineColor = isTireMarked ? AppResources.getColor(R.color.mainRed) :
                AppResources.getColor(R.color.white);

        pressureLine.setBackgroundColor(lineColor);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // a tire becomes marked.
        pressureFailImage.setVisibility(isTireMarked ? View.VISIBLE : View.INVISIBLE);

        label.setText(pressureLabels.getFirst());
        label.setVisibility(View.VISIBLE);
        label.setTextColor(textColor);

        unitLabel.setText(pressureLabels.getSecond());
        unitLabel.setTextColor(textColor);
    }
    /**
     * DateFormatUtils.formatDateTime may return null, and in that case the generic no data string
     * is shown instead of a date.
     */
    private String formatMeasurementDate(long lastMeasurementMs) {
        String formattedDate = DateFormatUtils.formatDateTime(lastMeasurementMs);

        if (formattedDate != null) {
            return formattedDate;
        }

        return AppResources.getString(R.string.Global_NoData);
    }

    /**
     * Redraws the screen from whatever the presenter holds now, so it is safe to call on every
     * data update.
     */
    private void updateViews() {
        presenter.loadTireImage(carImage);


        // The four rows share one method and differ only in the views passed and in which Tire and
        // marked flag are read from the presenter.
        updatePressureRow(leftFrontTirePressureLabel, leftFrontTirePressureUnitLabel, leftFrontLine,
                imgLeftFrontFail, presenter.getTirePressure(TirePressurePresenter.Tire.FRONT_LEFT),
                presenter.isFrontLeftTireMarked());

        updatePressureRow(rightFrontTirePressureLabel, rightFrontTirePressureUnitLabel, rightFrontLine,
                imgRightFrontFail, presenter.getTirePressure(TirePressurePresenter.Tire.FRONT_RIGHT),
                presenter.isFrontRightTireMarked());

        updatePressureRow(leftRearTirePressureLabel, leftRearTirePressureUnitLabel, leftRearLine,
                imgLeftRearFail, presenter.getTirePressure(TirePressurePresenter.Tire.REAR_LEFT),
                presenter.isRearLeftTireMarked());

        updatePressureRow(rightRearTirePressureLabel, rightRearTirePressureUnitLabel, rightRearLine,
                imgRightRearFail, presenter.getTirePressure(TirePressurePresenter.Tire.REAR_RIGHT),
                presenter.isRearRightTireMarked());


        tireStatusView.setText(presenter.getTitle());

        txtTireStatusSubTitle.setText(presenter.getStatusText());

        // The subtitle color comes from the presenter, and it already is a color value, not a
        // resource id.
        txtTireStatusSubTitle.setTextColor(presenter.getStatusColor());

        // The null check has to come before the value is unboxed into a primitive long, because
        // unboxing a null throws. The vehicle sends seconds since 1970.
        if (presenter.getLastTirePressureTimestamp() != null) {
            long lastMeasurementMs = DateFormatUtils.toInstant(presenter.getLastTirePressureTimestamp());
            lastTirePressureMeasurementView.setText(AppResources.getString(R.string.TirePressure_LastMeasurement)
                    + " " + formatMeasurementDate(lastMeasurementMs));
        } else {
            // The label prefix is kept when no timestamp exists, so the line reads the label
            // followed by the no data text.
            lastTirePressureMeasurementView.setText(AppResources.getString(R.string.TirePressure_LastMeasurement)
                    + " " + AppResources.getString(R.string.Global_NoData));
        }
    }

    @Override
    protected void setupLayout() {
        // Injection happens here, before staleDataMonitor and measurementProvider are used by the
        // resume and redraw paths.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    protected void setPresenter(TirePressurePresenter tirePressurePresenter) {
        this.presenter = tirePressurePresenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pairs with the slide_up in start, so the screen slides back down when it is dismissed
        // with back.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tire_pressure_activity);
        // Must run after setContentView and before the listener below, because closeButton is null
        // until the views are bound.
        ButterKnife.bind(this);
        closeButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down);
        });
        // The presenter gets this activity twice, once as the owning activity and once as the data
        // listener.
        setPresenter(new TirePressurePresenter(this, this));

    }

    @Override
    public void onDataUpdated() {
        updateViews();
    }

    @Override
    public void onPause() {
        // Monitoring and observation are stopped before super.onPause, the reverse of the order
        // used in onResume.
        staleDataMonitor.stopMonitoring();
        presenter.stopObserving();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Observation starts after super.onResume; the string passed to the monitor names this
        // screen.
        super.onResume();
        presenter.observeVehicle();
        staleDataMonitor.startMonitoring("TirePressureActivity");
    }
}
