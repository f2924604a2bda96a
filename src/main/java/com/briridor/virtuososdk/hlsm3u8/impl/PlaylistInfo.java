package com.briridor.virtuososdk.hlsm3u8.impl;

import java.util.Map;

/**
 * The attributes of an EXT-X-STREAM-INF tag: one variant stream of a master playlist.
 */
public final class PlaylistInfo {

    private final String line;
    private final int programId;
    private final int bandWidth;
    private final int averageBandWidth;
    private final String codecs;
    private final String resolution;
    private final String audio;
    private final String video;
    private final String subtitles;
    private final String closedCaptions;

    PlaylistInfo(String line, Map<String, String> attributes) {
        this.line = line;
        programId = Attributes.parseInt(attributes, "PROGRAM-ID", -1);
        bandWidth = Attributes.parseInt(attributes, "BANDWIDTH", 0);
        averageBandWidth = Attributes.parseInt(attributes, "AVERAGE-BANDWIDTH", 0);
        codecs = attributes.get("CODECS");
        resolution = attributes.get("RESOLUTION");
        audio = attributes.get("AUDIO");
        video = attributes.get("VIDEO");
        subtitles = attributes.get("SUBTITLES");
        closedCaptions = attributes.get("CLOSED-CAPTIONS");
    }

    /**
     * @return the raw EXT-X-STREAM-INF line.
     */
    public String getLine() {
        return line;
    }

    /**
     * @return PROGRAM-ID, or -1 when not set.
     */
    public int getProgramId() {
        return programId;
    }

    public int getBandWidth() {
        return bandWidth;
    }

    /**
     * @return AVERAGE-BANDWIDTH, or 0 when not set.
     */
    public int getAverageBandWidth() {
        return averageBandWidth;
    }

    public String getCodecs() {
        return codecs;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * @return the AUDIO group id, or null.
     */
    public String getAudio() {
        return audio;
    }

    /**
     * @return the VIDEO group id, or null.
     */
    public String getVideo() {
        return video;
    }

    /**
     * @return the SUBTITLES group id, or null.
     */
    public String getSubtitles() {
        return subtitles;
    }

    /**
     * @return the CLOSED-CAPTIONS group id, or null.
     */
    public String getClosedCaptions() {
        return closedCaptions;
    }
}
