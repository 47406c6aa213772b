/*
 * Lists vehicle data as title and value rows under the activity's content view. A presenter is
 * created with this activity as its listener, and each onResume asks it to load vehicle data. The
 * listener callback setViewModel stores the model and rebuilds the rows from it. Each map entry
 * pairs a string resource id for the title with a text value, and entries whose value is empty are
 * left out.
 */
package com.ixtatia.mm.android.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Stream;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.model.State3ViewModel;
import com.ixtatia.mm.android.dashboard.presenter.IState3Listener;
import com.ixtatia.mm.android.dashboard.presenter.State3Presenter;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;

/**
 * The Vehicle Detail Data screen for the State 3 Dashboard.
 */

public class State3VehicleDetailDataActivity extends MmSecondaryLevelViewActivity
        implements IState3Listener {

    protected State3ViewModel viewModel;
    /**
     * Created when the activity object is constructed, before onCreate, with the application
     * instance and this listener.
     */
    private State3Presenter presenter = new State3Presenter(OscarApplication.getInstance(), this);

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance()
                .getAppComponent()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Dashboard_VehicleData_Title);
    }

    @Override
    public void populateVehicleData(LinearLayout vehicleDetails) {
        // The view model can still be null when this is called before any load has completed. The
        // container can be null when the content view is not found.
        if (viewModel == null || vehicleDetails == null) {
            return;
        }

        // The layout is inflated without attaching it, so the rows can be filled in before it is
        // added at the end of the method.
        LinearLayout addMoreItemsHere = (LinearLayout) LayoutInflater
                .from(State3VehicleDetailDataActivity.this)
                .inflate(R.layout.dashboard_state3_vehicledata_activity, vehicleDetails, false);

        // Old rows are removed only when new data exists, so a refresh replaces the old rows
        // instead of adding to them. For example, a model with entries {title A -> "1", title B ->
        // ""} produces one row, for title A.
        if (viewModel.getVehicleData() != null) {
            //Clear everything before adding.
            vehicleDetails.removeAllViews();
            Stream.of(viewModel.getVehicleData())
                    .forEach(entry -> addDataItem(addMoreItemsHere, entry.getKey(), entry.getValue()));
        }
        // The container is added even when the model has no vehicle data.
        vehicleDetails.addView(addMoreItemsHere);
    }

    @Override
    public void setViewModel(State3ViewModel viewModel) {
        this.viewModel = viewModel;
        // Looks up the content view on each call, so the rows are rebuilt in place every time a
        // new model arrives.
        populateVehicleData(findViewById(R.id.content));
    }

    private void addDataItem(LinearLayout parent, Integer title, String data) {
        // Skips entries with a null or empty value, so the screen does not show rows with a title
        // and no data.
        if (Strings.isNullOrEmpty(data)) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(State3VehicleDetailDataActivity.this);
        View item = inflater.inflate(R.layout.dashboard_state3_vehicledata_item, parent, false);

        ((TextView) item.findViewById(R.id.state3_vehicledata_item_title)).setText(title);
        ((TextView) item.findViewById(R.id.state3_vehicledata_item_data)).setText(data);

        parent.addView(item);
    }

    /**
     * Clears subscriptions before the superclass pause, which pairs with onResume starting a new
     * load each time.
     */
    @Override
    public void onPause() {
        clearSubscriptions();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A load runs on every resume, so the data refreshes whenever the screen returns to the
        // foreground.
        presenter.loadVehicleData();
    }
}
