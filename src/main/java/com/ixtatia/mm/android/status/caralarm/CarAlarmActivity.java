/*
 * Shows car alarm pages in a ViewPager for one vehicle id taken from the intent. onCreate creates
 * a CarAlarmPresenter with this activity as both of its listeners. onResume asks the presenter to
 * load the feature status and the alarm, onPause stops monitoring, and onDestroy removes this
 * activity and each held fragment as listeners. The presenter reports back through
 * onCarAlarmUpdate, which builds the pager adapter once, and through onUpdateError. Leaving by
 * back or by the done button returns to the drawer, and starts the drawer first when the activity
 * was opened with no back stack.
 */
package com.ixtatia.mm.android.status.caralarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator;
import com.ixtatia.mm.android.status.caralarm.model.CarAlarmViewModel;
import com.ixtatia.mm.android.status.caralarm.presenter.CarAlarmPresenter;
import com.ixtatia.mm.android.status.caralarm.presenter.ICarAlarmContract;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

import javax.inject.Inject;

public class CarAlarmActivity extends BaseAuthenticatedActivity implements ICarAlarmContract.ICarAlarmListener, ICarAlarmContract.ICarAlarmBaseListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so they are null until then.
     */
    ViewPager viewPager;
    ViewPagerIndicator pagerIndicator;

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    private CarAlarmPresenter presenter;

    private String vehicleId;
    protected CarAlarmAdapter adapter;
    private int selectedPosition;
    /**
     * Stays true when the intent has no extras. Otherwise it takes the hasNoBackStack extra: true
     * from createIntent, and false when the extra is absent, as with start().
     */
    private Boolean hasNoBackStack = true;

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CarAlarmPresenter(this, this);

        // Without extras, vehicleId stays null and is passed on as null to the presenter and the
        // adapter.
        if (getIntent().getExtras() != null) {
            vehicleId = getIntent().getExtras().getString("vehicle-id");
            hasNoBackStack = getIntent().getBooleanExtra("hasNoBackStack", false);
        }
        selectedPosition = 0;

        setContentView(R.layout.car_alarm_activity);
        // Binding must follow setContentView so that the layout's views exist to be found.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        presenter.removeListener(this);
        if (getSupportFragmentManager().getFragments() != null) {
            // Each fragment the manager holds is cast to ICarAlarmListener, so only such fragments
            // may be added to this activity.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                presenter.removeListener((ICarAlarmContract.ICarAlarmListener) f);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        presenter.stopMonitoring();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadFeatureStatus(vehicleId);
        presenter.loadCarAlarm();
    }

    @Override
    public void onCarAlarmUpdate(CarAlarmViewModel model, Phenotype activationPhenotype) {
        // Only the first call with a non-null phenotype builds the adapter; later calls leave the
        // pager as it is. Two or more pages show the indicator, one page hides it, and zero pages
        // close the activity.
        if (adapter == null && activationPhenotype != null) {
            adapter = new CarAlarmAdapter(
                    getSupportFragmentManager(),
                    selectedPosition,
                    model,
                    activationPhenotype,
                    vehicleId
            );
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(selectedPosition);

            if (adapter.getCount() > 1) {
                pagerIndicator.setVisibility(View.VISIBLE);
                pagerIndicator.setViewPager(viewPager);
            } else if (adapter.getCount() == 1) {
                pagerIndicator.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
    }

    private void navigateBackToDrawer() {
        // When the activity was opened with no back stack, finishing would leave nothing beneath
        // it, so the drawer is started with status showing.
        if (hasNoBackStack) {
            DrawerActivity.start(this, new DrawerViewModel().setShowStatus(true));
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    public static Intent createIntent(Context context, String vin) {
        Intent intent = new Intent(context, CarAlarmActivity.class);
        // NEW_TASK allows this intent to be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("hasNoBackStack", true);
        intent.putExtra("vehicle-id", vin);
        return intent;
    }

    public static void start(Activity sourceContext, String vin) {
        Intent intent = new Intent(OscarApplication.getInstance(), CarAlarmActivity.class);
        intent.putExtra("vehicle-id", vin);
        sourceContext.startActivity(intent);
        sourceContext.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    public void registerCarAlarmListener(ICarAlarmContract.ICarAlarmListener listener) {
        // Lets further listeners subscribe to the same presenter as this activity.
        presenter.addListener(listener);
    }

    @Override
    public void onUpdateError(Throwable error, String vin) {
        // Every update failure is reported as a generic network error tied to the vin.
        errorActionBuilder.withErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withVin(vin)
                .build()
                .handle(error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigateBackToDrawer();
    }

    public void submit(View view) {
        // The done button behaves exactly like back.
        onBackPressed();
    }
}
