// Stand-in for the content server's Continue Watching panel, which it makes for each account from that account's
// bookmarks (the profile server's, kept by ProfileRoute, which hands it the requests first). A GET of the home screen
// (content/screens/home.json) or of the panel itself (content/panels/continue-watching.json) answers the file with the
// panel's items ("member": [] in the file) filled in for the session token the request carries (the Authorization
// header, as the content client sends it; the home's first request, made before the anonymous login has ended,
// carries none, and is answered from the bookmarks kept for no token): the document of each bookmarked video (data/content/videos/{id}.json),
// the most recently saved first, with its bookmark's position (bookmarkSeconds), its percentage watched and, as
// dateModified, when the bookmark was saved. An account with no bookmarks gets the panel with no items.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ContinueWatchingRoute implements LocalServer.Route {

    private static final Pattern PANEL_ITEMS = Pattern.compile(
            "(\"@id\"\\s*:\\s*\"[^\"]*/content/panels/continue-watching\\.json\"\\s*,\\s*\"member\"\\s*:\\s*)\\[\\s*]");
    private static final Pattern VIDEO = Pattern.compile("\"uID\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern POSITION = Pattern.compile("\"bookmark\"\\s*:\\s*([0-9.]+)");
    private static final Pattern PERCENT = Pattern.compile("\"percentWatched\"\\s*:\\s*([0-9]+)");
    private static final Pattern UPDATED = Pattern.compile("\"bookmarkUpdated\"\\s*:\\s*([0-9]+)");

    /** The form the content client parses (a date without milliseconds reads as the epoch). */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** By session token: its bookmarks, each as the profile client reads it. */
    private final Function<String, List<String>> bookmarks;

    ContinueWatchingRoute(Function<String, List<String>> bookmarks) {
        this.bookmarks = bookmarks;
    }

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())
                || !path.equals("/content/screens/home.json") && !path.equals("/content/panels/continue-watching.json")) {
            return false;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        List<String> kept = new ArrayList<>(bookmarks.apply(token));
        kept.sort(Comparator.comparingLong((String bookmark) -> number(UPDATED, bookmark).longValue()).reversed());
        List<String> items = new ArrayList<>();
        for (String bookmark : kept) {
            Matcher video = VIDEO.matcher(bookmark);
            Path document = video.find() && video.group(1).matches("[A-Za-z0-9_-]+")
                    ? LocalServer.DATA.resolve("content/videos/" + video.group(1) + ".json") : null;
            if (document == null || !Files.isRegularFile(document)) continue;
            String text = Files.readString(document).strip();
            items.add(text.substring(0, text.lastIndexOf('}')).stripTrailing()
                    + ",\n\"bookmarkSeconds\": " + number(POSITION, bookmark).longValue()
                    + ",\n\"percentWatched\": " + number(PERCENT, bookmark).intValue()
                    + ",\n\"dateModified\": \"" + DATE.format(Instant.ofEpochMilli(number(UPDATED, bookmark).longValue())) + "\"\n}");
        }
        String file = Files.readString(LocalServer.DATA.resolve(path.substring(1)));
        Matcher panel = PANEL_ITEMS.matcher(file);
        LocalServer.send(exchange, 200, "application/json", !panel.find() ? file
                : file.substring(0, panel.end(1)) + "[" + String.join(",\n", items) + "]" + file.substring(panel.end()));
        return true;
    }

    private static Double number(Pattern pattern, String bookmark) {
        Matcher matcher = pattern.matcher(bookmark);
        return matcher.find() ? Double.parseDouble(matcher.group(1)) : 0;
    }
}
