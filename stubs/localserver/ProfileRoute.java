// Stand-in for the profile server's favorites and bookmarks, which can't be had here, in the forms the velsavio
// profile client sends and reads. Favorites (v2.0/favorites/v4): GET lists, PUT adds, DELETE removes; items go out as
// {"id":"type:id"} and come back as {"favoriteType":"type","id":"id"}. Bookmarks: a POST to v2.0/bookmarks or
// v2.0/profiles/{id}/bookmarks keeps a video's position ({"id":video,"bookmark":seconds}), a GET of
// v2.0/profiles/{id}/bookmarks lists the positions kept, each with its percentage of the video's length where the
// video's document gives one. Each session token (the Authorization header) keeps its own
// in memory as long as the server runs, starting from the seed data/profile/bookmarks.txt (lines of video, seconds,
// date saved and the session token, none for a request without one); ContinueWatchingRoute makes the content server's Continue Watching panel from them.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProfileRoute implements LocalServer.Route {

    private static final String FAVORITES = "/profile/v2.0/favorites/v4";
    private static final Pattern ITEM_ID = Pattern.compile("\"id\"\\s*:\\s*\"([^\":]*):([^\"]*)\"");

    private static final Pattern BOOKMARKS = Pattern.compile("/profile/v2\\.0/(bookmarks|profiles/[^/]+/bookmarks)");
    private static final Pattern VIDEO_ID = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern POSITION = Pattern.compile("\"bookmark\"\\s*:\\s*([0-9.]+)");
    private static final Pattern LENGTH = Pattern.compile("\"durationInSeconds\"\\s*:\\s*([0-9]+)");

    /** By session token: "type:id" in the order added. */
    private final Map<String, Set<String>> favorites = new HashMap<>();
    /** By session token: each video's bookmark, as the client reads it, in the order first saved. */
    private final Map<String, Map<String, String>> bookmarks = new HashMap<>();
    private final ContinueWatchingRoute continueWatching = new ContinueWatchingRoute(token -> List.copyOf(kept(token).values()));

    ProfileRoute() {
        try {
            for (String line : Files.readAllLines(LocalServer.DATA.resolve("profile/bookmarks.txt"))) {
                String[] seed = line.trim().split("\\s+");
                if (seed.length >= 3 && !line.startsWith("#")) {
                    kept(seed.length > 3 ? seed[3] : "").put(seed[0], saved(seed[0], seed[1], java.time.Instant.parse(seed[2]).toEpochMilli()));
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private Map<String, String> kept(String token) {
        return bookmarks.computeIfAbsent(token, k -> new LinkedHashMap<>());
    }

    @Override
    public synchronized boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (continueWatching.serve(exchange, path, body)) return true;
        boolean bookmark = BOOKMARKS.matcher(path).matches();
        if (!bookmark && !path.equals(FAVORITES)) return false;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        if (bookmark) return bookmarks(exchange, path, body, kept(token));
        Set<String> kept = favorites.computeIfAbsent(token, k -> new LinkedHashSet<>());
        List<String> sent = new ArrayList<>();
        Matcher matcher = ITEM_ID.matcher(body);
        while (matcher.find()) sent.add(matcher.group(1) + ":" + matcher.group(2));
        switch (exchange.getRequestMethod()) {
            case "GET": break;
            case "PUT": kept.addAll(sent); break;
            case "DELETE": kept.removeAll(sent); break;
            default:
                exchange.sendResponseHeaders(405, -1);
                return true;
        }
        StringBuilder answer = new StringBuilder("{\"favorites\":[");
        int order = 0;
        for (String favorite : kept) {
            int colon = favorite.indexOf(':');
            if (order > 0) answer.append(',');
            answer.append("{\"favoriteType\":\"").append(favorite, 0, colon).append("\",\"id\":\"")
                    .append(favorite.substring(colon + 1)).append("\",\"order\":").append(order++).append('}');
        }
        LocalServer.send(exchange, 200, "application/json", answer.append("]}").toString());
        return true;
    }

    private static boolean bookmarks(HttpExchange exchange, String path, String body, Map<String, String> kept) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            Matcher video = VIDEO_ID.matcher(body);
            Matcher position = POSITION.matcher(body);
            if (!video.find() || !position.find()) {
                LocalServer.send(exchange, 400, "application/json", "{\"message\":\"A video id and a bookmark are required\"}");
                return true;
            }
            String saved = saved(video.group(1), position.group(1), System.currentTimeMillis());
            kept.put(video.group(1), saved);
            LocalServer.send(exchange, 200, "application/json", saved);
        } else if ("GET".equals(exchange.getRequestMethod()) && !path.endsWith("/v2.0/bookmarks")) {
            LocalServer.send(exchange, 200, "application/json", "{\"totalCount\":" + kept.size() + ",\"offset\":0,\"list\":["
                    + String.join(",", kept.values()) + "]}");
        } else {
            exchange.sendResponseHeaders(405, -1);
        }
        return true;
    }

    /** A video's bookmark as the client reads it, with the percentage watched where its document gives its length. */
    private static String saved(String video, String position, long updated) throws IOException {
        // the video's length, where its document (data/content/videos) gives one, makes the percentage watched
        Path document = LocalServer.DATA.resolve("content/videos").resolve(video + ".json");
        Matcher length = LENGTH.matcher(Files.isRegularFile(document) ? Files.readString(document) : "");
        String watched = length.find() && Integer.parseInt(length.group(1)) > 0
                ? ",\"videoLength\":" + length.group(1) + ",\"percentWatched\":"
                + Math.min(100, Math.round(Double.parseDouble(position) * 100 / Integer.parseInt(length.group(1))))
                : "";
        return "{\"uID\":\"" + video + "\",\"bookmark\":" + position + watched + ",\"bookmarkUpdated\":" + updated + "}";
    }
}
