/*
 * Supplies a view pager with one ConnectorFragment per connector, created on demand from the
 * connector at the requested position. Both the page count and each page come from the list given
 * at construction.
 */
package com.ixtatia.mbevcorekit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixtatia.mbevcorekit.model.ConnectorDetail;
import com.ixtatia.mbevcorekit.view.ConnectorFragment;

import java.util.List;

public class EvCoreChargingConnectorPagerAdapter extends FragmentStatePagerAdapter {

    //List of connectors
    private final List<ConnectorDetail> connectors;

    public EvCoreChargingConnectorPagerAdapter(FragmentManager fm, List<ConnectorDetail> connectors) {
        super(fm);
        // The list is kept by reference, so getItem and getCount always read its current contents.
        this.connectors = connectors;
    }

    @Override
    public Fragment getItem(int position) {
        ConnectorDetail connector = this.connectors.get(position);
        return ConnectorFragment.newInstance(connector);
    }

    @Override
    public int getCount() {
        return connectors.size();
    }
}
