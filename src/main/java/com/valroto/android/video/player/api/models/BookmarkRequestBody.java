package com.valroto.android.video.player.api.models;

import androidx.annotation.NonNull;

/**
 * Model class for a bookmark request body.
 * <p>
 * This class is essentially a POJO. Simple data container for request data.
 */
public class BookmarkRequestBody {

    /**
     * The current video position (play head).
     */
    public long bookmark;

    /**
     * The current Video Format.
     */
    public String format;

    /**
     * The current platform.
     */
    public String platform;

    /**
     * Unique identifier of the current episode.
     */
    public String uID;

    /**
     * Empty constructor.
     */
    public BookmarkRequestBody() {}

    /**
     * Initialize.
     *
     * @param bookmark The long value of the current Play Head.
     * @param format   The current Format.
     * @param platform The current Platform.
     * @param uID      Current episodes unique identifier.
     */
    public BookmarkRequestBody(final long bookmark, final String format, final String platform,
            @NonNull final String uID) {
        // No check is done here, so a null uID passed despite the annotation is stored as is.
        this.bookmark = bookmark;
        this.format = format;
        this.platform = platform;
        this.uID = uID;
    }

    /**
     * Builder for {@link BookmarkRequestBody}.
     */
    public static class Builder {
        /**
         * The bookmark defaults to 0 and format and platform to null unless a setter is called.
         */
        private long bookmark;
        private String format;
        private String platform;
        private String uID;

        /**
         * Initialize with a body UID.
         *
         * @param uID         Body UID.
         * @param bookmark    Bookmark (playhead).
         */
        public Builder(
                @NonNull final String uID,
                final long bookmark) {
            this.bookmark = bookmark;
            this.uID = uID;
        }

        /**
         * Convert values within this Builder into a new {@link BookmarkRequestBody} object.
         *
         * @return Bookmark bodies object with expected values.
         */
        public BookmarkRequestBody build() {
            // Each call makes a new body from the current values, so one Builder can build several
            // bodies.
            return new BookmarkRequestBody(bookmark, format, platform, uID);
        }

        public Builder setBookmark(final long bookmark) {
            this.bookmark = bookmark;
            return this;
        }

        public Builder setFormat(final String format) {
            this.format = format;
            return this;
        }

        public Builder setPlatform(final String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Unlike the constructor parameter, this setter carries no NonNull mark, so a null uID can
         * reach build.
         */
        public Builder setUid(final String uID) {
            this.uID = uID;
            return this;
        }
    }
}
