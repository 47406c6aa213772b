package com.ixtatia.mm.android.errorhandling.logic;

import com.ixtatia.mm.android.errorhandling.logic.model.IErrorType;
import com.ixtatia.mm.android.errorhandling.logic.model.OscarError;

/**
 * An OscarErrorAction performs the defined error handling based in the given OscarError. The
 * LogErrorHandler is used and a OscarError is developed in this class.
 */
public class OscarErrorAction {

    protected IErrorType errorType;
    protected Runnable callback;
    protected String message;
    protected LogErrorHandler logErrorHandler;

    public OscarErrorAction(Runnable callback, IErrorType errorType, String message){

        this.errorType = errorType;
        this.callback = callback;
        this.message = message;
        // Goes through the overridable getter so subclasses can supply another handler. It runs
        // during construction, before any subclass fields are initialised.
        this.logErrorHandler = getLogErrorHandler();
    }

    protected LogErrorHandler getLogErrorHandler(){
        if (this.logErrorHandler == null){
            this.logErrorHandler = new LogErrorHandler();
        }

        return this.logErrorHandler;
    }

    protected OscarError buildError(Throwable t){
        return new OscarError(this.errorType, t, this.message);
    }

    /**
     * Logs first, then runs the optional callback. If logging throws, the callback is skipped.
     */
    public void handle(Throwable t){

        OscarError error = buildError(t);

        this.logErrorHandler.handleError(error);

        if (this.callback != null){
            this.callback.run();
        }
    }

    /** The same as handle. */
    public void execute(Throwable t){
        handle(t);
    }

    /** The same as handle. */
    public void show(Throwable t){
        handle(t);
    }

}
