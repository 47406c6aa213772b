/*
 * Push notification payload with type, id, title, message and reason; Lombok @Data supplies
 * accessors, equals and hashCode, keeping the explicit getId.
 */
package com.ixtatia.mm.android.pushnotifications.model;

import com.ixtatia.mm.android.pushnotifications.PushType;

import lombok.Data;

@Data
public class PushModel {
    protected PushType type;
    protected String id;
    protected String title;
    protected String message;
    protected String reason;

    public String getId() {
        return id;
    }
}
