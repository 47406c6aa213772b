/*
 * Holds one currency's code, symbol, conversion rate and symbol position, and formats an amount by
 * finding the code in CurrencyCode's table and adding that entry's symbol before or after the
 * text.
 */
package com.calnelio.tsm.common.banking;

public class Currency {
	public static final int BEFORE = 0;
	public static final int AFTER = 1;
	public String currencySymbol;
	public int conversionRate;
	public int position;
	public int code;

	public Currency(int code, String currencySymbol, int conversionRate, int position) {
		this.code = code;
		this.currencySymbol = currencySymbol;
		this.conversionRate = conversionRate;
		this.position = position;
	}

	public static String getAmountDisplay(int codeGiven, String amount) {
		int pos = CurrencyCode.getTableIndex(codeGiven);
		// An unknown code returns the amount unchanged.
		if (pos != -1) {
			String currencySymbol = CurrencyCode.CURRENCY_TABLE[pos].currencySymbol;
			// Any position other than BEFORE puts the symbol after; with symbol "$" and BEFORE,
			// "10.00" becomes "$10.00".
			if (CurrencyCode.CURRENCY_TABLE[pos].position == Currency.BEFORE) {
				amount = currencySymbol + amount;
			} else {
				amount = amount + currencySymbol;
			}
		}
		return amount;
	}
}
