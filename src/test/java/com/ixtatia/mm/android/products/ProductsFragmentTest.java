/*
 * Tests the products list, hosted in a bare AppCompatActivity and fed by a DashTestBackend whose
 * vehicle has two products activated and one deactivated, and whose configuration holds a product
 * finder URL and a shop URL. The test checks which rows are shown, then that the finder opens
 * SSOWebViewActivity with its URL and that the shop row opens its URL with ACTION_VIEW.
 */
package com.ixtatia.mm.android.products;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductsFragmentTest {

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void activatedProductsAreListedAndOpenTheirPages() {
        backend.vehicle("MAIN_USER", enablement("PRODUCT_FINDER", "ACTIVATED") + "," + enablement("SHOP", "ACTIVATED") + ","
                + enablement("PRODUCT_TAB_MBRACE", "DEACTIVATED"), "{}");
        // These two URLs are what the finder and shop rows open, and the assertions at the end
        // look for them.
        backend.configuration("\"financialServicesProductFinderUrl\":\"https://finder.example/products\",\"onlineShopUrl\":\"https://shop.example/connect\"", "");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found just below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProductsFragment()).commitNow();

        View finder = host.findViewById(R.id.fragment_products_financial_product_finder);
        // Waits until the accessories row is gone, a sign that the enablements have been applied;
        // the other rows are asserted only after that.
        await(() -> host.findViewById(R.id.fragment_products_shop_accessoires).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, finder.getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.fragment_products_connect_me_shop).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.fragment_products_lifestyle_configurator).getVisibility());

        // The click is repeated until a start is recorded, so a click made before the row can open
        // its page doesn't fail the test.
        await(() -> {
            finder.performClick();
            return shadowOf(host).peekNextStartedActivity() != null;
        });
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(SSOWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL of the finder page travels inside the intent, so its host shows in toUri(0).
        assertTrue(page.toUri(0).contains("finder.example"));

        host.findViewById(R.id.fragment_products_connect_me_shop).performClick();
        Intent shop = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The shop opens the configured onlineShopUrl exactly, as the intent's data.
        assertEquals("https://shop.example/connect", shop.getDataString());
    }
}
