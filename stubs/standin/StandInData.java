package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * The stand-ins' data, read from the JSON file a run gives them (see data.json beside this class):
 * the sign-in's clients, the users (login, password, preferred language, the gateway's user
 * object, app sections, feature enablements, and their vehicles with the user's state for each), the vehicles (static
 * data, dynamic data, features), the markets (sundown state, phone numbers, registration page) and
 * the configuration template. "{base}" in a text value stands for the stand-ins' own address.
 */
final class StandInData {

    static final ObjectMapper MAPPER = new ObjectMapper();

    private final JsonNode root;
    private final String baseUrl;

    private StandInData(JsonNode root, String baseUrl) {
        this.root = root;
        this.baseUrl = baseUrl;
    }

    static StandInData load(File file, String baseUrl) throws IOException {
        return new StandInData(MAPPER.readTree(file), baseUrl);
    }

    /** The node, or JSON null for a missing one, so that an answer names every field. */
    static JsonNode orNull(JsonNode node) {
        return node == null || node.isMissingNode() ? NullNode.getInstance() : node;
    }

    /** The node, or an empty list for a missing one. */
    static JsonNode orEmptyList(JsonNode node) {
        return node == null || node.isMissingNode() ? MAPPER.createArrayNode() : node;
    }

    JsonNode get(String name) {
        return root.path(name);
    }

    /** The element of a list section whose field has the value, or null. */
    JsonNode find(String section, String field, String value) {
        return find(root.path(section), field, value);
    }

    /** The element of the list whose field has the value, or null. */
    static JsonNode find(JsonNode list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonNode entry : list) {
            if (value.equals(entry.path(field).asText(null))) {
                return entry;
            }
        }
        return null;
    }

    /** True when the position lies in the box between the two corners (in any order). */
    static boolean inArea(JsonNode position, double lat1, double lon1, double lat2, double lon2) {
        double lat = position.path("latitude").asDouble(Double.NaN);
        double lon = position.path("longitude").asDouble(Double.NaN);
        return lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2)
                && lon >= Math.min(lon1, lon2) && lon <= Math.max(lon1, lon2);
    }

    /**
     * Adds to the list the places whose position at the pointer (or a point of the list of positions
     * there) lies in the box of the query's lat_tl, {lon}_tl, lat_br and {lon}_br.
     */
    static void placesInArea(ArrayNode into, JsonNode places, String pointer, Map<String, String> query, String lon) {
        double lat1 = number(query.get("lat_tl"));
        double lon1 = number(query.get(lon + "_tl"));
        double lat2 = number(query.get("lat_br"));
        double lon2 = number(query.get(lon + "_br"));
        for (JsonNode place : places) {
            JsonNode at = place.at("/" + pointer);
            boolean inside = inArea(at, lat1, lon1, lat2, lon2);
            for (JsonNode point : at.isArray() ? at : MAPPER.createArrayNode()) {
                inside |= inArea(point, lat1, lon1, lat2, lon2);
            }
            if (inside) {
                into.add(place);
            }
        }
    }

    /** The number in the text, or NaN. */
    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    JsonNode user(String login) {
        return find("users", "login", login);
    }

    JsonNode vehicle(String vin) {
        return find("vehicles", "vin", vin);
    }

    /** A market by its code in any letter case, e.g. "de" for "DE". */
    JsonNode market(String code) {
        return code == null ? null : root.path("markets").get(code.toUpperCase(java.util.Locale.ROOT));
    }

    /** The user's entry for the vehicle ({vin, userState}), or null when it isn't the user's. */
    JsonNode assignment(JsonNode user, String vin) {
        for (JsonNode assignment : user.path("vehicles")) {
            if (assignment.path("vin").asText("").equals(vin)) {
                return assignment;
            }
        }
        return null;
    }

    /**
     * Adds the vehicle to the user's vehicles for the rest of the run (every stand-in reads the
     * same list); false when it already is the user's.
     */
    synchronized boolean addAssignment(JsonNode user, String vin, String userState) {
        if (assignment(user, vin) != null) {
            return false;
        }
        ((ArrayNode) user.path("vehicles")).addObject().put("vin", vin).put("userState", userState);
        return true;
    }

    /** A copy of the node with "{base}" replaced by the stand-ins' address in every text value. */
    JsonNode withBase(JsonNode node) {
        if (node == null || node.isMissingNode()) {
            return node;
        }
        JsonNode copy = node.deepCopy();
        return replaceBase(copy);
    }

    private JsonNode replaceBase(JsonNode node) {
        if (node.isTextual()) {
            return new TextNode(node.asText().replace("{base}", baseUrl));
        }
        if (node.isObject()) {
            ObjectNode object = (ObjectNode) node;
            Iterator<Map.Entry<String, JsonNode>> fields = object.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                field.setValue(replaceBase(field.getValue()));
            }
        } else if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, replaceBase(array.get(i)));
            }
        }
        return node;
    }
}
