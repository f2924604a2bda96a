// Stand-in for Google's media home video library (com.google.android.mediahome.video), which the registry does
// not serve. As the library does, it publishes to the device's TV provider (TvContract.AUTHORITY) through the
// content resolver: channels, preview programs and watch-next programs, each given the id the provider answers.
// Home-screen channels are supported where a TV provider answers, as on a device with a TV launcher; where none
// does (Robolectric's host has none unless a test installs the stand-in tvlauncher.TvProvider), they are not.
package com.google.android.mediahome.video;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class PreviewChannelHelper {

    private final ContentResolver resolver;

    public PreviewChannelHelper(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Supported where the device has a TV provider to publish to.
     */
    public boolean isSupported() {
        try (Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, new String[]{BaseColumns._ID}, null, null, null)) {
            return cursor != null;
        }
    }

    /**
     * A request can only reach a home screen where channels are supported.
     */
    public boolean isRequestValid() {
        return isSupported();
    }

    public List<PreviewChannel> getAllChannels() {
        List<PreviewChannel> channels = new ArrayList<>();
        try (Cursor cursor = resolver.query(TvContract.Channels.CONTENT_URI, null, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String link = text(cursor, TvContract.Channels.COLUMN_APP_LINK_INTENT_URI);
                    channels.add(new PreviewChannel.Builder()
                            .setId(cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)))
                            .setDisplayName(text(cursor, TvContract.Channels.COLUMN_DISPLAY_NAME))
                            .setAppLinkIntentUri(link == null ? null : Uri.parse(link))
                            .setInternalProviderId(text(cursor, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID))
                            .build());
                }
            }
        }
        return channels;
    }

    /**
     * Inserts the channel and returns the id the provider gave it.
     */
    public long publishChannel(PreviewChannel channel) {
        return ContentUris.parseId(insert(TvContract.Channels.CONTENT_URI, values(channel)));
    }

    public void updatePreviewChannel(long channelId, PreviewChannel update) {
        resolver.update(TvContract.buildChannelUri(channelId), values(update), null, null);
    }

    /**
     * Inserts the program and returns the id the provider gave it.
     */
    public long publishPreviewProgram(PreviewProgram program) {
        return ContentUris.parseId(insert(TvContract.PreviewPrograms.CONTENT_URI, program.toContentValues()));
    }

    public void deleteAllPreviewProgramsByChannelId(long channelId) {
        resolver.delete(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null);
    }

    /**
     * Inserts the program and returns the id the provider gave it.
     */
    public long publishWatchNextProgram(WatchNextProgram program) {
        return ContentUris.parseId(insert(TvContract.WatchNextPrograms.CONTENT_URI, program.toContentValues()));
    }

    public void updateWatchNextProgram(long programId, WatchNextProgram update) {
        resolver.update(TvContract.buildWatchNextProgramUri(programId), update.toContentValues(), null, null);
    }

    public void deleteWatchNextProgram(long programId) {
        resolver.delete(TvContract.buildWatchNextProgramUri(programId), null, null);
    }

    private Uri insert(Uri table, ContentValues values) {
        Uri row = resolver.insert(table, values);
        if (row == null) {
            throw new IllegalStateException("No TV provider took " + table);
        }
        return row;
    }

    private static ContentValues values(PreviewChannel channel) {
        ContentValues values = new ContentValues();
        values.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, channel.getDisplayName());
        Uri link = channel.getAppLinkIntentUri();
        values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, link == null ? null : link.toString());
        values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, channel.getInternalProviderId());
        return values;
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
