/*
 * Builds one page of connector rows from a ConnectorDetail passed in the fragment arguments.
 * newInstance stores the detail as a Serializable, and onCreateView reads it back and inflates one
 * row per EmspConnectorDetail into connector_list. Each row gets its picture, name and
 * availability colour through ConnectorResourceMapper, then its maximum power and two counts.
 * Because the detail lives in the arguments, the fragment reads it again when the system recreates
 * it.
 */
package com.ixtatia.mbevcorekit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.model.ConnectorDetail;
import com.ixtatia.mbevcorekit.model.ConnectorResourceMapper;
import com.ixtatia.mbevcorekit.model.EmspConnectorDetail;

import java.text.NumberFormat;

/**
 * One page of the station's connector pager: up to two connector types, each with its picture,
 * name, maximum power and how many of its charging points are free.
 */
public class ConnectorFragment extends Fragment {

    private static final String ARG_CONNECTOR_DETAIL = "connector_detail";

    public static ConnectorFragment newInstance(ConnectorDetail connectorDetail) {
        ConnectorFragment fragment = new ConnectorFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONNECTOR_DETAIL, connectorDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ev_connector_fragment, container, false);
        LinearLayout list = root.findViewById(R.id.connector_list);
        // Missing arguments or a missing detail list leave the page without rows instead of
        // failing.
        ConnectorDetail connectorDetail = getArguments() == null ? null
                : (ConnectorDetail) getArguments().getSerializable(ARG_CONNECTOR_DETAIL);
        if (connectorDetail != null && connectorDetail.getConnectorDetails() != null) {
            for (EmspConnectorDetail detail : connectorDetail.getConnectorDetails()) {
                list.addView(createRow(inflater, list, detail));
            }
        }
        return root;
    }

    /**
     * The detail's id holds the connector format (ATTACHED / NOTATTACHED) and its name the
     * connector type, as the details presenter builds them.
     */
    private View createRow(LayoutInflater inflater, ViewGroup parent, EmspConnectorDetail detail) {
        View row = inflater.inflate(R.layout.ev_connector_item, parent, false);
        boolean attached = ConnectorResourceMapper.ConnectorFormat.ATTACHED.toString().equalsIgnoreCase(detail.getId());
        // The lookup key joins name and id with an underscore, e.g. the name "CCS" and the id
        // "ATTACHED" give "CCS_ATTACHED". The base type is then adjusted by format, completed
        // count and availability state.
        ConnectorResourceMapper.ConnectorResourceType baseType =
                ConnectorResourceMapper.fromConnectorTypeName(detail.getName() + "_" + detail.getId());
        ConnectorResourceMapper.ConnectorResourceDetail resources = ConnectorResourceMapper.getResourceDetail(
                ConnectorResourceMapper.resolveResourceType(baseType, attached, detail.getCompletedCount(), detail.getAvailabilityState()));
        ImageView image = row.findViewById(R.id.connector_image);
        OscarTextView name = row.findViewById(R.id.connector_name);
        OscarTextView power = row.findViewById(R.id.connector_power);
        OscarTextView availability = row.findViewById(R.id.connector_availability);
        // When no resources match, the picture, name and colour keep what the row layout sets, but
        // power and availability text are still filled.
        if (resources != null) {
            image.setImageResource(resources.getDrawableResId());
            name.setText(resources.getStringResId());
            availability.setTextColor(ContextCompat.getColor(requireContext(), resources.getColorResId()));
        }
        power.setText(getString(R.string.Ev_Emsp_Connector_Max_Power,
                NumberFormat.getNumberInstance().format(detail.getMaxPower() == null ? 0 : detail.getMaxPower())));
        // The format arguments are the completed count first and the started count second.
        availability.setText(getString(R.string.Ev_Emsp_Free_Charging_Points, detail.getCompletedCount(), detail.getStartedCount()));
        return row;
    }
}
