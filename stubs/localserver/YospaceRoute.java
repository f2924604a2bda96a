// Stand-in for the stream-stitching ad server that the player's ad SDK (vast2, a VOD session of the "mcvod" pipeline)
// asks, and for the ad server that its beacons reach; neither can be had here. GET /yospace/vmap/{video} makes the ad
// decision for a video whose stream has an ad break (data/streams/vod/{id}/adbreak: "{seconds into the video}
// {the ad's folder name under data/streams/ads/}"): a new session, whose stitched playlist (the video's segments with the ad's at the break) is kept in memory and
// served at /yospace/session/{sid}.m3u8, and a VMAP document that names it and lays out the break: one VAST ad, its
// impression and tracking events (start, quartiles, complete) each a beacon address here. GET /yospace/beacon/{sid}/
// {event} records the beacon the SDK fires; GET /yospace/beacons answers the beacons received so far, one a line.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class YospaceRoute implements LocalServer.Route {

    private static final Pattern VMAP = Pattern.compile("/yospace/vmap/([A-Za-z0-9_-]+)");
    private static final Pattern SESSION = Pattern.compile("/yospace/session/([0-9]+)\\.m3u8");
    private static final Pattern BEACON = Pattern.compile("/yospace/beacon/([0-9]+)/([A-Za-z]+)");
    private static final String HOST = "localhost:" + LocalServer.PORT;
    private static final String BASE = "http://" + HOST;

    private final Supplier<Path> data;
    /** The stitched playlist of each session made, by its id. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The beacons received, as "{sid} {event}", in the order they came. */
    private final List<String> beacons = new CopyOnWriteArrayList<>();

    YospaceRoute(Supplier<Path> data) {
        this.data = data;
    }

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) return false;
        Matcher beacon = BEACON.matcher(path);
        if (beacon.matches()) {
            beacons.add(beacon.group(1) + " " + beacon.group(2));
            LocalServer.send(exchange, 200, "text/plain", "");
            return true;
        }
        if ("/yospace/beacons".equals(path)) {
            LocalServer.send(exchange, 200, "text/plain", String.join("\n", beacons));
            return true;
        }
        Matcher session = SESSION.matcher(path);
        if (session.matches()) {
            String playlist = sessions.get(session.group(1));
            if (playlist == null) LocalServer.send(exchange, 404, "application/json", "{\"error\": \"No such session\"}");
            else LocalServer.send(exchange, 200, "application/vnd.apple.mpegurl", playlist);
            return true;
        }
        Matcher vmap = VMAP.matcher(path);
        if (!vmap.matches()) return false;
        String videoId = vmap.group(1);
        Stitched stitched = stitch(data.get(), videoId);
        if (stitched == null) {
            LocalServer.send(exchange, 404, "application/json", "{\"error\": \"No stream for " + videoId + "\"}");
            return true;
        }
        String sid = String.valueOf(sessions.size() + 1);
        sessions.put(sid, stitched.playlist);
        String beaconBase = "http://" + HOST + "/yospace/beacon/" + sid + "/";
        StringBuilder tracking = new StringBuilder();
        for (String event : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            tracking.append("<Tracking event=\"").append(event).append("\">").append(beaconBase).append(event).append("</Tracking>\n");
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" xmlns:yospace=\"http://www.yospace.com/extension\" version=\"1.0\">\n"
                + "<yospace:Stream urlDomain=\"" + HOST + "\" urlSuffix=\"/yospace/session/" + sid + ".m3u8?yo.p.si=" + sid + "\" duration=\""
                + time(stitched.total) + "\"/>\n"
                + "<vmap:AdBreak breakType=\"linear\" breakId=\"" + sid + "-midroll\" timeOffset=\"" + time(stitched.at) + "\">\n"
                + "<yospace:AdBreak duration=\"" + time(stitched.adDuration) + "\" position=\"midroll\"/>\n"
                + "<vmap:AdSource><vmap:VASTAdData>\n<VAST version=\"4.2\">\n"
                + "<Ad id=\"" + stitched.adId + "_YO_" + sid + "\" sequence=\"1\"><InLine>\n"
                + "<AdSystem>localserver</AdSystem><AdTitle>" + stitched.adId + "</AdTitle>\n"
                + "<Impression>" + beaconBase + "impression</Impression>\n"
                + "<Creatives><Creative id=\"" + stitched.adId + "\" sequence=\"1\"><Linear>\n"
                + "<Duration>" + time(stitched.adDuration) + "</Duration>\n"
                + "<TrackingEvents>\n" + tracking + "</TrackingEvents>\n"
                + "</Linear></Creative></Creatives>\n"
                + "</InLine></Ad>\n</VAST>\n</vmap:VASTAdData></vmap:AdSource>\n</vmap:AdBreak>\n</vmap:VMAP>\n";
        LocalServer.send(exchange, 200, "application/xml", xml);
        return true;
    }

    /** seconds as VMAP's HH:MM:SS.mmm */
    private static String time(double seconds) {
        long millis = Math.round(seconds * 1000);
        return String.format(Locale.ROOT, "%02d:%02d:%02d.%03d", millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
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
