package com.briridor.virtuososdk.hlsm3u8.impl;

import java.util.Map;

/**
 * The attributes of an EXT-X-MEDIA tag: an alternative rendition (audio, video, subtitles or
 * closed captions) of a master playlist.
 */
public final class MediaInfo {

    private final String lineWithUriTag;
    private final String type;
    private final String groupId;
    private final String name;
    private final String language;
    private final String defaultValue;
    private final String autoselect;

    MediaInfo(String line, Map<String, String> attributes) {
        lineWithUriTag = line;
        type = attributes.get("TYPE");
        groupId = attributes.get("GROUP-ID");
        name = attributes.get("NAME");
        language = attributes.get("LANGUAGE");
        defaultValue = attributes.get("DEFAULT");
        autoselect = attributes.get("AUTOSELECT");
    }

    /**
     * @return the raw EXT-X-MEDIA line, its URI attribute included.
     */
    public String getLineWithUriTag() {
        return lineWithUriTag;
    }

    /**
     * @return TYPE: AUDIO, VIDEO, SUBTITLES or CLOSED-CAPTIONS.
     */
    public String getType() {
        return type;
    }

    public String getGroupID() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * @return DEFAULT (YES/NO), or null.
     */
    public String getDefault() {
        return defaultValue;
    }

    /**
     * @return AUTOSELECT (YES/NO), or null.
     */
    public String getAutoselect() {
        return autoselect;
    }
}
