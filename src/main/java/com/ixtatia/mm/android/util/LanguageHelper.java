package com.ixtatia.mm.android.util;

import android.content.Context;

import com.ixtatia.mm.android.settings.AppPreferences;

import java.util.Locale;

/**
 * The user's language and country (chosen in onboarding, else the device's) and the forms the
 * servers and screens need: "de" (language code), "de-DE" (locale code, Accept-Language),
 * "de_DE" (stored form) and names to show.
 */
public class LanguageHelper {

    private final AppPreferences appPreferences;

    public LanguageHelper(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    /** The locale of the selected language and country, or the device's. */
    public Locale getLocale() {
        String language = appPreferences.getSelectedLanguage();
        String country = appPreferences.getSelectedCountry();
        if (Strings.isNullOrEmpty(language)) {
            return Locale.getDefault();
        }
        return new Locale(language, country == null ? "" : country);
    }

    public String getLanguageCode() {
        return getLanguageCode(getLocale());
    }

    /** The market the user selected, e.g. "DE"; the device's country when none is selected. */
    public String getMarketLanguage() {
        String country = appPreferences.getSelectedCountry();
        return Strings.isNullOrEmpty(country) ? Locale.getDefault().getCountry() : country;
    }

    /** The locale the app's documents are read in; the language given, English without one. */
    public Locale getSupportedLocale(Locale locale) {
        return locale == null || Strings.isNullOrEmpty(locale.getLanguage()) ? Locale.ENGLISH : locale;
    }

    public Locale getLanguage(Locale locale) {
        return getSupportedLocale(locale);
    }

    public String toAcceptLanguage(Locale locale) {
        return getAcceptLanguage(locale);
    }

    public String toLocaleParameter(Locale locale) {
        return getLocaleCode(locale);
    }

    /** The name of a language ("de" or "zh_TW") in that language, e.g. "Deutsch". */
    public String getLanguageName(String languageCode, Context context) {
        Locale locale = fromCode(languageCode);
        String name = locale.getCountry().isEmpty() ? locale.getDisplayLanguage(locale) : locale.getDisplayName(locale);
        return capitalize(name, locale);
    }

    /** The name of a country code, e.g. "DE" gives "Germany" in the device's language. */
    public String getCountryName(String countryCode, Context context) {
        if (countryCode == null) {
            return "";
        }
        String name = new Locale("", countryCode).getDisplayCountry();
        return name.isEmpty() ? countryCode : name;
    }

    public static String getLanguageCode(Locale locale) {
        return locale.getLanguage();
    }

    /** "de-DE", or "de" for a locale without country. */
    public static String getLocaleCode(Locale locale) {
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getAcceptLanguage(Locale locale) {
        return getLocaleCode(locale);
    }

    /** "de_DE", or "de" for a locale without country. */
    public static String formatLocale(Locale locale) {
        return localeToString(locale);
    }

    public static String localeToString(Locale locale) {
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }

    private static Locale fromCode(String code) {
        if (code == null) {
            return Locale.getDefault();
        }
        String[] parts = code.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    private static String capitalize(String value, Locale locale) {
        return value.isEmpty() ? value : value.substring(0, 1).toUpperCase(locale) + value.substring(1);
    }
}
