// Stand-in for the playback server's watch api (POST {content}/v2.0/watch from the player SDK's metadata client,
// which the player asks when the config's enableExtendMVPDTTL flag is on), which can't be had here. For the request's
// streamId it answers the video's document (data/content/videos/{streamId}.json) with the address of its stream
// (data/streams/vod/{streamId}/index.m3u8, an HLS playlist and its segments that the server serves as files) as its
// playbackUrl; an unknown video, or one with no stream, is not found. A video whose stream has an ad break (an `adbreak`
// file next to its playlist) and whose document names the "mcvod" pipeline (the player's ad SDK stitches its ads) gets
// the address of its VMAP (localserver/YospaceRoute) as its playbackUrl.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

final class WatchRoute implements LocalServer.Route {

    /** The server's data folder. */
    private final Supplier<Path> data;

    WatchRoute(Supplier<Path> data) {
        this.data = data;
    }

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        if (!path.startsWith("/content/") || !path.endsWith("/watch") || !"POST".equals(exchange.getRequestMethod())) return false;
        String streamId = IdentityRoute.field(body, "streamId");
        Path root = data.get();
        Path video = streamId == null || !streamId.matches("[A-Za-z0-9_-]+") ? null : root.resolve("content/videos/" + streamId + ".json");
        Path playlist = streamId == null ? null : root.resolve("streams/vod/" + streamId + "/index.m3u8");
        if (video == null || !Files.isRegularFile(video) || !Files.isRegularFile(playlist)) {
            LocalServer.send(exchange, 404, "application/json", "{\"message\": \"No stream for " + streamId + "\"}");
            return true;
        }
        String document = new String(Files.readAllBytes(video), StandardCharsets.UTF_8).trim();
        String playbackUrl = "http://localhost:" + LocalServer.PORT + "/streams/vod/" + streamId + "/index.m3u8";
        if (Files.isRegularFile(playlist.resolveSibling("adbreak")) && document.contains("\"mcvod\"")) {
            playbackUrl = "http://localhost:" + LocalServer.PORT + "/yospace/vmap/" + streamId;
        }
        LocalServer.send(exchange, 200, "application/json",
                "{\"playbackUrl\": \"" + playbackUrl + "\", " + document.substring(1));
        return true;
    }
}
