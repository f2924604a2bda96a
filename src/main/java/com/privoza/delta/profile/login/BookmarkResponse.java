/*
 * Gson-mapped body of a bookmark reply that carries the playback position and the video and show
 * details, plus whatever ErrorResponse adds. toVideoBookmark narrows it to the fields that
 * VideoBookmark holds.
 */
package com.privoza.delta.profile.login;

import com.privoza.delta.common.VideoBookmark;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BookmarkResponse extends ErrorResponse {

    @SerializedName("stub")
    String stub;

    @SerializedName("bookmark")
    long bookmark;

    @SerializedName("percentWatched")
    int percentWatched;

    @SerializedName("videoTitle")
    String videoTitle;

    @SerializedName("videoLength")
    double videoLength;

    @SerializedName("videoThumbnail")
    String videoThumbnail;

    @SerializedName("showCode")
    String showCode;

    @SerializedName("showTitle")
    String showTitle;

    @SerializedName("watched")
    boolean watched;

    @SerializedName("format")
    String format;

    @SerializedName("season")
    int season;

    @SerializedName("episodeNumber")
    int episodeNumber;

    @SerializedName("pubTimestamp")
    long pubTimestamp;

    @SerializedName("bookmarkUpdated")
    Date bookmarkUpdated;

    @SerializedName("updateTimestamp")
    String updateTimestamp;

    @SerializedName("uID")
    String uID;

    @SerializedName("@id")
    String refId;

    /**
     * Only uID, bookmark, percentWatched and bookmarkUpdated are carried over. JSON keys that are
     * absent leave the primitives at 0 and the object fields null.
     */
    public VideoBookmark toVideoBookmark() {
        return new VideoBookmark(uID, bookmark, percentWatched, bookmarkUpdated);
    }
}
