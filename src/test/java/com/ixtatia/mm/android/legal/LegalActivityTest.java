/*
 * Opens the legal overview, waits for its WebView to receive the provider text, then follows the
 * terms link into the leaf screen and checks its title and loaded page. The second test starts the
 * leaf screen directly and feeds URLs to its WebViewClient. A legal page URI switches the page in
 * place, while an ordinary web address starts the in-app web view activity with the current page's
 * title resource. Each legal page is addressed by the URI LegalPage gives it, used both as intent
 * data and as link target inside pages.
 */
package com.ixtatia.mm.android.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legal overview shows the provider, opens each legal page and the app support. */
@RunWith(RobolectricTestRunner.class)
public class LegalActivityTest {

    /**
     * The provider text loads asynchronously, so the helper waits until loadDataWithBaseURL has
     * been called before handing out the activity.
     */
    private static LegalActivity open() {
        LegalActivity activity = Robolectric.buildActivity(LegalActivity.class, LegalActivity.createIntent(OscarApplication.getInstance())).setup().get();
        CoreTestSupport.await(() -> shadowOf((WebView) activity.findViewById(R.id.legal_webView)).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    @Test
    public void theTermsOpenInTheLeafScreenWithTheAppSupportLinkFilledIn() {
        LegalActivity activity = open();
        String provider = shadowOf((WebView) activity.findViewById(R.id.legal_webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(provider.contains("Provider"));
        // The provider HTML as loaded has no link element left in it.
        assertFalse(provider.contains("<link"));

        activity.findViewById(R.id.terms_of_use_link).performClick();
        Intent leafIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LegalLeafActivity.class.getName(), leafIntent.getComponent().getClassName());
        // The leaf screen learns which page to show only from the intent data.
        assertEquals(LegalPage.TERMS_OF_USE.getUri(), leafIntent.getData());

        LegalLeafActivity leaf = Robolectric.buildActivity(LegalLeafActivity.class, leafIntent).setup().get();
        assertEquals(CoreTestSupport.string(R.string.Legal_TermsOfUse), ((TextView) leaf.findViewById(R.id.toolbar_title)).getText().toString());
        WebView body = leaf.findViewById(R.id.body);
        // The page body also loads asynchronously.
        CoreTestSupport.await(() -> shadowOf(body).getLastLoadData() != null);
        String terms = shadowOf(body).getLastLoadData().data;
        assertTrue(terms.contains("Terms of use"));
        // The app support placeholder was replaced before the page was loaded.
        assertFalse(terms.contains("$$APP_SUPPORT_LINK_PLACEHOLDER$$"));
        assertTrue(terms.contains("lang="));
    }

    @Test
    public void aLinkInsideAPageSwitchesThePageAndAWebLinkOpensTheWebView() {
        // Starts directly on the app description page, as an ACTION_VIEW with the page URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, LegalPage.APP_DESCRIPTION.getUri()).setClass(OscarApplication.getInstance(), LegalLeafActivity.class);
        LegalLeafActivity leaf = Robolectric.buildActivity(LegalLeafActivity.class, intent).setup().get();
        WebView body = leaf.findViewById(R.id.body);

        // A legal page URI is handled inside the screen, which switches the page and its toolbar
        // title.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, LegalPage.DATA_PROTECTION.getUri().toString());
        assertEquals(CoreTestSupport.string(R.string.Legal_DataProtection), ((TextView) leaf.findViewById(R.id.toolbar_title)).getText().toString());

        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://www.example.org/datenschutz");
        Intent web = shadowOf(leaf).getNextStartedActivity();
        assertEquals(SSOWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.org/datenschutz", web.getDataString());
        // The title resource of the page now showing, data protection, travels as
        // URL_TITLE_RES_ID.
        assertEquals(R.string.Legal_DataProtection, web.getIntExtra("URL_TITLE_RES_ID", 0));
    }
}
