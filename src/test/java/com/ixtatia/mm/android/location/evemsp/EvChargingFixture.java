package com.ixtatia.mm.android.location.evemsp;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtatia.mbevcorekit.controller.EvCoreChargingDetailPresenter;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mbevcorekit.view.EvCoreChargingStationDetailsView;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;
import com.ixtatia.mm.android.view.dialog.InfoBanner;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;

/**
 * The station details as LocationFragment joins them (setEvCorePresenter): the details view, its
 * presenter and the eMSP session provider as the presenter's connector view, with the app's and
 * the kit's eMSP services on a MockWebServer. User "C1", vehicle "WDD1", kit token "T0K".
 */
public class EvChargingFixture {

    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests;
    /** How the server answers; an empty JSON object unless a test says otherwise. */
    public volatile Function<RecordedRequest, MockResponse> answer;
    public final AppCompatActivity host;
    public final EvCoreChargingStationDetailsView view;
    public final EvCoreChargingDetailPresenter presenter;
    public final EvEmspChargingSessionProvider provider;
    public final InfoBanner banner;

    public EvChargingFixture() throws IOException {
        this(request -> new MockResponse().setBody("{}"));
    }

    /** With the server's first answer (the details' monitoring polls as soon as they exist). */
    public EvChargingFixture(Function<RecordedRequest, MockResponse> firstAnswer) throws IOException {
        answer = firstAnswer;
        requests = EvTestBackend.serve(server, request -> answer.apply(request));
        server.start();
        AppPreferences appPreferences = EvTestBackend.appPreferences();
        appPreferences.setCurrentVin("WDD1");
        appPreferences.setCiamId("C1");
        provider = new EvEmspChargingSessionProvider(appPreferences, null,
                new EvEmspChargingRepository(new DynamicRetrofitClientExecutor<>(
                        EvTestBackend.retrofitClientFactory(server), EvEmspRetrofitClient.class)));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EvEmspPreferences kit = EvEmspPreferences.getInstance(host);
        kit.setEmspUrl(EvTestBackend.base(server));
        kit.setVin("WDD1");
        kit.setCiamId("C1");
        kit.setAccessToken("T0K");
        view = new EvCoreChargingStationDetailsView(host);
        presenter = new EvCoreChargingDetailPresenter(host, view, true, true);
        presenter.setConnectorView(provider);
        presenter.setLifecycleListener(provider);
        presenter.setSendToCarListener(provider);
        presenter.setInfoClickedListener(provider);
        provider.setDetailPresenter(presenter);
        banner = new InfoBanner(host);
        provider.setBanner(banner);
        provider.setContext(host);
        view.bindPresenter(presenter, null);
        host.setContentView(view);
    }

    /** The banner's title, the text the provider shows. */
    public String bannerText() {
        return EvTestBackend.texts(banner).isEmpty() ? null : EvTestBackend.texts(banner).get(0);
    }

    public void close() throws IOException {
        view.stopRealTimeMonitoring();
        provider.reset();
        server.shutdown();
    }

    public static LocationsItem location(String json) {
        try {
            return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(json, LocationsItem.class);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A location of one station with the given provider, capabilities and EVSEs (JSON). */
    public static LocationsItem location(String provider, String capabilities, String evses) {
        return location("{\"locationId\":\"L1\",\"contentProvider\":\"" + provider + "\",\"stations\":[{\"stationId\":\"S1\","
                + "\"capabilities\":" + capabilities + ",\"evses\":" + evses + "}]}");
    }
}
