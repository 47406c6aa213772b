/*
 * Reaches the logging screen through the legal overview's button and works on the files under the
 * app's logs directory. With logging on, MMA_Android.log has content, and the send button shares a
 * zip of it through the file provider. With logging off, clearing empties the log, and sending
 * then starts no activity and reports by toast. The switch state also carries over into a fresh
 * activity. The screen's log file name loads asynchronously, so each test waits until the private
 * logFileName field is set before acting. An OnbBackend is opened before each test and closed
 * after it.
 */
package com.ixtatia.mm.android.legal.configurablelogging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Switch;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.onboarding.OnbBackend;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The debug build's logging screen writes the log file, shares it zipped and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurableLoggingActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend();
        OnbBackend.resetLibraryStatics();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * Goes through the legal screen's button, as a user would, and builds the activity from the
     * intent it starts.
     */
    private static ConfigurableLoggingActivity openFromTheLegalScreen() {
        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, LegalActivity.createIntent(OscarApplication.getInstance())).setup().get();
        legal.findViewById(R.id.app_logging_configuration).performClick();
        Intent intent = shadowOf(legal).getNextStartedActivity();
        ConfigurableLoggingActivity activity = Robolectric.buildActivity(ConfigurableLoggingActivity.class, intent).setup().get();
        CoreTestSupport.await(() -> logFileName(activity) != null); // named after the current user once loaded
        return activity;
    }

    /**
     * Reads the private field by reflection, where null means not loaded yet; reflection failures
     * are rethrown unchecked so the lambda callers need not handle them.
     */
    private static Object logFileName(ConfigurableLoggingActivity activity) {
        try {
            java.lang.reflect.Field field = ConfigurableLoggingActivity.class.getDeclaredField("logFileName");
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The directory holding both the log file and the zips built for sharing.
     */
    private static File logs() {
        return new File(OscarApplication.getInstance().getFilesDir(), "logs");
    }

    @Test
    public void theLogIsWrittenAndSharedAsAZip() throws Exception {
        ConfigurableLoggingActivity activity = openFromTheLegalScreen();
        // Logging starts switched on, so the log already has content.
        assertTrue(((Switch) activity.findViewById(R.id.logging_switch)).isChecked());
        assertTrue(new File(logs(), "MMA_Android.log").length() > 0);

        activity.findViewById(R.id.logging_send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The send click starts a chooser, and the actual share intent sits in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/zip", share.getType());
        Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The zip is shared as a content URI under the app's file provider authority.
        assertEquals("com.ixtatia.mm.android.fileprovider", zip.getAuthority());

        File[] zips = logs().listFiles((dir, name) -> name.endsWith(".zip"));
        // Exactly one zip exists, and the shared URI's path must end with its name.
        assertEquals(1, zips.length);
        assertTrue(zip.getPath().endsWith(zips[0].getName()));
        java.util.List<String> entries = new java.util.ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zips[0]))) {
            // Collects every entry name, but only the log's presence is asserted.
            for (java.util.zip.ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.contains("MMA_Android.log"));
    }

    @Test
    public void withLoggingOffClearedLogsLeaveNothingToSend() {
        ConfigurableLoggingActivity activity = openFromTheLegalScreen();
        ((Switch) activity.findViewById(R.id.logging_switch)).setChecked(false);
        activity.findViewById(R.id.logging_clear).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debounced clicks come back on
        assertEquals(CoreTestSupport.string(R.string.Logging_Deleted_Successfully), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(logs(), "MMA_Android.log").length() > 0);

        activity.findViewById(R.id.logging_send).performClick();
        // Lets the debounced click run before checking its outcome.
        ShadowLooper.idleMainLooper();
        // No chooser is started; the empty log is reported by toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(CoreTestSupport.string(R.string.Logging_No_Existing_Or_Empty_File), ShadowToast.getTextOfLatestToast());

        // the choice stays for the next visit
        ConfigurableLoggingActivity again = Robolectric.buildActivity(ConfigurableLoggingActivity.class).setup().get();
        // A new activity, built without the legal screen's intent, reads the stored choice.
        assertFalse(((Switch) again.findViewById(R.id.logging_switch)).isChecked());
    }
}
