/*
 * Keeps ad impressions as rows in a content-provider table and works out the URL to report for
 * each one. An impression is built in one of three ways: from a type and id that point at a
 * tracking beacon or advert row, as a server impression that carries its own URL, or from a stored
 * row read back by loadAll. save inserts or updates the row keyed by dbId, and delete removes it
 * only once a row id is known. getUrl calls loadUrl lazily, which reads the referenced row and,
 * for beacon impressions, may also ask AdPlayRefreshWorker to mark the related advert as played.
 */
package com.briridor.virtuososdk.ads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.database.impl.provider.AdImpression;
import com.briridor.virtuososdk.database.impl.provider.AdTrackingBeacon;
import com.briridor.virtuososdk.database.impl.provider.Advert;
import com.briridor.virtuososdk.database.impl.provider.File;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple helper class that is used internally to save information related to ad impressions in the default storage.
 *
 * @hide
 */
public class VirtuosoAdImpression {

    /**
     * Row id in the impression table; -1 means not stored yet, and save, delete and
     * getContentValues treat any value of zero or below as unsaved.
     */
    private int dbId = -1;
    /**
     * Types 1 and 2 resolve their URL through the tracking beacon table, 3 through the advert
     * table, and 4 is a server impression holding its own URL; loadUrl resolves no other value.
     */
    private int impressionType;
    /**
     * Row id in the table picked by impressionType; -1 for server impressions.
     */
    private int impressionId;
    private long sentTime;
    private String url;
    private ContentResolver resolver;
    private String authority;

    private VirtuosoAdImpression(ContentResolver resolver, String authority) {
        this.resolver = resolver;
        this.authority = authority;
    }

    public VirtuosoAdImpression(int impType, int impId, ContentResolver resolver, String authority) {
        this(resolver, authority);
        impressionType = impType;
        impressionId = impId;
        // Taken from the injected clock at construction, so it records when the impression was
        // created, not when it was saved.
        sentTime = new VirtuosoDIClockHelper().getClock().time();
        url = null;
    }

    public VirtuosoAdImpression(String url, ContentResolver resolver, String authority) {
        this(resolver, authority);
        // server impression
        impressionType = 4;
        impressionId = -1;
        sentTime = new VirtuosoDIClockHelper().getClock().time();
        this.url = url;
    }

    /**
     * Reads the cursor's current row by column name; the caller positions the cursor and keeps
     * ownership of it, since it is neither advanced nor closed here.
     */
    public VirtuosoAdImpression(Cursor c, ContentResolver resolver, String authority) {
        this(resolver, authority);
        int col;
        col = c.getColumnIndex("_id");
        dbId = c.getInt(col);
        col = c.getColumnIndex("impType");
        impressionType = c.getInt(col);
        col = c.getColumnIndex("impId");
        impressionId = c.getInt(col);
        col = c.getColumnIndex("senttime");
        sentTime = c.getLong(col);
        col = c.getColumnIndex("url");
        url = c.getString(col);
    }


    public int getImpressionId() {
        return impressionId;
    }

    public int getImpressionType() {
        return impressionType;
    }

    public String getUrl() {
        // A failed lookup leaves url null, so every later call runs the queries again.
        if (url == null)
            loadUrl();
        return url;
    }

    public void save() {
        Uri result;
        // An existing row is updated through its id URI; anything other than exactly one changed
        // row only logs a warning.
        if (dbId > 0) {
            result = ContentUris.withAppendedId(AdImpression.Columns.CONTENT_URI(authority), dbId);
            int res = resolver.update(result, getContentValues(), null, null);
            if (res != 1) CnCLogger.Log.w("Could not update ad impression");
        } else {
            try {
                result = resolver.insert(AdImpression.Columns.CONTENT_URI(authority), getContentValues());
                if (result != null) {
                    // The new id is path segment 1 of the returned URI, so a path of the form
                    // "<table>/42" gives 42; a non-numeric segment is caught below and leaves dbId
                    // unchanged, so the next save inserts again.
                    dbId = Integer.parseInt(result.getPathSegments().get(1));
                }
            } catch (NumberFormatException e)
            {
                CnCLogger.Log.w("Caught error parsing dbid from ad impression");
            }
        }
    }

    public void delete() {
        // An impression that was never saved is skipped without a query or a warning.
        if (dbId > 0) {
            Uri result = ContentUris.withAppendedId(AdImpression.Columns.CONTENT_URI(authority), dbId);
            int res = resolver.delete(result, null, null);
            if (res != 1) CnCLogger.Log.w("Could not delete ad impression");
        }
    }

    /**
     * Returns true when url is non-empty afterwards; every exception is caught and logged, and the
     * finally block closes whichever of the three cursors were opened.
     */
    private boolean loadUrl() {
        Cursor c = null;
        Cursor c2 = null;
        Cursor c3 = null;
        try {
            if (TextUtils.isEmpty(url)) {
                Uri result;
                String selector;
                String[] selectorArgs;
                if (impressionType == 1 || impressionType == 2) {
                    // Beacon impressions read the beacon row by id, taking its url and the adid
                    // used below to find the advert.
                    result = ContentUris.withAppendedId(AdTrackingBeacon.Columns.CONTENT_URI(authority), impressionId);
                    selector = null;
                    selectorArgs = null;
                    c = resolver.query(result, new String[]{"_id", "url", "adid"}, selector, selectorArgs, null);
                } else if (impressionType == 3) {
                    // Type 3 projects the advert's error column into position 1, so that text
                    // becomes the URL.
                    result = ContentUris.withAppendedId(Advert.Columns.CONTENT_URI(authority), impressionId);
                    selector = null;
                    selectorArgs = null;
                    c = resolver.query(result, new String[]{"_id", "error", "adid"}, selector, selectorArgs, null);
                } else if (impressionType == 4) {
                    // server impressions are always created with a url
                    CnCLogger.Log.e("Server impression missing url");
                    return false;
                } else {   // not recognised
                    return false;
                }
                if (c != null) {
                    if (c.moveToFirst()) {
                        url = c.getString(1); // url column, or the error column for the advert lookup
                        String additionalInfoSetToAdId = c.getString(2);
                        // Only beacon types that carry an adid try to mark the advert played.
                        if ((impressionType == 1 || impressionType == 2) && additionalInfoSetToAdId != null) {
                            // mark the ad played unless a worker already exists for it
                            try {
                                String[] projection = {
                                        "_id",
                                        "assetid",
                                        "timeOffset",
                                        "startTime"
                                };
                                // Looks up the advert by adid; only the first matching row is
                                // used.
                                c2 = resolver.query(Advert.Columns.CONTENT_URI(authority),
                                        projection, "adid=?", new String[]{additionalInfoSetToAdId}, null);
                                if (c2 != null) {
                                    if (c2.moveToFirst()) {
                                        int advertId = c2.getInt(0);
                                        int assetId = c2.getInt(1);
                                        // Skipping adverts that already have a worker keeps
                                        // repeated URL loads from scheduling it twice.
                                        if (!AdPlayRefreshWorker.checkAdPlayedWorkerExists(advertId)) {
                                            String timeOffset = c2.getString(2);
                                            long startTime = c2.getLong(3);
                                            c3 = resolver.query(ContentUris.withAppendedId(File.FileColumns.CONTENT_URI(authority), assetId), new String[]{"durationSeconds"}, null, null, null);
                                            if (c3 != null) {
                                                if (c3.moveToFirst()) {
                                                    long assetDuration = c3.getLong(0);
                                                    // estimate when the ad will have been played back
                                                    long remaining = 1000 * assetDuration;
                                                    // With a 30-second asset, remaining is 30000 and the
                                                    // default estimate is 90000 ms.
                                                    long playedBackAt = remaining + 60000; // by default this is a minute after the end of the asset
                                                    // The estimate is only refined when the asset has a
                                                    // positive duration and either an offset string or a
                                                    // start time is present.
                                                    if (assetDuration > 0 && (!TextUtils.isEmpty(timeOffset) || startTime > 0)) {
                                                        if (startTime > 0) {
                                                            // A positive startTime wins over timeOffset and is
                                                            // taken as milliseconds: 30 s of asset and startTime
                                                            // 5000 give remaining 25000 and an estimate of
                                                            // 35000; a startTime of 30000 or more leaves the
                                                            // 90000 default.
                                                            remaining = Math.max(0, remaining - startTime);
                                                            if (remaining > 0) {
                                                                playedBackAt = remaining + 10000; // 10s after end of ad run
                                                            }
                                                        } else if (timeOffset.contains(":")) {
                                                            // An offset of "00:00:05" gives 5000, so the same
                                                            // 30-second asset yields 35000; an offset that
                                                            // cannot be parsed returns -1 and keeps the default.
                                                            long offset = parseOffset(timeOffset);
                                                            if (offset > 0) {
                                                                remaining = Math.max(0, remaining - offset);
                                                                if (remaining > 0) {
                                                                    playedBackAt = remaining + 10000; // 10s after end of ad run
                                                                }
                                                            }
                                                        } else if (!timeOffset.contains("start") && timeOffset.contains("end")) {
                                                            // An offset naming the end of the content but not
                                                            // the start uses a flat 10000 ms.
                                                            playedBackAt = 10000;
                                                        }
                                                    }

                                                    // Runs only when the asset row was found; adverts
                                                    // without one are not marked.
                                                    AdPlayRefreshWorker.markAdPlayed(advertId, assetId, playedBackAt);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // marking the ad played is best effort; the url is already loaded
                            }
                        }

                    }
                }
            }
        } catch (Exception e) {
            CnCLogger.Log.w("Caught exception loading url", e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            if (c2 != null && !c2.isClosed()) {
                c2.close();
            }
            if (c3 != null && !c3.isClosed()) {
                c3.close();
            }
        }
        // Also false for unrecognised types and for a lookup that found no row.
        return !TextUtils.isEmpty(url);
    }

    /**
     * Expects exactly three colon-separated fields, hours, minutes and seconds, with seconds
     * allowed a fraction: "01:02:03.5" gives 3600000 + 120000 + 3500 = 3723500; any other field
     * count or non-numeric field gives -1.
     */
    long parseOffset(String offset) {
        long value = -1;
        String[] parts = offset.split(":");
        if (parts.length == 3) {
            try {
                long hours = Integer.parseInt(parts[0]);
                long mins = Integer.parseInt(parts[1]);
                float seconds = Float.parseFloat(parts[2]);
                value = 3600000 * hours + 60000 * mins + (long) (1000 * seconds);
            } catch (NumberFormatException e) {
                value = -1;
            }
        }
        return value;
    }

    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        // _id is left out for unsaved impressions, so an insert lets the provider assign the id.
        if (dbId > 0) {
            values.put("_id", dbId);
        }
        values.put("impType", impressionType);
        values.put("impId", impressionId);
        values.put("senttime", sentTime);
        // url is written even when null, so a beacon or advert impression stored before getUrl
        // keeps a null url and is resolved again after reload.
        values.put("url", url);
        return values;
    }

    /**
     * Builds impressions with the application context's resolver and authority and returns one per
     * stored row; the list is empty when the query returns null or no rows, and exceptions from
     * the query are passed on to the caller after the cursor is closed.
     */
    static List<VirtuosoAdImpression> loadAll() {
        List<VirtuosoAdImpression> images = new ArrayList<VirtuosoAdImpression>();
        Cursor c = null;

        Context context = CommonUtil.getContext();
        ContentResolver contentResolver = context.getContentResolver();
        String authority = CommonUtil.getAuthority(context);

        try {
            c = contentResolver.query(AdImpression.Columns.CONTENT_URI(authority),
                    AdImpression.DEFAULT_PROJECTION, null, null, null);

            if (c != null) {
                // moveToFirst returns false on an empty cursor, so the loop body never runs.
                boolean hasData = c.moveToFirst();
                while (hasData) {
                    images.add(new VirtuosoAdImpression(c, contentResolver, authority));
                    hasData = c.moveToNext();
                }
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return images;
    }
}
