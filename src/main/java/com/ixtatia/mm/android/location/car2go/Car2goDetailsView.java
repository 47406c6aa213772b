/*
 * Shows the details of one car and lets the user open the car app or its store page. Each
 * constructor calls init, which inflates the layout into this view, binds the child fields and
 * click handlers, and then injects deviceHelper. A presenter set through setPresenter supplies the
 * deep link used by the confirmation dialog. showReservation switches between the reservation
 * panel and the install panel.
 */
package com.ixtatia.mm.android.location.car2go;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.car2go.model.Car2goItem;
import com.ixtatia.mm.android.location.car2go.presenter.Car2goDetailPresenter;
import com.ixtatia.mm.android.location.car2go.presenter.ICar2goDetailListener;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DeviceHelper;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class Car2goDetailsView extends LinearLayout implements ICar2goDetailListener {

    TextView adressView;

    TextView licenseView;

    Button car2goReservationButton;

    TextView distanceTextView;

    LinearLayout reservationView;

    LinearLayout installView;

    @Inject
    DeviceHelper deviceHelper;

    private Car2goDetailPresenter presenter;

    public Car2goDetailsView(Context context) {
        super(context);
        init();
    }

    public Car2goDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Car2goDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Car2goDetailsView(Context context, AttributeSet attrs, int defStyleAttr, int layoutResID) {
        super(context, attrs, defStyleAttr, layoutResID);
        init();
    }

    /**
     * Children are cleared first so that calling init again does not add a second copy of the
     * layout. Binding must follow inflation because the fields are looked up among the inflated
     * children.
     */
    public void init() {
        if (getRootView() != null) {
            removeAllViewsInLayout();
        }

        inflate(getContext(), R.layout.car2go_details_view, this);

        ButterKnife.bind(this, this);
        OscarApplication.getInstance().getViewComponent().inject(this);

    }

    @Override
    public void showDetails(Car2goItem car2goItem) {
        // Needs a non-null item and the views bound in init.
        adressView.setText(car2goItem.getAddress());
        licenseView.setText(car2goItem.getLicense());
        distanceTextView.setText(car2goItem.getDistance());
    }

    @Override
    public void showReservation(boolean state) {
        // Exactly one panel is visible afterwards: true shows the reservation panel, false shows
        // the install panel.
        if (state) {
            reservationView.setVisibility(VISIBLE);
            installView.setVisibility(GONE);
        } else {
            reservationView.setVisibility(GONE);
            installView.setVisibility(VISIBLE);
        }
    }

    public void showOpenAppDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.Car2go_open_app_title)
                .setMessage(R.string.Start_car2go)
                .setPositiveButton(AppResources.getString(R.string.Okay), (dialog, which) -> {
                    // Any exception, for example no app handling the link or no presenter having
                    // been set, is logged instead of crashing.
                    try {
                        Intent uriIntent = new Intent(Intent.ACTION_VIEW);
                        uriIntent.setData(Uri.parse(presenter.getDeeplink()));
                        getContext().startActivity(uriIntent);
                    } catch (Exception e) {
                        Logger.error("Car2go App not found");
                    }
                })
                .setNegativeButton(AppResources.getString(R.string.DontAllow), (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Optional because the install button may be missing from the layout, in which case no
     * listener calls this method.
     */
    @Optional
    public void car2goInstallButtonClicked() {
        deviceHelper.openStorePage("com.car2go", getContext());
    }

    @Optional
    public void car2goReservationButtonClicked() {
        // The reservation button only asks for confirmation; the deep link is opened from the
        // dialog's positive button.
        showOpenAppDialog();
    }

    public void setPresenter(Car2goDetailPresenter presenter) {
        this.presenter = presenter;
    }
    
}
