/*
 * Turns m3u8 text into a list of entries plus the playlist-wide tags, and keeps the whole text.
 * The public parse reads every line into a list and a raw copy; the private parse then walks the
 * lines once. The header must come first, an EXT-X-STREAM-INF tag waits as pending state until the
 * next URI line turns it into a variant entry, and any other URI line becomes a segment. Tag
 * attributes go through Attributes.parse, and URIs and numbers go through toUri and toInt, which
 * turn bad values into a ParseException carrying the line and its number. When a playlist-wide tag
 * repeats, its last value is kept.
 */
package com.briridor.virtuososdk.hlsm3u8.impl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A parsed m3u8 playlist: a master playlist (variant streams, renditions, i-frame playlists) or a
 * media playlist (segments), with the playlist-wide tags and the raw text it was parsed from.
 */
public final class Playlist {

    private static final String EXTM3U = "#EXTM3U";
    private static final String STREAM_INF = "#EXT-X-STREAM-INF:";
    private static final String MEDIA = "#EXT-X-MEDIA:";
    private static final String IFRAME_STREAM_INF = "#EXT-X-I-FRAME-STREAM-INF:";
    private static final String VERSION = "#EXT-X-VERSION:";
    private static final String TARGET_DURATION = "#EXT-X-TARGETDURATION:";
    private static final String MEDIA_SEQUENCE = "#EXT-X-MEDIA-SEQUENCE:";
    private static final String PLAYLIST_TYPE = "#EXT-X-PLAYLIST-TYPE:";
    private static final String ENDLIST = "#EXT-X-ENDLIST";

    private final List<Element> elements;
    private final String rawManifest;
    private final String version;
    private final String type;
    private final int targetDuration;
    private final int mediaSequenceNumber;
    private final boolean endSet;

    private Playlist(List<Element> elements, String rawManifest, String version, String type,
                     int targetDuration, int mediaSequenceNumber, boolean endSet) {
        // Callers of getElements get a read-only view, and the backing list is not touched after
        // parse returns.
        this.elements = Collections.unmodifiableList(elements);
        this.rawManifest = rawManifest;
        this.version = version;
        this.type = type;
        this.targetDuration = targetDuration;
        this.mediaSequenceNumber = mediaSequenceNumber;
        this.endSet = endSet;
    }

    /**
     * Reads the whole stream (UTF-8) and parses it.
     *
     * @throws ParseException if the text is not an m3u8 playlist, a URI is malformed or a variant
     *                        stream tag has no URI line after it
     */
    public static Playlist parse(InputStream in) throws IOException, ParseException {
        StringBuilder raw = new StringBuilder();
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String read;
        while ((read = reader.readLine()) != null) {
            // The raw text is rebuilt with '\n' after every line, so CR LF endings come back as LF
            // and a final unterminated line gains one.
            raw.append(read).append('\n');
            lines.add(read);
        }
        return parse(lines, raw.toString());
    }

    private static Playlist parse(List<String> lines, String raw) throws ParseException {
        List<Element> elements = new ArrayList<>();
        String version = null;
        String type = null;
        int targetDuration = 0;
        int mediaSequence = 0;
        boolean endSet = false;
        boolean headerSeen = false;
        PlaylistInfo pendingStream = null;
        String pendingLine = null;
        int pendingNumber = 0;

        for (int i = 0; i < lines.size(); i++) {
            // Lines are trimmed before the prefix checks, so indented tags still match and
            // whitespace-only lines are skipped.
            String line = lines.get(i).trim();
            // Numbers are 1-based and count skipped blank lines, so they match the line positions
            // in the source text.
            int number = i + 1;
            if (line.isEmpty()) {
                continue;
            }
            // The first non-blank line must be the header, and anything else before it is an
            // error.
            if (!headerSeen) {
                if (!line.startsWith(EXTM3U)) {
                    throw new ParseException(line, number, "Playlist does not start with " + EXTM3U);
                }
                headerSeen = true;
                continue;
            }
            if (line.startsWith(STREAM_INF)) {
                // Two stream tags with no URI line between them fail, and the error names the
                // first tag.
                if (pendingStream != null) {
                    throw new ParseException(pendingLine, pendingNumber, "Variant stream without a URI");
                }
                pendingStream = new PlaylistInfo(line, Attributes.parse(line.substring(STREAM_INF.length())));
                pendingLine = line;
                pendingNumber = number;
            } else if (line.startsWith(MEDIA)) {
                Map<String, String> attributes = Attributes.parse(line.substring(MEDIA.length()));
                // The URI attribute is optional here; without it toUri gives null and the element
                // has no URI.
                elements.add(Element.media(toUri(attributes.get("URI"), line, number), new MediaInfo(line, attributes)));
            } else if (line.startsWith(IFRAME_STREAM_INF)) {
                Map<String, String> attributes = Attributes.parse(line.substring(IFRAME_STREAM_INF.length()));
                elements.add(Element.iframe(toUri(attributes.get("URI"), line, number), new IFrameInfo(attributes)));
            } else if (line.startsWith(VERSION)) {
                version = line.substring(VERSION.length()).trim();
            } else if (line.startsWith(TARGET_DURATION)) {
                // Only whole numbers pass: #EXT-X-TARGETDURATION:10 gives 10, while 10.5 throws
                // ParseException.
                targetDuration = toInt(line.substring(TARGET_DURATION.length()), line, number);
            } else if (line.startsWith(MEDIA_SEQUENCE)) {
                mediaSequence = toInt(line.substring(MEDIA_SEQUENCE.length()), line, number);
            } else if (line.startsWith(PLAYLIST_TYPE)) {
                type = line.substring(PLAYLIST_TYPE.length()).trim();
            } else if (line.startsWith(ENDLIST)) {
                endSet = true;
            } else if (!line.startsWith("#")) {
                URI uri = toUri(line, line, number);
                if (pendingStream != null) {
                    elements.add(Element.playList(uri, pendingStream));
                    pendingStream = null;
                } else {
                    elements.add(Element.segment(uri));
                }
            }
            // other tags (EXTINF, keys, maps, comments) carry nothing the callers read
        }
        // Having no non-blank line at all leaves headerSeen false; the error is tied to no line,
        // so it gets "" and 0.
        if (!headerSeen) {
            throw new ParseException("", 0, "Empty playlist");
        }
        // A stream tag on the last line, with no URI after it, is caught only here.
        if (pendingStream != null) {
            throw new ParseException(pendingLine, pendingNumber, "Variant stream without a URI");
        }
        return new Playlist(elements, raw, version, type, targetDuration, mediaSequence, endSet);
    }

    private static URI toUri(String value, String line, int number) throws ParseException {
        if (value == null) {
            return null;
        }
        try {
            // The trimmed text is kept as written, and relative URIs are not resolved.
            return new URI(value.trim());
        } catch (URISyntaxException e) {
            throw new ParseException(line, number, "Invalid URI: " + e.getMessage());
        }
    }

    private static int toInt(String value, String line, int number) throws ParseException {
        try {
            // Values beyond the int range also throw NumberFormatException and are reported as an
            // invalid number.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ParseException(line, number, "Invalid number");
        }
    }

    /**
     * @return the entries in playlist order.
     */
    public List<Element> getElements() {
        return elements;
    }

    /**
     * @return the text the playlist was parsed from.
     */
    public String getRawManifest() {
        return rawManifest;
    }

    /**
     * @return EXT-X-VERSION, or null when absent.
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return EXT-X-PLAYLIST-TYPE (VOD or EVENT), or null when absent.
     */
    public String getType() {
        return type;
    }

    /**
     * @return EXT-X-TARGETDURATION in seconds, or 0 when absent.
     */
    public int getTargetDuration() {
        return targetDuration;
    }

    /**
     * @return EXT-X-MEDIA-SEQUENCE, or 0 when absent.
     */
    public int getMediaSequenceNumber() {
        return mediaSequenceNumber;
    }

    /**
     * @return true when the playlist has EXT-X-ENDLIST.
     */
    public boolean isEndSet() {
        return endSet;
    }
}
