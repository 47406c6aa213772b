package com.ixtatia.mm.android.legal.configurablewebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug build's test tool opens any typed address in the in-app web view. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurableWebviewActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        // The feature-enablements request is answered with an empty JSON array.
        backend = new OnbBackend().on("GET /api/v1/appdata/featureenablements", "[]");
        OnbBackend.signIn();
        OnbBackend.resetLibraryStatics();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void aTypedAddressOpensInTheWebViewWithAScheme() {
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, LegalActivity.createIntent(OscarApplication.getInstance())).setup().get();
        legal.findViewById(R.id.app_webview_link).performClick();
        Intent intent = shadowOf(legal).getNextStartedActivity();
        ConfigurableWebviewActivity activity = Robolectric.buildActivity(ConfigurableWebviewActivity.class, intent).setup().get();

        EditText url = activity.findViewById(R.id.url_edittext);
        // An address typed without any scheme.
        url.setText("portal.example.org/page");
        activity.findViewById(R.id.open_Url_button).performClick();

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SSOWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example.org/page", web.getDataString());
        // The field is rewritten with the completed address as well.
        assertEquals("http://portal.example.org/page", url.getText().toString());
    }
}
