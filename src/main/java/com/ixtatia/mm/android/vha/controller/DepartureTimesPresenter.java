/*
 * Presents up to three auxiliary-heating departure times from the vehicle's dynamic data, lets an
 * adapter edit them and sends the edited set back as a configure command. loadDepartureTimes turns
 * the vehicle data into departureTimes, which the adapter controller shows directly or receives as
 * a copy for editing. saveDepartureTimes posts the adapter's times and sets pending. The outcome
 * arrives either as a FAILED command result or through the polling stream opened in refreshStatus,
 * and each of these routes clears pending. createAdapter attaches the adapter that most other
 * methods reach through the controller, and start and stop bracket the monitoring and
 * subscriptions.
 */
package com.ixtatia.mm.android.vha.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.AuxHeatTimeSelection;
import com.ixtatia.mm.android.vha.DepartureTimesActivity.DepartureTimesMode;
import com.ixtatia.mm.android.vha.DepartureTimesAdapter;
import com.ixtatia.mm.android.vha.data.DepartureTime;
import com.ixtatia.mm.android.vha.data.DepartureTime.DepartureTimeStatus;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;
import com.ixtatia.mm.android.vha.data.command.AuxHeatConfigureCommand;
import com.ixtatia.mm.android.vha.data.command.BaseVehicleCommand;
import com.ixtatia.mm.android.vha.data.json.AuxHeatConfigurePostBody;
import com.ixtatia.mm.android.vha.polling.PollingResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class DepartureTimesPresenter extends VHABasePresenter {

    private final IDepartureTimesListener listener;

    private DepartureTimesAdapterController adapterController;

    /**
     * True from a save until its failure or its polling result. While true, loadDepartureTimes
     * still rebuilds departureTimes but leaves the adapter, the listener and the battery state
     * untouched.
     */
    private boolean pending = false;

    /**
     * Times as last built from the vehicle data, replaced on each load; cancelEdit and
     * restoreDepartureTimes return the adapter to this list.
     */
    private List<DepartureTime> departureTimes;

    @Inject
    IVehicleCommandContract.ICommandManager commandManager;

    @Inject
    StaleDataMonitor staleDataMonitor;


    public DepartureTimesPresenter(Context context, @NonNull final IDepartureTimesListener listener){
        super(context, listener);

        this.listener = listener;
        this.context = context;

        // createAdapter later attaches the adapter to this controller.
        setAdapterController(new DepartureTimesAdapterController());
    }

    private List<DepartureTime> getAdapterTimes(){
        return this.adapterController.getAdapter().getTimes();
    }
    
    /**
     * Shared failure path used for a missing vehicle, a FAILED result, a command stream error and
     * an unsuccessful polling response; each of these ends with the battery warning shown and
     * progress hidden.
     */
    private void onRequestFailed(){
        this.pending = false;
        listener.showBatteryWarning();
        listener.hideProgress();
    }
    
    /**
     * Returns an empty list when the vehicle, its selection holder or the selection value is
     * missing. Example: time1 = 420, time2 = 0 and time3 = null with TIME_1_ACTIVE selected give
     * one entry, with backend index 1, time 420 and status SET.
     */
    private List<DepartureTime> buildDepartureTimes(CompositeVehicle compositeVehicle){
        List<DepartureTime> data = new ArrayList<>();
        
        if(compositeVehicle != null && compositeVehicle.getAuxHeatTimeSelection() != null && compositeVehicle.getAuxHeatTimeSelection().getValue() != null){

            AuxHeatTimeSelection selection = compositeVehicle.getAuxHeatTimeSelection().getValue();
            
            addDepartureTime(data, 1, compositeVehicle.getAuxHeatTime1().getValue(), isSameSelection(selection, AuxHeatTimeSelection.TIME_1_ACTIVE));
            addDepartureTime(data, 2, compositeVehicle.getAuxHeatTime2().getValue(), isSameSelection(selection, AuxHeatTimeSelection.TIME_2_ACTIVE));
            addDepartureTime(data, 3, compositeVehicle.getAuxHeatTime3().getValue(), isSameSelection(selection, AuxHeatTimeSelection.TIME_3_ACTIVE));
        }
        
        return data;
    }
    
    /**
     * A null or zero time counts as not configured and is left out, so list positions need not
     * match backend indices; each entry carries its own index instead.
     */
    private void addDepartureTime(List<DepartureTime> list, int backendIndex, Integer time, boolean selected){
        if(time == null || time == 0) return;
        
        DepartureTimeStatus status = selected ? DepartureTimeStatus.SET : DepartureTimeStatus.OFF;
        
        list.add(new DepartureTime(backendIndex, time, status));
    }
    
    /**
     * Each entry is written to the body field for its backend index. Indices other than 1 to 3 are
     * ignored, and fields for absent times are not set here.
     */
    private void applyTimesToBody(@NonNull List<DepartureTime> data, AuxHeatConfigurePostBody body){
        for(DepartureTime departureTime : data){
            switch(departureTime.getBackendIndex()){
                case 1:
                    body.setAuxHeatTime1(departureTime.getDepartureTime());
                    break;
                case 2:
                    body.setAuxHeatTime2(departureTime.getDepartureTime());
                    break;
                case 3:
                    body.setAuxHeatTime3(departureTime.getDepartureTime());
                    break;
            }
        }
    }
    
    /**
     * With rebuildData the list is first rebuilt from the vehicle. loadDepartureTimes may call
     * refreshView(false) in edit mode, and that call does not rebuild again, so there is no
     * further recursion.
     */
    private void refreshView(boolean rebuildData){
        if(rebuildData){
            loadDepartureTimes();
        }
        this.adapterController.resetTimes(departureTimes);
        this.listener.onTimesSaved();
    }

    /**
     * False when the vehicle reports no selection, so every time then gets status OFF.
     */
    private boolean isSameSelection(AuxHeatTimeSelection currentSelection, @NonNull AuxHeatTimeSelection compareSelection){
        return currentSelection != null && currentSelection == compareSelection;
    }

    /**
     * A response carrying data is merged into the vehicle before any listener is told. A response
     * without data goes to the failure path.
     */
    private void onPollingResponse(@NonNull final PollingResponse response){
        if(response.getCommandResponse() != null && response.getCommandResponse().getData() != null){
            this.compositeVehicle.updateDynamicVehicleData(response.getCommandResponse().getData());
            this.listener.onDataUpdated();
            this.pending = false;
            refreshView(false);
            listener.hideProgress();
            listener.onTimesRefreshed();
        }
        else{
            onRequestFailed();
        }
    }

    /**
     * Builds new DepartureTime objects with the same index, time and status, so the returned list
     * shares no element with the source.
     */
    private List<DepartureTime> copyDepartureTimes(List<DepartureTime> times){
        List<DepartureTime> data = new ArrayList<>();
        for(DepartureTime time : times){
            data.add(new DepartureTime(time.getBackendIndex(), time.getDepartureTime(), time.getStatus()));
        }
        return data;
    }

    /**
     * Combines the per-index times with a selection value derived from the entry that is SET.
     */
    private AuxHeatConfigurePostBody buildPostBody(@NonNull List<DepartureTime> data){
        AuxHeatConfigurePostBody body = new AuxHeatConfigurePostBody();
        applyTimesToBody(data, body);
        body.setAuxHeatTimeSelection(selectionFromTimes(data));
        return body;
    }

    private int selectionFromTimes(@NonNull List<DepartureTime> data){
        // the backend index of the first set time is used as the ordinal of the selection
        int index = AuxHeatTimeSelection.NO_TIME_ACTIVE.ordinal();
        // Only the first SET entry counts. Example: entries with indices 2 and 3 both SET give
        // index 2, and with no SET entry the NO_TIME_ACTIVE ordinal is kept.
        for(DepartureTime departureTime : data){
            if(departureTime.getStatus() == DepartureTimeStatus.SET){
                index = departureTime.getBackendIndex();
                break;
            }
        }
        return AuxHeatTimeSelection.values()[index].getValue();
    }

    /**
     * Runs the base injection first, then the app component fills commandManager and
     * staleDataMonitor along with the inherited fields.
     */
    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void initializeAdapter(){
        this.adapterController.initialize();
    }

    /**
     * Clears the adapter's changed flag, rebuilds the times from the vehicle and resets the
     * adapter to them.
     */
    public void cancelEdit() {
        this.adapterController.getAdapter().setChanged(false);
        refreshView(true);
    }

    /**
     * Needs a prior loadDepartureTimes, since a null departureTimes fails in copyDepartureTimes.
     * The adapter gets its own copy to edit.
     */
    public void restoreDepartureTimes(){
        this.adapterController.setEditableTimes(copyDepartureTimes(this.departureTimes));
    }

    public DepartureTimesAdapter getAdapter() {
        return this.adapterController.getAdapter();
    }

    public View.OnClickListener getBatteryWarningListener(){
        return view -> new ServiceDialogFactory().showInfoDialog(context,
                AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DepartureTime> getDepartureTimes() {
        return this.departureTimes;
    }

    public DepartureTimesMode getMode(){
        return this.adapterController.getAdapter().getMode();
    }

    /**
     * Rebuilds departureTimes on every call, but view work runs only when no save is pending. The
     * battery counts as critical only when getValidOrDefault(0) yields exactly 2, so a missing
     * status is not critical.
     */
    public void loadDepartureTimes(){
        this.departureTimes = buildDepartureTimes(this.compositeVehicle);
        if(!this.pending) {
            boolean batteryCritical = this.compositeVehicle != null
                    && this.compositeVehicle.getBatteryStatus() != null
                    && this.compositeVehicle.getBatteryStatus().getValidOrDefault(0) == 2;

            // In DEFAULT mode the adapter shows the stored list, and the count is its size, which
            // is 0 when nothing is configured. In EDIT mode a critical battery resets the adapter
            // to the stored times and drops the edits.
            if(getMode().equals(DepartureTimesMode.DEFAULT)){
                this.adapterController.setTimes(departureTimes);
                listener.showDepartureTimes();
                listener.showTimeCount(this.departureTimes.size());
            }
            else if(getMode().equals(DepartureTimesMode.EDIT) && batteryCritical){
                refreshView(false);
            }

            // Dimming and the save flag follow batteryCritical in every mode.
            this.adapterController.getAdapter().setDimmed(batteryCritical);
            listener.setSaveEnabled(batteryCritical);
        }
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * With unsaved changes the listener is asked to show edit mode; otherwise the edit ends
     * through cancelEdit.
     */
    public void toggleEdit() {
        if(this.adapterController.getAdapter().isChanged()) {
            this.listener.showEditMode();
        }
        else{
            cancelEdit();
        }
    }

    public void saveDepartureTimes(){

        // Without a vehicle nothing is sent and the failure path runs at once.
        if (compositeVehicle == null) {
            onRequestFailed();
           return;
        }

        pending = true;

        listener.showProgress();

        // The body is built from the adapter's current, possibly edited, times and not from
        // departureTimes.
        BaseVehicleCommand command = new AuxHeatConfigureCommand(buildPostBody(getAdapterTimes()));
        command.setVin(appPreferences.getSelectedVin());
        command.setLicense(staticVehicleData.getLicensePlate());
        command.setModel(staticVehicleData.getModel());

        // Only a response with status FAILED counts as a failure. Any other status, or a null
        // response, leaves pending set until the polling stream from refreshStatus reports the
        // outcome. An error from the command stream also goes to the failure path.
        addSubscription(commandManager.executeCommand(command)
                .map(response -> response != null && response.getStatus() == VehicleCommandResponseStatus.FAILED)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(failure -> {
                    if(failure){
                        onRequestFailed();
                    }
                }, error -> {
                    onRequestFailed();
                }));
    }

    public void refreshStatus(){
        // Stream errors are logged, and a save still pending is then handled as a failure.
        addSubscription(commandManager.getPollingResponses()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(success -> {
                    // Unlike a stream error, an unsuccessful polling response goes to the failure
                    // path even when no save is pending.
                    if(success.isSuccessful()) {
                        onPollingResponse(success);
                    }
                    else {
                        onRequestFailed();
                    }
                }, error -> {
                    Logger.error(error);
                    if(pending){
                        onRequestFailed();
                    }
                }));
    }

    /**
     * The adapter shares the listener and this controller, and it is attached to the controller so
     * that later calls reach it.
     */
    public DepartureTimesAdapter createAdapter(RecyclerView recyclerView){
        DepartureTimesAdapter adapter = new DepartureTimesAdapter(this.context, recyclerView, listener, this.adapterController);
        this.adapterController.setAdapter(adapter);
        return adapter;
    }

    public void setAdapterController(DepartureTimesAdapterController adapterController) {
        this.adapterController = adapterController;
    }

    /**
     * Monitoring starts first, then the vehicle is observed, then the polling stream is opened.
     */
    public void start(){
        staleDataMonitor.startMonitoring("DepartureTimesActivity");
        observeVehicle();
        refreshStatus();
    }

    public void stop(){
        staleDataMonitor.stopMonitoring();
        unsubscribeAll();
    }
}
