// Stand-in for the stream-stitching ad server that the player's ad SDK (vast2, a VOD session of the "mcvod" pipeline)
// asks, and for the ad server that its beacons reach; neither can be had here. GET /yospace/vmap/{video} makes the ad
// decision for a video whose stream has an ad break (data/streams/vod/{id}/adbreak, as localserver/PrePlayRoute reads
// it): a new session, whose stitched playlist (the video's segments with the ad's at the break) is kept in memory and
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
        PrePlayRoute.Stitched stitched = PrePlayRoute.stitch(data.get(), videoId);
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
}
