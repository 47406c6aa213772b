/*
 * Turns command URLs from the web page into vehicle commands. The URL parser decides whether a URL
 * is a command and builds it. The selected vehicle's static data is then fetched once and copied
 * into the command, and the command manager runs it. Work runs on the io scheduler, and results
 * return on the main scheduler to the listener given to setListener. That listener gets success,
 * error, unsupported or missing-data callbacks, and subscriptions are tracked through
 * addSubscription.
 */
package com.ixtatia.mm.android.sso;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sso.helper.UrlCommandParsingHelper;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand;
import com.ixtatia.mm.android.vha.data.command.VehicleCommand;

import javax.inject.Inject;

public class SSOWebViewCommandPresenter extends BasePresenter<ISSOWebViewCommandContract.ISSOWebViewCommandListener> implements ISSOWebViewCommandContract.ISSOWebViewCommandPresenter {

    @Inject
    VehicleServiceRepository vehicleServiceRepository;

    @Inject
    IVehicleCommandContract.ICommandManager commandManager;

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    AppPreferences appPreferences;

    private UrlCommandParsingHelper commandParser;

    SSOWebViewCommandPresenter() {
        commandParser = new UrlCommandParsingHelper();
    }

    private void notifyCommandSuccess(){
        view.onCommandSuccess();
    }

    private void executeCommand(VehicleCommand command){
        addSubscription(
                commandManager.executeCommand(command)
                    .subscribeOn(ioScheduler)
                    .observeOn(mainScheduler)
                    .subscribe(
                        response -> notifyCommandSuccess(),
                        this::notifyCommandFailure
                )
        );
    }

    private void notifyCommandFailure(Throwable t){
        view.onError(t);
    }

    @Override
    protected void inject() {
        OscarApplication
                .getInstance()
                .getAppComponent()
                .inject(this);
    }

    @Override
    public void setListener(ISSOWebViewCommandContract.ISSOWebViewCommandListener listener){
        // view is the listener field used by every callback below, so whatever is set here
        // receives all later results.
        view = listener;
    }

    protected void fetchVehicleAndExecute(BaseVehicleCommand command){
        // first() takes only the first emission, so later updates to the vehicle data do not rerun
        // the command.
        addSubscription(
            gatewayRepository
                .getStaticVehicleData(appPreferences.getSelectedVin())
                .first()
                .observeOn(mainScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(
                    vinData -> {
                        // A null data item and a fetch error both end in onVehicleDataUnavailable,
                        // and no command runs.
                        if(vinData != null) {
                            command.setVin(appPreferences.getSelectedVin());
                            command.setLicense(vinData.getLicensePlate());
                            command.setModel(vinData.getModel());

                            executeCommand((VehicleCommand) command);
                        } else {
                            view.onVehicleDataUnavailable();
                        }
                    }, throwable -> view.onVehicleDataUnavailable()
                )
        );
    }

    @Override
    public void executeCommand(String strUrl){
        // An unparseable URL yields null and, when a listener is set, onUnsupportedCommand;
        // nothing is fetched.
        BaseVehicleCommand command = commandParser.parseCommand(strUrl);
        if(command == null){
            if( view != null)
                view.onUnsupportedCommand();

            return;
        }

        fetchVehicleAndExecute(command);
    }

    @Override
    public boolean canHandle(String url){
        return commandParser.isCommandUrl(url);
    }

    public String resolveVehicleGuid(String vin){
        // Returns the repository's id for this VIN, creating one if needed. The activity appends
        // it as vvacommandguid.
        return vehicleServiceRepository.getOrGenerateId(vin);
    }
}
