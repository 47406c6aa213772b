package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * A plain stand-in for the sign-in (OAuth) service: the authorize page (a sign-in form for the
 * users of the data file, which redirects to the client's registered redirect URI with a code) and
 * the token endpoint (code with PKCE verifier, or refresh token, for a token set). The tokens it
 * gives tell the other stand-ins who the user is.
 *
 * GET  /oauth/authorize?response_type=code&amp;client_id&amp;redirect_uri&amp;scope&amp;code_challenge&amp;code_challenge_method[&amp;state]
 * POST /oauth/authorize  the same fields and username, password (form) -> 302 redirect_uri?code=..[&amp;state=..]
 * POST /oauth/token      grant_type=authorization_code, client_id, redirect_uri, code, code_verifier
 *                        grant_type=refresh_token, client_id, refresh_token
 *                        -> {access_token, token_type, expires_in, refresh_token, scope}
 *
 * The data file's signIn.accessTokenSeconds and signIn.refreshTokenSeconds give the tokens' lives; an
 * expired refresh token is refused (invalid_grant). A deleted account signs in no more.
 */
final class SignInStandIn implements HttpHandler {

    private static final long CODE_MILLIS = TimeUnit.MINUTES.toMillis(10);
    private static final String[] AUTHORIZE_FIELDS = {
            "response_type", "client_id", "redirect_uri", "scope", "state", "code_challenge", "code_challenge_method"};

    private final StandInData data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Set<String> deletedAccounts = ConcurrentHashMap.newKeySet();

    /** What a code or token was given for. */
    private static final class Grant {
        final String login;
        final String clientId;
        final String redirectUri;
        final String scope;
        final String codeChallenge;
        final String codeChallengeMethod;
        final long expiresAt;

        Grant(String login, String clientId, String redirectUri, String scope, String codeChallenge,
              String codeChallengeMethod, long expiresAt) {
            this.login = login;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.scope = scope;
            this.codeChallenge = codeChallenge;
            this.codeChallengeMethod = codeChallengeMethod;
            this.expiresAt = expiresAt;
        }

        boolean expired() {
            return System.currentTimeMillis() > expiresAt;
        }
    }

    SignInStandIn(StandInData data) {
        this.data = data;
    }

    /**
     * The user of the request's "Authorization: Bearer" access token. When it carries none, or one
     * this sign-in didn't give or that has expired, the request is answered 401 and this is null.
     * When the data file says "upgradeRequired", the services serve this app version no more: 426.
     */
    JsonNode requireUser(HttpExchange exchange) throws IOException {
        if (data.get("upgradeRequired").asBoolean(false)) {
            Exchanges.error(exchange, 426, "upgrade_required", "this app version is no longer served");
            return null;
        }
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Grant grant = header == null || !header.startsWith("Bearer ") ? null
                : accessTokens.get(header.substring("Bearer ".length()).trim());
        if (grant == null || grant.expired()) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            Exchanges.error(exchange, 401, "invalid_token", "no valid access token");
            return null;
        }
        return data.user(grant.login);
    }

    /** The user's account is gone: its tokens end, and it signs in no more. */
    void deleteAccount(String login) {
        deletedAccounts.add(login);
        accessTokens.values().removeIf(grant -> grant.login.equals(login));
        refreshTokens.values().removeIf(grant -> grant.login.equals(login));
    }

    @Override
    public void handle(HttpExchange exchange) {
        Exchanges.serve(exchange, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/oauth/authorize")) {
            if ("GET".equals(exchange.getRequestMethod())) {
                showAuthorizePage(exchange, Exchanges.query(exchange), 200, null);
            } else if (Exchanges.requireMethod(exchange, "POST")) {
                Map<String, String> fields = Exchanges.query(exchange);
                fields.putAll(Exchanges.form(exchange));
                signIn(exchange, fields);
            }
        } else if (path.equals("/oauth/token")) {
            if (Exchanges.requireMethod(exchange, "POST")) {
                token(exchange, Exchanges.form(exchange));
            }
        } else {
            Exchanges.error(exchange, 404, "not_found", path);
        }
    }

    /** The registered client, or null. */
    private JsonNode client(String clientId) {
        for (JsonNode client : data.get("signIn").path("clients")) {
            if (client.path("clientId").asText("").equals(clientId)) {
                return client;
            }
        }
        return null;
    }

    private static boolean registeredRedirect(JsonNode client, String redirectUri) {
        for (JsonNode uri : client.path("redirectUris")) {
            if (uri.asText("").equals(redirectUri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the authorize request; answers its error (as a page: an unregistered redirect URI
     * is never redirected to) and returns false when it isn't valid.
     */
    private boolean validAuthorizeRequest(HttpExchange exchange, Map<String, String> fields) throws IOException {
        JsonNode client = client(fields.get("client_id"));
        String problem = null;
        if (client == null) {
            problem = "unknown client_id";
        } else if (!registeredRedirect(client, fields.get("redirect_uri"))) {
            problem = "redirect_uri is not registered for this client";
        } else if (!"code".equals(fields.get("response_type"))) {
            problem = "response_type must be code";
        } else if (isEmpty(fields.get("code_challenge"))) {
            problem = "code_challenge is missing (PKCE)";
        } else if (!"S256".equals(method(fields)) && !"plain".equals(method(fields))) {
            problem = "code_challenge_method must be S256 or plain";
        }
        if (problem != null) {
            Exchanges.html(exchange, 400, "<!DOCTYPE html><html><body><h1>Sign-in request rejected</h1><p>"
                    + escape(problem) + "</p></body></html>");
            return false;
        }
        return true;
    }

    private static String method(Map<String, String> fields) {
        String method = fields.get("code_challenge_method");
        return isEmpty(method) ? "plain" : method;
    }

    private void showAuthorizePage(HttpExchange exchange, Map<String, String> fields, int status, String message)
            throws IOException {
        if (!validAuthorizeRequest(exchange, fields)) {
            return;
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><title>Sign in</title></head><body>")
                .append("<h1>Sign in</h1>");
        if (message != null) {
            page.append("<p>").append(escape(message)).append("</p>");
        }
        page.append("<form method=\"post\" action=\"/oauth/authorize\">");
        for (String name : AUTHORIZE_FIELDS) {
            if (fields.get(name) != null) {
                page.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                        .append(escape(fields.get(name))).append("\">");
            }
        }
        page.append("<label>User <input name=\"username\"></label>")
                .append("<label>Password <input name=\"password\" type=\"password\"></label>")
                .append("<button type=\"submit\">Sign in</button></form></body></html>");
        Exchanges.html(exchange, status, page.toString());
    }

    private void signIn(HttpExchange exchange, Map<String, String> fields) throws IOException {
        if (!validAuthorizeRequest(exchange, fields)) {
            return;
        }
        JsonNode user = deletedAccounts.contains(fields.get("username")) ? null : data.user(fields.get("username"));
        if (user == null || !user.path("password").asText("").equals(fields.getOrDefault("password", ""))) {
            showAuthorizePage(exchange, fields, 401, "Unknown user or wrong password.");
            return;
        }
        String code = newToken();
        codes.put(code, new Grant(user.path("login").asText(), fields.get("client_id"), fields.get("redirect_uri"),
                fields.getOrDefault("scope", ""), fields.get("code_challenge"), method(fields),
                System.currentTimeMillis() + CODE_MILLIS));
        String redirectUri = fields.get("redirect_uri");
        StringBuilder location = new StringBuilder(redirectUri)
                .append(redirectUri.contains("?") ? '&' : '?').append("code=").append(urlEncode(code));
        if (!isEmpty(fields.get("state"))) {
            location.append("&state=").append(urlEncode(fields.get("state")));
        }
        Exchanges.redirect(exchange, location.toString());
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grantType = form.get("grant_type");
        String clientId = form.get("client_id");
        if (client(clientId) == null) {
            Exchanges.error(exchange, 401, "invalid_client", "unknown client_id");
            return;
        }
        Grant grant;
        if ("authorization_code".equals(grantType)) {
            grant = codes.remove(form.getOrDefault("code", ""));
            if (grant == null || grant.expired() || !grant.clientId.equals(clientId)
                    || !grant.redirectUri.equals(form.get("redirect_uri"))
                    || !pkceMatches(grant, form.get("code_verifier"))) {
                Exchanges.error(exchange, 400, "invalid_grant", "code unknown, used, expired, or not matching the request");
                return;
            }
        } else if ("refresh_token".equals(grantType)) {
            String refreshToken = form.getOrDefault("refresh_token", "");
            grant = refreshTokens.get(refreshToken);
            if (grant == null || grant.expired() || !grant.clientId.equals(clientId) || data.user(grant.login) == null) {
                Exchanges.error(exchange, 400, "invalid_grant", "refresh token unknown, expired or already used");
                return;
            }
            // Each refresh token serves once: the answer carries its successor.
            refreshTokens.remove(refreshToken);
        } else {
            Exchanges.error(exchange, 400, "unsupported_grant_type", String.valueOf(grantType));
            return;
        }
        int seconds = data.get("signIn").path("accessTokenSeconds").asInt(3600);
        String accessToken = newToken();
        String refreshToken = newToken();
        accessTokens.put(accessToken, new Grant(grant.login, clientId, grant.redirectUri, grant.scope, null, null,
                System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds)));
        // refreshTokenSeconds: how long a refresh token serves (without it, for the whole run)
        JsonNode refreshSeconds = data.get("signIn").path("refreshTokenSeconds");
        refreshTokens.put(refreshToken, new Grant(grant.login, clientId, grant.redirectUri, grant.scope, null, null,
                refreshSeconds.isNumber() ? System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(refreshSeconds.asLong())
                        : Long.MAX_VALUE));
        ObjectNode body = StandInData.MAPPER.createObjectNode();
        body.put("access_token", accessToken);
        body.put("token_type", "Bearer");
        body.put("expires_in", seconds);
        body.put("refresh_token", refreshToken);
        body.put("scope", grant.scope);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        Exchanges.json(exchange, 200, body);
    }

    private static boolean pkceMatches(Grant grant, String verifier) {
        if (isEmpty(verifier)) {
            return false;
        }
        if ("plain".equals(grant.codeChallengeMethod)) {
            return verifier.equals(grant.codeChallenge);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest).equals(grant.codeChallenge);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
