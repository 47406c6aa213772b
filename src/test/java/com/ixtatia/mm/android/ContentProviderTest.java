/*
 * Tests the app's ContentProvider through the legal screen. The legal toolbar's first menu action
 * starts an ACTION_SEND intent of type application/pdf, and the provider reports the same type for
 * the URI in EXTRA_STREAM. Asking the provider for any other file name throws
 * FileNotFoundException.
 */
package com.ixtatia.mm.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.legal.LegalToolbar;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legal toolbar shares the legal information PDF under the app's provider. */
@RunWith(RobolectricTestRunner.class)
public class ContentProviderTest {

    @Test
    public void theShareActionOffersTheProvidersPdf() throws Exception {
        Robolectric.setupContentProvider(ContentProvider.class, OscarApplication.getInstance().getPackageName());
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, LegalActivity.createIntent(OscarApplication.getInstance())).setup().get();
        LegalToolbar toolbar = new LegalToolbar(legal);
        toolbar.setup("Legal");
        // The share is taken to be the menu's first item, so reordering the menu changes what this
        // click runs.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);

        // The started intent is read from the application's shadow, which records the activity
        // starts.
        Intent share = shadowOf(OscarApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("application/pdf", OscarApplication.getInstance().getContentResolver().getType(pdf));

        // serving the bytes (openAssetFile -> AssetManager.openFd) needs the PDF stored uncompressed in the APK
    }

    @Test(expected = FileNotFoundException.class)
    public void noOtherFileIsServed() throws Exception {
        ContentProvider provider = Robolectric.setupContentProvider(ContentProvider.class, OscarApplication.getInstance().getPackageName());
        // other.pdf is not the shared file, so openAssetFile has to throw, and the expected
        // attribute on the test turns that throw into a pass.
        AssetFileDescriptor ignored = provider.openAssetFile(Uri.parse("content://" + OscarApplication.getInstance().getPackageName() + "/other.pdf"), "r");
    }
}
