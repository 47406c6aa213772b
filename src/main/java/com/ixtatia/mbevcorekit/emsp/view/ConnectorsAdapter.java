/*
 * Fills a nested list with the connector types of one charging point, each row showing an icon and
 * a label resolved through ConnectorResourceMapper from the connector's name and description,
 * followed by a power text. getEnergyText turns the connector's power into a kW figure formatted
 * for the app's locale, or an unknown-power text when there is no positive value.
 */
package com.ixtatia.mbevcorekit.emsp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;
import com.ixtatia.mbevcorekit.emsp.view.model.ConnectorType;
import com.ixtatia.mbevcorekit.model.ConnectorResourceMapper;
import com.ixtatia.mbevcorekit.util.LocaleUtils;
import com.ixtatia.mbevcorekit.util.OscarTextView;

import java.text.NumberFormat;
import java.util.List;

public class ConnectorsAdapter extends RecyclerView.Adapter<ConnectorsAdapter.ConnectorViewHolder> {
    private Context context;
    private List<ConnectorType> connectorTypes;

    public ConnectorsAdapter(Context context, ChargingPoint chargingPoint) {
        super();
        this.context = context;
        // Keeps the point's own list; rows are read from it on each bind.
        this.connectorTypes = chargingPoint.getConnectorTypes();
    }

    @Override
    public ConnectorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.connector_item, null);
        return new ConnectorViewHolder(view);
    }

    public void onBindViewHolder(ConnectorViewHolder viewHolder, int position) {
        ConnectorType connectorType = connectorTypes.get(position);
        // The lookup key is name + "_" + description, so name "X" and description "Y" give "X_Y";
        // the mapper chain turns it into the drawable and string ids used below.
        final ConnectorResourceMapper.ConnectorResourceDetail resourceDetail =
                ConnectorResourceMapper.getResourceDetail(ConnectorResourceMapper.toInvalidResourceType(
                        ConnectorResourceMapper.fromConnectorTypeName(connectorType.getName() + "_" + connectorType.getDescription())));
        viewHolder.image.setImageResource(resourceDetail.getDrawableResId());

        // The energy text is appended directly after the connector label.
        viewHolder.title.setText(context.getString(resourceDetail.getStringResId()) + getEnergyText(connectorType));
    }


    public int getItemCount() {
        return connectorTypes.size();
    }

    public class ConnectorViewHolder extends RecyclerView.ViewHolder {
        public ConnectorViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.connectorimage);
            title = (OscarTextView) view.findViewById(R.id.connectortitle);

        }

        private ImageView image;
        private OscarTextView title;
    }


    /**
     * Method to get energy in Kw from connectortype power
     *
     * @param connectorType connector type of a single charging point
     * @return formatted power of connector if power is available else Power not known
     */
    private String getEnergyText(final ConnectorType connectorType) {
        String energyText;

        // Zero or negative power falls to the unknown text.
        if (connectorType.getPower() > 0) {

            // Divides by 1000 to give kW, so 22000 gives 22.0 and 3680 gives 3.68.
            final double energyInKw = connectorType.getPower() / 1000.0;
            // The locale from LocaleUtils sets the decimal separator; with one fraction digit at
            // most, 22.0 prints as "22" and 3.68 rounds to "3.7".
            final NumberFormat mNumberFormat = NumberFormat.getNumberInstance(LocaleUtils.getLocale(context));
            mNumberFormat.setMaximumFractionDigits(1);

            // The formatted number is put into the connector_energy_known pattern.
            energyText = String.format(context.getString(R.string.connector_energy_known), mNumberFormat.format(energyInKw));
        } else {
            energyText = context.getString(R.string.connector_energy_unknown);
        }
        return energyText;
    }
}
