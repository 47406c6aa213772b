package com.ixtatia.mm.android.user.model;

import com.ixtatia.mm.android.OscarApplication;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import retrofit.mime.TypedInput;

/**
 * A failed call of the user or vehicle service that got an HTTP answer. The body is JSON with the
 * "errorCode" (one of ErrorCode) and, for a wrong PIN, the "attemptsLeft". Without a known code a
 * server status (5xx) reads as SERVER_ERROR, anything else as UNKNOWN.
 */
public class BaseErrorResponse extends Exception {

    public enum ErrorCode {
        PIN_ERROR,
        PIN_EMPTY,
        PIN_INVALID,
        PIN_REQUIRED,
        ATTEMPTS_LEFT,
        SERVER_ERROR,
        INTERNAL_ERROR,
        UNKNOWN
    }

    @Inject
    ObjectMapper objectMapper;

    private final int status;
    private ErrorCode errorCode;
    private int attemptsLeft;

    public BaseErrorResponse(TypedInput body, String message, int status) {
        super(message);
        this.status = status;
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
        parse(body);
        if (errorCode == null) {
            errorCode = status >= 500 ? ErrorCode.SERVER_ERROR : ErrorCode.UNKNOWN;
        }
    }

    private void parse(TypedInput body) {
        if (body == null || objectMapper == null) {
            return;
        }
        try {
            JsonNode json = objectMapper.readTree(body.in());
            if (json != null && json.hasNonNull("errorCode")) {
                String wireCode = json.get("errorCode").asText();
                errorCode = null;
                for (ErrorCode known : ErrorCode.values()) {
                    if (known.name().equalsIgnoreCase(wireCode)) {
                        errorCode = known;
                    }
                }
            }
            if (json != null && json.hasNonNull("attemptsLeft")) {
                attemptsLeft = json.get("attemptsLeft").asInt();
            }
        } catch (Exception e) {
            Logger.error(e, "Unreadable error body");
        }
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public int getStatus() {
        return status;
    }

    public int getAttemptsLeft() {
        return attemptsLeft;
    }

    /** True when one attempt is left. */
    public boolean isLastAttempt() {
        return attemptsLeft == 1;
    }
}
