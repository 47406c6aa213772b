/*
 * Lets the user pick one of the loaded vehicles and send the shared address to it. The activity
 * passes in the address and a map from each vehicle to its send-to-car state. onCreate preselects
 * the vehicle whose FIN matches the stored selected vehicle, builds the view and wires its
 * buttons. The choose button, and displayForSelection with a single vehicle, go through
 * handleAction, which checks the selected vehicle's state first: an inactive service leads to an
 * activation prompt, an unsupported one to an info dialog, and otherwise the address is sent or
 * the dialog is shown. Once the dialog is set up, dismissing it finishes the owning activity.
 */
package com.ixtatia.mm.android.location;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.dashboard.listener.IVehicleSelectionListener;
import com.ixtatia.mm.android.location.util.AddressToNameTransformer;
import com.ixtatia.mm.android.location.util.AddressToSendToCarLocationTransformer;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.repositories.bff.model.SendToCarState;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.PreventDoubleClickListener;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.util.VehicleUtil;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This is the base class of the dialog for choosing a vehicle and sending an address to it.
 */
public abstract class BaseSendToVehicleDialog extends Dialog implements IVehicleSelectionListener {
    @Inject
    MoveCamera moveCamera;
    @Inject
    Send2CarRouter send2CarRouter;
    @Inject
    OscarToast toast;
    @Inject
    LinkoutUrlProvider linkoutUrlProvider;
    @Inject
    AppPreferences appPreferences;
    @Inject
    UrlUtils urlUtils;

    /**
     * Set in onCreate from the stored FIN or later by onVehicleSelected; handleAction and
     * sendToCar read it.
     */
    private CompactVehicle selectedVehicle;
    /**
     * ACTION_SEND sends the address, while ACTION_SHOW only shows the dialog, for the
     * single-vehicle path of displayForSelection.
     */
    private enum Action {
        ACTION_SEND,
        ACTION_SHOW
    }

    protected BaseSendToVehicleActivity ownerActivity;
    private String vehicleDescription;
    protected Address address;
    /**
     * Keys are the selectable vehicles and values their send-to-car state; the map's size decides
     * whether a vehicle choice is offered.
     */
    private HashMap<CompactVehicle, SendToCarState> vehicles;

    private Button chooseButton;
    private Button cancelButton;
    private TextView vehicleInfoView;

    /**
     * initialize runs before the fields are assigned, so a subclass's initialize cannot rely on
     * ownerActivity, address or vehicles.
     */
    public BaseSendToVehicleDialog(BaseSendToVehicleActivity ownerActivity, Address address, HashMap<CompactVehicle, SendToCarState> vehicles) {
        super(ownerActivity);
        initialize();
        this.ownerActivity = ownerActivity;
        this.address = address;
        this.vehicles = vehicles;
    }

    /**
     * The state checks come before the action, so an INACTIVE or UNSUPPORTED vehicle is never sent
     * to or shown, whichever action was asked. Example: a single INACTIVE vehicle with ACTION_SHOW
     * leads to the activation prompt instead of this dialog.
     */
    private void handleAction(Action action) {
        // If the status does not have feature activation then ask the user if they would like to activate the service.
        // If the status returns that the feature is unsupported then show a dialog saying this.
        if ((vehicles.get(selectedVehicle)) == SendToCarState.INACTIVE) {
            showServiceNotActivated();
        } else if ((vehicles.get(selectedVehicle)) == SendToCarState.UNSUPPORTED) {
            showServiceUnavailable();
        }
        else if (Action.ACTION_SEND == action) {
            sendToCar();
        } else {
            show();
        }
    }

    private void showSendFailure() {
        // Uses the plain toast message rather than the activity's flagged failure toast;
        // dismissing then finishes the activity through the dismiss listener.
        toast.showToastMessage(AppResources.getString(R.string.SendToCar_Failure_Title_Android));
        dismiss();
    }

    /**
     * The address is converted once, and its name is reused in the success toast; success and
     * failure both end in dismiss.
     */
    private void sendToCar() {
        final SendToCarLocation sendToCarLocation = AddressToSendToCarLocationTransformer.transform(address);

        send2CarRouter
                .sendToCar(selectedVehicle.getFin(), sendToCarLocation)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            toast.showToastWithFlag(AppResources.getFormattedString(R.string.SendToCar_SendSuccessToast_Android, new Object[]{sendToCarLocation.getName()}), true);
                            dismiss();
                        },
                        (error) -> showSendFailure());
    }

    private void showServiceNotActivated() {
        // Hides rather than dismisses, so the dismiss listener does not finish the activity while
        // the prompt is open and Cancel can show this dialog again.
        hide();

        // The prompt is built only once the activation URL arrives, and only if the activity is
        // not finishing; an error fetching the URL falls back to the send failure toast.
        linkoutUrlProvider.observeServiceActivationUrl().subscribe(url -> {
            if (ownerActivity != null && !ownerActivity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ownerActivity);
                builder.setTitle(R.string.Sharesheet_serviceNotActivated_title);
                builder.setMessage(AppResources.getFormattedString(R.string.Sharesheet_serviceNotActivated_info, new Object[]{vehicleDescription}));
                builder.setNegativeButton(R.string.ApplicationUpdate_Cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (vehicles.size() > 1) { // With several vehicles, show the vehicle selection dialog again
                        show();
                    } else { // With a single vehicle, finish()
                        ownerActivity.finish();
                    }
                });
                builder.setPositiveButton(AppResources.getString(R.string.Location_EnableButton_Android), (dialog, which) -> {
                    // Dismissing this dialog already finishes the activity through its listener,
                    // and finish is also called directly before the activation URL is opened.
                    dismiss();
                    dialog.dismiss();

                    ownerActivity.finish();
                    urlUtils.openUrl(getContext(), Uri.parse(url));
                });
                builder.create().show();
            }
        }, error -> {
            showSendFailure();
            Logger.error(error);
        });
    }

    private void showServiceUnavailable() {
        // Unlike the inactive case, this dialog is not hidden first, and the info dialog's button
        // closes only the info dialog itself.
        if (ownerActivity != null && !ownerActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ownerActivity);
            builder.setTitle(R.string.Sharesheet_serviceNotAvailable_title);
            builder.setMessage(AppResources.getFormattedString(R.string.Sharesheet_serviceNotAvailable_info, new Object[]{vehicleDescription}));
            builder.setPositiveButton(AppResources.getString(R.string.Okay), (dialog, which) -> {
                dialog.dismiss();
            });
            builder.create().show();
        }
    }

    /**
     * Subclass hook run from the constructor.
     */
    public abstract void initialize();

    @Override
    public void onVehicleSelected(CompactVehicle vehicle) {
        // Abort update if vehicle is null.
        if (vehicle == null) {
            return;
        }

        selectedVehicle = vehicle;
        vehicleDescription = VehicleUtil
                .getVehicleDescription(selectedVehicle.getVehicleTitle(),
                        selectedVehicle.getLicensePlate(),
                        selectedVehicle.getFin());
        vehicleInfoView.setText(vehicleDescription);
    }

    public void displayForSelection() { //convenience method
        // Example: a map of two vehicles shows the dialog directly, while a map of one runs
        // handleAction with ACTION_SHOW.
        if (vehicles.size() > 1) {
            show();
        } else {
            // With only one vehicle, check its state before showing.
            handleAction(Action.ACTION_SHOW);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismiss is called explicitly after the default handling, which runs the listener that
        // finishes the activity.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogLayout = inflater.inflate(R.layout.send_to_vehicle_dialog, null);

        // Every key is checked, so if several vehicles match the stored FIN ignoring case, the
        // last one seen wins; with no match selectedVehicle keeps its earlier value.
        for (CompactVehicle vehicle : vehicles.keySet()) {
            if (appPreferences.getSelectedVehicleFin().equalsIgnoreCase(vehicle.getFin())) {
                selectedVehicle = vehicle;
            }
        }

        // This check comes after the preselection, so selectedVehicle is set even when the view is
        // not built.
        if (appPreferences.shouldSkipVehicleDialog()) {
            return;
        }

        // Do not set up the dialog if no vehicle with a FIN is selected.
        if (selectedVehicle == null || selectedVehicle.getFin() == null) {
            return;
        }

        vehicleDescription = VehicleUtil
                .getVehicleDescription(selectedVehicle.getVehicleTitle(),
                        selectedVehicle.getLicensePlate(),
                        selectedVehicle.getFin());

        TextView placeContextView = dialogLayout.findViewById(R.id.context_textView);
        placeContextView.setText(ownerActivity.getString(R.string.App_Name));

        TextView placeView = dialogLayout.findViewById(R.id.address_text_view);
        placeView.setText(AddressToNameTransformer.toDisplayText(address));

        vehicleInfoView = dialogLayout.findViewById(R.id.vehicleInfo_textview);
        vehicleInfoView.setText(vehicleDescription);

        cancelButton = dialogLayout.findViewById(R.id.cancel_button);
        // Cancel dismisses, which finishes the activity through the dismiss listener set below.
        cancelButton.setOnClickListener(v -> dismiss());

        chooseButton = dialogLayout.findViewById(R.id.choose_button);
        chooseButton.setOnClickListener(new PreventDoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                handleAction(Action.ACTION_SEND);
            }
        });

        TextView chooseVehicleButton = dialogLayout.findViewById(R.id.choose_vehicle_button);
        // The vehicle-choice button appears only when there is more than one vehicle; the picker
        // gets this dialog as its listener and the current FIN.
        if (vehicles.size() > 1) {
            chooseVehicleButton.setVisibility(View.VISIBLE);
            chooseVehicleButton.setOnClickListener((v) -> {
                new VehiclePickerDialog(BaseSendToVehicleDialog.this, new ArrayList<>(vehicles.keySet()), selectedVehicle.getFin()).show();
            });
        }

        // Any dismissal, whether from cancel, back, an outside touch, a send result or the
        // activation button, ends the owning activity.
        setOnDismissListener(dialog -> BaseSendToVehicleDialog.this.ownerActivity.finish());

        this.setContentView(dialogLayout);
        this.setOwnerActivity(ownerActivity);

        // super.onCreate runs last, after the content view and owner activity are set.
        super.onCreate(savedInstanceState);
    }

    // Dismiss the dialog when the user touches the area around the dialog.
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // If window is null just pass the event along to the system.
        final Window window = getWindow();
        if (window == null) return super.onTouchEvent(event);

        // Only ACTION_DOWN is tested against the decor view's hit rectangle. Example: a touch at
        // (10, 10) with bounds left 50, top 200, right 1030, bottom 900 lies outside, so the
        // dialog is dismissed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect dialogBounds = new Rect();
            window.getDecorView().getHitRect(dialogBounds);
            if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
                // If user clicks outside the dialog, dismiss it
                dismiss();
                // After dismissing, the event is reported as not handled.
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
