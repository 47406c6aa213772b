package com.ixtatia.mm.android.qrcode.api;

import com.ixtatia.mm.android.OscarApplication;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import retrofit.mime.TypedInput;

/**
 * A failed QR code confirmation that got an HTTP answer: its status and, when the body is JSON
 * with a "message", the service's message.
 */
public class QrErrorResponseParser extends Exception {

    @Inject
    ObjectMapper objectMapper;

    private final ErrorResponse errorResponse;

    public QrErrorResponseParser(TypedInput body, String message, int status) {
        super(message);
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
        errorResponse = parse(body);
        errorResponse.status = status;
    }

    private ErrorResponse parse(TypedInput body) {
        if (body != null && objectMapper != null) {
            try {
                return objectMapper.readValue(body.in(), ErrorResponse.class);
            } catch (Exception e) {
                Logger.error(e, "Unreadable QR code error body");
            }
        }
        return new ErrorResponse();
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * The service's message when the body had one, else the HTTP error's.
     */
    @Override
    public String getMessage() {
        return errorResponse != null && errorResponse.message != null ? errorResponse.message : super.getMessage();
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ErrorResponse {
        public String message;
        int status;

        public int getStatus() {
            return status;
        }
    }
}
