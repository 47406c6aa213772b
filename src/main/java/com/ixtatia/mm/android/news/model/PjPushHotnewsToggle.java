package com.ixtatia.mm.android.news.model;

/**
 * The user's choice on hot-news push messages: on, off, or -1 for not chosen (after logout).
 */
public class PjPushHotnewsToggle {

    private final int value;

    public PjPushHotnewsToggle(int value) {
        this.value = value;
    }

    public PjPushHotnewsToggle(boolean activated) {
        this(activated ? 1 : 0);
    }

    public boolean isActivated() {
        return value == 1;
    }
}
