/*
 * Covers the update prompt: a 426 answer from the sundown endpoint starts
 * UpdateApplicationActivity as a new task with the MANDATORY flavor, the mandatory and suggested
 * dialogs offer their own buttons, and a prompt that is already showing is not started again.
 * dialogOf() asks for a prompt through the static show() call, takes the started intent off the
 * application's shadow, builds the activity and returns the latest dialog. The controller is
 * handed out through an AtomicReference so each test can destroy the activity when it is done. The
 * mandatory test also renders the dialog in native graphics mode and checks that each text stands
 * out from the background beneath it.
 */
package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.sundown.SundownRepository;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A service that no longer serves this app version leads to the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateApplicationActivityTest {

    private static AlertDialog dialogOf(UpdateApplicationActivity.DialogFlavor flavor,
                                        AtomicReference<ActivityController<UpdateApplicationActivity>> controller) {
        // The started intent is then read from the application's shadow, not from an activity's.
        UpdateApplicationActivity.show(flavor);
        Intent intent = shadowOf(OscarApplication.getInstance()).getNextStartedActivity();
        controller.set(Robolectric.buildActivity(UpdateApplicationActivity.class, intent).setup());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUpgradeRequiredAnswerPromptsTheMandatoryUpdateThatOpensTheStore() throws Exception {
        AtomicReference<ActivityController<UpdateApplicationActivity>> controller = new AtomicReference<>();
        // The backend is closed as soon as the 426 has been handled; the activity built inside the
        // block is carried out of it through the controller reference.
        try (OnbBackend backend = new OnbBackend()) {
            // 426 is HTTP Upgrade Required; the status alone, with no body, is expected to lead to
            // the mandatory prompt.
            backend.on("GET /endpoint/sundown/DE", new MockResponse().setResponseCode(426));
            RetrofitClientFactory factory = CoreTestSupport.provided("retrofitClientFactoryProvider");
            AtomicReference<Throwable> error = new AtomicReference<>();
            // The success callback does nothing, because the request is expected to fail; the
            // captured error is the sign that the response was processed.
            new SundownRepository(factory).getSundownStatus("DE").subscribe(r -> { }, error::set);
            CoreTestSupport.await(() -> error.get() != null);

            Intent intent = shadowOf(OscarApplication.getInstance()).getNextStartedActivity();
            assertEquals(UpdateApplicationActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(UpdateApplicationActivity.DialogFlavor.MANDATORY, intent.getSerializableExtra("DIALOG_FLAVOR"));
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            controller.set(Robolectric.buildActivity(UpdateApplicationActivity.class, intent).setup());
        }
        UpdateApplicationActivity activity = controller.get().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ApplicationUpdate_Mandatory_Message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The mandatory dialog passes whether it has no negative button or hides it.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE) == null
                || dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);
        // title, message and button read on the dialog's background (drawn, next to each text)
        ShadowLooper.idleMainLooper();
        // The idle above lets the dialog lay out, so the decor view has a non-zero size;
        // createBitmap rejects a width or height of zero.
        View decor = dialog.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(frame));
        for (TextView text : new TextView[] {dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "android")),
                dialog.findViewById(android.R.id.message), dialog.getButton(DialogInterface.BUTTON_POSITIVE)}) {
            int[] at = new int[2];
            text.getLocationInWindow(at);
            // The pixel at the top-left corner of each text view, in window coordinates, stands
            // for its background; getLocationInWindow shares its origin with the decor bitmap.
            int background = frame.getPixel(at[0], at[1]);
            // Color.luminance runs from 0 for black to 1 for white, and the gap must exceed 0.4:
            // black text on white gives 1.0 and passes, while text at 0.7 on white gives 0.3 and
            // fails.
            assertTrue(text.getText() + " on " + Integer.toHexString(background),
                    Math.abs(Color.luminance(text.getCurrentTextColor()) - Color.luminance(background)) > 0.4f);
        }

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button must open the store page for the app's package through a market URI
        // and finish the prompt.
        assertEquals("market://details?id=com.ixtatia.mm.android", store.getDataString());
        assertTrue(activity.isFinishing());
        controller.get().destroy();
    }

    @Test
    public void aSuggestedUpdateCanBeSkippedOnToTheDashboard() {
        AtomicReference<ActivityController<UpdateApplicationActivity>> controller = new AtomicReference<>();
        AlertDialog dialog = dialogOf(UpdateApplicationActivity.DialogFlavor.SUGGESTED, controller);
        // Only the suggested flavor offers a negative button, and tapping it skips the update.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        UpdateApplicationActivity activity = controller.get().get();
        assertTrue(activity.isFinishing());
        assertEquals(DrawerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Skipping records the ignore, so right afterwards the more-than-three-days check must be
        // false.
        assertTrue(!CoreTestSupport.prefs().lastUpdateIgnoreWasMoreThanThreeDaysAgo());
        controller.get().destroy();
    }

    @Test
    public void theSamePromptIsNotStartedTwiceWhileItShows() {
        AtomicReference<ActivityController<UpdateApplicationActivity>> controller = new AtomicReference<>();
        dialogOf(UpdateApplicationActivity.DialogFlavor.MANDATORY, controller);
        // A second show() while the first prompt is up must start nothing.
        UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.MANDATORY);
        assertNull(shadowOf(OscarApplication.getInstance()).getNextStartedActivity());
        controller.get().destroy();
    }
}
