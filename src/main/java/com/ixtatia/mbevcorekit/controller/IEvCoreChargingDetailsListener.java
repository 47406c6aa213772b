/*
 * Callbacks that a charging-details screen implements to receive loaded tariffs, residual volume,
 * stations and estimated cost. They also switch the screen between loading, refreshing, empty,
 * error and content states.
 */
package com.ixtatia.mbevcorekit.controller;

import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.TariffData;
import com.ixtatia.mbevcorekit.estimatedcost.model.response.EstimatedCostResponse;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.residualvolume.model.ResidualVolumeData;

import java.util.List;

public interface IEvCoreChargingDetailsListener
{

    /**
     * Each tariff callback passes its items together with one currency string for the whole list.
     */
    void onEnergyTariffsLoaded(List<TariffData> items, String currency);

    void onParkingTariffsLoaded(List<TariffData> items, String currency);

    void onServiceTariffsLoaded(List<TariffData> items, String currency);

    void onResidualVolumeLoaded(ResidualVolumeData reponseBody);

    void onPersonalTariffsLoaded(List<TariffData> items, String currency);

    void hideContent();

    void setLoading(boolean loading);

    void showEmptyState();

    void setRefreshing(boolean isRefreshing);

    void onStationsLoaded(List<StationsItem> stations);

    void onEstimatedCostLoaded(EstimatedCostResponse response);

    /**
     * showError and showMessage both take ready text rather than error objects.
     */
    void showError(String message);

    void onDataUpdated();

    void showMessage(String message);
}
