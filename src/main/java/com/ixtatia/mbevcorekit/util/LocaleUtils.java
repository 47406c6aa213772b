package com.ixtatia.mbevcorekit.util;

import android.content.Context;
import android.os.Build;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Locale-aware number, price and language helpers.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static Locale getLocale(Context context) {
        if (context != null && context.getResources() != null
                && context.getResources().getConfiguration() != null) {
            Locale locale = Build.VERSION.SDK_INT >= 24
                    ? context.getResources().getConfiguration().getLocales().get(0)
                    : context.getResources().getConfiguration().locale;
            if (locale != null) {
                return locale;
            }
        }
        return Locale.getDefault();
    }

    /**
     * Two-letter language code of the app's locale, e.g. "de".
     */
    public static String getLanguageCode(Context context) {
        return getLocale(context).getLanguage();
    }

    /**
     * Two-letter language code of the device's default locale.
     */
    public static String getDeviceLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The amount in the given ISO currency, e.g. "EUR" and 0.3 give "€0.30" in an English locale.
     * An unknown or empty currency code prints the number with the code after it.
     */
    public static String formatPrice(Context context, String currencyCode, double amount) {
        Locale locale = getLocale(context);
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        try {
            Currency currency = Currency.getInstance(currencyCode);
            format.setCurrency(currency);
            format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
            format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
            return format.format(amount);
        } catch (IllegalArgumentException | NullPointerException e) {
            NumberFormat number = NumberFormat.getNumberInstance(locale);
            number.setMinimumFractionDigits(2);
            number.setMaximumFractionDigits(2);
            String code = currencyCode == null ? "" : " " + currencyCode;
            return number.format(amount) + code;
        }
    }

    public static String formatCurrency(Context context, String currencyCode, Double amount) {
        return formatPrice(context, currencyCode, amount == null ? 0.0 : amount);
    }

    /**
     * Zero with two decimals in the app's locale, e.g. "0.00", for a price that is not known.
     */
    public static String getEmptyPrice(Context context) {
        NumberFormat number = NumberFormat.getNumberInstance(getLocale(context));
        number.setMinimumFractionDigits(2);
        number.setMaximumFractionDigits(2);
        return number.format(0);
    }
}
