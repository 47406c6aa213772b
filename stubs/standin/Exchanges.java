package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reading requests and writing answers for the stand-ins (part of the stand-ins in this package).
 */
final class Exchanges {

    private Exchanges() {
    }

    interface Handler {
        void serve(HttpExchange exchange) throws IOException;
    }

    /** While set, the phone is offline: a request gets no answer, its connection is dropped. */
    static volatile boolean offline;

    /** Runs the handler; a failure in it answers 500 with what went wrong. */
    static void serve(HttpExchange exchange, Handler handler) {
        if (offline) {
            System.out.println("standin: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> dropped (offline)");
            exchange.close();
            return;
        }
        try {
            handler.serve(exchange);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            try {
                error(exchange, 500, "server_error", String.valueOf(e));
            } catch (IOException | RuntimeException ignored) {
                // the answer had already begun
            }
        } finally {
            exchange.close();
        }
    }

    /** The path after the handler's prefix, split at "/", e.g. ["TESTVEH1CLE000001", "dynamic"]. */
    static String[] segments(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        String rest = path.substring(exchange.getHttpContext().getPath().length());
        return rest.isEmpty() ? new String[0] : rest.split("/");
    }

    static Map<String, String> query(HttpExchange exchange) {
        return decode(exchange.getRequestURI().getRawQuery());
    }

    /**
     * The named query parameters as numbers, or null after answering 400 with the code and message
     * when one is missing or no number.
     */
    static double[] numbers(HttpExchange exchange, String code, String message, String... names) throws IOException {
        Map<String, String> query = query(exchange);
        double[] values = new double[names.length];
        try {
            for (int i = 0; i < names.length; i++) {
                values[i] = Double.parseDouble(query.get(names[i]));
            }
        } catch (NullPointerException | NumberFormatException e) {
            error(exchange, 400, code, message);
            return null;
        }
        return values;
    }

    /** The fields of an application/x-www-form-urlencoded body. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(new String(readBody(exchange), StandardCharsets.UTF_8));
    }

    static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(urlDecode(name), urlDecode(value));
        }
        return values;
    }

    private static String urlDecode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static void json(HttpExchange exchange, int status, JsonNode body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        send(exchange, status, StandInData.MAPPER.writeValueAsBytes(body));
    }

    /** An error answer in the OAuth style: {"error": code, "error_description": description}. */
    static void error(HttpExchange exchange, int status, String code, String description) throws IOException {
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("error", code);
        body.put("error_description", description);
        json(exchange, status, body);
    }

    static void html(HttpExchange exchange, int status, String html) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        send(exchange, status, html.getBytes(StandardCharsets.UTF_8));
    }

    static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 302, new byte[0]);
    }

    /** 204: done, nothing to answer (e.g. a kept setting or a deletion). */
    static void noContent(HttpExchange exchange) throws IOException {
        send(exchange, 204, new byte[0]);
    }

    /** Answers 405 unless the request has the verb; true when it has. */
    static boolean requireMethod(HttpExchange exchange, String method) throws IOException {
        if (method.equals(exchange.getRequestMethod())) {
            return true;
        }
        exchange.getResponseHeaders().set("Allow", method);
        error(exchange, 405, "method_not_allowed", exchange.getRequestMethod() + " is not served here");
        return false;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        System.out.println("standin: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
