package com.ixtatia.mm.android;

import android.location.Address;

import java.util.List;

import rx.Observable;

/**
 * What a shared or viewed location resolved to: the addresses found for it and the text it was
 * given as.
 */
public class HandleIntentResult {

    private Observable<List<Address>> addresses;
    /** Empty when the location came without text (a geo: link). */
    private String originalAddressText = "";

    public HandleIntentResult() {
    }

    public HandleIntentResult(Observable<List<Address>> addresses, String originalAddressText) {
        this.addresses = addresses;
        this.originalAddressText = originalAddressText;
    }

    public Observable<List<Address>> getAddresses() {
        return addresses;
    }

    public void setAddresses(Observable<List<Address>> addresses) {
        this.addresses = addresses;
    }

    public String getOriginalAddressText() {
        return originalAddressText;
    }

    /** The name a location was shared under is the text the user sees as its address. */
    public void setName(String name) {
        this.originalAddressText = name;
    }
}
