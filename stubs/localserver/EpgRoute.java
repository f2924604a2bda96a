// Stand-in for the EPG service's live schedule (the epg api's screens/live, in the form the velsavio EPG client reads:
// a ScreenPanel whose panels are the channels, each with its listings), which can't be had here. The channels and
// their programs' names and lengths come from the data file epg/schedule.json; the route lays each channel's programs
// end to end, again and again, from the start of the hour of the request's dateRange start (now, when the request
// names no range) to its end, so the guide always has a program on now and the ones next.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

final class EpgRoute implements LocalServer.Route {

    private static final String PATH = "/epg/screens/live";
    /** The listings' dates and the request's dateRange ("start..end"), in UTC. */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    private final Path schedule;

    EpgRoute() {
        this.schedule = LocalServer.DATA.resolve("epg/schedule.json");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public synchronized boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!PATH.equals(path)) return false;
        long start = System.currentTimeMillis();
        long end = start + TimeUnit.HOURS.toMillis(12);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String parameter : query.split("&")) {
                if (!parameter.startsWith("dateRange=")) continue;
                String[] range = URLDecoder.decode(parameter.substring("dateRange=".length()), StandardCharsets.UTF_8).split("\\.\\.");
                try {
                    start = format.parse(range[0]).getTime();
                    end = format.parse(range[1]).getTime();
                } catch (ParseException | ArrayIndexOutOfBoundsException e) {
                    LocalServer.send(exchange, 400, "application/json", "{\"error\":\"dateRange\"}");
                    return true;
                }
            }
        }
        long from = start - start % TimeUnit.HOURS.toMillis(1);

        JsonArray channels = JsonParser.parseString(Files.readString(schedule)).getAsJsonObject().getAsJsonArray("channels");
        JsonArray networks = new JsonArray();
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            String callSign = channel.get("callSign").getAsString();
            JsonArray listings = new JsonArray();
            JsonArray programs = channel.getAsJsonArray("programs");
            long at = from;
            for (int i = 0; at < end; i++) {
                JsonObject program = programs.get(i % programs.size()).getAsJsonObject();
                long until = at + TimeUnit.MINUTES.toMillis(program.get("minutes").getAsLong());
                JsonObject listing = new JsonObject();
                listing.addProperty("@type", "Listing");
                listing.addProperty("id", callSign.toLowerCase(Locale.US) + "-" + at);
                listing.addProperty("callSign", callSign);
                listing.addProperty("name", program.get("name").getAsString());
                listing.addProperty("seriesName", program.get("name").getAsString());
                listing.addProperty("startDate", format.format(new Date(at)));
                listing.addProperty("endDate", format.format(new Date(until)));
                // its live player address: the guide's CTA rules make it the program's watch-live button
                listing.addProperty("url", "http://localhost:" + LocalServer.PORT + "/epg/listings/" + listing.get("id").getAsString());
                listings.add(listing);
                at = until;
            }
            JsonObject items = new JsonObject();
            items.add("member", listings);
            JsonObject network = new JsonObject();
            network.addProperty("@type", "Network");
            network.addProperty("id", channel.get("id").getAsString());
            network.addProperty("callSign", callSign);
            network.addProperty("name", channel.get("name").getAsString());
            network.addProperty("network", channel.get("network").getAsString());
            network.add("items", items);
            networks.add(network);
        }
        JsonObject panels = new JsonObject();
        panels.add("member", networks);
        JsonObject screen = new JsonObject();
        screen.addProperty("@id", "/screens/live");
        screen.addProperty("@type", "ScreenPanel");
        screen.addProperty("id", "live");
        screen.add("panels", panels);
        LocalServer.send(exchange, 200, "application/json", screen.toString());
        return true;
    }
}
