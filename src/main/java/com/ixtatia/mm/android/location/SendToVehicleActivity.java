package com.ixtatia.mm.android.location;

import android.location.Address;

import com.ixtatia.mm.android.maps.GeocoderService;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.repositories.bff.model.SendToCarState;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Receives addresses shared from other apps (share sheet, geo: links) and offers to send the
 * best match to one of the user's vehicles.
 */
public class SendToVehicleActivity extends BaseSendToVehicleActivity {

    @Inject
    GeocoderService geocoderService;
    @Inject
    ObjectMapper objectMapper;

    /**
     * Shows the send dialog for the first address found; no address, or a failed lookup, ends
     * with the failure toast. The address is kept among the recently sent ones.
     */
    @Override
    protected void showSendResult(final Observable<List<Address>> source, final String originalAddressText,
                                  final HashMap<CompactVehicle, SendToCarState> vehicleSendToCarStateMap) {
        addSubscription(source
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(addresses -> {
                    loadingSpinner.hide();
                    if (addresses == null || addresses.isEmpty()) {
                        finishWithFailure();
                        return;
                    }
                    Address address = addresses.get(0);
                    saveRecentAddress(address);
                    new SendToVehicleDialog(this, address, vehicleSendToCarStateMap).displayForSelection();
                }, throwable -> {
                    Logger.error(throwable);
                    finishWithFailure();
                }));
    }
}
