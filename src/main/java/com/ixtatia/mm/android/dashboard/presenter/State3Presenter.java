/*
 * Drives the third dashboard state. It fetches static data for the vehicle whose VIN is stored in
 * preferences, saves a few of its values back into preferences, and gives the listener a view
 * model of ten labelled rows. A failed fetch shows a connection error and the same ten rows filled
 * with the no-data text. Dates are reformatted for the default locale, or kept as the raw string
 * when they cannot be parsed.
 */
package com.ixtatia.mm.android.dashboard.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.model.State3ViewModel;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.Strings;

import java.util.LinkedHashMap;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.pmw.tinylog.Logger;

import rx.Subscription;

public class State3Presenter extends BasePresenter<IState3Listener> {

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Inject
    AppPreferences appPreferences;

    @Inject
    GatewayRepository gatewayRepository;

    public State3Presenter(Context context, IState3Listener listener) {
        super(context, listener);
    }

    public void loadVehicleData() {

        // storeVehicleInfo runs before showVehicleData for each item. doOnError sits before
        // first(), so an error from the fetch or from either doOnNext step shows the empty view
        // model and is then also logged by the subscriber. first() keeps only the first data set.
        Subscription subscription = gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVehicleVin())
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnNext(this::storeVehicleInfo)
            .doOnNext(this::showVehicleData)
            .doOnError(throwable -> showEmptyVehicleData())
            .first()
            .subscribe(staticVehicleData -> Logger.debug("Successfully fetched static vehicle data"), Logger::error);

        addSubscription(subscription);
    }

    private void showEmptyVehicleData() {

        networkFailureToastHandler.showConnectionError();
        listener.setViewModel(buildViewModel(null));
    }

    private State3ViewModel buildViewModel(StaticVehicleData staticVehicleData) {

        State3ViewModel viewModel = new State3ViewModel();

        // With null data, every row gets the no-data text and no fields are read.
        boolean dataNotAvailable = (staticVehicleData == null);
        String noDataAvailable = context.getResources().getString(R.string.Global_NoData);

        // The keys are string resource ids for the row labels. LinkedHashMap keeps insertion
        // order, so the order of these puts is the display order.
        LinkedHashMap<Integer, String> vehicleDataMap = new LinkedHashMap<>();
        vehicleDataMap.put(R.string.Dashboard_VehicleData_InitialRegistration,
                           dataNotAvailable ? noDataAvailable : formatDate(staticVehicleData.getInitialRegistration()));
        vehicleDataMap.put(R.string.Dashboard_VehicleData_Color, dataNotAvailable ? noDataAvailable : staticVehicleData.getColor());
        vehicleDataMap.put(R.string.Dashboard_VehicleData_EquipmentLine, dataNotAvailable ? noDataAvailable : staticVehicleData.getEquipmentLine());
        vehicleDataMap.put(R.string.Dashboard_VehicleData_Upholstery, dataNotAvailable ? noDataAvailable : staticVehicleData.getUpholstery());
        vehicleDataMap.put(R.string.Dashboard_VehicleData_Displacement, dataNotAvailable ? noDataAvailable : staticVehicleData.getDisplacement());
        vehicleDataMap.put(R.string.Dashboard_VehicleData_Output, dataNotAvailable ? noDataAvailable : staticVehicleData.getOutput());
        vehicleDataMap.put(R.string.Dashboard_VehicleData_Fuel, dataNotAvailable ? noDataAvailable : staticVehicleData.getFuel());
        vehicleDataMap.put(R.string.Dashboard_VehicleData_Transmissions, dataNotAvailable ? noDataAvailable : staticVehicleData.getTransmission());
        vehicleDataMap.put(R.string.Dashboard_VehicleData_ModelYear, dataNotAvailable ? noDataAvailable : staticVehicleData.getModelYear());
        vehicleDataMap.put(R.string.Dashboard_VehicleData_EuroStandard, dataNotAvailable ? noDataAvailable : staticVehicleData.getEuroStandard());
        viewModel.setVehicleData(vehicleDataMap);

        return viewModel;
    }

    private void showVehicleData(StaticVehicleData staticVehicleData) {

        State3ViewModel viewModel = buildViewModel(staticVehicleData);
        listener.setViewModel(viewModel);
    }

    private void storeVehicleInfo(StaticVehicleData staticVehicleData) {

        // Only model, model year and Baumuster are persisted; the other fields are shown but not
        // stored.
        appPreferences.setVehicleModel(staticVehicleData.getModel());
        appPreferences.setVehicleModelYear(staticVehicleData.getModelYear());
        appPreferences.setVehicleBaumuster(staticVehicleData.getBaumuster());
    }

    private String formatDate(String dateString) {

        // Null or empty input returns null, not the no-data text.
        if (Strings.isNullOrEmpty(dateString)) {
            return null;
        }

        try {
            // DateTime.parse reads an ISO-8601 string, and "L-" asks Joda for the long date style
            // with no time part. Input that cannot be parsed throws IllegalArgumentException and
            // is returned unchanged.
            DateTime dateTime = DateTime.parse(dateString);

            String fullDatePattern = DateTimeFormat.patternForStyle("L-", Locale.getDefault());
            DateTimeFormatter fullDateFormat = DateTimeFormat.forPattern(fullDatePattern);

            return fullDateFormat.print(dateTime);
        } catch (IllegalArgumentException e) {
            return dateString;
        }
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }
}
