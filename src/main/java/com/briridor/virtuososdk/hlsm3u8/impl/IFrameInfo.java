package com.briridor.virtuososdk.hlsm3u8.impl;

import java.util.Map;

/**
 * The attributes of an EXT-X-I-FRAME-STREAM-INF tag: an i-frame playlist of a master playlist.
 */
public final class IFrameInfo {

    private final int bandwidth;
    private final int averageBandwidth;
    private final String codecs;
    private final String resolution;
    private final String cc;

    IFrameInfo(Map<String, String> attributes) {
        bandwidth = Attributes.parseInt(attributes, "BANDWIDTH", 0);
        averageBandwidth = Attributes.parseInt(attributes, "AVERAGE-BANDWIDTH", 0);
        codecs = attributes.get("CODECS");
        resolution = attributes.get("RESOLUTION");
        cc = attributes.get("CLOSED-CAPTIONS");
    }

    public int getBandwidth() {
        return bandwidth;
    }

    /**
     * @return AVERAGE-BANDWIDTH, or 0 when not specified.
     */
    public int getAverageBandwidth() {
        return averageBandwidth;
    }

    public String getCodecs() {
        return codecs;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * @return the CLOSED-CAPTIONS group id, or null.
     */
    public String getCC() {
        return cc;
    }
}
