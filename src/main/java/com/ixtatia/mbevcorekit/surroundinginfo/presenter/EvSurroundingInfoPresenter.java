/*
 * Maps string keys to display models for nearby facilities. The constructor builds one model per
 * supported SurroundingInfo value with a localized label and an icon. findModel converts a key to
 * the enum by name and looks it up. The view sets the raw key list through setInfoKeys, reads it
 * back, and asks findModel for each slot. hasAvailableInfo reports whether any key in the list
 * resolves. An empty key, a name the enum lacks, or a value without a model yields null rather
 * than an exception.
 */
package com.ixtatia.mbevcorekit.surroundinginfo.presenter;

import android.content.res.Resources;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.surroundinginfo.model.EvSurroundingInfoModel;
import com.ixtatia.mbevcorekit.surroundinginfo.util.SurroundingInfo;
import com.ixtatia.mbevcorekit.util.StringsUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class EvSurroundingInfoPresenter {

    /**
     * Filled once in the constructor with eight entries. A SurroundingInfo value not put there has
     * no entry and resolves to null.
     */
    private HashMap<SurroundingInfo, EvSurroundingInfoModel> models = new HashMap<>();

    /**
     * Kept in the order received, since the index of a key decides which tile shows it.
     */
    private ArrayList<String> infoKeys;

    /**
     * Labels are read from resources here, so they reflect the resources given at construction.
     */
    public EvSurroundingInfoPresenter(Resources resources) {
        models.put(SurroundingInfo.CAFE
                , new EvSurroundingInfoModel(SurroundingInfo.CAFE
                        , resources.getString(R.string.Ev_Emsp_Surrounding_Info_Cafe)
                        , R.drawable.icon_cafe));
        models.put(SurroundingInfo.CINEMA
                , new EvSurroundingInfoModel(SurroundingInfo.CINEMA
                        , resources.getString(R.string.Ev_Emsp_Surrounding_Info_Cinema)
                        , R.drawable.icon_cinema));
        models.put(SurroundingInfo.CONVENIENCE_STORE
                , new EvSurroundingInfoModel(SurroundingInfo.CONVENIENCE_STORE
                        , resources.getString(R.string.Ev_Emsp_Surrounding_Info_Convenience_Store)
                        , R.drawable.icon_convenience_store));
        models.put(SurroundingInfo.MALL
                , new EvSurroundingInfoModel(SurroundingInfo.MALL
                        , resources.getString(R.string.Ev_Emsp_Surrounding_Info_Mall)
                        , R.drawable.icon_mall));
        models.put(SurroundingInfo.PARK
                , new EvSurroundingInfoModel(SurroundingInfo.PARK
                        , resources.getString(R.string.Ev_Emsp_Surrounding_Info_Park)
                        , R.drawable.icon_park));
        models.put(SurroundingInfo.RESTAURANT
                , new EvSurroundingInfoModel(SurroundingInfo.RESTAURANT
                        , resources.getString(R.string.Ev_Emsp_Surrounding_Info_Restaurant)
                        , R.drawable.icon_restaurant));
        models.put(SurroundingInfo.SUPERMARKET
                , new EvSurroundingInfoModel(SurroundingInfo.SUPERMARKET
                        , resources.getString(R.string.Ev_Emsp_Surrounding_Info_Super_Market)
                        , R.drawable.icon_supermarket));
        models.put(SurroundingInfo.TOILET
                , new EvSurroundingInfoModel(SurroundingInfo.TOILET
                        , resources.getString(R.string.Ev_Emsp_Surrounding_Info_Toilet)
                        , R.drawable.icon_toilet));
    }

    public EvSurroundingInfoModel findModel(String key) {
        EvSurroundingInfoModel model = null;
        try {
            // valueOf needs an exact, case-sensitive name. "CAFE" resolves, while "cafe" throws,
            // and the exception is caught below.
            if (!StringsUtil.isEmpty(key)) {
                if (models != null && models.containsKey(SurroundingInfo.valueOf(key)))
                    model = models.get(SurroundingInfo.valueOf(key));
            }
        } catch (IllegalArgumentException exception) {
            // The stack trace is printed and model stays null, so callers see a bad key as an
            // unknown one.
            exception.printStackTrace();
        }
        return model;
    }

    public ArrayList<String> getInfoKeys() {
        return infoKeys;
    }

    public void setInfoKeys(ArrayList<String> infoKeys) {
        this.infoKeys = infoKeys;
    }

    public boolean hasAvailableInfo() {
        // Returns at the first key that resolves. For example, ["foo", "PARK"] returns true at the
        // second key, and a null or empty list returns false.
        if (infoKeys != null && !infoKeys.isEmpty()) {
            for (String key : infoKeys) {
                EvSurroundingInfoModel model = findModel(key);
                if (model != null) return true;
            }
        }
        return false;
    }
}
