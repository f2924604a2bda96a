// Stand-in for the profile service's favorites (the profile api's v2.0/favorites/v4, in the forms the velsavio
// profile client sends and reads: GET lists them, PUT {"favorites":[{"order":0,"id":"type:id"}],...} adds, DELETE
// [{"id":"type:id"}] removes; each answers {"favorites":[{"id":"type:id","order":n,"domains":[...]}]}), which can't
// be had here. Each signed-in account's favorites live in memory, in the order added, as long as the server runs;
// without a signed-in account's token the list is empty and a change is refused (401).
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProfileRoute implements LocalServer.Route {

    private static final String FAVORITES = "/profile/v2.0/favorites/v4";
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final IdentityRoute identity;
    /** By profile id: the favorites' ids ("type:id") to the domains they were saved for. */
    private final Map<String, LinkedHashMap<String, String>> favorites = new HashMap<>();

    ProfileRoute(IdentityRoute identity) {
        this.identity = identity;
    }

    @Override
    public synchronized boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.equals(FAVORITES)) return false;
        String profileId = identity.profileId(exchange);
        if (profileId == null) {
            // an anonymous profile has no favorites and keeps none
            if ("GET".equals(exchange.getRequestMethod())) {
                LocalServer.send(exchange, 200, "application/json", "{\"favorites\":[]}");
            } else {
                LocalServer.send(exchange, 401, "application/json", "{\"message\":\"Sign in first\",\"detail\":\"Sign in first\"}");
            }
            return true;
        }
        LinkedHashMap<String, String> kept = favorites.computeIfAbsent(profileId, id -> new LinkedHashMap<>());
        switch (exchange.getRequestMethod()) {
            case "GET":
                break;
            case "PUT": {
                Matcher domains = Pattern.compile("\"domains\"\\s*:\\s*(\\[[^\\]]*\\])").matcher(body);
                String saved = domains.find() ? domains.group(1) : "[]";
                for (String id : ids(body)) kept.putIfAbsent(id, saved);
                break;
            }
            case "DELETE":
                for (String id : ids(body)) kept.remove(id);
                break;
            default:
                exchange.sendResponseHeaders(405, -1);
                return true;
        }
        StringBuilder answer = new StringBuilder("{\"favorites\":[");
        int order = 0;
        for (Map.Entry<String, String> favorite : kept.entrySet()) {
            if (order > 0) answer.append(',');
            answer.append("{\"id\":\"").append(favorite.getKey()).append("\",\"order\":").append(order++)
                    .append(",\"domains\":").append(favorite.getValue()).append('}');
        }
        LocalServer.send(exchange, 200, "application/json", answer.append("]}").toString());
        return true;
    }

    private static List<String> ids(String body) {
        List<String> ids = new ArrayList<>();
        Matcher matcher = ID.matcher(body);
        while (matcher.find()) ids.add(matcher.group(1));
        return ids;
    }
}
