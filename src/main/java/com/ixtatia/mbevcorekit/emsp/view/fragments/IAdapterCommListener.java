/*
 * Lets the list adapter enable or disable its host's confirm button.
 */
package com.ixtatia.mbevcorekit.emsp.view.fragments;

public interface IAdapterCommListener {
    void setConfirmEnabled(boolean isEnabled);
}
