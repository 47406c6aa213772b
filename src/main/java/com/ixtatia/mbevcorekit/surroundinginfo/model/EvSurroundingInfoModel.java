/*
 * Pairs a SurroundingInfo value with its display label and drawable resource id.
 * EvSurroundingInfoPresenter builds these, and EvSurroundingInfoItemView reads the label and icon
 * when binding.
 */
package com.ixtatia.mbevcorekit.surroundinginfo.model;

import com.ixtatia.mbevcorekit.surroundinginfo.util.SurroundingInfo;

public class EvSurroundingInfoModel {

    private SurroundingInfo surroundingInfo;
    private String label;
    private int iconRes;

    public EvSurroundingInfoModel(SurroundingInfo surroundingInfo, String label, int iconRes) {
        this.surroundingInfo = surroundingInfo;
        this.label = label;
        this.iconRes = iconRes;
    }

    public SurroundingInfo getSurroundingInfo() {
        return surroundingInfo;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }
}
