package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the news feed service and its per-user news filter, as
 * news.api.NewsFeedRetrofitClient (at urls.newsfeedUrl less its last path segment) and
 * news.api.NewsFeedSettingsRetrofitClient (at urls.newsFilterUrl) call them:
 *
 * GET /newsfeed?language&amp;country&amp;topics=id,id -> {results: [article]}, the data file's articles
 *     (news.articles) of any of the topics named, all of them when no topics are named
 * GET /newsFilterUrl/topics?language -> [{id, title, selected}] the topics (news.topics) with the
 *     user's choice
 * PUT /newsFilterUrl/topics [{id, selected}] -> 204; the choice is kept for the run. A topic the
 *     data file doesn't have gets 400.
 *
 * A user's choice starts as the topics' "selected" in the data file. The filter needs a valid
 * token (401 without).
 */
final class NewsStandIn implements HttpHandler {

    private final StandInData data;
    private final SignInStandIn signIn;
    /** The ids of the topics each user (by login) has chosen. */
    private final Map<String, Set<String>> chosen = new ConcurrentHashMap<>();

    NewsStandIn(StandInData data, SignInStandIn signIn) {
        this.data = data;
        this.signIn = signIn;
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/newsfeed")) {
            if (Exchanges.requireMethod(exchange, "GET")) {
                feed(exchange);
            }
        } else if (path.equals("/newsFilterUrl/topics")) {
            JsonNode user = signIn.requireUser(exchange);
            if (user == null) {
                return;
            }
            if (exchange.getRequestMethod().equals("PUT")) {
                choose(exchange, user);
            } else if (Exchanges.requireMethod(exchange, "GET")) {
                Exchanges.json(exchange, 200, topics(user));
            }
        } else {
            Exchanges.error(exchange, 404, "not_found", path);
        }
    }

    private void feed(HttpExchange exchange) throws IOException {
        String topics = Exchanges.query(exchange).get("topics");
        Set<String> wanted = topics == null || topics.isEmpty() ? null : new HashSet<>(Arrays.asList(topics.split(",")));
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        ArrayNode results = body.putArray("results");
        for (JsonNode article : data.get("news").path("articles")) {
            for (JsonNode topic : article.path("topics")) {
                if (wanted == null || wanted.contains(topic.asText())) {
                    results.add(data.withBase(article));
                    break;
                }
            }
        }
        Exchanges.json(exchange, 200, body);
    }

    private Set<String> chosen(JsonNode user) {
        return chosen.computeIfAbsent(user.path("login").asText(), login -> {
            Set<String> ids = ConcurrentHashMap.newKeySet();
            for (JsonNode topic : data.get("news").path("topics")) {
                if (topic.path("selected").asBoolean(false)) {
                    ids.add(topic.path("id").asText());
                }
            }
            return ids;
        });
    }

    private ArrayNode topics(JsonNode user) {
        Set<String> ids = chosen(user);
        ArrayNode list = StandInData.MAPPER.createArrayNode();
        for (JsonNode topic : data.get("news").path("topics")) {
            list.addObject()
                    .put("id", topic.path("id").asText())
                    .put("title", topic.path("title").asText())
                    .put("selected", ids.contains(topic.path("id").asText()));
        }
        return list;
    }

    private void choose(HttpExchange exchange, JsonNode user) throws IOException {
        JsonNode sent = StandInData.MAPPER.readTree(Exchanges.readBody(exchange));
        Set<String> ids = new HashSet<>();
        for (JsonNode topic : sent) {
            String id = topic.path("id").asText();
            if (!known(id)) {
                Exchanges.error(exchange, 400, "unknown_topic", "no topic " + id);
                return;
            }
            if (topic.path("selected").asBoolean(false)) {
                ids.add(id);
            }
        }
        Set<String> choice = chosen(user);
        choice.retainAll(ids);
        choice.addAll(ids);
        Exchanges.noContent(exchange);
    }

    private boolean known(String id) {
        for (JsonNode topic : data.get("news").path("topics")) {
            if (topic.path("id").asText().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
