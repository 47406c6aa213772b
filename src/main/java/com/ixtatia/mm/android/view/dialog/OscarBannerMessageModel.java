package com.ixtatia.mm.android.view.dialog;

/**
 * One message of an OscarBanner: a title and the text below it.
 */
public class OscarBannerMessageModel {

    private final String title;
    private final String message;

    public OscarBannerMessageModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
