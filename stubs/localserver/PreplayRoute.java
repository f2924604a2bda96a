// Stand-in for the playback server's preplay (the GET of a video's player screen address with the preplay's query:
// vcid2, extra, ... that the download view model's PlayerViewModel.requestPreplayResponse sends), which can't be had
// here. For the video of the request's path (data/content/videos/{id}.json) with a stream
// (data/streams/vod/{id}/index.m3u8, served as files) it answers the preplay response the code parses: the video's
// document with the stream's address as its playURL; an unknown video, or one with no stream, is not found. The
// address without the preplay's query stays the player screen's document, served as a file.
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

final class PreplayRoute implements LocalServer.Route {

    /** The server's data folder. */
    private final Supplier<Path> data;

    PreplayRoute(Supplier<Path> data) {
        this.data = data;
    }

    @Override
    public boolean serve(HttpExchange exchange, String path, String body) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (!"GET".equals(exchange.getRequestMethod()) || query == null || !("&" + query).contains("&vcid2=")
                || !path.matches("/content/videos/[A-Za-z0-9_-]+\\.json")) return false;
        String id = path.substring("/content/videos/".length(), path.length() - ".json".length());
        Path root = data.get();
        Path video = root.resolve("content/videos/" + id + ".json");
        if (!Files.isRegularFile(video) || !Files.isRegularFile(root.resolve("streams/vod/" + id + "/index.m3u8"))) {
            LocalServer.send(exchange, 404, "application/json", "{\"message\": \"No stream for " + id + "\"}");
            return true;
        }
        String document = new String(Files.readAllBytes(video), StandardCharsets.UTF_8).trim();
        LocalServer.send(exchange, 200, "application/json", "{\"playURL\": \"http://localhost:" + LocalServer.PORT
                + "/streams/vod/" + id + "/index.m3u8\", " + document.substring(1));
        return true;
    }
}
