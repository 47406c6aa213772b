/*
 * Start-charge presenter that receives its view, the charging points and a location id at
 * construction and keeps them in final fields.
 */
package com.ixtatia.mbevcorekit.emsp.presenter;

import com.ixtatia.mbevcorekit.emsp.contracts.IStartChargeContract;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;

import java.util.List;

public class StartChargePresenter implements IStartChargeContract.Presenter
{
    private final IStartChargeContract.View view;
    /**
     * The list reference is kept as given; the presenter takes no copy.
     */
    private final List<ChargingPoint> chargingPoints;
    private final String locationId;


    public StartChargePresenter(final IStartChargeContract.View view, final List<ChargingPoint> chargingPoints, final String locationId)
    {
        this.view = view;
        this.chargingPoints = chargingPoints;
        this.locationId = locationId;
    }

    @Override
    public void start()
    {
    }
}
