/*
 * Builds a ChargingTransactionDataProvider from the listener and repository and forwards both
 * requests to it. Each request takes the selected id from AppPreferences, and the history request
 * also passes the CIAM id as its token.
 */
package com.ixtatia.mm.android.profile.chargingtransaction.presenter;

import android.content.Context;

import com.ixtatia.mbevcorekit.emsp.network.model.requests.ChargingTransaction;
import com.ixtatia.mbevcorekit.mytransaction.controller.IEvCoreChargingTransactionListener;
import com.ixtatia.mbevcorekit.util.EvEmspOAuthProvider;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;
import com.ixtatia.mm.android.profile.chargingtransaction.ChargingTransactionDataProvider;
import com.ixtatia.mm.android.settings.AppPreferences;

public class ChargingTransactionPresenter {

    /**
     * Only stored and returned by the accessors; the requests read the selected id from
     * preferences instead.
     */
    private String currentId;
    private ChargingTransactionDataProvider dataProvider;
    private AppPreferences preferences;

    public ChargingTransactionPresenter(final IEvCoreChargingTransactionListener listener,
                                        final AppPreferences preferences,
                                        final EvEmspChargingRepository repository) {
        this.dataProvider = new ChargingTransactionDataProvider(listener, repository);
        this.preferences = preferences;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void initOAuth(Context context) {
        if (context == null) {
            return;
        }
        // The new EvEmspOAuthProvider is not kept; only its constructor runs, and a null context
        // skips it.
        new EvEmspOAuthProvider(context);
    }

    public void requestTransaction(final ChargingTransaction chargingTransaction) {
        dataProvider.requestTransaction(preferences.getSelectedId(), chargingTransaction);
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void loadTransactionHistory() {
        // The CIAM id from preferences is passed as the token argument of the months request.
        dataProvider.requestTransactionHistory(preferences.getSelectedId(), preferences.getCiamId());
    }

}
