package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A stand-in for the TSM, the server that administers the secure element through the phone's TSM
 * agent (GlobalPlatform remote administration over HTTP, as agentlibrary.session.Session speaks it):
 *
 * POST /tsm/session[/N] (body: the secure element's answer to command N-1, nothing at first)
 *   -> 200 with command N of the data file's "tsm": commands (hex APDUs) for its applet (header
 *      X-Admin-Targeted-Application) and X-Admin-Next-URI /tsm/session/N+1; after the last, 204,
 *      which ends the session
 *
 * It prints each answer it gets. {@link #push(String)} is the push it sends to start a session.
 */
final class TsmStandIn implements HttpHandler {

    private final StandInData data;

    TsmStandIn(StandInData data) {
        this.data = data;
    }

    /**
     * The TSM's push (the "message" of a push to the app): a remote administration trigger whose TLV
     * (81 { 8C url }) names this stand-in's session address on base.
     */
    static String push(String base) {
        byte[] url = (base + "/tsm/session").getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        inner.write(0x8C);
        inner.write(url.length);
        inner.write(url, 0, url.length);
        StringBuilder tlv = new StringBuilder(String.format("81%02X", inner.size()));
        for (byte b : inner.toByteArray()) {
            tlv.append(String.format("%02X", b));
        }
        return "{\"purpose\":\"RemoteAdministrationSessionTriggering\",\"tlv\":\"" + tlv + "\"}";
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (!Exchanges.requireMethod(exchange, "POST")) {
            return;
        }
        String[] segments = Exchanges.segments(exchange);
        if (segments.length == 0 || !segments[0].equals("session")) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        int step = segments.length > 1 ? Integer.parseInt(segments[1]) : 0;
        byte[] answer = Exchanges.readBody(exchange);
        if (step > 0) {
            StringBuilder hex = new StringBuilder();
            for (byte b : answer) {
                hex.append(String.format("%02X", b));
            }
            System.out.println("tsm: the secure element answered command " + step + " with " + hex);
        }
        JsonNode tsm = data.get("tsm");
        JsonNode commands = tsm.path("commands");
        if (step >= commands.size()) {
            System.out.println("tsm: session ended after " + commands.size() + " commands");
            exchange.sendResponseHeaders(204, -1);
            return;
        }
        String command = commands.get(step).asText();
        byte[] body = new byte[command.length() / 2];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) Integer.parseInt(command.substring(2 * i, 2 * i + 2), 16);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.globalplatform.card-content-mgt;version=1.0");
        exchange.getResponseHeaders().set("X-Admin-Targeted-Application", tsm.path("applet").asText());
        exchange.getResponseHeaders().set("X-Admin-Next-URI", "/tsm/session/" + (step + 1));
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
