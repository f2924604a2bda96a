package com.briridor.virtuososdk.hlsm3u8.impl;

import java.net.URI;

/**
 * One entry of a parsed playlist: a variant stream (EXT-X-STREAM-INF and the URI line after it),
 * an alternative rendition (EXT-X-MEDIA), an i-frame playlist (EXT-X-I-FRAME-STREAM-INF) or a
 * media segment (a URI line).
 */
public final class Element {

    private final URI uri;
    private final PlaylistInfo playListInfo;
    private final MediaInfo mediaInfo;
    private final IFrameInfo iFrameInfo;

    private Element(URI uri, PlaylistInfo playListInfo, MediaInfo mediaInfo, IFrameInfo iFrameInfo) {
        this.uri = uri;
        this.playListInfo = playListInfo;
        this.mediaInfo = mediaInfo;
        this.iFrameInfo = iFrameInfo;
    }

    static Element playList(URI uri, PlaylistInfo info) {
        return new Element(uri, info, null, null);
    }

    static Element media(URI uri, MediaInfo info) {
        return new Element(uri, null, info, null);
    }

    static Element iframe(URI uri, IFrameInfo info) {
        return new Element(uri, null, null, info);
    }

    static Element segment(URI uri) {
        return new Element(uri, null, null, null);
    }

    /**
     * @return true for a variant stream of a master playlist.
     */
    public boolean isPlayList() {
        return playListInfo != null;
    }

    /**
     * @return true for an EXT-X-MEDIA rendition.
     */
    public boolean isMedia() {
        return mediaInfo != null;
    }

    /**
     * @return true for an i-frame playlist.
     */
    public boolean isIframe() {
        return iFrameInfo != null;
    }

    /**
     * @return the URI as written in the playlist (possibly relative), or null when the entry has
     *         none (an EXT-X-MEDIA rendition without a URI attribute).
     */
    public URI getURI() {
        return uri;
    }

    public PlaylistInfo getPlayListInfo() {
        return playListInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public IFrameInfo getIFrameInfo() {
        return iFrameInfo;
    }
}
