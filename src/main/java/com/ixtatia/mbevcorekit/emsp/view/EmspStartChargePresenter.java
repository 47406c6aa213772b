/*
 * Links the charge screen with its host through static listener lists for lifecycle, connector and
 * info-click events, each holding at most the one listener last set. The setters ignore null and
 * replace any earlier listener, while the instance methods forward events to the first entry of
 * the matching list. The lists are shared by every presenter instance and created only on the
 * first non-null set, so each notifier checks for null. startCharge launches ChargeActivity with
 * the connector details packed into a Bundle.
 */
package com.ixtatia.mbevcorekit.emsp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtatia.mbevcorekit.controller.IEvCoreActivityLifecycleListener;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;
import com.ixtatia.mbevcorekit.emsp.view.fragments.ChargeActivity;
import com.ixtatia.mbevcorekit.emsp.view.model.EmspConnectorDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmspStartChargePresenter {


    /**
     * Static, so one registration serves all instances; null until the first matching setter runs.
     */
    private static List<IEvCoreActivityLifecycleListener> lifecycleListeners;
    private static List<ISendConnectorInformation> connectorListeners;
    private static List<IEvEmspInfoClickedListener> infoClickedListeners;

    public static void setLifecycleListener(final IEvCoreActivityLifecycleListener listener)
    {
        if(listener==null)
        {
            return;
        }

        if(lifecycleListeners==null)
        {
            lifecycleListeners = new ArrayList<>();
        }

        // Clearing before adding leaves only the newest listener in the list.
        lifecycleListeners.clear();
        lifecycleListeners.add(listener);
    }

    public static void setInfoClickedListener(final IEvEmspInfoClickedListener listener)
    {
        if(listener==null)
        {
            return;
        }

        if(infoClickedListeners==null)
        {
            infoClickedListeners = new ArrayList<>();
        }

        infoClickedListeners.clear();
        infoClickedListeners.add(listener);
    }

    public static void setConnectorListener(final ISendConnectorInformation listener)
    {
        if(listener==null)
        {
            return;
        }

        if(connectorListeners==null)
        {
            connectorListeners = new ArrayList<>();
        }

        connectorListeners.clear();
        connectorListeners.add(listener);
    }


    /**
     * Extras are filled only when the detail and its charging points are non-null; otherwise
     * ChargeActivity starts with an empty bundle.
     */
    public void startCharge(Context context, EmspConnectorDetail emspConnectorDetail) {
        Intent intent = new Intent(context, ChargeActivity.class);
        Bundle bundle = new Bundle();
        if (emspConnectorDetail != null && emspConnectorDetail.getChargingPoints() != null) {
            // The points are copied into an ArrayList because putSerializable needs a Serializable
            // value.
            bundle.putSerializable("connector_details", new ArrayList<>(emspConnectorDetail.getChargingPoints()));
            bundle.putString("connector_provider_name", emspConnectorDetail.getProviderName());
            bundle.putString("bundle_country_code", emspConnectorDetail.getCountryCode());
            bundle.putString("bundle_start_charge_type", emspConnectorDetail.getFlowType().toString());
            bundle.putString("bundle_location_id", emspConnectorDetail.getLabel());
        }
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Maps the start notice to the registered listener's onResume.
     */
    public void notifyLifecycleStart()
    {
        if(lifecycleListeners!=null && !lifecycleListeners.isEmpty())
        {
            lifecycleListeners.get(0).onResume();
        }
    }

    public void sendStartCharge(EmspStartCharge emspStartCharge)
    {
        if(connectorListeners!=null && !connectorListeners.isEmpty()){
            // Only the first registered listener is notified
            final Iterator<ISendConnectorInformation> iterator = connectorListeners.iterator();
            if (iterator.hasNext()) {
                final ISendConnectorInformation connectorListener = iterator.next();
                if (connectorListener != null) {
                    connectorListener.onChargeStarted(emspStartCharge);
                }
            }
            // The listener is dropped after one delivery, so a second sendStartCharge does nothing
            // until setConnectorListener is called again.
            connectorListeners.clear();
        }
    }

    /**
     * Maps the stop notice to the registered listener's onPause.
     */
    public void notifyLifecycleStop()
    {
        if(lifecycleListeners!=null && !lifecycleListeners.isEmpty())
        {
            lifecycleListeners.get(0).onPause();
        }

    }

    /**
     * Empties the lists but keeps them, so later setters reuse the same lists.
     */
    public void clearListeners() {
       if (connectorListeners != null) {
            connectorListeners.clear();
        }
        if (lifecycleListeners != null) {
            lifecycleListeners.clear();
        }
        if(infoClickedListeners!=null)
        {
            infoClickedListeners.clear();
        }
    }

    public void notifyInfoClicked()
    {
        if(infoClickedListeners!=null && !infoClickedListeners.isEmpty())
        {
            infoClickedListeners.get(0).onInfoClicked();
        }
    }
}
