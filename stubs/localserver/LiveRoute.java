// Stand-in for the playback server's live streams, which can't be had here: the watch api's answer for a program of
// the guide (POST {content}/v2.0/watch with streamType "live" or "liveRestart", from the player SDK's metadata client)
// and the live HLS playlists it names. The streamId is a listing id of localserver/EpgRoute ("{callsign}-{start}"):
// the route finds its channel and program in epg/schedule.json (laid from the hour of the program's start, as EpgRoute
// lays them) and answers the program as a Live release, restartable when the channel says "restart": true. Its live
// stream is a sliding window of the last segments up to now; the restart stream runs from the program's start to now
// and asks the player to begin at its start (EXT-X-START). The pictures are the on-demand stream's five segments
// (streams/vod/show-one-s1e1), again and again, each segment dated (EXT-X-PROGRAM-DATE-TIME) by the wall clock.
// An unknown listing is not found. An on-demand request is left to WatchRoute.
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LiveRoute implements LocalServer.Route {

    private static final Pattern LISTING = Pattern.compile("([a-z0-9]+)-([0-9]+)");
    private static final Pattern PLAYLIST = Pattern.compile("/streams/live/([a-z0-9]+)/(?:([0-9]+)/)?index\\.m3u8");
    /** The segments of the on-demand stream that the channels show, and their length. */
    private static final String SEGMENTS = "/streams/vod/show-one-s1e1/segment";
    private static final int SEGMENT_COUNT = 5;
    private static final long SEGMENT_MS = 4000;
    /** The segments of the live window. */
    private static final int WINDOW = 6;

    private final Supplier<Path> data;

    LiveRoute(Supplier<Path> data) {
        this.data = data;
    }

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        Matcher playlist = PLAYLIST.matcher(path);
        if (playlist.matches()) {
            if (channel(playlist.group(1)) == null) return false;
            long now = System.currentTimeMillis();
            long last = now / SEGMENT_MS - 1;
            long first = playlist.group(2) == null ? last - WINDOW + 1 : Long.parseLong(playlist.group(2)) / SEGMENT_MS;
            if (first > last) first = last;
            LocalServer.send(exchange, 200, "application/vnd.apple.mpegurl", playlist(first, last, playlist.group(2) != null));
            return true;
        }
        if (!path.startsWith("/content/") || !path.endsWith("/watch") || !"POST".equals(exchange.getRequestMethod())) return false;
        String streamType = IdentityRoute.field(body, "streamType");
        if (!"live".equals(streamType) && !"liveRestart".equals(streamType)) return false;

        String streamId = IdentityRoute.field(body, "streamId");
        Matcher listing = LISTING.matcher(streamId);
        JsonObject channel = listing.matches() ? channel(listing.group(1)) : null;
        JsonObject program = channel == null ? null : program(channel, Long.parseLong(listing.group(2)));
        if (program == null) {
            LocalServer.send(exchange, 404, "application/json", "{\"message\": \"No live stream for " + streamId + "\"}");
            return true;
        }
        long start = Long.parseLong(listing.group(2));
        long end = start + TimeUnit.MINUTES.toMillis(program.get("minutes").getAsLong());
        boolean restart = channel.has("restart") && channel.get("restart").getAsBoolean();
        String callSign = channel.get("callSign").getAsString();
        String base = "http://localhost:" + LocalServer.PORT + "/streams/live/" + callSign.toLowerCase(Locale.US) + "/";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        JsonObject answer = new JsonObject();
        answer.addProperty("id", streamId);
        answer.addProperty("name", program.get("name").getAsString());
        answer.addProperty("seriesName", program.get("name").getAsString());
        answer.addProperty("callSign", callSign);
        answer.addProperty("network", channel.get("network").getAsString());
        answer.addProperty("releaseType", "Live");
        answer.addProperty("isLiveNow", true);
        answer.addProperty("startDate", format.format(new Date(start)));
        answer.addProperty("endDate", format.format(new Date(end)));
        answer.addProperty("restartEnabled", restart);
        // the player keeps a restart address for a restartable program only (StreamMediaUtils.hasRestartUrl)
        if (restart) answer.addProperty("playerScreenUrl", base + start + "/index.m3u8");
        answer.addProperty("playbackUrl", "liveRestart".equals(streamType) ? base + start + "/index.m3u8" : base + "index.m3u8");
        LocalServer.send(exchange, 200, "application/json", answer.toString());
        return true;
    }

    /** The channel of epg/schedule.json with that call sign (in lower case), or null. */
    private JsonObject channel(String callSign) throws IOException {
        JsonObject schedule = JsonParser.parseString(Files.readString(data.get().resolve("epg/schedule.json"))).getAsJsonObject();
        for (JsonElement element : schedule.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("callSign").getAsString().toLowerCase(Locale.US).equals(callSign)) return channel;
        }
        return null;
    }

    /** The channel's program that begins at start, its programs laid end to end from that hour; or null. */
    private static JsonObject program(JsonObject channel, long start) {
        var programs = channel.getAsJsonArray("programs");
        long at = start - start % TimeUnit.HOURS.toMillis(1);
        for (int i = 0; at <= start; i++) {
            JsonObject program = programs.get(i % programs.size()).getAsJsonObject();
            if (at == start) return program;
            at += TimeUnit.MINUTES.toMillis(program.get("minutes").getAsLong());
        }
        return null;
    }

    /**
     * The segments numbered first to last (a segment n plays from n * SEGMENT_MS on the wall clock), with a
     * discontinuity where the pictures begin again; a restart playlist begins at its start.
     */
    private static String playlist(long first, long last, boolean fromStart) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n");
        if (fromStart) text.append("#EXT-X-PLAYLIST-TYPE:EVENT\n#EXT-X-START:TIME-OFFSET=0,PRECISE=YES\n");
        text.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        text.append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(first / SEGMENT_COUNT).append('\n');
        for (long n = first; n <= last; n++) {
            if (n % SEGMENT_COUNT == 0 && n > first) text.append("#EXT-X-DISCONTINUITY\n");
            text.append("#EXT-X-PROGRAM-DATE-TIME:").append(format.format(new Date(n * SEGMENT_MS))).append('\n');
            text.append("#EXTINF:4.000000,\n").append(SEGMENTS).append(n % SEGMENT_COUNT).append(".ts\n");
        }
        return text.toString();
    }
}
