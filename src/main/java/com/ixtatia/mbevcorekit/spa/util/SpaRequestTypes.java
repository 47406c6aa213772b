package com.ixtatia.mbevcorekit.spa.util;

/**
 * The eMSP web pages the kit opens, with the path of each below the eMSP web base.
 */
public enum SpaRequestTypes {
    PAYMENT("payment"),
    UNPAID_BILLS("unpaid-bills"),
    USER_RATING("user-rating"),
    INVOICE("invoice");

    private final String path;

    SpaRequestTypes(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
