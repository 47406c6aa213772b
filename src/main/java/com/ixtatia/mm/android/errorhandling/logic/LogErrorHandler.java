/*
 * Writes an OscarError to the error log with its type and a message.
 */
package com.ixtatia.mm.android.errorhandling.logic;

import com.ixtatia.mm.android.errorhandling.logic.model.OscarError;
import com.ixtatia.mm.android.util.Strings;

import org.pmw.tinylog.Logger;

public class LogErrorHandler {
    public void handleError(OscarError error) {
        String errorMessage = error.getMessage();

        // A present throwable's message always takes precedence. If that message is null or empty,
        // an explicit message is replaced by an empty string.
        if (Strings.isNullOrEmpty(errorMessage) || error.getThrowable() != null) {

            if (error.getThrowable() != null && !Strings.isNullOrEmpty(error.getThrowable().getMessage())) {
                errorMessage = error.getThrowable().getMessage();
            } else {
                errorMessage = "";
            }
        }

        Logger.error("OscarError of Type " + error.getErrorType() + " handled! \nMessage: " + errorMessage);
    }
}
