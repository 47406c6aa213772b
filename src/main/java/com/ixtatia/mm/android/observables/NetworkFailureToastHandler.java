package com.ixtatia.mm.android.observables;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.OscarToast;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Handles a {@link RetrofitError} that was received when trying to communicate with the back end.
 * An error message will be logged and a toast will be displayed.
 */
public class NetworkFailureToastHandler extends TypedExceptionHandler<RetrofitError> {

    private OscarToast oscarToast;

    public NetworkFailureToastHandler(final OscarToast oscarToast) {
        // Passing RetrofitError.class makes the base class forward RetrofitError and its
        // subclasses only. Other throwables get no log and no toast.
        super(RetrofitError.class);
        this.oscarToast = oscarToast;
    }

    @Override
    public void handleOnly(final RetrofitError e) {
        final String message = AppResources.getString(R.string.ConnectionError_Description);
        // The throwable goes to the log together with the message, while the user sees only the
        // message.
        Timber.e(e, message);
        oscarToast.toast(message);
    }

    /**
     * Same toast without logging, for callers that have no RetrofitError.
     */
    public void showConnectionErrorMessage() {
        final String message = AppResources.getString(R.string.ConnectionError_Description);
        oscarToast.toast(message);
    }
}
