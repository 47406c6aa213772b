package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** ONB-08: a service that no longer serves this app version leads to the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class UpdateApplicationActivityTest {

    private static AlertDialog dialogOf(UpdateApplicationActivity.DialogFlavor flavor,
                                        AtomicReference<ActivityController<UpdateApplicationActivity>> controller) {
        UpdateApplicationActivity.show(flavor);
        Intent intent = shadowOf(OscarApplication.getInstance()).getNextStartedActivity();
        controller.set(Robolectric.buildActivity(UpdateApplicationActivity.class, intent).setup());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anUpgradeRequiredAnswerPromptsTheMandatoryUpdateThatOpensTheStore() throws Exception {
        AtomicReference<ActivityController<UpdateApplicationActivity>> controller = new AtomicReference<>();
        try (OnbBackend backend = new OnbBackend()) {
            backend.on("GET /endpoint/sundown/DE", new MockResponse().setResponseCode(426));
            RetrofitClientFactory factory = CoreTestSupport.provided("retrofitClientFactoryProvider");
            AtomicReference<Throwable> error = new AtomicReference<>();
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
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE) == null
                || dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixtatia.mm.android", store.getDataString());
        assertTrue(activity.isFinishing());
        controller.get().destroy();
    }

    @Test
    public void aSuggestedUpdateCanBeSkippedOnToTheDashboard() {
        AtomicReference<ActivityController<UpdateApplicationActivity>> controller = new AtomicReference<>();
        AlertDialog dialog = dialogOf(UpdateApplicationActivity.DialogFlavor.SUGGESTED, controller);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        UpdateApplicationActivity activity = controller.get().get();
        assertTrue(activity.isFinishing());
        assertEquals(DrawerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!CoreTestSupport.prefs().lastUpdateIgnoreWasMoreThanThreeDaysAgo());
        controller.get().destroy();
    }

    @Test
    public void theSamePromptIsNotStartedTwiceWhileItShows() {
        AtomicReference<ActivityController<UpdateApplicationActivity>> controller = new AtomicReference<>();
        dialogOf(UpdateApplicationActivity.DialogFlavor.MANDATORY, controller);
        UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.MANDATORY);
        assertNull(shadowOf(OscarApplication.getInstance()).getNextStartedActivity());
        controller.get().destroy();
    }
}
