/*
 * Serves the charging and pricing calls from memory and contacts no provider: serve checks the
 * token and that the VIN is the user's, then dispatches on method and path, and POSTs go through
 * post, which needs a contract for every call but the transactions query. start keeps a session
 * per VIN, progress derives its energy and cost from the run's clock, and stop turns it into an
 * unpaid transaction. months, monthTransactions, unpaidBills and residualVolume read those
 * transactions back, and neither sessions nor transactions outlive the run.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the e-mobility service provider (eMSP, urls.eMobilityServiceProviderUrl), as the
 * app's location.evemsp.EvEmspRetrofitClient and the kit's mbevcorekit.network.EvRetrofitClient call
 * it, for the user of the request's access token and one of the user's vehicles:
 *
 * GET  /charging/v1/vehicles/{vin}/chargingsessions/{ciamId}     -> {responseStatus, activeSession: [...]}
 * POST /charging/v1/vehicles/{vin}/chargingsession/start         {ciamId, locationId, evseId, providerId} -> {message, status READY, sessionId}
 * POST /charging/v1/vehicles/{vin}/chargingsession/stop          {ciamId, sessionId, status} -> {message, sessionId}
 * GET  /charging/v1/vehicles/{vin}/transactions/months/{ciamId}  -> {availableMonths: ["yyyy-MM"], providerId}
 * POST /charging/v1/vehicles/{vin}/transactions                  {ciamId, startDate, endDate} -> the month's totals and sessions by day
 * POST /pricing/v1/vehicles/{vin}/personal-tariffs               {locationId} -> the user's price per kWh there
 * POST /pricing/v1/vehicles/{vin}/estimated-costs                {locationId, soc} -> the cost of charging to maxSoc, per AC/DC
 * POST /pricing/v1/vehicles/{vin}/residual-volumes               -> the kWh left of the contract's monthly volume
 * GET  /pricing/v1/vehicles/{vin}/nav/unpaid-bills/{ciamId}      -> {responseStatus, data: {precheckStatus, sessionId}}
 *
 * From the data file's "emsp" section (contracts, tariffs, past transactions, maxSoc, and
 * chargingTimeScale: the seconds of charging one second of a run stands for) and its
 * "chargingStations". A session that started runs until it is stopped; its energy grows with the
 * EVSE's power and its cost with the tariff; once stopped it is a transaction of its month, and a
 * bill that isn't marked paid. Errors are {errorCode, errorMessage} (422): 316 without a contract,
 * 306 for an EVSE that doesn't exist or isn't free, 307 for a stop of a session that no longer
 * runs. Without a valid token it answers 401; a vehicle that isn't the user's gets 404.
 */
final class EmspStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;
    /** The running sessions by VIN. */
    private final Map<String, ObjectNode> sessions = new ConcurrentHashMap<>();
    /** The transactions: the data file's, then the sessions stopped. */
    private final List<JsonNode> transactions = new ArrayList<>();

    EmspStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
        data.get("emsp").path("transactions").forEach(transactions::add);
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String[] s = Exchanges.segments(exchange);
        if (s.length < 5 || !s[1].equals("v1") || !s[2].equals("vehicles")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        String vin = s[3];
        if (data.assignment(user, vin) == null || data.vehicle(vin) == null) {
            Exchanges.error(exchange, 404, "unknown_vehicle", vin + " is not a vehicle of this user");
            return;
        }
        String ciamId = user.path("user").path("ciamId").asText();
        String call = exchange.getRequestMethod() + " " + s[0] + "/" + String.join("/", Arrays.copyOfRange(s, 4, s.length));
        if (call.equals("GET charging/chargingsessions/" + ciamId)) {
            Exchanges.json(exchange, 200, sessionStatus(vin));
        } else if (call.equals("GET charging/transactions/months/" + ciamId)) {
            months(exchange, ciamId);
        } else if (call.equals("GET pricing/nav/unpaid-bills/" + ciamId)) {
            unpaidBills(exchange, ciamId);
        } else if (call.startsWith("POST ")) {
            JsonNode body = StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
            post(exchange, call.substring("POST ".length()), vin, ciamId, body == null ? StandInData.MAPPER.createObjectNode() : body);
        } else {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
        }
    }

    private void post(HttpExchange exchange, String call, String vin, String ciamId, JsonNode body) throws IOException {
        JsonNode contract = StandInData.find(data.get("emsp").path("contracts"), "ciamId", ciamId);
        if (call.equals("charging/transactions")) {
            Exchanges.json(exchange, 200, monthTransactions(ciamId, body.path("startDate").asText(""), body.path("endDate").asText("")));
        } else if (contract == null) {
            refuse(exchange, "316", "no charging contract for this user");
        } else if (call.equals("charging/chargingsession/start")) {
            start(exchange, vin, ciamId, contract, body);
        } else if (call.equals("charging/chargingsession/stop")) {
            stop(exchange, vin, ciamId, body.path("sessionId").asText(""));
        } else if (call.equals("pricing/personal-tariffs")) {
            Exchanges.json(exchange, 200, personalTariff(body.path("locationId").asText("")));
        } else if (call.equals("pricing/estimated-costs")) {
            Exchanges.json(exchange, 200, estimatedCost(vin, body));
        } else if (call.equals("pricing/residual-volumes")) {
            residualVolume(exchange, ciamId, contract);
        } else {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
        }
    }

    private static void refuse(HttpExchange exchange, String code, String message) throws IOException {
        ObjectNode error = StandInData.MAPPER.createObjectNode();
        error.put("errorCode", code);
        error.put("errorMessage", message);
        Exchanges.json(exchange, 422, error);
    }

    /** The station location and EVSE of an EVSE id (its CPO or eMSP id), or null. */
    private JsonNode[] evse(String evseId) {
        for (JsonNode location : data.get("chargingStations")) {
            for (JsonNode station : location.path("stations")) {
                for (JsonNode evse : station.path("evses")) {
                    if (!evseId.isEmpty() && (evseId.equals(evse.path("cpoEvseId").asText())
                            || evseId.equals(evse.path("emspEvseId").asText()))) {
                        return new JsonNode[] {location, evse};
                    }
                }
            }
        }
        return null;
    }

    /** True while a session runs at the EVSE (it then shows as CHARGING). */
    boolean inUse(String cpoEvseId) {
        for (ObjectNode session : sessions.values()) {
            if (session.path("cpoEvseId").asText().equals(cpoEvseId)) {
                return true;
            }
        }
        return false;
    }

    private synchronized void start(HttpExchange exchange, String vin, String ciamId, JsonNode contract, JsonNode body) throws IOException {
        JsonNode[] found = evse(body.path("evseId").asText(""));
        if (found == null || !"AVAILABLE".equals(found[1].path("availability").path("status").asText())
                || inUse(found[1].path("cpoEvseId").asText())) {
            refuse(exchange, "306", "charging point " + body.path("evseId").asText("") + " is unknown or not free");
            return;
        }
        if (sessions.containsKey(vin)) {
            refuse(exchange, "309", "a charging session of this vehicle runs already");
            return;
        }
        ObjectNode session = StandInData.MAPPER.createObjectNode();
        session.put("sessionId", "S-" + UUID.randomUUID().toString().substring(0, 8));
        session.put("status", "active");
        session.set("providerId", contract.path("providerId"));
        session.put("evseId", found[1].path("emspEvseId").asText(found[1].path("cpoEvseId").asText()));
        session.put("cpoEvseId", found[1].path("cpoEvseId").asText());
        session.put("locationId", found[0].path("locationId").asText());
        session.put("ciamId", ciamId);
        session.put("startTime", Instant.now().toString());
        double power = 0;
        for (JsonNode connector : found[1].path("connectors")) {
            // The session's power in kW is the largest connector power divided by 1000, so
            // connectors of 11000 and 22000 give 22.
            power = Math.max(power, connector.path("maxConnectorPowerLevel").asDouble() / 1000);
        }
        session.put("power", power);
        sessions.put(vin, session);
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("message", "Charging started");
        answer.put("status", "READY");
        answer.set("sessionId", session.get("sessionId"));
        Exchanges.json(exchange, 200, answer);
    }

    /** The session as it stands now: its energy, power, cost and the range it added. */
    private ObjectNode progress(String vin, ObjectNode session) {
        ObjectNode now = session.deepCopy();
        // Energy is computed here, not measured: elapsed wall-clock hours times chargingTimeScale
        // (1 when absent), times the power, capped at the battery's free room. For example, with
        // scale 60, 2 minutes give 2 hours, which is 44 kWh at 22 kW, but a 50 kWh battery at 80%
        // caps it at 10 kWh.
        double hours = Duration.between(Instant.parse(session.path("startTime").asText()), Instant.now()).toMillis()
                / 3600000.0 * data.get("emsp").path("chargingTimeScale").asDouble(1);
        JsonNode vehicle = data.vehicle(vin);
        double room = vehicle.path("batteryCapacityKwh").asDouble()
                * Math.max(0, 100 - vehicle.path("dynamicVehicleData").path("electricChargePercent").path("value").asDouble()) / 100;
        double energy = Math.round(Math.min(room, hours * session.path("power").asDouble()) * 100) / 100.0;
        JsonNode tariff = tariff(session.path("locationId").asText());
        now.put("chargedEnergy", energy);
        // Power drops to 0 once the energy reaches the room, which reads as a full battery.
        now.put("chargingPower", energy < room ? session.path("power").asDouble() : 0);
        now.put("cost", Math.round(energy * tariff.path("pricePerKwh").asDouble() * 100) / 100.0);
        now.put("grossPrice", Math.round(energy * tariff.path("grossPricePerKwh").asDouble() * 100) / 100.0);
        now.set("currency", tariff.path("currency"));
        double kwhPer100Km = vehicle.path("consumptionKwhPer100Km").asDouble();
        now.put("range", kwhPer100Km > 0 ? Math.round(energy / kwhPer100Km * 100) : 0);
        return now;
    }

    private ObjectNode sessionStatus(String vin) {
        ObjectNode status = StandInData.MAPPER.createObjectNode();
        status.put("responseStatus", "SUCCESS");
        ArrayNode active = status.putArray("activeSession");
        ObjectNode session = sessions.get(vin);
        if (session != null) {
            active.add(progress(vin, session));
        }
        return status;
    }

    private synchronized void stop(HttpExchange exchange, String vin, String ciamId, String sessionId) throws IOException {
        ObjectNode session = sessions.get(vin);
        if (session == null || !session.path("sessionId").asText().equals(sessionId)) {
            refuse(exchange, "307", "session " + sessionId + " doesn't run");
            return;
        }
        sessions.remove(vin);
        ObjectNode done = progress(vin, session);
        JsonNode location = StandInData.find(data.get("chargingStations"), "locationId", done.path("locationId").asText());
        JsonNode address = location.path("addressGeoLocations").path(0).path("address");
        ObjectNode transaction = StandInData.MAPPER.createObjectNode();
        transaction.put("ciamId", ciamId);
        transaction.put("vin", vin);
        transaction.set("sessionId", done.get("sessionId"));
        transaction.set("locationId", done.get("locationId"));
        transaction.set("startDateTime", done.get("startTime"));
        transaction.put("stopDateTime", Instant.now().toString());
        transaction.set("totalEnergy", done.get("chargedEnergy"));
        transaction.set("totalCost", done.get("cost"));
        transaction.set("grossPrice", done.get("grossPrice"));
        transaction.set("currency", done.get("currency"));
        ObjectNode place = transaction.putObject("location");
        place.put("address", (address.path("street").asText("") + " " + address.path("houseNumber").asText("")).trim());
        place.set("postalCode", address.path("zipCode"));
        place.set("city", address.path("city"));
        // Nothing in this class ever sets paid to true, so each session stopped here keeps
        // unpaidBills at UNPAID for the rest of the run.
        transaction.put("paid", false);
        transactions.add(transaction);
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("message", "Charging stopped");
        answer.put("sessionId", sessionId);
        Exchanges.json(exchange, 200, answer);
    }

    private synchronized List<JsonNode> transactionsOf(String ciamId) {
        List<JsonNode> mine = new ArrayList<>();
        for (JsonNode transaction : transactions) {
            if (transaction.path("ciamId").asText().equals(ciamId)) {
                mine.add(transaction);
            }
        }
        return mine;
    }

    private void months(HttpExchange exchange, String ciamId) throws IOException {
        JsonNode contract = StandInData.find(data.get("emsp").path("contracts"), "ciamId", ciamId);
        if (contract == null) {
            refuse(exchange, "316", "no charging contract for this user");
            return;
        }
        TreeSet<String> months = new TreeSet<>();
        for (JsonNode transaction : transactionsOf(ciamId)) {
            months.add(transaction.path("startDateTime").asText().substring(0, 7));
        }
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        ArrayNode list = answer.putArray("availableMonths");
        months.forEach(list::add);
        answer.set("providerId", contract.path("providerId"));
        Exchanges.json(exchange, 200, answer);
    }

    /** The transactions from startDate to endDate (yyyy-MM-dd): totals and the sessions by day. */
    private ObjectNode monthTransactions(String ciamId, String startDate, String endDate) {
        TreeMap<String, ArrayNode> byDay = new TreeMap<>(Comparator.reverseOrder());
        double energy = 0;
        double cost = 0;
        long minutes = 0;
        String currency = null;
        for (JsonNode transaction : transactionsOf(ciamId)) {
            String day = transaction.path("startDateTime").asText().substring(0, 10);
            if (day.compareTo(startDate) < 0 || day.compareTo(endDate) > 0) {
                continue;
            }
            ObjectNode item = byDay.computeIfAbsent(day, d -> StandInData.MAPPER.createArrayNode()).addObject();
            item.put("date", day);
            for (String field : new String[] {"location", "totalEnergy", "totalCost", "grossPrice", "currency", "startDateTime", "stopDateTime"}) {
                item.set(field, transaction.path(field));
            }
            energy += transaction.path("totalEnergy").asDouble();
            cost += transaction.path("grossPrice").asDouble();
            currency = transaction.path("currency").asText();
            minutes += Duration.between(Instant.parse(transaction.path("startDateTime").asText()),
                    Instant.parse(transaction.path("stopDateTime").asText())).toMinutes();
        }
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("responseStatus", "SUCCESS");
        ObjectNode totals = answer.putArray("chargingStatsticsDetails").addObject().putObject("data");
        totals.put("totalPower", Math.round(energy * 100) / 100.0);
        totals.put("totalCost", Math.round(cost * 100) / 100.0);
        totals.put("currency", currency);
        // The minutes are split into whole hours and the remainder, so 135 gives 2 h 15 min, and
        // the charging duration is reported equal to the session duration.
        totals.put("sumOfSessionDurationInHours", minutes / 60);
        totals.put("sumOfSessionDurationInMinutes", minutes % 60);
        totals.put("sumOfChargingDurationInHours", minutes / 60);
        totals.put("sumOfChargingDurationInMinutes", minutes % 60);
        ArrayNode days = answer.putArray("transactionHistoryDetails");
        byDay.forEach((day, items) -> {
            ObjectNode entry = days.addObject();
            entry.put("date", day);
            entry.set("data", items);
        });
        return answer;
    }

    private void unpaidBills(HttpExchange exchange, String ciamId) throws IOException {
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("responseStatus", "SUCCESS");
        ObjectNode bill = answer.putObject("data");
        for (JsonNode transaction : transactionsOf(ciamId)) {
            // When several transactions are unpaid, the last one in list order supplies the
            // sessionId.
            if (!transaction.path("paid").asBoolean(false)) {
                bill.put("precheckStatus", "UNPAID");
                bill.set("sessionId", transaction.path("sessionId"));
            }
        }
        if (!bill.has("precheckStatus")) {
            bill.put("precheckStatus", "PAID");
        }
        Exchanges.json(exchange, 200, answer);
    }

    /** The location's tariff, else the data file's default one. */
    private JsonNode tariff(String locationId) {
        JsonNode tariff = StandInData.find(data.get("emsp").path("tariffs"), "locationId", locationId);
        return tariff != null ? tariff : data.get("emsp").path("defaultTariff");
    }

    private ObjectNode personalTariff(String locationId) {
        JsonNode tariff = tariff(locationId);
        ObjectNode price = StandInData.MAPPER.createObjectNode();
        price.set("price", tariff.path("pricePerKwh"));
        price.set("grossPrice", tariff.path("grossPricePerKwh"));
        price.put("unit", "kWh");
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("responseStatus", "SUCCESS");
        ObjectNode datum = answer.putArray("data").addObject();
        datum.set("currency", tariff.path("currency"));
        ObjectNode model = datum.putArray("pricingModel").addObject();
        model.put("priceTariffCategory", "Charging Costs");
        model.putArray("tariffDataList").addObject().putArray("chargingCostDetails").addObject()
                .putArray("chargingCostData").add(price);
        return answer;
    }

    /** The cost of charging the vehicle from the sent soc to maxSoc, for each current type the location has. */
    private ObjectNode estimatedCost(String vin, JsonNode body) {
        String locationId = body.path("locationId").asText("");
        JsonNode tariff = tariff(locationId);
        int maxSoc = data.get("emsp").path("maxSoc").asInt(80);
        double kwh = data.vehicle(vin).path("batteryCapacityKwh").asDouble() * Math.max(0, maxSoc - body.path("soc").asDouble()) / 100;
        TreeSet<String> types = new TreeSet<>();
        JsonNode location = StandInData.find(data.get("chargingStations"), "locationId", locationId);
        for (JsonNode station : location == null ? StandInData.MAPPER.createArrayNode() : location.path("stations")) {
            for (JsonNode evse : station.path("evses")) {
                for (JsonNode connector : evse.path("connectors")) {
                    types.add(connector.path("connectorFormat").asText().startsWith("DC") ? "DC" : "AC");
                }
            }
        }
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        answer.put("maxSoc", maxSoc);
        ObjectNode datum = answer.putArray("data").addObject();
        datum.set("currency", tariff.path("currency"));
        ArrayNode prices = datum.putArray("stationdata");
        for (String type : types) {
            ObjectNode price = prices.addObject();
            price.put("type", type);
            price.put("price", Math.round(kwh * tariff.path("pricePerKwh").asDouble() * 100) / 100.0);
            price.put("grossPrice", Math.round(kwh * tariff.path("grossPricePerKwh").asDouble() * 100) / 100.0);
        }
        return answer;
    }

    /** The contract's monthly volume less the energy charged this month. */
    private void residualVolume(HttpExchange exchange, String ciamId, JsonNode contract) throws IOException {
        // The current month is taken in UTC and matched against the first seven characters of each
        // startDateTime, as in 2024-05.
        String month = LocalDate.now(ZoneOffset.UTC).toString().substring(0, 7);
        double used = 0;
        for (JsonNode transaction : transactionsOf(ciamId)) {
            if (transaction.path("startDateTime").asText().startsWith(month)) {
                used += transaction.path("totalEnergy").asDouble();
            }
        }
        ObjectNode answer = StandInData.MAPPER.createObjectNode();
        ObjectNode volume = answer.putArray("data").addObject();
        volume.put("unit", "kWh");
        volume.put("value", Math.max(0, Math.round((contract.path("monthlyVolumeKwh").asDouble() - used) * 100) / 100.0));
        Exchanges.json(exchange, 200, answer);
    }
}
