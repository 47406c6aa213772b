/*
 * Sends scanned QR code content to the user repository for confirmation and reports the outcome to
 * the listener view. The view gets one of three callbacks: success with the vehicle's FIN or VIN,
 * an error with a status when the failure is a QrErrorResponseParser, or a plain message error
 * otherwise. The repositories are filled by the application component in injectDependencies.
 */
package com.ixtatia.mm.android.qrcode.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.qrcode.api.QrErrorResponseParser;
import com.ixtatia.mm.android.qrcode.model.QrCodeContent;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.UserServiceRepository;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.Subscription;

public class AddNewVehicleViaQrPresenter extends BasePresenter<IAddNewVehicleViaQrListener> {

  @Inject
  UserServiceRepository userServiceRepository;

  @Inject
  VehicleServiceRepository vehicleServiceRepository;

  @Inject
  CompositeDataStore compositeDataStore;

  public AddNewVehicleViaQrPresenter(Context context, IAddNewVehicleViaQrListener view) {
    super(context, view);
  }

  @Override
  protected void injectDependencies() {
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  /**
   * Returns at once, and the view callbacks run when the confirmQrCode observable emits, on
   * whatever thread it delivers on.
   */
  public void addVehicle(QrCodeContent content) {
    Subscription subscription = userServiceRepository.confirmQrCode(content)
            .subscribe(
                vehicle -> {
                  String vehicleId = vehicle.getFinOrVin();
                  // The success status is always HTTP_OK (200). It is not read from any
                  // response.
                  view.onVehicleAddSuccess(vehicleId, HttpURLConnection.HTTP_OK);
                  // The refresh runs only on success, and only after the view has been notified.
                  userServiceRepository.refresh();
                },
                throwable -> {
                  Logger.error("Unable to get response! Error occurred");
                  // Only this error type carries a response status, so it alone reaches
                  // onVehicleAddError with a code; any other throwable reaches onError with just
                  // its message.
                  if (throwable instanceof QrErrorResponseParser) {
                    view.onVehicleAddError(throwable.getMessage(), ((QrErrorResponseParser)throwable).getErrorResponse().getStatus());
                  } else {
                    view.onError(throwable.getMessage());
                  }
                });

    // Hands the subscription to BasePresenter, which keeps hold of it after this method returns.
    addSubscription(subscription);
  }
}
