/*
 * Response model for a created bookmark, with every field public and null until set, so any key
 * missing from the reply stays null.
 */
package com.valroto.android.video.playback.api.models;

import java.util.List;

public class BookmarkResponse {
    public String id = null;
    public String uID = null;
    public String videoTitle = null;
    public String showCode = null;
    public String format = null;
    public String showTitle = null;
    /**
     * Bookmark, season, episode number, percent watched and video length are held as strings, so
     * callers parse them before doing arithmetic.
     */
    public String bookmark = null;
    public String videoType = null;
    public String season = null;
    public String episodeNumber = null;
    public String percentWatched = null;
    /**
     * Boxed so an absent value, null, is kept apart from false.
     */
    public Boolean watched = null;
    /**
     * These four fields are lists of strings rather than single values.
     */
    public List<String> userAgent = null;
    public List<String> ipAddress = null;
    public List<String> deviceId = null;
    public List<String> platform = null;
    /**
     * Modified, bookmarkUpdated, pubTimestamp and created are plain strings with no parsing
     * applied here.
     */
    public String modified = null;
    public String videoLength = null;
    public String bookmarkUpdated = null;
    public String pubTimestamp = null;
    public String created = null;

    public BookmarkResponse(){
    }

    /**
     * Stores each argument as given, including the list references, which are not copied.
     */
    public BookmarkResponse(String id, String uID, String videoTitle, String showCode, String format, String showTitle, String bookmark, String videoType, String season, String episodeNumber, String percentWatched, Boolean watched, List<String> userAgent, List<String> ipAddress, List<String> deviceId, List<String> platform, String modified, String videoLength, String bookmarkUpdated, String pubTimestamp, String created) {
        this.id = id;
        this.uID = uID;
        this.videoTitle = videoTitle;
        this.showCode = showCode;
        this.format = format;
        this.showTitle = showTitle;
        this.bookmark = bookmark;
        this.videoType = videoType;
        this.season = season;
        this.episodeNumber = episodeNumber;
        this.percentWatched = percentWatched;
        this.watched = watched;
        this.userAgent = userAgent;
        this.ipAddress = ipAddress;
        this.deviceId = deviceId;
        this.platform = platform;
        this.modified = modified;
        this.videoLength = videoLength;
        this.bookmarkUpdated = bookmarkUpdated;
        this.pubTimestamp = pubTimestamp;
        this.created = created;
    }
}
