/*
 * Feeds a Configuration parsed from JSON into UrlStorageHelper.applyConfiguration and reads the
 * stored addresses back from the shared AppPreferences. The first test also builds the gateway
 * Retrofit client from the stored bff address and checks that exactly one request, the delete,
 * reaches the mock server. The second test covers fallback values for missing or empty entries,
 * the trimmed newsfeed address, and a later configuration overwriting earlier values.
 */
package com.ixtatia.mm.android.settings;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.configuration.json.Urls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The configuration's addresses, stored under the names their readers use. */
@RunWith(RobolectricTestRunner.class)
public class UrlStorageHelperTest {

    /**
     * Only the first test starts this server; shutdown in tearDown also runs for the test that
     * never started it.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The same preferences the helper writes to, so the values can be read back directly.
     */
    private final AppPreferences prefs = CoreTestSupport.prefs();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Configuration configuration(String json) throws Exception {
        // Turns single quotes into double quotes so the JSON can be written inline without
        // escaping; an apostrophe inside a value would be turned into a quote too.
        return new ObjectMapper().readValue(json.replace('\'', '"'), Configuration.class);
    }

    @Test
    public void storedServiceAddressesBuildTheGatewayClientWithoutAConfigurationFetch() throws Exception {
        // The server must be started before url() can hand out its address.
        server.start();
        // Gives a base address with a "/bff" path, which shows up later as the request path
        // prefix.
        String bff = server.url("/bff").toString();
        new UrlStorageHelper().applyConfiguration(configuration("{'urls':{"
                + "'evCoreChargingStationProviderUrl':'https://ev.example','eMobilityServiceProviderUrl':'https://emsp.example',"
                + "'evRangeAssistProviderUrl':'https://ra.example'},'services':{'bff':'" + bff + "',"
                + "'usr':'https://usr.example','mas':'https://mas.example','cgs':'https://cgs.example','vhs':'https://vhs.example'}}"));
        assertEquals("https://usr.example", prefs.getUserServiceUrl());
        assertEquals("https://mas.example", prefs.getRangeOnMapUrl());
        assertEquals("https://cgs.example", prefs.getCgsUrl());
        assertEquals("https://vhs.example", prefs.getVhsUrl());
        assertEquals("https://ev.example", prefs.getEvCoreChargingUrl());
        assertEquals("https://emsp.example", prefs.getEvEmspUrl());
        // eMobilityServiceProviderUrl is stored under two preference names, so both readers get
        // the same address.
        assertEquals("https://emsp.example", prefs.getEmspUrl());
        assertEquals("https://ra.example", prefs.getEvRangeAssistUrl());

        RetrofitClientFactory factory = CoreTestSupport.provided("retrofitClientFactoryProvider");
        // Initialised with null, so the client below can only take its address from what
        // applyConfiguration stored.
        factory.init(null);
        // One reply is queued, for the delete request only.
        server.enqueue(new MockResponse().setResponseCode(204));
        // Both blocking calls wait, first for the client and then for the delete, so the request
        // has arrived before the checks below.
        factory.getRetrofitClient(BffRetrofitClient.class).toBlocking().first()
                .deleteDevice("device-1").toBlocking().subscribe(ignored -> { });

        // A count of 1 shows that no configuration fetch or other request reached this server.
        assertEquals(1, server.getRequestCount());
        // The stored base "/bff" is joined with the device path, e.g. "/bff" +
        // "/api/v1/devices/device-1".
        assertEquals("/bff/api/v1/devices/device-1", server.takeRequest().getPath());
    }

    @Test
    public void missingAddressesFallBackAndTheNewsfeedAddressLosesItsLastSegment() throws Exception {
        // An empty vhaRootUrl counts as missing and is replaced by the fallback, and the empty
        // services object leaves every service address unset.
        new UrlStorageHelper().applyConfiguration(configuration(
                "{'urls':{'newsfeedUrl':'https://news.example/api/v2/feed','vhaRootUrl':''},'services':{}}"));
        Urls fallback = Urls.urlsFromFallbackValues();
        assertEquals("https://news.example/api/v2", prefs.getNewsfeedUrl());
        assertEquals(fallback.getVhaRootUrl(), prefs.getVhaRootUrl());
        assertEquals(fallback.getCarSharingMainUser(), prefs.getCarSharingMasterUrl());
        // The parking booking and payment addresses are absent from the JSON, yet fixed addresses
        // are expected for them.
        assertEquals("https://booking-service.example", prefs.getParkingOffstreetBookingServiceUrl());
        assertEquals("https://payment-service.example", prefs.getParkingOnstreetPaymentServiceUrl());

        // A second configuration replaces the values stored from the first one.
        new UrlStorageHelper().applyConfiguration(configuration(
                "{'urls':{'vhaRootUrl':'https://vha.example','parkingBookingServiceUrl':'https://book.example'},'services':{}}"));
        assertEquals("https://vha.example", prefs.getVhaRootUrl());
        assertEquals("https://book.example", prefs.getParkingOffstreetBookingServiceUrl());
        // With no bff entry under services, no bff address is stored, and none is filled in from a
        // fallback.
        assertEquals(null, prefs.getBffUrl());
    }
}
