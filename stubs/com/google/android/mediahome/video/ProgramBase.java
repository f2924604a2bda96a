// Stand-in for Google's media home video library (com.google.android.mediahome.video), which the registry does
// not serve. The fields preview and watch-next programs share, and their common builder; the id is the TV
// provider's, set when PreviewChannelHelper publishes the program.
package com.google.android.mediahome.video;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

public abstract class ProgramBase {

    final long id;
    final int type;
    final String internalProviderId;
    final String contentId;
    final Uri intentUri;
    final Uri posterArtUri;
    final int posterArtAspectRatio;
    final String releaseDate;
    final String description;
    final String title;
    final int episodeNumber;
    final String episodeTitle;
    final int seasonNumber;

    ProgramBase(Builder<?> builder) {
        this.id = builder.id;
        this.type = builder.type;
        this.internalProviderId = builder.internalProviderId;
        this.contentId = builder.contentId;
        this.intentUri = builder.intentUri;
        this.posterArtUri = builder.posterArtUri;
        this.posterArtAspectRatio = builder.posterArtAspectRatio;
        this.releaseDate = builder.releaseDate;
        this.description = builder.description;
        this.title = builder.title;
        this.episodeNumber = builder.episodeNumber;
        this.episodeTitle = builder.episodeTitle;
        this.seasonNumber = builder.seasonNumber;
    }

    /**
     * The id the helper gave the program, -1 before it is published.
     */
    public long getId() {
        return id;
    }

    public String getInternalProviderId() {
        return internalProviderId;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * The TV provider's columns for this program; unset numbers (-1) and texts are left out.
     */
    ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        putNumber(values, TvContract.WatchNextPrograms.COLUMN_TYPE, type);
        values.put(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
        values.put(TvContract.WatchNextPrograms.COLUMN_CONTENT_ID, contentId);
        values.put(TvContract.WatchNextPrograms.COLUMN_INTENT_URI, intentUri == null ? null : intentUri.toString());
        values.put(TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI, posterArtUri == null ? null : posterArtUri.toString());
        putNumber(values, TvContract.WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, posterArtAspectRatio);
        values.put(TvContract.WatchNextPrograms.COLUMN_RELEASE_DATE, releaseDate);
        values.put(TvContract.WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description);
        values.put(TvContract.WatchNextPrograms.COLUMN_TITLE, title);
        if (episodeNumber != -1) {
            values.put(TvContract.WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, String.valueOf(episodeNumber));
        }
        values.put(TvContract.WatchNextPrograms.COLUMN_EPISODE_TITLE, episodeTitle);
        if (seasonNumber != -1) {
            values.put(TvContract.WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER, String.valueOf(seasonNumber));
        }
        return values;
    }

    private static void putNumber(ContentValues values, String column, int number) {
        if (number != -1) {
            values.put(column, number);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + ", type " + type + ", " + title + ", content " + contentId
                + ", provider id " + internalProviderId + ", " + intentUri + "]";
    }

    public abstract static class Builder<T extends Builder<T>> {

        long id = -1;
        int type = -1;
        String internalProviderId;
        String contentId;
        Uri intentUri;
        Uri posterArtUri;
        int posterArtAspectRatio = -1;
        String releaseDate;
        String description;
        String title;
        int episodeNumber = -1;
        String episodeTitle;
        int seasonNumber = -1;

        Builder() {
        }

        Builder(ProgramBase other) {
            this.id = other.id;
            this.type = other.type;
            this.internalProviderId = other.internalProviderId;
            this.contentId = other.contentId;
            this.intentUri = other.intentUri;
            this.posterArtUri = other.posterArtUri;
            this.posterArtAspectRatio = other.posterArtAspectRatio;
            this.releaseDate = other.releaseDate;
            this.description = other.description;
            this.title = other.title;
            this.episodeNumber = other.episodeNumber;
            this.episodeTitle = other.episodeTitle;
            this.seasonNumber = other.seasonNumber;
        }

        abstract T self();

        T setId(long id) {
            this.id = id;
            return self();
        }

        public T setType(int type) {
            this.type = type;
            return self();
        }

        public T setInternalProviderId(String internalProviderId) {
            this.internalProviderId = internalProviderId;
            return self();
        }

        public T setContentId(String contentId) {
            this.contentId = contentId;
            return self();
        }

        public T setIntentUri(Uri intentUri) {
            this.intentUri = intentUri;
            return self();
        }

        public T setPosterArtUri(Uri posterArtUri) {
            this.posterArtUri = posterArtUri;
            return self();
        }

        public T setPosterArtAspectRatio(int posterArtAspectRatio) {
            this.posterArtAspectRatio = posterArtAspectRatio;
            return self();
        }

        public T setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
            return self();
        }

        public T setDescription(String description) {
            this.description = description;
            return self();
        }

        public T setTitle(String title) {
            this.title = title;
            return self();
        }

        public T setEpisodeNumber(int episodeNumber) {
            this.episodeNumber = episodeNumber;
            return self();
        }

        public T setEpisodeTitle(String episodeTitle) {
            this.episodeTitle = episodeTitle;
            return self();
        }

        public T setSeasonNumber(int seasonNumber) {
            this.seasonNumber = seasonNumber;
            return self();
        }
    }
}
