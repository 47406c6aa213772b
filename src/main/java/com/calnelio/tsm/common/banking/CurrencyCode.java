package com.calnelio.tsm.common.banking;

/**
 * ISO 4217 numeric currency codes with their display symbol, the number of minor units per major
 * unit and whether the symbol goes before or after the amount.
 */
public final class CurrencyCode {

	public static final Currency[] CURRENCY_TABLE = {
			new Currency(978, "\u20ac", 100, Currency.AFTER),
			new Currency(840, "$", 100, Currency.BEFORE),
			new Currency(826, "\u00a3", 100, Currency.BEFORE),
			new Currency(756, " CHF", 100, Currency.AFTER),
			new Currency(392, "\u00a5", 1, Currency.BEFORE),
			new Currency(156, "\u00a5", 100, Currency.BEFORE),
			new Currency(124, "CA$", 100, Currency.BEFORE),
			new Currency(36, "A$", 100, Currency.BEFORE),
			new Currency(752, " kr", 100, Currency.AFTER),
			new Currency(578, " kr", 100, Currency.AFTER),
			new Currency(208, " kr", 100, Currency.AFTER),
			new Currency(985, " z\u0142", 100, Currency.AFTER),
	};

	private CurrencyCode() {
	}

	/**
	 * Index of the numeric code in CURRENCY_TABLE, or -1 for a code the table does not hold.
	 */
	public static int getTableIndex(int code) {
		for (int i = 0; i < CURRENCY_TABLE.length; i++) {
			if (CURRENCY_TABLE[i].code == code) {
				return i;
			}
		}
		return -1;
	}
}
