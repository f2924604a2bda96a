/*
 * Request body for creating a bookmark, with a Builder that takes the user ID and bookmark value
 * up front and leaves format and platform null unless set.
 */
package com.valroto.android.video.playback.api.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BookmarkRequestBody {
    public long bookmark;
    public String format;
    public String platform;
    public String uID;

    public BookmarkRequestBody() {
    }

    public BookmarkRequestBody(long bookmark, @Nullable String format, @Nullable String platform, @NonNull String uID) {
        this.bookmark = bookmark;
        this.format = format;
        this.platform = platform;
        this.uID = uID;
    }

    /**
     * Each build call makes a new body from the builder's current values, so one builder can
     * produce several bodies.
     */
    public static class Builder {
        private long bookmark;
        private String format;
        private String platform;
        private String uID;

        /**
         * Format and platform stay null until their setters are called.
         */
        public Builder(@NonNull String uID, long bookmark) {
            this.bookmark = bookmark;
            this.uID = uID;
        }

        public BookmarkRequestBody build() {
            return new BookmarkRequestBody(bookmark, format, platform, uID);
        }

        /**
         * Each setter returns the builder so calls can be chained.
         */
        public Builder setBookmark(long bookmark) {
            this.bookmark = bookmark;
            return this;
        }

        public Builder setFormat(@Nullable String format) {
            this.format = format;
            return this;
        }

        public Builder setPlatform(@Nullable String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setUid(@Nullable String uID) {
            this.uID = uID;
            return this;
        }
    }
}
