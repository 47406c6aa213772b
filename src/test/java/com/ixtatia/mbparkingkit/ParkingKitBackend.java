package com.ixtatia.mbparkingkit;

import com.ixtatia.mbparkingkit.api.RetrofitClientFactory;
import com.ixtatia.mbparkingkit.util.ParkingPreferences;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support of the parking tests: points the kit's service addresses at a MockWebServer, the way
 * LocationFragment copies the app's addresses into ParkingPreferences, and drops the kit's client
 * factory so that the next caller builds its clients from them.
 */
public final class ParkingKitBackend {

    private ParkingKitBackend() {
    }

    public static ParkingPreferences preferences() {
        return ParkingPreferences.Companion.getInstance(RuntimeEnvironment.getApplication());
    }

    public static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        String base = server.url("/").toString().replaceAll("/$", "");
        ParkingPreferences preferences = preferences();
        preferences.setParkingServiceUrl(base);
        preferences.setParkingOnstreetServiceUrl(base);
        preferences.setParkingRealtimeServiceUrl(base);
        preferences.setParkingOffstreetBookingServiceUrl(base);
        preferences.setParkingOnstreetPaymentServiceUrl(base);
        preferences.setCiamID("CIAM1");
        preferences.setCurrentVin("WDD1");
        preferences.setAuthToken("Bearer T");
        preferences.setLocale("en_GB");
        preferences.setCountryCode("DE");
        Field instance = RetrofitClientFactory.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }
}
