/*
 * Turns raw charging-connector type names into Android drawable, colour and string resource ids
 * for showing a connector in a given state. fromConnectorTypeName parses the name into
 * ConnectorTypeEnum and folds it into one unsuffixed ConnectorResourceType, a family in attached
 * or not-attached form. resolveResourceType then picks a state from availability, free spot count
 * and an attached flag by appending _STATIC, _INVALID or _UNAVAILABLE to that constant's name.
 * getResourceDetail reads the result from the static EnumMap filled at class load. Because the
 * state steps build enum names as strings, they accept only unsuffixed constants. Separately,
 * sortedConnectorDetails orders connector details active-first and then by descending power, and
 * updateAttachedFlags flags charging points that have a fast connector.
 */
package com.ixtatia.mbevcorekit.model;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;
import com.ixtatia.mbevcorekit.emsp.view.model.ConnectorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static or nested types, so the class is used without instances; the nested
 * enums' constant names are part of the contract because several methods rebuild them with string
 * concatenation.
 */
public class ConnectorResourceMapper {


    /**
     * Keyed by the full, suffixed constant. An unsuffixed base key yields the green entry,
     * _UNAVAILABLE the red one, and _INVALID or _STATIC the grey one. The field is neither final
     * nor private, so other code in this package can reassign it or change entries after the
     * static block has run.
     */
    static Map<ConnectorResourceType, ConnectorResourceDetail> resourceDetails = new EnumMap<>(ConnectorResourceType.class);

    static {
        //Type1, NotAttached
        resourceDetails.put(ConnectorResourceType.TYPE_1_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type1_red, R.color.red, R.string.Ev_Emsp_Connector_Type1));
        // The INVALID entry has the same grey drawable and secondaryGray30 colour as the STATIC
        // entry of the same family, so on screen the two states look alike and only the key
        // differs; TYPE_1_NOTATTACHED_INVALID and TYPE_1_NOTATTACHED_STATIC both give
        // cable_type1_grey.
        resourceDetails.put(ConnectorResourceType.TYPE_1_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type1_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type1));
        // The unsuffixed constant is what resolveResourceType returns when availableSpots is above
        // zero and availability is not STATIC; it maps to the green drawable and green colour.
        resourceDetails.put(ConnectorResourceType.TYPE_1_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type1_green, R.color.green, R.string.Ev_Emsp_Connector_Type1));
        // The STATIC entry is chosen whenever availability is STATIC, whatever the spot count.
        resourceDetails.put(ConnectorResourceType.TYPE_1_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type1_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type1));

        //Type1, Attached
        resourceDetails.put(ConnectorResourceType.TYPE_1_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type1_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Type1));
        // Attached rows use the _trail drawables; their colours and label string match the
        // not-attached rows of the same family, so only the icon tells attached from not attached.
        resourceDetails.put(ConnectorResourceType.TYPE_1_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type1_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type1));
        resourceDetails.put(ConnectorResourceType.TYPE_1_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type1_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Type1));
        resourceDetails.put(ConnectorResourceType.TYPE_1_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type1_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type1));

        //Type2, NotAttached
        resourceDetails.put(ConnectorResourceType.TYPE_2_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type2_red, R.color.red, R.string.Ev_Emsp_Connector_Type2));
        // Each family fills four states in both forms, eight entries in all, and all eight share
        // the family's label string.
        resourceDetails.put(ConnectorResourceType.TYPE_2_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type2_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type2));
        resourceDetails.put(ConnectorResourceType.TYPE_2_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type2_green, R.color.green, R.string.Ev_Emsp_Connector_Type2));
        resourceDetails.put(ConnectorResourceType.TYPE_2_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type2_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type2));

        //Type2, Attached
        resourceDetails.put(ConnectorResourceType.TYPE_2_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type2_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Type2));
        resourceDetails.put(ConnectorResourceType.TYPE_2_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type2_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type2));
        resourceDetails.put(ConnectorResourceType.TYPE_2_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type2_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Type2));
        resourceDetails.put(ConnectorResourceType.TYPE_2_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type2_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type2));

        //Domestic, Attached
        resourceDetails.put(ConnectorResourceType.DOMESTIC_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_domestic_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Domestic));
        // Domestic rows come in attached-then-not-attached order here, unlike the Type rows; order
        // of put calls has no effect on the map, whose iteration follows enum declaration order.
        resourceDetails.put(ConnectorResourceType.DOMESTIC_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_domestic_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Domestic));
        resourceDetails.put(ConnectorResourceType.DOMESTIC_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_domestic_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Domestic));
        resourceDetails.put(ConnectorResourceType.DOMESTIC_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_domestic_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Domestic));

        //Domestic, NotAttached
        resourceDetails.put(ConnectorResourceType.DOMESTIC_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_domestic_red, R.color.red, R.string.Ev_Emsp_Connector_Domestic));
        resourceDetails.put(ConnectorResourceType.DOMESTIC_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_domestic_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Domestic));
        resourceDetails.put(ConnectorResourceType.DOMESTIC_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_domestic_green, R.color.green, R.string.Ev_Emsp_Connector_Domestic));
        resourceDetails.put(ConnectorResourceType.DOMESTIC_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_domestic_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Domestic));

        //Unknown, NotAttached
        resourceDetails.put(ConnectorResourceType.UNKNOWN_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_other_red, R.color.red, R.string.Ev_Emsp_Unknown));
        // The Unknown family's INVALID and STATIC rows use the domestic grey drawables while its
        // red and green rows use the cable_type_other drawables, so changing a domestic grey icon
        // also changes how these two Unknown states look.
        resourceDetails.put(ConnectorResourceType.UNKNOWN_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_domestic_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Unknown));
        resourceDetails.put(ConnectorResourceType.UNKNOWN_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_other_green, R.color.green, R.string.Ev_Emsp_Unknown));
        resourceDetails.put(ConnectorResourceType.UNKNOWN_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_domestic_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Unknown));

        //Unknown, Attached
        resourceDetails.put(ConnectorResourceType.UNKNOWN_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_other_red_trail, R.color.red, R.string.Ev_Emsp_Unknown));
        resourceDetails.put(ConnectorResourceType.UNKNOWN_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_domestic_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Unknown));
        resourceDetails.put(ConnectorResourceType.UNKNOWN_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_other_green_trail, R.color.green, R.string.Ev_Emsp_Unknown));
        resourceDetails.put(ConnectorResourceType.UNKNOWN_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_domestic_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Unknown));

        //Type3, NotAttached
        resourceDetails.put(ConnectorResourceType.TYPE_3_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type3_red, R.color.red, R.string.Ev_Emsp_Connector_Type3));
        resourceDetails.put(ConnectorResourceType.TYPE_3_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type3_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type3));
        resourceDetails.put(ConnectorResourceType.TYPE_3_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type3_green, R.color.green, R.string.Ev_Emsp_Connector_Type3));
        resourceDetails.put(ConnectorResourceType.TYPE_3_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type3_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type3));

        //Type3, Attached
        resourceDetails.put(ConnectorResourceType.TYPE_3_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type3_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Type3));
        resourceDetails.put(ConnectorResourceType.TYPE_3_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type3_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type3));
        resourceDetails.put(ConnectorResourceType.TYPE_3_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type3_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Type3));
        resourceDetails.put(ConnectorResourceType.TYPE_3_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type3_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Type3));

        //CHAD, Attached
        resourceDetails.put(ConnectorResourceType.CHADEMO_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_chademo_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Chademo));
        // Chademo rows follow the same colour pattern as the others: red for UNAVAILABLE,
        // secondaryGray30 for INVALID and STATIC, green for the base state.
        resourceDetails.put(ConnectorResourceType.CHADEMO_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_chademo_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Chademo));
        resourceDetails.put(ConnectorResourceType.CHADEMO_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_chademo_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Chademo));
        resourceDetails.put(ConnectorResourceType.CHADEMO_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_chademo_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Chademo));

        //CHAD, NotAttached
        resourceDetails.put(ConnectorResourceType.CHADEMO_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_chademo_red, R.color.red, R.string.Ev_Emsp_Connector_Chademo));
        resourceDetails.put(ConnectorResourceType.CHADEMO_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_chademo_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Chademo));
        resourceDetails.put(ConnectorResourceType.CHADEMO_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_chademo_green, R.color.green, R.string.Ev_Emsp_Connector_Chademo));
        resourceDetails.put(ConnectorResourceType.CHADEMO_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_chademo_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Chademo));

        //TYPE1 COMBO, Attached
        resourceDetails.put(ConnectorResourceType.TYPE_1_COMBO_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_1_combo_usa_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Combo));
        // TYPE_1_COMBO rows carry the Combo label, while the TYPE_2_COMBO rows below carry the Ccs
        // label.
        resourceDetails.put(ConnectorResourceType.TYPE_1_COMBO_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_1_combo_usa_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Combo));
        resourceDetails.put(ConnectorResourceType.TYPE_1_COMBO_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_1_combo_usa_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Combo));
        resourceDetails.put(ConnectorResourceType.TYPE_1_COMBO_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_1_combo_usa_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Combo));

        //TYPE1 COMBO, NotAttached
        resourceDetails.put(ConnectorResourceType.TYPE_1_COMBO_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_1_combo_usa_red, R.color.red, R.string.Ev_Emsp_Connector_Combo));
        resourceDetails.put(ConnectorResourceType.TYPE_1_COMBO_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_1_combo_usa_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Combo));
        resourceDetails.put(ConnectorResourceType.TYPE_1_COMBO_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_1_combo_usa_green, R.color.green, R.string.Ev_Emsp_Connector_Combo));
        resourceDetails.put(ConnectorResourceType.TYPE_1_COMBO_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_1_combo_usa_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Combo));

        //TYPE2 COMBO, Attached
        resourceDetails.put(ConnectorResourceType.TYPE_2_COMBO_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_2_combo_europ_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Ccs));
        // TYPE_2_COMBO uses its own cable_type_2_combo_europ drawables, distinct from the plain
        // TYPE_2 ones.
        resourceDetails.put(ConnectorResourceType.TYPE_2_COMBO_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_2_combo_europ_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Ccs));
        resourceDetails.put(ConnectorResourceType.TYPE_2_COMBO_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_2_combo_europ_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Ccs));
        resourceDetails.put(ConnectorResourceType.TYPE_2_COMBO_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_2_combo_europ_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Ccs));

        //TYPE2 COMBO, NotAttached
        resourceDetails.put(ConnectorResourceType.TYPE_2_COMBO_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_2_combo_europ_red, R.color.red, R.string.Ev_Emsp_Connector_Ccs));
        resourceDetails.put(ConnectorResourceType.TYPE_2_COMBO_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_2_combo_europ_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Ccs));
        resourceDetails.put(ConnectorResourceType.TYPE_2_COMBO_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_2_combo_europ_green, R.color.green, R.string.Ev_Emsp_Connector_Ccs));
        resourceDetails.put(ConnectorResourceType.TYPE_2_COMBO_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_2_combo_europ_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Ccs));

        //PHASE, NotAttached
        resourceDetails.put(ConnectorResourceType.PHASE_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_other_red, R.color.red, R.string.Ev_Emsp_Connector_Other));
        // PHASE rows share the cable_type_other drawables with the TESLA rows below; the two
        // families differ only in label string.
        resourceDetails.put(ConnectorResourceType.PHASE_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_other_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Other));
        resourceDetails.put(ConnectorResourceType.PHASE_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_other_green, R.color.green, R.string.Ev_Emsp_Connector_Other));
        resourceDetails.put(ConnectorResourceType.PHASE_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_other_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Other));

        //PHASE, Attached
        resourceDetails.put(ConnectorResourceType.PHASE_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_other_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Other));
        resourceDetails.put(ConnectorResourceType.PHASE_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_other_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Other));
        resourceDetails.put(ConnectorResourceType.PHASE_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_other_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Other));
        resourceDetails.put(ConnectorResourceType.PHASE_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_other_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Other));

        //TESLA, NotAttached
        resourceDetails.put(ConnectorResourceType.TESLA_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_other_red, R.color.red, R.string.Ev_Emsp_Connector_Tesla));
        // Tesla rows reuse the same drawables as PHASE, so only the Tesla label distinguishes them
        // in the UI.
        resourceDetails.put(ConnectorResourceType.TESLA_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_other_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Tesla));
        resourceDetails.put(ConnectorResourceType.TESLA_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_other_green, R.color.green, R.string.Ev_Emsp_Connector_Tesla));
        resourceDetails.put(ConnectorResourceType.TESLA_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_other_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Tesla));

        //TESLA, Attached
        resourceDetails.put(ConnectorResourceType.TESLA_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type_other_red_trail, R.color.red, R.string.Ev_Emsp_Connector_Tesla));
        resourceDetails.put(ConnectorResourceType.TESLA_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type_other_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Tesla));
        resourceDetails.put(ConnectorResourceType.TESLA_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type_other_green_trail, R.color.green, R.string.Ev_Emsp_Connector_Tesla));
        resourceDetails.put(ConnectorResourceType.TESLA_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type_other_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Connector_Tesla));

        //DC_CHINA, NotAttached
        resourceDetails.put(ConnectorResourceType.DC_CHINA_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_dc_china_red, R.color.red, R.string.Ev_Emsp_Dc));
        // DC_CHINA rows have dedicated cable_dc_china drawables and the Ev_Emsp_Dc label.
        resourceDetails.put(ConnectorResourceType.DC_CHINA_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_dc_china_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Dc));
        resourceDetails.put(ConnectorResourceType.DC_CHINA_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_dc_china_green, R.color.green, R.string.Ev_Emsp_Dc));
        resourceDetails.put(ConnectorResourceType.DC_CHINA_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_dc_china_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Dc));

        //DC_CHINA, Attached
        resourceDetails.put(ConnectorResourceType.DC_CHINA_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_dc_china_red_trail, R.color.red, R.string.Ev_Emsp_Dc));
        resourceDetails.put(ConnectorResourceType.DC_CHINA_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_dc_china_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Dc));
        resourceDetails.put(ConnectorResourceType.DC_CHINA_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_dc_china_green_trail, R.color.green, R.string.Ev_Emsp_Dc));
        resourceDetails.put(ConnectorResourceType.DC_CHINA_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_dc_china_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Dc));

        //AC_CHINA, NotAttached
        resourceDetails.put(ConnectorResourceType.AC_CHINA_NOTATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type2_red, R.color.red, R.string.Ev_Emsp_Ac));
        // AC_CHINA rows reuse the TYPE_2 drawables with the Ev_Emsp_Ac label, so an AC_CHINA
        // connector and a TYPE_2 connector show identical icons and colours and differ only in
        // text.
        resourceDetails.put(ConnectorResourceType.AC_CHINA_NOTATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type2_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Ac));
        resourceDetails.put(ConnectorResourceType.AC_CHINA_NOTATTACHED, new ConnectorResourceDetail(R.drawable.cable_type2_green, R.color.green, R.string.Ev_Emsp_Ac));
        resourceDetails.put(ConnectorResourceType.AC_CHINA_NOTATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type2_grey, R.color.secondaryGray30, R.string.Ev_Emsp_Ac));

        //AC_CHINA, Attached
        resourceDetails.put(ConnectorResourceType.AC_CHINA_ATTACHED_UNAVAILABLE, new ConnectorResourceDetail(R.drawable.cable_type2_red_trail, R.color.red, R.string.Ev_Emsp_Ac));
        resourceDetails.put(ConnectorResourceType.AC_CHINA_ATTACHED_INVALID, new ConnectorResourceDetail(R.drawable.cable_type2_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Ac));
        resourceDetails.put(ConnectorResourceType.AC_CHINA_ATTACHED, new ConnectorResourceDetail(R.drawable.cable_type2_green_trail, R.color.green, R.string.Ev_Emsp_Ac));
        // After this line the map holds 96 entries, one for each ConnectorResourceType constant,
        // so getResourceDetail finds a detail for any non-null constant.
        resourceDetails.put(ConnectorResourceType.AC_CHINA_ATTACHED_STATIC, new ConnectorResourceDetail(R.drawable.cable_type2_grey_trail, R.color.secondaryGray30, R.string.Ev_Emsp_Ac));
    }

    /**
     * Builds the INVALID variant from the constant's name: TYPE_2_ATTACHED becomes
     * TYPE_2_ATTACHED_INVALID. Only unsuffixed constants have such a variant; passing
     * TYPE_2_ATTACHED_STATIC looks up TYPE_2_ATTACHED_STATIC_INVALID, which does not exist, so
     * Enum.valueOf throws IllegalArgumentException, and a null argument becomes the text
     * "null_INVALID" and fails the same way.
     */
    public static ConnectorResourceType toInvalidResourceType(ConnectorResourceType connectorResourceType) {
        return ConnectorResourceType.valueOf(connectorResourceType + "_INVALID");
    }

    /**
     * Plain holder of three Android resource ids with getters and no setters, so values are fixed
     * once the constructor has run; the static table creates one per map entry.
     */
    public static class ConnectorResourceDetail {
        /**
         * Cable icon id; red, grey or green, with a _trail variant for attached types.
         */
        private int drawableResId;
        /**
         * Colour id; in the table it is one of red, green or secondaryGray30.
         */
        private int colorResId;
        /**
         * Label string id; shared by all eight state variants of one family.
         */
        private int stringResId;

        /**
         * Leaves all three ids at the int default 0, which Android uses as the null resource id,
         * so a detail built this way points at no resource.
         */
        public ConnectorResourceDetail() {
        }

        /**
         * Arguments are taken in drawable, colour, string order; all are int, so swapping two
         * would still compile and only show up as wrong resources at run time.
         */
        public ConnectorResourceDetail(int drawableResId, int colorResId, int stringResId) {
            this.drawableResId = drawableResId;
            this.colorResId = colorResId;
            this.stringResId = stringResId;
        }

        /**
         * Returns the id, not a resolved colour value; callers resolve it through a Context or
         * Resources.
         */
        public int getColorResId() {
            return colorResId;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public int getStringResId() {
            return stringResId;
        }
    }

    /**
     * Plain map read: returns the entry for the exact constant, or null for a null argument, since
     * EnumMap.get returns null for keys it cannot hold. Example: CHADEMO_NOTATTACHED_UNAVAILABLE
     * yields cable_type_chademo_red, the red colour and the Chademo label.
     */
    public static ConnectorResourceDetail getResourceDetail(ConnectorResourceType resourceType) {
        return resourceDetails.get(resourceType);
    }

    // Picks the state variant of the type by appending the matching suffix to the enum name
    public static ConnectorResourceType resolveResourceType(ConnectorResourceType resourceType, boolean isAttached, int availableSpots, Availability.AvailabilityEnum availabilityEnum) {
        // resourceType must be an unsuffixed constant such as one returned by
        // fromConnectorTypeName; each branch adds at most one suffix by concatenating the name and
        // calling Enum.valueOf, which throws IllegalArgumentException if resourceType already
        // carries a suffix.
        ConnectorResourceType resolvedResourcedType;
        // STATIC availability takes precedence over the spot count: TYPE_2_ATTACHED with 3 spots
        // still becomes TYPE_2_ATTACHED_STATIC, the grey entry. A null availabilityEnum fails this
        // equality test and falls through to the spot-count path.
        if (availabilityEnum == Availability.AvailabilityEnum.STATIC) {
            resolvedResourcedType = ConnectorResourceType.valueOf(resourceType + "_STATIC");
        } else {
            // Any positive count keeps the base constant, shown green. With zero or negative spots
            // the isAttached argument alone decides: true gives the _INVALID (grey) variant and
            // false gives _UNAVAILABLE (red). Example: TYPE_1_NOTATTACHED, isAttached false, 0
            // spots, availability not STATIC gives TYPE_1_NOTATTACHED_UNAVAILABLE. The isAttached
            // argument is independent of whether the family name itself contains ATTACHED.
            if (availableSpots > 0) {
                resolvedResourcedType = resourceType;
            } else if (availableSpots > 0 || isAttached)
                resolvedResourcedType = ConnectorResourceType.valueOf(resourceType + "_INVALID");
            else
                resolvedResourcedType = ConnectorResourceType.valueOf(resourceType + "_UNAVAILABLE");
        }
        // The value returned is a key present in resourceDetails, ready for getResourceDetail.
        return resolvedResourcedType;
    }

    /**
     * Maps a raw connector type name to one of 24 unsuffixed constants, twelve families each in
     * attached or not-attached form. Matching goes through Enum.valueOf, so it is exact and
     * case-sensitive: "chademo_attached" is not recognised and falls back to UNKNOWN_NOTATTACHED.
     */
    public static ConnectorResourceType fromConnectorTypeName(String connectorType) {
        ConnectorResourceType connectorResourceType;

        // Null or empty names return the not-attached unknown type before parsing, since
        // Enum.valueOf throws NullPointerException for a null name.
        if (connectorType == null || connectorType.length() == 0) {
            return ConnectorResourceType.UNKNOWN_NOTATTACHED;
        }
        ConnectorTypeEnum connectorTypeEnum;
        // Names with no matching ConnectorTypeEnum constant are not rethrown: the stack trace goes
        // to standard error and the same UNKNOWN_NOTATTACHED fallback is returned, so a caller
        // cannot tell an empty name from an unrecognised one.
        try {
            connectorTypeEnum = ConnectorTypeEnum.valueOf(connectorType);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return ConnectorResourceType.UNKNOWN_NOTATTACHED;
        }
        // Several source names collapse onto one family: twelve DOMESTIC letters, both TYPE_3
        // variants, five IEC_60309 phase variants, three Tesla variants, and UNKNOWN with
        // UNMAPPED. Attached names map to the family's _ATTACHED constant and not-attached names
        // to its _NOTATTACHED constant.
        switch (connectorTypeEnum) {
            // GBT_20234_2 maps to AC_CHINA and GBT_20234_3 to DC_CHINA; the not-attached cases
            // further down follow the same pairing.
            case GBT_20234_2_ATTACHED:
                connectorResourceType = ConnectorResourceType.AC_CHINA_ATTACHED;
                break;
            case GBT_20234_3_ATTACHED:
                connectorResourceType = ConnectorResourceType.DC_CHINA_ATTACHED;
                break;
            case CHADEMO_ATTACHED:
                connectorResourceType = ConnectorResourceType.CHADEMO_ATTACHED;
                break;
            // All twelve letters A to L share one DOMESTIC icon and label, so the letter is not
            // visible in the resulting resources.
            case DOMESTIC_A_ATTACHED:
            case DOMESTIC_B_ATTACHED:
            case DOMESTIC_C_ATTACHED:
            case DOMESTIC_D_ATTACHED:
            case DOMESTIC_E_ATTACHED:
            case DOMESTIC_F_ATTACHED:
            case DOMESTIC_G_ATTACHED:
            case DOMESTIC_H_ATTACHED:
            case DOMESTIC_I_ATTACHED:
            case DOMESTIC_J_ATTACHED:
            case DOMESTIC_K_ATTACHED:
            case DOMESTIC_L_ATTACHED:
                connectorResourceType = ConnectorResourceType.DOMESTIC_ATTACHED;
                break;
            case IEC_62196_TYPE_1_ATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_1_ATTACHED;
                break;
            case IEC_62196_TYPE_1_COMBO_ATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_1_COMBO_ATTACHED;
                break;
            case IEC_62196_TYPE_2_ATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_2_ATTACHED;
                break;
            case IEC_62196_TYPE_2_COMBO_ATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_2_COMBO_ATTACHED;
                break;
            case IEC_62196_TYPE_3_A_ATTACHED:
            case IEC_62196_TYPE_3_C_ATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_3_ATTACHED;
                break;
            case IEC_60309_2_1_PHASE_ATTACHED:
            case IEC_60309_2_3_PHASES_16_A_ATTACHED:
            case IEC_60309_2_3_PHASES_32_A_ATTACHED:
            case IEC_60309_2_3_PHASES_64_A_ATTACHED:
            case IEC_60309_2_3_PHASES_UNKNOWN_ATTACHED:
                connectorResourceType = ConnectorResourceType.PHASE_ATTACHED;
                break;
            // UNMAPPED is treated the same as UNKNOWN; an attached unknown keeps the attached
            // form, whereas the empty-name and parse-failure fallbacks return the not-attached
            // form.
            case UNKNOWN_ATTACHED:
            case UNMAPPED_ATTACHED:
                connectorResourceType = ConnectorResourceType.UNKNOWN_ATTACHED;
                break;
            case TESLA_SPECIFIC_ATTACHED:
            case TESLA_SUPERCHARGER_ATTACHED:
            case TESLA_ROADSTERCHARGER_ATTACHED:
                connectorResourceType = ConnectorResourceType.TESLA_ATTACHED;
                break;
            case GBT_20234_2_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.AC_CHINA_NOTATTACHED;
                break;
            case GBT_20234_3_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.DC_CHINA_NOTATTACHED;
                break;
            case CHADEMO_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.CHADEMO_NOTATTACHED;
                break;
            case DOMESTIC_A_NOTATTACHED:
            case DOMESTIC_B_NOTATTACHED:
            case DOMESTIC_C_NOTATTACHED:
            case DOMESTIC_D_NOTATTACHED:
            case DOMESTIC_E_NOTATTACHED:
            case DOMESTIC_F_NOTATTACHED:
            case DOMESTIC_G_NOTATTACHED:
            case DOMESTIC_H_NOTATTACHED:
            case DOMESTIC_I_NOTATTACHED:
            case DOMESTIC_J_NOTATTACHED:
            case DOMESTIC_K_NOTATTACHED:
            case DOMESTIC_L_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.DOMESTIC_NOTATTACHED;
                break;
            case IEC_62196_TYPE_1_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_1_NOTATTACHED;
                break;
            case IEC_62196_TYPE_1_COMBO_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_1_COMBO_NOTATTACHED;
                break;
            case IEC_62196_TYPE_2_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_2_NOTATTACHED;
                break;
            case IEC_62196_TYPE_2_COMBO_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_2_COMBO_NOTATTACHED;
                break;
            case IEC_62196_TYPE_3_A_NOTATTACHED:
            case IEC_62196_TYPE_3_C_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.TYPE_3_NOTATTACHED;
                break;
            case IEC_60309_2_1_PHASE_NOTATTACHED:
            case IEC_60309_2_3_PHASES_16_A_NOTATTACHED:
            case IEC_60309_2_3_PHASES_32_A_NOTATTACHED:
            case IEC_60309_2_3_PHASES_64_A_NOTATTACHED:
            case IEC_60309_2_3_PHASES_UNKNOWN_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.PHASE_NOTATTACHED;
                break;
            case UNKNOWN_NOTATTACHED:
            case UNMAPPED_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.UNKNOWN_NOTATTACHED;
                break;
            case TESLA_SPECIFIC_NOTATTACHED:
            case TESLA_SUPERCHARGER_NOTATTACHED:
            case TESLA_ROADSTERCHARGER_NOTATTACHED:
                connectorResourceType = ConnectorResourceType.TESLA_NOTATTACHED;
                break;
            // Reached by the _STATIC constants of ConnectorTypeEnum, which have no case here; for
            // example "CHADEMO_ATTACHED_STATIC" parses but yields UNKNOWN_NOTATTACHED rather than
            // a Chademo type.
            default:
                connectorResourceType = ConnectorResourceType.UNKNOWN_NOTATTACHED;
                break;
        }
        // Every branch assigns an unsuffixed constant, so the result can go straight into
        // resolveResourceType or toInvalidResourceType.
        return connectorResourceType;
    }


    /**
     * Returns a new list of the map's values ordered by MatchesVehicleSocketComparator(true),
     * active connectors first and then by descending maximum power. A null or empty map yields an
     * empty, modifiable list rather than null.
     */
    public static List<EmspConnectorDetail> sortedConnectorDetails(HashMap<String, EmspConnectorDetail> connectorDetailMap) {
        List<EmspConnectorDetail> emspConnectorDetails = new ArrayList<>();

        if (connectorDetailMap != null && !connectorDetailMap.isEmpty()) {
            // Values are gathered in HashMap iteration order, which is unspecified;
            // Collections.sort is stable, so entries that tie on both activity and power keep that
            // unspecified relative order.
            ArrayList<String> connectorKeySet = new ArrayList<>(connectorDetailMap.keySet());
            for (String key : connectorKeySet) {
                emspConnectorDetails.add(connectorDetailMap.get(key));
            }
            // Passing true makes active entries sort ahead of inactive ones.
            Collections.sort(emspConnectorDetails, new ConnectorResourceMapper.MatchesVehicleSocketComparator(true));
        }
        return emspConnectorDetails;
    }


    /**
     * Two-level ordering: the isActive value decides first, maximum power breaks ties.
     */
    public static class MatchesVehicleSocketComparator implements Comparator<EmspConnectorDetail> {
        /**
         * Which isActive value sorts first: true puts active entries first, false puts inactive
         * entries first.
         */
        private final boolean matchesAttached;

        public MatchesVehicleSocketComparator(boolean matchesAttached) {
            this.matchesAttached = matchesAttached;
        }

        @Override
        public int compare(EmspConnectorDetail c1, EmspConnectorDetail c2) {
            // The outer XOR is true only when the two isActive values differ. Then c1.isActive() ^
            // matchesAttached is false exactly when c1 has the preferred value, giving -1 so c1
            // comes first. Example with matchesAttached true: c1 active, c2 inactive gives true ^
            // true = false, so -1; swapped, false ^ true = true, so 1. Since ^ binds tighter than
            // ?:, the inner condition reads (c1.isActive() ^ matchesAttached).
            int matchesAttachedVehicle =

                    c1.isActive() ^ c2.isActive()
                            ? c1.isActive() ^ matchesAttached ? 1 : -1
                            : 0;

            // A difference in activity decides alone; power is only compared when both entries
            // have the same isActive value.
            if (matchesAttachedVehicle != 0) {
                return matchesAttachedVehicle;
            }

            // Comparing c2 against c1 reverses the natural order so the highest power sorts first:
            // with c1 at 50 and c2 at 150, 150 compared to 50 is positive, so c2 is placed before
            // c1.
            return c2.getMaxPower().compareTo(c1.getMaxPower());
        }
    }

    /**
     * Sets each charging point's flagged value from its connectors: true if at least one connector
     * reports isFast(), false otherwise. A null or empty list does nothing, and points that are
     * null or have a null or empty connector list are skipped and keep whatever flag they already
     * had.
     */
    public static void updateAttachedFlags(List<ChargingPoint> evseList){
        if(evseList != null && !evseList.isEmpty()) {
            for (ChargingPoint chargingPoint : evseList) {
                if(chargingPoint != null && chargingPoint.getConnectorTypes() != null && !chargingPoint.getConnectorTypes().isEmpty()){
                    // Starts at false for every point scanned, so a point whose connectors are all
                    // non-fast is set to false even if it was flagged before.
                    boolean isAttached = false;
                    for (ConnectorType connectorType : chargingPoint.getConnectorTypes()) {
                        // The scan stops at the first fast connector; the assignment inside can
                        // only store true because it runs only when isFast() returned true.
                        if (connectorType.isFast()) {
                            isAttached = connectorType.isFast();
                            break;
                        }
                    }
                    // Written once per scanned point, after its connectors have been checked.
                    chargingPoint.setFlagged(isAttached);
                }
            }
        }
    }



    /**
     * Twelve connector families, each in attached and not-attached form, each with four display
     * states: _UNAVAILABLE, _INVALID, unsuffixed and _STATIC. Methods above build variants by
     * appending these suffixes to a constant's name, so renaming a constant or breaking the
     * FAMILY_FORM_STATE naming makes Enum.valueOf throw at run time rather than at compile time.
     */
    public enum ConnectorResourceType {
        /**
         * Declaration order sets the iteration order of the EnumMap, independent of the order of
         * the put calls in the static block.
         */
        AC_CHINA_ATTACHED_UNAVAILABLE,
        AC_CHINA_ATTACHED_INVALID,
        AC_CHINA_ATTACHED,
        AC_CHINA_ATTACHED_STATIC,
        AC_CHINA_NOTATTACHED_UNAVAILABLE,
        AC_CHINA_NOTATTACHED_INVALID,
        AC_CHINA_NOTATTACHED,
        AC_CHINA_NOTATTACHED_STATIC,
        DC_CHINA_ATTACHED_UNAVAILABLE,
        DC_CHINA_ATTACHED_INVALID,
        DC_CHINA_ATTACHED,
        DC_CHINA_ATTACHED_STATIC,
        DC_CHINA_NOTATTACHED_UNAVAILABLE,
        DC_CHINA_NOTATTACHED_INVALID,
        DC_CHINA_NOTATTACHED,
        DC_CHINA_NOTATTACHED_STATIC,
        CHADEMO_ATTACHED_UNAVAILABLE,
        CHADEMO_ATTACHED_INVALID,
        CHADEMO_ATTACHED,
        CHADEMO_ATTACHED_STATIC,
        CHADEMO_NOTATTACHED_UNAVAILABLE,
        CHADEMO_NOTATTACHED_INVALID,
        CHADEMO_NOTATTACHED,
        CHADEMO_NOTATTACHED_STATIC,
        DOMESTIC_ATTACHED_UNAVAILABLE,
        DOMESTIC_ATTACHED_INVALID,
        DOMESTIC_ATTACHED,
        DOMESTIC_ATTACHED_STATIC,
        DOMESTIC_NOTATTACHED_UNAVAILABLE,
        DOMESTIC_NOTATTACHED_INVALID,
        DOMESTIC_NOTATTACHED,
        DOMESTIC_NOTATTACHED_STATIC,
        TYPE_1_ATTACHED_UNAVAILABLE,
        TYPE_1_ATTACHED_INVALID,
        TYPE_1_ATTACHED,
        TYPE_1_ATTACHED_STATIC,
        TYPE_1_NOTATTACHED_UNAVAILABLE,
        TYPE_1_NOTATTACHED_INVALID,
        TYPE_1_NOTATTACHED,
        TYPE_1_NOTATTACHED_STATIC,
        TYPE_1_COMBO_ATTACHED_UNAVAILABLE,
        TYPE_1_COMBO_ATTACHED_INVALID,
        TYPE_1_COMBO_ATTACHED,
        TYPE_1_COMBO_ATTACHED_STATIC,
        TYPE_1_COMBO_NOTATTACHED_UNAVAILABLE,
        TYPE_1_COMBO_NOTATTACHED_INVALID,
        TYPE_1_COMBO_NOTATTACHED,
        TYPE_1_COMBO_NOTATTACHED_STATIC,
        TYPE_2_COMBO_ATTACHED_UNAVAILABLE,
        TYPE_2_COMBO_ATTACHED_INVALID,
        TYPE_2_COMBO_ATTACHED,
        TYPE_2_COMBO_ATTACHED_STATIC,
        TYPE_2_COMBO_NOTATTACHED_UNAVAILABLE,
        TYPE_2_COMBO_NOTATTACHED_INVALID,
        TYPE_2_COMBO_NOTATTACHED,
        TYPE_2_COMBO_NOTATTACHED_STATIC,
        TYPE_2_ATTACHED_UNAVAILABLE,
        TYPE_2_ATTACHED_INVALID,
        TYPE_2_ATTACHED,
        TYPE_2_ATTACHED_STATIC,
        TYPE_2_NOTATTACHED_UNAVAILABLE,
        TYPE_2_NOTATTACHED_INVALID,
        TYPE_2_NOTATTACHED,
        TYPE_2_NOTATTACHED_STATIC,
        PHASE_ATTACHED_UNAVAILABLE,
        PHASE_ATTACHED_INVALID,
        PHASE_ATTACHED,
        PHASE_ATTACHED_STATIC,
        PHASE_NOTATTACHED_UNAVAILABLE,
        PHASE_NOTATTACHED_INVALID,
        PHASE_NOTATTACHED,
        PHASE_NOTATTACHED_STATIC,
        TESLA_ATTACHED_UNAVAILABLE,
        TESLA_ATTACHED_INVALID,
        TESLA_ATTACHED,
        TESLA_ATTACHED_STATIC,
        TESLA_NOTATTACHED_UNAVAILABLE,
        TESLA_NOTATTACHED_INVALID,
        TESLA_NOTATTACHED,
        TESLA_NOTATTACHED_STATIC,
        TYPE_3_ATTACHED_UNAVAILABLE,
        TYPE_3_ATTACHED_INVALID,
        TYPE_3_ATTACHED,
        TYPE_3_ATTACHED_STATIC,
        TYPE_3_NOTATTACHED_UNAVAILABLE,
        TYPE_3_NOTATTACHED_INVALID,
        TYPE_3_NOTATTACHED,
        TYPE_3_NOTATTACHED_STATIC,
        UNKNOWN_ATTACHED_UNAVAILABLE,
        UNKNOWN_ATTACHED_INVALID,
        UNKNOWN_ATTACHED,
        UNKNOWN_ATTACHED_STATIC,
        UNKNOWN_NOTATTACHED_UNAVAILABLE,
        UNKNOWN_NOTATTACHED_INVALID,
        UNKNOWN_NOTATTACHED,
        UNKNOWN_NOTATTACHED_STATIC,
    }

    public enum ConnectorFormat {
        NOTATTACHED,
        ATTACHED,
        UNKNOWN,
        UNMAPPED
    }

    /**
     * Parsed from raw strings by fromConnectorTypeName, so each constant name must match the
     * incoming text exactly; renaming one silently sends that input to the unknown fallback.
     */
    public enum ConnectorTypeEnum {
        GBT_20234_2_ATTACHED,
        GBT_20234_3_ATTACHED,
        CHADEMO_ATTACHED,
        DOMESTIC_A_ATTACHED,
        DOMESTIC_B_ATTACHED,
        DOMESTIC_C_ATTACHED,
        DOMESTIC_D_ATTACHED,
        DOMESTIC_E_ATTACHED,
        DOMESTIC_F_ATTACHED,
        DOMESTIC_G_ATTACHED,
        DOMESTIC_H_ATTACHED,
        DOMESTIC_I_ATTACHED,
        DOMESTIC_J_ATTACHED,
        DOMESTIC_K_ATTACHED,
        DOMESTIC_L_ATTACHED,
        IEC_62196_TYPE_1_ATTACHED,
        IEC_62196_TYPE_1_COMBO_ATTACHED,
        IEC_62196_TYPE_2_ATTACHED,
        IEC_62196_TYPE_2_COMBO_ATTACHED,
        IEC_62196_TYPE_3_A_ATTACHED,
        IEC_62196_TYPE_3_C_ATTACHED,
        IEC_60309_2_1_PHASE_ATTACHED,
        IEC_60309_2_3_PHASES_UNKNOWN_ATTACHED,
        IEC_60309_2_3_PHASES_16_A_ATTACHED,
        IEC_60309_2_3_PHASES_32_A_ATTACHED,
        IEC_60309_2_3_PHASES_64_A_ATTACHED,
        TESLA_SPECIFIC_ATTACHED,
        TESLA_ROADSTERCHARGER_ATTACHED,
        TESLA_SUPERCHARGER_ATTACHED,
        UNKNOWN_ATTACHED,
        UNMAPPED_ATTACHED,
        GBT_20234_2_NOTATTACHED,
        GBT_20234_3_NOTATTACHED,
        CHADEMO_NOTATTACHED,
        DOMESTIC_A_NOTATTACHED,
        DOMESTIC_B_NOTATTACHED,
        DOMESTIC_C_NOTATTACHED,
        DOMESTIC_D_NOTATTACHED,
        DOMESTIC_E_NOTATTACHED,
        DOMESTIC_F_NOTATTACHED,
        DOMESTIC_G_NOTATTACHED,
        DOMESTIC_H_NOTATTACHED,
        DOMESTIC_I_NOTATTACHED,
        DOMESTIC_J_NOTATTACHED,
        DOMESTIC_K_NOTATTACHED,
        DOMESTIC_L_NOTATTACHED,
        IEC_62196_TYPE_1_NOTATTACHED,
        IEC_62196_TYPE_1_COMBO_NOTATTACHED,
        IEC_62196_TYPE_2_NOTATTACHED,
        IEC_62196_TYPE_2_COMBO_NOTATTACHED,
        IEC_62196_TYPE_3_A_NOTATTACHED,
        IEC_62196_TYPE_3_C_NOTATTACHED,
        IEC_60309_2_1_PHASE_NOTATTACHED,
        IEC_60309_2_3_PHASES_UNKNOWN_NOTATTACHED,
        IEC_60309_2_3_PHASES_16_A_NOTATTACHED,
        IEC_60309_2_3_PHASES_32_A_NOTATTACHED,
        IEC_60309_2_3_PHASES_64_A_NOTATTACHED,
        TESLA_SPECIFIC_NOTATTACHED,
        TESLA_ROADSTERCHARGER_NOTATTACHED,
        TESLA_SUPERCHARGER_NOTATTACHED,
        UNKNOWN_NOTATTACHED,
        UNMAPPED_NOTATTACHED,
        /**
         * The _STATIC forms start here; fromConnectorTypeName has no case for any of them, so each
         * maps to UNKNOWN_NOTATTACHED through its default branch.
         */
        GBT_20234_2_ATTACHED_STATIC,
        GBT_20234_3_ATTACHED_STATIC,
        CHADEMO_ATTACHED_STATIC,
        DOMESTIC_A_ATTACHED_STATIC,
        DOMESTIC_B_ATTACHED_STATIC,
        DOMESTIC_C_ATTACHED_STATIC,
        DOMESTIC_D_ATTACHED_STATIC,
        DOMESTIC_E_ATTACHED_STATIC,
        DOMESTIC_F_ATTACHED_STATIC,
        DOMESTIC_G_ATTACHED_STATIC,
        DOMESTIC_H_ATTACHED_STATIC,
        DOMESTIC_I_ATTACHED_STATIC,
        DOMESTIC_J_ATTACHED_STATIC,
        DOMESTIC_K_ATTACHED_STATIC,
        DOMESTIC_L_ATTACHED_STATIC,
        IEC_62196_TYPE_1_ATTACHED_STATIC,
        IEC_62196_TYPE_1_COMBO_ATTACHED_STATIC,
        IEC_62196_TYPE_2_ATTACHED_STATIC,
        IEC_62196_TYPE_2_COMBO_ATTACHED_STATIC,
        IEC_62196_TYPE_3_A_ATTACHED_STATIC,
        IEC_62196_TYPE_3_C_ATTACHED_STATIC,
        IEC_60309_2_1_PHASE_ATTACHED_STATIC,
        IEC_60309_2_3_PHASES_UNKNOWN_ATTACHED_STATIC,
        IEC_60309_2_3_PHASES_16_A_ATTACHED_STATIC,
        IEC_60309_2_3_PHASES_32_A_ATTACHED_STATIC,
        IEC_60309_2_3_PHASES_64_A_ATTACHED_STATIC,
        TESLA_SPECIFIC_ATTACHED_STATIC,
        TESLA_ROADSTERCHARGER_ATTACHED_STATIC,
        TESLA_SUPERCHARGER_ATTACHED_STATIC,
        UNKNOWN_ATTACHED_STATIC,
        UNMAPPED_ATTACHED_STATIC,
        GBT_20234_2_NOTATTACHED_STATIC,
        GBT_20234_3_NOTATTACHED_STATIC,
        CHADEMO_NOTATTACHED_STATIC,
        DOMESTIC_A_NOTATTACHED_STATIC,
        DOMESTIC_B_NOTATTACHED_STATIC,
        DOMESTIC_C_NOTATTACHED_STATIC,
        DOMESTIC_D_NOTATTACHED_STATIC,
        DOMESTIC_E_NOTATTACHED_STATIC,
        DOMESTIC_F_NOTATTACHED_STATIC,
        DOMESTIC_G_NOTATTACHED_STATIC,
        DOMESTIC_H_NOTATTACHED_STATIC,
        DOMESTIC_I_NOTATTACHED_STATIC,
        DOMESTIC_J_NOTATTACHED_STATIC,
        DOMESTIC_K_NOTATTACHED_STATIC,
        DOMESTIC_L_NOTATTACHED_STATIC,
        IEC_62196_TYPE_1_NOTATTACHED_STATIC,
        IEC_62196_TYPE_1_COMBO_NOTATTACHED_STATIC,
        IEC_62196_TYPE_2_NOTATTACHED_STATIC,
        IEC_62196_TYPE_2_COMBO_NOTATTACHED_STATIC,
        IEC_62196_TYPE_3_A_NOTATTACHED_STATIC,
        IEC_62196_TYPE_3_C_NOTATTACHED_STATIC,
        IEC_60309_2_1_PHASE_NOTATTACHED_STATIC,
        IEC_60309_2_3_PHASES_UNKNOWN_NOTATTACHED_STATIC,
        IEC_60309_2_3_PHASES_16_A_NOTATTACHED_STATIC,
        IEC_60309_2_3_PHASES_32_A_NOTATTACHED_STATIC,
        IEC_60309_2_3_PHASES_64_A_NOTATTACHED_STATIC,
        TESLA_SPECIFIC_NOTATTACHED_STATIC,
        TESLA_ROADSTERCHARGER_NOTATTACHED_STATIC,
        TESLA_SUPERCHARGER_NOTATTACHED_STATIC,
        UNKNOWN_NOTATTACHED_STATIC,
        UNMAPPED_NOTATTACHED_STATIC
    }
}
