/*
 * Pins six R.id values to the numbers that generated view binders use for them, so any change in
 * resource numbering fails here.
 */
package com.ixtatia.mm.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ids the generated view binders name by number (res/values/public.xml). */
public class RTest {

    @Test
    public void theIdsWrittenAsNumbersKeepTheirValues() {
        assertEquals(2131230947, R.id.close_button);
        assertEquals(2131231954, R.id.transparent_loading_spinner);
        assertEquals(2131232097, R.id.toolbar_leafpage_close_button);
        assertEquals(2131232098, R.id.toolbar_leafpage_confirm_button);
        assertEquals(2131232100, R.id.toolbar_leafpage_title);
        assertEquals(2131232284, R.id.view_pager);
    }
}
