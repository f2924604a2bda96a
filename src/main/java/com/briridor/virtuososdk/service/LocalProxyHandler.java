/*
 * Serves local files over HTTP through the HttpServer request handler interface. The handle method
 * checks the method, resolves the request path to a canonical file, and checks that the file lies
 * under an allowed root. It then writes the status line and headers, followed by the whole file or
 * a single requested byte range. The allowed roots are rebuilt on every request from the app's
 * internal files directory, each external files directory, and the destination path given at
 * construction. A shared generation counter lets resetPlayback cut off response bodies still being
 * written, and getBaseUrl only yields a URL once both setAddress and setPort have run.
 */
package com.briridor.virtuososdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.backplane.store.DownloadEventStore;
import app.playlist.PlaylistQueueManager;
import app.session.SessionController;
import app.virtuoso.bridge.ExtendedAdManager;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SettingsExt;
import http.HttpServer;

/**
 * Request handler of the client HTTP service: it serves the downloaded files (playlists,
 * manifests, segments, keys) to the player. A playback URL is the service base plus the file's
 * local path (CommonUtil.createPlaybackUrl), so a request path is a file path; only files under
 * the app's own storage and the SDK's destination are served. GET and HEAD, with byte ranges.
 */
public class LocalProxyHandler implements HttpServer.RequestHandler {

    /**
     * Each read is capped by this 64 KiB buffer and also by the bytes still owed, so a range never
     * over-reads.
     */
    private static final int BUFFER = 64 * 1024;

    private final Context context;
    private final String destinationPath;
    /**
     * resetPlayback increments this counter; each response records it before its body and stops
     * writing once it differs.
     */
    private final AtomicInteger playbackGeneration = new AtomicInteger();
    private volatile int port;
    private volatile InetAddress address;

    /**
     * Only the context and settings are used; with null settings there is no destination root, so
     * only the app's own storage directories are served.
     */
    public LocalProxyHandler(ExtendedAssetManager assetManager, Context context, SessionController sessionController,
                             SettingsExt settings, RegistryStore registry, DownloadEventStore eventStore,
                             ExtendedAdManager adManager, PlaylistQueueManager playlistManager) {
        this(context, settings != null ? settings.getDestinationPath() : null);
    }

    protected LocalProxyHandler(Context context, String destinationPath) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.destinationPath = destinationPath;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setAddress(InetAddress address) {
        this.address = address;
    }

    /**
     * @return the base URL the service answers on, or null before it is bound
     */
    public String getBaseUrl() {
        InetAddress a = address;
        return a == null || port <= 0 ? null : "http://" + a.getHostAddress() + ":" + port + "/";
    }

    /**
     * Ends the responses still being sent for the current playback.
     */
    public void resetPlayback() {
        playbackGeneration.incrementAndGet();
    }

    @Override
    public void handle(String method, String path, Map<String, String> headers, OutputStream out) throws IOException {
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            HttpServer.writeStatus(out, 405, "Method Not Allowed");
            return;
        }
        // Canonicalising resolves ".." segments and symbolic links, so isServed checks where the
        // file really lives rather than the text of the request.
        File file = new File(path).getCanonicalFile();
        if (!isServed(file) || !file.isFile() || !file.canRead()) {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("client http service: not served " + path);
            }
            HttpServer.writeStatus(out, 404, "Not Found");
            return;
        }
        long length = file.length();
        long start = 0;
        // For an empty file end is -1; the length > 0 guard below skips range parsing and count is
        // forced to 0.
        long end = length - 1;
        boolean partial = false;
        String range = headers.get("Range");
        if (range != null && range.startsWith("bytes=") && length > 0) {
            String spec = range.substring(6);
            // Only the first range of a multi-range header is honoured, and the reply describes
            // that single range.
            int comma = spec.indexOf(',');
            if (comma >= 0) {
                spec = spec.substring(0, comma);
            }
            int dash = spec.indexOf('-');
            try {
                // A suffix range such as "-500" on a 1000-byte file gives bytes 500 to 999; a
                // suffix longer than the file clamps start to 0.
                if (dash == 0) {
                    long suffix = Long.parseLong(spec.substring(1).trim());
                    start = Math.max(0, length - suffix);
                } else if (dash > 0) {
                    start = Long.parseLong(spec.substring(0, dash).trim());
                    String last = spec.substring(dash + 1).trim();
                    if (!last.isEmpty()) {
                        end = Math.min(end, Long.parseLong(last));
                    }
                }
                partial = true;
            } catch (NumberFormatException e) {
                partial = false;
                start = 0;
                end = length - 1;
            }
            if (partial && (start > end || start >= length)) {
                String head = "HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
                out.write(head.getBytes("ISO-8859-1"));
                return;
            }
        }
        // Range 200-499 gives a count of 300 bytes.
        long count = length == 0 ? 0 : end - start + 1;
        StringBuilder head = new StringBuilder();
        head.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Content-Type: ").append(contentType(file.getName())).append("\r\n");
        head.append("Content-Length: ").append(count).append("\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (partial) {
            head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes("ISO-8859-1"));
        // HEAD receives the same headers as GET, including Content-Length, but no body.
        if ("HEAD".equals(method) || count == 0) {
            return;
        }
        int generation = playbackGeneration.get();
        try (InputStream in = new FileInputStream(file)) {
            long skipped = 0;
            // skip may move fewer bytes than asked, so it is repeated until start is reached or it
            // makes no progress.
            while (skipped < start) {
                long n = in.skip(start - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            byte[] buffer = new byte[BUFFER];
            long remaining = count;
            while (remaining > 0) {
                // The check runs before every chunk, so after a reset the response ends early,
                // shorter than its announced Content-Length.
                if (generation != playbackGeneration.get()) {
                    // resetPlayback: this response belongs to an ended playback
                    return;
                }
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                // If the file shrank after its length was read, the body ends at end of file.
                if (read < 0) {
                    break;
                }
                out.write(buffer, 0, read);
                remaining -= read;
            }
        }
    }

    private boolean isServed(File file) {
        String target = file.getPath();
        for (String root : roots()) {
            // Appending the separator stops a root such as ".../files" from matching
            // ".../files2/x", and a root directory itself is never served.
            if (target.startsWith(root + File.separator)) {
                return true;
            }
        }
        return false;
    }

    private List<String> roots() {
        List<String> roots = new ArrayList<>();
        addRoot(roots, context.getFilesDir());
        // Entries for unavailable volumes can be null; addRoot skips them.
        File[] external = context.getExternalFilesDirs(null);
        if (external != null) {
            for (File dir : external) {
                addRoot(roots, dir);
            }
        }
        if (!TextUtils.isEmpty(destinationPath)) {
            addRoot(roots, new File(destinationPath));
        }
        return roots;
    }

    private static void addRoot(List<String> roots, File dir) {
        if (dir == null) {
            return;
        }
        try {
            // Roots are canonicalised so they compare like the canonical request path; if that
            // fails, the absolute path is used instead.
            roots.add(dir.getCanonicalPath());
        } catch (IOException e) {
            roots.add(dir.getAbsolutePath());
        }
    }

    private static String contentType(String name) {
        // Locale.US keeps the lower-casing independent of the device language; unknown extensions
        // are served as application/octet-stream.
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (lower.endsWith(".mpd")) return "application/dash+xml";
        if (lower.endsWith(".ts")) return "video/mp2t";
        if (lower.endsWith(".mp4") || lower.endsWith(".m4s") || lower.endsWith(".m4v")) return "video/mp4";
        if (lower.endsWith(".m4a")) return "audio/mp4";
        if (lower.endsWith(".aac")) return "audio/aac";
        if (lower.endsWith(".vtt")) return "text/vtt";
        if (lower.endsWith(".xml")) return "application/xml";
        return "application/octet-stream";
    }
}
