/*
 * Tests the in-app web view for signed-in pages against the onboarding test backend. open launches
 * the screen from a throwaway caller with a page address and title, then builds the started intent
 * into the real activity. The first test signs in and checks the bearer header and title. It then
 * follows a PDF blob download: the download listener, the injected JavaScript, and the bridge that
 * writes a file to Downloads and posts a notification. The second test opens the page with no
 * session and expects the login screen to start instead.
 */
package com.ixtatia.mm.android.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.sso.helper.BlobJavaScriptInterface;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Signed-in web pages open inside the app with the user's token; their PDFs are saved. */
@RunWith(RobolectricTestRunner.class)
public class SSOWebViewActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend();
        // Clears static state kept by libraries, so one test's sign-in does not carry into the
        // next.
        OnbBackend.resetLibraryStatics();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private SSOWebViewActivity open(String url) {
        // The caller activity only receives the launch intent; it never shows anything itself.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen title comes from the string resource passed here, and the title check below
        // relies on it.
        SSOWebViewActivity.launch(caller, new SSOWebViewConfiguration(url, R.string.Profile_MyMessages, 0));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SSOWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void aSignedInPageLoadsWithTheUsersTokenAndSavesItsPdf() throws Exception {
        OnbBackend.signIn();
        String page = backend.base() + "/messages";
        SSOWebViewActivity activity = open(page);
        WebView web = activity.findViewById(R.id.ssowebview);
        // The page loads asynchronously, so the test waits until the web view has requested
        // exactly this address.
        CoreTestSupport.await(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        // The access token that signIn leaves behind, "at-1", is sent as a bearer Authorization
        // header with the page load.
        assertEquals("Bearer at-1", shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(CoreTestSupport.string(R.string.Profile_MyMessages), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // a PDF blob of the portal is read inside the page and handed to the app's bridge
        String blob = "blob:https://inbox.portal.vendor.example/4711";
        // Simulates the page starting a download of a PDF blob, which the web view cannot fetch as
        // a normal URL.
        shadowOf(web).getDownloadListener().onDownloadStart(blob, "agent", "", "application/pdf", 10);
        // The screen answers by loading a javascript: URL that names the blob, so the blob is read
        // inside the page.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(blob));

        // Write permission is granted before the bridge is called, because the bridge saves into
        // public storage.
        shadowOf(OscarApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Downloads folder lies in the external storage
        java.nio.file.Path storage = org.robolectric.RuntimeEnvironment.getTempDirectory().create("storage");
        // Both the external and the public directory point at a temp folder, so Downloads resolves
        // under it and is removed with it.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The folder is created up front, so listFiles below gets a real directory.
        downloads.mkdirs();
        // The bridge is looked up under the name the page script uses, "MmaSsoWebView".
        BlobJavaScriptInterface bridge = (BlobJavaScriptInterface) shadowOf(web).getJavascriptInterface("MmaSsoWebView");
        // Hands the bridge a base64 data URL such as the page script would produce from the blob,
        // with a short text standing in for the PDF bytes.
        bridge.decodeBase64Data("data:application/pdf;base64," + Base64.encodeToString("%PDF-1.4 inbox".getBytes("US-ASCII"), Base64.NO_WRAP));

        // Saved inbox PDFs are named with the MMAInbox_ prefix and the .pdf extension; exactly one
        // must exist.
        File[] saved = downloads.listFiles((dir, name) -> name.startsWith("MMAInbox_") && name.endsWith(".pdf"));
        assertEquals(1, saved.length);
        // The file holds the decoded bytes, not the base64 text.
        assertEquals("%PDF-1.4 inbox", new String(Files.readAllBytes(saved[0].toPath()), "US-ASCII"));
        NotificationManager notifications = (NotificationManager) OscarApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Saving the file also posts exactly one notification.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void withoutAValidSessionTheLoginOpensInstead() {
        // No signIn here, so there is no valid session when the page opens.
        SSOWebViewActivity activity = open(backend.base() + "/messages");
        // The login is started asynchronously, so the test waits for any started activity before
        // reading it.
        CoreTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
