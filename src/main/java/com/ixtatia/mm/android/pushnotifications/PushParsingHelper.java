package com.ixtatia.mm.android.pushnotifications;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtatia.mm.android.pushnotifications.model.PushMessage;

/**
 * Reads a push payload. The payload is a flat bundle of strings: "type" (the wire name of a
 * PushType), "userId", "id", "title", "message" and "vin".
 */
public final class PushParsingHelper {

    static final String KEY_TYPE = "type";
    static final String KEY_USER_ID = "userId";
    static final String KEY_ID = "id";
    static final String KEY_TITLE = "title";
    static final String KEY_MESSAGE = "message";
    static final String KEY_VIN = "vin";

    private PushParsingHelper() {
    }

    /**
     * UNKNOWN for a missing or unknown type.
     */
    @NonNull
    public static PushType parsePushType(@Nullable Bundle payload) {
        return PushType.fromWireName(payload != null ? payload.getString(KEY_TYPE) : null);
    }

    /**
     * Hot news go to every user and carry no user id: null for them.
     */
    @Nullable
    public static String parseUserId(@NonNull PushType pushType, @Nullable Bundle payload) {
        if (payload == null || pushType == PushType.HOT_NEWS) {
            return null;
        }
        return payload.getString(KEY_USER_ID);
    }

    @NonNull
    public static PushMessage parseMessage(@Nullable Bundle payload, @Nullable String userId) {
        Bundle values = payload != null ? payload : new Bundle();
        return new PushMessage(parsePushType(values), userId, values.getString(KEY_ID),
                values.getString(KEY_TITLE), values.getString(KEY_MESSAGE), values.getString(KEY_VIN));
    }
}
