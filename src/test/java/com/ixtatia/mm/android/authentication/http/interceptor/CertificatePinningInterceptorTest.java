/*
 * Checks which update dialog the CertificatePinningInterceptor asks for when a call fails
 * certificate pinning. A helper sends one request through a client whose next interceptor always
 * throws the peer-unverified error, then reads the flavour extra of whatever activity was started.
 * The tests compare that flavour for each kind of call, and check that no dialog is started after
 * a skip.
 */
package com.ixtatia.mm.android.authentication.http.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.onboarding.UpdateApplicationActivity;
import com.ixtatia.mm.android.settings.AppPreferences;

import java.io.IOException;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A certificate that no longer matches the pins asks for the update that fits the call. */
@RunWith(RobolectricTestRunner.class)
public class CertificatePinningInterceptorTest {

    /**
     * Returns the DIALOG_FLAVOR extra of the next started activity, or null when the interceptor
     * started none.
     */
    private static Object flavorAfterPinFailure(Request request) {
        AppPreferences prefs = CoreTestSupport.prefs();
        // Application interceptors run in the order they are added, so the interceptor under test
        // wraps the throwing one and sees its error on the way back to the caller.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CertificatePinningInterceptor(prefs, null))
                .addInterceptor(chain -> {
                    // Raises the pinning error for every request, so no network or real
                    // certificate is needed.
                    throw new SSLPeerUnverifiedException("Certificate pinning failure");
                })
                .build();
        try {
            client.newCall(request).execute();
            // Reached only if execute() returns normally, which would mean the interceptor
            // swallowed the error.
            fail("the pinning failure must reach the caller");
        } catch (SSLPeerUnverifiedException expected) {
            // rethrown
        } catch (IOException e) {
            // Any other IOException means the interceptor replaced the error, so it fails the test
            // instead of passing silently.
            throw new AssertionError(e);
        }
        // getNextStartedActivity takes the intent off the shadow's queue, so each helper call sees
        // only the activity started by its own request.
        Intent next = shadowOf(OscarApplication.getInstance()).getNextStartedActivity();
        return next == null ? null : next.getSerializableExtra("DIALOG_FLAVOR");
    }

    @Test
    public void eachKindOfCallGetsItsFlavour() {
        CoreTestSupport.prefs().setVhaRootUrl("https://vha.example/");
        // A GET to a host outside the VHA root expects the mandatory dialog.
        assertEquals(UpdateApplicationActivity.DialogFlavor.MANDATORY,
                flavorAfterPinFailure(new Request.Builder().url("https://portal.vendor.example/x").build()));
        // A POST below the VHA root expects the command flavour.
        assertEquals(UpdateApplicationActivity.DialogFlavor.SUGGESTED_COMMAND, flavorAfterPinFailure(new Request.Builder()
                .url("https://vha.example/commands").post(RequestBody.create(null, "{}")).build()));
        // A GET below the VHA root expects the plain suggestion.
        assertEquals(UpdateApplicationActivity.DialogFlavor.SUGGESTED,
                flavorAfterPinFailure(new Request.Builder().url("https://vha.example/status").build()));
    }

    @Test
    public void aSkippedSuggestionIsNotRepeatedWithinThreeDays() {
        // Once a skip is recorded, a pinning failure on another host expects no activity at all,
        // so the helper returns null.
        CoreTestSupport.prefs().markUpdateSkipped();
        assertNull(flavorAfterPinFailure(new Request.Builder().url("https://other.example/").build()));
    }
}
