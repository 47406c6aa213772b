package com.ixtatia.mm.android.productiontracker;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.OscarApplication;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import retrofit.mime.TypedInput;

/**
 * A failed order-connect call whose answer had a body. The body is JSON with the error "code"
 * (one of Code) and a "message".
 */
public class OMSErrorResponse extends Exception {

    public enum Code {
        INVALID_ARGUMENT,
        ALREADY_BOUND,
        ORDER_MANAGEMENT_NOT_SUPPORTED,
        INVALID_ORDER_IDENTIFIER,
        /** A code the app doesn't know; the service's message is shown. */
        UNKNOWN
    }

    @Inject
    ObjectMapper objectMapper;

    private Code code;
    private String serviceMessage;

    public OMSErrorResponse(TypedInput body, String message) {
        super(message);
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
        parse(body);
    }

    private void parse(TypedInput body) {
        if (body == null || objectMapper == null) {
            return;
        }
        try {
            JsonNode json = objectMapper.readTree(body.in());
            if (json != null && json.hasNonNull("code")) {
                String wireCode = json.get("code").asText();
                code = Code.UNKNOWN;
                for (Code known : Code.values()) {
                    if (known.name().equalsIgnoreCase(wireCode)) {
                        code = known;
                    }
                }
            }
            if (json != null && json.hasNonNull("message")) {
                serviceMessage = json.get("message").asText();
            }
        } catch (Exception e) {
            Logger.error(e, "Unreadable order management error body");
        }
    }

    /**
     * Null when the body carried no code.
     */
    @Nullable
    public Code getCode() {
        return code;
    }

    /**
     * The service's message when the body had one, else the HTTP error's.
     */
    @Override
    public String getMessage() {
        return serviceMessage != null ? serviceMessage : super.getMessage();
    }
}
