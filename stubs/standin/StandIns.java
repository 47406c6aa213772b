package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-ins for the outside servers the app's start flow calls, for runs on this machine: the
 * configuration service, the sign-in (OAuth) service, the gateway, the feature-toggle service, the
 * vehicle service with its commands and the vehicle image service, the warning lamp service, the
 * user service, the sundown service, the maintenance status service, the settings service, the inbox
 * and the gateway's device and account calls, the news, guide video and order services, the TSM, the
 * map's services and its charging and parking services (eMSP, charging stations, range on map, range
 * assist, parking search, booking and payment), all on one address of 127.0.0.1.
 * They answer from the data file a run gives them (users, vehicles, markets) and from what the app
 * sends. Each service
 * keeps the paths of its coded address, so the app reaches all of them when the system property
 * "services.base" (com.ixtatia.mm.android.ServiceBase) is set to {@link #baseUrl()}.
 */
public final class StandIns {

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private StandIns(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts all stand-ins on a free port; returns their base URL. */
    public static StandIns start(File dataFile) throws IOException {
        return start(dataFile, 0);
    }

    public static StandIns start(File dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        StandIns standIns = new StandIns(server, executor);
        StandInData data = StandInData.load(dataFile, standIns.baseUrl);

        SignInStandIn signIn = new SignInStandIn(data);
        server.createContext("/oauth/", signIn);
        server.createContext("/api/v1/configurations/", new ConfigurationStandIn(data));
        GatewayStandIn gateway = new GatewayStandIn(data, signIn);
        server.createContext("/api/v1/appdata/", gateway);
        server.createContext("/api/v1/dashboarddata/", gateway);
        server.createContext("/api/v1/vehicledata/", gateway);
        server.createContext("/api/v1/features/", new FeatureToggleStandIn(data, signIn));
        UserServiceStandIn users = new UserServiceStandIn(data, signIn);
        // the vehicle service's address serves the vehicle image service and the vehicle commands too
        server.createContext("/api/v1/vehicles/", new VehicleServiceStandIn(data, signIn,
                new VehicleImageStandIn(data, standIns.baseUrl), new VehicleCommandStandIn(data, signIn, users)));
        server.createContext("/assistServicesWarningLampUrl/warninglamps/", new WarningLampStandIn(data));
        server.createContext("/api/v1/user", users);
        server.createContext("/endpoint/sundown/", new SundownStandIn(data));
        server.createContext("/api/v1/maintenance/", new MaintenanceStandIn(data));
        // News feed and its topics, guide videos, order management (COMS)
        NewsStandIn news = new NewsStandIn(data, signIn);
        server.createContext("/newsfeed", news);
        server.createContext("/newsFilterUrl/", news);
        server.createContext("/assistServicesGuideVideoUrl/videos/", new GuideVideoStandIn(data));
        server.createContext("/comsUrl/", new OrderManagementStandIn(data));
        // the TSM, which administers the secure element through the app's agent (data "tsm")
        server.createContext("/tsm/", new TsmStandIn(data));
        // account, settings and push: the settings service, the inbox, the gateway's device and account calls
        server.createContext("/api/v1/settings/users/", new SettingsStandIn(data, signIn));
        server.createContext("/inboxApiUrl/", new InboxStandIn(data, signIn));
        DevicesStandIn devices = new DevicesStandIn(signIn);
        server.createContext("/api/v1/devices/", devices);
        server.createContext("/api/v1/me", devices);
        // Charging and parking: eMSP, charging stations, range assist (range on map is part of the
        // vehicle service's path), parking search, booking and payment, each at its configured address.
        EmspStandIn emsp = new EmspStandIn(data, signIn);
        server.createContext("/eMobilityServiceProviderUrl/", emsp);
        server.createContext("/evCoreChargingStationProviderUrl/", new ChargingStationsStandIn(data, signIn, emsp));
        server.createContext("/evRangeAssistProviderUrl/", new RangeAssistStandIn(data, signIn));
        server.createContext("/parkingServiceUrl/", new ParkingOffstreetStandIn(data));
        server.createContext("/parkingOnStreetServiceUrl/", new ParkingOnstreetStandIn(data));
        server.createContext("/parkingRealtimeServiceUrl/", new ParkingRealtimeStandIn(data));
        ParkingPaymentStandIn parkingPayment = new ParkingPaymentStandIn(data);
        server.createContext("/parkingPaymentServiceUrl/", parkingPayment);
        server.createContext("/parkingBookingServiceUrl/", new ParkingBookingStandIn(data, parkingPayment));
        // the map's services: favourites, Google's web APIs, car sharing and taxis near the asked position
        server.createContext("/api/v1/pois", new PoiStandIn(data, signIn));
        server.createContext("/maps/api/", new GoogleMapsApiStandIn());
        server.createContext("/vehicles", new Car2goStandIn(data));
        server.createContext("/myTaxiRadarUrl/", new MyTaxiStandIn(data));
        server.createContext("/moovelUrl", new MoovelStandIn(data));
        // the web page of a vehicle's service agreements
        server.createContext("/vehicleAssignmentUrl", new ServiceAgreementPageStandIn(data, signIn));
        // Foursquare's venue lookup; its short links and venue pages come by their hosts (proxy())
        FoursquareStandIn foursquare = new FoursquareStandIn(data);
        server.createContext("/v2/venues/", foursquare);
        // a path that no stand-in serves is answered 404, and printed as every answer is
        server.createContext("/", exchange -> {
            if (FoursquareStandIn.serves(exchange)) {
                foursquare.handle(exchange);
                return;
            }
            Exchanges.serve(exchange, unserved -> Exchanges.error(unserved, 404,
                    "not_found", "no stand-in serves " + unserved.getRequestURI().getPath()));
        });
        server.start();
        return standIns;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * The phone's network for the hosts that the stand-ins serve by name (links in shared texts,
     * not coded addresses): through the stand-ins' address as an HTTP proxy; every other host
     * goes as the given selector sends it.
     */
    public ProxySelector proxy(ProxySelector others) {
        return new Network(new Proxy(Proxy.Type.HTTP, server.getAddress()), others);
    }

    /** See {@link #proxy}. */
    private static final class Network extends ProxySelector {
        private final Proxy proxy;
        private final ProxySelector others;

        Network(Proxy proxy, ProxySelector others) {
            this.proxy = proxy;
            this.others = others;
        }

        @Override
        public List<Proxy> select(URI uri) {
            return FoursquareStandIn.HOSTS.contains(uri.getHost()) ? Collections.singletonList(proxy)
                    : others != null ? others.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            if (others != null) {
                others.connectFailed(uri, address, e);
            }
        }
    }

    /** The TSM stand-in's push, which starts a session of the app's TSM agent with it. */
    public String tsmPush() {
        return TsmStandIn.push(baseUrl);
    }

    /** The phone goes offline (requests are dropped unanswered) or back online. */
    public void setOffline(boolean offline) {
        Exchanges.offline = offline;
    }

    public void stop() {
        Exchanges.offline = false;
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * java -cp target/classes:&lt;jackson jars&gt; standin.StandIns stubs/standin/data.json [port]
     * Serves until the process is ended.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StandIns <data file> [port]");
            System.exit(2);
        }
        StandIns standIns = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-ins at " + standIns.baseUrl() + " (set -D" + "services.base=" + standIns.baseUrl() + ")");
    }
}
