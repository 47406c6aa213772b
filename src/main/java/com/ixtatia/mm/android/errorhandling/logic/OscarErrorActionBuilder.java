package com.ixtatia.mm.android.errorhandling.logic;

import com.ixtatia.mm.android.errorhandling.logic.model.BaseErrorType;
import com.ixtatia.mm.android.errorhandling.logic.model.IErrorType;

/**
 * With this class you can create an OscarErrorAction. For more details please have a look at the description of
 * OscarErrorAction.
 */
public class OscarErrorActionBuilder {

    protected IErrorType errorType;
    protected Runnable callback;
    protected String message;

    /**
     * Throws NullPointerException unless an error type was set; callback and message may stay
     * null. Each call creates a new action, so later setter calls do not affect actions already
     * built.
     */
    public OscarErrorAction build(){

        validate();

        return new OscarErrorAction(callback, errorType, message);
    }

    /**
     * Sets the errorType by the given IErrorType. If the given errorType is null, useLogErrorType
     * is called instead.
     * @param errorType - A IErorrType to define the type of Error.
     * @return OscarErrorActionBuilder
     */
    public OscarErrorActionBuilder setErrorType(IErrorType errorType){

        if (errorType == null){
          // Falls back to LOG_ERROR, so after this call errorType is never null.
          return useLogErrorType();
        } else {
            this.errorType = errorType;
            return this;
        }
    }

    /**
     * Sets a Runnable for doing some callback when the error was handled by OscarErrorAction
     * @return - Returns OscarErrorActionBuilder
     */
    public OscarErrorActionBuilder setCallback(Runnable callback){
        this.callback = callback;

        return this;
    }

    /**
     * Sets a specific message explain the error, which will be logged.
     *
     * @param message - A String that explains the Error.
     */
    public OscarErrorActionBuilder setMessage(String message){
        this.message = message;

        return this;
    }

    /**
     * Only errorType is checked, so build succeeds once setErrorType or useLogErrorType has been
     * called.
     */
    protected void validate(){
        if(errorType == null){
            throw new NullPointerException("Building without creating the OscarErrorAction" +
                    " first is not allowed");
        }
    }

    /**
     * With this method, the error type BaseErrorType.LOG_ERROR will be used by OscarErrorAction.
     * @return This method returns a OscarErrorActionBuilder.
     */
    public OscarErrorActionBuilder useLogErrorType(){
        this.errorType = BaseErrorType.LOG_ERROR;

        return this;
    }


}
