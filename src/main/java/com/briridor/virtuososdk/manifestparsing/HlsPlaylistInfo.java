/*
 * Copies the attributes of one stream variant from a parsed PlaylistInfo, with its resolved URI,
 * into an immutable IHlsPlaylistInfo. The iterative parser observer filters these variants by
 * codecs and resolution and ranks them by getAverageBandWidthIfDefined against the desired
 * bitrate. It also matches their audio and subtitle group IDs against the group IDs of EXT-X-MEDIA
 * entries.
 */
package com.briridor.virtuososdk.manifestparsing;

import com.briridor.virtuososdk.hlsm3u8.impl.PlaylistInfo;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsPlaylistInfo;

import java.net.URI;

/** @exclude */
public final class HlsPlaylistInfo implements IHlsPlaylistInfo {

    private final URI uri;
    private final int bandWidth;
    private final int averageBandWidth;
    private final int programId;
    private final String codecs;
    /**
     * line holds the source text of the entry; the observer logs it when the playlist URI cannot
     * be turned into a URL.
     */
    private final String line;
    private final String audioGroup;
    private final String videoGroup;
    private final String subtitleGroup;
    private final String ccGroup;
    private final String resolution;

    public HlsPlaylistInfo(URI uri, PlaylistInfo info) {
        this.uri = uri;
        this.bandWidth = info.getBandWidth();
        this.averageBandWidth = info.getAverageBandWidth();
        this.programId = info.getProgramId();
        this.codecs = info.getCodecs();
        this.line = info.getLine();
        this.audioGroup = info.getAudio();
        this.videoGroup = info.getVideo();
        this.subtitleGroup = info.getSubtitles();
        this.ccGroup = info.getClosedCaptions();
        this.resolution = info.getResolution();
    }

    @Override
    public String getAudioGroup() {
        return audioGroup;
    }

    @Override
    public int getAverageBandWidth() {
        return averageBandWidth;
    }

    // falls back to the bandwidth when no average bandwidth is set
    @Override
    public int getAverageBandWidthIfDefined() {
        // Any non-positive average counts as undefined. Average 0 with bandwidth 2500000 returns
        // 2500000, while average 1800000 returns 1800000 whatever the bandwidth.
        return (averageBandWidth > 0) ? averageBandWidth : bandWidth;
    }

    @Override
    public int getBandWidth() {
        return bandWidth;
    }

    @Override
    public String getCCGroup() {
        return ccGroup;
    }

    @Override
    public String getCodecs() {
        return codecs;
    }

    @Override
    public String getLine() {
        return line;
    }

    @Override
    public int getProgramId() {
        return programId;
    }

    @Override
    public String getResolution() {
        return resolution;
    }

    @Override
    public String getSubtitleGroup() {
        return subtitleGroup;
    }

    @Override
    public URI getURI() {
        return uri;
    }

    @Override
    public String getVideoGroup() {
        return videoGroup;
    }
}
