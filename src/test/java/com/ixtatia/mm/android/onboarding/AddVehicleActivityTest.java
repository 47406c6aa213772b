/*
 * Checks that a 404 on the user-profile path whose JSON message says the user is missing sends the
 * app to the add-vehicle screen as a fresh task, and that the screen's two buttons lead on to
 * adding a vehicle or to signing out. askForTheUser builds an OkHttp client whose last interceptor
 * makes up the 404 itself, so NonexistentUserInterceptor sees a real response chain with no
 * server. Whatever the interceptor started is then read off the application's shadow. The second
 * test shows that a different message, or the same message on another path, starts nothing.
 */
package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.http.interceptor.NonexistentUserInterceptor;
import com.ixtatia.mm.android.data.mbe.MBERetrofitClient;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.ixtatia.mm.android.productiontracker.AddNewOrOrderedVehicleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class AddVehicleActivityTest {

    /** Asks the backend for the user, which answers 404 with the message (no network: the answer is made here). */
    private static Intent askForTheUser(String path, String message) throws IOException {
        // Interceptors run in the order added, so NonexistentUserInterceptor receives the response
        // built by the lambda after it; that lambda never calls chain.proceed, so no connection is
        // made and the host is never resolved.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NonexistentUserInterceptor(new ObjectMapper()))
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("Not Found")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"message\":\"" + message + "\"}")).build())
                .build();
        // The response is closed at once because only the interceptor's side effect, starting an
        // activity, is checked.
        client.newCall(new Request.Builder().url("https://ui.backend.example" + path).build()).execute().close();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, which the second test relies on.
        return shadowOf(OscarApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void anAccountWithoutUserIsAskedToAddAVehicle() throws IOException {
        Intent intent = askForTheUser(MBERetrofitClient.ME_PATH, "User not found in SGT");
        assertEquals(AddVehicleActivity.class.getName(), intent.getComponent().getClassName());
        // Masking with the two flags requires both to be set while ignoring any other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // The captured redirect intent is reused, so the screen runs with the extras the
        // interceptor sent.
        AddVehicleActivity activity = Robolectric.buildActivity(AddVehicleActivity.class, intent).setup().get();
        activity.findViewById(R.id.add_vehicle_button).performClick();
        assertEquals(AddNewOrOrderedVehicleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Signing in right before the logout click makes isAuthenticated true, so the final
        // assertFalse shows that the logout cleared the session.
        OAuthService session = OnbBackend.signIn();
        activity.findViewById(R.id.add_vehicle_logout_button).performClick();
        assertEquals(AppStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.isAuthenticated());
    }

    @Test
    public void otherMissingAnswersDoNotLeaveTheScreen() throws IOException {
        // Each call must return null, meaning the interceptor started no screen for either
        // mismatch.
        assertNull(askForTheUser(MBERetrofitClient.ME_PATH, "Vehicle not found"));
        assertNull(askForTheUser("/api/v1/user", "User not found in SGT"));
    }
}
