/*
 * The base class is given RetrofitError.class as the type to handle. call logs every throwable it
 * receives before delegating. handleOnly logs a RetrofitError with the localized connection-error
 * text and shows that text through OscarToast, which drops it while the app is in the background.
 */
package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.observables.TypedExceptionHandler;

import org.pmw.tinylog.Logger;

import retrofit.RetrofitError;

/**
 * Listen for RetrofitErrors and show a toast to the user if they occur. Also logs the error.
 */
public class NetworkFailureToastHandler extends TypedExceptionHandler<RetrofitError> {

    private OscarToast toast;

    public NetworkFailureToastHandler(OscarToast toast) {
        super(RetrofitError.class);
        this.toast = toast;
    }

    /**
     * Shows the same connection-error message without logging, for callers that have no exception
     * at hand.
     */
    public void showConnectionError() {
        final String error = AppResources.getString(R.string.ConnectionError_Description);
        toast.showToastMessage(error);
    }

    @Override
    public void call(Throwable throwable) {
        Logger.error("NetworkFailureToastHandler called with a exception. See StackTrace: " + throwable.toString());
        super.call(throwable);
    }

    @Override  public void handleOnly(RetrofitError ex) {
        final String error = AppResources.getString(R.string.ConnectionError_Description);
        Logger.error(error, ex);
        toast.showToastMessage(error);
    }
}
