package com.ixtatia.mbevcorekit.unpaidbills.presenter;

import com.ixtatia.mbevcorekit.network.EvEmspRequestInterceptor;
import com.ixtatia.mbevcorekit.network.EvEmspRetrofitFactory;
import com.ixtatia.mbevcorekit.unpaidbills.model.UnpaidBills;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the eMSP backend whether the user has unpaid charging bills and keeps the last answer.
 */
public class EvUnpaidBillsPresenter {

    private UnpaidBills unpaidBills;

    /**
     * Checks the stored vehicle and user; the answer arrives on the main thread. Without a stored
     * eMSP address the observer gets an error at once.
     */
    public void fetchUnpaidBills(EvEmspPreferences preferences, Observer<UnpaidBills> observer) {
        if (StringsUtil.isEmpty(preferences.getEmspUrl())) {
            observer.onError(new IllegalStateException("No eMSP address stored"));
            return;
        }
        new EvEmspRetrofitFactory(preferences).createClient(new EvEmspRequestInterceptor(preferences))
                .checkForUnpaidBills(preferences.getVin(), preferences.getCiamId())
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public UnpaidBills getUnpaidBills() {
        return unpaidBills;
    }

    public void setUnpaidBills(UnpaidBills unpaidBills) {
        this.unpaidBills = unpaidBills;
    }

    public void clearUnpaidBills() {
        unpaidBills = null;
    }
}
