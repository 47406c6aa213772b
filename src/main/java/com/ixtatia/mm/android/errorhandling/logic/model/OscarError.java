package com.ixtatia.mm.android.errorhandling.logic.model;

/** One error to handle: its type, the throwable that caused it (may be null) and a message. */
public class OscarError {

    private final IErrorType errorType;
    private final Throwable throwable;
    private final String message;

    public OscarError(IErrorType errorType, Throwable throwable, String message) {
        this.errorType = errorType;
        this.throwable = throwable;
        this.message = message;
    }

    public IErrorType getErrorType() {
        return errorType;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getMessage() {
        return message;
    }
}
