/*
 * Turns an estimated-cost response into display calls on an IEvCoreEstimatedCostListener. It
 * either hides the estimated cost, or shows one text line per station price type followed by a SOC
 * value. Only the first data entry is read. The max SOC stored in preferences is the fallback when
 * the response's value is out of range.
 */
package com.ixtatia.mbevcorekit.estimatedcost;

import android.content.Context;

import com.ixtatia.mbevcorekit.estimatedcost.model.response.Datum;
import com.ixtatia.mbevcorekit.estimatedcost.model.response.EstimatedCostResponse;
import com.ixtatia.mbevcorekit.estimatedcost.model.response.Stationdatum;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.util.LocaleUtils;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.ArrayList;
import java.util.List;

public class EstimatedCostPresenter {

    private final Context context;
    private final IEvCoreEstimatedCostListener listener;

    public EstimatedCostPresenter(Context context, IEvCoreEstimatedCostListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private String getDefaultSoc() {
        return String.valueOf(EvEmspPreferences.getInstance(context).getMaxSoc());
    }
    private void notifySocValue(EstimatedCostResponse estimatedCostResponse) {
        // A max SOC of 0 or above 100 is replaced by the stored preference. For example, 80 is
        // shown as '80', while 120 falls back to the preference value.
        String socValue = estimatedCostResponse.getMaxSoc() == 0 || estimatedCostResponse.getMaxSoc() > 100 ?
                getDefaultSoc() : String.valueOf(estimatedCostResponse.getMaxSoc());
        listener.showSoc(socValue);
    }
    public void publishEstimatedCost(EstimatedCostResponse estimatedCostResponse) {
        List<EstimatedCostTypePrice> priceList = new ArrayList<>();
        // Without a listener there is nothing to report to, so the response is ignored.
        if (null==listener) return;
        if (null == estimatedCostResponse
                || null == estimatedCostResponse.getData()
                || estimatedCostResponse.getData().isEmpty()
                || null == estimatedCostResponse.getData().get(0).getStationdata()
                || estimatedCostResponse.getData().get(0).getStationdata().isEmpty()) {
            listener.hideEstimatedCost();
        } else {
            Datum datum = estimatedCostResponse.getData().get(0);
            String currency = datum.getCurrency();
            if (null != datum.getStationdata() && null != currency && !StringsUtil.isEmpty(currency)) {
                List<Stationdatum> stationdata = datum.getStationdata();

                for (int i = 0; i < stationdata.size(); i++) {
                    Stationdatum stationdatum = stationdata.get(i);
                    // A single unusable entry hides the whole section and drops the lines already
                    // built.
                    if (null==stationdatum || StringsUtil.isEmpty(stationdatum.getType())) {
                        listener.hideEstimatedCost();
                        return;
                    }
                    double grossPrice = stationdatum.getGrossPrice();
                    double price = stationdatum.getPrice();
                    // The gross price is used unless it is exactly 0. For example, gross 0 and
                    // price 0.39 gives the formatted 0.39, while gross 0.47 gives 0.47.
                    String priceString = 0==grossPrice ? LocaleUtils.formatPrice(context, currency, price)
                            : LocaleUtils.formatPrice(context, currency, grossPrice);
                    EstimatedCostTypePrice estimatedCostTypePrice =
                            new EstimatedCostTypePrice(stationdatum.getType() + ": " + priceString, "");
                    priceList.add(estimatedCostTypePrice);
                }

                // Cost lines are sent before the SOC, so the view makes the section visible before
                // its title text is set.
                listener.showCostDetails(priceList);
                notifySocValue(estimatedCostResponse);
            } else {
                listener.hideEstimatedCost();
            }

        }
    }
}
