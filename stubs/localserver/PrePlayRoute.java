// Stand-in for the stream-stitching ad server's pre-play request (GET {url} of the watch api's answer, from the
// player SDK's DefaultMediaPlaybackLoader), which can't be had here. For a video whose stream has an ad break
// (data/streams/vod/{id}/adbreak: "{seconds into the video} {the ad's folder name under data/streams/ads/}") it makes
// the ad decision: a new session, whose `playURL` is one HLS playlist with the video's segments up to the break, a
// discontinuity, the ad's segments, a discontinuity, then the rest of the video's; and the `ads` block that the player
// lays out on that timeline: one break at that time holding the ad, as long as the ad's playlist says. The session's playlist is served from the sessions kept in memory; the segments are files.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PrePlayRoute implements LocalServer.Route {

    private static final Pattern DECISION = Pattern.compile("/preplay/([A-Za-z0-9_-]+)");
    private static final Pattern SESSION = Pattern.compile("/preplay/session/([0-9]+)\\.m3u8");
    private static final String BASE = "http://localhost:" + LocalServer.PORT;

    /** The server's data folder. */
    private final Supplier<Path> data;
    /** The stitched playlist of each session made, by its id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    PrePlayRoute(Supplier<Path> data) {
        this.data = data;
    }

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) return false;
        Matcher session = SESSION.matcher(path);
        if (session.matches()) {
            String playlist = sessions.get(session.group(1));
            if (playlist == null) LocalServer.send(exchange, 404, "application/json", "{\"error\": \"No such session\"}");
            else LocalServer.send(exchange, 200, "application/vnd.apple.mpegurl", playlist);
            return true;
        }
        Matcher request = DECISION.matcher(path);
        if (!request.matches()) return false;
        String videoId = request.group(1);
        Stitched stitched = stitch(data.get(), videoId);
        if (stitched == null) {
            LocalServer.send(exchange, 404, "application/json", "{\"error\": \"No stream for " + videoId + "\"}");
            return true;
        }
        String adId = stitched.adId;
        double before = stitched.at;
        double adDuration = stitched.adDuration;
        String sid = String.valueOf(sessions.size() + 1);
        sessions.put(sid, stitched.playlist);
        LocalServer.send(exchange, 200, "application/json", "{\"playURL\": \"" + BASE + "/preplay/session/" + sid + ".m3u8\", "
                + "\"sid\": \"" + sid + "\", \"ads\": {\"breaks\": [{\"breakId\": \"" + sid + "-midroll\", \"position\": \"midroll\", "
                + "\"type\": \"linear\", \"timeOffset\": " + before + ", \"duration\": " + adDuration + ", \"ads\": [{\"ad_id\": \"" + adId
                + "\", \"creative_id\": \"" + adId + "\", \"mimeType\": \"video/mp2t\", \"duration\": " + adDuration + "}]}]}}");
        return true;
    }

    /** A video's stream with its ad stitched in at its break: the playlist, the break's time, the ad's length, the total (s). */
    static final class Stitched {
        final String playlist;
        final String adId;
        final double at;
        final double adDuration;
        final double total;

        Stitched(String playlist, String adId, double at, double adDuration, double total) {
            this.playlist = playlist;
            this.adId = adId;
            this.at = at;
            this.adDuration = adDuration;
            this.total = total;
        }
    }

    /** The video's stream with the ad of its adbreak file stitched in; null for a video with no ad break or stream. */
    static Stitched stitch(Path data, String videoId) throws IOException {
        Path video = data.resolve("streams/vod/" + videoId);
        Path adBreak = video.resolve("adbreak");
        String[] decision = Files.isRegularFile(adBreak) ? new String(Files.readAllBytes(adBreak), StandardCharsets.UTF_8).trim().split("\\s+") : new String[0];
        String adId = decision.length == 2 ? decision[1] : "";
        Path ad = data.resolve("streams/ads/" + adId);
        if (!adId.matches("[A-Za-z0-9_-]+") || !decision[0].matches("[0-9.]+") || !Files.isRegularFile(ad.resolve("index.m3u8")) || !Files.isRegularFile(video.resolve("index.m3u8"))) {
            return null;
        }
        List<String> adLines = Files.readAllLines(ad.resolve("index.m3u8"));
        List<String> videoLines = Files.readAllLines(video.resolve("index.m3u8"));
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append(Math.max(targetDuration(adLines), targetDuration(videoLines)))
                .append("\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        double at = Double.parseDouble(decision[0]);
        double before = segments(videoLines, BASE + "/streams/vod/" + videoId + "/", 0, at, playlist);
        playlist.append("#EXT-X-DISCONTINUITY\n");
        double adDuration = segments(adLines, BASE + "/streams/ads/" + adId + "/", 0, Double.MAX_VALUE, playlist);
        playlist.append("#EXT-X-DISCONTINUITY\n");
        double after = segments(videoLines, BASE + "/streams/vod/" + videoId + "/", at, Double.MAX_VALUE, playlist);
        playlist.append("#EXT-X-ENDLIST\n");
        return new Stitched(playlist.toString(), adId, before, adDuration, before + adDuration + after);
    }

    private static int targetDuration(List<String> lines) {
        for (String line : lines) {
            if (line.startsWith("#EXT-X-TARGETDURATION:")) return Integer.parseInt(line.substring(22).trim());
        }
        return 0;
    }

    /**
     * Appends the playlist's segments that start from `from` and before `to` seconds, their addresses made absolute under
     * base; gives their total length (s).
     */
    private static double segments(List<String> lines, String base, double from, double to, StringBuilder out) {
        double start = 0;
        double total = 0;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!line.startsWith("#EXTINF:") || i + 1 >= lines.size()) continue;
            double length = Double.parseDouble(line.substring(8, line.indexOf(',')));
            String segment = lines.get(++i).trim();
            if (start >= from && start < to) {
                out.append(line).append('\n').append(base).append(segment).append('\n');
                total += length;
            }
            start += length;
        }
        return total;
    }
}
