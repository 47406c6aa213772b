package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A stand-in for the vehicle services' commands (VHS), as vehicle.VHSRetrofitClient sends them
 * through VehicleServiceRepository and polls them through the CommandManager, for the user of the
 * request's access token:
 *
 * POST /api/v1/vehicles/{vin}/{feature}/{command}     (body: the command's post body)     -> {status: PENDING}
 * POST /api/v1/vehicles/{vin}/{feature}/{command}/spa (header requestId; a web page's)     -> {status: PENDING}
 * GET  /api/v1/vehicles/{vin}/{feature}/{command}     -> {status: PENDING | SUCCESS | FAILED, errorCode, data}
 *
 * Commands: doors lock|unlock, remoteengine start|stop, precond start|stop|configure,
 * precondAtDeparture enable|disable, temperature configure, auxheat start|stop|configure,
 * caralarm stop|toggleInterior|toggleTow, weekprofile configure, battery/v1 maxsoc|chargeprogram.
 * An accepted command is carried out on the vehicle's dynamic data once its progress was asked
 * "pollsUntilDone" times (key "vehicleCommands"); that answer is SUCCESS and carries the changed
 * data, and so does every later one. A configure command sets the attributes its body names;
 * precond/configure also carries out the departure time mode it names (none, single, weekly). The
 * /spa form changes nothing: the web page set the values.
 * Refused with {status: FAILED, errorCode}: a command on a state the vehicle doesn't report (e.g.
 * auxheat without auxHeatStatus), locking with a door open, a remote start against the vehicle's
 * rules (staticVehicleData.vehicleRules; the codes 6812-6818), a maximum state of charge below the
 * lower limit (7402), instant charging without the cable. doors/unlock and remoteengine/start
 * need the "pin" header; without it they get 403, and a PIN that isn't the user's gets the user
 * service's PIN answer (attempts left, then locked). Without a valid
 * token it answers 401; a vehicle that isn't the user's, or another command, gets 404.
 */
final class VehicleCommandStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;
    private final UserServiceStandIn users;
    /** The command in progress or done last, by VIN and feature/command. */
    private final Map<String, Progress> progress = new HashMap<>();

    private static final class Progress {
        final Consumer<ObjectNode> change;
        int pollsLeft;
        ObjectNode answer;

        Progress(Consumer<ObjectNode> change, int pollsLeft) {
            this.change = change;
            this.pollsLeft = pollsLeft;
        }
    }

    /** The vehicle can't carry the command out; errorCode may be null. */
    private static final class Refused extends Exception {
        final Integer errorCode;

        Refused(Integer errorCode) {
            super(null, null, false, false);
            this.errorCode = errorCode;
        }
    }

    VehicleCommandStandIn(StandInData data, SignInStandIn signIn, UserServiceStandIn users) {
        this.data = data;
        this.signIn = signIn;
        this.users = users;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] segments = Exchanges.segments(exchange);
        boolean spa = segments.length > 3 && segments[segments.length - 1].equals("spa");
        int commandAt = segments.length - (spa ? 2 : 1);
        if (commandAt < 2) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        String vin = segments[0];
        String name = String.join("/", Arrays.copyOfRange(segments, 1, commandAt + 1));
        JsonNode vehicle = data.vehicle(vin);
        if (data.assignment(user, vin) == null || vehicle == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        if (exchange.getRequestMethod().equals("GET") && !spa) {
            progress(exchange, vehicle, vin + " " + name);
        } else if (Exchanges.requireMethod(exchange, "POST")) {
            send(exchange, user, vehicle, vin + " " + name, name, spa);
        }
    }

    private void send(HttpExchange exchange, JsonNode user, JsonNode vehicle, String key, String name, boolean spa) throws IOException {
        byte[] raw = Exchanges.readBody(exchange);
        JsonNode body = raw.length == 0 ? NullNode.getInstance() : StandInData.MAPPER.readTree(raw);
        if (spa && exchange.getRequestHeaders().getFirst("requestId") == null) {
            Exchanges.error(exchange, 400, "request_id_missing", "a web page's command names its requestId");
            return;
        }
        if ((name.equals("doors/unlock") || name.equals("remoteengine/start")) && !spa
                && exchange.getRequestHeaders().getFirst("pin") == null) {
            Exchanges.error(exchange, 403, "pin_required", name + " needs the user's PIN");
            return;
        }
        if ((name.equals("doors/unlock") || name.equals("remoteengine/start")) && !spa
                && !users.rightPin(exchange, user.path("login").asText())) {
            return;
        }
        Consumer<ObjectNode> change;
        try {
            synchronized (vehicle) {
                change = command(name, vehicle, body);
            }
        } catch (Refused refused) {
            ObjectNode answer = answer("FAILED");
            answer.put("errorCode", refused.errorCode);
            Exchanges.json(exchange, 200, answer);
            return;
        }
        if (change == null) {
            Exchanges.error(exchange, 404, "unknown_command", name);
            return;
        }
        int polls = Math.max(1, data.get("vehicleCommands").path("pollsUntilDone").asInt(1));
        synchronized (progress) {
            progress.put(key, new Progress(spa ? dynamic -> { } : change, polls));
        }
        Exchanges.json(exchange, 200, answer("PENDING"));
    }

    private void progress(HttpExchange exchange, JsonNode vehicle, String key) throws IOException {
        Progress command;
        synchronized (progress) {
            command = progress.get(key);
        }
        if (command == null) {
            Exchanges.error(exchange, 404, "no_command", "no such command was sent: " + key);
            return;
        }
        ObjectNode answer;
        synchronized (command) {
            if (command.answer == null && --command.pollsLeft <= 0) {
                synchronized (vehicle) {
                    ObjectNode dynamic = (ObjectNode) vehicle.path("dynamicVehicleData");
                    command.change.accept(dynamic);
                    command.answer = answer("SUCCESS");
                    command.answer.set("data", dynamic.deepCopy());
                }
            }
            answer = command.answer != null ? command.answer : answer("PENDING");
        }
        Exchanges.json(exchange, 200, answer);
    }

    /** What the command does to the dynamic data; null for an unknown command. */
    private Consumer<ObjectNode> command(String name, JsonNode vehicle, JsonNode body) throws Refused {
        JsonNode dynamic = vehicle.path("dynamicVehicleData");
        switch (name) {
            case "doors/lock":
                need(dynamic, "lockStatus");
                if (!value(dynamic, "doorsClosed").asBoolean(true)) {
                    throw new Refused(null);
                }
                return d -> lock(d, true);
            case "doors/unlock":
                need(dynamic, "lockStatus");
                return d -> lock(d, false);
            case "remoteengine/start":
                need(dynamic, "remoteEngineStatus");
                checkRemoteStartRules(dynamic, vehicle.path("staticVehicleData").path("vehicleRules"));
                long end = System.currentTimeMillis() / 1000 + 60L * data.get("vehicleCommands").path("remoteStartMinutes").asInt(10);
                return d -> {
                    set(d, "remoteEngineStatus", "RUNNING_FROM_REMOTESTART");
                    set(d, "remoteStartEndTime", end);
                };
            case "remoteengine/stop":
                need(dynamic, "remoteEngineStatus");
                return d -> {
                    set(d, "remoteEngineStatus", "OFF");
                    set(d, "remoteStartEndTime", 0);
                };
            case "precond/start":
                need(dynamic, "precondActive");
                return d -> {
                    set(d, "precondActive", true);
                    set(d, "preconditionV2State", "ACTIVE");
                };
            case "precond/stop":
                need(dynamic, "precondActive");
                return d -> {
                    set(d, "precondActive", false);
                    set(d, "preconditionV2State", "INACTIVE");
                };
            case "precondAtDeparture/enable":
            case "precondAtDeparture/disable":
                need(dynamic, "precondAtDeparture");
                return d -> {
                    configure(d, body);
                    set(d, "precondAtDeparture", name.endsWith("enable"));
                };
            case "precond/configure":
                need(dynamic, "departureTime");
                return d -> {
                    configure(d, body);
                    if (body.has("departureTimeMode")) {
                        departureMode(d, value(d, "departureTimeMode").asInt());
                    }
                };
            case "temperature/configure":
                return configuring(dynamic, body, "temperaturePointsState");
            case "weekprofile/configure":
                return configuring(dynamic, body, "departureWeeklySet");
            case "auxheat/configure":
                return configuring(dynamic, body, "auxHeatTimeSelection");
            case "auxheat/start":
            case "auxheat/stop":
                need(dynamic, "auxHeatStatus");
                return d -> set(d, "auxHeatStatus", name.endsWith("start") ? "ON" : "OFF");
            case "caralarm/stop":
                need(dynamic, "carAlarmStatus");
                return d -> set(d, "carAlarmStatus", "ARMED");
            case "caralarm/toggleInterior":
                return toggling(dynamic, "interiorProtectionSensorStatus");
            case "caralarm/toggleTow":
                return toggling(dynamic, "towProtectionSensorStatus");
            case "battery/v1/maxsoc":
                need(dynamic, "maxSoc");
                // a web page's form (/spa) names no value: the page set it
                if (body.has("maxSoc") && body.path("maxSoc").asInt() < value(dynamic, "maxSocLowerLimit").asInt(0)) {
                    throw new Refused(7402);
                }
                return d -> configure(d, body);
            case "battery/v1/chargeprogram":
                need(dynamic, "electricChargingStatus");
                boolean instant = body.path("chargeProgram").asInt() == 1;
                if (instant && value(dynamic, "electricChargingStatus").asText().equals("CHARGE_CABLE_UNPLUGGED")) {
                    throw new Refused(null);
                }
                return d -> {
                    if (instant) {
                        set(d, "electricChargingStatus", "VEHICLE_CHARGING");
                    }
                };
            default:
                return null;
        }
    }

    private static Consumer<ObjectNode> configuring(JsonNode dynamic, JsonNode body, String attribute) throws Refused {
        need(dynamic, attribute);
        return d -> configure(d, body);
    }

    /**
     * The departure time mode (0 none, 1 single, 2 weekly) as the vehicle reports it: its profile and
     * the state of the departure time it shows; none shows no time, weekly the next one of the week
     * profile, with its day.
     */
    private static void departureMode(ObjectNode d, int mode) {
        set(d, "departureProfile", new String[] {"NONE", "SINGLE", "WEEKLY"}[mode]);
        set(d, "departureProfileMMABE", new String[] {"NO_DEPARTURE", "SINGLE_DEPARTURE", "WEEKLY_DEPARTURE"}[mode]);
        if (mode == 0) {
            d.putObject("departureTimeStateMMABE").put("status", "NOT_AVAILABLE");
            return;
        }
        set(d, "departureTimeStateMMABE", mode == 1 ? "VALUE_WITHOUT_DAY" : "VALUE_WITH_DAY");
        if (mode == 1) {
            return;
        }
        LocalDateTime now = LocalDateTime.now();
        int nowAt = now.getDayOfWeek().ordinal() * 1440 + now.getHour() * 60 + now.getMinute();
        JsonNode next = null;
        int soonest = Integer.MAX_VALUE;
        for (JsonNode departure : value(d, "departureWeeklySet")) {
            int ahead = Math.floorMod(DayOfWeek.valueOf(departure.path("day").asText()).ordinal() * 1440
                    + departure.path("time").asInt() - nowAt, 7 * 1440);
            if (ahead < soonest) {
                soonest = ahead;
                next = departure;
            }
        }
        if (next != null) {
            set(d, "departureTimeWeekday", next.path("day").asText());
            set(d, "departureTime", next.path("time").asInt());
        }
    }

    /** ENABLED or ACTIVE turns the sensor off, DISABLED turns it on. */
    private static Consumer<ObjectNode> toggling(JsonNode dynamic, String sensor) throws Refused {
        need(dynamic, sensor);
        return d -> set(d, sensor, value(d, sensor).asText().equals("DISABLED") ? "ENABLED" : "DISABLED");
    }

    private static void checkRemoteStartRules(JsonNode dynamic, JsonNode rules) throws Refused {
        rule(dynamic, "parkingBrakeStatus", rules, "parkingStatus", 6812);
        rule(dynamic, "lockStatus", rules, "doorLocked", 6813);
        rule(dynamic, "doorsClosed", rules, "doorsClosed", 6814);
        rule(dynamic, "windowsClosed", rules, "windowsClosed", 6815);
        rule(dynamic, "engineHoodClosed", rules, "engineHoodStatus", 6816);
        rule(dynamic, "carAlarmStatus", rules, "carAlarmStatus", 6817);
        if (rules.has("fuelRange") && value(dynamic, "fuelLevelPercent").asInt(0) < rules.path("fuelRange").asInt()) {
            throw new Refused(6818);
        }
    }

    /** The reported state must read as the rule's text (in any letter case). */
    private static void rule(JsonNode dynamic, String attribute, JsonNode rules, String rule, int errorCode) throws Refused {
        if (rules.has(rule) && dynamic.has(attribute) && !value(dynamic, attribute).asText().equalsIgnoreCase(rules.path(rule).asText())) {
            throw new Refused(errorCode);
        }
    }

    private static void need(JsonNode dynamic, String attribute) throws Refused {
        if (!dynamic.has(attribute)) {
            throw new Refused(null);
        }
    }

    /** Locks or unlocks the doors and the trunk ("..._UNLOCKED" and "..._LOCKED" states). */
    private static void lock(ObjectNode dynamic, boolean locked) {
        set(dynamic, "lockStatus", locked);
        Iterator<String> names = dynamic.fieldNames();
        Map<String, String> states = new HashMap<>();
        while (names.hasNext()) {
            String name = names.next();
            String state = value(dynamic, name).asText();
            if (name.startsWith("doorState") || name.equals("trunkStateRollup")) {
                states.put(name, locked ? state.replace("_UNLOCKED", "_LOCKED") : state.replaceAll("(?<!UN)LOCKED$", "UNLOCKED"));
            }
        }
        states.forEach((name, state) -> set(dynamic, name, state));
    }

    /** Sets each attribute the body names to its value (a number given as text becomes a number). */
    private static void configure(ObjectNode dynamic, JsonNode body) {
        Iterator<Map.Entry<String, JsonNode>> fields = body.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            JsonNode value = field.getValue();
            if (value.isTextual() && value.asText().matches("-?\\d+")) {
                value = StandInData.MAPPER.getNodeFactory().numberNode(Long.parseLong(value.asText()));
            }
            set(dynamic, field.getKey(), value);
        }
    }

    private static JsonNode value(JsonNode dynamic, String attribute) {
        return dynamic.path(attribute).path("value");
    }

    private static void set(ObjectNode dynamic, String attribute, Object value) {
        ObjectNode entry = dynamic.putObject(attribute);
        entry.put("status", "VALID");
        entry.set("value", StandInData.MAPPER.valueToTree(value));
    }

    private static ObjectNode answer(String status) {
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("status", status);
        return answer;
    }
}
