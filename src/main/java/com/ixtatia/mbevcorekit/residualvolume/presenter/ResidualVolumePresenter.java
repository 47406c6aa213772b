/*
 * Turns residual volume data into a display string for the listener's onRemaining, or calls
 * onEmpty when the value is zero. update picks the format from the unit's type: currency through
 * LocaleUtils plus the remaining text, days as a whole number in a format string, and kWh and
 * minutes through notifyRemaining. Nothing is reported when the listener, the data, its unit or
 * its value is null.
 */
package com.ixtatia.mbevcorekit.residualvolume.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.residualvolume.IEvCoreResidualVolumeListener;
import com.ixtatia.mbevcorekit.residualvolume.model.ResidualVolumeData;
import com.ixtatia.mbevcorekit.residualvolume.model.ResidualVolumeType;
import com.ixtatia.mbevcorekit.util.LocaleUtils;

public class ResidualVolumePresenter {
    /**
     * When this is null, update returns at once and no callback fires.
     */
    IEvCoreResidualVolumeListener listener;
    private Context context;

    public ResidualVolumePresenter(IEvCoreResidualVolumeListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    private String formatValue(String currencyCode, Double value) {
        return LocaleUtils.formatCurrency(context, currencyCode, value);
    }

    public void update(final ResidualVolumeData residualVolume) {
        if (listener == null) return;
        // An unrecognized unit resolves to KWH, so it is reported through notifyRemaining with its
        // raw unit text.
        if (residualVolume != null && residualVolume.getUnit() != null && residualVolume.getValue() != null) {
            ResidualVolumeType type = ResidualVolumeType.fromUnit(residualVolume.getUnit());

            switch (type) {
                case CURRENCY: {
                    // The Double is unboxed for the comparison, so both 0.0 and -0.0 count as
                    // empty.
                    if (residualVolume.getValue() == 0) {
                        listener.onEmpty();
                        return;
                    }
                    String remaining = formatValue(residualVolume.getCurrency(), residualVolume.getValue());
                    remaining = remaining + " " + context.getString(R.string.Ev_Emsp_Remaining);
                    listener.onRemaining(remaining);
                    break;
                }
                case DAYS: {
                    if (residualVolume.getValue() == 0) {
                        listener.onEmpty();
                        return;
                    }
                    // intValue truncates, so a value of 2.7 days is shown as 2.
                    String remaining = String.format(context.getString(R.string.Ev_Emsp_Residual_Volume_Days_Remaining),
                            residualVolume.getValue().intValue());
                    listener.onRemaining(remaining);
                    break;
                }
                case KWH: {
                    // The unit text is passed exactly as received, so "KWH" or an unknown unit
                    // string appears unchanged in the message; minutes use a localized unit
                    // instead.
                    notifyRemaining(residualVolume, residualVolume.getUnit());
                    break;
                }
                case MINUTE: {
                    notifyRemaining(residualVolume, context.getString(R.string.parking_minutes));
                    break;
                }
            }


        }
    }

    @NonNull
    private void notifyRemaining(final ResidualVolumeData residualVolume, final String unit) {
        if (residualVolume.getValue() == 0) {
            listener.onEmpty();
            return;
        }
        String remaining;
        // Whole values drop the decimal part: 12.0 with unit kWh gives "12 kWh" plus the remaining
        // text, while 12.5 gives "12.5 kWh".
        if (residualVolume.getValue() % 1 == 0)
            remaining = String.valueOf(residualVolume.getValue().intValue());
        else
            remaining = String.valueOf(residualVolume.getValue());
        remaining = remaining + " " + unit + " " + context.getString(R.string.Ev_Emsp_Remaining);
        listener.onRemaining(remaining);
    }
}
