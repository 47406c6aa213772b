/*
 * Turns parking JSON codes and numeric values into display text, using AppResources strings and
 * Locale data. getStringForJSONValue maps single codes such as weekdays, trends, infrastructure,
 * payment methods, space types and one country code. The list and day-range helpers build on that
 * mapping. The tariff-unit and country helpers format minutes and ISO country codes. All members
 * are static, and the private constructor prevents instances.
 */
package com.ixtatia.mm.android.location.parking;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;

import java.util.List;

public class ParkingStringUtil {

    private ParkingStringUtil() {
    }

    /**
     * Formats a list of days of the week, collapsing common ranges.
     *
     * @param daysOfWeek JSON attribute
     * @return the formatted days, or an empty string if there are none
     */
    public static String formatDaysOfWeek(List<String> daysOfWeek) {
        if (daysOfWeek != null && !daysOfWeek.isEmpty()) {
            // if all days
            if (daysOfWeek.size() == 7) {
                return getStringForJSONValue("MON") + " - " + getStringForJSONValue("SUN");
            }
            // else if all workdays
            else if (daysOfWeek.size() == 5 && !daysOfWeek.contains("SAT") && !daysOfWeek.contains("SUN")) {
                return getStringForJSONValue("MON") + " - " + getStringForJSONValue("FRI");
            }
            // else if MON - SAT
            else if (daysOfWeek.size() == 6 && !daysOfWeek.contains("SUN")) {
                return getStringForJSONValue("MON") + " - " + getStringForJSONValue("SAT");
            }
            // else default
            else {
                // Any other set, for example MON and WED, is listed comma-separated in the given
                // order.
                return getStringForJSONList(daysOfWeek, true);
            }
        }

        return "";
    }

    public static String getStringForJSONValue(String jsonValue) {

        String result = "";
        // jsonValue must not be null, because a switch on a null String throws
        // NullPointerException. Any unmatched code falls through and returns "", which
        // getStringForJSONList treats as "no translation".
        switch (jsonValue) {

            // business hours, days of week
            case "MON":
                // Every "." is stripped from the short day names, so range texts such as "Mon -
                // Sun" carry no abbreviation periods.
                result = AppResources.getString(R.string.DayOfWeek_Monday_Short).replace(".", "");
                break;
            case "TUE":
                result = AppResources.getString(R.string.DayOfWeek_Tuesday_Short).replace(".", "");
                break;
            case "WED":
                result = AppResources.getString(R.string.DayOfWeek_Wednesday_Short).replace(".", "");
                break;
            case "THU":
                result = AppResources.getString(R.string.DayOfWeek_Thursday_Short).replace(".", "");
                break;
            case "FRI":
                result = AppResources.getString(R.string.DayOfWeek_Friday_Short).replace(".", "");
                break;
            case "SAT":
                result = AppResources.getString(R.string.DayOfWeek_Saturday_Short).replace(".", "");
                break;
            case "SUN":
                result = AppResources.getString(R.string.DayOfWeek_Sunday_Short).replace(".", "");
                break;

            // availabilities, trends
            case "stable":
                result = AppResources.getString(R.string.Parking_Availabilities_Stable);
                break;
            case "fillingup":
                result = AppResources.getString(R.string.Parking_Availabilities_Fillingup);
                break;
            case "emptying":
                result = AppResources.getString(R.string.Parking_Availabilities_Emptying);
                break;
            case "low":
                result = AppResources.getString(R.string.Parking_Availabilities_Manyspacesavailable);
                break;
            case "mid":
                result = AppResources.getString(R.string.Parking_Availabilities_Halfoccupied);
                break;
            case "high":
                result = AppResources.getString(R.string.Parking_Availabilities_Almostfullyoccupied);
                break;

            // infrastructure
            case "elevators":
                result = AppResources.getString(R.string.Parking_Infrastructure_Elevators);
                break;
            case "escalators":
                result = AppResources.getString(R.string.Parking_Infrastructure_Escalators);
                break;
            case "handicappedaccessible":
                result = AppResources.getString(R.string.Parking_Infrastructure_Handicappedaccessible);
                break;
            case "handicappedparkingspaces":
                result = AppResources.getString(R.string.Parking_Infrastructure_Handicappedparkingspaces);
                break;
            case "womenparkingspaces":
                result = AppResources.getString(R.string.Parking_Infrastructure_Womenparkingspaces);
                break;
            case "sanitationfacilities":
                result = AppResources.getString(R.string.Parking_Infrastructure_Sanitationfacilities);
                break;
            case "restroomavailable":
                result = AppResources.getString(R.string.Parking_Infrastructure_Restroomavailable);
                break;
            case "secureparking":
                result = AppResources.getString(R.string.Parking_Infrastructure_Secureparking);
                break;
            case "securitymanned":
                result = AppResources.getString(R.string.Parking_Infrastructure_Securitymanned);
                break;
            case "electricalchargingpoints":
                result = AppResources.getString(R.string.Parking_Infrastructure_Electricalchargingpoints);
                break;
            case "familyfriendly":
                result = AppResources.getString(R.string.Parking_Infrastructure_Familyfriendly);
                break;
            case "light":
                result = AppResources.getString(R.string.Parking_Infrastructure_Light);
                break;
            case "motorcycleparkingspaces":
                result = AppResources.getString(R.string.Parking_Infrastructure_Motorcycleparkingspaces);
                break;

            // payment methods
            case "cash":
                result = AppResources.getString(R.string.Parking_Payment_Cash);
                break;
            case "check":
                result = AppResources.getString(R.string.Parking_Payment_Check);
                break;
            case "americanexpress":
                result = AppResources.getString(R.string.Parking_Payment_Americanexpress);
                break;
            case "discover":
                result = AppResources.getString(R.string.Parking_Payment_Discover);
                break;
            case "visa":
                result = AppResources.getString(R.string.Parking_Payment_Visa);
                break;
            case "mastercard":
                result = AppResources.getString(R.string.Parking_Payment_Mastercard);
                break;
            case "dinersclub":
                result = AppResources.getString(R.string.Parking_Payment_Dinersclub);
                break;
            case "debitcard":
                result = AppResources.getString(R.string.Parking_Payment_Debitcard);
                break;
            case "creditcard":
                result = AppResources.getString(R.string.Parking_Payment_Creditcard);
                break;
            case "other":
                result = AppResources.getString(R.string.Parking_Other);
                break;

            // parking spot types
            case "handicapped":
                // Space-type codes reuse the infrastructure strings, so "handicapped" and
                // "handicappedparkingspaces" display the same text.
                result = AppResources.getString(R.string.Parking_Infrastructure_Handicappedparkingspaces);
                break;
            case "women":
                result = AppResources.getString(R.string.Parking_Infrastructure_Womenparkingspaces);
                break;
            case "family":
                result = AppResources.getString(R.string.Parking_Infrastructure_Familyfriendly);
                break;
            case "electric":
                result = AppResources.getString(R.string.Parking_Infrastructure_Electricalchargingpoints);
                break;


            // address
            case "DEU":
                // "DEU" is the only country code mapped here; other country codes return "".
                result = AppResources.getString(R.string.Parking_Details_Address_Country);
                break;
        }
        return result;
    }

    public static String getStringForJSONList(List<String> jsonList, boolean inline) {
        String result = "";
        if (jsonList != null) {
            for (int i = 0; i < jsonList.size(); i++) {
                String value = getStringForJSONValue(jsonList.get(i));
                // The identity check matches the "" literal that an unmatched code returns,
                // because equal string literals are the same interned object. An unknown code such
                // as "xyz" is therefore shown raw.
                if (value == "") {
                    result += jsonList.get(i);
                }
                else {
                    result += value;
                }
                // Separators go only between items. For example, cash and xyz inline give the cash
                // text followed by ", xyz". Non-inline lists use ",\n", which puts one item per
                // line.
                if (i < jsonList.size() - 1) {
                    if (inline) {
                        result += ", ";
                    }
                    else {
                        result += ",\n";
                    }
                }
            }
        }
        return result;
    }

    public static String getFormattedUnit(Integer unit) {
        String result = "";
        // unit is a number of minutes. null and 0 both give "".
        if (unit != null && unit != 0) {

            if (unit == 60) {
                result = "1 " + AppResources.getString(R.string.Parking_Tariff_Hour);
            }
            else if (unit == 1440) {
                result = "1 " + AppResources.getString(R.string.Parking_Tariff_Day);
            }
            else if (unit % 1440 == 0) {
                result = unit / 1440 + " " + AppResources.getString(R.string.Parking_Tariff_Days);
            }
            else if (unit % 60 == 0) {
                result = unit / 60 + " " + AppResources.getString(R.string.Parking_Tariff_Hours);
            }
            else {
                result = unit + " " + AppResources.getString(R.string.Units_Abbreviation_Minutes);
            }
        }
        return result;
    }

    /**
     * The country name, in the device language, of an ISO 3166 code ("DEU" or "DE" give
     * "Germany"); an unknown code comes back as it is, an empty one as "".
     */
    public static String getCountryByCode(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return "";
        }
        // Walks the two-letter codes and compares each one, and its three-letter form, ignoring
        // case. The first match wins, and its name is given in the default locale.
        for (String code : java.util.Locale.getISOCountries()) {
            java.util.Locale country = new java.util.Locale("", code);
            if (code.equalsIgnoreCase(countryCode) || country.getISO3Country().equalsIgnoreCase(countryCode)) {
                return country.getDisplayCountry();
            }
        }
        return countryCode;
    }
}
