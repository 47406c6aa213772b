package com.ixtatia.mm.android.pushnotifications.model;

import com.ixtatia.mm.android.pushnotifications.PushType;

/**
 * A received push, as PushParsingHelper reads it from the payload. Fields the payload lacks are
 * null.
 */
public class PushMessage {

    private final PushType type;
    private final String userId;
    private final String id;
    private final String title;
    private final String message;
    private final String vin;

    public PushMessage(PushType type, String userId, String id, String title, String message, String vin) {
        this.type = type;
        this.userId = userId;
        this.id = id;
        this.title = title;
        this.message = message;
        this.vin = vin;
    }

    public PushType getType() {
        return type;
    }

    /**
     * The user the push is meant for; null for pushes to every user (hot news).
     */
    public String getUserId() {
        return userId;
    }

    /**
     * The id of what the push is about, e.g. the hot-news article id.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getVin() {
        return vin;
    }
}
