package com.ixtatia.mm.android.errorhandling.ui;

import android.content.Context;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.logic.OscarErrorAction;
import com.ixtatia.mm.android.errorhandling.logic.OscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.logic.model.BaseErrorType;
import com.ixtatia.mm.android.errorhandling.logic.model.IErrorType;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.util.Strings;

/**
 * Builds error actions that log the error and, for a UiErrorType, show it to the user (the
 * description, else the message, else the type's default text). One instance is shared: build()
 * takes the values set so far and starts the next action afresh.
 */
public class UiOscarErrorActionBuilder extends OscarErrorActionBuilder {

    private final Context context;
    private String description;
    private String vin;
    private Runnable dismissAction;
    private Runnable retryAction;
    private UiErrorHandler uiErrorHandler;

    public UiOscarErrorActionBuilder(Context context) {
        this.context = context;
    }

    @Override
    public UiOscarErrorActionBuilder setErrorType(IErrorType errorType) {
        super.setErrorType(errorType);
        return this;
    }

    public UiOscarErrorActionBuilder forErrorType(IErrorType errorType) {
        return setErrorType(errorType);
    }

    public UiOscarErrorActionBuilder withErrorType(IErrorType errorType) {
        return setErrorType(errorType);
    }

    public UiOscarErrorActionBuilder forType(IErrorType errorType) {
        return setErrorType(errorType);
    }

    public UiOscarErrorActionBuilder withType(IErrorType errorType) {
        return setErrorType(errorType);
    }

    /** The error is only logged, nothing is shown. */
    public UiOscarErrorActionBuilder silent() {
        return setErrorType(BaseErrorType.LOG_ERROR);
    }

    @Override
    public UiOscarErrorActionBuilder setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public UiOscarErrorActionBuilder withMessage(String message) {
        return setMessage(message);
    }

    /** The text shown to the user instead of the message. */
    public UiOscarErrorActionBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    /** The vehicle the error concerns; it is logged with the error. */
    public UiOscarErrorActionBuilder withVin(String vin) {
        this.vin = vin;
        return this;
    }

    /** Runs once the error was shown to the user. */
    public UiOscarErrorActionBuilder withDismissAction(Runnable dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    /** Runs when the error is first shown (the request is tried again once). */
    public UiOscarErrorActionBuilder withRetryAction(Runnable retryAction) {
        this.retryAction = retryAction;
        return this;
    }

    @Override
    public OscarErrorAction build() {
        validate();
        final IErrorType type = errorType;
        final String shownText = !Strings.isNullOrEmpty(description) ? description
                : !Strings.isNullOrEmpty(message) ? message : defaultText(type);
        final String logged = vin == null ? message : message + " (vin: " + vin + ")";
        final Runnable dismiss = dismissAction;
        final Runnable retry = retryAction;
        final Runnable done = callback;
        errorType = null;
        callback = null;
        message = null;
        description = null;
        vin = null;
        dismissAction = null;
        retryAction = null;
        return new OscarErrorAction(done, type, logged) {
            @Override
            public void handle(Throwable t) {
                super.handle(t);
                if (type instanceof UiErrorType) {
                    boolean shown = getUiErrorHandler().handleError(buildError(t), shownText, dismiss);
                    if (shown && retry != null) {
                        retry.run();
                    }
                }
            }
        };
    }

    private String defaultText(IErrorType type) {
        if (type == UiErrorType.LOAD_USERDATA_ERROR) {
            return context.getString(R.string.Error_LoadUserData);
        }
        if (type instanceof UiErrorType) {
            return context.getString(R.string.ConnectionError_Description);
        }
        return null;
    }

    private synchronized UiErrorHandler getUiErrorHandler() {
        if (uiErrorHandler == null) {
            uiErrorHandler = new UiErrorHandler();
        }
        return uiErrorHandler;
    }
}
