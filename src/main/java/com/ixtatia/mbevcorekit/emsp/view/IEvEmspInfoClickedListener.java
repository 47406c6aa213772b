/*
 * Callback that EmspStartChargePresenter.notifyInfoClicked invokes on its registered listener.
 */
package com.ixtatia.mbevcorekit.emsp.view;

public interface IEvEmspInfoClickedListener {
    void onInfoClicked();
}
