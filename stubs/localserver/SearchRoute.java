// Stand-in for the content service's search (the config's content "search" endpoint, content/search/results.json),
// which can't be had here: it answers the query q from the catalogue in that data file, keeping in each of its
// "member" lists only the items whose name holds the query (any case; the quotes the app may put around it are
// dropped). A query that no name holds gets the same answer with every list empty.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SearchRoute implements LocalServer.Route {

    private static final String SEARCH = "/content/search/results.json";
    private static final Pattern MEMBERS = Pattern.compile("\"member\"\\s*:\\s*\\[");

    private final Supplier<Path> root;

    SearchRoute(Supplier<Path> root) {
        this.root = root;
    }

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.equals(SEARCH) || !"GET".equals(exchange.getRequestMethod())) return false;
        String query = "";
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String parameter : rawQuery.split("&")) {
                if (parameter.startsWith("q=")) query = URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8);
            }
        }
        query = query.replace("\"", "").trim().toLowerCase(Locale.ROOT);
        String catalogue = Files.readString(root.get().resolve(SEARCH.substring(1)));
        LocalServer.send(exchange, 200, "application/json", matching(catalogue, query));
        return true;
    }

    /** The catalogue with each member list cut to the items whose name holds the query. */
    private static String matching(String json, String query) {
        StringBuilder out = new StringBuilder();
        Matcher members = MEMBERS.matcher(json);
        int at = 0;
        while (members.find(at)) {
            out.append(json, at, members.end());
            int i = members.end();
            List<String> kept = new ArrayList<>();
            while (true) {
                while (Character.isWhitespace(json.charAt(i)) || json.charAt(i) == ',') i++;
                if (json.charAt(i) == ']') break;
                int end = endOfObject(json, i);
                String item = json.substring(i, end);
                if (IdentityRoute.field(item, "name").toLowerCase(Locale.ROOT).contains(query)) kept.add(item);
                i = end;
            }
            out.append(String.join(",", kept)).append(']');
            at = i + 1;
        }
        return out.append(json.substring(at)).toString();
    }

    /** Where the JSON object that starts at start ends (just past its closing brace). */
    private static int endOfObject(String json, int start) {
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') i++;
                else if (c == '"') inString = false;
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && --depth == 0) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("unterminated JSON object");
    }
}
