/*
 * Tests the client factory against a MockWebServer. With only a country stored and the service
 * base set as a system property, asking for the FTS client first fetches the country's
 * configuration. The factory then stores the fts, bff and eMobility addresses it lists and builds
 * the client on the stored FTS address. A second request for the client makes no further calls. A
 * second test builds the moovel client from a stored base and path suffix and checks that the path
 * stays in front of the endpoint.
 */
package com.ixtatia.mm.android;

import static org.junit.Assert.assertEquals;

import com.ixtatia.mm.android.features.FtsRetrofitClient;
import com.ixtatia.mm.android.features.json.FeatureStatus;
import com.ixtatia.mm.android.location.moovel.MoovelRetrofitClient;
import com.ixtatia.mm.android.settings.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The shared base of every backend call: clients come from the stored addresses or the configuration. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientFactoryTest {

    /**
     * Each test instance gets a new server, and tearDown clears the property so that later tests
     * don't point at a server that has been shut down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceBase.PROPERTY);
        server.shutdown();
    }

    @Test
    public void withNothingStoredTheConfigurationIsFetchedStoredAndItsServiceAnswers() throws Exception {
        server.start();
        String base = server.url("").toString();
        System.setProperty(ServiceBase.PROPERTY, base);
        AppPreferences prefs = CoreTestSupport.prefs();
        prefs.setSelectedCountry("DE");
        RetrofitClientFactory factory = CoreTestSupport.provided("retrofitClientFactoryProvider");
        factory.init(null);
        // Answers are served in queue order: first the configuration, whose fts service points
        // back to this server, then the feature status.
        server.enqueue(new MockResponse().setBody("{\"urls\":{\"eMobilityServiceProviderUrl\":\"https://emsp.example\"},"
                + "\"services\":{\"fts\":\"" + base + "fts\",\"bff\":\"https://bff.example\"}}"));
        server.enqueue(new MockResponse().setBody("{\"userState\":\"MAIN_USER\",\"categories\":[]}"));

        FtsRetrofitClient client = factory.getRetrofitClient(FtsRetrofitClient.class).toBlocking().first();
        FeatureStatus status = client.getFeatureStatus("VIN1").toBlocking().first();

        assertEquals("/api/v1/configurations/DE", server.takeRequest().getPath());
        assertEquals("/fts/api/v1/features/VIN1", server.takeRequest().getPath());
        assertEquals("MAIN_USER", status.getUserState());
        assertEquals(base + "fts", prefs.getFtsUrl());
        assertEquals("https://bff.example", prefs.getBffUrl());
        assertEquals("https://emsp.example", prefs.getEmspUrl());
        // the stored address now serves the client without another configuration fetch
        factory.getRetrofitClient(FtsRetrofitClient.class).toBlocking().first();
        // Two requests, the configuration and the features; a third would mean the stored FTS
        // address was not reused.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void theMoovelClientFromTheStoredAddressKeepsItsPath() throws Exception {
        server.start();
        AppPreferences prefs = CoreTestSupport.prefs();
        // as the configuration's moovelUrl "http://host:port/moovel" is stored: split in base and path
        prefs.setMoovelBaseUrl(server.url("").toString().replaceAll("/$", ""));
        prefs.setMoovelUrlSuffix("/moovel");
        RetrofitClientFactory factory = CoreTestSupport.provided("retrofitClientFactoryProvider");
        factory.init(null);
        server.enqueue(new MockResponse().setBody("{\"trips\":[]}"));

        factory.getRetrofitClient(MoovelRetrofitClient.class).toBlocking().first()
                .getMoovelTrips("9.1,48.7", "9.2,48.8", null, null, null, null).toBlocking().first();

        // The commas are percent-encoded as %2C, and the four null arguments leave their query
        // parameters out, as Retrofit does with null @Query values.
        assertEquals("/moovel/trips?from=9.1%2C48.7&to=9.2%2C48.8", server.takeRequest().getPath());
    }
}
