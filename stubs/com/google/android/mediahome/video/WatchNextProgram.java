// Stand-in for Google's media home video library (com.google.android.mediahome.video), which the registry does
// not serve. An entry of the home screen's watch-next row, with its engagement time, watch-next type, duration
// and playback position; it can be read from a row of the platform's watch-next table.
package com.google.android.mediahome.video;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.provider.BaseColumns;

public final class WatchNextProgram extends ProgramBase {

    /**
     * The watch-next table columns fromCursor reads.
     */
    public static final String[] PROJECTION = {
            BaseColumns._ID,
            TvContract.WatchNextPrograms.COLUMN_TYPE,
            TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
            TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS,
            TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.WatchNextPrograms.COLUMN_CONTENT_ID,
            TvContract.WatchNextPrograms.COLUMN_INTENT_URI,
            TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI,
            TvContract.WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
            TvContract.WatchNextPrograms.COLUMN_RELEASE_DATE,
            TvContract.WatchNextPrograms.COLUMN_SHORT_DESCRIPTION,
            TvContract.WatchNextPrograms.COLUMN_TITLE,
            TvContract.WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
            TvContract.WatchNextPrograms.COLUMN_EPISODE_TITLE,
            TvContract.WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER,
            TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS,
            TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS
    };

    final long lastEngagementTimeUtcMillis;
    final int watchNextType;
    final long durationMillis;
    final int lastPlaybackPositionMillis;

    private WatchNextProgram(Builder builder) {
        super(builder);
        this.lastEngagementTimeUtcMillis = builder.lastEngagementTimeUtcMillis;
        this.watchNextType = builder.watchNextType;
        this.durationMillis = builder.durationMillis;
        this.lastPlaybackPositionMillis = builder.lastPlaybackPositionMillis;
    }

    @Override
    ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, lastEngagementTimeUtcMillis);
        if (watchNextType != -1) {
            values.put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
        }
        values.put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, durationMillis);
        values.put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, lastPlaybackPositionMillis);
        return values;
    }

    public long getLastEngagementTimeUtcMillis() {
        return lastEngagementTimeUtcMillis;
    }

    /**
     * Builds a program from the cursor's current row; columns the row lacks keep the builder's defaults.
     */
    public static WatchNextProgram fromCursor(Cursor cursor) {
        Builder builder = new Builder();
        Long id = readLong(cursor, BaseColumns._ID);
        if (id != null) {
            builder.setId(id);
        }
        Long type = readLong(cursor, TvContract.WatchNextPrograms.COLUMN_TYPE);
        if (type != null) {
            builder.setType(type.intValue());
        }
        Long watchNextType = readLong(cursor, TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE);
        if (watchNextType != null) {
            builder.setWatchNextType(watchNextType.intValue());
        }
        Long engagement = readLong(cursor, TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS);
        if (engagement != null) {
            builder.setLastEngagementTimeUtcMillis(engagement);
        }
        builder.setInternalProviderId(readString(cursor, TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID));
        builder.setContentId(readString(cursor, TvContract.WatchNextPrograms.COLUMN_CONTENT_ID));
        String intentUri = readString(cursor, TvContract.WatchNextPrograms.COLUMN_INTENT_URI);
        if (intentUri != null) {
            builder.setIntentUri(Uri.parse(intentUri));
        }
        String posterArtUri = readString(cursor, TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI);
        if (posterArtUri != null) {
            builder.setPosterArtUri(Uri.parse(posterArtUri));
        }
        Long aspectRatio = readLong(cursor, TvContract.WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO);
        if (aspectRatio != null) {
            builder.setPosterArtAspectRatio(aspectRatio.intValue());
        }
        builder.setReleaseDate(readString(cursor, TvContract.WatchNextPrograms.COLUMN_RELEASE_DATE));
        builder.setDescription(readString(cursor, TvContract.WatchNextPrograms.COLUMN_SHORT_DESCRIPTION));
        builder.setTitle(readString(cursor, TvContract.WatchNextPrograms.COLUMN_TITLE));
        Integer episodeNumber = readNumber(cursor, TvContract.WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER);
        if (episodeNumber != null) {
            builder.setEpisodeNumber(episodeNumber);
        }
        builder.setEpisodeTitle(readString(cursor, TvContract.WatchNextPrograms.COLUMN_EPISODE_TITLE));
        Integer seasonNumber = readNumber(cursor, TvContract.WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER);
        if (seasonNumber != null) {
            builder.setSeasonNumber(seasonNumber);
        }
        Long duration = readLong(cursor, TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS);
        if (duration != null) {
            builder.setDurationMillis(duration);
        }
        Long position = readLong(cursor, TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS);
        if (position != null) {
            builder.setLastPlaybackPositionMillis(position.intValue());
        }
        return builder.build();
    }

    private static Long readLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }

    private static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Episode and season numbers are stored as display text; only whole numbers are taken.
     */
    private static Integer readNumber(Cursor cursor, String column) {
        String text = readString(cursor, column);
        if (text == null) {
            return null;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static final class Builder extends ProgramBase.Builder<Builder> {

        private long lastEngagementTimeUtcMillis;
        private int watchNextType = -1;
        private long durationMillis;
        private int lastPlaybackPositionMillis;

        public Builder() {
        }

        public Builder(WatchNextProgram other) {
            super(other);
            this.lastEngagementTimeUtcMillis = other.lastEngagementTimeUtcMillis;
            this.watchNextType = other.watchNextType;
            this.durationMillis = other.durationMillis;
            this.lastPlaybackPositionMillis = other.lastPlaybackPositionMillis;
        }

        @Override
        Builder self() {
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long lastEngagementTimeUtcMillis) {
            this.lastEngagementTimeUtcMillis = lastEngagementTimeUtcMillis;
            return this;
        }

        public Builder setWatchNextType(int watchNextType) {
            this.watchNextType = watchNextType;
            return this;
        }

        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public Builder setLastPlaybackPositionMillis(int lastPlaybackPositionMillis) {
            this.lastPlaybackPositionMillis = lastPlaybackPositionMillis;
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(this);
        }
    }
}
