// Stand-in for the concurrency monitoring service (the stream limit) that the velsavio auth client's heartbeat calls
// (AuthClientConfiguration's concurrency monitoring paths, under the string resource concurrency_monitoring_base_url),
// which can't be had here. It keeps the streams (sessions) of each account (provider and upstream user) in memory, as
// long as the server runs: the metadata it wants (none), a session started (201 with its id in Location and its end in
// Expires), kept on by each heartbeat (202, a new Expires) and ended by the client's teardown (DELETE) or when its
// Expires passes with no heartbeat. An account plays at most LIMIT streams at once: one more is refused (409 with the
// rule's advice), as is a heartbeat for a session that has ended (410).
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class ConcurrencyRoute implements LocalServer.Route {

    private static final String PREFIX = "/concurrency/";
    /** The streams an account may play at once. */
    private static final int LIMIT = 1;
    /** How long a session lives without a heartbeat. */
    private static final long SESSION_LENGTH = 60_000;

    /** Each account's sessions (provider/user), by session id: when each ends. */
    private final Map<String, Map<String, Long>> accounts = new HashMap<>();
    private int sessionCount;

    @Override
    public synchronized boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.startsWith(PREFIX)) return false;
        String[] parts = path.substring(PREFIX.length()).split("/");
        String method = exchange.getRequestMethod();
        if (parts.length == 1 && parts[0].equals("metadata") && "GET".equals(method)) {
            return send(exchange, 200, "[]");
        }
        if (parts.length < 3 || !parts[0].equals("sessions")) return false;
        long now = System.currentTimeMillis();
        Map<String, Long> sessions = accounts.computeIfAbsent(parts[1] + "/" + parts[2], account -> new LinkedHashMap<>());
        sessions.values().removeIf(until -> until < now);
        if (parts.length == 3 && "POST".equals(method)) {
            if (sessions.size() >= LIMIT) {
                return send(exchange, 409, "{\"associatedAdvice\":[{\"type\":\"rule-violation\",\"message\":\"Too many streams\","
                        + "\"ruleName\":\"stream-limit\",\"attribute\":\"upstreamUserId\",\"threshold\":" + LIMIT
                        + ",\"conflicts\":[\"" + String.join("\",\"", sessions.keySet()) + "\"]}],\"obligations\":[]}");
            }
            String id = "session-" + ++sessionCount;
            sessions.put(id, now + SESSION_LENGTH);
            exchange.getResponseHeaders().set("Location", id);
            return empty(exchange, 201, now + SESSION_LENGTH);
        }
        if (parts.length == 4 && "POST".equals(method)) {
            if (!sessions.containsKey(parts[3])) return send(exchange, 410, "{\"associatedAdvice\":[],\"obligations\":[]}");
            sessions.put(parts[3], now + SESSION_LENGTH);
            return empty(exchange, 202, now + SESSION_LENGTH);
        }
        if (parts.length == 4 && "DELETE".equals(method)) {
            sessions.remove(parts[3]);
            exchange.sendResponseHeaders(204, -1);
            return true;
        }
        return false;
    }

    private static boolean empty(HttpExchange exchange, int status, long until) throws IOException {
        exchange.getResponseHeaders().set("Expires",
                DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(until).atZone(ZoneOffset.UTC)));
        exchange.sendResponseHeaders(status, -1);
        return true;
    }

    private static boolean send(HttpExchange exchange, int status, String json) throws IOException {
        LocalServer.send(exchange, status, "application/json", json);
        return true;
    }
}
