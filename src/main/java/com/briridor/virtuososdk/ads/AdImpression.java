package com.briridor.virtuososdk.ads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.utility.CommonUtil;

import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;

import java.util.ArrayList;
import java.util.List;

import ad.provider.AdImpressionColumns;
import ad.provider.AdTrackingColumns;
import ad.provider.DownloadContract;
import ad.provider.VastAdColumns;

/**
 * A wrapper for ad tracking data so it can be saved in the DB until it is sent
 */
public class AdImpression {
    /** the database id */
    private int dbId = -1;
    /** type of impression: start, progress, etc. */
    private int impType;
    /** id or index of url to respond to */
    private int impId;
    /** time we sent the impression */
    private long sentTime;
    /** the url */
    private String url;

    private ContentResolver resolver;
    private String authority;

    /** private contsructor used for creation */
    private AdImpression(ContentResolver resolver, String authority) {
        this.resolver = resolver;
        this.authority = authority;
    }

    /**
     * Construct some new tracking data
     * @param type the type of tracking data such as start, progress
     * @param id the tracking data id
     */
    public AdImpression(int type, int id, ContentResolver resolver, String authority) {
        this(resolver, authority);
        impType = type;
        impId = id;
        // The sent time is taken at creation, not when the impression is actually sent.
        sentTime = new VirtuosoDIClockHelper().getClock().time();
        url = null;
    }

    /** Constructor used to recreate the data object from a cursor */
    public AdImpression(Cursor cursor, ContentResolver resolver, String authority) {
        this(resolver, authority);
        dbId = cursor.getInt(cursor.getColumnIndex("_id"));
        impType = cursor.getInt(cursor.getColumnIndex("impType"));
        impId = cursor.getInt(cursor.getColumnIndex("impId"));
        sentTime = cursor.getLong(cursor.getColumnIndex("senttime"));
        url = cursor.getString(cursor.getColumnIndex("url"));
    }

    /** load all database impressions and return them as a list */
    static List loadAll() {
        ArrayList<AdImpression> result = new ArrayList<>();
        Cursor cursor = null;
        Context context = CommonUtil.getContext();
        ContentResolver resolver = context.getContentResolver();
        String authority = CommonUtil.getAuthority(context);
        try {
            cursor = resolver.query(AdImpressionColumns.AdImpressionContent.buildUri(authority), AdImpressionColumns.columns, null, null, null);
            if (cursor != null) {
                for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
                    result.add(new AdImpression(cursor, resolver, authority));
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }



    /**
     * Check if the URL needs resolving and resolve it from the database if possible.
     * @return true if a url is available
     */
    private boolean resolveUrl() {
        // A stored url needs no lookup, so the database is read only when the url is null or
        // empty.
        if (TextUtils.isEmpty(url)) {
            Uri getUrl = null;
            String[] keys = null;
            switch(impType) {
                case 1:
                case 2:
                    // lookup in tracking
                    getUrl = AdTrackingColumns.AdTrackingContent.buildUri(authority);
                    getUrl = ContentUris.withAppendedId(getUrl, impId);
                    keys = new String[]{
                            "_id",
                            "url",
                            "adid"};
                    break;
                case 3:
                    // lookup in the vast ads
                    getUrl = VastAdColumns.VastAdContent.buildUri(authority);
                    getUrl = ContentUris.withAppendedId(getUrl, impId);
                    keys = new String[]{
                            "_id",
                            "error",
                            "adid"};
                    break;
                case 4:
                    // we never need to look up server reporting
                    Logger2.info("Server impression missing url");
                    break;
            }
            // Type 4 and unknown types leave the lookup uri null, so no query runs and the url
            // stays empty.
            if(getUrl != null) {
                Cursor cursor = null;
                try {
                    cursor = resolver.query(getUrl, keys, null, null, null);
                    if(cursor != null && cursor.moveToFirst()) {
                        // Column 1 is "url" for tracking rows and "error" for vast ad rows,
                        // matching the key arrays chosen above.
                        url = cursor.getString(1);

                        // Check for startup of the download monitor for the ad media segment associated with this tracking url.
                        String adId = cursor.getString(2);
                        // Only types 1 and 2 read their url from the tracking table, so only they
                        // carry an ad id that leads to a media segment to monitor.
                        if(adId != null && (impType == 1 ||
                                impType == 2)) {

                            Cursor vastCursor = null;
                            Cursor durationCursor = null;
                            try {
                                String[] vastKeys = new String[] {
                                        "_id",
                                        "assetid",
                                        "timeOffset",
                                        "startTime"};

                                getUrl = VastAdColumns.VastAdContent.buildUri(authority);
                                vastCursor = resolver.query(getUrl, vastKeys, "adid=?", new String[]{adId}, null);
                                if(vastCursor != null && vastCursor.moveToFirst()) {

                                    // We need the segment id to monitor download service for duplicate requests.
                                    int adSegmentId = vastCursor.getInt(0);
                                    // Each ad segment is scheduled only once; a segment already
                                    // known to the refresh worker is skipped.
                                    if(!AdPlayRefreshWorker.isDuplicateAdId(adSegmentId)) {

                                        // We want the asset id to query again for download media to get the required download duration.
                                        int assetId = vastCursor.getInt(1);

                                        // Use the time offset associated with the url to work out the monitoring delay.
                                        String timeOffset = vastCursor.getString(2);

                                        // Start time of the ad in milliseconds.
                                        long startTimeMilli = vastCursor.getLong(3);

                                        // Get the download duration required to schedule monitoring of the ad segment.
                                        Uri uri = DownloadContract.ContentUris2.getContentUri(authority);
                                        uri = ContentUris.withAppendedId(uri, assetId);
                                        durationCursor = resolver.query(uri, new String[] {"durationSeconds"}, null, null, null);
                                        if (durationCursor != null && durationCursor.moveToFirst()) {

                                            long durationSeconds = durationCursor.getLong(0);
                                            long durationMilli = durationSeconds * 1000;

                                            // Because we started downloading seconds before this ad tracking url we can almost certainly use it.
                                            long monitorDuration = durationMilli + 60000;

                                            // Monitoring needs a known duration and some position
                                            // for the ad; otherwise the default of duration plus
                                            // 60000 ms stays, e.g. 30 s of media gives 90000 ms.
                                            if (durationSeconds > 0 && (!TextUtils.isEmpty(timeOffset) || startTimeMilli > 0)) {

                                                // Use padding between getting download duration information and starting monitoring in milliseconds.
                                                final long PAD_DELAY = 10000;

                                                if (startTimeMilli > 0) {
                                                    // Subtracting the ad's start time from the media
                                                    // duration gives the remaining time; e.g. 120 s of
                                                    // media with a 30000 ms start gives 90000 + 10000 =
                                                    // 100000 ms. Non-positive differences keep the 60 s
                                                    // padded default.
                                                    if (durationMilli - startTimeMilli > 0)
                                                        monitorDuration = (durationMilli - startTimeMilli) + PAD_DELAY;
                                                } else if (timeOffset.contains(":")) {
                                                    long offsetMilli = parseTimecode(timeOffset);
                                                    if (offsetMilli > 0 && durationMilli - offsetMilli > 0)
                                                        monitorDuration = (durationMilli - offsetMilli) + PAD_DELAY;
                                                } else if (!timeOffset.contains("start") && timeOffset.contains("end")) {
                                                    monitorDuration = PAD_DELAY;
                                                }
                                            }

                                            // Schedule the monitoring of the ad segment.
                                            AdPlayRefreshWorker.scheduleRefresh(adSegmentId, assetId, monitorDuration);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // the url is already loaded, monitoring is skipped
                            } finally {
                                if (vastCursor != null) {
                                    vastCursor.close();
                                }
                                if(durationCursor != null) {
                                    durationCursor.close();
                                }
                            }
                        }
                    }
                } catch(Exception ex) {
                    Logger2.warn("Caught exception loading url", ex);
                } finally {
                    if(cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }
        // return true if we got a good value
        return !TextUtils.isEmpty(url);
    }

    /**
     * Parses time code string in HH:MM:SS format and returns the value in milliseconds.
     *
     * @return Time in milliseconds from HH:MM:SS input. If format is invalid, -1 is returned.
     */
    long parseTimecode(String timecode) {
        // Any string without exactly two colons is rejected; hours and minutes must be integers
        // while seconds may be fractional, e.g. "00:00:01.5" gives 1500.
        String[] splits = timecode.split(":");
        if (splits.length != 3) {
            return -1;
        }
        try {
            int hoursIndex = 0;
            int minutesIndex = 1;
            int secondsIndex = 2;
            // Using milliseconds and float / long for potential rounding and decimal milliseconds in vast string.
            int millisecondsInSecond = 1000;
            int millisecondsInMinute = 1000 * 60;
            int millisecondsInHour = 1000 * 60 * 60;
            long hours = Integer.parseInt(splits[hoursIndex]);
            long minutes = Integer.parseInt(splits[minutesIndex]);
            float seconds = Float.parseFloat(splits[secondsIndex]);
            return (hours * millisecondsInHour) + (minutes * millisecondsInMinute) + (long) (seconds * millisecondsInSecond);
        } catch (NumberFormatException ex) {
            return -1;
        }
    }


    /**
     * delete the impression from the database
     */
    public void delete() {
        // Only rows that were inserted have a positive id; unsaved impressions are left alone.
        if(dbId > 0) {
            if(resolver.delete(ContentUris.withAppendedId(AdImpressionColumns.AdImpressionContent.buildUri(authority), dbId), null, null) != 1) {
                Logger2.warn("Could not delete ad impression");
            }
        }
    }

    /**
     * Generate a CVD object from the impression data that can be use in database queries
     * @return the CVD object
     */
    public ContentValues toContentValues() {
        ContentValues result = new ContentValues();
        // A new impression leaves out "_id" so the provider can assign one on insert.
        if(dbId > 0) {
            result.put("_id", dbId);
        }
        result.put("impType", impType);
        result.put("impId", impId);
        result.put("senttime", sentTime);
        result.put("url", url);
        return result;
    }

    /** get the index of the impressed data*/
    public int getImpId() {
        return impId;
    }

    /** get the type of impression */
    public int getImpType() {
        return impType;
    }

    /** Get the url for impression if possible */
    public String getUrl() {
        // Only a null url triggers a lookup; an empty url is returned as it is.
        if(url == null) {
            resolveUrl();
        }
        return url;
    }

    /** Save the impression to the database. Call this when creating any new impression to ensure
     * it is not lost.
     */
    public void save() {
        // A positive id means the row exists and is updated in place; otherwise it is inserted
        // once and the new id is kept for later saves and deletes.
        if(dbId > 0) {
            if(resolver.update(ContentUris.withAppendedId(AdImpressionColumns.AdImpressionContent.buildUri(authority), dbId), toContentValues(), null, null) != 1) {
                Logger2.warn("Could not update ad impression");
            }
        } else {
            // save for the first time
            try {
                Uri returnUri = resolver.insert(AdImpressionColumns.AdImpressionContent.buildUri(authority), toContentValues());
                if(returnUri != null) {
                    // The id is read from the second path segment of the returned uri; if that is
                    // not numeric, the id stays -1 and the next save inserts again.
                    dbId = Integer.parseInt(returnUri.getPathSegments().get(1));
                }
            }catch(NumberFormatException ex) {
                Logger2.warn("Caught error parsing dbid from ad impression");
            }
        }
    }
}
