package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * A stand-in for the inbox service, as profile.inbox.InboxRetrofitClient calls it at the
 * configuration's inboxApiUrl ({base}/inboxApiUrl), for the user of the request's access token:
 *
 * GET /inboxApiUrl/ -> {read, unread}: how many of the user's messages are read and unread
 *
 * The messages are the data file's "inbox" of the user's login ([{subject, read}]). Without a
 * valid token it answers 401.
 */
final class InboxStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;

    InboxStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (Exchanges.segments(exchange).length != 0) {
            Exchanges.error(exchange, 404, "not_found", exchange.getRequestURI().getPath());
            return;
        }
        if (!Exchanges.requireMethod(exchange, "GET")) {
            return;
        }
        JsonNode user = signIn.requireUser(exchange);
        if (user == null) {
            return;
        }
        int read = 0;
        int unread = 0;
        for (JsonNode message : data.get("inbox").path(user.path("login").asText())) {
            if (message.path("read").asBoolean(false)) {
                read++;
            } else {
                unread++;
            }
        }
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("read", read);
        body.put("unread", unread);
        Exchanges.json(exchange, 200, body);
    }
}
