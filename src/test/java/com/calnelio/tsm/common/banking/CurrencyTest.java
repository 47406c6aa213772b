/*
 * Checks that Currency.getAmountDisplay puts the symbol after the amount for 978, before it for
 * 840, and leaves an unknown code's amount bare.
 */
package com.calnelio.tsm.common.banking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CurrencyTest {

    @Test
    public void symbolGoesAfterOrBeforeTheAmountByCurrency() {
        assertEquals("12.50\u20ac", Currency.getAmountDisplay(978, "12.50"));
        assertEquals("$12.50", Currency.getAmountDisplay(840, "12.50"));
    }

    @Test
    public void unknownCodeLeavesTheAmountAsItIs() {
        assertEquals("12.50", Currency.getAmountDisplay(1, "12.50"));
    }
}
