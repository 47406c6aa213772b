/*
 * Holds read and unread counts mapped from JSON by Jackson, which skips unknown properties, and
 * exposes them as a BaseItem. Equality and hash code both use just the two counts.
 */
package com.ixtatia.mm.android.profile.inbox.model;

import com.ixtatia.mm.android.location.marker.BaseItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InboxItems implements Serializable, BaseItem {

    @JsonProperty("read")
    private int read;

    @JsonProperty("unread")
    private int unread;

    public InboxItems() {
        // Jackson constructor
    }

    public InboxItems(int read, int unread) {
        this.read = read;
        this.unread = unread;
    }

    /**
     * A subclass can override this to refuse equality; equals calls it on the other object, so
     * both sides must accept.
     */
    protected boolean canEqual(Object other) {
        return other instanceof InboxItems;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InboxItems)) return false;
        InboxItems other = (InboxItems) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getRead() != other.getRead()) return false;
        if (this.getUnread() != other.getUnread()) return false;
        return true;
    }

    @Override
    public String getId() {
        // Every instance returns the same empty id, so the id cannot tell two instances apart.
        return "";
    }

    public int getRead() {
        return this.read;
    }

    public int getUnread() {
        return this.unread;
    }

    @Override
    public int hashCode() {
        // Counts are folded in with multiplier 59; for read=2 and unread=3 the hash is
        // (1*59+2)*59+3 = 3602.
        int result = 1;
        result = result * 59 + this.getRead();
        result = result * 59 + this.getUnread();
        return result;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    @Override
    public String toString() {
        return "InboxItems(read=" + this.getRead() + ", unread=" + this.getUnread() + ")";
    }
}
