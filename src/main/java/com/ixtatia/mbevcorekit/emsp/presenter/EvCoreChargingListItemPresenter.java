/*
 * Supplies list-item text for one station. It keeps the station id and a replaceable localized
 * description, and exposes the description only when it has text.
 */
package com.ixtatia.mbevcorekit.emsp.presenter;

import com.ixtatia.mbevcorekit.emsp.view.model.LocalizedDescription;
import com.ixtatia.mbevcorekit.util.StringsUtil;

public class EvCoreChargingListItemPresenter {

    private LocalizedDescription localizedDescription;
    private String stationId;

    public EvCoreChargingListItemPresenter(String stationId, LocalizedDescription localizedDescription) {
        this.stationId = stationId;
        this.localizedDescription = localizedDescription;
    }

    /**
     * Returns null, not an empty string, when the description object is missing or its text is
     * empty, so callers must check for null.
     */
    public String getDescriptionText () {
        if (localizedDescription != null && !StringsUtil.isEmpty(localizedDescription.getDescription())) {
            return localizedDescription.getDescription();
        }
        return null;
    }

    public void setLocalizedDescription(LocalizedDescription localizedDescription){
        this.localizedDescription = localizedDescription;
    }

    public String getStationId() {
        return stationId;
    }
}
